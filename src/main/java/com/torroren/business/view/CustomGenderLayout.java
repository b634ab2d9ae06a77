/*
 * Offers a two-choice gender picker from custom_gender_layout and draws the choice with selected
 * and unselected single-choice icons. The value is kept in gender: 1 goes with the male host and 0
 * with the female host. Clicks on either host set the value and redraw the icons. setGender lets
 * code store any int.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CustomGenderLayout extends AutoRelativeLayout implements View.OnClickListener {

    public ImageView maleIcon;
    public ImageView femaleIcon;
    /**
     * Starts at 1, the same value onClick sets for the male host.
     */
    public int gender = 1;

    public CustomGenderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_gender_layout, this, true);
        ((AutoLinearLayout) findViewById(R.id.custom_gender_male_host)).setOnClickListener(this);
        ((AutoLinearLayout) findViewById(R.id.custom_gender_female_host)).setOnClickListener(this);
        maleIcon = (ImageView) findViewById(R.id.custom_gender_iv_male);
        femaleIcon = (ImageView) findViewById(R.id.custom_gender_iv_female);
    }

    private void showMale() {
        maleIcon.setImageResource(R.mipmap.icon_single_selected);
        femaleIcon.setImageResource(R.mipmap.icon_single_un_selected);
    }

    private void showFemale() {
        maleIcon.setImageResource(R.mipmap.icon_single_un_selected);
        femaleIcon.setImageResource(R.mipmap.icon_single_selected);
    }

    private void showNone() {
        maleIcon.setImageResource(R.mipmap.icon_single_un_selected);
        femaleIcon.setImageResource(R.mipmap.icon_single_un_selected);
    }

    public int getGender() {
        return gender;
    }

    @Override
    public void onClick(View v) {

        // Only the two host containers have this listener, so these two cases cover every click it
        // receives.
        switch (v.getId()) {

            case R.id.custom_gender_male_host: {
                gender = 1;
                showMale();
            }
            break;
            case R.id.custom_gender_female_host: {
                gender = 0;
                showFemale();
            }
            break;
        }
    }

    /**
     * Stores the value without checking it. Anything other than 1 or 0, e.g. -1, shows both icons
     * unselected and is returned unchanged by getGender.
     */
    public void setGender(int gender) {
        this.gender = gender;
        if (gender == 1) {
            showMale();
        } else if (gender == 0) {
            showFemale();
        } else {
            showNone();
        }
    }
}
