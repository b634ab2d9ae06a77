/*
 * Draws one selectable technician cell. It shows the avatar or a number fallback, the technician
 * number, a shift badge, a status badge for two status names, and a framed background with a check
 * icon when selected. The three GradientDrawable fields are built once per holder and reused on
 * every bind. The schedule and status drawables get their fill changed in bindData, so each
 * belongs to a single holder. Shift and status texts and colors come from OrderStatusHelper, keyed
 * by item.schedule and item.state.
 */
package com.torroren.business.home.book.holder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;

import java.util.List;

import app.util.DensityUtils;

import app.util.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 服务员item
 */
public class ChooseBookTechHolder extends BaseViewHolder<TechManager> {

    @BindView(R.id.item_choose_book_tech_iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.item_choose_book_tech_tv_code)
    public TextView tvCode;
    @BindView(R.id.item_choose_book_tech_tv_schedule)
    public TextView tvSchedule;
    @BindView(R.id.item_choose_book_tech_tv_status)
    public TextView tvStatus;
    @BindView(R.id.item_choose_book_tech_iv_choose)
    public ImageView ivChoose;
    @BindView(R.id.item_choose_book_tech_rl_avatar)
    public RelativeLayout rlAvatar;
    @BindView(R.id.item_choose_book_tech_tv_avatar_name)
    public TextView tvName;

    /**
     * Opaque white fill with a 1dp blue border, set as the background of the whole cell for
     * selected items.
     */
    public final GradientDrawable selectedBackground;
    /**
     * Rounded to 2dp with a 1dp border in the all_clock_bg color. Its fill is set per item from
     * the shift in bindData.
     */
    public final GradientDrawable scheduleBackground;
    /**
     * Rounded to 2dp with no border. Its fill is set to the three_level color when a status badge
     * is shown.
     */
    public final GradientDrawable statusBackground;

    public ChooseBookTechHolder(View itemView) {
        super(itemView);
        selectedBackground = new GradientDrawable();
        selectedBackground.setColor(0xFFFFFFFF);
        selectedBackground.setStroke(DensityUtils.dp2px(1), ResourceUtils.getColor(R.color.blue));
        scheduleBackground = new GradientDrawable();
        scheduleBackground.setCornerRadius(DensityUtils.dp2px(2));
        scheduleBackground.setStroke(DensityUtils.dp2px(1), ResourceUtils.getColor(R.color.all_clock_bg));
        statusBackground = new GradientDrawable();
        statusBackground.setCornerRadius(DensityUtils.dp2px(2));
    }

    @Override
    public void bindData(List<TechManager> list, int position, BaseAdapter2<TechManager> adapter) {
        // Both avatar views are hidden first, and then exactly one is shown: the techNo text when
        // techAvatar is null or empty, otherwise the loaded head image.
        tvName.setVisibility(View.GONE);
        ivAvatar.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.techAvatar)) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.techNo);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(item.techAvatar, ivAvatar);
        }
        tvCode.setText(item.techNo);
        String schedule = OrderStatusHelper.getShiftName(item.schedule);
        // A blank shift name hides the badge. Otherwise the text, fill, drawable and text color
        // are all set again, so no values from a previous item remain.
        if (FormatUtils.isBlank(schedule)) {
            tvSchedule.setVisibility(View.GONE);
        } else {
            tvSchedule.setText(schedule);
            scheduleBackground.setColor(OrderStatusHelper.getShiftBgColor(item.schedule));
            tvSchedule.setBackgroundDrawable(scheduleBackground);
            tvSchedule.setTextColor(OrderStatusHelper.getShiftTextColor(item.schedule));
            tvSchedule.setVisibility(View.VISIBLE);
        }
        String status = OrderStatusHelper.getStatusName(item.state);
        // Only the status names 请假 and 暂停 produce a visible badge. Every other status, including
        // one OrderStatusHelper does not name, hides it.
        if ("请假".equals(status) || "暂停".equals(status)) {
            tvStatus.setText(status);
            statusBackground.setColor(ResourceUtils.getColor(R.color.three_level));
            tvStatus.setBackgroundDrawable(statusBackground);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        ivChoose.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
        // Unselected cells get a new transparent ColorDrawable on each bind, which replaces the
        // frame if this holder earlier showed a selected item.
        itemView.setBackgroundDrawable(item.isSelect ? selectedBackground : new ColorDrawable(Color.TRANSPARENT));
    }

}
