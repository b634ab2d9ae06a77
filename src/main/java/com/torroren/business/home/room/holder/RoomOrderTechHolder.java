/*
 * Binds one technician cell inside a project row: the avatar image, or the technician number when
 * there is no avatar, the number itself, and a status label whose text and background color come
 * from OrderStatusHelper by selectType. Tapping the delete icon removes that technician from the
 * holder's list, posts event 131 through ResourceUtils and makes the adapter redraw every row. The
 * delete listener is set once in init and works on whatever item, items and listener the last bind
 * left.
 */
package com.torroren.business.home.room.holder;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.view.CustomTextView;

import app.util.DensityUtils;

import java.util.List;

import app.util.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.ResourceUtils;

public class RoomOrderTechHolder extends BaseViewHolder<TechManager> {
    @BindView(R.id.item_room_order_tech_iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.item_room_order_tech_tv_avatar)
    public TextView tvAvatar;
    @BindView(R.id.item_room_order_tech_tv_code)
    public CustomTextView tvCode;
    @BindView(R.id.item_room_order_tech_tv_clock_status)
    public TextView tvClockStatus;
    @BindView(R.id.item_room_order_tech_iv_delete)
    public ImageView ivDelete;

    /**
     * One drawable per holder, given a 2dp corner radius once and only recolored on each bind.
     */
    public final GradientDrawable statusBackground = new GradientDrawable();

    public RoomOrderTechHolder(View itemView) {
        super(itemView);
        statusBackground.setCornerRadius(DensityUtils.dp2px(2));
    }

    @Override
    public void init() {
        super.init();
        ivDelete.setOnClickListener(view -> {
            // Removes the entry from the same list the adapter shows, so the change is seen by
            // every holder of that adapter.
            items.remove(item);
            ResourceUtils.postEvent(131);
            // A full refresh is used because removing an entry shifts the positions of all later
            // rows.
            listener.notifyDataSetChanged();
        });
    }

    @Override
    public void bindData(List<TechManager> items, int position, BaseAdapter2<TechManager> listener) {
        // Both are hidden first so a recycled holder shows only the one chosen below.
        ivAvatar.setVisibility(View.GONE);
        tvAvatar.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.techAvatar)) {
            tvAvatar.setVisibility(View.VISIBLE);
            tvAvatar.setText(item.techNo);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(item.techAvatar, ivAvatar);
        }
        tvClockStatus.setText(OrderStatusHelper.getStatusLabel(item.selectType));
        // The shared drawable is recolored and then set again as the label's background for this
        // row.
        statusBackground.setColor(OrderStatusHelper.getStatusBgColor(item.selectType));
        tvClockStatus.setBackgroundDrawable(statusBackground);
        tvCode.setFormattedText(item.techNo);
    }
}
