/*
 * Shows a bottom-anchored dialog with a wheel of DateItem names and reports the chosen index.
 * onCreateView first reads the arguments (title, item list, start index), then builds the view,
 * giving the wheel a WheelItemAdapter that reads the shared dateItems field, and moves the wheel
 * to the start index. onStart then stretches the window to full width at the bottom of the screen.
 * Confirm passes the wheel's current index to the listener set through setPositionListener; every
 * click, confirm or cancel, dismisses the dialog.
 */
package com.torroren.business.manager.report.daily.ui;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.wheel.AbstractWheelAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.DateItem;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;

public class ListDateDialog extends DialogFragment implements View.OnClickListener{

    public WheelView wheelView;

    /**
     * Not part of the arguments; the caller sets it through setPositionListener, and while it is
     * null confirm only dismisses.
     */
    public PositionListener listener;
    public String title;
    public ArrayList<DateItem> dateItems;
    public int selectedPosition;

    /**
     * Argument keys; the title is read under the literal key "title" rather than a constant.
     */
    public static final String LIST_KEY = "list";
    public static final String SELECTED_POSITION_KEY = "selectedPosition";

    public interface PositionListener{
        /**
         * 选择的日期
         * @param position 索引位置
         */
        void onPositionSelected(int position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the adapter and setCurrentItem below, which read dateItems and
        // selectedPosition.
        readArguments();
        //自定义样式时，一定要先调用requestWindowFeature
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v=View.inflate(getActivity(), R.layout.dialog_list_date,null);
        v.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        v.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.pop_window_title)).setText(title);
        wheelView = (WheelView) v.findViewById(R.id.wv_list);
        wheelView.setViewAdapter(new WheelItemAdapter(getActivity()));
        // With no position argument the bundle yields 0, so the wheel starts at the first item.
        wheelView.setCurrentItem(selectedPosition);
        Window window = getDialog().getWindow();
        if (window != null){
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null){
            //设置宽度全屏，高度自适应内容，否则DialogFragment设置的view不能撑满全屏
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);  //设置窗口内容显示在底部
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    @Override
    public void onClick(View view) {
        // Only confirm reports a value; cancel falls through to the dismiss call below.
        switch (view.getId()){
            case R.id.pop_window_confirm:
                // With no list there is nothing to choose, so no callback is made; the value sent
                // is an index into the caller's list, not the DateItem itself.
                if (listener != null && dateItems != null){
                    listener.onPositionSelected(wheelView.getCurrentItem());
                }
                break;
        }
        dismiss();
    }

    /**
     * Without arguments the fields keep their defaults: null title, null list and position 0.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null){
            title = bundle.getString("title");
            this.selectedPosition = bundle.getInt(SELECTED_POSITION_KEY);
            dateItems = (ArrayList<DateItem>) bundle.getSerializable(LIST_KEY);
            // Only negative values are clamped, e.g. -1 becomes 0; the upper end is left to the
            // wheel.
            this.selectedPosition = this.selectedPosition < 0 ? 0 : this.selectedPosition;
        }
    }

    public void setPositionListener(PositionListener listener){
        this.listener = listener;
    }


    public class WheelItemAdapter extends AbstractWheelAdapter {


        public WheelItemAdapter(Context context) {
            super(context, R.layout.wheel_number, R.id.tv_number);
        }

        @Override
        public int getItemsCount() {
            // A null list counts as zero items.
            return dateItems == null ? 0 : dateItems.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            // The index is the wheel position, the same number later passed to onPositionSelected.
            return dateItems.get(index).getName();
        }
    }
}
