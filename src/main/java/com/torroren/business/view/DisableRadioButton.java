/*
 * Gives a disabled radio button a toast on press. The message comes from setDisabledMessage, or a
 * default text when none or an empty one is set. The event is then passed to RadioButton
 * unchanged.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioButton;

import app.util.ToastUtil;

public class DisableRadioButton extends RadioButton {

	String disabledMessage;
	Context context;

	public DisableRadioButton(Context context) {
		super(context);
		this.context = context;
	}

	public DisableRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public DisableRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Checking only ACTION_DOWN keeps it to one toast per press, instead of one per move or
		// release event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!this.isEnabled()) {
				if (this.disabledMessage != null && !disabledMessage.equals(""))
					ToastUtil.showTextIn(context, disabledMessage);
				else
					ToastUtil.showTextIn(context, "按钮不可用");
			}
		}
		return super.onTouchEvent(event);
	}

	public void setDisabledMessage(String disabledMessage) {
		this.disabledMessage = disabledMessage;
	}

}
