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
     * cmd is "mount //HOST/SHARE MOUNTPOINT OPTIONS", options as mount.cifs takes them
     * (username=U,password=P).
     */
    public int SmbMount(String cmd) {
        String[] args = cmd.split(" ", 4);
        return run(args[0], "-t", "cifs", args[1], args[2], "-o", args[3]);
    }

    /** cmd is "umount MOUNTPOINT". */
    public int SmbUnMount(String cmd) {
        return run(cmd.split(" "));
    }

    private int run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes());
            int code = process.waitFor();
            if (code != 0)
                Log.w(TAG, command[0] + " failed (" + code + "): " + output);
            return -code;
        } catch (Exception e) {
            Log.w(TAG, command[0] + " could not run", e);
            return -1;
        }
    }
}
