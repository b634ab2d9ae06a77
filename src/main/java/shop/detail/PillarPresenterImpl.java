/*
 * Loads shop performance figures for a pillar chart over a range picked by type. Type 0 covers the
 * last 30 days as yyyyMMdd dates, 1 about eleven weeks as year-plus-week codes, and 2 eleven
 * months as yyyyMM. loadPillars builds the range from the clock and requests it from ReportApi.
 * After a one-second delay it stores the range and type and calls showPillars. load resends the
 * stored range and type to the ListCallback it is given.
 */
package shop.detail;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.PillarItem;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.adapter.BaseListPresenter;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.api.report.ReportApi;
import app.util.ApiClient;
import app.util.DateUtil;

public class PillarPresenterImpl extends BaseListPresenter< PillarContract.PillarView2,DataList<PillarItem>> implements PillarContract.PillarPresenter {
    /**
     * Range that load sends; its format must match type, since these strings go to
     * getShopPerformance unchanged.
     */
    public String startDate, endDate;
    public int type;

    public PillarPresenterImpl(String start, String end, int type){
        startDate = start;
        endDate = end;
        this.type = type;
    }
    @Override
    public void load( final BaseListPresenter<PillarContract.PillarView2, DataList<PillarItem>>.ListCallback observer) {
        addDisposable(ApiClient.createService(ReportApi.class)
                .getShopPerformance(startDate, endDate,type)
                .compose(new ResponseTransformer<DataList<PillarItem>>())
                .subscribeWith(observer));
    }

    @Override
    public void loadPillars(final int type) {
        String start = "";
        String end = "";
        if (type == 0) {
            // 默认显示30日
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            end = DateUtil.formatDate(c.getTimeInMillis(), "yyyyMMdd");
            c.add(Calendar.DAY_OF_YEAR, -30);
            start = DateUtil.formatDate(c.getTimeInMillis(), "yyyyMMdd");
        } else if (type == 1) {
            final Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(Calendar.MONDAY); //设置周一为一周的开始
            c.setTimeInMillis(System.currentTimeMillis());
            // A Monday start with at least four days in the first week gives ISO-8601 week
            // numbers, so early January can be week 52 or 53 and late December can be week 1.
            c.setMinimalDaysInFirstWeek(4);

            // 默认显示11周
            // 得到当前是第几周
            int current_week = c.get(Calendar.WEEK_OF_YEAR);
            int current_month = c.get(Calendar.MONTH);
            //------------结束时间开始
            if (current_week >= 10 && current_month == 0) {
                // A week of 10 or more in January must be the previous year's last week, and a
                // week below 10 in December is next year's week 1, so the year is shifted to
                // match.
                end += (c.get(Calendar.YEAR) - 1) + "" + current_week;
            } else if (current_week < 10 && current_month == 11) {
                end += (c.get(Calendar.YEAR) + 1) + "0" + current_week;
            } else {
                end += c.get(Calendar.YEAR) + "";
                if (current_week < 10) {
                    // Pads single-digit weeks, so week 7 gives the year followed by 07.
                    end += "0" + current_week;
                } else {
                    end += current_week;
                }
            }
            // 77 days is exactly 11 weeks, so this lands on the same weekday 11 weeks earlier.
            c.add(Calendar.DAY_OF_YEAR, -77);
            int current_week_start = c.get(Calendar.WEEK_OF_YEAR);
            int current_month_start = c.get(Calendar.MONTH);
            //-------开始时间开始
            if (current_week_start >= 10 && current_month_start == 0) {
                start += (c.get(Calendar.YEAR) - 1) + "" + current_week_start;
            } else if (current_week_start < 10 && current_month_start == 11) {
                start += (c.get(Calendar.YEAR) + 1) + "0" + current_week_start;
            } else {
                start += c.get(Calendar.YEAR) + "";
                if (current_week_start < 10) {
                    start += "0" + current_week_start;
                } else {
                    start += current_week_start;
                }
            }
        } else if (type == 2) {
            // 默认显示11个月
            final Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            end += c.get(Calendar.YEAR) + String.format("%02d", (c.get(Calendar.MONTH) + 1));
            // Eleven calendar months back. The start month comes from that date.
            c.add(Calendar.MONTH, -11);
            // If the current month is March, end ends in 03 and start is April of the previous
            // year, ending in 04.
            start += c.get(Calendar.YEAR) + String.format("%02d", (c.get(Calendar.MONTH) + 1));
        } else {
            // Any other type sends no request and keeps the stored range and type.
            return;
        }
        final String finalStart = start;
        final String finalEnd = end;
        // The result is delayed 1000 ms and delivered on the Android main thread.
        addDisposable(ApiClient.createService(ReportApi.class)
                .getShopPerformance(start, end,type)
                .compose(new ResponseTransformer<DataList<PillarItem>>())
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<DataList<PillarItem>>() {
                    @Override
                    public void onSuccess(DataList<PillarItem> pillarItems) {
                        // The stored type and range change only on success, so after a failure
                        // load keeps querying the earlier range.
                        PillarPresenterImpl.this.type = type;
                        startDate = finalStart;
                        endDate = finalEnd;
                        view.showPillars(pillarItems,type);
                    }
                }));
    }
}
