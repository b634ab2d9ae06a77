/*
 * Renders one technician's reward summary row: an avatar or a round badge, followed by the number,
 * total amount, count and reward number. The badge text view shares one oval drawable per holder,
 * which is recolored on each bind.
 */
package com.torroren.business.manager.reward.holder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RewardCollect;

import java.util.List;

import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

public class RewardCollectHolder extends BaseViewHolder<RewardCollect> {

    @BindView(R.id.item_reward_collect_pic)
    public ImageView ivPic;

    @BindView(R.id.item_reward_collect_bg)
    public TextView tvBg;

    @BindView(R.id.item_reward_collect_no)
    public TextView tvNo;

    @BindView(R.id.item_reward_collect_amount)
    public TextView tvAmount;

    @BindView(R.id.item_reward_collect_count)
    public TextView tvCount;

    @BindView(R.id.item_reward_collect_number)
    public TextView tvNumber;

    /**
     * One oval per holder, reused and recolored on each bind instead of making a new drawable.
     */
    public final GradientDrawable bgDrawable = new GradientDrawable();

    public RewardCollectHolder(View itemView) {
        super(itemView);
        bgDrawable.setShape(GradientDrawable.OVAL);
    }

    @Override
    public void bindData(List<RewardCollect> items, int position, BaseAdapter2<RewardCollect> adapter) {
        String picUrl = FormatUtils.nullToEmpty(item.techAvatar);
        String no = FormatUtils.nullToEmpty(item.techNo);

        // Both views are hidden first because a recycled holder may still show the previous row's
        // avatar or badge.
        ivPic.setVisibility(View.GONE);
        tvBg.setVisibility(View.GONE);

        // Technicians who have left always get the badge with the fixed label. With an avatar, the
        // badge sits over the loaded image on the gray background; without one, it sits on the
        // three_level color.
        if (item.isLeave) {
            tvBg.setVisibility(View.VISIBLE);

            if ("".equals(picUrl)) {
                bgDrawable.setColor(ResourceUtils.getColor(R.color.three_level));
            } else {
                ivPic.setVisibility(View.VISIBLE);
                bgDrawable.setColor(ResourceUtils.getColor(R.color.gray_alph_bg));
                ImageLoader.loadHeadImage(picUrl, ivPic);
            }

            tvBg.setBackgroundDrawable(bgDrawable);
            tvBg.setText("离职");
        } else {
            // Active technicians show their avatar, or, without one, a colored badge carrying
            // their number.
            if ("".equals(picUrl)) {
                tvBg.setVisibility(View.VISIBLE);
                bgDrawable.setColor(ResourceUtils.getColor(R.color.project_bg));
                tvBg.setBackgroundDrawable(bgDrawable);
                tvBg.setText(no);
            } else {
                ivPic.setVisibility(View.VISIBLE);
                ImageLoader.loadHeadImage(picUrl, ivPic);
            }
        }

        tvNo.setText(no);
        // The amount is turned into a string and its trailing zeros are trimmed before the
        // currency sign is prefixed.
        tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.rewardAmt + ""));
        tvCount.setText(item.rewardCount + "");
        tvNumber.setText(item.rewardNum + "");
    }

}
