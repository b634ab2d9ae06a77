/*
 * Shows one technician's distribution summary and switches between that summary and two fragment
 * tabs. createPresenter reads the id extra into techId and builds DistributionTechDetailLoader
 * with it, and the base LoadActivity then delivers a DistributionTechWrapper to onDataLoaded. That
 * method fills the header and amount views and only then attaches the tab listener, so switchTab
 * cannot run before data arrives. The team and member order fragments are created the first time
 * their tab is chosen, kept in fields, and afterwards shown or hidden rather than recreated.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionTech;
import com.torroren.business.bean.DistributionTechWrapper;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.CustomThreeLabelLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.distribution.DistributionTechDetailLoader;

import app.util.ImageLoader;
import app.util.FormatUtils;

/**
 * 分销管理-分销-技师详情
 */
public class DistributionTechDetailActivity extends LoadActivity<DistributionTechDetailLoader, DistributionTechWrapper> {

    @BindView(R.id.distribution_tech_detail_pic)
    public ImageView ivPic;
    @BindView(R.id.distribution_tech_detail_name)
    public TextView tvName;
    @BindView(R.id.distribution_tech_detail_phone)
    public CustomTextView tvPhone;
    @BindView(R.id.distribution_tech_detail_lower)
    public TextView tvLower;
    @BindView(R.id.distribution_tech_detail_tab)
    public CustomThreeLabelLayout flTab;
    @BindView(R.id.distribution_tech_detail_host)
    public AutoLinearLayout llHost;
    @BindView(R.id.distribution_tech_detail_total)
    public TextView tvTotal;
    @BindView(R.id.distribution_tech_detail_count)
    public TextView tvCount;
    @BindView(R.id.distribution_tech_detail_amount)
    public TextView tvAmount;
    @BindView(R.id.distribution_tech_detail_available)
    public TextView tvAvailable;
    @BindView(R.id.distribution_tech_detail_content)
    public FrameLayout flContent;

    /**
     * Set in createPresenter and reused as the id argument for both tab fragments.
     */
    public String techId;

    /**
     * Null until its tab is first chosen; afterwards the same instance is shown and hidden.
     */
    public Fragment teamFragment;
    public Fragment memberOrderFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_distribution_tech_detail;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("技师分销详情");
    }

    @Override
    public DistributionTechDetailLoader createPresenter() {
        // The id extra comes from DistributionTechActivity's item click.
        techId = getIntent().getStringExtra("id");
        return new DistributionTechDetailLoader(techId);
    }

    @Override
    public void onDataLoaded(DistributionTechWrapper data) {
        // A missing wrapper or info closes the screen instead of showing empty fields.
        if (data == null || data.info == null)
            finish();
        else {
            DistributionTech item = data.info;
            ImageLoader.loadHeadImage(item.techAvatar, ivPic);
            // The name line is the number alone, or the number followed by the name in brackets.
            // For example, techNo "08" and techName "A1" give "08(A1)", while an empty name gives
            // "08".
            String techNo = FormatUtils.nullToEmpty(item.techNo),
                    techName = FormatUtils.nullToEmpty(item.techName);
            if (!"".equals(techName)) techNo += "(" + techName + ")";
            tvName.setText(techNo);
            tvPhone.setFormattedText(item.techPhone);
            // Counts pass through nullToEmpty, so a missing count leaves its slot blank rather
            // than showing "null".
            tvLower.setText("下级：" + FormatUtils.nullToEmpty(item.lowerNum) + "  (一级：" +
                    FormatUtils.nullToEmpty(item.lowerOneNum) + "  二级：" +
                    FormatUtils.nullToEmpty(item.lowerTwoNum) + ")");
            // Money values pass through trimTrailingZero before the ￥ sign is prefixed.
            tvTotal.setText("￥" + FormatUtils.trimTrailingZero(item.tradeAmt));
            tvCount.setText(FormatUtils.nullToEmpty(item.orderNum));
            tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.distributionAmt));
            tvAvailable.setText("￥" + FormatUtils.trimTrailingZero(item.settleDistributionAmt));
            flTab.setOnSelectListener(this::switchTab);
        }
    }

    /**
     * Tab 0 shows the summary host and hides the fragment container. Tabs 1 and 2 do the reverse,
     * showing their own fragment (added on first use) and hiding the other one. Any other position
     * hides the summary and shows the container without touching either fragment. A new
     * transaction is begun on every call and committed at the end, even when it holds no fragment
     * operation.
     */
    private void switchTab(int pos) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (pos == 0) {
            llHost.setVisibility(View.VISIBLE);
            flContent.setVisibility(View.GONE);
        } else {
            llHost.setVisibility(View.GONE);
            flContent.setVisibility(View.VISIBLE);
            // The bundle is built on every call but only attached when a fragment is first
            // created.
            Bundle args = new Bundle();
            args.putString("id", techId);
            switch (pos) {
                case 1:// 技师团队
                    if (null == teamFragment) {
                        teamFragment = new DistributionTeamFragment();
                        // Only the team fragment receives the loaded teamData as a serializable
                        // "data" argument; the member order fragment gets the id alone.
                        args.putSerializable("data", data.teamData);
                        teamFragment.setArguments(args);
                        transaction.add(R.id.distribution_tech_detail_content, teamFragment);
                    }
                    else transaction.show(teamFragment);
                    if (null != memberOrderFragment)
                        transaction.hide(memberOrderFragment);
                    break;
                case 2:// 推广员会员订单
                    if (null == memberOrderFragment) {
                        memberOrderFragment = new DistributionMemberOrderFragment();
                        memberOrderFragment.setArguments(args);
                        transaction.add(R.id.distribution_tech_detail_content, memberOrderFragment);
                    }
                    else transaction.show(memberOrderFragment);
                    if (null != teamFragment)
                        transaction.hide(teamFragment);
                    break;
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved; the change may then be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
