/*
 * Shows one selectable project row: an avatar or text avatar, the open state, the chain name, the
 * price per duration, the project number and a selected or unselected icon. The holder sets no
 * listeners and changes no item fields, so the icon only changes when the row is bound again after
 * isSelected changes.
 */
package com.torroren.business.manager.card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardProject;
import com.torroren.business.view.CustomChainNameLayout;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class CardPresentProjectHolder extends BaseViewHolder<CardProject> {

    @BindView(R.id.item_card_select_project_pic)
    public ImageView ivPic;
    @BindView(R.id.item_card_select_project_text_pic)
    public TextView tvPic;
    @BindView(R.id.item_card_select_project_shadow)
    public View shadow;
    @BindView(R.id.item_card_select_project_open)
    public TextView tvOpen;

    @BindView(R.id.item_card_select_project_name)
    public CustomChainNameLayout tvName;
    @BindView(R.id.item_card_select_project_price)
    public TextView tvPrice;

    @BindView(R.id.item_card_select_project_no)
    public CustomTextView tvNo;
    @BindView(R.id.item_card_select_project_select)
    public ImageView ivSelect;

    public CardPresentProjectHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CardProject> items, int position, BaseAdapter2<CardProject> adapter) {
        // 圆形背景/图片
        String logo = FormatUtils.nullToEmpty(item.projectLogo);
        // A null or empty projectLogo falls back to the project name passed through wrapAtThree.
        if ("".equals(logo)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.wrapAtThree(item.projectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(logo, ivPic);
        }

        ImageLoader.loadThumbnail(item.projectLogo, ivPic);
        // The shadow and the tvOpen label are shown only while isOpen is false.
        shadow.setVisibility(item.isOpen ? View.GONE : View.VISIBLE);
        tvOpen.setVisibility(item.isOpen ? View.GONE : View.VISIBLE);
        tvName.setChainInfo(item.projectName, item.releaseRole);
        // For projectDuring 60 the text ends in "/60分钟". The duration is printed as the raw
        // number, unlike the formatMinutes call in the inner holder.
        tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.projectPrice) + "/" + item.projectDuring + "分钟");
        tvNo.setFormattedText(item.projectNo);

        // 选中
        ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_un_selected);
    }
}
