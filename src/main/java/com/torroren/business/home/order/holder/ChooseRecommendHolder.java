/*
 * Renders one reward option in a list with its name, price and chosen count, and lets the user
 * change that count with add and decrease buttons. init wires both buttons to this holder's
 * onClick, and bindData paints the current item. onClick edits item.recRewardNum in place and
 * updates the count view directly, without going through the adapter. Because the count is stored
 * on the item object, rebinding the same object later shows the latest count.
 */
package com.torroren.business.home.order.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.FormatUtils;
import app.util.ToastUtil;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 推荐有赏人
 */
public class ChooseRecommendHolder extends BaseViewHolder<RecommendManager> implements View.OnClickListener {

    @BindView(R.id.item_choose_recommend_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_choose_recommend_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_choose_recommend_iv_decrease)
    public ImageView ivDecrease;
    @BindView(R.id.item_choose_recommend_tv_count)
    public TextView tvCount;
    @BindView(R.id.item_choose_recommend_iv_add)
    public ImageView ivAdd;

    public ChooseRecommendHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // Both buttons share this holder as listener, and onClick tells them apart by view id;
        // item must already be set before either is tapped.
        ivAdd.setOnClickListener(this);
        ivDecrease.setOnClickListener(this);
    }

    @Override
    public void bindData(List<RecommendManager> list, int position, BaseAdapter2<RecommendManager> adapter) {
        tvName.setFormattedText(item.recRewardName);
        tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.recReward));
        // Visibility is reset to visible first because holders are reused; a count of zero or less
        // then hides both the decrease button and the count, so a row never keeps the previous
        // item's visibility.
        ivDecrease.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.VISIBLE);
        if (item.recRewardNum <= 0) {
            ivDecrease.setVisibility(View.INVISIBLE);
            tvCount.setVisibility(View.INVISIBLE);
        } else {
            tvCount.setText(item.recRewardNum + "");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Decrease stops at zero. From 1 the count drops to 0 and the count and decrease
            // button are hidden; at 0 the tap does nothing.
            case R.id.item_choose_recommend_iv_decrease:
                if (item.recRewardNum > 0) {
                    item.recRewardNum--;
                    tvCount.setText(item.recRewardNum + "");
                    if (item.recRewardNum == 0) {
                        tvCount.setVisibility(View.INVISIBLE);
                        ivDecrease.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.item_choose_recommend_iv_add:
                // Add caps the count at 99 with a toast. From 0 it first reveals the count and the
                // decrease button, so 0 becomes 1 with both visible, and 98 becomes 99, after
                // which a further tap only shows the toast.
                if (item.recRewardNum >= 99) {
                    ToastUtil.showText("最大个数为99");
                } else {
                    if (item.recRewardNum == 0) {
                        tvCount.setVisibility(View.VISIBLE);
                        ivDecrease.setVisibility(View.VISIBLE);
                    }
                    item.recRewardNum++;
                    tvCount.setText(item.recRewardNum + "");
                }
                break;
        }
    }

}
