/*
 * Displays its image clipped to a circle or a rounded rectangle by painting the bitmap through a
 * BitmapShader into a ShapeDrawable. Every image setter converts the current drawable to a bitmap
 * with toBitmap and rebuilds the shader and shape for the mode held in isCircle at that moment, so
 * the mode must be set before an image arrives. onDraw then picks one of three paths from isCircle
 * and isRoundRect. The URL loaders hand requests to Universal Image Loader, remember the last URL
 * in imageUrl to skip repeats, and fall back to a placeholder resource for a null, empty or "null"
 * URL.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RoundedImageView extends AppCompatImageView {

    // 圆形
    public boolean isCircle;
    // 圆角矩形
    public boolean isRoundRect;

    // 半透明遮罩
    public boolean hasBorder;
    public int borderColor;

    public Bitmap bitmap;
    /**
     * Shared by both shapes; whichever build method ran last owns it, and onDraw rescales it
     * through matrix.
     */
    public BitmapShader shader;

    // 位图短边长度
    public float diameter;
    public int bitmapWidth;
    public int bitmapHeight;

    public ShapeDrawable circleDrawable;
    public ShapeDrawable roundRectDrawable;

    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;

    /**
     * Reused scale matrix for the shader, so onDraw creates no new matrix per frame.
     */
    public Matrix matrix;

    /**
     * Last requested URL; an empty string means a placeholder is shown, so the next non-empty URL
     * always loads.
     */
    public String imageUrl; // 缓存url

    public final static int MODE_CIRCLE = 1;
    /**
     * Config for the bitmaps that toBitmap renders from non-bitmap drawables.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public DisplayImageOptions displayOptions;
    /**
     * Shared builder: placeholders set on it by the loaders carry into later builds until they are
     * overwritten.
     */
    public DisplayImageOptions.Builder optionsBuilder;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        circleDrawable = null;
        roundRectDrawable = null;
        bitmap = null;
        shader = null;
        bitmapWidth = 0;
        bitmapHeight = 0;
        topLeftRadius = 20;
        topRightRadius = 20;
        bottomRightRadius = 20;
        bottomLeftRadius = 20;
        // Both flags start true and onDraw checks isCircle first, so a fresh view draws a circle.
        isCircle = true;
        isRoundRect = true;
        // Converts any drawable set from the layout and prepares both shapes, so either mode has
        // one ready.
        bitmap = toBitmap(getDrawable());
        buildCircleDrawable();
        buildRoundRectDrawable();
        imageUrl = "";
        borderColor = Color.WHITE;
        matrix = new Matrix();
        // Caches in memory and on disk, honours EXIF orientation, stretches to the view and
        // decodes as RGB_565; resetViewBeforeLoading clears the previous image when a load starts.
        optionsBuilder = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true);
        displayOptions = optionsBuilder.build();
    }

    public void setBorder(boolean hasBorder, int borderColor) {
        this.hasBorder = hasBorder;
        this.borderColor = borderColor;
        this.invalidate();
    }

    public void setBorderEnabled(boolean hasBorder) {
        this.hasBorder = hasBorder;
        this.invalidate();
    }

    public void setImageResourceShape(int resid, boolean isCircleShape) {
        super.setImageResource(resid);
        isCircle = isCircleShape;
        // The bitmap is taken from the new drawable, and only the shape for the requested mode is
        // rebuilt.
        bitmap = toBitmap(getDrawable());
        if (isCircle)
            buildCircleDrawable();
        else
            buildRoundRectDrawable();
        invalidate();
    }

    /**
     * 加载网络图片
     * @param url
     * @param picResId
     * @param isCircleShape
     */
    public void displayImage(String url, int picResId, boolean isCircleShape) {
        // isCircle is set before loading so the loader's later image call rebuilds the right
        // shape; a circle drawable is built now if missing, so onDraw has one for the current
        // bitmap.
        isCircle = isCircleShape;
        if (isCircle && circleDrawable == null)
            buildCircleDrawable();
        // A null, empty or "null" URL shows the placeholder and cancels any pending load, so a
        // late result cannot replace it.
        if (url == null || url.equals("") || url.equals("null")) {
            imageUrl = "";
            setImageResource(picResId);
            ImageLoader.getInstance().cancelDisplayTask(this);
        } else {
            // For the same URL as last time nothing is requested, so the view is not reset to the
            // placeholder again.
            if (url.equals(imageUrl)) return;
            imageUrl = url;
            displayOptions = optionsBuilder
                    .showImageOnLoading(picResId)
                    .showImageForEmptyUri(picResId)
                    .showImageOnFail(picResId).build();

            // Unlike loadImage, the request is also skipped when the view's tag already equals the
            // URL.
            if (!url.equals((String) getTag())){
                ImageLoader.getInstance().displayImage(url, this, displayOptions);
            }
        }
    }

    /**
     * 加载网络图片
     * @param url
     * @param picResId
     * @param isCircleShape
     */
    public void loadImage(String url, int picResId, boolean isCircleShape) {
        isCircle = isCircleShape;
        if (isCircle && circleDrawable == null)
            buildCircleDrawable();
        if (url == null || url.equals("") || url.equals("null")) {
            imageUrl = "";
            setImageResource(picResId);
            ImageLoader.getInstance().cancelDisplayTask(this);
        } else {
            if (url.equals(imageUrl)) return;
            imageUrl = url;
            displayOptions = optionsBuilder
                    .showImageOnLoading(picResId)
                    .showImageForEmptyUri(picResId)
                    .showImageOnFail(picResId).build();

            ImageLoader.getInstance().displayImage(url, this, displayOptions);
        }
    }

    public void setRoundRectImage(String url, int defaultpicid, int radius, boolean isRoundRectShape) {
        // false selects the fit-and-keep-aspect path in onDraw; true selects the square rounded
        // crop.
        isRoundRect = isRoundRectShape;
        loadRoundRectImage(url, defaultpicid, radius, radius, radius, radius);
    }

    public void loadCornerImage(String url, int defaultpicid, int corner) {
        loadRoundRectImage(url, defaultpicid, corner, corner, corner, corner);
    }

    public void loadRoundRectImage(String s, int defaultpicid, int topleft,
                                   int topright, int bottomright, int bottomleft) {
        // The radii are stored now but read only when buildRoundRectDrawable runs, which happens
        // when the next image is set; a repeated URL returns before that.
        isCircle = false;
        topLeftRadius = topleft;
        topRightRadius = topright;
        bottomRightRadius = bottomright;
        bottomLeftRadius = bottomleft;
        if (s == null || s.equals("") || s.equals("null")) {
            imageUrl = "";
            setImageResource(defaultpicid);
            ImageLoader.getInstance().cancelDisplayTask(this);
            return;
        }

        if(s.equals(imageUrl)) return;

        imageUrl = s;
        displayOptions = optionsBuilder
                .showImageOnLoading(defaultpicid)
                .showImageForEmptyUri(defaultpicid)
                .showImageOnFail(defaultpicid).build();

        ImageLoader.getInstance().displayImage(s, this, displayOptions);
    }

    /**
     * Uses the caller's options as given, so no placeholders are added; defaultpicid is used only
     * for an empty URL.
     */
    public void loadImageWithOptions(String s, int defaultpicid, DisplayImageOptions options) {
        isCircle = false;
        if (s == null || s.equals("") || s.equals("null")) {
            imageUrl = "";
            setImageResource(defaultpicid);
            ImageLoader.getInstance().cancelDisplayTask(this);
            return;
        }

        if (s.equals(imageUrl)) return;

        imageUrl = s;

        ImageLoader.getInstance().displayImage(s, this, options);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // isCircle takes precedence over isRoundRect; each path returns without drawing while
        // there is no bitmap.
        if (isCircle) {
            if (bitmap == null)
                return;
            float scale = 1.0f;
            if (getWidth() != 0) {
                // Scales the shorter bitmap side (diameter) to the view width. Example: a 200x300
                // bitmap at width 100 gives scale 0.5, so the 100x150 image fills the circle and
                // its lower 50 rows fall outside the square bounds.
                scale = ((float) getWidth()) / diameter;
                matrix.setScale(scale, scale);
                shader.setLocalMatrix(matrix);
            }

            circleDrawable.getPaint().setShader(shader);
            // Bounds are width by width, so the circle ignores the view height.
            circleDrawable.setBounds(0, 0, getWidth(), getWidth());
            circleDrawable.draw(canvas);

            if (hasBorder) {
                RectF oval = new RectF(0, 0, getWidth(), getWidth());
                // A new Paint fills by default, so the overlay is a filled oval over the image,
                // not an outline.
                Paint paint = new Paint();
                // The default border colour, Color.WHITE, gives a white overlay at alpha 154
                // instead of opaque white.
                if (borderColor == Color.WHITE)
                    paint.setColor(Color.argb(154, 255, 255, 255));
                else
                    paint.setColor(borderColor);
                canvas.drawOval(oval, paint);
            }
        } else if (!isRoundRect) {
            if (bitmap == null)
                return;
            // Fits the whole bitmap with its aspect ratio kept and draws it from the top-left.
            // Example: a 400x200 bitmap in a 100x100 view gives scale 0.25 and bounds of 100x50.
            // With width 0 the scale stays 0 and the bounds are empty.
            float scale = 0.0f;
            if (getWidth() != 0) {
                scale = scale = Math.min((float) getWidth()
                        / ((float) (bitmap.getWidth())), (float) getHeight()
                        / (float) (bitmap.getHeight()));
                matrix.setScale(scale, scale);
                shader.setLocalMatrix(matrix);
            }

            roundRectDrawable.getPaint().setShader(shader);
            roundRectDrawable.setBounds(0, 0,
                    (int) (bitmap.getWidth() * scale),
                    (int) (bitmap.getHeight() * scale));
            roundRectDrawable.draw(canvas);
            if (hasBorder) {
                // The overlay covers the full view, with topLeftRadius used for every corner.
                RectF oval = new RectF(0, 0, getWidth(), getHeight());
                Paint paint = new Paint();
                if (borderColor == Color.WHITE)
                    paint.setColor(Color.argb(154, 255, 255, 255));
                else
                    paint.setColor(borderColor);
                canvas.drawRoundRect(oval, topLeftRadius, topLeftRadius, paint);
            }
        } else {
            if (bitmap == null)
                return;
            // Same scaling as the circle path, but drawn through the rounded-rectangle shape over
            // a square of the view width.
            float scale = 1.0f;
            if (getWidth() != 0) {
                scale = ((float) getWidth()) / diameter;
                matrix.setScale(scale, scale);
                shader.setLocalMatrix(matrix);
            }

            roundRectDrawable.getPaint().setShader(shader);
            roundRectDrawable.setBounds(0, 0, getWidth(), getWidth());
            roundRectDrawable.draw(canvas);

            if (hasBorder) {
                RectF oval = new RectF(0, 0, getWidth(), getWidth());
                Paint paint = new Paint();
                if (borderColor == Color.WHITE)
                    paint.setColor(Color.argb(154, 255, 255, 255));
                else
                    paint.setColor(borderColor);
                canvas.drawRoundRect(oval, topLeftRadius, topLeftRadius, paint);
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each setter re-reads getDrawable rather than using its argument, so the bitmap matches
        // what the ImageView actually holds, then rebuilds only the shape for the current mode.
        bitmap = toBitmap(getDrawable());
        if (isCircle) {
            buildCircleDrawable();
        } else {
            buildRoundRectDrawable();
        }
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(getDrawable());
        if (isCircle) {
            buildCircleDrawable();
        } else {
            buildRoundRectDrawable();
        }
        invalidate();
    }

    @Override
    public void setImageResource(int resid) {
        super.setImageResource(resid);
        bitmap = toBitmap(getDrawable());
        if (isCircle) {
            buildCircleDrawable();
        } else {
            buildRoundRectDrawable();
        }
        invalidate();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = toBitmap(getDrawable());
        if (isCircle) {
            buildCircleDrawable();
        } else {
            buildRoundRectDrawable();
        }
        invalidate();
    }

    /**
     * A BitmapDrawable yields its own bitmap without rendering; any other drawable is painted into
     * a new ARGB_8888 bitmap at its intrinsic size. Running out of memory returns null, and onDraw
     * then draws nothing.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                // A solid colour, or a drawable with no intrinsic size, gets only one pixel; the
                // CLAMP shader stretches it across the shape.
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Does nothing when the bitmap is null. The shorter side becomes the diameter, so the circle crops the
     * longer side.
     */
    private void buildCircleDrawable() {
        if (bitmap == null)
            return;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        diameter = Math.min(bitmapHeight, bitmapWidth);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        circleDrawable = new ShapeDrawable(new OvalShape());
    }

    private void buildRoundRectDrawable() {
        if (bitmap == null)
            return;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        // diameter is computed here too because the rounded-square path in onDraw scales by it.
        diameter = Math.min(bitmapHeight, bitmapWidth);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // RoundRectShape takes an x and a y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left; there is no inner rectangle, so the shape is solid.
        float[] outerId = {topLeftRadius, topLeftRadius, topRightRadius,
                topRightRadius, bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};
        roundRectDrawable = new ShapeDrawable(new RoundRectShape(outerId, null,
                null));
    }
}
