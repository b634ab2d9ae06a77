/*
 * Shows a bottom-anchored dialog with five wheels for year, month, day, hour and minute,
 * preselected from the arguments bundle, and reports the chosen strings to a
 * DateTimeSelectListener on confirm. onCreateView reads the arguments, gives each wheel a
 * WheelTextAdapter, and sizes the day list at 28, 29, 30 or 31 entries from the month and year.
 * Each wheel's scroll listener saves its settled position in an index field. The year and month
 * listeners also replace the day adapter when the month length changes, while hour and minute stay
 * independent of the date wheels. onClick maps the saved indices back to text through the current
 * adapters.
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
import android.view.WindowManager;
import android.widget.TextView;

import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.popup.WheelTextAdapter;

import app.util.FormatUtils;

/**
 * The caller supplies arguments and a listener, then shows the fragment. Without a listener,
 * confirm only closes the dialog.
 */
public class DateTimeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Public keys so callers can put hour and minute into the arguments under the names
     * readArguments expects.
     */
    public static final String HOUR_KEY = "hour_select";
    public static final String MINUTE_KEY = "minute_select";

    /**
     * These strings are read from the arguments and then replaced with the selected wheel text on
     * confirm.
     */
    public String title, year, month, day, hour, minute;

    /**
     * These are the wheel positions recorded when scrolling settles; confirm reads them rather
     * than querying the wheels.
     */
    public int yearIndex, monthIndex, dayIndex, hourIndex, minuteIndex;
    /**
     * Holds the current day list, which is swapped by the year and month listeners whenever its
     * length must change.
     */
    public List<String> days;
    /**
     * A field rather than a local so the listeners can replace its adapter.
     */
    public WheelView dayWheel;
    /**
     * dayAdapter changes at runtime; the other four adapters are fixed once created.
     */
    public WheelTextAdapter yearAdapter, monthAdapter, dayAdapter, hourAdapter, minuteAdapter;
    public DateTimeSelectListener listener;

    @Override
    public void onClick(View v) {
        // Both buttons dismiss: confirm falls through into default with no break, and cancel is
        // handled by no case.
        switch (v.getId()) {
            case R.id.pop_window_confirm:
                if (listener != null) {
                    year = (String) yearAdapter.getItemText(yearIndex);
                    month = (String) monthAdapter.getItemText(monthIndex);
                    day = (String) dayAdapter.getItemText(dayIndex);
                    hour = (String) hourAdapter.getItemText(hourIndex);
                    minute = (String) minuteAdapter.getItemText(minuteIndex);
                    listener.onDateTimeSelected(year, month, day, hour, minute);
                }
            default:
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must precede building the day list, which depends on the month and year arguments.
        readArguments();
        // Requested before the view is returned, so the dialog window has no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_date_time, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.pop_window_title)).setText(title);

        final WheelView yearWheel = (WheelView) view.findViewById(R.id.dialog_date_time_year);
        final WheelView monthWheel = (WheelView) view.findViewById(R.id.dialog_date_time_month);
        dayWheel = (WheelView) view.findViewById(R.id.dialog_date_time_day);

        WheelView hourWheel = (WheelView) view.findViewById(R.id.dialog_date_time_hour);
        WheelView minuteWheel = (WheelView) view.findViewById(R.id.dialog_date_time_minute);

        final Resources resources = getResources();
        String[] months = resources.getStringArray(R.array.months);
        String[] hours = resources.getStringArray(R.array.hours);
        String[] minutes = resources.getStringArray(R.array.minute);
        // The year wheel covers three entries: the previous year, the current year and the next
        // year.
        int y = Calendar.getInstance().get(Calendar.YEAR);
        List<String> yearsList = new ArrayList<>();
        for (int i = y - 1; i <= y + 1; i++) {
            yearsList.add(i + "");
            // 从去年开始,到明年结束
        }
        List<String> monthsList = Arrays.asList(months);
        List<String> hoursList = Arrays.asList(hours);
        List<String> minutesList = Arrays.asList(minutes);



        // The month decides the day count. 1, 3, 5, 7, 8, 10 and 12 give 31 entries. 2 gives 29
        // when FormatUtils.isLeapYear(year) holds, otherwise 28. Every other parsed value, such as
        // 6, gives 30.
        int daysMax = FormatUtils.parseIntOrZero(month);
        if (daysMax == 1 || daysMax == 3 || daysMax == 5 || daysMax == 7 ||
                daysMax == 8 || daysMax == 10 || daysMax == 12) {
            days = Arrays.asList(resources.getStringArray(R.array.days_31));
        } else {
            if (daysMax == 2) {
                if (FormatUtils.isLeapYear(year)) {
                    days = Arrays.asList(resources.getStringArray(R.array.days_29));
                } else {
                    days = Arrays.asList(resources.getStringArray(R.array.days_28));
                }
            } else {
                days = Arrays.asList(resources.getStringArray(R.array.days_30));
            }
        }


        yearAdapter = new WheelTextAdapter(getActivity(), yearsList);
        monthAdapter = new WheelTextAdapter(getActivity(), monthsList);
        dayAdapter = new WheelTextAdapter(getActivity(), days);
        hourAdapter = new WheelTextAdapter(getActivity(), hoursList);
        minuteAdapter = new WheelTextAdapter(getActivity(), minutesList);

        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuteAdapter);

        // Each index comes from indexOf on the argument text and is -1 when that text is not found
        // in its list.
        yearIndex = yearsList.indexOf(year);
        monthIndex = monthsList.indexOf(month);
        dayIndex = days.indexOf(day);
        hourIndex = hoursList.indexOf(hour);
        minuteIndex = minutesList.indexOf(minute);

        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex);
        hourWheel.setCurrentItem(hourIndex);
        minuteWheel.setCurrentItem(minuteIndex);


        // Only February depends on the year, so this listener acts only when the current month
        // parses to 2.
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                yearIndex = wheel.getCurrentItem();
                String m = (String) yearAdapter.getItemText(yearIndex);
                //如果月份为2,就更新数据
                int daysMax = FormatUtils.parseIntOrZero((String) monthAdapter.getItemText(monthIndex));
                if (daysMax == 2) {
                    if (FormatUtils.isLeapYear(m)) {
                        // When the list already has the right length, the adapter is kept, so the
                        // wheel position is left undisturbed.
                        if (dayAdapter.items.size() != 29) {
                            days = Arrays.asList(resources.getStringArray(R.array.days_29));
                            dayAdapter = new WheelTextAdapter(getActivity(), days);
                            dayWheel.setViewAdapter(dayAdapter);
                            // A 29-entry list ends at position 28, so any larger index resets to
                            // the first day instead of pointing past the end.
                            if (dayIndex > 28) {
                                dayWheel.setCurrentItem(0);
                                dayIndex = 0;
                            } else {
                                dayWheel.setCurrentItem(dayIndex);
                            }
                        }
                    } else {
                        if (dayAdapter.items.size() != 28) {
                            days = Arrays.asList(resources.getStringArray(R.array.days_28));
                            dayAdapter = new WheelTextAdapter(getActivity(), days);
                            dayWheel.setViewAdapter(dayAdapter);
                            // Example: the 29th (index 28) in a leap February moved to a common
                            // year gives 28 > 27, so the day becomes index 0.
                            if (dayIndex > 27) {
                                dayWheel.setCurrentItem(0);
                                dayIndex = 0;
                            } else {
                                dayWheel.setCurrentItem(dayIndex);
                            }
                        }
                    }
                }
            }
        });

        // Rebuilds the day list for the new month, using the year at the stored yearIndex to
        // decide February's length.
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                monthIndex = wheel.getCurrentItem();
                String m = (String) yearAdapter.getItemText(yearIndex);
                //如果月份变化,就按该月天数更新数据
                int daysMax = FormatUtils.parseIntOrZero((String) monthAdapter.getItemText(monthIndex));
                if (daysMax == 1 || daysMax == 3 || daysMax == 5 || daysMax == 7 || daysMax == 8 || daysMax == 10 || daysMax == 12) {
                    // Growing to 31 entries needs no range check, because every index from a
                    // shorter list still fits.
                    if (dayAdapter.items.size() != 31) {
                        days = Arrays.asList(resources.getStringArray(R.array.days_31));
                        dayAdapter = new WheelTextAdapter(getActivity(), days);
                        dayWheel.setViewAdapter(dayAdapter);
                        dayWheel.setCurrentItem(dayIndex);
                    }
                } else if (daysMax == 2) {
                    if (FormatUtils.isLeapYear(m)) {
                        if (dayAdapter.items.size() != 29) {
                            days = Arrays.asList(resources.getStringArray(R.array.days_29));
                            dayAdapter = new WheelTextAdapter(getActivity(), days);
                            dayWheel.setViewAdapter(dayAdapter);
                            // Example: the 31st (index 30) moved into a leap February exceeds 28,
                            // so the day resets to index 0.
                            if (dayIndex > 28) {
                                dayWheel.setCurrentItem(0);
                                dayIndex = 0;
                            } else {
                                dayWheel.setCurrentItem(dayIndex);
                            }
                        }
                    } else {
                        if (dayAdapter.items.size() != 28) {
                            days = Arrays.asList(resources.getStringArray(R.array.days_28));
                            dayAdapter = new WheelTextAdapter(getActivity(), days);
                            dayWheel.setViewAdapter(dayAdapter);
                            if (dayIndex > 27) {
                                dayWheel.setCurrentItem(0);
                                dayIndex = 0;
                            } else {
                                dayWheel.setCurrentItem(dayIndex);
                            }
                        }
                    }
                } else {
                    if (dayAdapter.items.size() != 30) {
                        days = Arrays.asList(resources.getStringArray(R.array.days_30));
                        dayAdapter = new WheelTextAdapter(getActivity(), days);
                        dayWheel.setViewAdapter(dayAdapter);
                        // Example: index 30 carried into a 30-day month exceeds the last position
                        // 29, so the selection falls back to index 0.
                        if (dayIndex > 29) {
                            dayWheel.setCurrentItem(0);
                            dayIndex = 0;
                        } else {
                            dayWheel.setCurrentItem(dayIndex);
                        }
                    }
                }
            }

        });

        // These last three listeners only record positions; day, hour and minute never reshape
        // other wheels.
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                dayIndex = wheel.getCurrentItem();
            }
        });
        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                hourIndex = wheel.getCurrentItem();
            }
        });
        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                minuteIndex = wheel.getCurrentItem();
            }
        });
        // Only the enter and exit animation is set here; the window layout waits for onStart.
        Window window = getDialog().getWindow();
        if (window != null)
            window.setWindowAnimations(R.style.dialog_bottom_anim);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied after super.onStart has shown the dialog, so the window takes the full width and
        // stays at the bottom with a white background.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    /**
     * With no arguments bundle, every field keeps its previous value. The year, month and day keys
     * are literal strings, while hour and minute use the public constants.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            year = bundle.getString("year_select");
            month = bundle.getString("month_select");
            day = bundle.getString("day_select");
            hour = bundle.getString(HOUR_KEY);
            minute = bundle.getString(MINUTE_KEY);
        }
    }

    /**
     * The listener is read only when confirm is clicked, so it can be set any time before then.
     */
    public void setListener(DateTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives all five selections as the text shown on the wheels, not as numbers.
     */
    public interface DateTimeSelectListener {
        void onDateTimeSelected(String year, String month, String day, String hour, String minute);
    }
}
