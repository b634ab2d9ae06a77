/*
 * Shows one promoter's distribution summary and switches between that summary and three fragments
 * that are created only when first needed. The loader is built from the "id" intent extra.
 * onDataLoaded fills the header and amount views, and only then installs the tab listener, so
 * switchTab cannot run before data is bound. After its first add, each fragment is kept in a
 * field, and later taps only show or hide it inside one transaction. As a result, a fragment's
 * state lasts as long as the activity. customerId is shared by the loader and by every fragment's
 * arguments.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCustomer;
import com.torroren.business.bean.DistributionCustomerWrapper;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomFourLabelLayout;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

import app.distribution.DistributionCustomerDetailLoader;

import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;

public class DistributionCustomerDetailActivity extends LoadActivity<DistributionCustomerDetailLoader, DistributionCustomerWrapper> {

    @BindView(R.id.distribution_customer_detail_pic)
    public ImageView ivPic;
    @BindView(R.id.distribution_customer_detail_name)
    public CustomTextView tvName;
    @BindView(R.id.distribution_customer_detail_phone)
    public CustomTextView tvPhone;
    @BindView(R.id.distribution_customer_detail_lower)
    public TextView tvLower;
    @BindView(R.id.distribution_customer_detail_tab)
    public CustomFourLabelLayout flTab;
    @BindView(R.id.distribution_customer_detail_host)
    public AutoLinearLayout llHost;
    @BindView(R.id.distribution_customer_detail_total)
    public TextView tvTotal;
    @BindView(R.id.distribution_customer_detail_count)
    public TextView tvCount;
    @BindView(R.id.distribution_customer_detail_amount)
    public TextView tvAmount;
    @BindView(R.id.distribution_customer_detail_available)
    public TextView tvAvailable;
    @BindView(R.id.distribution_customer_detail_get)
    public TextView tvGet;
    @BindView(R.id.distribution_customer_detail_not_get)
    public TextView tvNotGet;
    @BindView(R.id.distribution_customer_detail_upper)
    public TextView tvUpper;
    @BindView(R.id.distribution_customer_detail_source)
    public TextView tvSource;
    @BindView(R.id.distribution_customer_detail_invite)
    public TextView tvInvite;
    @BindView(R.id.distribution_customer_detail_time)
    public TextView tvTime;
    @BindView(R.id.distribution_customer_detail_content)
    public FrameLayout flContent;

    /**
     * Assigned only in createPresenter and reused as the "id" argument of each tab fragment; it is
     * null if the intent carries no such extra.
     */
    public String customerId;
    /**
     * Each fragment field stays null until its tab is first selected. Once it is non-null, the
     * fragment has been added to flContent and must be shown or hidden, never added again.
     */
    public Fragment teamFragment;
    public Fragment memberOrderFragment;
    public Fragment withdrawFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_distribution_customer_detail;
    }

    @Override
    public DistributionCustomerDetailLoader createPresenter() {
        // Read here because the loader needs the id when it is constructed.
        customerId = getIntent().getStringExtra("id");
        return new DistributionCustomerDetailLoader(customerId);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("推广员分销详情");
    }

    @Override
    public void onDataLoaded(DistributionCustomerWrapper data) {
        // A null wrapper or a missing info object closes the screen instead of leaving the views
        // empty.
        if (data == null || data.info == null) {
            finish();
            return;
        }

        DistributionCustomer item = data.info;

        ImageLoader.loadDefaultImage(item.userAvatar, ivPic);
        tvName.setFormattedText(item.userName);
        tvPhone.setFormattedText(item.contactPhone);
        // Null counts print as nothing. For example, lowerNum 5, lowerOneNum 3 and lowerTwoNum
        // null give "下级：5  (一级：3  二级：)".
        tvLower.setText("下级：" + FormatUtils.nullToEmpty(item.lowerNum)
                + "  (" + "一级：" + FormatUtils.nullToEmpty(item.lowerOneNum)
                + "  二级：" + FormatUtils.nullToEmpty(item.lowerTwoNum) + ")");
        // Money values pass through trimTrailingZero and get a ￥ prefix; the order count on the
        // next line gets neither.
        tvTotal.setText("￥" + FormatUtils.trimTrailingZero(item.tradeAmt));
        tvCount.setText(FormatUtils.nullToEmpty(item.orderNum));
        tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.distributionAmt));
        tvAvailable.setText("￥" + FormatUtils.trimTrailingZero(item.settleDistributionAmt));
        tvGet.setText("￥" + FormatUtils.trimTrailingZero(item.cashAmt));
        tvNotGet.setText("￥" + FormatUtils.trimTrailingZero(item.availableAmt));

        String upperName = FormatUtils.nullToEmpty(item.superUserName);
        String upperLabel = FormatUtils.nullToEmpty(item.superType);
        // Only an empty superType decides that "-" is shown, whatever the name fields hold. A
        // "TECH" type appends the tech title and the shop name to the name; any other non-empty
        // type appends the phone instead.
        if ("".equals(upperLabel)) tvUpper.setText("-");
        else {
            String upperValue = "TECH".equals(upperLabel) ?
                    upperName + PrefsUtil.getTechTitle() + "  " + FormatUtils.nullToEmpty(item.superShopName)
                    : upperName + "  " + FormatUtils.nullToEmpty(item.superUserPhone);
            tvUpper.setText(upperValue);
        }

        tvSource.setText(FormatUtils.nullToEmpty(item.sourceName));

        String inviteName = FormatUtils.nullToEmpty(item.inviteUserName);
        String inviteLabel = FormatUtils.nullToEmpty(item.inviteType);
        // Unlike the upper row, the invite type is not checked for emptiness first; the value is
        // always built and then compared.
        String inviteValue = "TECH".equals(inviteLabel) ?
                inviteName + PrefsUtil.getTechTitle() + "  " + FormatUtils.nullToEmpty(item.inviteShopName)
                : inviteName + "  " + FormatUtils.nullToEmpty(item.inviteUserPhone);
        // Only a non-TECH value whose name and phone are both empty collapses to exactly two
        // spaces. For example, inviteName "" and inviteUserPhone null give "  ", which becomes
        // "-". A TECH value with empty fields still carries the tech title and is shown as built.
        if ("  ".equals(inviteValue)) inviteValue = "-";
        tvInvite.setText(inviteValue);

        tvTime.setText(FormatUtils.formatDateTimeMinute(item.createTime));

        // Installed last so that a tab tap cannot reach switchTab before the views are filled.
        // switchTab reads a data member, not this method's parameter.
        flTab.setOnLabelSelectListener(this::switchTab);
    }

    // 展示某个TAB
    private void switchTab(int pos) {

        // Each tap uses one transaction: the chosen fragment is added or shown and the other two
        // are hidden. The transaction is committed even when pos is 0 and nothing was queued.
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Tab 0 is the built-in summary in llHost. Fragments keep their show or hide state and
        // only their container is hidden, so going back to a fragment tab shows the last one
        // again.
        if (pos == 0) {
            // 展示Host
            llHost.setVisibility(View.VISIBLE);
            flContent.setVisibility(View.GONE);
        } else {
            // 展示Fragment
            llHost.setVisibility(View.GONE);
            flContent.setVisibility(View.VISIBLE);
            // A new Bundle is made on each tap, but it is attached only when a fragment is first
            // created; on later taps it is discarded.
            Bundle bundle = new Bundle();
            bundle.putString("id", customerId);
            // A pos outside 1 to 3 hides the summary and shows the content frame without changing
            // which fragment is visible.
            switch (pos) {
                case 1:
                    // 团队业绩
                    if (teamFragment == null) {
                        teamFragment = new DistributionTeamFragment();
                        // Team and member-order fragments both get type 1, while the withdraw
                        // fragment gets only the id. The team data is captured once, when the
                        // fragment is created, so an existing team fragment never sees a newer
                        // value.
                        bundle.putInt("type", 1);
                        bundle.putSerializable("data", data.teamData);
                        teamFragment.setArguments(bundle);
                        transaction.add(R.id.distribution_customer_detail_content, teamFragment);
                    } else {
                        transaction.show(teamFragment);
                    }
                    if (memberOrderFragment != null) transaction.hide(memberOrderFragment);
                    if (withdrawFragment != null) transaction.hide(withdrawFragment);
                    break;
                case 2:
                    // 会员分销订单
                    if (memberOrderFragment == null) {
                        memberOrderFragment = new DistributionMemberOrderFragment();
                        bundle.putInt("type", 1);
                        memberOrderFragment.setArguments(bundle);
                        transaction.add(R.id.distribution_customer_detail_content, memberOrderFragment);
                    } else {
                        transaction.show(memberOrderFragment);
                    }
                    if (teamFragment != null) transaction.hide(teamFragment);
                    if (withdrawFragment != null) transaction.hide(withdrawFragment);
                    break;
                case 3:
                    // 提现记录
                    if (withdrawFragment == null) {
                        withdrawFragment = new DistributionWithdrawFragment();
                        withdrawFragment.setArguments(bundle);
                        transaction.add(R.id.distribution_customer_detail_content, withdrawFragment);
                    } else {
                        transaction.show(withdrawFragment);
                    }
                    if (teamFragment != null) transaction.hide(teamFragment);
                    if (memberOrderFragment != null) transaction.hide(memberOrderFragment);
                    break;
            }
        }

        // commitAllowingStateLoss does not throw if the activity's state was already saved, but
        // this change may then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
