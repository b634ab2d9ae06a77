/*
 * Fills one technician cell: either the avatar or the technician number, a shift tag, a leave or
 * pause tag, the room name, clock status text, and a selected border with a check mark. Shift and
 * status names, colours and elapsed text come from OrderStatusHelper, keyed by the item's schedule
 * and state. Three drawables are created once per holder and recoloured on each bind. When the
 * hosting ChooseTechActivity has a non-blank record date, the status row, room and clock status
 * are hidden after everything else is filled.
 */
package com.torroren.business.home.room.holder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.room.ui.ChooseTechActivity;

import java.util.List;

import app.util.DensityUtils;

import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.ResourceUtils;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ChooseTechHolder extends BaseViewHolder<TechManager> {

    @BindView(R.id.item_choose_tech_tv_avatar_name)
    public TextView tvName;

    @BindView(R.id.item_choose_tech_tv_room)
    public TextView tvRoom;

    @BindView(R.id.item_choose_tech_tv_clock_status)
    public TextView tvClockStatus;

    @BindView(R.id.item_choose_tech_tv_status)
    public TextView tvStatus;

    @BindView(R.id.item_choose_tech_iv_avatar)
    public ImageView ivAvatar;

    @BindView(R.id.item_choose_tech_rl_avatar)
    public RelativeLayout rlAvatar;

    @BindView(R.id.item_choose_tech_tv_code)
    public TextView tvCode;

    @BindView(R.id.item_choose_tech_tv_schedule)
    public TextView tvSchedule;

    @BindView(R.id.item_choose_tech_iv_choose)
    public ImageView ivChoose;

    @BindView(R.id.item_choose_tech_ll_status)
    public LinearLayout llStatus;

    /**
     * White fill with a 1dp blue stroke, used as the whole cell background while the technician is
     * selected.
     */
    public final GradientDrawable selectedBackground = new GradientDrawable();
    /**
     * Rounded outline whose fill is recoloured from the shift on each bind; the same instance
     * serves every bind of this holder.
     */
    public final GradientDrawable scheduleBackground;
    public final GradientDrawable statusBackground;

    public ChooseTechHolder(View view) {
        super(view);
        selectedBackground.setColor(Color.WHITE);
        selectedBackground.setStroke(DensityUtils.dpToPx(1), ResourceUtils.getColor(R.color.blue));

        scheduleBackground = new GradientDrawable();
        scheduleBackground.setCornerRadius(DensityUtils.dpToPx(2));
        scheduleBackground.setStroke(DensityUtils.dpToPx(1), ResourceUtils.getColor(R.color.all_clock_bg));

        statusBackground = new GradientDrawable();
        statusBackground.setCornerRadius(DensityUtils.dpToPx(2));
    }

    @Override
    public void bindData(List<TechManager> data, int position, BaseAdapter2<TechManager> adapter) {
        // Both views are hidden first so that exactly one shows: the number text when there is no
        // avatar URL, otherwise the loaded image.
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
        String scheduleText = OrderStatusHelper.getShiftName(item.schedule);
        // A blank shift name hides the tag; otherwise its text, fill and text colour all come from
        // the same schedule value.
        if (FormatUtils.isBlank(scheduleText)) {
            tvSchedule.setVisibility(View.GONE);
        } else {
            tvSchedule.setText(scheduleText);
            scheduleBackground.setColor(OrderStatusHelper.getShiftBgColor(item.schedule));
            tvSchedule.setBackgroundDrawable(scheduleBackground);
            tvSchedule.setTextColor(OrderStatusHelper.getShiftTextColor(item.schedule));
            tvSchedule.setVisibility(View.VISIBLE);
        }
        String statusText = OrderStatusHelper.getStatusName(item.state);
        // Only the two statuses "请假" and "暂停" get a tag; any other status name, null included,
        // hides it.
        if ("请假".equals(statusText) || "暂停".equals(statusText)) {
            tvStatus.setText(statusText);
            statusBackground.setColor(ResourceUtils.getColor(R.color.three_level));
            tvStatus.setBackgroundDrawable(statusBackground);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        if (FormatUtils.isBlank(item.roomName)) {
            // A blank room uses INVISIBLE rather than GONE, so the room line keeps its space.
            tvRoom.setVisibility(View.INVISIBLE);
        } else {
            tvRoom.setVisibility(View.VISIBLE);
            tvRoom.setText(item.roomName + "房间");
        }
        // 钟点状态
        tvClockStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
        // The colour is reset to the default first because only the overtime branch turns it red.
        // State 0 with a room shows "待上钟", states 1, 2 and 5 show elapsed text built from endTime,
        // and every other state clears the text.
        if (item.state == 0 && !TextUtils.isEmpty(item.roomName)) {
            tvClockStatus.setText("待上钟");
        } else if (item.state == 1 || item.state == 2 ||
            item.state == 5) {
            String clockText = OrderStatusHelper.getElapsedText("ON", item.endTime, 0L);
            tvClockStatus.setText(clockText);
            // The red colour is chosen by searching the returned text for "超时", so it depends on
            // the wording that getElapsedText produces.
            if (clockText.contains("超时")) {
                tvClockStatus.setTextColor(ResourceUtils.getColor(R.color.red));
            }
        } else {
            tvClockStatus.setText("");
        }
        ivChoose.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
        // Unselected rows get a fresh transparent ColorDrawable, which replaces the selected
        // border.
        itemView.setBackgroundDrawable(item.isSelect ? selectedBackground : new ColorDrawable(Color.TRANSPARENT));

        // 指定了记录日期时隐藏状态信息
        if (itemView.getContext() instanceof ChooseTechActivity &&
                !FormatUtils.isBlank(((ChooseTechActivity) itemView.getContext()).getRecordDate())) {
            // This runs last, so it overrides the visibility set above. Outside
            // ChooseTechActivity, or when the record date is blank, nothing is hidden here.
            llStatus.setVisibility(View.GONE);
            tvRoom.setVisibility(View.GONE);
            tvClockStatus.setVisibility(View.GONE);
        }
    }
}
