/*
 * Binds one technician tile in the all-technician grid. The tile shows either an avatar image or,
 * when no avatar is set, the tech number as text, plus a caption with the number. A selected tile
 * shows the tick image on a white background with a 1dp blue border; an unselected one is
 * transparent with the tick hidden.
 */
package com.torroren.business.home.order.holder;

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
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.DensityUtils;

import app.util.ImageLoader;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 全部技师<br/>
 * 技师（技师名称）
 */
public class ChooseAllTechHolder extends BaseViewHolder<TechManager> {

    @BindView(R.id.item_choose_all_tech_iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.item_choose_all_tech_iv_choose)
    public ImageView ivChoose;
    @BindView(R.id.item_choose_all_tech_rl_avatar)
    public RelativeLayout rlAvatar;
    @BindView(R.id.item_choose_all_tech_tv_avatar_name)
    public TextView tvName;
    @BindView(R.id.item_choose_all_tech_tv_no)
    public CustomTextView tvNo;

    /**
     * Built once per holder and reused for every selected bind instead of being rebuilt on each
     * scroll.
     */
    public final GradientDrawable selectedBackground = new GradientDrawable();

    public ChooseAllTechHolder(View itemView) {
        super(itemView);

        // 选中状态的item背景
        selectedBackground.setColor(Color.WHITE);
        selectedBackground.setStroke(DensityUtils.dpToPx(1), ResourceUtils.getColor(R.color.blue));
    }

    @Override
    public void bindData(List<TechManager> items, int position, BaseAdapter2<TechManager> adapter) {
        // 技师信息
        ivAvatar.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.techAvatar)) {
            // 没有设置头像，使用技师工号作为内容
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.techNo);
        } else {
            // 显示技师设置的头像
            ivAvatar.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(item.techAvatar, ivAvatar);
        }

        // The caption always shows techNo, even when the tile itself already shows it because
        // there is no avatar.
        tvNo.setFormattedText(item.techNo);

        ivChoose.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
        // Both branches set a background, so a recycled holder that was selected before loses its
        // border when bound to an unselected technician.
        itemView.setBackgroundDrawable(item.isSelect ? selectedBackground : new ColorDrawable(Color.TRANSPARENT));
    }

}
