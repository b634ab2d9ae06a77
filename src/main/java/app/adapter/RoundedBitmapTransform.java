/*
 * Glide bitmap transformation that redraws each image with rounded corners, using a radius read
 * from a dimension resource. transform ignores the requested output size and returns a bitmap as
 * large as the source, and getId includes the radius so results made with different radii are
 * cached apart.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.util.BusinessLogger;
import app.util.DensityUtil;

public class RoundedBitmapTransform extends BitmapTransformation {

    public float radius = 0f;

    public RoundedBitmapTransform(Context context, int radiusId) {
        super(context);
        // The radius is in pixels, converted by DensityUtil from the given dimension resource.
        radius = DensityUtil.dimenToPx(context, radiusId);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    @Override
    public String getId() {
        // The radius is rounded, so two radii that round to the same whole number share one id.
        return RoundedBitmapTransform.class.getName() + Math.round(radius);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A bitmap of matching size is taken from Glide's pool when one is available, and a new
        // ARGB_8888 bitmap is created otherwise.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP tiling is safe here because the rectangle drawn below is exactly the source's
        // size, so the shader never reads past its edges.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        BusinessLogger.logInfo(radius+"");
        // Drawing the rounded rectangle with the shader paint copies the source pixels only inside
        // the rounded outline, which leaves the corners outside it untouched.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return bitmap;
    }

}
