/*
 * Shows one distribution-scope entry in a list row, then shows the technician and promoter
 * distribution settings below it. bindData first puts the content, divider, time and type-tag
 * views back to their default visibility. It then picks the name, picture, price and info text
 * according to activityType, and writes them all to the views after the switch. The current entry
 * comes from the item field, which this class uses but does not declare.
 * DistributionScopeHolder_ViewBinding sets the view fields.
 */
package com.torroren.business.manager.distribute.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.view.CustomDistributeValueLayout;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 分销范围列表项
 */
public class DistributionScopeHolder extends BaseViewHolder<DistributionScope> {

    /**
     * Only one of ivPic and tvPic is shown in a row: the image when there is a picture URL,
     * otherwise tvPic holding the entry name.
     */
    @BindView(R.id.item_distribution_scope_pic)
    public ImageView ivPic;

    @BindView(R.id.item_distribution_scope_pic_name)
    public TextView tvPic;

    @BindView(R.id.item_distribution_scope_name)
    public CustomTextView tvName;

    @BindView(R.id.item_distribution_scope_price)
    public TextView tvPrice;

    /**
     * Divider that is hidden together with tvContent for the PROJECT and MALLGOODS types.
     */
    @BindView(R.id.item_distribution_scope_line)
    public View line;

    @BindView(R.id.item_distribution_scope_content)
    public TextView tvContent;

    @BindView(R.id.item_distribution_scope_time)
    public TextView tvTime;

    /**
     * Holds tvTechTitle and dvTech; it is visible only when item.isTechOpen is true.
     */
    @BindView(R.id.item_distribution_scope_tech_host)
    public AutoRelativeLayout rlTech;

    @BindView(R.id.item_distribution_scope_tech_title)
    public TextView tvTechTitle;

    @BindView(R.id.item_distribution_scope_tech_value)
    public CustomDistributeValueLayout dvTech;

    @BindView(R.id.item_distribution_scope_customer_host)
    public AutoRelativeLayout rlCustomer;

    @BindView(R.id.item_distribution_scope_customer_value)
    public CustomDistributeValueLayout dvCustomer;

    @BindView(R.id.item_distribution_scope_type)
    public TextView tvType;

