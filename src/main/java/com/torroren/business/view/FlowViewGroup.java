/*
 * Places children left to right and wraps to a new line when the next child, margins included,
 * would pass the right padding edge. onMeasure and onLayout apply the same wrapping: the first
 * finds the widest line and sums the line heights, and the second assigns positions line by line.
 * Children marked GONE take no space in either pass. generateLayoutParams supplies the
 * MarginLayoutParams that both passes cast to.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowViewGroup extends ViewGroup {

	public FlowViewGroup(Context context) {
		this(context, null);
	}

	public FlowViewGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 测量子控件, 确定控件的宽、高
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 获取父容器建议的宽、高, 及测量模式mode
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int measuredWidth = 0, measuredHeight = 0;

		// 当前行的宽度和高度
		int lineWidth = 0, lineHeight = 0;

		// 子控件在容器中占的实际空间(含margin) 的宽和高
		int realWidth, realHeight;

		// 有多少个子控件
		int childCount = this.getChildCount();
		// 遍历所有子控件
		View childView;
		for (int i = 0; i < childCount; i++) {

			childView = this.getChildAt(i);
			// 跳过Gone类型View
			if (View.GONE == childView.getVisibility()) {
				continue;
			}

			// 测量子控件
			this.measureChild(childView, widthMeasureSpec, heightMeasureSpec);

			// measureChild does not subtract margins from the space offered to the child, so
			// margins are counted only here.
			MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
			realWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			realHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

			// 判断是否 需要另起一行
			if (lineWidth + realWidth > widthSize - this.getPaddingLeft() - this.getPaddingRight()) {
				// 获取每一行中的最大宽度值
				measuredWidth = Math.max(measuredWidth, lineWidth);
				// 累加之前行的高度值, 得到 总高
				measuredHeight += lineHeight;

				// If the very first visible child is too wide, lineHeight is still 0, so no empty
				// line is counted before it.
				lineWidth = realWidth;
				lineHeight = realHeight;

			} else { // 不另起新行
				// 取本行中最高的子控件高度
				lineHeight = Math.max(lineHeight, realHeight);
				// 累加子控件宽度
				lineWidth += realWidth;
			}
		}

		// 累加最后一行
		measuredWidth = Math.max(measuredWidth, lineWidth);
		// The last line is never closed inside the loop, so it is added here. With no visible
		// children, both sizes end up as padding only, and results under AT_MOST are not limited
		// to the offered size.
		measuredHeight += lineHeight;

		// 精确模式取父容器给定的大小, 否则取子控件累计的大小
		setMeasuredDimension(modeWidth != MeasureSpec.EXACTLY ? measuredWidth
				+ this.getPaddingLeft() + this.getPaddingRight() : widthSize, modeHeight != MeasureSpec.EXACTLY ? measuredHeight
				+ this.getPaddingTop() + this.getPaddingBottom() : heightSize);
	}

	// 摆放子控件
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// 可摆放子控件的右边界
		int parentContentWidth = getWidth() - getPaddingRight();

		// 每行的起始横坐标
		int lineStart = getPaddingLeft() + 0;
		// 当前行的顶部纵坐标
		int lineTop = getPaddingTop() + 0;
		// 当前行最高子控件的高度(含margin), 换行时累加
		int lastChildHeight = 0;
		// 当前行内下一个子控件的起始横坐标
		int cursorX = lineStart;

		int childCount = this.getChildCount();
		View childView;

		for (int i = 0; i < childCount; i++) {

			childView = this.getChildAt(i);
			// 跳过不需要显示的控件
			if (View.GONE == childView.getVisibility()) {
				continue;
			}

			int childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

			int realWidth = lp.leftMargin + childWidth + lp.rightMargin;
			int realHeight = lp.topMargin + childHeight + lp.bottomMargin;

			int cl;
			int ct;
			int cr;
			int cb;
			// 超出右边界, 换行
			if (cursorX + realWidth > parentContentWidth) {
				// The new line starts below the tallest child of the previous line, margins included.
				lineTop += lastChildHeight;
				lastChildHeight = 0;
				// A wrapped child starts at the left padding. It still counts toward the new
				// line's height, because lastChildHeight is updated after placement. For a first
				// child, lastChildHeight is 0, so lineTop stays at the top padding.
				cl = lineStart + lp.leftMargin;
				ct = lineTop + lp.topMargin;
				cr = cl + childWidth;
				cb = ct + childHeight;
				cursorX = lineStart + realWidth;
			} else {
				cl = cursorX + lp.leftMargin;
				ct = lineTop + lp.topMargin;
				cr = cl + childWidth;
				cb = ct + childHeight;
				cursorX += realWidth;
			}

			// 指定控件区域坐标
			childView.layout(cl, ct, cr, cb);
			lastChildHeight = Math.max(lastChildHeight, realHeight);
		}

	}

	// 子控件使用带margin的LayoutParams
	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Children inflated from XML get MarginLayoutParams here, which the casts in onMeasure and
		// onLayout require.
		return new ViewGroup.MarginLayoutParams(this.getContext(), attrs);
	}

}
