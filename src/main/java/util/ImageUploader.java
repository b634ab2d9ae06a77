package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

import app.util.ImageLoader;
import app.util.NetworkUtil;
import app.util.ToastUtil;

/**
 * The picture of an older edit screen (project, product, technician, shop): upload shows the
 * chosen picture in its view and sends it to the picture store; once stored, the url
 * (getImageUrl, also named getUrl/getImagePath/getImageKey/getImageName) is what the screen saves.
 */
public class ImageUploader {

    private final Activity activity;
    private String url = "";

    public ImageUploader(Activity activity) {
        this.activity = activity;
    }

    /** The same upload for the rich text editor: tells the listener the stored key. */
    public static void uploadImage(Context context, File file, String key, ImageLoader.OnUploadSuccess listener) {
        ImageLoader.uploadImage(context, file, key, listener);
    }

    /** Shows file in view, scaled to width x height, and uploads it. */
    public void upload(File file, ImageView view, int width, int height) {
        if (file == null || !file.exists()) return;
        if (!isNetworkAvailable()) {
            ToastUtil.showTextIn(activity, "网络连接失败，请检查网络");
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null && view != null) {
            view.setImageBitmap(width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap);
        }
        ImageLoader.uploadImage(activity, file, null, new ImageLoader.OnUploadSuccess() {
            @Override
            public void onSuccess(String key) {
                url = ImageLoader.IMAGE_HOST + key;
            }
        });
    }

    public void uploadLogo(File file, ImageView view, int width, int height) {
        upload(file, view, width, height);
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable();
    }

    /** The stored picture's url, "" before one is stored. */
    public String getImageUrl() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public String getImagePath() {
        return url;
    }

    public String getImageKey() {
        return url;
    }

    public String getImageName() {
        return url;
    }

    /** The url of the picture already saved, before any new upload. */
    public void setImageUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public void setUrl(String url) {
        setImageUrl(url);
    }
}