    public DistributionScopeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<DistributionScope> mList, int mPosition, BaseAdapter2<DistributionScope> mAdapter) {
        // The defaults come from the activity fields; the four card cases replace the name and
        // picture with the package fields.
        String activityType = FormatUtils.nullToEmpty(item.activityType);                               // 活动类型
        String activityPic = FormatUtils.nullToEmpty(item.activityLogo);                                // 活动图片
        String activityName = FormatUtils.nullToEmpty(item.activityName);                               // 活动标题
        // Price and info stay empty for any type the switch does not list. Such an entry still
        // shows its name and picture, but with blank price and content.
        String activityPrice = "";                                                                      // 活动价格
        String activityInfo = "";                                                                       // 活动信息
        // Each branch changes only the views it needs. These lines set the defaults that every
        // other branch relies on: content and divider shown, time and type tag hidden.
        tvContent.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);

        // Switching on a null String throws NullPointerException, which is why activityType goes
        // through nullToEmpty first. A value with no matching case skips the whole switch.
        switch (activityType) {
            case "CHARGE":  // 充值卡
                activityName = FormatUtils.nullToEmpty(item.packageName);
                activityPic = FormatUtils.nullToEmpty(item.faceBlankUrl);
                activityPrice = "￥" + FormatUtils.trimTrailingZero(item.packagePrice);
                // For example, if the formatted price is ￥500, the gift is 50, isDiscount is true
                // and the discount is 9.5, the info text becomes "充￥500 送￥50 9.5折卡".
                activityInfo = "充" + activityPrice;
                // The gift part is added only when totalGivingAmt parses to more than zero. The
                // method name suggests it falls back to zero, so a value that cannot be parsed
                // leaves the gift part out.
                if (FormatUtils.parseDoubleOrZero(item.totalGivingAmt) > 0)
                    activityInfo += " 送￥" + FormatUtils.trimTrailingZero(item.totalGivingAmt);
                if (item.isDiscount)
                    activityInfo += " " + FormatUtils.trimTrailingZero(item.cardDiscount) + "折卡";
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("充值卡");
                break;

            case "DISCOUNT": // 折扣卡
                activityName = FormatUtils.nullToEmpty(item.packageName);
                activityPic = FormatUtils.nullToEmpty(item.faceBlankUrl);
                activityPrice = "￥" + FormatUtils.trimTrailingZero(item.packagePrice);
                activityInfo = FormatUtils.trimTrailingZero(item.cardDiscount) + "折";
                // A discount that differs between uses is shown as a minimum, for example "8折起".
                if (!item.isSameDiscount) activityInfo += "起";
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("折扣卡");
                break;

            case "TIMES":   // 疗程卡
                activityName = FormatUtils.nullToEmpty(item.packageName);
                activityPic = FormatUtils.nullToEmpty(item.faceBlankUrl);
                activityPrice = "￥" + FormatUtils.trimTrailingZero(item.packagePrice);
                String fieldName = FormatUtils.nullToEmpty(item.projectName);
                // Without a single project name, the info text counts the kinds. If every kind may
                // be used it shows "3个项目"; for 5 kinds with 2 to choose it shows "项目5选2".
                if ("".equals(fieldName)) {
                    if (item.totalKindNum == item.optionalKindNum)
                        activityInfo = item.totalKindNum + "个项目";
                    else
                        activityInfo = "项目" + item.totalKindNum + "选" + item.optionalKindNum;
                } else {
                    activityInfo = fieldName;
                }
                // Under rule 1 the total number of uses is always appended: " 共10次" after a kind
                // count, or just " 10次" after a project name. Otherwise the count is appended only
                // when there is exactly one kind.
                if (item.timesLimitRule == 1) {
                    String timeTotal = " 共" + item.totalTimesNum + "次";
                    if (!"".equals(fieldName))
                        timeTotal = " " + item.totalTimesNum + "次";
                    activityInfo += timeTotal;
                } else {
                    if (item.totalKindNum == 1)
                        activityInfo += " " + item.totalTimesNum + "次";
                }
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("疗程卡");
                break;

            case "TERM":    // 期限卡
                activityName = FormatUtils.nullToEmpty(item.packageName);
                activityPic = FormatUtils.nullToEmpty(item.faceBlankUrl);
                activityPrice = "￥" + FormatUtils.trimTrailingZero(item.packagePrice);
                // fieldName is the variable declared in the TIMES case. It stays in scope for the
                // rest of the switch block and is assigned here before it is read.
                fieldName = FormatUtils.nullToEmpty(item.projectName);
                if ("".equals(fieldName)) {
                    if (item.totalKindNum == item.optionalKindNum)
                        activityInfo = item.totalKindNum + "个项目";
                    else
                        activityInfo = "项目" + item.totalKindNum + "选" + item.optionalKindNum;
                } else
                    activityInfo = fieldName;
                // Adds the daily usage limit, for example " 每天最多2次".
                if (item.isUseLimit)
                    activityInfo += " 每天最多" + item.useLimitTimes + "次";
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("期限卡");
                break;

            // Group-buy types show the price together with projectDuring, the group size as "3人团",
            // and the activity time range in tvTime.
            case "CARD_GROUP":
            case "PROJECT_GROUP":
                activityPrice = FormatUtils.priceWithMinutes(item.activityPrice, item.projectDuring);
                activityInfo = FormatUtils.nullToEmpty(item.activityPeopleNum) + "人团";
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("活动时间：" +
                        FormatUtils.formatChineseMonthDay(item.startTime) + "-" + FormatUtils.formatChineseMonthDay(item.endTime));
                break;

            case "CARD_SECKILL":
            case "SECKILL":
                activityPrice = FormatUtils.priceWithMinutes(item.activityPrice, item.projectDuring);
                activityInfo = "库存：" + FormatUtils.nullToEmpty(item.inventory);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("活动时间：" +
                        FormatUtils.formatChineseMonthDay(item.startTime) + "-" + FormatUtils.formatChineseMonthDay(item.endTime));
                break;

            // Bargain uses lowestPrice rather than activityPrice and puts ￥ in front of the
            // formatted text, which the group and seckill cases do not.
            case "BARGAIN":
                activityPrice = "￥" + FormatUtils.priceWithMinutes(item.lowestPrice, item.projectDuring);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("活动时间：" +
                        FormatUtils.formatChineseMonthDay(item.startTime) + "-" + FormatUtils.formatChineseMonthDay(item.endTime));
                activityInfo = "库存：" + FormatUtils.nullToEmpty(item.inventory);
                break;

            // PROJECT and MALLGOODS rows show only name and price, so the content text and its
            // divider are hidden.
            case "PROJECT":
                activityPrice = FormatUtils.priceWithMinutes(item.activityPrice, item.projectDuring);
                tvContent.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                break;

            case "MALLGOODS":
                // Mall goods use moneyText alone, with no duration, unlike the other activity
                // types.
                activityPrice = FormatUtils.moneyText(item.activityPrice);
                tvContent.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                break;

            // ITEM keeps the content line for stock, but leaves tvTime hidden because it has no
            // activity time row.
            case "ITEM":
                activityPrice = FormatUtils.priceWithMinutes(item.activityPrice, item.projectDuring);
                activityInfo = "库存：" + FormatUtils.nullToEmpty(item.inventory);
                break;
        }

        // An empty picture URL shows the name as a text placeholder in place of the image.
        if ("".equals(activityPic)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(activityName);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadDefaultImage(activityPic, ivPic);
        }
        // The name is written after the switch so that the package name chosen by the card cases
        // is the one displayed.
        tvName.setRawText(activityName);
        tvPrice.setText(activityPrice);
        tvContent.setText(activityInfo);

        // The value layouts are filled even when their host is hidden, so a hidden section still
        // holds this entry's values.
        tvTechTitle.setText(PrefsUtil.getTechTitle());
        rlTech.setVisibility(item.isTechOpen ? View.VISIBLE : View.GONE);
        dvTech.setValues(item.techDistributionType, item.techDistributionFirst, item.techDistributionSecond);
        rlCustomer.setVisibility(item.isPromoterOpen ? View.VISIBLE : View.GONE);
        dvCustomer.setValues(item.promoterDistributionType, item.promoterDistributionFirst, item.promoterDistributionSecond);
    }
}
