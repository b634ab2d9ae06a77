package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * A row of card kinds (充值卡, 计次卡, 折扣卡, 期限卡 in the layout's order) of which one is
 * chosen: tapping a kind selects it, clears the others and reports its index.
 */
public class CardTypeGroupLayout extends AutoLinearLayout implements View.OnClickListener {

    public int selectedIndex = -1;
    public OnTypeSelectedListener listener;

    public interface OnTypeSelectedListener {
        void onTypeSelected(int mode);
    }

    public CardTypeGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int index = indexOfChild(v);
        if (index < 0) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onTypeSelected(index);
        }
    }
}
