package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.torroren.business.R;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.ImageToken;
import com.torroren.business.view.CustomVideoLayout;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.net.common.CommonApi;
import io.reactivex.Observable;

/**
 * Shows pictures from the net (universal-image-loader, kept in memory and on disk) and uploads
 * pictures and videos to the file store (Qiniu) with a token the shop server grants.
 */
public class ImageLoader {

    /**
     * Where an uploaded picture or video can be read back, by its key.
     */
    public static final String IMAGE_HOST = "https://pic.example/";
    public static final String VIDEO_HOST = "https://media.app.example/";

    /**
     * The setting that names the upload host (a URL); without it the store's own hosts are used.
     */
    public static final String UPLOAD_URL_PROPERTY = "business.upload.url";

    private static UploadManager uploadManager;
    private static String uploadUrl = System.getProperty(UPLOAD_URL_PROPERTY);

    /**
     * Told the key of an uploaded file.
     */
    public interface OnUploadSuccess {
        void onSuccess(String key);
    }

    private static com.nostra13.universalimageloader.core.ImageLoader loader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            Context c = context != null ? context : ResourceUtils.getContext();
            loader.init(ImageLoaderConfiguration.createDefault(c.getApplicationContext()));
        }
        return loader;
    }

    private static DisplayImageOptions options(int placeholder, int radius) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
        if (placeholder != 0) {
            builder.showImageOnLoading(placeholder)
                    .showImageForEmptyUri(placeholder)
                    .showImageOnFail(placeholder);
        }
        if (radius > 0) {
            builder.displayer(new RoundedBitmapDisplayer(radius));
        }
        return builder.build();
    }

    private static void display(String url, ImageView view, int placeholder, int radius) {
        if (view == null) {
            return;
        }
        loader(view.getContext()).displayImage(url == null || url.isEmpty() ? null : url, view,
                options(placeholder, radius));
    }

    /**
     * A person's picture, with the default head until it loads.
     */
    public static void loadHeadImage(String url, ImageView view) {
        display(url, view, R.mipmap.head_default, 0);
    }

    public static void loadThumbnail(String url, ImageView view) {
        display(url, view, R.mipmap.project_default_ten, 0);
    }

    public static void loadDefaultImage(String url, ImageView view) {
        display(url, view, R.mipmap.project_default_ten, 0);
    }

    /**
     * placeholder 0 shows nothing until the picture loads.
     */
    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholder) {
        display(url, view, placeholder, 0);
    }

    /**
     * With the corners rounded by radius pixels.
     */
    public static void loadCroppedImage(String url, ImageView view, int placeholder, int radius) {
        display(url, view, placeholder, radius);
    }

    /**
     * The picture encoded in the format at the quality (0-100); the bitmap is recycled when asked.
     */
    public static byte[] compressBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        return compressBitmap(bitmap, Bitmap.CompressFormat.PNG, 100, recycle);
    }

    public static void pause() {
        loader(null).pause();
    }

    public static void resume() {
        loader(null).resume();
    }

    public static Request with(Context context) {
        return new Request(context);
    }

    /**
     * One picture to show: with(context).load(url).into(view).
     */
    public static class Request {
        public final Context context;
        public String uri;
        public boolean animate = true;

        public Request(Context context) {
            this.context = context;
        }

        public Request load(String url) {
            this.uri = url;
            return this;
        }

        public Request load(Uri uri) {
            this.uri = uri == null ? null : uri.toString();
            return this;
        }

        public Request dontAnimate() {
            this.animate = false;
            return this;
        }

        public void into(ImageView view) {
            loader(context).displayImage(uri, view, options(0, 0));
        }

        public boolean bytes;

        public Request asBitmap() {
            return this;
        }

        public Request toBytes() {
            this.bytes = true;
            return this;
        }

        /**
         * Loads the picture off screen and hands the target the Bitmap, or its PNG bytes after
         * toBytes().
         */
        @SuppressWarnings("unchecked")
        public <R> void into(final imagetarget.LoadTarget<R> target) {
            loader(context).loadImage(uri, options(0, 0),
                    new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, android.view.View view, Bitmap bitmap) {
                            target.onLoaded((R) (bytes ? bitmapToPngBytes(bitmap, false) : bitmap), null);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, android.view.View view,
                                                    com.nostra13.universalimageloader.core.assist.FailReason reason) {
                            target.onLoadFailed(reason == null ? null : new Exception(String.valueOf(reason.getType())));
                        }
                    });
        }
    }

    /**
     * Sends every upload from now on to the given host (null or empty: the store's own hosts).
     */
    public static synchronized void setUploadUrl(String url) {
        uploadUrl = url;
        uploadManager = null;
    }

    public static synchronized UploadManager uploadManager() {
        if (uploadManager == null) {
            if (uploadUrl == null || uploadUrl.trim().isEmpty()) {
                uploadManager = new UploadManager();
            } else {
                ServiceAddress host = new ServiceAddress(uploadUrl.trim());
                uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(host, host)).build());
            }
        }
        return uploadManager;
    }

    /**
     * Asks the server for an upload token, then sends the file under the given key (null: the
     * store names it) and tells the listener the stored key on the main thread.
     */
    private static void upload(final Context context, final File file, final String key, boolean video,
                               final OnUploadSuccess listener) {
        CommonApi api = ApiClient.createService(CommonApi.class);
        long time = System.currentTimeMillis();
        Observable<BaseResult<ImageToken>> tokenCall = video ? api.getVideoToken(time) : api.getImageToken(time);
        tokenCall.compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<ImageToken>() {
                    @Override
                    public void onSuccess(ImageToken token) {
                        if (token == null || token.token == null) {
                            ToastUtil.showText("上传失败");
                            return;
                        }
                        uploadManager().put(file, key, token.token, (storedKey, info, response) -> {
                            if (info != null && info.isOK()) {
                                String k = storedKey;
                                if (response != null && response.optString("key", null) != null) {
                                    k = response.optString("key");
                                }
                                if (listener != null) {
                                    listener.onSuccess(k);
                                }
                            } else {
                                ToastUtil.showText("上传失败");
                            }
                        }, null);
                    }
                });
    }

    public static void uploadImage(Context context, File file, String key, OnUploadSuccess listener) {
        upload(context, file, key, false, listener);
    }

    /**
     * Uploads a video file and tells the listener its key.
     */
    public static void uploadVideoByPath(String path, OnUploadSuccess listener) {
        upload(ResourceUtils.getContext(), new File(path), null, true, listener);
    }

    /**
     * Uploads a video and a picture of its first frame, then shows both in the video field.
     */
    public static void uploadVideoWithPreview(final Context context, File video, String path, final CustomVideoLayout videoLayout) {
        final File preview = savePreview(context, path);
        upload(context, video, null, true, videoKey -> {
            if (preview == null) {
                videoLayout.setVideo(VIDEO_HOST + videoKey, "");
                return;
            }
            upload(context, preview, null, false, picKey -> videoLayout.setVideo(VIDEO_HOST + videoKey, IMAGE_HOST + picKey));
        });
    }

    /**
     * Uploads a video and hands its key on; the caller takes the preview frame itself.
     */
    public static void uploadVideoWithPreview(Context context, File video, OnUploadSuccess listener) {
        upload(context, video, null, true, listener);
    }

    private static File savePreview(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            File file = new File(context.getCacheDir(), "video_preview_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(compressBitmap(frame, Bitmap.CompressFormat.JPEG, 80, true));
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
