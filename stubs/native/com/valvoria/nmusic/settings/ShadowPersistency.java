// Stand-in for the native settings store behind Persistency: attribute id=value text files (java.util.Properties).
package com.valvoria.nmusic.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Persistency.class)
public class ShadowPersistency {
    // Index 0: no_sync pair, 1: sync pair. ro holds the read-only values, rw what was set.
    private static final Properties[] ro = { new Properties(), new Properties() };
    private static final Properties[] rw = { new Properties(), new Properties() };
    private static final String[] rwPaths = new String[2];
    private static byte[] bytes;
    private static int[] ints;

    @Implementation
    protected static boolean open(String roNoSyncPath, String rwNoSyncPath, String roSyncPath, String rwSyncPath,
            byte[] buffer, int bufferSize, int[] indices, int indicesCount, long[] handles, int handlesCount) {
        rwPaths[0] = rwNoSyncPath;
        rwPaths[1] = rwSyncPath;
        bytes = buffer;
        ints = indices;
        return read(ro[0], roNoSyncPath, true) & read(ro[1], roSyncPath, true)
                & read(rw[0], rwNoSyncPath, false) & read(rw[1], rwSyncPath, false);
    }

    private static boolean read(Properties p, String path, boolean required) {
        p.clear();
        if (!new File(path).exists()) {
            return !required;
        }
        try (InputStream in = new FileInputStream(path)) {
            p.load(in);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String value(int id) {
        String key = String.valueOf(id);
        for (int i = 0; i < 2; i++) {
            if (rw[i].containsKey(key)) {
                return rw[i].getProperty(key);
            }
        }
        return ro[0].getProperty(key, ro[1].getProperty(key));
    }

    /** Replaces the ids in indices[0..count-1] with the offsets of their values in the buffer, plus the end offset. */
    @Implementation
    protected static int loadAttributes(boolean commit, long handle, int count, boolean refresh) {
        if (bytes == null) {
            return 0;
        }
        int[] ids = new int[count];
        System.arraycopy(ints, 0, ids, 0, count);
        int offset = 0;
        int loaded = 0;
        for (int k = 0; k < count; k++) {
            ints[k] = offset;
            String v = value(ids[k]);
            if (v == null) {
                continue;
            }
            byte[] b = v.getBytes(StandardCharsets.UTF_8);
            if (offset + b.length > bytes.length) {
                break;
            }
            System.arraycopy(b, 0, bytes, offset, b.length);
            offset += b.length;
            loaded++;
        }
        ints[count] = offset;
        return loaded;
    }

    private static boolean set(int id, String value, boolean commit) {
        if (bytes == null) {
            return false;
        }
        String key = String.valueOf(id);
        int group = ro[1].containsKey(key) ? 1 : 0;
        if (value == null) {
            value = "";
        }
        rw[group].setProperty(key, value);
        if (!commit) {
            return true;
        }
        try (OutputStream out = new FileOutputStream(rwPaths[group])) {
            rw[group].store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected static boolean setBooleanProperty(long handle, int index, boolean newValue, int newTimestamp, boolean commit) {
        return set(index, String.valueOf(newValue), commit);
    }

    @Implementation
    protected static boolean setIntegerProperty(long handle, int index, int newValue, int newTimestamp, boolean commit) {
        return set(index, String.valueOf(newValue), commit);
    }

    @Implementation
    protected static boolean setStringProperty(long handle, int index, String newValue, int newTimestamp, boolean commit) {
        return set(index, newValue, commit);
    }
}
