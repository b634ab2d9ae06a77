/*
 * Sets the bitmap on the target with no effect; the load source is ignored, so memory-cache and
 * network loads look the same.
 */
package app.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Just displays bitmap in {@link com.nostra13.universalimageloader.core.imageaware.ImageAware image aware view}
 *
 */
public final class SimpleBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
    }
}
