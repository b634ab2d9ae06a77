/*
 * Fills one campaign search-result row from a Campaign, choosing the image, badge, price pair,
 * description and date line by the campaign's activityType string. bindData does all the work; the
 * constructor only hands the row view to the base class, and the view fields must already be
 * filled by CampaignSearchHolder_ViewBinding before bindData runs. Every view is set on every
 * path, so a recycled row keeps nothing from the campaign it showed before.
 */
package com.torroren.business.manager.festival.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Campaign;
import com.torroren.business.view.CustomPriceLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class CampaignSearchHolder extends BaseViewHolder<Campaign> {

    /**
     * 活动缩略图
     */
    @BindView(R.id.item_campaign_list_head)
    public ImageView ivPic;
    /**
     * 活动类型特征
     */
    @BindView(R.id.item_campaign_list_pic_type)
    public TextView tvPicType;
    /**
     * 名称
     */
    @BindView(R.id.item_campaign_list_name)
    public TextView tvName;
    /**
     * 价钱
     */
    @BindView(R.id.item_campaign_list_price)
    public CustomPriceLayout plPrice;
    /**
     * 人团，已售
     */
    @BindView(R.id.item_campaign_list_desc)
    public TextView tvDesc;
    /**
     * 活动日期
     */
    @BindView(R.id.item_campaign_list_date)
    public TextView tvDate;
    /**
     * 是否已选中
     */
    @BindView(R.id.item_campaign_list_select)
    public ImageView ivSelected;

    public CampaignSearchHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<Campaign> items, int dataPos, BaseAdapter2<Campaign> adapter) {
        // A null type becomes "", which matters because the switch below would throw
        // NullPointerException on a null String; an empty type falls through to the default
        // branch.
        String type = FormatUtils.nullToEmpty(item.activityType);

        if ("REDPACKET".equals(type)) {

            // Red-packet campaigns always show the bundled icon and never load activityLogo.
            ivPic.setImageResource(R.mipmap.icon_red_package_group_default);

        } else {

            ImageLoader.loadThumbnail(item.activityLogo, ivPic);
        }

        // The badge can appear only for the two card types, and then only when cardStyleType is
        // below 2: for example 0 or 1 shows it and 2 hides it.
        if ("CARD_GROUP".equals(type) || "CARD_SECKILL".equals(type)) {

            tvPicType.setVisibility(item.cardStyleType < 2 ? View.VISIBLE : View.GONE);

        } else {

            tvPicType.setVisibility(View.GONE);
        }

        tvName.setText(FormatUtils.nullToEmpty(item.activityName));
        String originalPrice = FormatUtils.trimTrailingZero(item.originalPrice);
        // The struck-out price appears only when the trimmed original price parses above zero, so
        // a zero or unparsable originalPrice leaves the second price empty.
        String oldPrice = FormatUtils.parseDoubleOrZero(originalPrice) > 0
                ? "￥" + originalPrice
                : "";
        // Red packets drop the old price even when a positive one was parsed.
        oldPrice = "REDPACKET".equals(type) ? "" : oldPrice;
        plPrice.setPrice(
                "￥" + FormatUtils.trimTrailingZero(item.activityPrice),
                oldPrice
        );
        String desc;

        // ITEM/BARGAIN and SECKILL/CARD_SECKILL build the same sold-count text, GOODS shows
        // nothing, and every other type, including an empty one, shows the group size plus the
        // number of groups formed.
        switch (type) {

            case "REDPACKET":

                desc = FormatUtils.nullToEmpty(item.activityPeopleNum) + "人团";
                break;

            case "ITEM":
            case "BARGAIN":

                desc = "已售" + FormatUtils.nullToEmpty(item.sellOutNum) + "件";
                break;

            case "SECKILL":
            case "CARD_SECKILL":

                desc = "已售" + FormatUtils.nullToEmpty(item.sellOutNum) + "件";
                break;

            case "GOODS":

                desc = "";
                break;

            default:

                desc = FormatUtils.nullToEmpty(item.activityPeopleNum) + "人团 · 已拼"
                        + FormatUtils.nullToEmpty(item.groupNum) + "个";
        }

        tvDesc.setText(desc);

        // ITEM and GOODS hide the date line; every other type shows the start and end dates joined
        // by a hyphen.
        if ("ITEM".equals(type) || "GOODS".equals(type)) {

            tvDate.setVisibility(View.GONE);

        } else {

            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(
                    "活动时间：" + FormatUtils.formatChineseMonthDay(item.startTime) + "-"
                            + FormatUtils.formatChineseMonthDay(item.endTime)
            );
        }

        // The selection tick follows item.isSelected, so it is hidden again when a recycled row
        // shows an unselected campaign.
        ivSelected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
    }
}
