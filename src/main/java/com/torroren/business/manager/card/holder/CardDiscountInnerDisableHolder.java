/*
 * Binds one read-only subject detail inside a discount row. It shows either a logo or, when the
 * URL is empty, a text tile of the name. A shaded overlay marks subjects that are not open. The
 * row also shows price and duration and the discount. For present type 1 it also shows the single
 * delivery option that applies.
 */
package com.torroren.business.manager.card.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

public class CardDiscountInnerDisableHolder extends BaseViewHolder<CardPresentDetail> {

    @BindView(R.id.item_card_discount_inner_disable_shadow)
    public View shadow;
    @BindView(R.id.item_card_discount_inner_disable_open)
    public TextView tvOpen;
    @BindView(R.id.item_card_discount_inner_disable_pic)
    public ImageView ivPic;
    @BindView(R.id.item_card_discount_inner_disable_text_pic)
    public TextView tvPic;
    @BindView(R.id.item_card_discount_inner_disable_name)
    public CustomTextView tvName;
    @BindView(R.id.item_card_discount_inner_disable_info)
    public TextView tvInfo;
    @BindView(R.id.item_card_discount_inner_disable_value)
    public CustomTextView tvValue;
    @BindView(R.id.item_card_discount_inner_disable_content)
    public TextView tvContent;
    @BindView(R.id.item_card_discount_inner_disable_express_host)
    public AutoLinearLayout llExpressHost;
    @BindView(R.id.item_card_discount_inner_disable_by_self)
    public TextView tvBySelf;
    @BindView(R.id.item_card_discount_inner_disable_by_express)
    public TextView tvByExpress;

    public CardDiscountInnerDisableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(List<CardPresentDetail> mData, int position, BaseAdapter2<CardPresentDetail> adapter) {
        // The default image is requested first. When a URL is present, the thumbnail load below is
        // then issued on the same ImageView.
        ImageLoader.loadDefaultImage(item.subjectLogo, ivPic);
        String url = FormatUtils.nullToEmpty(item.subjectLogo);
        if ("".equals(url)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.wrapAtThree(item.subjectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(url, ivPic);
        }
        // The shadow and the open label both appear only when subjectIsOpen is false.
        shadow.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        tvOpen.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        tvName.setFormattedText(item.subjectName);
        tvInfo.setText("￥" + FormatUtils.trimTrailingZero(item.subjectPrice) + FormatUtils.formatMinutes(item.subjectDuring));
        // Type 0 shows the discount as one text, such as 8.5 followed by the unit, and hides it
        // when the parsed value is not above zero. Any other type shows the value in tvValue and
        // only the unit in tvContent.
        if (item.type == 0) {
            tvValue.setVisibility(View.GONE);
            double d = FormatUtils.parseDoubleOrZero(item.discount);
            if (d > 0) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(FormatUtils.trimTrailingZero(item.discount) + "折");
            } else {
                tvContent.setVisibility(View.GONE);
            }
        } else {
            tvValue.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText("折");
        }
        // tvValue gets its text for every type, even when type 0 has just hidden it.
        tvValue.setFormattedText(FormatUtils.trimTrailingZero(item.discount));

        if (item.presentType == 1) {
            llExpressHost.setVisibility(View.VISIBLE);
            // Only the literal PICKUP selects self pickup. Any other value, including null, shows
            // the express option instead. The chosen option is highlighted and the other is
            // hidden.
            if ("PICKUP".equals(item.dispatchingType)) {
                tvBySelf.setBackgroundResource(R.drawable.shape_round_blue_line2_two);
                tvBySelf.setTextColor(Color.parseColor("#5188B5"));
                tvByExpress.setBackgroundResource(R.drawable.shape_round_gray_line_2_four);
                tvByExpress.setTextColor(ResourceUtils.getColor(R.color.three_level));
                tvBySelf.setVisibility(View.VISIBLE);
                tvByExpress.setVisibility(View.GONE);
            } else {
                tvBySelf.setBackgroundResource(R.drawable.shape_round_gray_line_2_four);
                tvBySelf.setTextColor(ResourceUtils.getColor(R.color.three_level));
                tvByExpress.setBackgroundResource(R.drawable.shape_round_blue_line2_two);
                tvByExpress.setTextColor(Color.parseColor("#5188B5"));
                tvBySelf.setVisibility(View.GONE);
                tvByExpress.setVisibility(View.VISIBLE);
            }
        } else {
            // Any present type other than 1 hides the whole delivery row.
            llExpressHost.setVisibility(View.GONE);
        }
    }

}
