/*
 * Lets the user pick a participant count from four options, 3 to 6, drawn as radio-style text
 * views with a check icon. A selection starts either from a tap through onClick or from
 * setPersonCount, and both run the same select method for that value. Each select method first
 * clears all four options through resetSelection, then marks its own option blue with the selected
 * icon, stores personCount and writes the matching text to labelValueView. showValueLabel replaces
 * the option row with that text when the value only needs to be displayed.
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
 * Description: 摇号参与人数
 */
public class CustomLotteryCount extends AutoRelativeLayout implements View.OnClickListener {

    public TextView threeView;
    public TextView fourView;
    public TextView fiveView;
    public TextView sixView;

    public TextView labelValueView;
    public AutoLinearLayout hostLayout;

    // 默认3人
    public int personCount = 3;

    public Drawable selectedIcon;
    public Drawable unselectedIcon;

    public CustomLotteryCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_lottery_count, this, true);

        threeView = (TextView) findViewById(R.id.custom_lottery_count_three);
        threeView.setOnClickListener(this);
        fourView = (TextView) findViewById(R.id.custom_lottery_count_four);
        fourView.setOnClickListener(this);
        fiveView = (TextView) findViewById(R.id.custom_lottery_count_five);
        fiveView.setOnClickListener(this);
        sixView = (TextView) findViewById(R.id.custom_lottery_count_six);
        sixView.setOnClickListener(this);

        labelValueView = (TextView) findViewById(R.id.custom_lottery_count_label_value);
        hostLayout = (AutoLinearLayout) findViewById(R.id.custom_lottery_count_host);

        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set here to
        // the minimum size; without a size the icons would not show.
        unselectedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_single_un_selected);
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight());

        selectedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_single_selected);
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
    }

    /**
     * Every select method follows the same order: reset all options, mark this one, then update
     * personCount and the label, so exactly one option stays highlighted.
     */
    private void selectFive() {
        resetSelection();

        fiveView.setCompoundDrawables(selectedIcon, null, null, null);
        fiveView.setTextColor(ResourceUtils.getColor(R.color.blue));

        personCount = 5;
        labelValueView.setText("5人");
    }

    private void selectFour() {
        resetSelection();

        fourView.setCompoundDrawables(selectedIcon, null, null, null);
        fourView.setTextColor(ResourceUtils.getColor(R.color.blue));

        personCount = 4;
        labelValueView.setText("4人");
    }

    private void selectSix() {
        resetSelection();

        sixView.setCompoundDrawables(selectedIcon, null, null, null);
        sixView.setTextColor(ResourceUtils.getColor(R.color.blue));

        personCount = 6;
        labelValueView.setText("6人");
    }

    private void selectThree() {
        resetSelection();

        threeView.setCompoundDrawables(selectedIcon, null, null, null);
        threeView.setTextColor(ResourceUtils.getColor(R.color.blue));

        personCount = 3;
        labelValueView.setText("3人");
    }

    /**
     * Puts every option back to the unselected icon and the three_level colour; the select methods
     * rely on this to clear the previous choice.
     */
    private void resetSelection() {
        threeView.setCompoundDrawables(unselectedIcon, null, null, null);
        threeView.setTextColor(ResourceUtils.getColor(R.color.three_level));

        fourView.setCompoundDrawables(unselectedIcon, null, null, null);
        fourView.setTextColor(ResourceUtils.getColor(R.color.three_level));

        fiveView.setCompoundDrawables(unselectedIcon, null, null, null);
        fiveView.setTextColor(ResourceUtils.getColor(R.color.three_level));

        sixView.setCompoundDrawables(unselectedIcon, null, null, null);
        sixView.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    /**
     * Returns the last chosen value, or 3 if nothing has been chosen yet.
     */
    public int getPersonCount() {
        return personCount;
    }

    /**
     * Hides the option row and shows the label text written by the last selection.
     */
    public void showValueLabel() {
        hostLayout.setVisibility(GONE);
        labelValueView.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_lottery_count_five:
                selectFive();

                break;
            case R.id.custom_lottery_count_four:
                selectFour();

                break;
            case R.id.custom_lottery_count_six:
                selectSix();

                break;
            case R.id.custom_lottery_count_three:
                selectThree();

                break;
            default:
                break;
        }
    }

    /**
     * Only 3, 4, 5 and 6 have a case. Any other value, for example 7, falls to default and leaves
     * personCount and the display unchanged.
     */
    public void setPersonCount(int personCount) {
        switch (personCount) {
            case 3:
                selectThree();

                break;
            case 4:
                selectFour();

                break;
            case 5:
                selectFive();

                break;
            case 6:
                selectSix();

                break;
            default:
                break;
        }
    }
}
