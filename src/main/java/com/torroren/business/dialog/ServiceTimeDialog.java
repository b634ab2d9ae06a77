/*
 * Shows a bottom dialog with four wheels that pick a start hour and minute and an end hour and
 * minute, using string-array resources. The title and starting positions come from the arguments.
 * Each wheel's scroll listener stores its position in the matching int field, and confirm reads
 * the four strings back through the adapters. If start equals end, confirm shows a toast and keeps
 * the dialog open; otherwise the listener gets the four strings and the dialog closes.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.popup.WheelTextAdapter;
import app.util.ToastUtil;
import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.Arrays;
import java.util.List;

/**
 * 项目相关时间设置对话框
 */
public class ServiceTimeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These keys hold wheel positions in the hour and minute arrays, not clock values. The title
     * uses the separate "title" key.
     */
    public static final String START_HOUR_SELECT = "start_hour_select";
    public static final String START_MINUTE_SELECT = "start_minute_select";
    public static final String END_HOUR_SELECT = "end_hour_select";
    public static final String END_MINUTE_SELECT = "end_minute_select";

    public OnTimeSelectedListener listener;
    public String title;
    public WheelTextAdapter startHourAdapter;
    public WheelTextAdapter startMinuteAdapter;
    public WheelTextAdapter endHourAdapter;
    public WheelTextAdapter endMinuteAdapter;

    /**
     * Positions default to 0 when the key is missing, because Bundle.getInt returns 0 in that
     * case.
     */
    public int startHour;        // 开始小时选中位置
    public int startMinute;      // 开始分钟选中位置
    public int endHour;          // 结束小时选中位置
    public int endMinute;        // 结束分钟选中位置

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_service_time, null);

        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.pop_window_title)).setText(title);

        WheelView startHourWheel = (WheelView) view.findViewById(R.id.dialog_service_time_start_hour);
        WheelView startMinuteWheel = (WheelView) view.findViewById(R.id.dialog_service_time_start_minute);
        WheelView endHourWheel = (WheelView) view.findViewById(R.id.dialog_service_time_end_hour);
        WheelView endMinuteWheel = (WheelView) view.findViewById(R.id.dialog_service_time_end_minute);

        Resources resources = getResources();
        // Both hour wheels share one list and both minute wheels share the other, but each wheel
        // gets its own adapter.
        String[] hours = resources.getStringArray(R.array.hours);
        String[] minutes = resources.getStringArray(R.array.minute);
        List<String> hoursList = Arrays.asList(hours);
        List<String> minutesList = Arrays.asList(minutes);

        startHourAdapter = new WheelTextAdapter(getActivity(), hoursList);
        endHourAdapter = new WheelTextAdapter(getActivity(), hoursList);
        startMinuteAdapter = new WheelTextAdapter(getActivity(), minutesList);
        endMinuteAdapter = new WheelTextAdapter(getActivity(), minutesList);

        startHourWheel.setViewAdapter(startHourAdapter);
        endHourWheel.setViewAdapter(endHourAdapter);
        startMinuteWheel.setViewAdapter(startMinuteAdapter);
        endMinuteWheel.setViewAdapter(endMinuteAdapter);

        // Positions are saved only when scrolling finishes, which is why confirm reads these
        // fields and not the wheels.
        startHourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                startHour = wheel.getCurrentItem();
            }
        });

        endHourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                endHour = wheel.getCurrentItem();
            }
        });

        startMinuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                startMinute = wheel.getCurrentItem();
            }
        });

        endMinuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                endMinute = wheel.getCurrentItem();
            }
        });

        // Puts each wheel at the position given in the arguments, or at 0 when none was given.
        startHourWheel.setCurrentItem(startHour);
        startMinuteWheel.setCurrentItem(startMinute);
        endHourWheel.setCurrentItem(endHour);
        endMinuteWheel.setCurrentItem(endMinute);

        Window dialogWindow = getDialog().getWindow();

        if (dialogWindow != null)
            dialogWindow.setWindowAnimations(R.style.dialog_bottom_anim);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();

        if (dialogWindow != null) {

            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawableResource(R.color.white);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.pop_window_confirm:                     // 确定

                if (listener != null) {

                    // Each text is found by the position saved from its wheel, so it always
                    // matches what the wheel last settled on.
                    String startHour = (String) startHourAdapter.getItemText(this.startHour);
                    String startMinute = (String) startMinuteAdapter.getItemText(this.startMinute);
                    String endHour = (String) endHourAdapter.getItemText(this.endHour);
                    String endMinute = (String) endMinuteAdapter.getItemText(this.endMinute);

                    // Only equality is checked. Example: if the start is "10" and "30" and the end
                    // is also "10" and "30", both sides are "1030" and the choice is rejected. An
                    // end earlier than the start still passes.
                    if ((startHour + startMinute).equals((endHour + endMinute))) {

                        ToastUtil.showText("开始时间和结束时间不能相同");
                        // Returning here skips dismiss, so the dialog stays open for the user to
                        // fix the time.
                        return;
                    }

                    listener.onTimeSelected(startHour, startMinute, endHour, endMinute);
                }
                break;
        }

        // Reached by cancel, by a successful confirm, and by confirm when no listener is set.
        dismiss();
    }

    // 初始化参数
    private void loadArguments() {

        // With no arguments, the title stays null and all four positions stay 0.
        Bundle bundle = getArguments();

        if (bundle != null) {

            title = bundle.getString("title");
            startHour = bundle.getInt(START_HOUR_SELECT);
            startMinute = bundle.getInt(START_MINUTE_SELECT);
            endHour = bundle.getInt(END_HOUR_SELECT);
            endMinute = bundle.getInt(END_MINUTE_SELECT);
        }
    }

    public void setListener(OnTimeSelectedListener listener) {

        this.listener = listener;
    }

    public interface OnTimeSelectedListener {

        void onTimeSelected(String startHour, String startMinute, String endHour, String endMinute);
    }
}
