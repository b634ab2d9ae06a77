/*
 * Bottom-sheet time picker with an hour wheel and a minute wheel, whose labels come from the hours
 * and minute string arrays. The title and starting wheel indices are read from the arguments, and
 * each wheel's scroll-finished callback stores its current index. Confirm passes the label texts
 * at those indices to TimeSelectListener. Every click dismisses the dialog, whether or not a
 * listener was called.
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

public class ResetTimeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys for the starting indices into the hour and minute arrays, not clock values.
     */
    public static final String HOUR_SELECT_KEY = "hour_select";
    public static final String MINUTE_SELECT_KEY = "minute_select";

    public String title;
    /**
     * Wheel positions. They start at the argument values, which are 0 when a key is absent because
     * Bundle.getInt defaults to 0, and change only when a wheel finishes scrolling.
     */
    public int selectedHour, selectedMinute;
    public WheelTextAdapter hourAdapter, minuteAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_window_confirm:
                if (listener != null) {
                    // Turns the stored indices back into the labels the wheels display, so the
                    // listener receives text rather than positions.
                    String hourValue = (String) hourAdapter.getItemText(selectedHour);
                    String minuteValue = (String) minuteAdapter.getItemText(selectedMinute);
                    listener.onTimeSelected(hourValue, minuteValue);
                }
                break;
        }
        // Outside the switch, so cancel and confirm both close the dialog.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the wheels are set up, since setCurrentItem below uses the loaded
        // indices.
        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_settle_time, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.pop_window_title)).setText(title);
        WheelView hourView = (WheelView) view.findViewById(R.id.dialog_settle_time_hour);
        WheelView minuteView = (WheelView) view.findViewById(R.id.dialog_settle_time_minute);
        Resources resources = getResources();
        String[] hourArray = resources.getStringArray(R.array.hours);
        String[] minuteArray = resources.getStringArray(R.array.minute);
        List<String> hLists = Arrays.asList(hourArray);
        List<String> mLists = Arrays.asList(minuteArray);
        hourAdapter = new WheelTextAdapter(getActivity(), hLists);
        minuteAdapter = new WheelTextAdapter(getActivity(), mLists);
        hourView.setViewAdapter(hourAdapter);
        minuteView.setViewAdapter(minuteAdapter);
        hourView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only the end of a scroll updates the index, so the item where a fling stops is
                // what confirm reports.
                selectedHour = wheel.getCurrentItem();
            }
        });
        minuteView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                selectedMinute = wheel.getCurrentItem();
            }
        });
        // Shows the starting positions loaded from the arguments.
        hourView.setCurrentItem(selectedHour);
        minuteView.setCurrentItem(selectedMinute);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width and content height, pinned to the bottom on a white background.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            selectedHour = bundle.getInt(HOUR_SELECT_KEY);
            selectedMinute = bundle.getInt(MINUTE_SELECT_KEY);
        }
    }

    public TimeSelectListener listener;

    public void setOnTimeSelectedListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the hour and minute labels on confirm.
     */
    public interface TimeSelectListener {

        void onTimeSelected(String h, String m);
    }
}
