/*
 * Shows one gift detail inside a card gift group as a read-only row. bindData fills a thumbnail or
 * text placeholder, the name, the price and duration, an overlay for subjects that are not open,
 * the quantity, an optional SKU label and, for type 1 items, the delivery choice. Only the chosen
 * delivery option is shown, and the two private highlight helpers restyle both option views so the
 * chosen one carries the blue style.
 */
package com.torroren.business.manager.card.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.view.CustomChainNameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

public class CardPresentInnerDisableHolder extends BaseViewHolder<CardPresentDetail> {

    @BindView(R.id.item_card_present_inner_disable_pic)
    public ImageView ivPic;
    @BindView(R.id.item_card_present_inner_disable_text_pic)
    public TextView tvPic;
    @BindView(R.id.item_card_present_inner_disable_shadow)
    public View shadow;
    @BindView(R.id.item_card_present_inner_disable_open)
    public TextView tvOpen;
    @BindView(R.id.item_card_present_inner_disable_name)
    public CustomChainNameLayout tvName;
    @BindView(R.id.item_card_present_inner_disable_info)
    public TextView tvInfo;
    @BindView(R.id.item_card_present_inner_disable_count)
    public TextView tvCount;
    @BindView(R.id.item_card_present_inner_disable_sku)
    public TextView tvSku;

    @BindView(R.id.item_card_present_inner_disable_express_host)
    public AutoLinearLayout llExpressHost;
    @BindView(R.id.item_card_present_inner_disable_by_self)
    public TextView tvBySelf;
    @BindView(R.id.item_card_present_inner_disable_by_express)
    public TextView tvByExpress;

    public CardPresentInnerDisableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(List<CardPresentDetail> values, int pos, BaseAdapter2<CardPresentDetail> adapter) {

        // 图片
        String logo = FormatUtils.nullToEmpty(item.subjectLogo);
        // Without a logo the image view is hidden and the subject name is drawn as text in its
        // place; with a logo the text is hidden, so only one of the two ever shows.
        if ("".equals(logo)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.wrapAtThree(item.subjectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(logo, ivPic);
        }
        // 项目名称
        tvName.setChainInfo(item.subjectName, item.releaseRole);
        // 价格
        tvInfo.setText("￥" + FormatUtils.trimTrailingZero(item.subjectPrice) + FormatUtils.formatMinutes(item.subjectDuring));
        // 开放状态
        shadow.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        tvOpen.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        // 数量
        tvCount.setText("x" + item.number);
        // SKU
        String propertiesName = FormatUtils.nullToEmpty(item.propertiesName);
        // A null propertiesName becomes empty and hides the SKU label, while setText still clears
        // any text left from an earlier bind.
        tvSku.setVisibility("".equals(propertiesName) ? View.GONE : View.VISIBLE);
        tvSku.setText(propertiesName);
        // 产品到店自取和快递选项, 实际上不可选择
        if (item.type == 1) {
            llExpressHost.setVisibility(View.VISIBLE);
            // Any dispatchingType other than PICKUP, including null, is shown as express delivery.
            boolean pickUp = "PICKUP".equals(item.dispatchingType);
            if (pickUp) {
                highlightBySelf();
                tvByExpress.setVisibility(View.GONE);
                tvBySelf.setVisibility(View.VISIBLE);
            } else {
                highlightByExpress();
                tvByExpress.setVisibility(View.VISIBLE);
                tvBySelf.setVisibility(View.GONE);
            }
        } else {
            llExpressHost.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles both option views, not just the visible one, so a recycled row never keeps the
     * other option's selected look.
     */
    private void highlightByExpress() {
        tvBySelf.setBackgroundResource(R.drawable.shape_round_gray_line_2_four);
        tvBySelf.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvByExpress.setBackgroundResource(R.drawable.shape_round_blue_line2_two);
        int start = Color.parseColor("#5188B5");
        tvByExpress.setTextColor(start);
    }

    private void highlightBySelf() {
        tvBySelf.setBackgroundResource(R.drawable.shape_round_blue_line2_two);
        int start = Color.parseColor("#5188B5");
        tvBySelf.setTextColor(start);
        tvByExpress.setBackgroundResource(R.drawable.shape_round_gray_line_2_four);
        tvByExpress.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

}
