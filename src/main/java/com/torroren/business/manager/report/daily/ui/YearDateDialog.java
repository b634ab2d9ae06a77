/*
 * Shows a bottom-anchored dialog with a WheelDatePicker and reports the picked date. onCreateView
 * reads the title, date type, year range and starting DateTime from the arguments, then builds the
 * picker on the inflated view from those values. onStart makes the window full width at the bottom
 * of the screen. Confirm passes picker.getSelectedTime() to the listener set through
 * setDateSelectListener, and every click dismisses the dialog.
 */
package com.torroren.business.manager.report.daily.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.wheel.WheelDatePicker;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;

public class YearDateDialog extends DialogFragment implements View.OnClickListener{


    /**
     * Set by the caller rather than from the arguments; while it is null, confirm only dismisses.
     */
    public DateSelectListener listener;
    public String title;
    public WheelDatePicker picker;

    /**
     * 最小年份
     */
    public int minYear;

    /**
     * 最大年份
     */
    public int maxYear;

    /**
     * 日期类型
     */
    public int dateType;

    /**
     * 当前日期
     */
    public DateTime dateTime;

    /**
     * Argument keys read by readArguments; the title uses the literal key "title".
     */
    public static final String DATE_TIME_KEY = "dateTime";
    public static final String DATE_TYPE_KEY = "dateType";
    public static final String MAX_YEAR_KEY = "maxYear";
    public static final String MIN_YEAR_KEY = "minYear";


    /**
     * The date arrives as Object, so the receiver casts it to whatever the picker's
     * getSelectedTime returns.
     */
    public interface DateSelectListener{
        /**
         * 选择的日期
         * @param date 选择的日期
         */
        void onDateSelected(Object date);
    }

    /**
     * Without a bundle the year bounds and date type stay 0 and dateTime stays null, and these go
     * unchanged into the picker.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null){
            title = bundle.getString("title");
            minYear = bundle.getInt(MIN_YEAR_KEY);
            maxYear = bundle.getInt(MAX_YEAR_KEY);
            dateType = bundle.getInt(DATE_TYPE_KEY);
            dateTime = (DateTime) bundle.getSerializable(DATE_TIME_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must precede the picker construction below, which takes the fields this fills.
        readArguments();
        //自定义样式时，一定要先调用requestWindowFeature
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v=View.inflate(getActivity(), R.layout.dialog_daily_date,null);
        v.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        v.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.pop_window_title)).setText(title);
        // The picker works on the inflated view and is read again in onClick, so it has to be
        // created here before any click.
        picker = new WheelDatePicker(v,dateType,minYear,maxYear,dateTime);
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
        switch (view.getId()){
            case R.id.pop_window_confirm:
                // Only confirm reports a date; cancel falls through to dismiss.
                if (listener != null){
                    listener.onDateSelected(picker.getSelectedTime());
                }
                break;
        }
        dismiss();
    }

    public void setDateSelectListener(DateSelectListener listener){
        this.listener = listener;
    }
}
