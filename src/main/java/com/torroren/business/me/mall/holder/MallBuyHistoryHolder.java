/*
 * Fills one purchase-history row from a MallInfo: a description line, a date and a status label.
 * Service 900 joins its sub-purchases from buyList, and every other service shows its own subject.
 * The status string picks both the label and the date: the payment time for a completed purchase,
 * the creation time otherwise.
 */
package com.torroren.business.me.mall.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;

import java.util.List;

import app.util.DateUtil;
import app.util.OrderStatusHelper;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MallBuyHistoryHolder extends BaseViewHolder<MallInfo> {

    @BindView(R.id.item_mall_history_tv_version)
    public TextView tvVersion;
    @BindView(R.id.item_mall_history_tv_time)
    public TextView tvTime;
    @BindView(R.id.item_mall_history_tv_status)
    public TextView tvStatus;

    public MallBuyHistoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<MallInfo> items, int position, BaseAdapter2<MallInfo> adapter) {
        // service 900 lists every purchased entry on its own line
        if (900 == item.serviceId) {
            // Starts empty so that a null or empty buyList leaves tvVersion blank.
            String content = "";
            if (item.buyList != null) {
                for (MallInfo mallInfo : item.buyList) {
                    if (mallInfo != null) {
                        // A line break is added only before the second and later entries. For
                        // example, two entries give "A*2个*1…" and "B*1个*3…" on separate lines.
                        if (!FormatUtils.isBlank(content)) {
                            content += "\n";
                        }
                        // Null entries in buyList are skipped rather than printed.
                        content += mallInfo.subject + "*" + mallInfo.number + "个" + "*" + mallInfo.num + OrderStatusHelper.getPeriodUnit(mallInfo.unit);
                    }
                }
            }
            tvVersion.setText(content);
        } else {
            // The single-service form leaves out the "个" count and shows only subject, num and the
            // period unit.
            tvVersion.setText(item.subject + "*" + item.num + OrderStatusHelper.getPeriodUnit(item.unit));
        }
        // Both texts are cleared and the default color is set first because rows are reused. A
        // status that matches none of the branches below leaves the date and label blank.
        tvStatus.setText("");
        tvTime.setText("");
        tvStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
        if ("PAY_CANCEL".equals(item.status)) {
            tvTime.setText(DateUtil.formatDate(item.gmtCreate, "yyyy-MM-dd"));
            tvStatus.setText("已取消");
        } else if ("WAIT_BUYER_PAY".equals(item.status)) {
            tvTime.setText(DateUtil.formatDate(item.gmtCreate, "yyyy-MM-dd"));
            tvStatus.setText("等待支付");
            // Only waiting-for-payment rows get the blue color. The other statuses keep the
            // default three_level color.
            tvStatus.setTextColor(ResourceUtils.getColor(R.color.blue));
        } else if ("PAY_TIMEOUT".equals(item.status)) {
            tvTime.setText(DateUtil.formatDate(item.gmtCreate, "yyyy-MM-dd"));
            tvStatus.setText("订单过期");
        } else if ("PAY_SUCCESS".equals(item.status)) {
            // A completed purchase shows gmtPayment, while the other three statuses show
            // gmtCreate.
            tvTime.setText(DateUtil.formatDate(item.gmtPayment, "yyyy-MM-dd"));
            tvStatus.setText("交易成功");
        }
    }
}
