/*
 * Drives up to five linked WheelViews (year, month, day, hour, minute), each backed by a
 * NumberWheelAdapter whose item index maps to a calendar value. The constructor snapshots the
 * clock, then initWheels picks ranges and positions from initialTime. Changing listeners cascade
 * downward: year rebuilds months or days, month rebuilds days, and both then trim hours and
 * minutes, so ranges stop at the snapshot when maxYear is the current year. getSelectedTime reads
 * positions back.
 */
package app.wheel;

import android.content.Context;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.view.wheelview.WheelView;

import java.util.Calendar;

/**
 * Wheel date picker.
 * <p>
 * Include year、month、day, optionally hour、minute
 */

public class WheelDatePicker {

    /**
     * TYPE_DATE uses wheelIds 0 to 2 and TYPE_MONTH_DAY only ids 1 and 2. TYPE_DATE_TIME also uses
     * ids 3 and 4, which the default three-id array lacks, so that type needs a five-element ids
     * array.
     */
    public static final int TYPE_DATE = 0;
    public static final int TYPE_MONTH_DAY = 1;
    public static final int TYPE_DATE_TIME = 2;

    public final int minYear;
    public final int maxYear;
    public final int type;
    public int[] wheelIds;
    /**
     * Set only for TYPE_DATE and TYPE_DATE_TIME; when true, the month, day, hour and minute ranges
     * are capped at the snapshot whenever the selection reaches it. In TYPE_MONTH_DAY it stays
     * false, so the listeners take the uncapped paths.
     */
    public boolean maxYearIsCurrent;
    /**
     * True when initialTime falls on the snapshot day; it decides only whether the hour wheel
     * starts capped.
     */
    public boolean isCurrentDate;

    /**
     * Snapshot of the clock taken once in the constructor, with the month made 1-based. The caps
     * never move forward afterwards, and all these fields are left at zero for TYPE_MONTH_DAY.
     */
    public int currentYear;
    public int currentMonth;
    public int currentDay; //日期
    public int currentHour; //时
    public int currentMinute; //分
    public final Context context;

    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public NumberWheelAdapter yearAdapter;
    public NumberWheelAdapter monthAdapter;
    public NumberWheelAdapter dayAdapter;
    public NumberWheelAdapter hourAdapter;
    public NumberWheelAdapter minuteAdapter;

    /**
     * Must be non-null. Month and day are 1-based and become items month - 1 and day - 1, while
     * hour and minute map directly to items.
     */
    public final DateTime initialTime;


    public WheelDatePicker(View view, int type, int minYear, int maxYear, DateTime initialTime) {
        this(view, type, minYear, maxYear, initialTime, null);
    }

