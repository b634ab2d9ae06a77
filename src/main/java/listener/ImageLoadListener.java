/*
 * Callbacks for one image request, keyed by image URI and target view: success carries the decoded
 * Bitmap, and failure carries Universal Image Loader's FailReason.
 */
package listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * 图片加载监听
 *
 */
public interface ImageLoadListener {

    void onLoadStart(String imageUri, View view);

    void onLoadSuccess(String imageUri, View view, Bitmap loadedImage);

    void onLoadFailure(String imageUri, View view, FailReason failReason);

    void onLoadCancel(String imageUri, View view);
}
