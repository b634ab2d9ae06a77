/*
 * A compound view showing a label and two independent check rows, where each tap on a row flips
 * that row's own flag and redraws its icon. State lives in firstChecked and secondChecked. It can
 * be read or written as two booleans, or as a packed int in which the first row counts 1 and the
 * second counts 2. The setters and the click handler redraw icons through updateFirstImage and
 * updateSecondImage, so writing the public flags directly leaves the icons stale until one of
 * those runs. No listener is told about changes.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CustomTwoCheckBox extends AutoRelativeLayout implements View.OnClickListener {

    public ImageView firstImage, secondImage;
    public AutoLinearLayout firstHost, secondHost;
    public boolean firstChecked, secondChecked;

    public CustomTwoCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_two_check_box, this, true);
        firstImage = findViewById(R.id.custom_two_check_box_iv_first);
        secondImage = findViewById(R.id.custom_two_check_box_iv_second);
        firstHost = findViewById(R.id.custom_two_check_first_host);
        firstHost.setOnClickListener(this);
        secondHost = findViewById(R.id.custom_two_check_second_host);
        secondHost.setOnClickListener(this);
        // Indices are positions in the CustomTwoCheckBox styleable: 1 feeds the label, and 0 and 2
        // feed the two option texts.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTwoCheckBox);
        if (array != null) {
            CustomTextView label = findViewById(R.id.custom_two_check_box_label);
            CustomTextView first = findViewById(R.id.custom_two_check_box_tv_first);
            CustomTextView second = findViewById(R.id.custom_two_check_box_tv_second);
            label.setFormattedText(array.getString(1));
            first.setFormattedText(array.getString(0));
            second.setFormattedText(array.getString(2));

            array.recycle();
        }
    }

    /**
     * Maps the flag to the selected or unselected multi-choice icon; the second row uses the same
     * pair of images.
     */
    private void updateFirstImage() {
        if (firstChecked) {
            firstImage.setImageResource(R.mipmap.icon_multi_selected);
        } else {
            firstImage.setImageResource(R.mipmap.icon_multi_un_selected);
        }
    }

    private void updateSecondImage() {
        if (secondChecked) {
            secondImage.setImageResource(R.mipmap.icon_multi_selected);
        } else {
            secondImage.setImageResource(R.mipmap.icon_multi_un_selected);
        }
    }

    public boolean isFirstChecked() {
        return firstChecked;
    }

    // 0: none, 1: first only, 2: second only, 3: both
    public void setState(int state) {
        // Values outside 0 to 3 leave both flags untouched, but the icons are still redrawn from
        // whatever flags are current.
        switch (state) {
            case 0:
                firstChecked = false;
                secondChecked = false;
                break;
            case 1:
                firstChecked = true;
                secondChecked = false;
                break;
            case 2:
                firstChecked = false;
                secondChecked = true;
                break;
            case 3:
                firstChecked = true;
                secondChecked = true;
                break;
        }
        updateFirstImage();
        updateSecondImage();
    }

    public boolean isSecondChecked() {
        return secondChecked;
    }

    public int getState() {
        int result = 0;
        // Sums the first row as 1 and the second as 2, e.g. first off and second on gives 2; with
        // neither checked the result stays 0, matching setState's coding.
        if (firstChecked && !secondChecked) result = 1;
        if (!firstChecked && secondChecked) result = 2;
        if (firstChecked && secondChecked) result = 3;
        return result;
    }

    /**
     * Only blocks taps; setState and setChecked still change the flags and icons, and nothing in
     * this class makes the rows clickable again.
     */
    public void disableHosts() {
        firstHost.setClickable(false);
        secondHost.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        // Each host flips just its own flag, so a tap on one box never changes the other.
        switch (v.getId()) {
            case R.id.custom_two_check_first_host:
                firstChecked = !firstChecked;
                updateFirstImage();
                break;
            case R.id.custom_two_check_second_host:
                secondChecked = !secondChecked;
                updateSecondImage();
                break;
        }
    }

    public void setChecked(boolean first, boolean second) {
        firstChecked = first;
        secondChecked = second;
        updateFirstImage();
        updateSecondImage();
    }

}
