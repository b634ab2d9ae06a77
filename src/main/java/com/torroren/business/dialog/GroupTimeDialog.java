/*
 * Shows a bottom-anchored dialog with four wheels for picking a start and end time, as two-digit
 * hours and half-hour minutes. loadArguments fills the business-hours window, the initial hours,
 * the initial minute indices and the full-day flag from the arguments bundle. onCreateView uses
 * those fields to build one shared hour list and two minute lists, binds each list to a wheel, and
 * rebuilds a minute list whenever its hour wheel stops. Scroll listeners keep the four index
 * fields current. On confirm, onClick reads the text at those indices, checks it, and hands the
 * four strings to the TimeSelectListener set through setListener.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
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

import java.util.ArrayList;
import java.util.List;

import app.popup.WheelTextAdapter;

import app.util.BusinessLogger;
import app.util.FormatUtils;
import app.util.ToastUtil;

public class GroupTimeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys read by loadArguments; the caller puts them in the arguments bundle before the
     * dialog is shown, and the title uses the literal key "title" instead.
     */
    public static final String KEY_SERVICE_START_MINUTE = "service_start_minute";
    public static final String KEY_SERVICE_END_HOUR = "service_end_hour";
    public static final String KEY_SERVICE_END_MINUTE = "service_end_minute";
    public static final String KEY_IS_FULL_DAY = "is_full_day";
    public static final String KEY_START_HOUR_SELECT = "start_hour_select";
    public static final String KEY_START_MINUTE_SELECT = "start_minute_select";
    public static final String KEY_END_HOUR_SELECT = "end_hour_select";
    public static final String KEY_END_MINUTE_SELECT = "end_minute_select";
    public static final String KEY_SERVICE_START_HOUR = "service_start_hour";
    public String title;
    /**
     * Hour-of-day values from the arguments, not wheel positions; onCreateView converts them to
     * positions in hourList.
     */
    public int selectedStartHour, selectedEndHour;
    /**
     * Positions within the current adapters; the scroll listeners update them and onClick reads
     * them, so each must stay inside its list's size.
     */
    public int startHourIndex, startMinuteIndex, endHourIndex, endMinuteIndex;
    public int serviceStartHour, serviceStartMinute, serviceEndHour, serviceEndMinute;

    public TimeSelectListener listener;
    public WheelTextAdapter startHourAdapter, startMinuteAdapter, endHourAdapter, endMinuteAdapter;
    /**
     * hourList backs both hour adapters, so the start and end wheels always offer the same hours.
     */
    public List<String> hourList, startMinuteList, endMinuteList;
    public boolean fullDay;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_window_confirm:
                if (listener != null) {
                    // Each wheel yields a two-digit string, so joining hour and minute gives a
                    // fixed-width key such as "09" + "30" = "0930".
                    String startHour = (String) startHourAdapter.getItemText(startHourIndex);
                    String startMinute = (String) startMinuteAdapter.getItemText(startMinuteIndex);
                    String endHour = (String) endHourAdapter.getItemText(endHourIndex);
                    String endMinute = (String) endMinuteAdapter.getItemText(endMinuteIndex);
                    String startTime = startHour + startMinute;
                    String endTime = endHour + endMinute;
                    // Outside full-day mode, equal keys are rejected. For example, start 18:00 and
                    // end 18:00 both give "1800", so a toast is shown and the early return keeps
                    // the dialog open.
                    if (!fullDay && startTime.equals(endTime)) {
                        ToastUtil.showText("开始时间和结束时间不能相同");
                        return;
                    }
                    listener.onTimeSelected(startHour, startMinute, endHour, endMinute);
                }
                break;
            default:
                break;
        }
        // Reached by cancel, by a valid confirm, and by confirm when no listener is set; only the
        // equal-times return skips it.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because every list below is built from the fields it loads.
        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_service_time, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);

        TextView textView = (TextView) view.findViewById(R.id.pop_window_title);
        textView.setText(title);
        WheelView startHourView = (WheelView) view.findViewById(R.id.dialog_service_time_start_hour);
        WheelView startMinuteView = (WheelView) view.findViewById(R.id.dialog_service_time_start_minute);
        WheelView endHourView = (WheelView) view.findViewById(R.id.dialog_service_time_end_hour);
        WheelView endMinuteView = (WheelView) view.findViewById(R.id.dialog_service_time_end_minute);

        //      开始时间小时list 处理
        hourList = new ArrayList<>();
        // Builds the hours. Full day gives 00 to 23. A window of 9 to 18 gives 09 to 18, which is
        // ten entries. A window that wraps past midnight, such as 22 to 2, lists the early hours
        // first: 00, 01, 02, 22, 23.
        if (fullDay) {
            for (int i = 0; i < 24; i++) hourList.add(FormatUtils.twoDigit(i));
        } else {
            if (serviceStartHour <= serviceEndHour) {
                for (int i = serviceStartHour; i <= serviceEndHour; i++)
                    hourList.add(FormatUtils.twoDigit(i));
            } else {
                // 营业时间跨过零点
                for (int i = 0; i <= serviceEndHour; i++) hourList.add(FormatUtils.twoDigit(i));
                for (int i = serviceStartHour; i < 24; i++) hourList.add(FormatUtils.twoDigit(i));
            }
        }


        // Turns the selected hours into wheel positions. If a selected hour is not in the list,
        // its index keeps its current value, which is 0 on a fresh instance.
        for (int i = 0; i < hourList.size(); i++) {
            if (selectedStartHour == FormatUtils.parseIntOrZero(hourList.get(i))) startHourIndex = i;
            if (selectedEndHour == FormatUtils.parseIntOrZero(hourList.get(i))) endHourIndex = i;
        }
