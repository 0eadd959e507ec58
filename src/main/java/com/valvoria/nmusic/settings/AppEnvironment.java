/*
 * Gathers per-app paths and package facts once at construction, then hands out directory paths
 * ending in '/', or null on failure. The constructor reads the package label, version code and
 * internal cache directory. It also fills a three-slot table of PathList candidates. The getters
 * read that table or the cache path, create missing subdirectories with mkdirs, and turn any
 * exception, OutOfMemoryError included, into a null result.
 */
package com.valvoria.nmusic.settings;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.valvoria.common.base.PathEntry;
import com.valvoria.common.base.PathList;

import java.io.File;
import java.io.FileNotFoundException;

public final class AppEnvironment
{
    public static final class CachePathInfo
    {
        public enum Persistency
        {
            LOW,
            HIGH
        }
    }

    // ------------------------------------------------------------------------------------------------------------------
    //
    //             Private Data Members
    //
    // ------------------------------------------------------------------------------------------------------------------

    private final String      appName;
    private final String      cacheDir;
    /**
     * Slot 0 holds the data directory, slot 1 the external cache directory or null, and slot 2 the
     * data directory ending in '/'.
     */
    private final PathEntry[] pathCandidates;
    private final int         versionCode;

    // ------------------------------------------------------------------------------------------------------------------

    public AppEnvironment(Application app) throws PackageManager.NameNotFoundException
    {
        // A NameNotFoundException from this lookup propagates out of the constructor.
        PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Spaces become underscores.
        appName = new String(pi.applicationInfo.loadLabel(app.getPackageManager()).toString()).replace(" ", "_");
        cacheDir = app.getCacheDir().getAbsolutePath();
        pathCandidates = new PathEntry[3];

        pathCandidates[0] = new PathList(new String[]{ pi.applicationInfo.dataDir });

        // For example, a data dir of /data/data/pkg becomes /data/data/pkg/, which getDataDir
        // returns.
        pathCandidates[2] = new PathList(new String[]{ String.format("%s/", pi.applicationInfo.dataDir) });

        // Any failure while probing external storage is swallowed and leaves slot 1 null. If
        // ensureDirectory fails, the PathList is built around a null path instead.
        try
        {
            File externalDir = Environment.getExternalStorageDirectory();
            File androidDir = new File(externalDir.getAbsolutePath() + "/Android/data/");
            // Both the external root and its Android/data folder must already exist; only the
            // package folder and the cache folder below it are created.
            if (externalDir.exists() && androidDir.exists())
            {
                pathCandidates[1] = new PathList(new String[]{ ensureDirectory(String.format("%s/Android/data/%s", externalDir.getAbsolutePath(), app.getPackageName()), "cache") });
            }
            else
                pathCandidates[1] = null;
        }
        catch (OutOfMemoryError | Exception e)
        {}

        versionCode = pi.versionCode;
    }

    // ------------------------------------------------------------------------------------------------------------------

    private static String ensureDirectory(String path, String subdir)
    {
        // Joins path and subdir with exactly one '/' and ends the result with '/': "a/b" or "a/b/"
        // plus "cache" both give "a/b/cache/", and a null subdir returns path unchanged. An empty
        // path throws in substring, a directory still missing after mkdirs throws too, and both
        // yield null.
        String dir;
        try
        {
            dir = (subdir != null) ?
                    ((path.substring(path.length() - "/".length()).compareTo("/") == 0) ? String.format("%s%s/", path, subdir) : String.format("%s/%s/", path, subdir)) :
                    (path);

            File ensureDir = new File(dir);
            if (!ensureDir.exists())
            {
                ensureDir.mkdirs();
                if (!ensureDir.exists())
                    throw new FileNotFoundException();
            }
        }
        catch (OutOfMemoryError oom)
        {
            dir = null;
        }
        catch (Exception e)
        {
            dir = null;
        }

        return dir;
    }

    // ------------------------------------------------------------------------------------------------------------------

    public final String getDataDir()
    {
        String dir = null;
        try
        {
            // Returns the slot 2 path, the data directory ending in '/'; any exception becomes
            // null.
            dir = ((PathList) pathCandidates[2]).getPaths()[0];
        }
        catch (Exception ex)
        {
            dir = null;
        }
        return dir;
    }

    // ------------------------------------------------------------------------------------------------------------------

    public final String getCachePath(String subdir)
    {
        String dir;
        try
        {
            File cacheDirectory = new File(cacheDir);
            // A missing internal cache root gives null and nothing is created. For example, root
            // /x/cache with subdir "img" yields /x/cache/img/, and a null subdir yields /x/cache/.
            if (cacheDirectory.exists())
            {
                dir = (subdir != null) ?
                        String.format("%s/%s/", cacheDirectory.getAbsolutePath(), subdir) :
                        String.format("%s/", cacheDirectory.getAbsolutePath());

                File ensureDir = new File(dir);
                if (!ensureDir.exists())
                {
                    ensureDir.mkdirs();
                    if (!ensureDir.exists())
                        throw new FileNotFoundException();
                }
            }
            else
                dir = null;
        }
        catch (OutOfMemoryError oom)
        {
            dir = null;
        }
        catch (Exception e)
        {
            dir = null;
        }

        return dir;
    }

    // ------------------------------------------------------------------------------------------------------------------

    public final String getExternalCachePath(String subdir)
    {
        String dir;
        try
        {
            // When slot 1 is null, the cast and call throw and the result is null. Without a
            // subdir, the stored path, which already ends in '/', is returned as is.
            dir = (subdir != null) ?
                    (ensureDirectory(((PathList) pathCandidates[1]).getPaths()[0], subdir)) :
                    (((PathList) pathCandidates[1]).getPaths()[0]);
        }
        catch (OutOfMemoryError | Exception e)
        {
            dir = null;
        }
        return dir;
    }
}
