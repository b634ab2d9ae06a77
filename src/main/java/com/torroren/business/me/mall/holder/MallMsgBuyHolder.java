/*
 * Renders one message package option: count, total price, per-unit price, a selection icon and a
 * rounded border. Both border drawables are built once per holder, and bindData swaps between them
 * according to item.isSelected. Tapping does not change the selection here. It only posts event
 * 150 with the row position, so the visible state follows whatever isSelected holds at the next
 * bind.
 */
package com.torroren.business.me.mall.holder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.util.DensityUtil;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MallMsgBuyHolder extends BaseViewHolder<MallInfo> {

    @BindView(R.id.item_mall_msg_buy_tv_count)
    public TextView tvCount;
    @BindView(R.id.item_mall_msg_buy_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_mall_msg_buy_tv_per_price)
    public TextView tvPerPrice;
    @BindView(R.id.item_mall_msg_buy_rl)
    public AutoRelativeLayout rlBuy;
    @BindView(R.id.item_mall_msg_buy_iv_select)
    public ImageView ivSelect;
    @BindView(R.id.item_mall_msg_buy_iv_recommend)
    public ImageView ivRecommend;

    public MallMsgBuyHolder(View view) {
        super(view);
        // The field initializers below run before this constructor body whatever their place in
        // the source, so both drawables already exist here.
        selectedBackground.setCornerRadius(DensityUtil.dpToPx(4.0f));
        // The corner radius is converted from 4dp, but the stroke width 1 is passed as raw pixels.
        selectedBackground.setStroke(1, ResourceUtils.getColor(R.color.blue));
        unselectedBackground.setCornerRadius(DensityUtil.dpToPx(4.0f));
        unselectedBackground.setStroke(1, ResourceUtils.getColor(R.color.four_level));
    }

    /**
     * These are shared across every bind of this holder instead of being allocated per bind.
     */
    public final GradientDrawable selectedBackground = new GradientDrawable();
    public final GradientDrawable unselectedBackground = new GradientDrawable();

    @Override
    public void init() {
        super.init();
        // event 150 reports the tapped package position
        itemView.setOnClickListener(view -> ResourceUtils.postEvent(150, position));
    }

    @Override
    public void bindData(List<MallInfo> list, int position, BaseAdapter2<MallInfo> adapter) {
        // This uses the holder's position field rather than the parameter; only the row at 0 shows
        // the recommend mark.
        ivRecommend.setVisibility(this.position == 0 ? View.VISIBLE : View.GONE);
        // Appending "" turns smgNum into a String, so the text overload of setText is called.
        tvCount.setText(item.smgNum + "");
        ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_single_selected : R.mipmap.icon_single_un_selected);
        // perPrice and totalPrice are concatenated as they are, without the trimTrailingZero
        // formatting used by other holders.
        tvPerPrice.setText("低至" + item.perPrice + "元/条");
        tvPrice.setText(item.totalPrice + "元");
        rlBuy.setBackgroundDrawable(item.isSelected ? selectedBackground : unselectedBackground);

    }

}
