/*
 * Shows a bottom-anchored dialog with two wheels for picking an hour and a minute, and hands the
 * chosen item texts to a listener on confirm. The arguments set the title and both starting
 * indices. The hour index decides which minute list backs the minute wheel. Each finished hour
 * scroll swaps that list and resets the minute to its first item. The two index fields are the
 * shared state that confirm reads.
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

import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.Arrays;
import java.util.List;

import app.popup.WheelTextAdapter;

public class SettleTimeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle keys for the starting wheel indices; Bundle.getInt returns 0 for a missing key, so
     * that wheel then starts at its first item.
     */
    public static final String HOUR_SELECT_KEY = "hour_select";
    public static final String MINUTE_SELECT_KEY = "minute_select";

    public String title;
    /**
     * An index into the hour list, not an hour value; it changes only when an hour scroll finishes
     * and is read on confirm to fetch the item text.
     */
    public int hourSelect;
    /**
     * An index into whichever minute list is current; it goes back to 0 whenever the hour changes.
     */
    public int minuteSelect;
    public WheelTextAdapter hourAdapter;
    public WheelTextAdapter minuteAdapter;
    /**
     * Kept as a field so the hour scroll listener can swap its adapter and reset its position.
     */
    public WheelView minuteWheel;

    public OnTimeSelectedListener listener;

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectedListener {

        void onTimeSelected(String hour, String minute);
    }

    @Override
    public void onClick(View view) {
        // Cancel has no case here, so it only reaches dismiss; confirm with no listener also just
        // dismisses.
        switch (view.getId()) {
            case R.id.pop_window_confirm:
                if (listener != null) {
                    // Text is looked up by the stored index, so the result reflects the last
                    // finished scroll.
                    String hour = (String) hourAdapter.getItemText(hourSelect);
                    String minute = (String) minuteAdapter.getItemText(minuteSelect);
                    listener.onTimeSelected(hour, minute);
                }
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the adapters are built, because hourSelect decides which minute list is
        // used.
        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_settle_time, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.pop_window_title)).setText(title);

        WheelView hourWheel = (WheelView) view.findViewById(R.id.dialog_settle_time_hour);
        minuteWheel = (WheelView) view.findViewById(R.id.dialog_settle_time_minute);

        Resources resources = getResources();
        String[] hourStrings = resources.getStringArray(R.array.settle_hours);
        String[] minuteStrings = resources.getStringArray(R.array.minute);
        String[] minuteOneStrings = resources.getStringArray(R.array.minute_one);

        // These fixed-size lists are built once and reused by every adapter the hour scroll
        // listener creates later.
        final List<String> hourList = Arrays.asList(hourStrings);
        final List<String> minuteList = Arrays.asList(minuteStrings);
        final List<String> minuteOneList = Arrays.asList(minuteOneStrings);
        hourAdapter = new WheelTextAdapter(getActivity(), hourList);
        // the hour at index 12 uses the minute_one list instead of the full minute list
        if (hourSelect == 12) {
            minuteAdapter = new WheelTextAdapter(getActivity(), minuteOneList);
        } else {
            minuteAdapter = new WheelTextAdapter(getActivity(), minuteList);
        }
        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuteAdapter);

        hourWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Fires only after scrolling stops, so intermediate positions never swap the
                // minute list.
                hourSelect = wheel.getCurrentItem();
                try {
                    if (hourSelect == 12) {
                        minuteAdapter = new WheelTextAdapter(getActivity(), minuteOneList);
                        minuteWheel.setViewAdapter(minuteAdapter);
                    } else {
                        minuteAdapter = new WheelTextAdapter(getActivity(), minuteList);
                        minuteWheel.setViewAdapter(minuteAdapter);
                    }
                    // The old minute index may not fit the new list, so both the field and the
                    // wheel go back to the first item.
                    minuteSelect = 0;
                    minuteWheel.setCurrentItem(0);//选中后刷新默认0
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        minuteWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                minuteSelect = wheel.getCurrentItem();
            }
        });

        // Applies the starting indices after the adapters are attached; the minute index must be
        // valid for the list chosen above.
        hourWheel.setCurrentItem(hourSelect);
        minuteWheel.setCurrentItem(minuteSelect);

        // The window can be null, so the bottom slide animation is set only when it exists.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    /**
     * With no arguments the title stays null and both indices keep their current values, 0 on a
     * fresh instance.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            title = bundle.getString("title");
            hourSelect = bundle.getInt(HOUR_SELECT_KEY);
            minuteSelect = bundle.getInt(MINUTE_SELECT_KEY);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to full width, pins it to the bottom and gives it a white
        // background, matching the bottom animation.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }
}
