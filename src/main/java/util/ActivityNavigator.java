package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.torroren.business.App;
import com.torroren.business.view.CropUtil;

import java.io.File;

/**
 * Opens screens for the older activities, and the photo flow they share: the camera writes to
 * App.tempFile (request 1), the album answers a picked uri (request 2), and the square crop
 * answers request 6709 (read with CropUtil.getOutput).
 */
public class ActivityNavigator {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;

    public static void start(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }

    public static void open(Context context, Class<?> target) {
        start(context, target);
    }

    public static void go(Context context, Class<?> target) {
        start(context, target);
    }

    public static void openActivity(Context context, Class<?> target) {
        start(context, target);
    }

    public static void takePhoto(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(App.tempFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openCamera(Activity activity) {
        takePhoto(activity);
    }

    public static void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void pickFromAlbum(Activity activity) {
        pickPhoto(activity);
    }

    public static void openGallery(Activity activity) {
        pickPhoto(activity);
    }

    /** Crops source to the aspect x:y into a new file of the cache dir. */
    public static void cropImage(Activity activity, Uri source, int x, int y) {
        File output = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        CropUtil.start(activity, source, Uri.fromFile(output), x, y);
    }

    public static void crop(Activity activity, Uri source, int x, int y) {
        cropImage(activity, source, x, y);
    }

    public static void startCrop(Activity activity, Uri source, int x, int y) {
        cropImage(activity, source, x, y);
    }

    public static void openCrop(Activity activity, Uri source, int x, int y) {
        cropImage(activity, source, x, y);
    }

    /**
     * Shows count items in at most maxColumns columns; returns the number of columns set.
     */
    public static int setupGrid(Context context, GridView grid, int maxColumns, int count) {
        int columns = Math.max(1, Math.min(maxColumns, count));
        grid.setNumColumns(columns);
        return columns;
    }

    public static int setupGridColumns(Context context, GridView grid, int maxColumns, int count) {
        return setupGrid(context, grid, maxColumns, count);
    }

    public static int calcColumns(Context context, GridView grid, int maxColumns, int count) {
        return setupGrid(context, grid, maxColumns, count);
    }
}
