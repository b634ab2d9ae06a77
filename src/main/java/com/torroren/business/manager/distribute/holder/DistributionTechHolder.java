/*
 * Fills one row of a technician distribution list from a DistributionTech entry. The row has two
 * alternative layouts: one for entries whose isBindMini is 0 and one for all other entries.
 * bindData makes exactly one of them visible and fills only its widgets. For an entry with
 * isBindMini 0, a tap on tvBind either shows a toast asking for a phone number or posts an event
 * coded 65 with the techId; otherwise the row shows counts and money amounts. The spacer below the
 * row is hidden only on the last position.
 */
package com.torroren.business.manager.distribute.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionTech;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.util.ToastUtil;
import app.util.PrefsUtil;
import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class DistributionTechHolder extends BaseViewHolder<DistributionTech> {

    /**
     * Widgets from ivNotPic through tvBind fill the layout shown when isBindMini is 0.
     */
    @BindView(R.id.item_distribution_tech_not_pic)
    public ImageView ivNotPic;
    @BindView(R.id.item_distribution_tech_not_name)
    public TextView tvNotName;
    @BindView(R.id.item_distribution_tech_not_phone)
    public TextView tvNotPhone;
    @BindView(R.id.item_distribution_tech_bind)
    public TextView tvBind;
    /**
     * Widgets from ivPic through tvAmount fill the layout shown for any other isBindMini value.
     */
    @BindView(R.id.item_distribution_tech_pic)
    public ImageView ivPic;
    @BindView(R.id.item_distribution_tech_name)
    public TextView tvName;
    @BindView(R.id.item_distribution_tech_phone)
    public TextView tvPhone;
    @BindView(R.id.item_distribution_tech_lower)
    public TextView tvLower;
    @BindView(R.id.item_distribution_tech_total)
    public TextView tvTotal;
    @BindView(R.id.item_distribution_tech_count)
    public TextView tvCount;
    @BindView(R.id.item_distribution_tech_amount)
    public TextView tvAmount;
    @BindView(R.id.item_distribution_tech_space)
    public View space;

    /**
     * Container toggled visible only when isBindMini is 0; llBind below always gets the opposite
     * visibility.
     */
    @BindView(R.id.item_distribution_tech_not_bind_host)
    public AutoRelativeLayout rlNotBind;
    @BindView(R.id.item_distribution_tech_bind_host)
    public AutoLinearLayout llBind;

    public DistributionTechHolder(View itemView) {
        super(itemView);
    }

    /**
     * Reads the entry from the inherited item field rather than from items.get(position); items
     * and position are used only for the last-row spacer check.
     */
    @Override
    public void bindData(final List<DistributionTech> items, final int position, final BaseAdapter2<DistributionTech> adapter) {

        // Label example: techNo "08" with techName "Lee" becomes "08(Lee)"; with an empty name it
        // stays "08".
        String techNo = FormatUtils.nullToEmpty(item.techNo);
        final String techName = FormatUtils.nullToEmpty(item.techName);
        final String techPhone = FormatUtils.nullToEmpty(item.techPhone);
        if (!"".equals(techName)) {
            techNo = techNo + "(" + techName + ")";
        }

        // Only exactly 0 selects the first layout; every other value, negatives included, falls
        // into the else branch.
        if (item.isBindMini == 0) {

            // 未绑定
            rlNotBind.setVisibility(View.VISIBLE);
            // Both containers get a visibility on every bind, because a holder can be rebound to
            // an entry of the other kind and would otherwise keep its old layout.
            llBind.setVisibility(View.GONE);

            ImageLoader.loadHeadImage(item.techAvatar, ivNotPic);
            tvNotName.setText(techNo);
            tvNotPhone.setText(techPhone);
            // The listener is replaced on each bind; techPhone is captured now, but item is a
            // field and is read when the click happens.
            tvBind.setOnClickListener(view -> {

                // With an empty phone, the toast is built around the technician title from
                // PrefsUtil and no event is posted.
                if ("".equals(techPhone)) {
                    // 没有手机号
                    String techTitle = PrefsUtil.getTechTitle();
                    ToastUtil.showText("请先到" + techTitle + "管理中给" + techTitle + "添加手机号");
                } else {
                    // Event code 65 carries only the techId; whatever handles it is not in this
                    // holder.
                    ResourceUtils.postEvent(65, item.techId);
                }

            });

        } else {

            // 已绑定
            rlNotBind.setVisibility(View.GONE);
            llBind.setVisibility(View.VISIBLE);

            ImageLoader.loadHeadImage(item.techAvatar, ivPic);
            tvName.setText(techNo);
            tvPhone.setText(techPhone);
            tvLower.setText("下级数量：" + FormatUtils.nullToEmpty(item.lowerNum));
            // Both money values go through trimTrailingZero and get a ￥ prefix, while lowerNum and
            // orderNum are shown as given.
            tvTotal.setText("￥" + FormatUtils.trimTrailingZero(item.tradeAmt));
            tvCount.setText(FormatUtils.nullToEmpty(item.orderNum));
            tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.distributionAmt));

        }

        // With 5 items, position 4 hides the spacer and positions 0 to 3 show it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
