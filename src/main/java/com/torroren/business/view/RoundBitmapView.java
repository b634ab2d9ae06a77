/*
 * Renders the ImageView's current drawable clipped to a circle or a rounded rectangle, and can
 * load the image from a URL with Universal Image Loader. Every image setter turns the drawable
 * into a bitmap and rebuilds a clamped BitmapShader with the matching ShapeDrawable. onDraw then
 * scales that shader with shaderMatrix to the view and paints the shape, plus an optional
 * translucent overlay. The display methods set the shape mode and radii first, then show the
 * default resource or pass the URL to the shared ImageLoader, which hands the result back through
 * those setters. isCircle, isRoundRect and the radii persist between calls, so they must be set
 * before the image arrives.
 */
package com.torroren.business.view;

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
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 有加载图片功能的ImageView 默认剪切为正圆，可选正圆或圆角矩形
 */
public class RoundBitmapView extends ImageView {

    // 构造 ==============================
    public RoundBitmapView(Context context) {
        this(context, null);
    }

    public RoundBitmapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundBitmapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field initializers such as bitmap = null run only after super() returns, so anything the
        // superclass constructor stored through the overridden setters is wiped; this call
        // rebuilds bitmap and shader from the drawable already held by the view.
        setImageDrawable(getDrawable());
    }
    // ====================================

    private static final int MODE_OVAL = 1;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888 ;

    private BitmapShader shader = null;
    private Bitmap bitmap = null;
    private ShapeDrawable ovalDrawable = null;
    private ShapeDrawable roundRectDrawable = null;


    private int bitmapWidth = 0;
    private int bitmapHeight = 0;
    /**
     * Shorter side of the current bitmap; onDraw divides the view width by it, so it is only
     * meaningful after one of the update methods has run with a non-null bitmap.
     */
    private float bitmapMinSide ;
    
    private int topLeftRadius = 20;
    private int topRightRadius = 20;
    private int bottomRightRadius = 20;
    private int bottomLeftRadius = 20;

    private boolean isCircle = true ; //是否创建圆形
    /**
     * Only read when isCircle is false; it selects between a square crop filling the width and an
     * aspect-preserving fit. It is never reset, so a value set by displayRoundRectImageWithMode
     * carries over to later calls.
     */
    private boolean isRoundRect = true; //为false时圆角矩形按原图比例缩放到控件内

    /**
     * Last URL sent to the loader; a repeated request for the same URL is skipped, and the empty
     * string marks that the default resource is showing.
     */
    private String imageUrl = "" ;

    boolean hasBorder;
    /**
     * Opaque white acts as the default value: onDraw replaces it with white at alpha 154 (about
     * 60% opacity). Any other colour is painted as given.
     */
    int borderColor = 0xffffffff;

    private Matrix shaderMatrix = new Matrix();

    /**
     * Shared builder: each display method sets the loading, fail and empty-URI placeholders on it
     * and rebuilds displayOptions, so the latest default resource id wins.
     */
    private DisplayImageOptions.Builder optionsBuilder =
            new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true);

    private DisplayImageOptions displayOptions = optionsBuilder.build();

    /**
     * 按当前形状绘制图片，需要时在上面盖一层半透明遮罩
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (isCircle) {
            if (bitmap != null) {
                if (getWidth() != 0) {
                    // Scaling by width over the shorter side makes that side exactly fill the
                    // circle. Example: a 200x100 bitmap in a 50px-wide view gives scale 0.5, so
                    // the bitmap becomes 100x50 and its left 50x50 part fills the oval. There is
                    // no translation, so the crop is anchored top-left.
                    shaderMatrix.setScale(getWidth() / bitmapMinSide, getWidth() / bitmapMinSide);
                    shader.setLocalMatrix(shaderMatrix);
                }
                ovalDrawable.getPaint().setShader(shader);
                // Bounds are width by width, so the circle stays round even when the view is
                // taller than it is wide.
                ovalDrawable.setBounds(0, 0, getWidth(), getWidth());
                ovalDrawable.draw(canvas);
                if (hasBorder) {
                    RectF rect = new RectF(0, 0, getWidth(), getWidth());
                    // Paint defaults to FILL style, so this draws a filled translucent disc over
                    // the image rather than an outline.
                    Paint pp = new Paint();
                    if (borderColor == 0xffffffff) {
                        pp.setColor(Color.argb(154, 255, 255, 255));
                    } else {
                        pp.setColor(borderColor);
                    }
                    canvas.drawOval(rect, pp);
                }
            }
        } else if (!isRoundRect){
            if (bitmap != null) {
                float ratio = 0;
                if (getWidth() != 0) {
                    // Fit-inside ratio keeps the bitmap's aspect. Example: view 300x200 and bitmap
                    // 600x300 give min(0.5, 0.667) = 0.5, so the shape is 300x150. With zero width
                    // the ratio stays 0 and the bounds collapse to nothing.
                    ratio = Math.min((float)getWidth() / bitmap.getWidth(),(float) getHeight() / bitmap.getHeight());
                    shaderMatrix.setScale(ratio, ratio);
                    shader.setLocalMatrix(shaderMatrix);
                }
                roundRectDrawable.getPaint().setShader(shader);
                roundRectDrawable.setBounds(0, 0, (int)(ratio * bitmap.getWidth()), (int)(ratio * bitmap.getHeight()));
                roundRectDrawable.draw(canvas);
                if (hasBorder) {
                    RectF rect = new RectF(0, 0, getWidth(), getHeight());
                    Paint pp = new Paint();
                    if (borderColor == 0xffffffff) {
                        pp.setColor(Color.argb(154, 255, 255, 255));
                    } else {
                        pp.setColor(borderColor);
                    }
                    // The overlay covers the full view and uses only the top-left radius for both
                    // axes, whatever the other corners are set to.
                    canvas.drawRoundRect(rect, topLeftRadius, topLeftRadius, pp);
                }
            }
        }
        else {
            if (bitmap != null) {
                if (getWidth() != 0) {
                    // Same square crop as the circle branch, but painted through the
                    // rounded-rectangle shape with its four separate radii.
                    shaderMatrix.setScale(getWidth() / bitmapMinSide, getWidth() / bitmapMinSide);
                    shader.setLocalMatrix(shaderMatrix);
                }
                roundRectDrawable.getPaint().setShader(shader);
                roundRectDrawable.setBounds(0, 0, getWidth(), getWidth());
                roundRectDrawable.draw(canvas);
                if (hasBorder) {
                    RectF rect = new RectF(0, 0, getWidth(), getWidth());
                    Paint pp = new Paint();
                    if (borderColor == 0xffffffff) {
                        pp.setColor(Color.argb(154, 255, 255, 255));
                    } else {
                        pp.setColor(borderColor);
                    }
                    canvas.drawRoundRect(rect, topLeftRadius, topLeftRadius, pp);

                }
            }
        }


    }


    public void setBorderVisible(boolean visible) {
        hasBorder = visible;
        invalidate();
    }

    /**
     * Passing 0xffffffff as color keeps the default translucent white described on borderColor.
     */
    public void setBorder(boolean visible, int color) {
        hasBorder = visible;
        borderColor = color;
        invalidate();
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Reads back through getDrawable(), so the bitmap is whatever the superclass actually
        // stored; every setter below repeats this convert, rebuild and invalidate sequence.
        bitmap = toBitmap(getDrawable());
        if (isCircle) {
            updateCircleShader();
        } else {
            updateRoundRectShader();
        }

        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable d) {
        super.setImageDrawable(d);
        bitmap = toBitmap(getDrawable());
        if (isCircle) {
            updateCircleShader();
        } else {
            updateRoundRectShader();
        }
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        if (isCircle) {
            updateCircleShader();
        } else {
            updateRoundRectShader();
        }
        invalidate();
    }

    /**
     * Unlike setImageResource, this switches the shape mode before converting, so the shader built
     * next matches the new mode.
     */
    public void setImageResourceMode(int resId, boolean isCircle) {
        super.setImageResource(resId);
        this.isCircle = isCircle ;
        bitmap = toBitmap(getDrawable());
        if (isCircle) {
            updateCircleShader();
        } else {
            updateRoundRectShader();
        }
        invalidate();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = toBitmap(getDrawable());
        if (isCircle) {
            updateCircleShader();
        } else {
            updateRoundRectShader();
        }
        invalidate();
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. A ColorDrawable becomes a 1x1 bitmap that
     * the CLAMP shader spreads over the whole shape. Other drawables are rendered at their
     * intrinsic size. Running out of memory or a drawable without intrinsic size yields null, and
     * onDraw then draws nothing.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bm = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bm = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    if (drawable instanceof ColorDrawable) {
                        bm = Bitmap.createBitmap(1, 1, bitmapConfig);
                    } else {
                        bm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                bitmapConfig);
                    }
                    Canvas canvas = new Canvas(bm);
                    // Bounds match the target bitmap, so the drawable is painted across all of it;
                    // for a ColorDrawable that is the single pixel the shader then stretches.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (OutOfMemoryError e) {
                    bm = null;
                } catch (IllegalArgumentException e) {
                    bm = null;
                }
            }
        }
        return bm;
    }

    /**
     * 加载网络图片，url为空时显示默认图
     *
     * @param url 图片地址
     * @param defaultDrawableId 默认图资源
     * @param roundMode 为true时显示为正圆，否则为圆角矩形
     */
    /** The older screens' name for displayCircleImage. */
    public void loadImage(String url, int defaultDrawableId, boolean roundMode) {
        // Delegates unchanged; the parameters mean the same as in displayCircleImage.
        displayCircleImage(url, defaultDrawableId, roundMode);
    }

    public void displayCircleImage(String url, int defaultDrawableId, boolean roundMode) {
    	// The mode is set and the shader rebuilt before loading, so an image already in the view
    	// is redrawn in the new shape at once.
    	isCircle = roundMode;
        if (isCircle) {
            updateCircleShader();
        } else {
            updateRoundRectShader();
        }
        invalidate();
        // The literal text "null" counts as no URL, just like null and the empty string.
        if (url == null || url.equals("") || url.equals("null")) {
            imageUrl = "";
            setImageResource(defaultDrawableId);
            // Cancelling after showing the default stops an earlier pending load from replacing
            // the default image later.
            ImageLoader.getInstance().cancelDisplayTask(this);
        } else {
            if (!url.equals(imageUrl)) {
                imageUrl = url ;
                displayOptions = optionsBuilder.showImageOnLoading(defaultDrawableId)
                        .showImageOnFail(defaultDrawableId).showImageForEmptyUri(defaultDrawableId)
                        .build();
                ImageLoader.getInstance().displayImage(url, this, displayOptions);
            }
        }
    }

    /**
     * 和displayCircleImage相同，不同的是url与控件的tag相同时不再加载
     * @param url 图片地址
     * @param defaultDrawableId 默认图资源
     * @param roundMode 为true时显示为正圆，否则为圆角矩形
     */
    public void displayCircleImageIfNew(String url, int defaultDrawableId, boolean roundMode) {
        // Unlike displayCircleImage, the shader is not rebuilt here; the new mode only takes
        // effect when the next image reaches a setter.
        isCircle = roundMode;
        if (url == null || url.equals("") || url.equals("null")) {
            imageUrl = "";
            setImageResource(defaultDrawableId);
            ImageLoader.getInstance().cancelDisplayTask(this);
        } else {
            if (!url.equals(imageUrl)) {
                imageUrl = url ;
                displayOptions = optionsBuilder.showImageOnLoading(defaultDrawableId)
                        .showImageOnFail(defaultDrawableId).showImageForEmptyUri(defaultDrawableId)
                        .build();
                // imageUrl is updated even when this check skips the load, so a later call with
                // the same URL will not retry either.
                if(!url.equals((String)getTag())) {
                    ImageLoader.getInstance().displayImage(url, this, displayOptions);
                }
            }
        }
    }

    /**
     * 以四角相同的圆角矩形显示图片
     *
     * @param url 图片地址
     * @param roundType 圆角半径
     * @param roundMode 为false时按原图比例缩放到控件内
     */
    public void displayRoundRectImageWithMode(String url, int defaultDrawableId, int roundType, boolean roundMode) {
        // This flag persists for every later rounded-rectangle draw, including calls to
        // displayRoundRectImage.
        isRoundRect = roundMode;
        this.displayCornerRadiusImage(url, defaultDrawableId, roundType, roundType, roundType, roundType);
    }
    /**
     * 以四角相同的圆角矩形显示图片
     *
     * @param url 图片地址
     * @param roundType 圆角半径
     */
    public void displayRoundRectImage(String url, int defaultDrawableId, int roundType) {
        this.displayCornerRadiusImage(url, defaultDrawableId, roundType, roundType, roundType, roundType);
    }
    /**
     * 以圆角矩形显示图片，四个角可分别设置半径
     *
     * @param url 图片地址
     * @param topLeftRadius 左上角半径
     */
    public void displayCornerRadiusImage(String url, int defaultDrawableId,
    		int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
    	// Radii are stored before updateRoundRectShader because that method copies them into the
    	// RoundRectShape.
    	isCircle = false;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        updateRoundRectShader();
        invalidate();
        if (url == null || url.equals("") || url.equals("null")) {
            imageUrl = "";
            setImageResource(defaultDrawableId);
            ImageLoader.getInstance().cancelDisplayTask(this);
        } else {
            if (!url.equals(imageUrl)) {
                imageUrl = url ;
            	displayOptions = optionsBuilder.showImageOnLoading(defaultDrawableId)
            			.showImageOnFail(defaultDrawableId).showImageForEmptyUri(defaultDrawableId)
            			.build();
                ImageLoader.getInstance().displayImage(url, this, displayOptions);
            }
        }
    }

    public void displayImage(String url, int defaultDrawableId, DisplayImageOptions display_options) {
        // The caller's options are used as given; optionsBuilder and displayOptions are left
        // untouched, and the round-rectangle shader is only built once the loaded image arrives
        // through a setter.
        isCircle = false;
        if (url == null || url.equals("") || url.equals("null")) {
            imageUrl = "";
            setImageResource(defaultDrawableId);
            ImageLoader.getInstance().cancelDisplayTask(this);
        } else {
            if (!url.equals(imageUrl)) {
                imageUrl = url ;
                ImageLoader.getInstance().displayImage(url, this, display_options);
            }
        }
    }


    /**
     * With a null bitmap nothing is changed, so the previous shader and drawable stay; onDraw
     * still draws nothing because it checks bitmap first.
     */
    private void updateCircleShader() {
        if(bitmap!=null){
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            bitmapMinSide = Math.min(bitmapHeight,bitmapWidth);
            // CLAMP repeats edge pixels beyond the bitmap, which is what lets a 1x1 colour bitmap
            // cover the whole shape.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            ovalDrawable = new ShapeDrawable(new OvalShape());
        }
    }
    private void updateRoundRectShader() {
        if(bitmap!=null){
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            bitmapMinSide = Math.min(bitmapHeight,bitmapWidth);
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // RoundRectShape takes eight values, an x and y radius per corner clockwise from
            // top-left; each pair repeats one radius so every corner is circular.
            float[] r = new float[]{topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            };
            // A null inset and inner rectangle give a solid shape with no hole.
            roundRectDrawable = new ShapeDrawable(new RoundRectShape(r, null, null));
        }
    }

}
