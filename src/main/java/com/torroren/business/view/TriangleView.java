/*
 * Draws a triangle pointing right, from the top-left and bottom-left corners to the middle of the
 * right edge, over a solid background. Style 0 fills it with #FFFFFF over #F4F6F6, style 1 swaps
 * those two colors, and any other value draws only the two slanted edges. The paint and path are
 * reused across draws, and setStyle triggers a redraw.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleView extends View {
    public Paint paint;
    public Path path;
    public int style;

    public TriangleView(Context context) {
        super(context);
        this.style = 0;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.path = new Path();
    }

    /**
     * postInvalidate schedules the redraw and, unlike invalidate, can be called from a thread
     * other than the UI thread.
     */
    public void setStyle(int style) {
        this.style = style;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The shared path is cleared first; otherwise each draw would append another triangle to
        // it.
        this.path.reset();
        if (this.style == 0) {
            this.paint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawColor(Color.parseColor("#F4F6F6"));
            this.path.moveTo(0.0f, 0.0f);
            // height >> 1 is half the height rounded down: 41 px gives 20.
            this.path.lineTo((float) width, (float) (height >> 1));
            this.path.lineTo(0.0f, (float) height);
            canvas.drawPath(this.path, this.paint);
        } else if (this.style == 1) {
            this.paint.setColor(Color.parseColor("#F4F6F6"));
            canvas.drawColor(Color.parseColor("#FFFFFF"));
            this.path.moveTo(0.0f, 0.0f);
            this.path.lineTo((float) width, (float) (height >> 1));
            this.path.lineTo(0.0f, (float) height);
            canvas.drawPath(this.path, this.paint);
        } else {
            // any other style draws only the outline of the arrow
            this.paint.setColor(Color.parseColor("#E6E6E6"));
            canvas.drawColor(Color.parseColor("#F4F6F6"));
            this.paint.setStrokeWidth(2.0f);
            // drawLines takes four floats per segment, so these eight values draw two segments and
            // leave the left edge open. The 2 px stroke width stays on the shared paint for later
            // draws.
            canvas.drawLines(new float[]{0.0f, 0.0f, (float) width, (float) (height >> 1), (float) width, (float) (height >> 1), 0.0f, (float) height}, this.paint);
        }
    }

    /**
     * Constructor used for XML inflation; it sets up the same paint and path as the one-argument
     * constructor, with style 0.
     */
    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.style = 0;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.path = new Path();
    }
}
