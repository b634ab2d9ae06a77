/*
 * Draws grid divider lines between RecyclerView items, either with the theme's list-divider
 * drawable or as solid rectangles filled with one colour. The constructor fixes the mode: the
 * Context constructor loads the drawable and sets mode 0, while the colour constructors build a
 * Paint and set mode 1. getItemOffsets reserves dividerSize pixels to the right of and below every
 * item. onDraw then paints, inside that space, a strip under each attached child and a strip
 * beside it.
 */
package excel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.torroren.business.view.excelview.ExcelLayoutManager;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Drawing mode read by onDraw: 0 draws the drawable, 1 fills rectangles with paint, and any
     * other value draws nothing. It does not choose a layout direction.
     */
    public int orientation;
    /**
     * Only the Context constructor sets this; the colour constructors leave it null, so mode 0
     * works only with an instance built from a Context.
     */
    public Drawable divider;
    /**
     * This array holds a single attribute, so index 0 of the TypedArray returned for it is the
     * theme's listDivider.
     */
    public static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };
    /**
     * Thickness in pixels, used for the item offsets and, in colour mode, for both dimensions of
     * each strip.
     */
    public int dividerSize;
    public Paint paint; // 使用颜色分割线

    /**
     * Reads listDivider from the context's theme and recycles the TypedArray at once, because
     * TypedArray instances are pooled and must not be kept.
     */
    public DividerDecoration(Context context) {
        orientation = 0;
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
        // The drawable's intrinsic width becomes the offset on both axes. For example, a divider 2
        // px wide reserves 2 px to the right of and 2 px below each item.
        dividerSize = divider.getIntrinsicWidth();
    }

    // 使用 color 颜色
    public DividerDecoration(String colorStr, int dividerSize){
        orientation = 1;
        if (paint==null){
            paint = new Paint();
        }
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a fixed set of colour names, and
        // throws IllegalArgumentException for anything else, so a bad string fails in this
        // constructor.
        paint.setColor(Color.parseColor(colorStr));
        this.dividerSize = dividerSize;
    }

    /**
     * Works like the string constructor but takes an already packed ARGB int, so no parsing step
     * can fail; dividerSize is in pixels.
     */
    public DividerDecoration(int colorInt, int dividerSize){
        orientation = 1;
        if (paint==null){
            paint = new Paint();
        }
        paint.setColor(colorInt);
        this.dividerSize = dividerSize;
    }

    private int getSpanCount2(RecyclerView recyclerView) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }  else if (layoutManager instanceof ExcelLayoutManager){
            spanCount = ((ExcelLayoutManager)layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof ExcelLayoutManager) {
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof ExcelLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

    // 颜色分割线绘制 垂直方向
    public void drawColorVertical(Canvas c, RecyclerView parent) {
        // Only the attached children are visited. Each one gets a strip that starts just past its
        // right margin and spans its full height, including vertical margins. For example, a child
        // with right 100, top 0 and bottom 50, no margins and dividerSize 2, fills (100, 0, 102,
        // 50).
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    // 颜色分割线绘制 水平方向
    public void drawColorHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The strip below the child is widened by dividerSize to the right, so it also fills
            // the corner square where it meets the vertical strip. The same child gives (0, 50,
            // 102, 52), which closes the corner at 100..102 by 50..52.
            final int right = child.getRight() + params.rightMargin + dividerSize;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    // 图片分割线绘制 垂直方向
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            // Same geometry as the colour version, but the strip width comes from the drawable's
            // intrinsic width. The single drawable is re-bounded for each child before it draws.
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    // 图片分割线绘制 水平方向
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + dividerSize;
            final int top = child.getBottom() + params.bottomMargin;
            // The width is extended by dividerSize, as in colour mode, while the height comes from
            // the drawable's intrinsic height.
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Every item reserves dividerSize on its right and bottom edges, whatever its position,
        // and nothing on the left or top. So the last row and column also get trailing space; with
        // dividerSize 2 the result is (0, 0, 2, 2).
        outRect.set(0, 0, dividerSize, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the children draw, so the strips sit underneath the item views, in
        // the gaps opened by getItemOffsets.
        switch (orientation){
            case 0:
                drawHorizontal(c, parent);
                drawVertical(c, parent);
                break;
            case 1:
                drawColorHorizontal(c, parent);
                drawColorVertical(c,parent);
                break;
        }

    }
}
