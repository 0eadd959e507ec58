/*
 * Prepares four database files in a cache directory, opens them through native code, and shares
 * fixed buffers with later native reads and writes. initialize copies the two read-only .db files
 * from the assets whenever their stored hash or the stored version differs from the supplied
 * values. It then passes all four paths and the buffers to open, and records the directory and
 * AssetManager only on success. The cache classes lock on buffer around each native call.
 */
package com.valvoria.nmusic.settings;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

public class Persistency
{
    static String cacheDir = null;
    static AssetManager assetManager = null;

    /**
     * A byte area of 65536 bytes handed to open; loaders decode UTF-8 value slices from it.
     */
    public static ByteBuffer buffer = ByteBuffer.allocate(65536);
    /**
     * Loaders use this as an offsets array, so value i spans offsets[i] to offsets[i+1].
     */
    public static IntBuffer intBuffer = IntBuffer.allocate(100);
    public static LongBuffer longBuffer = LongBuffer.allocate(100);

    /**
     * The cache setters store a new value locally only when these return true.
     */
    public static native boolean setBooleanProperty(long handle, int index, boolean newValue, int newTimestamp, boolean commit);
    public static native boolean setIntegerProperty(long handle, int index, int newValue, int newTimestamp, boolean commit);
    public static native boolean setStringProperty(long handle, int index, String newValue, int newTimestamp, boolean commit);
    public static native int loadAttributes(boolean commit, long handle, int count, boolean refresh);
    public static native boolean open(String roNoSyncPath,
            String rwNoSyncPath,
            String roSyncPath,
            String rwSyncPath,
            byte buffer[],
            int bufferSize,
            int indices[],
            int indicesCount,
            long handles[],
            int handlesCount);

    // read the saved hash of the file
    private static String readHash(String hashNameFile)
    {
        // Only the first line counts. A missing or unreadable file gives null, which syncMibFiles
        // treats as a mismatch and so recopies.
        try
        {
            BufferedReader b = new BufferedReader(new FileReader(hashNameFile));
            String line = b.readLine();
            b.close();
            return line;
        }
        catch (Exception e)
        {
            new StringBuilder("Failed to read mib hash with exception:").append(e.getMessage());
            return null;
        }
    }

    private static void copyFileFromAssets2(AssetManager mgr,
            String srcName,
            String dstName) throws IOException
    {
        Log.i("mi9", "= copyFileFromAssets('" + srcName + "', '" + dstName + "')");
        InputStream in = mgr.open(srcName);
        // Overwrites dstName entirely, copying in 1024-byte chunks until read returns 0 or -1.
        OutputStream out = new FileOutputStream(dstName);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf))>0)
        {
            out.write(buf, 0, len);
        }
        out.close();
        in.close();
    }

    private static void syncMibFiles(AssetManager assetManager, String sourceVersionNameFile, String sourceNameFile, File destinationFile, String destinationDirectory,
            String deviceFileHash, String assetFileHash, String deviceVersionNameFileHash, String assetVersionNameFileHash) throws IOException
    {
        // Skips the copy only when both stored markers exist and equal the supplied ones. A stored
        // hash abc and version 7 checked against abc and 7 skips, while version 8 recopies; a null
        // supplied version never matches, so it always recopies.
        if (!(
                ((deviceFileHash != null) && (deviceFileHash.equals(assetFileHash)) &&
                 (deviceVersionNameFileHash != null && deviceVersionNameFileHash.equals(assetVersionNameFileHash))
                )
        ))
        {
            copyFileFromAssets2(assetManager, sourceNameFile + ".db", destinationFile.getPath());
            // The markers are written after the copy, so a failed copy leaves the old, mismatching
            // markers and the next run retries.
            BufferedWriter wr = new BufferedWriter(new FileWriter(destinationDirectory + "/" + sourceNameFile + ".hash"));
            wr.write(assetFileHash);
            wr.newLine();
            wr.close();
            wr = new BufferedWriter(new FileWriter(destinationDirectory + "/" + sourceVersionNameFile + ".version"));
            // A null version is stored as an empty line, which readVersion reads back as the empty
            // string.
            wr.write(assetVersionNameFileHash != null ? assetVersionNameFileHash : "");
            wr.newLine();
            wr.close();
        }
    }

    private static String readVersion(String filename)
    {
        try
        {
            BufferedReader b = new BufferedReader(new FileReader(filename));
            String line = b.readLine();
            b.close();
            return line;
        }
        catch (Exception e)
        {
            new StringBuilder("Failed to read mib hash with exception:").append(e.getMessage());
            return null;
        }
    }

    public static boolean initialize(String cacheDir, AssetManager assetManager, String md5InitialFile, String md5SyncedFile, String version) throws IOException
    {
        File initialReadOnlyNoSync = new File(cacheDir + "/ro_mib_no_sync.db");
        File initialReadOnly = new File(cacheDir + "/ro_mib_sync.db");
        String initialFileHash = readHash(cacheDir + "/ro_mib_no_sync.hash");
        String initialSyncedFileHash = readHash(cacheDir + "/ro_mib_sync.hash");
        // The version is read once, before both syncs. After the first sync rewrites
        // mib_version.version, the second still compares against the old value, so a version
        // change recopies both files.
        String initialVersionFileHash = readVersion(cacheDir + "/mib_version.version");

        syncMibFiles(assetManager,
                "mib_version",
                "ro_mib_no_sync",
                initialReadOnlyNoSync,
                cacheDir,
                initialFileHash,
                md5InitialFile,
                initialVersionFileHash,
                version);

        syncMibFiles(assetManager,
                "mib_version",
                "ro_mib_sync",
                initialReadOnly,
                cacheDir,
                initialSyncedFileHash,
                md5SyncedFile,
                initialVersionFileHash,
                version);

        // The read-write files are never copied from assets; only their paths go to open.
        File initialReadWrite = new File(cacheDir + "/rw_mib_sync.db");
        File initialReadWriteNoSync = new File(cacheDir + "/rw_mib_no_sync.db");
        // open takes the paths in the order ro no-sync, rw no-sync, ro sync, rw sync, each buffer
        // followed by its length.
        boolean success = open(initialReadOnlyNoSync.getPath(),
                initialReadWriteNoSync.getPath(),
                initialReadOnly.getPath(),
                initialReadWrite.getPath(),
                buffer.array(),
                buffer.array().length,
                intBuffer.array(),
                intBuffer.array().length,
                longBuffer.array(),
                longBuffer.array().length);

        // An IOException while copying skips this step and leaves the previous fields untouched; a
        // false result from open clears them.
        if (success)
        {
            Persistency.cacheDir = cacheDir;
            Persistency.assetManager = assetManager;
        }
        else
        {
            Persistency.cacheDir = null;
            Persistency.assetManager = null;
        }

        return success;
    }
}
