/*
 * Renders one distribution-customer row with avatar, name, phone, superior, number of
 * subordinates, join time, trade total, order count and distribution amount. Null strings become
 * empty text. Both amounts pass through trimTrailingZero and get a fixed prefix character. The
 * bottom spacer is hidden only on the last row.
 */
package com.torroren.business.manager.distribute.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCustomer;

import java.util.List;

import app.util.PrefsUtil;
import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class DistributionCustomerHolder extends BaseViewHolder<DistributionCustomer> {

    @BindView(R.id.item_distribution_customer_pic)
    public ImageView ivPic;
    @BindView(R.id.item_distribution_customer_name)
    public TextView tvName;
    @BindView(R.id.item_distribution_customer_phone)
    public TextView tvPhone;
    @BindView(R.id.item_distribution_customer_lower)
    public TextView tvLower;
    @BindView(R.id.item_distribution_customer_total)
    public TextView tvTotal;
    @BindView(R.id.item_distribution_customer_count)
    public TextView tvCount;
    @BindView(R.id.item_distribution_customer_amount)
    public TextView tvAmount;
    @BindView(R.id.item_distribution_customer_upper)
    public TextView tvUpper;
    @BindView(R.id.item_distribution_customer_time)
    public TextView tvTime;
    @BindView(R.id.item_distribution_customer_space)
    public View space;

    public DistributionCustomerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<DistributionCustomer> items, int position, BaseAdapter2<DistributionCustomer> adapter) {

        ImageLoader.loadHeadImage(item.userAvatar, ivPic);

        tvName.setText(FormatUtils.nullToEmpty(item.userName));
        tvPhone.setText(FormatUtils.nullToEmpty(item.contactPhone));
        String nameUpper = FormatUtils.nullToEmpty(item.superUserName);
        String upperType = FormatUtils.nullToEmpty(item.superType);
        // An empty superType shows a dash. TECH shows the superior's name, then the tech title
        // from PrefsUtil, then the shop name. Any other type shows the name and phone. For
        // example, type "TECH" with name "A" and shop "S" gives "上级：A", then the title, then "
        // S".
        if ("".equals(upperType))
            tvUpper.setText("上级：-");
        else {
            String info = "TECH".equals(upperType) ? nameUpper + PrefsUtil.getTechTitle() + "  " + FormatUtils.nullToEmpty(item.superShopName) : nameUpper + "  " + FormatUtils.nullToEmpty(item.superUserPhone);
            tvUpper.setText("上级：" + info);
        }
        // lowerNum goes through nullToEmpty, so a missing value leaves the label with nothing
        // after it.
        tvLower.setText("下级数量：" + FormatUtils.nullToEmpty(item.lowerNum));
        tvTime.setText("加入时间：" + FormatUtils.formatDateTimeMinute(item.createTime));
        tvTotal.setText("\uffe5" + FormatUtils.trimTrailingZero(item.tradeAmt));
        tvCount.setText(FormatUtils.nullToEmpty(item.orderNum));
        tvAmount.setText("\uffe5" + FormatUtils.trimTrailingZero(item.distributionAmt));
        // With 4 items, only position 3 hides the spacer; every earlier row shows it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
