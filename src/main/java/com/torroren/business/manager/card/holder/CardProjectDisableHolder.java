/*
 * Binds one read-only project row: a logo image, or the subject name as text when there is no
 * logo, a "not open" overlay, the name, a price-and-duration line and an optional count. The only
 * state the holder keeps is displayMode, set once in the constructor. bindData reads nothing but
 * the item and sets every view it touches on each call, so a recycled row can be rebound for any
 * position without clean-up.
 */
package com.torroren.business.manager.card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class CardProjectDisableHolder extends BaseViewHolder<CardPresentDetail> {

    // 为 0 时显示数量
    public int displayMode;

    @BindView(R.id.item_card_present_inner_disable_pic)
    public ImageView ivPic;
    @BindView(R.id.item_card_present_inner_disable_text_pic)
    public TextView tvPic;
    @BindView(R.id.item_card_present_inner_disable_shadow)
    public View shadow;
    @BindView(R.id.item_card_present_inner_disable_open)
    public TextView tvOpen;
    @BindView(R.id.item_card_present_inner_disable_name)
    public CustomTextView tvName;
    @BindView(R.id.item_card_present_inner_disable_info)
    public TextView tvInfo;
    @BindView(R.id.item_card_present_inner_disable_count)
    public TextView tvCount;

    public CardProjectDisableHolder(View view, int displayMode) {
        super(view);
        this.displayMode = displayMode;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(List<CardPresentDetail> items, final int position, final BaseAdapter2<CardPresentDetail> adapter) {
        // A null or empty logo selects the text picture. ivPic and tvPic always get opposite
        // visibilities, so a recycled row never shows both.
        String subjectLogo = FormatUtils.nullToEmpty(item.subjectLogo);
        if ("".equals(subjectLogo)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.wrapAtThree(item.subjectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(subjectLogo, ivPic);
        }
        // The shadow and the open label appear together, and only when the subject is not open.
        shadow.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        tvOpen.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        tvName.setFormattedText(item.subjectName);
        // The price has its trailing zeros trimmed and is followed directly by formatMinutes'
        // text, with no separator added here.
        tvInfo.setText("￥" + FormatUtils.trimTrailingZero(item.subjectPrice) + FormatUtils.formatMinutes(item.subjectDuring));
        tvCount.setText("x" + item.number);
        // Any displayMode other than 0 hides the count, though its text is still set.
        tvCount.setVisibility(displayMode == 0 ? View.VISIBLE : View.GONE);
    }

}
