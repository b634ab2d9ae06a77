/*
 * Draws one choosable entry inside a gift or discount group. It shows a picture, an overlay and
 * label when the entry is not open, a shortened name, a price with an optional duration,
 * properties, a count and selection styling. All values come from the bound CardPresentDetail.
 * This holder only displays isSelected, and PresentSelectHolder's click handler is what changes
 * it.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 卡项选择赠送
 */
public class PresentSelectInnerHolder extends BaseViewHolder<CardPresentDetail> {

    @BindView(R.id.item_present_select_inner_pic)
    public ImageView ivPic;
    @BindView(R.id.item_present_select_inner_shadow)
    public View shadow;
    @BindView(R.id.item_present_select_inner_open)
    public TextView tvOpen;
    @BindView(R.id.item_present_select_inner_name)
    public TextView tvName;
    @BindView(R.id.item_present_select_inner_price)
    public TextView tvPrice;
    @BindView(R.id.item_present_select_inner_desc)
    public TextView tvDesc;
    @BindView(R.id.item_present_select_inner_count)
    public TextView tvCount;
    @BindView(R.id.item_present_select_inner_select)
    public ImageView ivSelect;
    @BindView(R.id.item_present_select_inner_host)
    public AutoRelativeLayout rlHost;
    @BindView(R.id.item_present_select_inner_space)
    public View space;

    public PresentSelectInnerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CardPresentDetail> elements, int position, BaseAdapter2<CardPresentDetail> adapter) {
        ImageLoader.loadDefaultImage(item.subjectLogo, ivPic);
        // 上下架
        shadow.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        tvOpen.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        tvName.setText(FormatUtils.ellipsizeFifteen(item.subjectName));

        // 价格
        String priceStr = "￥" + FormatUtils.trimTrailingZero(item.subjectPrice);
        int during = FormatUtils.parseIntOrZero(item.subjectDuring);
        // Only a positive duration is appended. If the price text is "￥80" and during is 60, the
        // result is "￥80/60分钟", while 0 leaves the price unchanged.
        if (during > 0) {
            priceStr += "/" + during + "分钟";
        }
        tvPrice.setText(priceStr);
        tvDesc.setText(item.propertiesName);
        // 数量（非计时卡才有）
        tvCount.setVisibility(item.isPeriodCard ? View.GONE : View.VISIBLE);
        // The count text is written on every bind even when isPeriodCard hides the view.
        tvCount.setText("x" + item.number);
        // 选择
        ivSelect.setImageResource(item.isSelected ?
                R.mipmap.icon_selected_triangle : R.mipmap.icon_unselected_triangle);
        rlHost.setBackgroundResource(item.isSelected ?
                R.drawable.shape_round_blue_line4 : R.drawable.shape_round_gray_line_4);
    }
}
