/*
 * Shows a quantity stepper for a ChainInfo held in the inherited extra field. As in
 * MallBasicHolder, the buttons only post events 148 or 149, here with no position or type. The
 * count and button visibility change only when bindData runs again. Unlike the basic row, the
 * lower limit is 1, not 0.
 */
package com.torroren.business.me.mall.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ChainInfo;

import java.util.List;

import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MallChainBuyHolder extends BaseViewHolder {

    @BindView(R.id.item_mall_buy_iv_decrease)
    public ImageView ivDecrease;
    @BindView(R.id.item_mall_buy_tv_count)
    public TextView tvCount;
    @BindView(R.id.item_mall_buy_iv_add)
    public ImageView ivAdd;

    public MallChainBuyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        ivAdd.setOnClickListener(v -> {
            // The cast has no instanceof check, unlike bindData, so it relies on extra being a
            // ChainInfo when clicked.
            if (((ChainInfo) extra).num < 99) {
                // The event carries no data, so whatever receives it has to know which ChainInfo
                // it affects.
                ResourceUtils.postEvent(148);
            } else {
                ivAdd.setVisibility(View.INVISIBLE);
            }
        });
        ivDecrease.setOnClickListener(v -> {
            // Minus works only above 1, so a count of 1 is the floor.
            if (((ChainInfo) extra).num > 1) {
                ResourceUtils.postEvent(149);
            } else {
                ivDecrease.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void bindData(List items, int position, BaseAdapter2 adapter) {
        // If extra is not a ChainInfo, nothing is updated and the previous count and buttons stay.
        if (extra instanceof ChainInfo) {
            tvCount.setText(((ChainInfo) extra).num + "");
            updateButtons();
        }
    }

    private void updateButtons() {
        // Both buttons are reset to visible so a reused row shows only the hiding that fits the
        // current num.
        ivDecrease.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.VISIBLE);
        // For example, num 1 hides minus, 99 hides plus, and 10 shows both.
        if (((ChainInfo) extra).num <= 1) {
            ivDecrease.setVisibility(View.INVISIBLE);
        } else if (((ChainInfo) extra).num >= 99) {
            ivAdd.setVisibility(View.INVISIBLE);
        }
    }
}