    /**
     * The snapshot and maxYearIsCurrent must be set before initWheels, which reads them to choose
     * capped or full ranges.
     */
    public WheelDatePicker(View view, int type, int minYear, int maxYear, DateTime initialTime, int[] ids) {
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.type = type;
        this.initialTime = initialTime;
        context = view.getContext();

        if (type == TYPE_DATE || type == TYPE_DATE_TIME) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH) + 1;
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);

            currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            currentMinute = calendar.get(Calendar.MINUTE);

            maxYearIsCurrent = currentYear == maxYear;
            isCurrentDate = currentYear == initialTime.year
                    && currentMonth == initialTime.month
                    && currentDay == initialTime.day;
        }
        if (ids == null) {
            this.wheelIds = new int[]{R.id.year, R.id.month, R.id.day};
        } else {
            this.wheelIds = ids;
        }
        initWheels(view);
    }

    private void initWheels(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis());
        //日期选择器
        if (type == TYPE_DATE || type == TYPE_DATE_TIME) {

            yearWheel = (WheelView) view.findViewById(wheelIds[0]);
            monthWheel = (WheelView) view.findViewById(wheelIds[1]);
            dayWheel = (WheelView) view.findViewById(wheelIds[2]);

            yearWheel.addChangingListener(yearListener);
            monthWheel.addChangingListener(monthListener);

            //初始化年份选择器
            yearAdapter = new NumberWheelAdapter(context, minYear, maxYear, "%02d", "年");
            yearWheel.setViewAdapter(yearAdapter);
            // Example: with minYear m and an initial year of m + 5, item 5 is selected.
            yearWheel.setCurrentItem(initialTime.year - minYear);

            //设置月份和日期
            if (initialTime.year == currentYear && maxYearIsCurrent) {

                // 设置月份
                monthAdapter = new NumberWheelAdapter(context, 1, currentMonth, "%02d", "月");
                // Capped path: the initial year is the current one and also maxYear, so months run
                // from 1 to currentMonth; if the current month is 4, four items are shown.
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(initialTime.month - 1);

                // 设置日期
                if (initialTime.month == currentMonth) {

                    // Days are capped at today only when the initial month is also the current
                    // month; otherwise the full length from getDaysInMonth is used.
                    dayAdapter = new NumberWheelAdapter(context, 1, currentDay, "%02d", "日");
                    dayWheel.setViewAdapter(dayAdapter);
                    dayWheel.setCurrentItem(initialTime.day - 1);
                } else {
                    dayAdapter = new NumberWheelAdapter(context, 1, getDaysInMonth(initialTime.year, initialTime.month), "%02d", "日");
                    dayWheel.setViewAdapter(dayAdapter);
                    dayWheel.setCurrentItem(initialTime.day - 1);
                }
            } else {
                // Uncapped path: all twelve months, plus the full length of the initial month.
                monthAdapter = new NumberWheelAdapter(context, 1, 12, "%02d", "月");
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(initialTime.month - 1);

                dayAdapter = new NumberWheelAdapter(context, 1, getDaysInMonth(initialTime.year, initialTime.month), "%02d", "日");
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(initialTime.day - 1);
            }

            // The day listener is needed only here, since only the hour and minute ranges depend
            // on the chosen day.
            if (type == TYPE_DATE_TIME) {
                dayWheel.addChangingListener(dayListener);
                hourWheel = (WheelView) view.findViewById(wheelIds[3]);
                minuteWheel = (WheelView) view.findViewById(wheelIds[4]);
                hourWheel.addChangingListener(hourListener);

                // Hours start capped only when initialTime is today. With a current hour of 14 the
                // wheel gets 15 items, 0 to 14, and minutes are capped only if the initial hour is
                // also 14.
                if (initialTime.year == currentYear && maxYearIsCurrent && isCurrentDate) {
                    //设置小时
                    hourAdapter = new NumberWheelAdapter(context, 0, currentHour, "%02d", "");
                    hourWheel.setViewAdapter(hourAdapter);
                    hourWheel.setCurrentItem(initialTime.hour);

                    if (initialTime.hour == currentHour) {
                        //设置分钟
                        minuteAdapter = new NumberWheelAdapter(context, 0, currentMinute, "%02d", "");
                        minuteWheel.setViewAdapter(minuteAdapter);
                        minuteWheel.setCurrentItem(initialTime.minute);
                    } else {
                        //设置分钟
                        minuteAdapter = new NumberWheelAdapter(context, 0, 59, "%02d");
                        minuteWheel.setViewAdapter(minuteAdapter);
                        minuteWheel.setCurrentItem(initialTime.minute);
                    }
                } else {
                    //设置小时
                    hourAdapter = new NumberWheelAdapter(context, 0, 23, "%02d", "");
                    hourWheel.setViewAdapter(hourAdapter);
                    hourWheel.setCurrentItem(initialTime.hour);

                    //设置分钟
                    minuteAdapter = new NumberWheelAdapter(context, 0, 59, "%02d", "");
                    minuteWheel.setViewAdapter(minuteAdapter);
                    minuteWheel.setCurrentItem(initialTime.minute);
                }

            }
        } else if (type == TYPE_MONTH_DAY) {
            // No year wheel is looked up, so yearWheel stays null and day counts use
            // initialTime.year, which fixes February at that year's length.
            monthWheel = (WheelView) view.findViewById(wheelIds[1]);
            dayWheel = (WheelView) view.findViewById(wheelIds[2]);

            //监听事件的接口
            monthWheel.addChangingListener(monthListener);

            //设置月份
            monthAdapter = new NumberWheelAdapter(view.getContext(), 1, 12, "%02d", "月");
            monthWheel.setViewAdapter(monthAdapter);
            monthWheel.setCurrentItem(initialTime.month - 1);

            //根据月份选择具体的日期天数
            dayAdapter = new NumberWheelAdapter(view.getContext(), 1, getDaysInMonth(initialTime.year, initialTime.month), "%02d", "日");
            dayWheel.setViewAdapter(dayAdapter);
            dayWheel.setCurrentItem(initialTime.day - 1);
        }
    }

    //更新日期(select month day)
    private void updateDays() {
        // Rebuilds the day wheel with the full length of the selected month, taking the year from
        // initialTime when there is no year wheel. It then pulls the selection back to the last
        // day if the selection fell past the end.
        int maxDays;
        int maxItemsCount;
        int currentItem;
        int newItem;

        //根据年份月份，获取这个月所拥有的天数，和获取日选择器最大坐标
        maxDays = getDaysInMonth(yearWheel != null ? getSelectedYear() : initialTime.year, getSelectedMonth());
        dayAdapter = new NumberWheelAdapter(context, 1, maxDays, "%02d", "日");
        dayWheel.setViewAdapter(dayAdapter);
        maxItemsCount = dayAdapter.getItemsCount();

        //日选择器当前坐标
        currentItem = dayWheel.getCurrentItem();

        // Example: day 31 is item 30; switching to a 30-day month gives 30 items, and since 30 >=
        // 30, item 29 (day 30) is selected.
        if (currentItem >= maxItemsCount) {
            newItem = maxItemsCount - 1;
            dayWheel.setCurrentItem(newItem, true);
        }
    }

    //更新月份(select month day)
    private void updateMonths() {
        // Called only from the year listener when maxYearIsCurrent, so currentYear is also maxYear
        // here. Choosing the current year trims the months to 1..currentMonth and then the days;
        // any other year restores all twelve months.
        int maxItemsCount;
        int currentItem;
        int newItem;

        if (getSelectedYear() == currentYear) {
            //根据年份获取月份,如果是当前年时
            monthAdapter = new NumberWheelAdapter(context, 1, currentMonth, "%02d", "月");
            //调用适配器后，选择器内部执行绘制
            monthWheel.setViewAdapter(monthAdapter);

            //月份选择器中的坐标
            maxItemsCount = monthAdapter.getItemsCount();
            currentItem = monthWheel.getCurrentItem();

            // Example: December is item 11; moving to the current year with currentMonth 4 leaves
            // 4 items, so item 3, the fourth month, is selected.
            if (currentItem >= maxItemsCount) {
                newItem = maxItemsCount - 1;
                monthWheel.setCurrentItem(newItem, true);
            }

            //如果月份选择不是当前月份，更新日期 否则依赖当前天数
            if (getSelectedMonth() != currentMonth) {
                // Below the current month, the whole month is selectable.
                updateDays();
            } else {
                //根据月份获取天数
                dayAdapter = new NumberWheelAdapter(context, 1, currentDay, "%02d", "日");
                // In the current month of the current year, days stop at today, and the clamp
                // below moves a later day back to today.
                dayWheel.setViewAdapter(dayAdapter);
                //根据日期选择器中的条目数目，
                maxItemsCount = dayAdapter.getItemsCount();

                //获取日期选择器的坐标
                currentItem = dayWheel.getCurrentItem();
                if (currentItem >= maxItemsCount) {
                    newItem = maxItemsCount - 1;
                    dayWheel.setCurrentItem(newItem, true);
                }
            }
        } else {
            monthAdapter = new NumberWheelAdapter(context, 1, 12, "%02d", "月");
            monthWheel.setViewAdapter(monthAdapter);

            //月份选择器中的坐标
            maxItemsCount = monthAdapter.getItemsCount();
            currentItem = monthWheel.getCurrentItem();

            if (currentItem >= maxItemsCount) {
                newItem = maxItemsCount - 1;
                monthWheel.setCurrentItem(newItem, true);
            }
            // Days are recomputed afterwards because the new year may change February's length.
            updateDays();
        }
    }

    //更新日期(select day)
    private void updateDaysForCurrentMonth() {
        // Month-change path when maxYearIsCurrent: only the current month of the current year caps
        // days at currentDay, and every other month gets its full length through updateDays.
        int maxDays;
        int maxItemsCount;
        int currentItem;
        int newItem;

        if (getSelectedYear() == currentYear) {
            if (getSelectedMonth() != currentMonth) {
                updateDays();
            } else {
                //当前月只能选到今天
                maxDays = currentDay;
                dayAdapter = new NumberWheelAdapter(context, 1, maxDays, "%02d", "日");
                dayWheel.setViewAdapter(dayAdapter);

                maxItemsCount = dayAdapter.getItemsCount();

                currentItem = dayWheel.getCurrentItem();
                if (currentItem >= maxItemsCount) {
                    newItem = maxItemsCount - 1;
                    dayWheel.setCurrentItem(newItem, true);
                }
            }
        } else {
            updateDays();
        }
    }

    //更改小时(select hour)
    private void updateHours() {
        int maxItemsCount;
        int currentItem;
        int newItem;

        // Does nothing unless this is a date-time picker with an hour wheel, which lets the year
        // and month listeners call it for every type.
        if (type == TYPE_DATE_TIME && hourWheel != null) {
            // These locals shadow the snapshot fields, so the comparisons below read the snapshot
            // through this.
            int currentDay = getSelectedDay();
            int currentYear = getSelectedYear();
            int currentMonth = getSelectedMonth();
            int currentHour;

            // The hour cap applies only when the selected date is the snapshot day and maxYear is
            // the current year; otherwise the wheel shows all 24 hours, 0 to 23.
            if (currentYear == this.currentYear &&
                    currentMonth == this.currentMonth &&
                    currentDay == this.currentDay &&
                    maxYearIsCurrent) {
                currentHour = this.currentHour;
            } else {
                currentHour = 23;
            }

            // The adapter is rebuilt only when the required count differs, so moving between two
            // uncapped days leaves the wheel untouched. Example: a cap of 14 needs 15 items, and a
            // selected hour of 20 is then moved to 14.
            if (hourAdapter == null || hourAdapter.getItemsCount() != currentHour + 1) {
                //设置适配器
                hourAdapter = new NumberWheelAdapter(context, 0, currentHour, "%02d", "");
                hourWheel.setViewAdapter(hourAdapter);

                maxItemsCount = hourAdapter.getItemsCount();
                currentItem = hourWheel.getCurrentItem();

                if (currentItem >= maxItemsCount) {
                    newItem = maxItemsCount - 1;
                    hourWheel.setCurrentItem(newItem, true);
                }
            }
        }
    }

    //更改分钟(select minute)
    private void updateMinutes() {
        int maxItemsCount;
        int currentItem;
        int newItem;

        // Same scheme as updateHours, with the hour also compared. At a snapshot of 14:37,
        // choosing today and hour 14 gives 38 items, 0 to 37; any other hour gives 60.
        if (type == TYPE_DATE_TIME && minuteWheel != null) {
            //获取当前日期时分，和属性当前日期时分进行比较后得到分钟数
            int currentDay = getSelectedDay();
            int currentYear = getSelectedYear();
            int currentMonth = getSelectedMonth();
            int currentHour = getSelectedHour();
            int currentMinute;

            if (currentYear == this.currentYear &&
                    currentMonth == this.currentMonth &&
                    currentDay == this.currentDay &&
                    currentHour == this.currentHour &&
                    maxYearIsCurrent) {
                currentMinute = this.currentMinute;
            } else {
                currentMinute = 59;
            }

            if (minuteAdapter == null || currentMinute + 1 != minuteAdapter.getItemsCount()) {
                minuteAdapter = new NumberWheelAdapter(context, 0, currentMinute, "%02d", "");
                minuteWheel.setViewAdapter(minuteAdapter);

                maxItemsCount = minuteAdapter.getItemsCount();
                currentItem = minuteWheel.getCurrentItem();

                if (currentItem >= maxItemsCount) {
                    newItem = maxItemsCount - 1;
                    minuteWheel.setCurrentItem(newItem, true);
                }
            }
        }
    }

    //年份选择器监听
    public OnWheelChangedListener yearListener = (wheel, oldValue, newValue) -> {
        // With maxYear as the current year the month range may need trimming or restoring;
        // otherwise only the day count can change. Hours are updated before minutes because the
        // minute cap depends on the selected hour.
        if (maxYearIsCurrent) {
            updateMonths();
        } else {
            updateDays();
        }

        updateHours();
        updateMinutes();
    };

    //月份选择器监听
    public OnWheelChangedListener monthListener = (wheel, oldValue, newValue) -> {
        // A month change never alters the month range; it changes only the days and then the hour
        // and minute caps.
        if (maxYearIsCurrent) {
            updateDaysForCurrentMonth();
        } else {
            updateDays();
        }

        updateHours();
        updateMinutes();
    };

    //日期选择器监听
    public OnWheelChangedListener dayListener = (wheel, oldValue, newValue) -> {
        updateHours();
        updateMinutes();
    };

    //小时选择器监听
    public OnWheelChangedListener hourListener = (wheel, oldValue, newValue) -> updateMinutes();

    //获取选中的年份
    public int getSelectedYear() {
        // Requires the year wheel, which TYPE_MONTH_DAY never sets; updateDays checks for it
        // before calling this.
        return yearWheel.getCurrentItem() + minYear;
    }

    //获取选中的月
    public int getSelectedMonth() {
        return monthWheel.getCurrentItem() + 1;
    }

    //获取选中的日期天
    public int getSelectedDay() {
        return dayWheel.getCurrentItem() + 1;
    }

    public int getSelectedHour() {
        return hourWheel.getCurrentItem();
    }

    // Returns selected date
    public DateTime getSelectedTime() {
        // Each field is filled only if its wheel exists; the others keep whatever a new DateTime
        // holds.
        DateTime dateTime = new DateTime();
        if (yearWheel != null) {
            dateTime.year = minYear + yearWheel.getCurrentItem();
        }

        if (monthWheel != null) {
            dateTime.month = monthWheel.getCurrentItem() + 1;
        }

        if (dayWheel != null) {
            dateTime.day = dayWheel.getCurrentItem() + 1;
        }

        if (hourWheel != null) {
            dateTime.hour = hourWheel.getCurrentItem();
        }
        if (minuteWheel != null) {
            dateTime.minute = minuteWheel.getCurrentItem();
        }
        return dateTime;
    }

    /**
     * 更新日期
     *
     * @param dateTime 要选中的时间
     */
    public void setTime(DateTime dateTime) {
        if (dateTime != null) {
            yearWheel.setCurrentItem(dateTime.year - minYear);
            monthWheel.setCurrentItem(dateTime.month - 1);
            dayWheel.setCurrentItem(dateTime.day - 1);

            if (type == TYPE_DATE_TIME) {
                hourWheel.setCurrentItem(dateTime.hour);
                minuteWheel.setCurrentItem(dateTime.minute);
            }
        }
    }

    /**
     * Returns days count in specified month.
     *
     * @param year  the specified year
     * @param month the specified month
     * @return days count in specified month
     */
    public int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_MONTH is set to 1 before the month, so a current day such as the 31st cannot push
        // the month into the next one. The value month - 1 converts to Calendar's 0-based months.
        // Example: month 2 gives 29 in a leap year and 28 otherwise.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
