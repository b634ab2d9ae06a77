/*
 * Fills one list row from a MallInfo: icon, name, yearly price, a quantity stepper and an optional
 * note. The add and minus buttons never change item.number themselves. They post event 148 or 149
 * with the row position and serviceType, and the new count appears only when the row is bound
 * again. At that point updateButtons hides minus at 0 or below and plus at 99 or above.
 */
package com.torroren.business.me.mall.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;

import java.util.List;

import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MallBasicHolder extends BaseViewHolder<MallInfo> {

    @BindView(R.id.item_mall_basic_iv)
    public ImageView ivIcon;
    @BindView(R.id.item_mall_basic_tv_title)
    public TextView tvTitle;
    @BindView(R.id.item_mall_basic_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_mall_basic_iv_decrease)
    public ImageView ivDecrease;
    @BindView(R.id.item_mall_basic_tv_count)
    public TextView tvCount;
    @BindView(R.id.item_mall_basic_iv_add)
    public ImageView ivAdd;
    @BindView(R.id.item_mall_basic_tv_tip)
    public TextView tvTip;

    public MallBasicHolder(View itemView) {
        super(itemView);
        // The listeners are attached once in the constructor. They read item and position when
        // clicked, so they act on whatever data was bound last.
        ivAdd.setOnClickListener(v -> {
            if (item.number < 99) {
                ResourceUtils.postEvent(148, position, item.serviceType);
            } else {
                // At the cap of 99 a click only hides the button and posts nothing. The same
                // happens to minus at 0 below.
                ivAdd.setVisibility(View.INVISIBLE);
            }
        });
        ivDecrease.setOnClickListener(v -> {
            if (item.number > 0) {
                ResourceUtils.postEvent(149, position, item.serviceType);
            } else {
                ivDecrease.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void bindData(List<MallInfo> items, int position, BaseAdapter2<MallInfo> adapter) {
        ImageLoader.loadThumbnail(item.logo, ivIcon);
        tvTitle.setText(item.serviceName);
        // Builds the price as "￥", then stripZeros of perYearPrice, then "/年/", then priceUnit.
        tvPrice.setText("￥" + DecimalMath.stripZeros(item.perYearPrice) + "/年/" + item.priceUnit);
        // Appending "" turns the int count into text. Passing the int itself would be read as a
        // resource id.
        tvCount.setText(item.number + "");
        updateButtons();
        // Hidden first because the holder is reused: without this reset, a row with no note would
        // keep the previous row's note.
        tvTip.setVisibility(View.GONE);
        if (!FormatUtils.isBlank(item.exceptContent)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("（" + item.exceptContent + "）");
        }
    }

    private void updateButtons() {
        // Both buttons are made visible first so that a recycled row does not keep a button hidden
        // from an earlier item.
        ivDecrease.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.VISIBLE);
        // Only one button can be hidden at a time. For example, number 0 hides minus, 99 hides
        // plus, and 5 leaves both showing.
        if (item.number <= 0) {
            ivDecrease.setVisibility(View.INVISIBLE);
        } else if (item.number >= 99) {
            ivAdd.setVisibility(View.INVISIBLE);
        }
    }
}
