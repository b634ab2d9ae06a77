/*
 * Shows a bottom-anchored dialog with year, month and day wheels, preselected from the arguments
 * bundle, and hands the chosen strings to a DateSelectListener on confirm. onCreateView reads the
 * arguments, builds one WheelTextAdapter per wheel, and picks a 28-, 29-, 30- or 31-entry day list
 * from the month and year. The scroll listeners store each wheel's settled position in the index
 * fields. The year and month listeners also swap in a new day adapter when the month length
 * changes. onClick turns the stored indices back into text through the current adapters, so
 * indices and adapters must stay in step.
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
 * setListener must be called before the user presses confirm, otherwise the selection is dropped
 * silently.
 */
public class DateDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The date strings are filled by readArguments and then overwritten with the chosen text when
     * confirm is pressed with a listener set.
     */
    public String title, year, month, day;
    /**
     * These are the positions last reported by the scroll listeners; confirm reads them instead of
     * querying the wheels.
     */
    public int yearIndex, monthIndex, dayIndex;
    /**
     * Holds the current day list, which is replaced whenever the month, or the year while in
     * February, changes its length.
     */
    public List<String> days;
    /**
     * Kept as a field because the year and month listeners replace its adapter.
     */
    public WheelView dayWheel;
    /**
     * dayAdapter is reassigned by the listeners, so confirm always reads from the list the day
     * wheel is currently showing.
     */
    public WheelTextAdapter yearAdapter, monthAdapter, dayAdapter;
    public DateSelectListener listener;

    @Override
    public void onClick(View v) {
        // Every click ends in dismiss: the confirm case has no break and falls into default, and
        // cancel matches no case at all.
        switch (v.getId()) {
            case R.id.pop_window_confirm:
                if (listener != null) {
                    year = (String) yearAdapter.getItemText(yearIndex);
                    month = (String) monthAdapter.getItemText(monthIndex);
                    day = (String) dayAdapter.getItemText(dayIndex);
                    listener.onDateSelected(year, month, day);
                }
            default:
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // This must run first, because the day list built below depends on the month and year from
        // the arguments.
        readArguments();
        // Requested while the view is being created, before it is attached to the dialog, so the
        // dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_date, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.pop_window_title)).setText(title);

        final WheelView yearWheel = (WheelView) view.findViewById(R.id.dialog_date_year);
        final WheelView monthWheel = (WheelView) view.findViewById(R.id.dialog_date_month);
        dayWheel = (WheelView) view.findViewById(R.id.dialog_date_day);

        final Resources resources = getResources();
        String[] months = resources.getStringArray(R.array.months);
        // The year wheel holds three entries: the year before the current one, the current year
        // and the year after.
        int y = Calendar.getInstance().get(Calendar.YEAR);
        List<String> yearsList = new ArrayList<>();
        for (int i = y - 1; i <= y + 1; i++) {
            yearsList.add(i + "");
            // 从去年开始,到明年结束
        }
        List<String> monthsList = Arrays.asList(months);


        // The month number picks the day list. 1, 3, 5, 7, 8, 10 and 12 give 31 entries. 2 gives
        // 29 or 28, depending on FormatUtils.isLeapYear(year). Any other value from
        // parseIntOrZero, such as 4, gives 30.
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


        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);

        // indexOf returns -1 when the argument text is absent from its list, for example a year
        // outside the three-year span or a missing argument.
        yearIndex = yearsList.indexOf(year);
        monthIndex = monthsList.indexOf(month);
        dayIndex = days.indexOf(day);

        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex);

        // The year only affects February, so this listener rebuilds the day list only when the
        // current month parses to 2.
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
                        // The size check skips the rebuild when the list already has the right
                        // length, which keeps the wheel where it is.
                        if (dayAdapter.items.size() != 29) {
                            days = Arrays.asList(resources.getStringArray(R.array.days_29));
                            dayAdapter = new WheelTextAdapter(getActivity(), days);
                            dayWheel.setViewAdapter(dayAdapter);
                            // Position 28 is the last of 29 entries, so a larger index would point
                            // past the end and the day resets to the first entry.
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
                            // Example: a leap-year February with index 28 (the 29th) moved to a
                            // common year gives 28 > 27, so the day resets to index 0.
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

        // Rebuilds the day list for the newly settled month, reading the year at the stored
        // yearIndex to decide February's length.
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
                    // No range check is needed here, because any index from a shorter list still
                    // fits in 31 entries.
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
                        // Example: index 30 (the 31st) carried into a 30-day month exceeds 29, so
                        // the day resets to index 0.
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
        // The day wheel's own scrolling only records its position; it never changes other wheels.
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                dayIndex = wheel.getCurrentItem();
            }
        });

        // The slide animation is set here, while size, gravity and background are applied in
        // onStart.
        Window window = getDialog().getWindow();
        if (window != null)
            window.setWindowAnimations(R.style.dialog_bottom_anim);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog, so the window is stretched to full
        // width and pinned to the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    /**
     * When no arguments were set, the fields keep their previous values. The bundle keys are what
     * callers must use.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            year = bundle.getString("year_select");
            month = bundle.getString("month_select");
            day = bundle.getString("day_select");
        }
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the three selected texts exactly as the wheels display them.
     */
    public interface DateSelectListener {
        void onDateSelected(String year, String month, String day);
    }
}
