/*
 * Same decoration as DividerDecoration with one difference: every visible child gets a line, the
 * last one included, so the strip reserved under the final row is filled too. getItemOffsets gives
 * each item a strip of dividerSize pixels (0.5dp converted) below it in a vertical list, or to its
 * right in a horizontal one. onDraw paints those strips with an anti-aliased fill of the divider
 * color. Each line spans the parent's width (or height) minus its padding.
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

public class FullDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * 列表布局方向
     */
    public int orientation = LinearLayoutManager.VERTICAL;

    /**
     * 分割线大小
     */
    public int dividerSize = 1;

    /**
     * 绘制分割线的画笔
     */
    public Paint paint;

    public FullDividerDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL);
    }

    public FullDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Orientations other than VERTICAL and HORIZONTAL throw IllegalArgumentException, so no
        // instance is ever built with another value.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        //转换正确的Size
        dividerSize = DensityUtil.dp2px(0.5F);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.divider_line));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves space on the bottom (or right) side only, and does so for every item.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制竖直方向的分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();//画笔起始的x坐标
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();//画笔结束点x坐标
        final int childSize = parent.getChildCount();
        // n visible children give n lines. Each line runs from below the child's bottom margin down
        // dividerSize pixels.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Decoration insets sit outside the margins, so starting at bottom + bottomMargin puts
            // the line inside the reserved strip.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            // 分割线画在每个子项的底部
            canvas.drawRect(left, top, right, top + dividerSize, paint);//画分割线
        }
    }

    /**
     * 绘制水平方向的分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();//画笔起始的y坐标
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();//画笔结束的y坐标
        final int childSize = parent.getChildCount();
        // Like the vertical loop, one line per visible child: 3 children give 3 lines, the last at
        // the third child's right edge plus its margin.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            //获得RecyclerView该View的LayoutParams
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;//画笔起始的x坐标
            final int right = left + dividerSize;//画笔结束点x坐标
            canvas.drawRect(left, top, right, bottom, paint);//画分割线
        }
    }
}
