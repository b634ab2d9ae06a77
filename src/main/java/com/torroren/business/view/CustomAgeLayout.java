/*
 * Small badge that shows a sex icon and an age text, tinting both and choosing the background by
 * the sex code passed to setSexAndAge.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomAgeLayout extends AutoLinearLayout {

    public ImageView sexIcon;
    public TextView ageText;

    public CustomAgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_age_layout, this, true);
        sexIcon = findViewById(R.id.custom_age_sex);
        ageText = findViewById(R.id.custom_age_age);
    }

    public void setSexAndAge(int sex, String age) {
        // An empty age label from FormatUtils.ageText hides the age text entirely.
        String ageLabel = FormatUtils.ageText(age);
        ageText.setVisibility("".equals(ageLabel) ? View.GONE : View.VISIBLE);
        ageText.setText(ageLabel);
        // A sex other than 0 or 1 hides the icon, and because neither branch below runs, the text
        // color and background stay as an earlier call left them.
        sexIcon.setVisibility(sex == 0 || sex == 1 ? View.VISIBLE : View.GONE);
        if (sex == 0) {
            // 女
            sexIcon.setImageResource(R.mipmap.icon_female1);
            // The same color tints both the icon and the age text so the badge reads as one color.
            sexIcon.setColorFilter(ResourceUtils.getColor(R.color.sex_pink));
            ageText.setTextColor(ResourceUtils.getColor(R.color.sex_pink));
            // 外层背景
            setBackgroundResource(R.drawable.shape_round_sex_age_female);
        } else if (sex == 1) {
            // 男
            sexIcon.setImageResource(R.mipmap.icon_male1);
            sexIcon.setColorFilter(ResourceUtils.getColor(R.color.sex_blue));
            ageText.setTextColor(ResourceUtils.getColor(R.color.sex_blue));
            // 外层背景
            setBackgroundResource(R.drawable.shape_round_sex_age_male);
        }
    }

}
