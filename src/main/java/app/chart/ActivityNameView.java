/*
 * Compound view that inflates a layout holding a name text view and an icon, then shows an
 * activity name with or without that icon depending on a flag.
 */
package app.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoFrameLayout;

public class ActivityNameView extends AutoFrameLayout {
    public CustomTextView nameView;
    public ImageView specialIcon;

    public ActivityNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_activity_name_layout, this, true);
        nameView = (CustomTextView) findViewById(R.id.activity_name_name);
        specialIcon = (ImageView) findViewById(R.id.activity_name_special);
    }

    /**
     * Only a flag of exactly 1 shows the icon and pads the name. Any other value hides the icon
     * with GONE, so it takes no space, and shows the name unchanged.
     */
    public void setActivityName(String name, int activityOnlySalesman) {
        if (activityOnlySalesman == 1) {
            specialIcon.setVisibility(View.VISIBLE);
            // 前置空格为左侧的标识图标留出位置
            nameView.setFormattedText("               " + name);
        } else {
            specialIcon.setVisibility(View.GONE);
            nameView.setFormattedText(name);
        }

    }
}
