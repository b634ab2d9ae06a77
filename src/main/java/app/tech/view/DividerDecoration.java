/*
 * Draws thin lines in the divider_line colour inside the children of a RecyclerView laid out three
 * per row. onDraw first paints a strip along the bottom of each child above the last row, then one
 * along every child's right edge; no offsets are set, so the lines take no layout space.
 */
package app.tech.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torroren.business.R;

import app.util.DensityUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * In pixels; the constructor replaces the initial 1 with 1dp.
     */
    public int dividerSize = 1;
    public Paint dividerPaint;

    public DividerDecoration(Context context) {
        this.dividerSize = DensityUtils.dpToPx(1);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(R.color.divider_line));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            int top = child.getTop();
            int bottom = child.getBottom();
            // Both edges move back by dividerSize, keeping the strip inside the child: right edge
            // 300, no margin and size 3 draw from 297 to 300.
            c.drawRect(left - dividerSize, top, right - dividerSize, bottom, dividerPaint);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        // every full row of three except the last row gets a bottom line
        int wrapCount = (childCount - 1) / 3;
        // E.g. 7 attached children give (7-1)/3 = 2, so children 0 to 5 get lines and child 6
        // none; 0 children give 0.
        for (int i = 0; i < wrapCount * 3; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            int left = child.getLeft();
            int right = child.getRight();
            // Same shift: bottom 200 with size 3 fills 197 to 200.
            c.drawRect(left, top - dividerSize, right, bottom - dividerSize, dividerPaint);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

}
