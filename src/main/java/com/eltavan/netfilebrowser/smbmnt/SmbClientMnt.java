/*
 * Runs mount or umount as a child process and reports its exit status. Both public methods only
 * build the ProcessBuilder and hand it to run, which merges the child's error output into its
 * normal output, reads all of it, waits for the exit code and logs the output when that code is
 * not 0.
 */
package com.eltavan.netfilebrowser.smbmnt;

import android.util.Log;

/**
 * Mounts and unmounts the network share through the system's mount and umount commands.
 * Both calls return 0 when the command succeeds, and a negative number when it fails or
 * can't be run.
 */
public class SmbClientMnt
{
    private static final String TAG = "SmbClientMnt";

    /**
     * cmd is {"mount", "//HOST/SHARE", MOUNTPOINT, USER} or {..., USER, PASSWORD}. mount.cifs takes the
     * user name and password from the environment variables USER and PASSWD, so that a comma or any
     * other character in them stays part of them and is not read as a mount option.
     */
    public int SmbMount(String[] cmd) {
        // cmd must hold at least four elements; a shorter array throws
        // ArrayIndexOutOfBoundsException here, before any process starts.
        ProcessBuilder builder = new ProcessBuilder(cmd[0], "-t", "cifs", cmd[1], cmd[2]);
        builder.environment().put("USER", cmd[3]);
        if (cmd.length > 4)
            builder.environment().put("PASSWD", cmd[4]);
        return run(builder);
    }

    /** cmd is "umount MOUNTPOINT". */
    public int SmbUnMount(String cmd) {
        // The string is split on single spaces, so a mount point containing a space would reach
        // umount as separate arguments.
        return run(new ProcessBuilder(cmd.split(" ")));
    }

    private int run(ProcessBuilder builder) {
        String command = builder.command().get(0);
        try {
            Process process = builder.redirectErrorStream(true).start();
            // All output is read before waitFor so the child can't stall writing into a full pipe
            // that nobody drains.
            String output = new String(process.getInputStream().readAllBytes());
            int code = process.waitFor();
            if (code != 0)
                Log.w(TAG, command + " failed (" + code + "): " + output);
            // For example, an exit code of 32 is returned as -32.
            return -code;
        } catch (Exception e) {
            Log.w(TAG, command + " could not run", e);
            // A start failure or an interrupted wait gives -1, which is the same value as an exit
            // code of 1.
            return -1;
        }
    }
}
