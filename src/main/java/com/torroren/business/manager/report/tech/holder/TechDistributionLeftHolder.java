/*
 * Renders the fixed left column of a distribution ranking: a rank medal, a number or name, a
 * customer marker and an avatar or fallback badge, plus a tap that opens a detail screen. Whether
 * a row counts as a tech comes only from item.thirdType equalling "TECH". That test picks the
 * shown text, the marker visibility and the target activity. onBindData rewrites all of this state
 * on each bind, including the click listener.
 */
package com.torroren.business.manager.report.tech.holder;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionMember;
import com.torroren.business.manager.distribute.ui.DistributionCustomerDetailActivity;
import com.torroren.business.manager.distribute.ui.DistributionTechDetailActivity;
import com.torroren.business.view.CustomTextView;

import app.util.ImageLoader;
import app.util.ResourceUtils;

import expandable.GroupHolder;

public class TechDistributionLeftHolder extends GroupHolder<DistributionMember> {

    @BindView(R.id.item_distribute_member_rank)
    public ImageView ivRank;
    @BindView(R.id.item_distribute_member_avatar)
    public ImageView ivAvatar;
    // 客户图标标志位
    @BindView(R.id.item_distribute_member_customer)
    public ImageView ivCustomer;
    @BindView(R.id.item_distribute_member_no)
    public CustomTextView tvNo;
    // 离职 头像背景
    @BindView(R.id.item_distribute_member_bg)
    public TextView tvBg;
    /**
     * One drawable per holder, shared by every bind. Only its color changes per row; its oval
     * shape is set once in the constructor.
     */
    public final GradientDrawable bgDrawable = new GradientDrawable(); // 头像背景

    public TechDistributionLeftHolder(View itemView) {
        super(itemView);
        bgDrawable.setShape(GradientDrawable.OVAL);
    }

    @Override
    public void onBindData(int position) {
        // Positions 0, 1 and 2 get the first three medal images. Any later position clears the
        // image with resource 0, so a row that showed a medal before does not keep it.
        switch (position) {
            case 0:
                ivRank.setImageResource(R.mipmap.icon_rank_one);
                break;
            case 1:
                ivRank.setImageResource(R.mipmap.icon_rank_two);
                break;
            case 2:
                ivRank.setImageResource(R.mipmap.icon_rank_three);
                break;
            default:
                ivRank.setImageResource(0);
                break;
        }
        tvNo.setFormattedText("TECH".equals(item.thirdType) ? item.techNo : item.thirdName);
        ivCustomer.setVisibility("TECH".equals(item.thirdType) ? View.GONE : View.VISIBLE);
        // Both avatar views start hidden on each bind, and the branches below reveal only what
        // this row needs.
        ivAvatar.setVisibility(View.GONE);
        tvBg.setVisibility(View.GONE);
        // isLeave is compared with 1, so any other value counts as still employed. A leaver always
        // shows the badge: with three_level alone when there is no avatar, or with gray_alph_bg
        // over the loaded image.
        if (item.isLeave == 1) {
            tvBg.setVisibility(View.VISIBLE);
            // 离职
            if (TextUtils.isEmpty(item.thirdAvatar)) {
                bgDrawable.setColor(ResourceUtils.getColor(R.color.three_level));
            } else {
                ivAvatar.setVisibility(View.VISIBLE);
                bgDrawable.setColor(ResourceUtils.getColor(R.color.gray_alph_bg));
                ImageLoader.loadHeadImage(item.thirdAvatar, ivAvatar);
            }
            tvBg.setBackgroundDrawable(bgDrawable);
            tvBg.setText("离职");
        } else {
            // Active rows without an avatar get a project_bg circle with the same number or name
            // as tvNo. With an avatar, only the image shows.
            if (TextUtils.isEmpty(item.thirdAvatar)) {
                tvBg.setVisibility(View.VISIBLE);
                bgDrawable.setColor(ResourceUtils.getColor(R.color.project_bg));
                tvBg.setBackgroundDrawable(bgDrawable);
                tvBg.setText("TECH".equals(item.thirdType) ? item.techNo : item.thirdName);
            } else {
                ivAvatar.setVisibility(View.VISIBLE);
                ImageLoader.loadHeadImage(item.thirdAvatar, ivAvatar);
            }
        }
        // The listener reads item when tapped and passes thirdId as the "id" extra to the chosen
        // detail activity.
        itemView.setOnClickListener(v -> {
            // 跳转详情数据
            Intent intent;
            if ("TECH".equals(item.thirdType)) {
                intent = new Intent(itemView.getContext(), DistributionTechDetailActivity.class);
            } else {
                intent = new Intent(itemView.getContext(), DistributionCustomerDetailActivity.class);
            }
            intent.putExtra("id", item.thirdId);
            itemView.getContext().startActivity(intent);
        });
    }
}
