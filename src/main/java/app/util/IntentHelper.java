/*
 * Builds and fires Intents: explicit activity starts, one start that carries a Serializable in a
 * Bundle, and system camera, video and gallery requests whose results come back to
 * onActivityResult under the request codes defined here. The camera and video requests both point
 * EXTRA_OUTPUT at the same App.tempFile URI from FileUriHelper, so the caller reads the captured
 * media from that file. Cropping is handed to CropUtil with a new cache file as its output. The
 * short-named methods only forward to these.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import com.torroren.business.App;
import com.torroren.business.view.CropUtil;

import java.io.File;
import java.io.Serializable;

public class IntentHelper {

    /**
     * 拍照
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * 相册
     */
    public static final int REQUEST_PICK_IMAGE = 2;
    public static final int REQUEST_CODE_3 = 3;
    /**
     * 录像
     */
    public static final int REQUEST_VIDEO_CAPTURE = 4;
    public static final int REQUEST_CODE_5 = 5;

    /**
     * @param pack 需要打开的activity
     */
    public static void startActivity(Context context, Class pack) {
        Intent intent = new Intent(context, pack);
        context.startActivity(intent);
    }

    /**
     * 启动系统相机
     */
    public static void openCamera(Activity activity) {
        // 拍照前，系统相机需要一个拍照文件的存放位置
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to this URI instead of returning
        // only a thumbnail in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUri(activity, App.tempFile));
        activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * 启动系统录像，最长15秒
     */
    public static void recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUri(activity, App.tempFile));
        // EXTRA_DURATION_LIMIT is in seconds, so recording stops after 15 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        activity.startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
    }

    /**
     * @param pack          需要打开的activity
     * @param extra         传递的数据
     * @param serializable  extra的key
     */
    public static void startActivityWithExtra(Context context,
                                              Class pack,
                                              String serializable,
                                              Serializable extra) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The parameter named serializable is the Bundle key, and extra is the value stored under
        // it.
        bundle.putSerializable(serializable, extra);
        intent.setClass(context, pack);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 从相册选择图片
     */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // The picker offers any image type, and the chosen item's URI comes back in the result
        // data under REQUEST_PICK_IMAGE.
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    // The names the older screens (com.torroren.business.activity, fragment) call.

    public static void start(Context context, Class pack) {
        startActivity(context, pack);
    }

    public static void open(Context context, Class pack) {
        startActivity(context, pack);
    }

    public static void takePhoto(Activity activity) {
        openCamera(activity);
    }

    public static void pickPhoto(Activity activity) {
        pickImage(activity);
    }

    /** Crops source at the aspect x:y into a new cache file; the result comes back as CropUtil.REQUEST_CROP. */
    public static void cropImage(Activity activity, Uri source, int x, int y) {
        // The millisecond timestamp gives each crop its own file name in the cache directory; this
        // method does not return the output path.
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

    /** Shows count items in at most maxColumns columns; returns the number of columns set. */
    public static int setupGrid(Context context, GridView grid, int maxColumns, int count) {
        // Clamps to the range 1..maxColumns: maxColumns 4 with count 2 gives 2, count 10 gives 4,
        // and count 0 still gives 1.
        int columns = Math.max(1, Math.min(maxColumns, count));
        grid.setNumColumns(columns);
        return columns;
    }
}
