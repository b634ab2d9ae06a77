/*
 * All four callbacks do nothing, so this can be passed where an ImageLoadListener is required, or
 * subclassed to override only the events needed.
 */
package listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * 图片加载监听的空实现
 *
 */
public class EmptyImageLoadListener implements ImageLoadListener {

    @Override
    public void onLoadStart(String imageUri, View view) {

    }

    @Override
    public void onLoadSuccess(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadFailure(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadCancel(String imageUri, View view) {

    }

}
