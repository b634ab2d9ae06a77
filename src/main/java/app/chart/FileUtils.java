/*
 * Helpers that turn a file or content Uri into a local File, read or copy the EXIF orientation
 * tag, and run a task on a background thread behind a progress dialog. getFileFromUri tries a
 * direct file path first, then a MediaStore path query. Only when that query throws
 * IllegalArgumentException does it fall back to copyToTempFile, which streams the content into a
 * new temp file in the cache directory. runWithProgress pairs a ProgressDialog with a DialogTask
 * that follows the owner's show, hide and dismiss events and closes the dialog through the given
 * Handler when the task ends.
 */
package app.chart;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */

public class FileUtils {
    public static final String SCHEME_FILE = "file";
    public static final String SCHEME_CONTENT = "content";

    /**
     * 关闭一个输入、输出流
     *
     * @param closeable 输入、输出流操作实例
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        // Catches Throwable, so even runtime errors thrown by close() are swallowed.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable t) {
            // Do nothing
        }
    }

    /**
     * 通过文件的Uri，从ContentResolver获取一个文件描述，并将此文件描述转换为本地的一个缓存文件
     *
     * @param context         上下文
     * @param contentResolver ContentResolver
     * @param uri             文件的Uri
     * @return 返回一个文件
     */
    @Nullable
    public static File copyToTempFile(Context context, ContentResolver contentResolver, Uri uri) {
        // A null Uri returns null before the resolver is touched.
        if (uri == null) {
            return null;
        }

        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        String imagePath = null;
        try {
            // Opened read-only. A failure here happens before any temp path exists, so the catch
            // below has nothing to delete.
            parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
            fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());

            imagePath = createTempImagePath(context);
            fileOutputStream = new FileOutputStream(imagePath);

            // Copies in 4096-byte chunks until read returns -1. Each write uses count, so a
            // 10000-byte source is written as 4096, 4096 and then 1808 bytes.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, count);
            }
            return new File(imagePath);
        } catch (IOException e) {
            // The output stream is closed before the partial temp file is deleted. Closing it
            // again in finally is harmless because closeQuietly ignores repeated closes.
            if (imagePath != null) {
                closeQuietly(fileOutputStream);
                new File(imagePath).delete();
            }
            return null;
        } finally {
            // Both streams and the file descriptor are closed whether the copy succeeds or fails.
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
            closeQuietly(parcelFileDescriptor);
        }
    }


    /**
     * 获取其Exif属性里ORIENTATION标签内容(旋转角度)
     *
     * @param imageFile 图片文件
     * @return Exif属性里ORIENTATION标签内容(旋转角度)
     */
    public static int getExifRotation(File imageFile) {
        // A null file or a file whose EXIF data cannot be read is treated as unrotated.
        if (imageFile == null) return 0;

        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(imageFile.getAbsolutePath());
        } catch (IOException e) {
            return 0;
        }

        int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        // Only the three pure rotation values map to degrees. Flipped, transposed, undefined or
        // absent orientations all give 0.
        switch (rotation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 将Ｅxif属性里ORIENTATION标签内容拷贝到另一个文件
     *
     * @param sourceFile Exif属性里ORIENTATION标签内容的来源文件
     * @param targetFile 目标文件
     * @return 如果成功，返回true;反之返回false
     */
    public static boolean copyExifOrientation(File sourceFile, File targetFile) {
        // Returns false for a null file or any IOException, and true only after the target has
        // been rewritten.
        if (sourceFile == null || targetFile == null) return false;

        ExifInterface source, target;
        try {
            source = new ExifInterface(sourceFile.getAbsolutePath());
            target = new ExifInterface(targetFile.getAbsolutePath());
            target.setAttribute(ExifInterface.TAG_ORIENTATION, source.getAttribute(ExifInterface.TAG_ORIENTATION));
            // Rewrites the target file on disk with the changed attribute.
            target.saveAttributes();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * 通过Uri获取文件，如果Uri是文件，直接转为File即可，如果Uri指向一个内容，则查询其路径，查询出错时转存为本地文件
     *
     * @param context         上下文
     * @param contentResolver ContentResolver
     * @param uri             内容的Uri
     * @return 返回一个对应的文件实例
     */
    @Nullable
    public static File getFileFromUri(Context context, ContentResolver contentResolver, Uri uri) {
        if (uri == null) return null;
        // A file Uri is turned straight into a File without checking that it exists.
        if (SCHEME_FILE.equals(uri.getScheme())) return new File(uri.getPath());
        // Any scheme other than file or content, such as http, gives null.
        if (!SCHEME_CONTENT.equals(uri.getScheme())) return null;

        // MediaStore column that holds a file system path.
        final String column = "_data";
        final String[] projection = {column, MediaStore.MediaColumns.DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, projection, /* selection */ null, /* selectionArgs */ null, /* sortOrder */ null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex;


                // For Uris from this gallery provider, the display-name column is read instead of
                // the path column.
                if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                    columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                } else {
                    columnIndex = cursor.getColumnIndex(column);
                }

                // A missing column (-1) or an empty value falls through to return null, not to the
                // copy fallback.
                if (columnIndex != -1) {
                    String filePath;
                    filePath = cursor.getString(columnIndex);
                    if (!TextUtils.isEmpty(filePath)) {
                        return new File(filePath);
                    }
                }
            }
            return null;
        } catch (IllegalArgumentException e) {
            // 查询出错时转存为本地缓存文件
        } catch (SecurityException e) {
            // A permission failure gives null without attempting a copy.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only after an IllegalArgumentException, once finally has closed the cursor.
        return copyToTempFile(context, contentResolver, uri);
    }

    /**
     * 创建一个临时图片文件路径
     *
     * @param context 上下文
     * @return 文件路径
     * @throws IOException 创建临时文件失败时抛出
     */
    public static String createTempImagePath(Context context) throws IOException {
        // createTempFile creates the empty file on disk, with the suffix "tmp" and no dot, so the
        // returned path already exists.
        return File.createTempFile("image", "tmp", context.getCacheDir()).getAbsolutePath();
    }


    /**
     * 在后台线程执行任务，并在执行期间显示进度条
     *
     * @param dialogOwner 进度条窗口的宿主
     * @param title       标题
     * @param message     正在运行时显示的信息
     * @param task        要执行的任务
     * @param handler     用于在其线程上关闭进度条
     */
    public static void runWithProgress(DialogOwner dialogOwner, String title, String message, Runnable task, Handler handler) {
        // The dialog is indeterminate and cannot be cancelled by the user; passing dialogOwner
        // here requires it to be a Context.
        ProgressDialog progressDialog = ProgressDialog.show(dialogOwner, title, message, true, false);
        // The dialog is shown on the calling thread, while the task runs on a new plain thread.
        new Thread(new DialogTask(dialogOwner, task, progressDialog, handler)).start();
    }

    /**
     * Registers itself as a listener of the owner in its constructor and unregisters in
     * dismissRunnable, so the dialog follows the owner's visibility until it is dismissed.
     */
    public static class DialogTask extends DialogOwner.DialogListener implements Runnable {
        public final DialogOwner owner;
        public final Runnable task;
        public final ProgressDialog dialog;
        /**
         * Skips dismiss when the dialog no longer has a window.
         */
        public final Runnable dismissRunnable = new Runnable() {
            @Override
            public void run() {
                owner.removeDialogListener(DialogTask.this);
                if (dialog.getWindow() != null) {
                    dialog.dismiss();
                }
            }
        };
        public final Handler handler;

        public DialogTask(DialogOwner owner, Runnable task, ProgressDialog dialog, Handler handler) {
            this.owner = owner;
            this.dialog = dialog;
            this.task = task;
            this.owner.addDialogListener(this);
            this.handler = handler;
        }

        @Override
        public void run() {
            // The finally block posts the dismissal even if the task throws; the exception then
            // ends the worker thread.
            try {
                task.run();
            } finally {
                // Posting runs the dismissal on the Handler's thread instead of the worker thread.
                handler.post(dismissRunnable);
            }
        }


        @Override
        public void onShow(DialogOwner owner) {
            dialog.show();

        }

        @Override
        public void onHide(DialogOwner owner) {
            dialog.hide();
        }

        /**
         * Dismisses immediately on the caller's thread, then drops any pending posted copy so the
         * posted copy does not run as well.
         */
        @Override
        public void onDismiss(DialogOwner dialogOwner) {
            dismissRunnable.run();
            handler.removeCallbacks(dismissRunnable);
        }
    }
}
