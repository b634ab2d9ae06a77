/*
 * Stand-in for Tiny's FileCompressEngine (not served by any registry reachable here): compresses
 * the source to a JPEG file on a worker thread with Android's BitmapFactory and Bitmap.compress,
 * shrinking it to the options' size, and answers the callback on the main thread.
 */
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileCompressEngine {

    private static final int DEFAULT_MAX_SIDE = 1920;

    private final Object source;
    private Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    FileCompressEngine(Object source) {
        this.source = source;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    public void compress(final Tiny.FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String out = null;
                Throwable error = null;
                try {
                    out = compressNow();
                } catch (Throwable t) {
                    error = t;
                }
                final String outfile = out;
                final Throwable t = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.callback(outfile != null, outfile, t);
                        }
                    }
                });
            }
        }).start();
    }

    private String compressNow() throws IOException {
        int maxW = options.width > 0 ? options.width : DEFAULT_MAX_SIDE;
        int maxH = options.height > 0 ? options.height : DEFAULT_MAX_SIDE;
        Bitmap bitmap;
        boolean owned = true;
        if (source instanceof Bitmap) {
            bitmap = (Bitmap) source;
            owned = false;
        } else {
            String path = pathOf(source);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            while (bounds.outWidth / (decode.inSampleSize * 2) >= maxW || bounds.outHeight / (decode.inSampleSize * 2) >= maxH) {
                decode.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeFile(path, decode);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
        }
        float scale = Math.min(1f, Math.min(maxW / (float) bitmap.getWidth(), maxH / (float) bitmap.getHeight()));
        Bitmap scaled = bitmap;
        if (scale < 1f) {
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = Math.max(0, Math.min(100, options.quality));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (options.size > 0 && bytes.size() > options.size * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        if (scaled != bitmap) {
            scaled.recycle();
        }
        if (owned) {
            bitmap.recycle();
        }
        File out;
        if (options.outfile != null) {
            out = new File(options.outfile);
        } else {
            File dir = Tiny.getCompressDirectory();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            out = new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 1000000 + ".jpg");
        }
        OutputStream os = new FileOutputStream(out);
        try {
            bytes.writeTo(os);
        } finally {
            os.close();
        }
        return out.getAbsolutePath();
    }

    private static String pathOf(Object source) throws FileNotFoundException {
        if (source instanceof File) {
            return ((File) source).getAbsolutePath();
        }
        // Only File sources and Uris with a file scheme or none are read here. Any other Uri, such
        // as a content Uri, fails with FileNotFoundException, while Tiny itself reads content
        // Uris.
        if (source instanceof Uri && ((Uri) source).getPath() != null
                && (((Uri) source).getScheme() == null || "file".equals(((Uri) source).getScheme()))) {
            return ((Uri) source).getPath();
        }
        throw new FileNotFoundException("not a file: " + source);
    }
}
