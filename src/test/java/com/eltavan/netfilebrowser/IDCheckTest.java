/*
 * Drives the IDCheck screen in Robolectric against a real Samba server and real mounts. Each test
 * opens the screen with a share path, fills the name and password fields, clicks confirm and then
 * reads /proc/mounts and the mount point shared with NetFileBrowserTest. After that it checks
 * either the NetFileBrowser start or the neterror dialog. The unmount after every test lets each
 * test begin with nothing mounted.
 */
package com.eltavan.netfilebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * IDCheck against the Samba server that setup.sh starts: //127.0.0.1/share serves /srv/nfb-share to
 * the guest and to nfbuser (password nfb,pass).
 */
@RunWith(RobolectricTestRunner.class)
public class IDCheckTest {
    static final String SHARE = "//127.0.0.1/share";

    IDCheck activity;

    /**
     * This runs after every test, including tests that never mounted anything, and its exit status
     * is ignored, so an umount that fails does not fail the run.
     */
    @After public void unmount() throws Exception {
        new ProcessBuilder("umount", NetFileBrowserTest.ROOT).start().waitFor();
    }

    IDCheck open(String filePath) {
        // The share reaches the screen in the "file_path" extra, and setup() takes the activity
        // through create, start and resume before any field is touched.
        activity = Robolectric.buildActivity(IDCheck.class, new Intent().putExtra("file_path", filePath)).setup().get();
        return activity;
    }

    void confirm(String filePath, String user, String password) {
        open(filePath);
        ((EditText) activity.findViewById(R.id.userid)).setText(user);
        ((EditText) activity.findViewById(R.id.userpwd)).setText(password);
        activity.findViewById(R.id.confirmbtn).performClick();
        // Runs the main looper's queued work, so the dialog or the started activity that the click
        // led to is in place before the assertions.
        NetFileBrowserTest.idle();
    }

    static boolean mounted() throws Exception {
        // The spaces on both sides match only the mount point field of a /proc/mounts line, so a
        // longer path that merely begins with ROOT does not count.
        return Files.readString(Paths.get("/proc/mounts")).contains(" " + NetFileBrowserTest.ROOT + " ");
    }

    Intent mountedAndBrowserStarted() throws Exception {
        assertTrue(mounted());
        // Finding shared.mp4, which the test created in /srv/nfb-share, under the mount point
        // shows that the share's contents are really served there, not just that a mount entry
        // exists.
        assertTrue(Arrays.asList(new File(NetFileBrowserTest.ROOT).list()).contains("shared.mp4"));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetFileBrowser.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test public void guestMountOpensTheBrowserAndClosingItUnmounts() throws Exception {
        // The file is made in the served folder before mounting; createNewFile returns false
        // without failing if a previous test left it there.
        new File("/srv/nfb-share/shared.mp4").createNewFile();
        // An empty name and an empty password make a guest mount.
        confirm(SHARE, "", "");
        Intent next = mountedAndBrowserStarted();

        ActivityController<NetFileBrowser> browser = Robolectric.buildActivity(NetFileBrowser.class, next).setup();
        // Waits for the browser's listing timer before sending Back.
        NetFileBrowserTest.waitForTimer();
        browser.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(browser.get().isFinishing());
        // Finishing alone is not enough; the mount is checked only after destroy, so the unmount
        // is tied to the browser's teardown.
        browser.pause().stop().destroy();
        assertFalse(mounted());
    }

    @Test public void userAndPasswordMount() throws Exception {
        new File("/srv/nfb-share/shared.mp4").createNewFile();
        // The comma in the password checks that it reaches the server whole and is not read as a
        // mount option.
        confirm(SHARE, "nfbuser", "nfb,pass");
        mountedAndBrowserStarted();
    }

    @Test public void refusedMountShowsNetErrorWhoseOkCloses() throws Exception {
        // The four refusals are a wrong password, an empty password for a named user, a share that
        // does not exist and an address with no server.
        String[][] refused = {{SHARE, "nfbuser", "wrong"}, {SHARE, "nfbuser", ""},
                {"//127.0.0.1/nosuchshare", "", ""}, {"//127.0.0.2/share", "", ""}};
        for (String[] attempt : refused) {
            // confirm opens a fresh screen each time, so the activity field and the finishing
            // check always refer to the current attempt.
            confirm(attempt[0], attempt[1], attempt[2]);
            assertFalse(mounted());
            // getLatestAlertDialog returns the most recent dialog, so each loop pass examines the
            // dialog its own attempt produced.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.neterror), shadowOf(dialog).getMessage().toString());
            assertFalse(activity.isFinishing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            NetFileBrowserTest.idle();
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * A missing drawable maps to 0, so comparing it with a resource id fails the assertion instead
     * of throwing NullPointerException.
     */
    static int shown(Drawable drawable) {
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test public void cancelCloses() {
        open(SHARE).findViewById(R.id.cancelbtn).performClick();
        assertTrue(activity.isFinishing());
        // After the click, the cancel button shows its focus drawable btn_f.
        assertEquals(R.drawable.btn_f, shown(((ImageButton) activity.findViewById(R.id.cancelbtn)).getDrawable()));
    }

    @Test public void focusedControlsShowTheirFocusBackground() {
        open(SHARE);
        EditText name = activity.findViewById(R.id.userid);
        EditText password = activity.findViewById(R.id.userpwd);
        ImageButton confirm = activity.findViewById(R.id.confirmbtn);
        ImageButton cancel = activity.findViewById(R.id.cancelbtn);

        // Focus moves from name to password to confirm to cancel. Each step checks that the
        // control losing focus returns to its unfocused look and that the control gaining focus
        // shows its focus look. For the image buttons the unfocused look is no drawable at all.
        name.requestFocus();
        assertEquals(R.drawable.textsel, shown(name.getBackground()));
        password.requestFocus();
        assertEquals(R.drawable.textunsel, shown(name.getBackground()));
        assertEquals(R.drawable.textsel, shown(password.getBackground()));
        confirm.requestFocus();
        assertEquals(R.drawable.textunsel, shown(password.getBackground()));
        assertEquals(R.drawable.btn_f, shown(confirm.getDrawable()));
        cancel.requestFocus();
        assertNull(confirm.getDrawable());
        assertEquals(R.drawable.btn_f, shown(cancel.getDrawable()));
    }
}
