/*
 * Backs a sectioned list of campaigns. categoryNames sets the number and order of sections, and
 * each name is looked up in campaignsByCategory to get that section's rows. Headers and rows
 * inflate a layout once and keep its child views in a holder stored as the view's tag, so a
 * recycled view skips the lookups. Binding a row picks image, price, description and date display
 * from the campaign's activityType. Tapping a row posts an event with the campaign's type and id.
 */
package campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.Campaign;
import com.torroren.business.view.CustomPriceLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.chart.GroupedListAdapter;

import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import app.util.DensityUtils;

public class CampaignListAdapter extends GroupedListAdapter {

    /**
     * Section titles in display order. Each entry must also be a key in campaignsByCategory,
     * because the count and child lookups call size() or get() on the map result with no null
     * check.
     */
    public String[] categoryNames;
    public HashMap<String, ArrayList<Campaign>> campaignsByCategory;

    /**
     * Stores the given array and map themselves, not copies, so later changes to them are seen by
     * later calls.
     */
    public CampaignListAdapter(String[] names, HashMap<String, ArrayList<Campaign>> map) {
        categoryNames = names;
        campaignsByCategory = map;
    }

    @Override
    public int getSectionCount() {
        return categoryNames.length;
    }

    @Override
    public View getSectionView(int groupPosition, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // A null convertView means no recycled header is available, so one is inflated and its
        // holder is stored as the tag. Otherwise the tag already holds that holder.
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_project_category, parent, false);
            holder.categoryName = (TextView) convertView.findViewById(R.id.item_tech_project_category_name);
            convertView.setTag(holder);
            // Runs only for newly inflated views, so a recycled view is not passed through it
            // again.
            DensityUtils.autoSize(convertView);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        convertView.setClickable(false);
        holder.categoryName.setText(categoryNames[groupPosition]);
        return convertView;
    }

    @Override
    public int getItemCount(int groupPosition) {
        // Row count for one section. For example, names {"A","B"} with "B" mapped to three
        // campaigns gives 3 for groupPosition 1.
        return campaignsByCategory.get(categoryNames[groupPosition]).size();
    }

    @Override
    public Campaign getChild(int groupPosition, int childPosition) {
        return campaignsByCategory.get(categoryNames[groupPosition]).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Uses the position within the section, so rows in different sections can share an id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        CampaignViewHolder holder;
        if (convertView == null) {
            holder = new CampaignViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_list, parent, false);
            holder.chainText = (TextView) convertView.findViewById(R.id.item_campaign_list_chain);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_campaign_list_name);
            holder.headImage = (ImageView) convertView.findViewById(R.id.item_campaign_list_head);
            holder.picImage = (ImageView) convertView.findViewById(R.id.item_campaign_list_pic);
            holder.picTypeText = (TextView) convertView.findViewById(R.id.item_campaign_list_pic_type);
            holder.priceLayout = (CustomPriceLayout) convertView.findViewById(R.id.item_campaign_list_price);
            holder.descText = (TextView) convertView.findViewById(R.id.item_campaign_list_desc);
            holder.dateText = (TextView) convertView.findViewById(R.id.item_campaign_list_date);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.item_campaign_list_select);
            convertView.setTag(holder);
            DensityUtils.autoSize(convertView);
        } else {
            holder = (CampaignViewHolder) convertView.getTag();
        }

        Campaign campaign = getChild(groupPosition, childPosition);
        String type = FormatUtils.nullToEmpty(campaign.activityType);
        String name = FormatUtils.nullToEmpty(campaign.activityName);

        // Each branch sets both image views' visibility because a recycled row keeps whatever the
        // previous campaign left visible. A switch on a null String throws NullPointerException,
        // so type must be non-null here.
        switch (type) {
            case "REDPACKET":
                holder.picImage.setVisibility(View.VISIBLE);
                holder.headImage.setVisibility(View.GONE);
                holder.picImage.setImageResource(R.mipmap.icon_red_package_group_default);
                break;
            default:
                holder.picImage.setVisibility(View.GONE);
                holder.headImage.setVisibility(View.VISIBLE);
                ImageLoader.loadThumbnail(campaign.activityLogo, holder.headImage);
                break;
        }

        switch (type) {
            case "CARD_GROUP":
            case "CARD_SECKILL":
                // The label shows only for these two card types and only when cardStyleType is
                // below 2. A value of 0 or 1 shows it; 2 or more hides it.
                holder.picTypeText.setVisibility(campaign.cardStyleType < 2? View.VISIBLE : View.GONE);
                break;
            default:
                holder.picTypeText.setVisibility(View.GONE);
                break;
        }

        // Calling equals on the literal also covers a null releaseRole, which hides the view.
        holder.chainText.setVisibility("CHAIN".equals(campaign.releaseRole)? View.VISIBLE : View.GONE);
        holder.nameText.setText(name);
        String price = FormatUtils.trimTrailingZero(campaign.originalPrice);
        // The second price passed to setPrice is filled only when the trimmed original price
        // parses above zero. An original price of 0 gives an empty string, and REDPACKET rows
        // always get an empty one.
        String extra = (FormatUtils.parseDoubleOrZero(price) > 0)? "￥" + price : "";
        String originPrice = "REDPACKET".equals(type)? "" : extra;
        holder.priceLayout.setPrice("￥" + FormatUtils.trimTrailingZero(campaign.activityPrice), originPrice);

        // Group-buy summary by default; some campaign types show their own line instead
        String desc = FormatUtils.nullToEmpty(campaign.activityPeopleNum) + "人团 · 已拼" + FormatUtils.nullToEmpty(campaign.groupNum) + "个";
        // BARGAIN, ITEM, CARD_SECKILL and SECKILL replace the default with the sold count.
        // REDPACKET keeps only the people count, GOODS shows nothing, and any other type, such as
        // CARD_GROUP, keeps the default.
        switch (type) {
            case "BARGAIN":
            case "ITEM":
                desc = "已售" + FormatUtils.nullToEmpty(campaign.sellOutNum) + "件";
                break;
            case "CARD_SECKILL":
            case "SECKILL":
                desc = "已售" + FormatUtils.nullToEmpty(campaign.sellOutNum) + "件";
                break;
            case "REDPACKET":
                desc = FormatUtils.nullToEmpty(campaign.activityPeopleNum) + "人团";
                break;
            case "GOODS":
                desc = "";
                break;
        }
        holder.descText.setText(desc);

        // ITEM and GOODS rows hide the date. Every other type shows start and end joined by a
        // hyphen.
        if ("ITEM".equals(type) || "GOODS".equals(type)) {
            holder.dateText.setVisibility(View.GONE);
        } else {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText("活动时间：" + FormatUtils.formatChineseMonthDay(campaign.startTime) + "-"
                    + FormatUtils.formatChineseMonthDay(campaign.endTime));
        }

        holder.selectImage.setVisibility(campaign.isSelected? View.VISIBLE : View.GONE);
        // A new listener is set on every bind so a recycled row posts the campaign it now shows.
        // It passes the raw activityType, not the normalized type used above.
        convertView.setOnClickListener(v -> {
            ResourceUtils.postEvent(25, campaign.activityType, campaign.activityId);
        });
        return convertView;
    }


    public class CategoryViewHolder {

        public TextView categoryName;
    }

    /**
     * Holds each row view found once at inflation, so later binds only set values.
     */
    public class CampaignViewHolder {

        public TextView chainText;
        public TextView nameText;
        public ImageView headImage;
        public ImageView picImage;
        public TextView picTypeText;
        public CustomPriceLayout priceLayout;
        public TextView descText;
        public TextView dateText;
        public ImageView selectImage;
    }
}
