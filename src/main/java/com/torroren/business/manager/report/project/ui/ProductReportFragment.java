/*
 * Hosts two child report fragments, a summary tab and a detail tab, in one container and switches
 * between them with two tab labels. currentTab holds the selection. showCurrentFragment hides both
 * children in one transaction, then either adds the selected child with its tag the first time or
 * shows it, and finally restyles the tabs. The tags let children be found again through the child
 * FragmentManager when the fields are empty, so they are not added twice. Before a switch, both
 * children's time pickers are collapsed.
 */
package com.torroren.business.manager.report.project.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleFragment;

import app.util.ResourceUtils;

public class ProductReportFragment extends SimpleFragment {

    @BindView(R.id.card_report_tv_day)
    public TextView tvDay;
    @BindView(R.id.card_report_line_day)
    public View lineDay;
    @BindView(R.id.card_report_tv_detail)
    public TextView tvDetail;
    @BindView(R.id.card_report_line_detail)
    public View lineDetail;

    /**
     * Null until the tab is first shown or the child is recovered by tag in showCurrentFragment.
     */
    public ProductSummaryReportFragment summaryFragment;
    public ProductDetailReportFragment detailFragment;

    // 0-day 1-detail
    public int currentTab = 0;

    /**
     * The same tags are used for add and findFragmentByTag; if they differed, a recreated fragment
     * would add a second copy of each child.
     */
    private static final String TAG_SUMMARY = "product_report_summary";
    private static final String TAG_DETAIL = "product_report_detail";


    @Override
    public void initViews() {
        showCurrentFragment();
    }

    /**
     * Both children are hidden whichever tab follows, so only the one shown afterwards stays
     * visible.
     */
    private void hideFragments(FragmentTransaction tran) {
        if (summaryFragment != null)
            tran.hide(summaryFragment);
        if (detailFragment != null)
            tran.hide(detailFragment);
    }

    private void updateTabStyle() {
        // Tab 0 makes the day label blue and shows its underline; tab 1 does the same for the
        // detail label; the other label turns grey and its line is GONE.
        tvDay.setTextColor(currentTab == 0 ? ResourceUtils.getColor(R.color.blue) :
                ResourceUtils.getColor(R.color.three_level));
        lineDay.setVisibility(currentTab == 0 ? View.VISIBLE : View.GONE);

        tvDetail.setTextColor(currentTab == 1 ? ResourceUtils.getColor(R.color.blue) :
                ResourceUtils.getColor(R.color.three_level));
        lineDetail.setVisibility(currentTab == 1 ? View.VISIBLE : View.GONE);
    }

    private void showCurrentFragment() {
        FragmentManager fm = getChildFragmentManager();
        // Looking up by tag first reuses a child that already exists in the child manager instead
        // of adding a duplicate.
        if (summaryFragment == null)
            summaryFragment = (ProductSummaryReportFragment) fm.findFragmentByTag(TAG_SUMMARY);
        if (detailFragment == null)
            detailFragment = (ProductDetailReportFragment) fm.findFragmentByTag(TAG_DETAIL);
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        if (currentTab == 0) {
            if (summaryFragment == null) {
                summaryFragment = new ProductSummaryReportFragment();
                transaction.add(R.id.product_report_fl, summaryFragment, TAG_SUMMARY);
            } else {
                transaction.show(summaryFragment);
            }
        } else if (currentTab == 1) {
            if (detailFragment == null) {
                detailFragment = new ProductDetailReportFragment();
                transaction.add(R.id.product_report_fl, detailFragment, TAG_DETAIL);
            } else {
                transaction.show(detailFragment);
            }
        }
        // commit is asynchronous, so the tab styling below is applied before the fragment switch
        // runs.
        transaction.commit();
        updateTabStyle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_report;
    }

    @OnClick({R.id.card_report_tv_day, R.id.card_report_tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_report_tv_day:
                // Tapping the tab that is already selected returns early, skipping the picker
                // collapse and the transaction.
                if (currentTab == 0) {
                    return;
                }
                currentTab = 0;
                break;
            case R.id.card_report_tv_detail:
                if (currentTab == 1) {
                    return;
                }
                currentTab = 1;
                break;
            default:
                break;
        }
        // Collapses the time pickers before switching so that the child being hidden does not keep
        // an open picker.
        refreshFragments();
        showCurrentFragment();
    }

    /**
     * 收起所有fragment的时间选择
     */
    public void refreshFragments() {
        // Null checks cover children that have not been created yet.
        if (summaryFragment != null)
            summaryFragment.hideTimeView();
        if (detailFragment != null)
            detailFragment.hideTimeView();
    }
}
