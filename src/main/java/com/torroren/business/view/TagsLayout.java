/*
 * Lays children out left to right and wraps onto a new line when the next child would overflow the
 * width inside the padding, with set gaps between children and between lines. onMeasure computes
 * each visible child's rectangle, stores it as that child's tag and sums the lines into this
 * view's size. onLayout only places children at those stored rectangles, so it needs a measure
 * pass to have run first, and any tag a child already carried is replaced.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;

public class TagsLayout extends ViewGroup {
    /**
     * Both gaps are read as pixel sizes from the styled attributes at index 0 and 1, and default
     * to 0.
     */
    public int horizontalSpacing;
    public int verticalSpacing;

    /**
     * Rectangle of one child relative to this layout, with padding included.
     */
    public class ChildBounds {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public ChildBounds(int l, int t, int r, int b) {
            this.left = l;
            this.top = t;
            this.right = r;
            this.bottom = b;
        }
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagsLayout);
        if (ta != null) {
            this.horizontalSpacing = ta.getDimensionPixelSize(0, 0);
            this.verticalSpacing = ta.getDimensionPixelSize(1, 0);
            ta.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Gone children take no space, while invisible ones still do.
            if (view.getVisibility() != View.GONE) {
                // bounds were computed and stored as the tag in onMeasure
                ChildBounds bounds = (ChildBounds) view.getTag();
                view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int count = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineWidth = 0;
        int lineHeight = 0;
        int measureWidth = 0;
        int measureHeight = 0;
        // lineWidth and lineHeight cover the current line; each child adds its width plus a
        // trailing horizontal gap, and its height plus the vertical gap. measureHeight is the
        // height of all finished lines. Example: 200 px available, gap 10 and three children 80 px
        // wide. The first takes 0 to 80 (line width 90), the second takes 90 to 170 (180), and the
        // third would make 270, so it starts a new line at 0.
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                view.getLayoutParams();
                int childW = view.getMeasuredWidth();
                int childW2 = this.horizontalSpacing + childW;
                int childH = view.getMeasuredHeight();
                int childH2 = this.verticalSpacing + childH;
                int nextLineWidth = lineWidth + childW2;
                // The child's trailing gap counts in the fit test, so a child can wrap even when
                // its own width would still fit.
                if (nextLineWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                    // the child does not fit: start a new line
                    measureWidth = Math.max(measureWidth, Math.max(lineWidth, childW2));
                    // When the very first child is too wide, lineHeight is still 0, so that child
                    // stays on the first line.
                    measureHeight += lineHeight;
                    // The right edge subtracts the gap again, so the stored width equals the
                    // child's measured width.
                    view.setTag(new ChildBounds(left, top + measureHeight, childW2 + left - this.horizontalSpacing, measureHeight + view.getMeasuredHeight() + top));
                    lineHeight = childH2;
                    lineWidth = childW2;
                } else {
                    view.setTag(new ChildBounds(lineWidth + left, top + measureHeight, nextLineWidth - this.horizontalSpacing + left, measureHeight + view.getMeasuredHeight() + top));
                    lineHeight = Math.max(lineHeight, childH2);
                    lineWidth = nextLineWidth;
                }
            }
        }
        // Width is the widest line, each line still carrying its last trailing gap, plus padding.
        // Height adds the open last line to the finished ones.
        int realWidth = Math.max(measureWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        int realHeight = measureHeight + lineHeight + (getPaddingTop() + getPaddingBottom());
        // An exact spec overrides the wrapped size.
        if (modeWidth == MeasureSpec.EXACTLY) {
            realWidth = sizeWidth;
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            realHeight = sizeHeight;
        }
        setMeasuredDimension(realWidth, realHeight);
    }
}
