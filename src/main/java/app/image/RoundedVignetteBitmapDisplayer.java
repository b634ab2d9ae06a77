/*
 * Adds a vignette to the rounded display. The drawable reuses the parent's rounded-rectangle
 * geometry, and after each bounds change it replaces the paint's shader with the bitmap shader
 * composed with a radial gradient. The gradient's first two colour stops are equal, so it is
 * uniform out to 70% of its radius and changes only in the outer ring.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedVignetteBitmapDisplayer extends RoundedBitmapDisplayer {

    public RoundedVignetteBitmapDisplayer(int cornerRadius, int margin) {
        super(cornerRadius, margin);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setImageDrawable(new RoundedVignetteDrawable(bitmap, cornerRadius, margin));
    }

    public static class RoundedVignetteDrawable extends RoundedDrawable {

        public RoundedVignetteDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            super(bitmap, cornerRadius, margin);
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            // super must run first, because it fills rect, which the gradient's centre and radius
            // read, and it sets the bitmap shader's matrix for the new bounds.
            super.onBoundsChange(bounds);
            // The radius is 1.3 times rect.centerX(). For example, a rect from 0 to 200 wide gives
            // a centre of 100 and a horizontal radius of 130.
            RadialGradient vignette = new RadialGradient(rect.centerX(), rect.centerY() * 1.0f / 0.7f, rect.centerX() * 1.3f, new int[] { 0, 0, 0x7f000000 }, new float[] { 0.0f, 0.7f, 1.0f }, Shader.TileMode.CLAMP);

            Matrix oval = new Matrix();
            // Scaling y by 0.7 undoes the division by 0.7 in the centre's y, so the centre lands
            // at rect.centerY(), and it squashes the circle into an ellipse. In the example above
            // the vertical radius is 91.
            oval.setScale(1.0f, 0.7f);
            vignette.setLocalMatrix(oval);

            // SRC_OVER draws the gradient over the bitmap, and this composed shader replaces the
            // plain one set in the constructor.
            paint.setShader(new ComposeShader(bitmapShader, vignette, PorterDuff.Mode.SRC_OVER));
        }
    }
}
