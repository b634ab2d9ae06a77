/*
 * Renders the image clipped to a circle, with an optional ring border. Each image setter turns its
 * input into a Bitmap and calls updateShader. updateShader rebuilds the BitmapShader and the
 * border paint, derives both radii from the view size, and has updateShaderMatrix scale and center
 * the bitmap so it covers the inner area. onDraw then only fills and strokes circles with the
 * prepared paints. setupDone and pendingSetup hold back shader work requested before setup() runs,
 * such as a call from the ImageView constructor, and replay it once; the scale type is locked to
 * CENTER_CROP.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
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
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torroren.business.R;

public class CircleImageView extends ImageView {

	/**
	 * With SHAPE_SQUARE, updateShader sizes the drawing area as width by width; with SHAPE_CIRCLE
	 * it uses width by height.
	 */
	private static final int SHAPE_SQUARE = 1;
	private static final int SHAPE_CIRCLE = 0;
	private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
	private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	private Bitmap bitmap;
	private int bitmapWidth;
	private int bitmapHeight;
	private float circleRadius;
	private float borderRadius;
	private BitmapShader bitmapShader;
	private final RectF drawableRect = new RectF();
	private final RectF viewRect = new RectF();
	private final Matrix shaderMatrix = new Matrix();
	private final Paint bitmapPaint = new Paint();
	private final Paint borderPaint = new Paint();
	private int borderColor = DEFAULT_BORDER_COLOR;
	private int borderWidth = 0;
	private int shape = SHAPE_CIRCLE;
	private boolean setupDone;
	private boolean pendingSetup;

	public CircleImageView(final Context context) {
		super(context);
		setup();
	}

	public CircleImageView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CircleImageView, defStyle, 0);
		// Attributes are read by position, so indices 0, 1 and 2 must match the attribute order of
		// the CircleImageView styleable; a borderWidth of 0 turns the ring off.
		borderWidth = typedArray.getDimensionPixelSize(0, 0);
		borderColor = typedArray.getColor(1, DEFAULT_BORDER_COLOR);
		shape = typedArray.getInt(2, SHAPE_CIRCLE);
		typedArray.recycle();
		setup();
	}

	private void setup() {
		// Goes through super because the overridden setScaleType only validates the value and
		// never stores it.
		super.setScaleType(DEFAULT_SCALE_TYPE);
		setupDone = true;
		if (pendingSetup) {
			updateShader();
			pendingSetup = false;
		}
	}

	@Override
	public ScaleType getScaleType() {
		return DEFAULT_SCALE_TYPE;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		if (scaleType != DEFAULT_SCALE_TYPE) {
			throw new IllegalArgumentException(String.format(
					"ScaleType %s not supported.", scaleType));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() == null) {
			return;
		}
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius,
				bitmapPaint);
		if (borderWidth != 0) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius,
					borderPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The radii and the shader matrix depend on the view size, which is 0 until the first
		// layout, so they are recomputed whenever the size changes.
		updateShader();
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		if (borderColor == this.borderColor) {
			return;
		}
		this.borderColor = borderColor;
		borderPaint.setColor(this.borderColor);
		invalidate();
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		if (borderWidth == this.borderWidth) {
			return;
		}
		// Width changes both radii and the image offset, so the whole shader setup is redone
		// instead of just redrawing.
		this.borderWidth = borderWidth;
		updateShader();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bitmap = bm;
		updateShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		bitmap = getBitmapFromDrawable(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		bitmap = getBitmapFromDrawable(getDrawable());
		updateShader();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		bitmap = getBitmapFromDrawable(getDrawable());
		updateShader();
	}

	/**
	 * A BitmapDrawable hands back its own bitmap. A ColorDrawable is painted into a 1x1 bitmap,
	 * which the CLAMP shader spreads over the whole circle. Any other drawable is rasterized at
	 * its intrinsic size. A drawable without an intrinsic size (-1) makes createBitmap throw
	 * IllegalArgumentException; that case and running out of memory both yield null, and
	 * updateShader then keeps the previous shader.
	 */
	private Bitmap getBitmapFromDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}

		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		try {
			Bitmap bitmap;
			if (drawable instanceof ColorDrawable) {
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
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private void updateShader() {
		// Before setup() has finished, only the request is remembered; setup() calls back here
		// once.
		if (!setupDone) {
			pendingSetup = true;
			return;
		}

		if (bitmap == null) {
			return;
		}
		bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setShader(bitmapShader);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		bitmapHeight = bitmap.getHeight();
		bitmapWidth = bitmap.getWidth();
		if (shape == SHAPE_SQUARE) {
			viewRect.set(0, 0, getWidth(), getWidth());
		} else if (shape == SHAPE_CIRCLE) {
			viewRect.set(0, 0, getWidth(), getHeight());
		}
		// Example: a 200x200 view with borderWidth 4 gives borderRadius (200-4)/2 = 98. The stroke
		// is centered on that radius, so it spans 96 to 100 and meets the view edge.
		borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f,
				(viewRect.width() - borderWidth) / 2.0f);
		drawableRect.set(borderWidth, borderWidth, viewRect.width()
				- borderWidth, viewRect.height() - borderWidth);
		// The same view gives a drawableRect from 4 to 196, which is 192 wide, so circleRadius is
		// 96 and the image ends exactly where the ring begins.
		circleRadius = Math.min(drawableRect.height() / 2.0f,
				drawableRect.width() / 2.0f);
		updateShaderMatrix();
		invalidate();
	}

	/**
	 * Center-crops by comparing aspect ratios through cross-multiplication: the side that is
	 * relatively longer overflows, and the overflow is split evenly. Example: a 400x200 bitmap in
	 * a 192x192 area gives scale 192/200 = 0.96 and dx = (192 - 384) / 2 = -96.
	 */
	private void updateShaderMatrix() {
		float scale;
		float dx = 0.f;
		float dy = 0.f;
		shaderMatrix.set(null);
		if (bitmapWidth * drawableRect.height() > drawableRect.width()
				* bitmapHeight) {
			scale = drawableRect.height() / (float) bitmapHeight;
			dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = drawableRect.width() / (float) bitmapWidth;
			dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
		}
		shaderMatrix.setScale(scale, scale);
		// Adds 0.5, truncates, and then shifts by borderWidth to line up with drawableRect's
		// corner: dx -96 becomes (int)(-95.5) + 4 = -91.
		shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth,
				(int) (dy + 0.5f) + borderWidth);
		bitmapShader.setLocalMatrix(shaderMatrix);
	}
}
