/*
 * Renders one clock-record row in a tech report list and routes taps from it. init wires two click
 * handlers once, and bindData refills every view from the current item on each bind, so each
 * branch there sets visibility or color explicitly instead of relying on what an earlier bind
 * left. A tap on the detail area opens the order by item.orderId. A tap on the tech area acts only
 * when the hosting context is a TechReportActivity: it reads that activity's current time range
 * and period, then opens TechProjectReportActivity.
 */
package com.torroren.business.manager.report.tech.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ClockInfo;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.manager.report.tech.ui.TechProjectReportActivity;
import com.torroren.business.manager.report.tech.ui.TechReportActivity;
import com.torroren.business.view.ShapeTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.DateUtil;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.ResourceUtils;

public class TechClockReportHolder extends BaseViewHolder<ClockInfo> {

    @BindView(R.id.item_tech_clock_tv_no)
    public TextView tvNo;
    @BindView(R.id.item_tech_clock_tv_time)
    public TextView tvTime;
    @BindView(R.id.item_tech_clock_tv_clock)
    public ShapeTextView tvClock;
    @BindView(R.id.item_tech_clock_tv_count)
    public TextView tvCount;
    @BindView(R.id.item_tech_clock_tv_name)
    public TextView tvName;
    @BindView(R.id.item_tech_clock_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_tech_clock_ll_detail)
    public LinearLayout llDetail;
    // 跳转技师项目报表
    @BindView(R.id.item_tech_clock_ll_tech)
    public LinearLayout llTech;
    // 头像
    @BindView(R.id.item_tech_clock_tv_avatar)
    public ShapeTextView tvAvatar;
    @BindView(R.id.item_tech_clock_iv_avatar)
    public ImageView ivAvatar;
    // 仅在技师报表中显示
    @BindView(R.id.item_tech_clock_ll_tech_info)
    public LinearLayout llInfo;
    // 是否离职
    @BindView(R.id.item_tech_clock_tv_leave)
    public ShapeTextView tvLeave;

    public TechClockReportHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // 跳转订单详情
        llDetail.setOnClickListener(v -> OrderActivity.startOrderActivity(itemView.getContext(), item.orderId));
        // 仅在技师报表中可跳转技师项目报表
        llTech.setOnClickListener(v -> {
            // The listener reads item when tapped, not when it is set, so it uses whatever row is
            // bound at that moment. Any other host context, including null, returns without
            // navigating.
            if (itemView.getContext() == null || !(itemView.getContext() instanceof TechReportActivity)) {
                return;
            }
            // Start, end and period are taken from the activity's current selection, so the
            // project report opens on the range the activity is showing.
            DateTime startTime = ((TechReportActivity) itemView.getContext()).getCurrentStartTime();
            DateTime endTime = ((TechReportActivity) itemView.getContext()).getCurrentEndTime();
            String timeType = ((TechReportActivity) itemView.getContext()).getCurrentPeriod();
            // Only techNo, techName and techId are copied into the TechManager passed on; its
            // other fields keep their defaults.
            TechManager week = new TechManager();
            week.techNo = item.techNo;
            week.techName = item.techName;
            week.techId = item.techId;
            itemView.getContext().startActivity(TechProjectReportActivity.newIntent(itemView.getContext(), week,
                    startTime, endTime, 2, timeType));
        });
    }

    @Override
    public void bindData(List<ClockInfo> list, int position, BaseAdapter2<ClockInfo> adapter) {
        // Visibility is worked out again on every bind from the host type: shown only inside
        // TechReportActivity, gone elsewhere.
        llInfo.setVisibility(itemView.getContext() instanceof TechReportActivity ? View.VISIBLE : View.GONE);
        // 有头像显示图片，否则显示技师编号
        if (!FormatUtils.isBlank(item.techAvatar)) {
            // The avatar image and the number badge exclude each other, and each branch sets both
            // visibilities so neither keeps the state from an earlier bind.
            ivAvatar.setVisibility(View.VISIBLE);
            tvAvatar.setVisibility(View.GONE);
            ImageLoader.loadHeadImage(item.techAvatar, ivAvatar);
        } else {
            ivAvatar.setVisibility(View.GONE);
            tvAvatar.setVisibility(View.VISIBLE);
            tvAvatar.setText(item.techNo);
        }
        if (item.isLeave) {
            tvLeave.setVisibility(View.VISIBLE);
            // The leave badge fill depends on what sits under it: gray_alph_bg over an avatar
            // image, three_level over the number badge.
            if (!FormatUtils.isBlank(item.techAvatar)) {
                tvLeave.setFillColor(ResourceUtils.getColor(R.color.gray_alph_bg));
            } else {
                tvLeave.setFillColor(ResourceUtils.getColor(R.color.three_level));
            }
            tvLeave.setText("离职");
        } else {
            // The badge is hidden explicitly so one shown by an earlier bind of a leaver does not
            // remain.
            tvLeave.setVisibility(View.GONE);
        }
        tvNo.setText(item.techNo);
        // 补钟
        if ("MAKE_UP".equals(item.source)) {
            // Make-up records show the date only; all other sources show the date and, on a second
            // line, hours and minutes.
            tvTime.setText(DateUtil.formatDate(item.realStartTime, "yyyy-MM-dd"));
        } else {
            tvTime.setText(DateUtil.formatDate(item.realStartTime, "yyyy-MM-dd \n HH:mm"));
        }
        tvClock.setText(OrderStatusHelper.getStatusLabel(item.selectType));
        // 轮钟 ：orange_yellow 点钟 ：red_tip 加钟 ：blue
        int colorId = 0;
        String content = "";
        switch (item.selectType) {
            case "TURN":
                colorId = R.color.orange_yellow;
                content = "轮钟";
                break;
            case "POINT":
                colorId = R.color.red_tip;
                content = "点钟";
                break;
            case "ADD":
                colorId = R.color.blue;
                content = "加钟";
                break;
        }
        if (colorId != 0) {
            tvClock.setFillColor(ResourceUtils.getColor(colorId));
        } else {
            tvClock.setFillColor(Color.TRANSPARENT);
        }
        // This text replaces the label set from OrderStatusHelper earlier in this method, so the
        // switch decides what stays visible.
        tvClock.setText(content);
        tvCount.setText("钟数：" + item.countClock);
        tvName.setText(item.projectName);
        // The price line is built by concatenation: the yuan sign, the trimmed price, a slash,
        // then projectDuring followed by 分钟.
        tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.projectPrice) + "/" + item.projectDuring + "分钟");
    }

}
