/*
 * Helper over a title bar layout. It finds the left icon, the title and the right text by fixed
 * IDs, plus a right icon and a second right text when built from an Activity. Its setters return
 * this so calls can be chained. setLeftIcon and setRightText also show or hide their views, and
 * the click setters check visibility, so call setLeftIcon or setRightText before the matching
 * click setter.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

public class TitleBar {
    public ImageView leftIcon;
    public TextView titleView;
    public TextView rightView;

    public ImageView rightIcon;
    public TextView rightView2;

    /**
     * Finds only three views; rightIcon and rightView2 stay null with this constructor.
     */
    public TitleBar(View titleBarView) {
        leftIcon = (ImageView) titleBarView.findViewById(R.id.bar_left);
        titleView = (TextView) titleBarView.findViewById(R.id.bar_title);
        rightView = (TextView) titleBarView.findViewById(R.id.bar_right);
    }

    public TitleBar(Activity activity){
        leftIcon = (ImageView) activity.findViewById(R.id.bar_left);
        titleView = (TextView) activity.findViewById(R.id.bar_title);
        rightView = (TextView) activity.findViewById(R.id.bar_right);

        rightIcon = (ImageView) activity.findViewById(R.id.bar_right_pic);
        rightView2 = (TextView) activity.findViewById(R.id.bar_right2);
    }

    public TextView getRightView() {
        return rightView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TitleBar setLeftClickListener(View.OnClickListener onClickListener) {
        // A hidden icon gets no listener, and showing it later does not add one.
        if (leftIcon.getVisibility() == View.VISIBLE) {
            leftIcon.setOnClickListener(onClickListener);
        }
        return this;
    }

    public TitleBar setRightClickListener(View.OnClickListener onClickListener) {
        if (rightView.getVisibility() == View.VISIBLE) {
            rightView.setOnClickListener(onClickListener);
        }
        return this;
    }

    public TitleBar setLeftIcon(int resId) {
        // A resId of 0 or less hides the icon, and setImageResource(0) also clears its image.
        leftIcon.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        leftIcon.setImageResource(resId);
        return this;
    }

    public TitleBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitleColor(Context context, int colorResId) {
        // Takes a color resource ID, not a color value, and resolves it through the given Context.
        titleView.setTextColor(context.getResources().getColor(colorResId));
        return this;
    }

    public TitleBar setRightText(String title) {

        // Null or empty text hides the view, so a later setRightClickListener attaches nothing.
        rightView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        rightView.setText(title);
        return this;
    }

    public TitleBar setRightTextColor(Context context, int colorResId) {
        rightView.setTextColor(context.getResources().getColor(colorResId));
        return this;
    }
}
