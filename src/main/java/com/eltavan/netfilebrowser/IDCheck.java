/*
 * Collects a user name and password for a network share and mounts it through SmbClientMnt.
 * onCreate reads the share path from the launching intent and wires focus listeners that swap
 * field backgrounds and button images. It also wires the confirm button to build a mount argument
 * array from the fields. A non-negative SmbMount result starts NetFileBrowser and closes this
 * screen, while a negative one shows an error dialog whose Ok button also closes it. The cancel
 * button closes the screen without mounting.
 */
package com.eltavan.netfilebrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.eltavan.netfilebrowser.smbmnt.SmbClientMnt;

public class IDCheck extends Activity
{
    private static final String TAG = "IDCheck";

    private SmbClientMnt  MntInfo = null;
    /**
     * Share path taken from the "file_path" intent extra in onCreate and passed as the second
     * mount argument.
     */
    private String      file_path = null;

    private EditText    name_input = null;
    private EditText    pwd_input = null;
    private ImageButton confirmBtn = null;
    private ImageButton cancelBtn = null;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, which this order keeps; the
        // fullscreen flag is set on the window before any content is attached.
        getWindow().setFlags(
                             WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.idcheck);

        MntInfo = new SmbClientMnt();
        // getExtras() returns null when the intent carries no extras, so starting this activity
        // without the "file_path" extra fails here.
        file_path = getIntent().getExtras().getString("file_path");

        name_input = (EditText)findViewById(R.id.userid);
        pwd_input = (EditText)findViewById(R.id.userpwd);
        confirmBtn = (ImageButton)findViewById(R.id.confirmbtn);
        cancelBtn = (ImageButton)findViewById(R.id.cancelbtn);

        name_input.setOnFocusChangeListener(new OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus)
                        name_input.setBackgroundResource(R.drawable.textsel);
                    else
                        name_input.setBackgroundResource(R.drawable.textunsel);
                }
            });
        pwd_input.setOnFocusChangeListener(new OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus)
                        pwd_input.setBackgroundResource(R.drawable.textsel);
                    else
                        pwd_input.setBackgroundResource(R.drawable.textunsel);
                }
            });

        confirmBtn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    String[] mountCmd;
                    confirmBtn.setImageResource(R.drawable.btn_f);
                    // An empty name mounts as "guest" and ignores any typed password; otherwise
                    // the array grows with the inputs, e.g. name "bob" with an empty password
                    // gives four elements ending in "bob", and with password "pw" five elements
                    // ending in "bob", "pw".
                    if (name_input.length() <= 0)
                        mountCmd = new String[] {"mount", file_path, "/mnt/NetShareDirs", "guest"};
                    else {
                        if (pwd_input.length()>0)
                            mountCmd = new String[] {"mount", file_path, "/mnt/NetShareDirs", name_input.getText().toString(), pwd_input.getText().toString()};
                        else
                            mountCmd = new String[] {"mount", file_path, "/mnt/NetShareDirs", name_input.getText().toString()};
                    }
                    // Zero counts as success; only a negative return from SmbMount is treated as a
                    // failed mount.
                    if(MntInfo.SmbMount(mountCmd) >= 0){
                        Intent intent = new Intent();
                        intent.setClass(IDCheck.this, NetFileBrowser.class);
                        startActivity(intent);
                        // Finishing removes the credential screen from the back stack, so Back
                        // from the browser does not return here.
                        finish();
                    }
                    else {
                        AlertDialog alertDialog = new AlertDialog.Builder(IDCheck.this)
                            .setMessage(getResources().getString(R.string.neterror))
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Dismissing the error also ends the activity, so a retry
                                        // means reopening this screen.
                                        finish();
                                    }
                                })
                            .create();
                        alertDialog.show();
                    }
                }
            });
        confirmBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus)
                        confirmBtn.setImageResource(R.drawable.btn_f);
                    else
                        // an invalid resource id leaves the button without an image
                        confirmBtn.setImageResource(-1);
                }
            });

        cancelBtn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    cancelBtn.setImageResource(R.drawable.btn_f);
                    // Cancel performs no mount and returns to whatever started this activity.
                    finish();
                }
            });
        cancelBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus)
                        cancelBtn.setImageResource(R.drawable.btn_f);
                    else
                        // an invalid resource id leaves the button without an image
                        cancelBtn.setImageResource(-1);
                }
            });
    }

    /**
     * Only logs the new configuration after the superclass handles it; nothing is re-inflated or
     * reset here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    Log.v(TAG, "onConfigurationChanged" +newConfig);
    }    
}
