/*
 * Copies font data into a fresh file under the app cache dir. createTempFile reserves a new empty
 * file, then writeResource or writeStream fills it, and closeQuietly closes streams without
 * letting a close failure escape. The caller owns the returned file; nothing here deletes it.
 */
package io;

import android.content.Context;
import android.content.res.Resources;
import android.os.Process;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** File helpers of QuizHelper's typeface role: a font goes through a temporary file in the cache dir. */
public final class IoUtils {
    private static final String TEMP_PREFIX = ".font";

    /** A new empty file in the cache dir, or null when none can be made. */
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Process and thread ids keep the names of concurrent callers apart; for pid 120 and tid
        // 125 the first name tried is .font120-125-0.
        String prefix = TEMP_PREFIX + Process.myPid() + "-" + Process.myTid() + "-";
        // Up to 100 names are tried, with suffixes 0 to 99; createNewFile fails on a name that
        // already exists, so an existing file is never reused.
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // try the next name
            }
        }
        return null;
    }

    /** Copies the stream into the file (replacing its content); false on an IOException. Leaves the stream open. */
    public static boolean writeStream(File file, InputStream inputStream) {
        FileOutputStream out = null;
        try {
            // The false argument truncates an existing file, so a second write replaces its
            // content rather than appending to it.
            out = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            // On failure the file may keep the bytes copied so far.
            return false;
        } finally {
            // Runs on both success and failure; out is still null when opening the file failed,
            // which closeQuietly accepts.
            closeQuietly(out);
        }
    }

    /** Copies the raw resource into the file; a missing resource throws Resources.NotFoundException. */
    public static boolean writeResource(File file, Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            // A NotFoundException is thrown before any stream exists, so the finally block closes
            // nothing and the exception reaches the caller.
            inputStream = resources.openRawResource(resourceId);
            return writeStream(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed; a runtime exception from close still propagates.
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}
