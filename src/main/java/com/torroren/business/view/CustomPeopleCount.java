/*
 * A booking-size picker with three fixed choices, 2, 3 and 5 people, each a text button with a
 * left icon. Choosing one first resets all three to the unselected icon and colour, then marks the
 * chosen button, stores the count and writes it into a label. A user click also reports the new
 * count to an optional listener, while setPeopleCount selects without reporting. showLabel
 * replaces the button row with the read-only label.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.ResourceUtils;

/**
 * description:员工预约弹窗-预约人数控件
 */
public class CustomPeopleCount extends AutoRelativeLayout implements View.OnClickListener {
    public TextView twoButton;
    public TextView threeButton;
    public TextView fiveButton;
    public TextView countLabel;
    public AutoLinearLayout hostLayout;

    //选中icon
    public Drawable selectedIcon;
    //未选中icon
    public Drawable unselectedIcon;
    /**
     * Starts at 2, but no button is marked and the label stays unwritten until a selection runs.
     */
    public int peopleCount = 2;

    public CustomPeopleCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_people_count, this, true);
        twoButton = (TextView) findViewById(R.id.custom_people_count_two);
        twoButton.setOnClickListener(this);
        threeButton = (TextView) findViewById(R.id.custom_people_count_three);
        threeButton.setOnClickListener(this);
        fiveButton = (TextView) findViewById(R.id.custom_people_count_five);
        fiveButton.setOnClickListener(this);
        countLabel = (TextView) findViewById(R.id.custom_people_count_label_value);
        hostLayout = (AutoLinearLayout) findViewById(R.id.custom_people_count_host);

        unselectedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_single_un_selected);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set once
        // here to the minimum size. Without this step the icons would have zero size.
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight());
        selectedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_single_selected);
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
    }

    /**
     * 选择2个人
     *
     */
    private void selectTwo() {
        // Resetting first means the chosen button ends up as the only highlighted one.
        resetButtons();

        twoButton.setCompoundDrawables(selectedIcon, null, null, null);
        twoButton.setTextColor(ResourceUtils.getColor(R.color.blue));
        peopleCount = 2;
        countLabel.setText("2人");
    }

    /**
     * 选择3个人
     *
     */
    private void selectThree() {
        resetButtons();

        threeButton.setCompoundDrawables(selectedIcon, null, null, null);
        threeButton.setTextColor(ResourceUtils.getColor(R.color.blue));
        peopleCount = 3;
        countLabel.setText("3人");
    }

    /**
     * 选择5个人
     *
     */
    private void selectFive() {
        resetButtons();

        fiveButton.setCompoundDrawables(selectedIcon, null, null, null);
        fiveButton.setTextColor(ResourceUtils.getColor(R.color.blue));
        peopleCount = 5;
        countLabel.setText("5人");
    }

    /**
     * 将所有按钮重置为未选中状态
     */
    private void resetButtons() {
        twoButton.setCompoundDrawables(unselectedIcon, null, null, null);
        twoButton.setTextColor(ResourceUtils.getColor(R.color.three_level));

        threeButton.setCompoundDrawables(unselectedIcon, null, null, null);
        threeButton.setTextColor(ResourceUtils.getColor(R.color.three_level));

        fiveButton.setCompoundDrawables(unselectedIcon, null, null, null);
        fiveButton.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    /**
     * 只显示标签（不可编辑状态）
     */
    public void showLabel() {
        hostLayout.setVisibility(GONE);
        countLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_people_count_five:
                selectFive();
                break;
            case R.id.custom_people_count_three:
                selectThree();
                break;
            case R.id.custom_people_count_two:
                selectTwo();
                break;
        }
        // Runs after every click on any of the three buttons, even when the count chosen is the
        // same as before.
        if (listener != null) {
            listener.onCountChanged(peopleCount);
        }
    }

    public interface OnPeopleCountListener {
        void onCountChanged(int peopleCount);
    }

    public OnPeopleCountListener listener;

    public void setOnPeopleCountListener(OnPeopleCountListener onPeopleCountListener) {
        this.listener = onPeopleCountListener;
    }

    public void setPeopleCount(int peopleCount) {
        // Any value other than 2, 3 or 5 is ignored and the previous selection stays. No listener
        // call is made on this path.
        switch (peopleCount) {
            case 2:
                selectTwo();
                break;
            case 3:
                selectThree();
                break;
            case 5:
                selectFive();
                break;
        }
    }
}
