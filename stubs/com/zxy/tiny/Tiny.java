/*
 * Stand-in for Tiny (com.zxy.tiny image compression, served by no registry reachable here): the
 * same entry point, with the compression done by Android's own BitmapFactory and Bitmap calls.
 * Compressed files go to a "tiny" folder in the app's temp (cache) directory.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zxy.tiny.core.CompressEngine;

import java.io.File;

public class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public CompressEngine source(Uri uri) {
        return new CompressEngine(uri);
    }

    public CompressEngine source(File file) {
        return new CompressEngine(file);
    }

    public CompressEngine source(Bitmap bitmap) {
        return new CompressEngine(bitmap);
    }

    /** The folder compressed files are written to. */
    public static File getCompressDirectory() {
        return new File(System.getProperty("java.io.tmpdir"), "tiny");
    }

    /** Deletes every compressed file; true when none is left. */
    public boolean clearCompressDirectory() {
        File[] files = getCompressDirectory().listFiles();
        boolean all = true;
        if (files != null) {
            for (File f : files) {
                all &= f.delete();
            }
        }
        return all;
    }

    /** How a picture is compressed to a file. */
    public static class FileCompressOptions {
        /** JPEG quality, 0 to 100. */
        public int quality = 76;
        /** Largest width and height in pixels; 0 for the default of 1920 on the longer side. */
        public int width;
        public int height;
        /** Largest file size in KB; 0 for no limit. */
        public float size;
        /** Where to write; null for a new file in the compress folder. */
        public String outfile;
    }

    public interface FileCallback {
        void callback(boolean isSuccess, String outfile, Throwable t);
    }
}
