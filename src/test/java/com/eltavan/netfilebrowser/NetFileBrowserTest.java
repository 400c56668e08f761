/*
 * Checks NetFileBrowser as the box drives it, using plain files and folders that each test creates
 * under ROOT. Each test calls make first, then open, which builds the screen and sleeps through
 * its listing timer. The test then sends key pairs or item clicks, running the main looper after
 * each, and reads the grid adapter's cell maps and the screen's text views. After every test the
 * contents of ROOT are deleted and the folder itself is kept.
 */
package com.eltavan.netfilebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** NetFileBrowser as the box drives it, on folders that each test makes under the mount point. */
@RunWith(RobolectricTestRunner.class)
public class NetFileBrowserTest {
    /**
     * IDCheckTest mounts the share at this same path and looks for it in /proc/mounts.
     */
    static final String ROOT = "/mnt/NetShareDirs";

    NetFileBrowser activity;
    GridView grid;

    @After public void removeFiles() {
        // Passing false empties ROOT but keeps the folder, so the mount point still exists for the
        // next test.
        delete(new File(ROOT), false);
    }

    static void delete(File file, boolean self) {
        // listFiles returns null for a plain file, which ends the recursion. Children are deleted
        // first because a folder can only be removed once it is empty.
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children) delete(child, true);
        if (self) file.delete();
    }

    /** Names ending in / are folders. */
    static void make(String... names) throws Exception {
        for (String name : names) {
            File file = new File(ROOT, name);
            // Parents are created first, so make("a/b/clip.mp4") also makes a and a/b.
            file.getParentFile().mkdirs();
            // File drops the trailing slash from the path, but the name still ends in one, so the
            // entry is made as a folder.
            if (name.endsWith("/")) file.mkdirs(); else file.createNewFile();
        }
    }

    /** Starts the screen as the host does and waits out the timer's two ticks. */
    void open() throws Exception {
        // No intent extras are passed, the same as when the host starts the screen.
        activity = Robolectric.buildActivity(NetFileBrowser.class).setup().get();
        grid = activity.findViewById(R.id.fileGrid);
        waitForTimer();
    }

    /** The screen lists its folder on the second tick of its timer, about 500 ms after start. */
    static void waitForTimer() throws InterruptedException {
        // This real sleep is twice the roughly 500 ms the listing takes; idle then runs the queued
        // main-looper work so the listing shows in the grid.
        Thread.sleep(1000);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void key(int code) {
        // Both the down and the up event are sent, as a real key press would send them, so the
        // test passes whichever of the two the screen acts on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    Map<?, ?> cell(int pos) {
        // Each cell is a map, and the adapter holds only the current page. That is why names()
        // gives at most 18 entries and why a count from it is a page size.
        return (Map<?, ?>) grid.getAdapter().getItem(pos);
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) names.add((String) cell(i).get("filesitem"));
        return names;
    }

    void click(String name) {
        // The position is the name's index in the current page; a name not on this page gives -1.
        grid.performItemClick(null, names().indexOf(name), 0);
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    String string(int id) {
        return activity.getString(id);
    }

    @Test public void opensTheShareRootWithAnIconForEachKnownType() throws Exception {
        // other.bin has no known type and Photo.JPG has an upper-case extension. The expected list
        // below leaves out the first and keeps the second.
        make("folder/", "clip.mp4", "song.mp3", "Photo.JPG", "notes.txt", "other.bin");
        open();

        assertEquals(new HashSet<>(Arrays.asList("folder", "clip.mp4", "song.mp3", "Photo.JPG", "notes.txt")),
                new HashSet<>(names()));
        // icons and named are paired by index; a folder shows the computer icon.
        int[] icons = {R.drawable.computer, R.drawable.movie, R.drawable.music, R.drawable.picture, R.drawable.text};
        String[] named = {"folder", "clip.mp4", "song.mp3", "Photo.JPG", "notes.txt"};
        for (int i = 0; i < named.length; i++)
            assertEquals(named[i], icons[i], cell(names().indexOf(named[i])).get("filesicon"));
        assertEquals(string(R.string.typeall), text(R.id.filetype));
        // At start the filename line shows the full path of the first cell, and five entries fit
        // on one page, so neither arrow is shown.
        assertEquals(ROOT + "/" + names().get(0), text(R.id.filename));
        assertEquals(View.INVISIBLE, visibility(R.id.upArrow));
        assertEquals(View.INVISIBLE, visibility(R.id.downArrow));
    }

    @Test public void filterKeyCyclesTheTypes() throws Exception {
        make("folder/", "clip.mp4", "song.mp3", "photo.jpg", "notes.txt");
        open();

        int[] labels = {R.string.typemovie, R.string.typemusic, R.string.typepicture, R.string.typetext};
        String[] files = {"clip.mp4", "song.mp3", "photo.jpg", "notes.txt"};
        for (int i = 0; i < labels.length; i++) {
            // Each press of 113 moves one step along the type labels. Folders stay listed under
            // every type, so each step shows the folder plus that type's one file.
            key(113);
            assertEquals(string(labels[i]), text(R.id.filetype));
            assertEquals(new HashSet<>(Arrays.asList("folder", files[i])), new HashSet<>(names()));
        }
        // After text, the fifth press returns to all types and all five entries.
        key(113);
        assertEquals(string(R.string.typeall), text(R.id.filetype));
        assertEquals(5, names().size());
    }

    @Test public void keysTurnPagesOfEighteenCells() throws Exception {
        // 40 files make three pages of 18, 18 and 4 cells.
        for (int i = 0; i < 40; i++) make("f" + i + ".mp4");
        open();
        assertEquals(18, names().size());
        assertEquals(View.INVISIBLE, visibility(R.id.upArrow));
        assertEquals(View.VISIBLE, visibility(R.id.downArrow));

        // 116 turns forward a page and 115 turns back. The up arrow shows while a page lies
        // behind, and the down arrow hides on the last page.
        key(116);
        assertEquals(18, names().size());
        assertEquals(View.VISIBLE, visibility(R.id.upArrow));
        assertEquals(ROOT + "/" + names().get(0), text(R.id.filename));
        key(116);
        assertEquals(4, names().size());
        assertEquals(View.INVISIBLE, visibility(R.id.downArrow));
        // On the last page 116 changes nothing, so the 4 cells stay.
        key(116);
        assertEquals(4, names().size());
        key(115);
        assertEquals(18, names().size());

        // On page 2: left from cell 0 turns back to cell 17 of page 1, right from 17 forward to cell 0.
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        // Page 1 is the first page, so the up arrow hides, and the filename line follows the new
        // selection.
        assertEquals(17, grid.getSelectedItemPosition());
        assertEquals(View.INVISIBLE, visibility(R.id.upArrow));
        assertEquals(ROOT + "/" + names().get(17), text(R.id.filename));
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, grid.getSelectedItemPosition());
        assertEquals(View.VISIBLE, visibility(R.id.upArrow));

        // Right from a row's end goes on to the next row, left from a row's start back to the last.
        for (int i = 0; i < 6; i++) key(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The page is three rows of six cells, so the sixth Right press crosses from cell 5, the
        // end of the first row, to cell 6.
        assertEquals(6, grid.getSelectedItemPosition());
        assertEquals(ROOT + "/" + names().get(6), text(R.id.filename));
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(5, grid.getSelectedItemPosition());

        // Down from the bottom row turns forward, up from the top row back.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(17, grid.getSelectedItemPosition());
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(4, names().size());
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(18, names().size());
        assertEquals(View.VISIBLE, visibility(R.id.downArrow));
    }

    @Test public void walksIntoFoldersAndBackUp() throws Exception {
        make("a/b/clip.mp4");
        open();
        // The root lists no parent entry; a subfolder lists the parent entry before its contents.
        assertEquals(Arrays.asList("a"), names());
        String parent = string(R.string.parentdirectory);

        click("a");
        assertEquals(Arrays.asList(parent, "b"), names());
        assertEquals(ROOT + "/a", text(R.id.filename));
        click("b");
        assertEquals(Arrays.asList(parent, "clip.mp4"), names());
        // Clicking the parent entry goes up one level, and key 36 does the same. At the root, key
        // 36 finishes the screen instead.
        click(parent);
        assertEquals(Arrays.asList(parent, "b"), names());
        key(36);
        assertEquals(Arrays.asList("a"), names());
        assertFalse(activity.isFinishing());
        key(36);
        assertTrue(activity.isFinishing());
    }

    @Test public void unreadableFolderShowsNoticeWhoseButtonCloses() throws Exception {
        make("gone/");
        open();
        // The folder is deleted after the listing was made, so clicking it finds nothing to list
        // and the notice appears.
        new File(ROOT, "gone").delete();
        click("gone");

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.notice), shadowOf(dialog).getTitle().toString());
        assertEquals(string(R.string.nofiles), shadowOf(dialog).getMessage().toString());
        assertEquals(string(R.string.backkey), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    Bundle startedBy(String name, String component) {
        click(name);
        // getNextStartedActivity removes the intent it returns, so each call to startedBy sees
        // only the intent of its own click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(component, intent.getComponent().flattenToShortString());
        // The directory extra is the folder's path with a trailing slash.
        assertEquals(ROOT + "/", intent.getStringExtra("directory"));
        return intent.getExtras();
    }

    void assertPlays(Bundle extras, String clicked, String... list) {
        // Comparing as a set plus a size check allows any order but still catches duplicates, and
        // play_pos must index the clicked file within that same list.
        ArrayList<String> playList = extras.getStringArrayList("play_list");
        assertEquals(new HashSet<>(Arrays.asList(list)), new HashSet<>(playList));
        assertEquals(list.length, playList.size());
        assertEquals(clicked, playList.get(extras.getInt("play_pos")));
    }

    @Test public void filesGoToThePlayerAppOfTheirType() throws Exception {
        // Each play list holds only the files of the clicked type. The folder and the files of
        // other types stay out.
        make("folder/", "a.mp4", "b.avi", "a.mp3", "b.wav", "a.jpg", "b.png", "a.txt");
        open();

        for (String video : new String[] {"a.mp4", "b.avi"}) {
            Bundle extras = startedBy(video, "com.eltavan.hsvideoplayer/.HSVideoPlayer");
            assertPlays(extras, video, "a.mp4", "b.avi");
            // play_pos_list holds one 0 for each of the two videos.
            assertEquals(Arrays.asList(0, 0), extras.getIntegerArrayList("play_pos_list"));
        }
        for (String audio : new String[] {"a.mp3", "b.wav"})
            assertPlays(startedBy(audio, "com.eltavan.hisenseMusic/.Main"), audio, "a.mp3", "b.wav");
        for (String picture : new String[] {"a.jpg", "b.png"})
            assertPlays(startedBy(picture, "com.eltavan.HiPictureShow/.HiPictureShow"), picture, "a.jpg", "b.png");
        // The text reader gets the file in the filename extra rather than as a play list.
        assertEquals("a.txt", startedBy("a.txt", "com.eltavan.HiTextReader/.HiTextReader").getString("filename"));
    }

    @Test public void backClosesAndResumeTurnsTheMouseOn() throws Exception {
        open();
        // setup() has already run onResume, which sets the system setting inputdev.enable.mouse to
        // 1.
        assertEquals(1, Settings.System.getInt(activity.getContentResolver(), "inputdev.enable.mouse"));
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