//        手动设置第一次显示分钟list 当前
        startMinuteList = new ArrayList<>();
        if (fullDay) {
            startMinuteList.add("00");
            startMinuteList.add("30");
        } else {
            // At the service start hour, a start at :30 only allows "30". At the service end hour,
            // only "00" is allowed as a start. Wherever the list has a single entry, the index is
            // forced to 0 so the index from the bundle cannot point past it.
            if (selectedStartHour == serviceStartHour) {
                if (serviceStartMinute == 30) {
                    startMinuteIndex = 0;
                    startMinuteList.add("30");
                } else {
                    startMinuteList.add("00");
                    startMinuteList.add("30");
                }
            } else if (selectedStartHour == serviceEndHour) {
                startMinuteIndex = 0;
                startMinuteList.add("00");

            } else {
                startMinuteList.add("00");
                startMinuteList.add("30");
            }
        }


        //      结束时间分钟列表
        endMinuteList = new ArrayList<>();
//        分钟字符列表 处理
        BusinessLogger.logDebug(" eHour:" + selectedEndHour + "   seHour:" + serviceEndHour + "  " + serviceEndMinute);
        if (fullDay) {
            endMinuteList.add("00");
            endMinuteList.add("30");
        } else {
            // These rules mirror the start side. At the service end hour, "30" is offered only
            // when service ends at :30. At the service start hour, only "30" is offered, so the
            // end cannot fall on the opening hour at :00.
            if (selectedEndHour == serviceEndHour) {
                if (serviceEndMinute == 30) {
                    endMinuteList.add("00");
                    endMinuteList.add("30");
                } else {
                    endMinuteIndex = 0;
                    endMinuteList.add("00");
                }
            } else if (selectedEndHour == serviceStartHour) {
                endMinuteIndex = 0;
                endMinuteList.add("30");
            } else {
                endMinuteList.add("00");
                endMinuteList.add("30");
            }
        }

        // Adapters are created after all lists are filled, so each wheel shows its complete
        // initial options.
        startHourAdapter = new WheelTextAdapter(getActivity(), hourList);
        endHourAdapter = new WheelTextAdapter(getActivity(), hourList);

        startMinuteAdapter = new WheelTextAdapter(getActivity(), startMinuteList);
        endMinuteAdapter = new WheelTextAdapter(getActivity(), endMinuteList);

        startHourView.setViewAdapter(startHourAdapter);
        endHourView.setViewAdapter(endHourAdapter);

        startMinuteView.setViewAdapter(startMinuteAdapter);
        endMinuteView.setViewAdapter(endMinuteAdapter);

        startHourView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.torroren.business.view.wheelview.WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(com.torroren.business.view.wheelview.WheelView wheel) {
                // When the start-hour wheel stops, the minute list is rebuilt from the hour now
                // selected, using the same rules as the first build. For example, with service
                // 09:30 to 18:00, scrolling to 09 leaves only "30" and scrolling to 18 leaves only
                // "00".
                startHourIndex = wheel.getCurrentItem();

                int hour = FormatUtils.parseIntOrZero(hourList.get(startHourIndex));
                startMinuteList.clear();
                if (!fullDay && hour == serviceStartHour) {
                    if (serviceStartMinute == 30) {
                        startMinuteList.add("30");
                    } else {
                        startMinuteList.add("00");
                        startMinuteList.add("30");
                    }
                } else if (!fullDay && hour == serviceEndHour) {
                    startMinuteList.add("00");
                } else {
                    startMinuteList.add("00");
                    startMinuteList.add("30");
                }

                // A new adapter is built around the refilled list, and the minute index is reset
                // to 0 so the stored index and the wheel both point to the first valid entry. Any
                // exception is printed and ignored.
                try {
                    startMinuteAdapter = new WheelTextAdapter(getActivity(), startMinuteList);
                    startMinuteIndex = 0;
                    startMinuteView.setViewAdapter(startMinuteAdapter);
                    startMinuteView.setCurrentItem(startMinuteIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        endHourView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.torroren.business.view.wheelview.WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(com.torroren.business.view.wheelview.WheelView wheel) {
                // Same rebuild for the end side. With service 09:30 to 18:00, scrolling to 18
                // offers only "00" and scrolling to 09 offers only "30".
                endHourIndex = wheel.getCurrentItem();
                int hour = FormatUtils.parseIntOrZero(hourList.get(endHourIndex));
                endMinuteList.clear();
                if (!fullDay && hour == serviceEndHour) {
                    if (serviceEndMinute == 30) {
                        endMinuteList.add("00");
                        endMinuteList.add("30");
                    } else {
                        endMinuteList.add("00");
                    }
                } else if (!fullDay && hour == serviceStartHour) {
                    endMinuteList.add("30");
                } else {
                    endMinuteList.add("00");
                    endMinuteList.add("30");
                }

                try {
                    endMinuteAdapter = new WheelTextAdapter(getActivity(), endMinuteList);
                    endMinuteIndex = 0;
                    endMinuteView.setViewAdapter(endMinuteAdapter);
                    endMinuteView.setCurrentItem(endMinuteIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        startMinuteView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.torroren.business.view.wheelview.WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(com.torroren.business.view.wheelview.WheelView wheel) {
                // Minute wheels only record their position; the option lists depend on the hours
                // alone.
                startMinuteIndex = wheel.getCurrentItem();
            }
        });

        endMinuteView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.torroren.business.view.wheelview.WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(com.torroren.business.view.wheelview.WheelView wheel) {
                endMinuteIndex = wheel.getCurrentItem();
            }
        });
        // Initial positions are applied only after every adapter is set, so each index refers to
        // the list its wheel now shows.
        startHourView.setCurrentItem(startHourIndex);
        startMinuteView.setCurrentItem(startMinuteIndex);
        endHourView.setCurrentItem(endHourIndex);
        endMinuteView.setCurrentItem(endMinuteIndex);
        //      动画
        Window window = getDialog().getWindow();
        if (window != null) {
            // The bottom slide animation style is applied while the view is created.
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }


    @Override
    public void onStart() {
        // super.onStart() shows the dialog. The window settings that follow then make it full
        // width, as tall as its content, pinned to the bottom, with a white background.
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }


    /**
     * If there are no arguments, every field keeps its default. A missing key reads as 0 or false,
     * so with no hours given, service start and end are both hour 0.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            startMinuteIndex = bundle.getInt(KEY_START_MINUTE_SELECT);
            endMinuteIndex = bundle.getInt(KEY_END_MINUTE_SELECT);
            selectedStartHour = bundle.getInt(KEY_START_HOUR_SELECT);
            selectedEndHour = bundle.getInt(KEY_END_HOUR_SELECT);
            serviceStartHour = bundle.getInt(KEY_SERVICE_START_HOUR);
            serviceStartMinute = bundle.getInt(KEY_SERVICE_START_MINUTE);
            serviceEndHour = bundle.getInt(KEY_SERVICE_END_HOUR);
            serviceEndMinute = bundle.getInt(KEY_SERVICE_END_MINUTE);
            fullDay = bundle.getBoolean(KEY_IS_FULL_DAY);
        }
    }

    /**
     * Must be called before the user confirms; with no listener set, confirm just closes the
     * dialog.
     */
    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the two-digit strings shown on the wheels, such as "09" and "30", not numbers.
     */
    public interface TimeSelectListener {
        void onTimeSelected(String startHour, String startMinute, String endHour, String endMinute);
    }

}
