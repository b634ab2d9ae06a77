/*
 * Binds one in-use room tile: the room name, a payment status line, up to three technician avatars
 * or numbers, and an elapsed-time text. The same holder serves two screens, told apart by whether
 * the item view's context is a MergeCashActivity. There, a tap toggles the room's selection and
 * posts event 2043, and bindData also paints the selection colours through refreshSelectState.
 * Elsewhere, a tap opens the room's order. Each bind first resets the views it may show, so a
 * reused holder carries nothing over from its last item.
 */
package com.torroren.business.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.home.order.ui.MergeCashActivity;
import com.torroren.business.home.order.ui.OrderActivity;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class HomeInUsingRoomHolder extends BaseViewHolder<RoomManager> {
    @BindView(R.id.item_home_using_room_tv_name)
    public TextView tvName;
    @BindView(R.id.item_home_using_room_iv_first)
    public ImageView ivFirst;
    @BindView(R.id.item_home_using_room_iv_second)
    public ImageView ivSecond;
    @BindView(R.id.item_home_using_room_iv_third)
    public ImageView ivThird;
    @BindView(R.id.item_home_using_room_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_home_using_room_tv_time)
    public TextView tvTime;
    @BindView(R.id.item_home_using_room_tv_first_no)
    public TextView tvFirstNo;
    @BindView(R.id.item_home_using_room_tv_second_no)
    public TextView tvSecondNo;
    @BindView(R.id.item_home_using_room_tv_third_no)
    public TextView tvThirdNo;
    @BindView(R.id.item_home_using_room_rl_room)
    public RelativeLayout rlRoom;

    public HomeInUsingRoomHolder(View view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();
        // Toggling only flips item.isSelected; the tile's colours change when bindData runs again
        // and calls refreshSelectState. A room marked isSelf cannot be toggled.
        itemView.setOnClickListener(v -> {
            if (itemView.getContext() instanceof MergeCashActivity) {
                if (!item.isSelf) { // 自己的房间不能选
                    item.isSelected = !item.isSelected;
                    ResourceUtils.postEvent(2043);
                }
            } else {
                OrderActivity.startOrderActivity(itemView.getContext(), item.orderId);
            }
        });
    }

    @Override
    public void bindData(List<RoomManager> list, int position, BaseAdapter2<RoomManager> adapter) {
        String name = FormatUtils.nullToEmpty(item.roomName);
        tvName.setText(FormatUtils.wrapAtFour(name));


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
        // Longer names get a smaller top margin: a six-character name gets 9dp, a five-character
        // one 18dp. The length is measured on the unwrapped name.
        layoutParams.topMargin = DensityUtil.dp2px(name.length() > 5 ? 9.0F : 18.0F);
        tvName.setLayoutParams(layoutParams);


        // UNPAID and PART_PAID both show the amount from receivedAmt with trailing zeros trimmed;
        // any status other than the four listed clears the text.
        if ("UNPAID".equals(item.payStatus) || "PART_PAID".equals(item.payStatus)) {
            tvPrice.setText("待收" + FormatUtils.trimTrailingZero(item.receivedAmt) + "元");
        } else if ("PAID".equals(item.payStatus)) {
            tvPrice.setText("已付全款");

        } else if ("HANG".equals(item.payStatus)) {
            tvPrice.setText("已挂账");
        } else {
            tvPrice.setText("");
        }

        // Hide all six avatar slots first. The loop below only turns on the slots it fills, so a
        // room with fewer technicians than the previous item would otherwise keep stale avatars.
        ivFirst.setVisibility(View.GONE);
        ivSecond.setVisibility(View.GONE);
        ivThird.setVisibility(View.GONE);

        tvFirstNo.setVisibility(View.GONE);
        tvSecondNo.setVisibility(View.GONE);
        tvThirdNo.setVisibility(View.GONE);


        if (item.techList != null){
            // Only the first three technicians are shown, in list order; for example, with five
            // technicians, slots 1 to 3 get techList entries 0 to 2. Each slot shows the avatar
            // image when techAvatar is non-empty, and otherwise the technician number on the round
            // background.
            for (int i = 0; i < item.techList.size() && i < 3; i++) {
                if (i == 0) {
                    if (!TextUtils.isEmpty(item.techList.get(i).techAvatar)) {
                        ivFirst.setVisibility(View.VISIBLE);
                        ImageLoader.loadHeadImage(item.techList.get(i).techAvatar, ivFirst);
                    } else {
                        tvFirstNo.setVisibility(View.VISIBLE);
                        tvFirstNo.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.shape_tech_avatar_bg));
                        tvFirstNo.setText(item.techList.get(i).techNo);
                    }
                } else if (i == 1) {
                    if (!TextUtils.isEmpty(item.techList.get(i).techAvatar)) {
                        ivSecond.setVisibility(View.VISIBLE);
                        ImageLoader.loadHeadImage(item.techList.get(i).techAvatar, ivSecond);
                    } else {
                        tvSecondNo.setVisibility(View.VISIBLE);
                        tvSecondNo.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.shape_tech_avatar_bg));
                        tvSecondNo.setText(item.techList.get(i).techNo);
                    }
                } else if (i == 2) {
                    if (!TextUtils.isEmpty(item.techList.get(i).techAvatar)) {
                        ivThird.setVisibility(View.VISIBLE);
                        ImageLoader.loadHeadImage(item.techList.get(i).techAvatar, ivThird);
                    } else {
                        tvThirdNo.setVisibility(View.VISIBLE);
                        tvThirdNo.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.shape_tech_avatar_bg));
                        tvThirdNo.setText(item.techList.get(i).techNo);
                    }
                }
            }
        }

        // Reset to the normal colour before the overtime check, since a reused tile may still be
        // red.
        tvTime.setTextColor(ResourceUtils.getColor(R.color.three_level));
        // The time text is only computed when there is at least one technician; otherwise it is
        // cleared.
        if (item.techList != null && item.techList.size() != 0) {
            String time = OrderStatusHelper.getElapsedText(item.serviceStatus, item.expectEndTime, item.expectEndTime);
            // Text containing 超时 is shown in red.
            if (time.contains("超时")) {
                tvTime.setTextColor(ResourceUtils.getColor(R.color.red));
            }
            tvTime.setText(time);
        } else {
            tvTime.setText(null);
        }

        refreshSelectState();
    }

    private void refreshSelectState() {
        // Outside MergeCashActivity this does nothing, so those screens keep whatever background
        // and text colours the views already have.
        if (itemView.getContext() instanceof MergeCashActivity) {
            rlRoom.setBackgroundResource(item.isSelected ? R.drawable.shape_using_room_selected : R.drawable.shape_using_room_unselected);

            tvName.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.one_level));
            tvFirstNo.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.one_level));
            tvSecondNo.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.one_level));
            tvThirdNo.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.one_level));
        }
    }
}
