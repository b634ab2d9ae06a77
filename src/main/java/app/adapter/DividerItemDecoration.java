/*
 * RecyclerView decoration that draws a thin line of the divider_line colour after each item, below
 * it in a vertical list and to its right in a horizontal one. getItemOffsets reserves dividerSize
 * pixels on that side of every item, and onDraw paints a rectangle into exactly that gap, so the
 * two must use the same orientation and size.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torroren.business.R;

import app.util.DensityUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * Both defaults are overwritten by the constructor: orientation by its argument and
     * dividerSize by 0.5dp converted to pixels.
     */
    public int orientation = LinearLayoutManager.VERTICAL;
    public int dividerSize = 1;
    public Paint dividerPaint;

    public DividerItemDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL);
    }

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Any value other than VERTICAL or HORIZONTAL is rejected with IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        dividerSize = DensityUtil.dpToPx(0.5f);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(R.color.divider_line));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last included, gets the extra space, so a divider also follows the
            // final row.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints before the item views, so the dividers sit beneath the items and show only
        // in the reserved gaps.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin; for a child whose bottom is
            // 200 with a margin of 4 and dividerSize 2, it covers 204 to 206 across the parent's
            // padded width.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's right margin and spans the parent's height
            // inside its top and bottom padding.
            final int right = child.getRight() + params.rightMargin;
            canvas.drawRect(right, top, right + dividerSize, bottom, dividerPaint);
        }
    }

}
