/*
 * Shows distribution totals once DistributionSummeryLoader delivers a DistributionSummery, then
 * hosts two child fragments in one container that showTabContent creates on first use and
 * afterwards only shows or hides. onDataLoaded fills the three totals, registers the tab and
 * date-filter listeners and opens the first tab. The activity keeps the current date range and
 * type filter in startDate, endDate and typeFilter. The date filter and the type panel in
 * onViewClicked update those fields and push the new values into whichever fragments already
 * exist. Of the two fragments, only the order fragment is handed the current values as arguments
 * when it is created.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.DistributionSummery;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.view.CustomTwoLabelLayout;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import app.distribution.DistributionSummeryLoader;

import app.util.DialogLauncher;
import app.util.PrefsUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;

/**
 * Description : 推广效果
 */

public class DistributionEffectActivity extends LoadActivity<DistributionSummeryLoader,DistributionSummery>{

    @BindView(R.id.distribution_effect_tab)
    public CustomTwoLabelLayout tlTab;

    @BindView(R.id.distribution_effect_amount)
    public TextView tvAmount;

    @BindView(R.id.distribution_effect_order)
    public TextView tvOrder;

    @BindView(R.id.distribution_effect_commission)
    public TextView tvCommission;

    @BindView(R.id.distribution_effect_tv_date)
    public TextView tvDate;

    @BindView(R.id.distribution_effect_iv_date)
    public ImageView ivDate;

    @BindView(R.id.distribution_effect_tv_type)
    public TextView tvType;

    @BindView(R.id.distribution_effect_iv_type)
    public ImageView ivType;

    @BindView(R.id.distribution_effect_type_host)
    public AutoLinearLayout llTypeHost;

    @BindView(R.id.distribution_effect_type_all)
    public TextView tvAll;

    @BindView(R.id.distribution_effect_type_customer)
    public TextView tvCustomer;

    @BindView(R.id.distribution_effect_type_tech)
    public TextView tvTech;

    @BindView(R.id.distribution_effect_time)
    public StartEndTimeView timeView;

    /**
     * Both stay null until showTabContent first selects their tab, and every place that forwards a
     * filter checks them for null first.
     */
    public DistributionDataFragment dataFragment;
    public DistributionOrderFragment orderFragment;

