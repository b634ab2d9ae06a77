/*
 * Fills an order-detail header from a MallInfo carried in extra: status text and icon, a
 * timestamp, the paid amount, the trade number, the payment way, the buyer and a nested list of
 * bought items. The status string picks the icon, the text and which timestamp to show. gmtCreate
 * is used for cancelled, waiting and timed-out orders, and gmtPayment for successful ones. The
 * nested adapter and its divider are set up once in the constructor, and each bind only replaces
 * the items.
 */
package com.torroren.business.me.mall.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;

import java.util.List;

import app.util.DateUtil;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.DividerItemDecoration;

import app.mall.adapter.MallOrderVersionAdapter;

public class MallOrderInfoHolder extends BaseViewHolder {

    @BindView(R.id.activity_mall_info_tv_status)
    public TextView tvStatus;
    @BindView(R.id.activity_mall_info_iv_status)
    public ImageView ivStatus;
    @BindView(R.id.activity_mall_info_tv_real_money)
    public TextView tvRealMoney;
    @BindView(R.id.activity_mall_info_tv_code)
    public TextView tvCode;
    @BindView(R.id.activity_mall_info_tv_time)
    public TextView tvTime;
    @BindView(R.id.activity_mall_info_tv_person)
    public TextView tvPerson;
    @BindView(R.id.activity_mall_info_tv_way)
    public TextView tvWay;
    @BindView(R.id.item_mall_order_version_rv)
    public RecyclerView rvVersion;

    public final MallOrderVersionAdapter buyAdapter;

    public MallOrderInfoHolder(View itemView) {
        super(itemView);
        rvVersion.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        buyAdapter = new MallOrderVersionAdapter(null);
        rvVersion.setAdapter(buyAdapter);
        // The decoration is added once here; adding it in bindData would stack another divider on
        // every rebind.
        rvVersion.addItemDecoration(new DividerItemDecoration(itemView.getContext()));
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 adapter) {
        // If extra is not a MallInfo, no view is touched and the previous order stays on screen.
        if (extra instanceof MallInfo) {
            MallInfo data = (MallInfo) extra;
            // Comparing from the literal side avoids a NullPointerException when status is null. A
            // null or unknown status matches no branch, which leaves the time, status text and
            // icon unchanged.
            if ("PAY_CANCEL".equals(data.status)) {
                tvTime.setText(DateUtil.formatDate(data.gmtCreate, "yyyy-MM-dd HH:mm:ss"));
                tvStatus.setText("订单已取消");
                ivStatus.setImageResource(R.mipmap.pay_cancel);
            } else if ("WAIT_BUYER_PAY".equals(data.status)) {
                tvTime.setText(DateUtil.formatDate(data.gmtCreate, "yyyy-MM-dd HH:mm:ss"));
                tvStatus.setText("等待买家支付");
                ivStatus.setImageResource(R.mipmap.pay_wait);
            } else if ("PAY_TIMEOUT".equals(data.status)) {
                tvTime.setText(DateUtil.formatDate(data.gmtCreate, "yyyy-MM-dd HH:mm:ss"));
                tvStatus.setText("订单已过期");
                ivStatus.setImageResource(R.mipmap.pay_timeout);
            } else if ("PAY_SUCCESS".equals(data.status)) {
                // A paid order shows its payment time instead of its creation time.
                tvTime.setText(DateUtil.formatDate(data.gmtPayment, "yyyy-MM-dd HH:mm:ss"));
                tvStatus.setText("支付成功");
                ivStatus.setImageResource(R.mipmap.pay_success);
            }
            // The amount, code, way, buyer and item list are set for every MallInfo, whatever its
            // status.
            tvRealMoney.setText("￥" + FormatUtils.trimTrailingZero(data.totalFee));
            tvCode.setText(data.outTradeNo);
            // paymentType 0 shows "支付宝"; every other value, including unexpected ones, shows "微信".
            tvWay.setText(0 == data.paymentType ? "支付宝" : "微信");
            tvPerson.setText(data.buyer);
            // buyList replaces the nested adapter's items, which started empty in the constructor.
            buyAdapter.setItems(data.buyList);
        }
    }
}
