/*
 * Sets the bitmap on the target at once, then fades the wrapped view in from fully transparent to
 * opaque. It does this only when the bitmap's load source has its flag enabled. The one-argument
 * constructor turns the fade on for network, disk cache and memory cache alike. The static animate
 * method can also be used on any view on its own.
 */
package app.image;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class FadeBitmapDisplayer implements BitmapDisplayer {

    public final int durationMillis;

    public final boolean animateFromNetwork;
    public final boolean animateFromDisc;
    public final boolean animateFromMemory;

    public FadeBitmapDisplayer(int durationMillis) {
        this(durationMillis, true, true, true);
    }

    public FadeBitmapDisplayer(int durationMillis, boolean animateFromNetwork, boolean animateFromDisk,
            boolean animateFromMemory) {
        this.durationMillis = durationMillis;
        this.animateFromNetwork = animateFromNetwork;
        this.animateFromDisc = animateFromDisk;
        this.animateFromMemory = animateFromMemory;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);

        // Each flag gates only its own source. A source with its flag off, or any other LoadedFrom
        // value, shows the bitmap with no animation.
        if ((animateFromNetwork && loadedFrom == LoadedFrom.NETWORK) || (animateFromDisc && loadedFrom == LoadedFrom.DISC_CACHE) || (animateFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            animate(imageAware.getWrappedView(), durationMillis);
        }
    }

    public static void animate(View imageView, int durationMillis) {
        // A null view is skipped, so getWrappedView's result can be passed in directly.
        if (imageView != null) {
            AlphaAnimation fadeImage = new AlphaAnimation(0F, 1F);
            // The decelerate interpolator makes most of the fade happen early, then eases into
            // full opacity.
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new DecelerateInterpolator());
            imageView.startAnimation(fadeImage);
        }
    }
}