    /**
     * Start and end of the active range come from elements 0 and 1 of
     * FormatUtils.currentMonthRange(). The time filter later replaces them with start.toString()
     * and end.toString().
     */
    public String startDate = FormatUtils.currentMonthRange()[0];
    public String endDate = FormatUtils.currentMonthRange()[1];
    /**
     * The type filter is empty for all types, or "PROMOTER" or "TECH", as set by the three type
     * options in onViewClicked.
     */
    public String typeFilter = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_distribution_effect;
    }

    @Override
    public DistributionSummeryLoader createPresenter() {
        return new DistributionSummeryLoader();
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("推广效果");
    }

    @Override
    public void onDataLoaded(DistributionSummery data) {
        // A null result closes the screen instead of showing empty totals, so the tab and filter
        // listeners below are registered only after real data arrives.
        if (data == null){
            finish();
        } else {
            tlTab.setOnSelectListener(index -> showTabContent(index));
            tvAmount.setText(FormatUtils.trimTrailingZero(data.tradeAmt));
            tvOrder.setText(FormatUtils.trimTrailingZero(data.orderNum));
            tvCommission.setText(FormatUtils.trimTrailingZero(data.distributionAmt));
            // The tech title from PrefsUtil builds both combined labels and the tech-only option,
            // so these texts match what onViewClicked writes when a type is picked.
            String techTitle = PrefsUtil.getTechTitle();
            tvType.setText("推广员+" + techTitle);
            tvAll.setText("推广员+" + techTitle);
            tvTech.setText(techTitle);

            // 时间选择
            timeView.setFilterListener(new StartEndTimeView.FilterSelectedListener() {
                @Override
                public void onFilterSelected(String dateType, DateTime start, DateTime end, String strategy) {
                    // Any dateType other than today, yesterday or month, including null (the
                    // literal is on the left of equals), falls through to the custom-time label.
                    String dateLabel;
                    if ("today".equals(dateType)) {
                        dateLabel = "今日";
                    } else if ("yesterday".equals(dateType)) {
                        dateLabel = "昨日";
                    } else if ("month".equals(dateType)) {
                        dateLabel = "本月";
                    } else {
                        dateLabel = "自定义时间";
                    }
                    tvDate.setText(dateLabel);
                    // Puts the arrow back to 0, the rotation used whenever the time panel is
                    // closed.
                    ivDate.setRotation(0f);
                    startDate = start.toString();
                    endDate = end.toString();
                    // Only fragments that already exist receive the new range here. A fragment
                    // created later gets nothing from this listener.
                    if (dataFragment != null){
                        dataFragment.showMessage(startDate,endDate);
                    }
                    if (orderFragment != null){
                        orderFragment.setShopAndStart(startDate,endDate);
                    }
                }
            });
            timeView.setDismissListener(new StartEndTimeView.DismissListener() {
                @Override
                public void onDismiss() {
                    ivDate.setRotation(0f);
                }
            });
            timeView.showFilterLine();

            // Always opens on the first tab. If onDataLoaded runs again, the existing data
            // fragment is shown again and the order fragment hidden.
            showTabContent(0);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.distribution_effect_type_all,R.id.distribution_effect_type_customer,R.id.distribution_effect_type_tech,
        R.id.distribution_effect_ll_date,R.id.distribution_effect_ll_type,R.id.distribution_effect_type_host,
        R.id.distribution_effect_amount_host,R.id.distribution_effect_order_host,R.id.distribution_effect_commission_host})
    public void onViewClicked(View view) {
        // Read on every click, so the tip texts and type labels follow the current PrefsUtil
        // value.
        String techName = PrefsUtil.getTechTitle();
        switch (view.getId()) {
            case R.id.distribution_effect_ll_date:
                // ivDate becomes null once the bindings are cleared, so a click arriving after
                // that does nothing.
                if (ivDate != null){
                    // isShown() is read before toggleVisibility() is called, so a visible panel
                    // (about to close) gets 0 and a hidden one gets 180. Closing the type panel
                    // keeps only one dropdown open.
                    ivDate.setRotation(timeView.isShown() ? 0f : 180f);
                    timeView.toggleVisibility();
                    ivType.setRotation(0f);
                    llTypeHost.setVisibility(View.GONE);
                }
                break;
            case R.id.distribution_effect_ll_type:
                if (ivDate != null){
                    ivDate.setRotation(0f);
                    timeView.setVisibility(View.GONE);
                    // This line and the next both read isShown() before the visibility changes, so
                    // arrow and panel flip together. Hidden gives 180 and VISIBLE, shown gives 0
                    // and GONE.
                    ivType.setRotation(llTypeHost.isShown() ? 0f : 180f);
                    llTypeHost.setVisibility(llTypeHost.isShown() ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.distribution_effect_amount_host:
                DialogLauncher.showTipDialog(this,"推广员与" + techName + "分销促成的交易金额，已剔除已退款金额。");
                break;
            case R.id.distribution_effect_order_host:
                DialogLauncher.showTipDialog(this,"推广员与" + techName + "分销促成的交易订单数，已剔除已退款订单数。");
                break;
            case R.id.distribution_effect_commission_host:
                DialogLauncher.showTipDialog(this,"推广员与" + techName + "分销促成交易，需付出的佣金。");
                break;
            // A tap on the open panel's own background closes it without changing the filter.
            case R.id.distribution_effect_type_host:
                ivType.setRotation(0f);
                llTypeHost.setVisibility(View.GONE);
                break;
            // Every type option follows the same order. It highlights itself, stores the filter,
            // forwards it to any existing fragment, closes the panel and then relabels the bar.
            case R.id.distribution_effect_type_all:
                highlightTypeTab(tvAll);
                typeFilter = "";
                if (dataFragment != null){
                    dataFragment.showToast2(typeFilter);
                }
                if (orderFragment != null){
                    orderFragment.setEndDate(typeFilter);
                }
                ivType.setRotation(0f);
                llTypeHost.setVisibility(View.GONE);
                tvType.setText("推广员+" + techName);
                break;
            case R.id.distribution_effect_type_customer:
                highlightTypeTab(tvCustomer);
                typeFilter = "PROMOTER";
                if (dataFragment != null){
                    dataFragment.showToast2(typeFilter);
                }
                if (orderFragment != null){
                    orderFragment.setEndDate(typeFilter);
                }
                ivType.setRotation(0f);
                llTypeHost.setVisibility(View.GONE);
                tvType.setText("推广员");
                break;
            case R.id.distribution_effect_type_tech:
                highlightTypeTab(tvTech);
                typeFilter = "TECH";
                if (dataFragment != null){
                    dataFragment.showToast2(typeFilter);
                }
                if (orderFragment != null){
                    orderFragment.setEndDate(typeFilter);
                }
                ivType.setRotation(0f);
                llTypeHost.setVisibility(View.GONE);
                tvType.setText(techName);
                break;
            default:
                break;
        }
    }

    /**
     * Compares by reference, so the tapped view turns blue and the other two return to one_level.
     * A view that is none of the three leaves all three in one_level.
     */
    private void highlightTypeTab(View typeTab){
        tvAll.setTextColor(tvAll == typeTab ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.one_level));
        tvCustomer.setTextColor(tvCustomer == typeTab ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.one_level));
        tvTech.setTextColor(tvTech == typeTab ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.one_level));
    }

    /**
     * Any type other than 0 selects the order tab. Each fragment is added once to
     * distribution_effect_content under a fixed tag and is only shown or hidden afterwards, so
     * switching tabs keeps its state.
     */
    private void showTabContent(int type){
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        LoadFragment.removeRestored(this.getFragmentManager(), transaction, dataFragment, "distribution_data");
        LoadFragment.removeRestored(this.getFragmentManager(), transaction, orderFragment, "distribution_order");
        if (type == 0){ // 推广数据
            if (dataFragment == null){
                dataFragment = new DistributionDataFragment();
                transaction.add(R.id.distribution_effect_content,dataFragment,"distribution_data");
            } else {
                transaction.show(dataFragment);
            }
            if (orderFragment != null){
                transaction.hide(orderFragment);
            }
        } else {    // 交易明细
            if (orderFragment == null){
                orderFragment = new DistributionOrderFragment();
                // The arguments capture the date and filter only at creation. Later changes reach
                // the fragment through setShopAndStart and setEndDate.
                Bundle bundle = new Bundle();
                bundle.putString("start",startDate);
                bundle.putString("end",endDate);
                bundle.putString("type",typeFilter);
                orderFragment.setArguments(bundle);
                transaction.add(R.id.distribution_effect_content,orderFragment,"distribution_order");
            } else {
                transaction.show(orderFragment);
            }
            if (dataFragment != null){
                transaction.hide(dataFragment);
            }
        }
        // commitAllowingStateLoss does not throw when called after the activity state has been
        // saved, but the change may then be lost when the activity is recreated.
        transaction.commitAllowingStateLoss();
    }
}
