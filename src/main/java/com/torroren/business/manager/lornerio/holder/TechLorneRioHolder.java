/*
 * Binds one entry of a technician's own leave history. It shows the leave span, a single status
 * label and the leave type with any remark. An operation link is shown unless whoCreate is 0.
 */
package com.torroren.business.manager.lornerio.holder;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechLorneRio;

import java.util.Calendar;
import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * ask leave history
 */
public class TechLorneRioHolder extends BaseViewHolder<TechLorneRio> {

    @BindView(R.id.item_ask_leave_start)
    public TextView tvStart;
    @BindView(R.id.item_ask_leave_end)
    public TextView tvEnd;
    @BindView(R.id.item_ask_leave_period)
    public TextView tvPeriod;
    @BindView(R.id.item_ask_leave_status)
    public TextView tvStatus;
    @BindView(R.id.item_ask_leave_opt)
    public TextView tvOpt;
    @BindView(R.id.item_ask_leave_comment)
    public TextView tvRemark;

    @BindView(R.id.item_ask_leave_space)
    public Space space;

    public TechLorneRioHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<TechLorneRio> items, int position, BaseAdapter2<TechLorneRio> adapter) {

        int days = item.days;
        // Whole-day leave shows an inclusive date range ending on startTime plus days minus one.
        // Shorter leave shows start and end to the minute, with the span in hours.
        if (days > 0) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(item.startTime);
            endCalendar.add(Calendar.DAY_OF_YEAR, days - 1);

            tvStart.setText(FormatUtils.formatDate(item.startTime));
            tvEnd.setText(FormatUtils.formatDate(endCalendar.getTimeInMillis()));

        } else {
            tvStart.setText(FormatUtils.formatDateTimeMinute(item.startTime));
            tvEnd.setText(FormatUtils.formatDateTimeMinute(item.endTime));

        }
        tvPeriod.setText(days > 0 ? days + "天" : FormatUtils.formatHours(item.endTime - item.startTime));

        // Status order: cancelled (offStatus 1) comes first. Next is pending, shown as expired
        // when isExpired is set. Last is approved for 1 and rejected for any other value.
        int result = item.acceptingState;
        boolean isExpired = item.isExpired;
        // (offStatus 休假状态 1 取消)
        // (acceptingState 审核状态 0 待审核 1 通过 其他 拒绝)
        String status = item.offStatus == 1 ?
                "已取消" : (result == 0 ? (isExpired ? "已过期" : "待审核") : (result == 1 ? "已通过" : "已拒绝"));
        // tvOpt is hidden only when whoCreate is 0; any other value shows it.
        tvOpt.setVisibility(item.whoCreate == 0 ? View.GONE : View.VISIBLE);
        tvStatus.setText(status);

        String typeStr = "";
        // Only 0 and 1 get their own labels; every other offType falls into the last label.
        if (item.offType == 0) {     // 工休
            typeStr = "工休";
        } else if (item.offType == 1) {
            typeStr = "事假";
        } else {
            typeStr = "病假";
        }
        String remark = FormatUtils.nullToEmpty(item.description);
        tvRemark.setText("".equals(remark) ? "类型：" + typeStr : "类型：" + typeStr + "\n备注：" + remark);

        // Hidden under the last entry only, so the gap appears between entries.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
