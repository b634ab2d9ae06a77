/*
 * Shrinks its text one pixel per draw until the text, measured as a single line, is no wider than
 * 1.9 times the available width, so it can fit on about two lines. resetTextSize restores the size
 * read at construction.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 对于默认字体的左右压缩放大问题,文本两行显示 自适应显示框
 */
public class MyDoubleLineTextView extends TextView {
	
	/**
	 * Both constructors overwrite this with the inflated text size in pixels.
	 */
	private float currentTextSize = 20; // 当前字体大小
	private float originalTextSize = 0; // 原始字体大小
	
	public MyDoubleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentTextSize = getTextSize();
        originalTextSize = currentTextSize;
    }

	public MyDoubleLineTextView(Context context) {
        super(context);
        currentTextSize = getTextSize();
        originalTextSize = currentTextSize;
    }
	
	/*恢复初始大小*/
	public void resetTextSize(){
		// Sizes are handled in pixels, matching getTextSize.
		currentTextSize = originalTextSize;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
	}

    @Override
	protected void onDraw(Canvas canvas) {
		Paint paint = getPaint();
        String str = getText().toString();
        // 如果按照当前字体大小计算出来的两行文字宽度大于有效宽度,则说明需要调整字体的大小
        if (getAvailableWidth() > 0 && paint.measureText(str) /1.9f > getAvailableWidth()) {
        	currentTextSize = currentTextSize - 1;
        	setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        	
        } else {
        	super.onDraw(canvas);
        }
    }
    
    /*计算有效宽度：控件宽度-左右内边距*/
    private int getAvailableWidth() {
    	return getWidth() - getPaddingLeft()- getPaddingRight();
    }
}
