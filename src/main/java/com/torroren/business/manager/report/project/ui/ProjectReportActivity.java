/*
 * Hosts two report tabs in one frame container and switches between them by hiding and showing
 * fragments rather than replacing them, so each fragment is created once and keeps its state.
 * initData selects tab 0 and builds the first fragment. A click on a tab view changes tabIndex,
 * resets both fragments through refreshFragments and then calls showFragment. showFragment and
 * updateTabColors both read tabIndex, which keeps the header colors in step with the visible
 * fragment.
 */
package com.torroren.business.manager.report.project.ui;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.ResourceUtils;

/**
 * 项目分析
 */
public class ProjectReportActivity extends SimpleActivity {

    @BindView(R.id.project_report_tv_project)
    public TextView tvProject;

    @BindView(R.id.project_report_product_host)
    public AutoRelativeLayout rlProductHost;

    @BindView(R.id.project_report_tv_product)
    public TextView tvProduct;

    @BindView(R.id.project_report_tv_product_tip)
    public TextView tvProductTip;

    public ProjectReportFragment projectFragment;
    public ProductReportFragment productFragment;

    /**
     * Selected tab: 0 for the project fragment, 1 for the product fragment; any other value hides
     * both fragments and paints every tab as unselected.
     */
    public int tabIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_report;
    }

    @Override
    public void initData() {
        showToast(getString(R.string.project_report_project));
        tabIndex = 0;
        showFragment();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (projectFragment != null) {
            ft.hide(projectFragment);
        }
        if (productFragment != null) {
            ft.hide(productFragment);
        }
    }

    private void updateTabColors() {
        // The selected tab gets blue text on white and the other gets three_level text on
        // tab_unselected; for the product tab the background goes on its host layout, which also
        // holds the tip text.
        tvProject.setTextColor(tabIndex == 0 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        tvProject.setBackgroundColor(tabIndex == 0 ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.tab_unselected));

        tvProduct.setTextColor(tabIndex == 1 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        tvProductTip.setTextColor(tabIndex == 1 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        rlProductHost.setBackgroundColor(tabIndex == 1 ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.tab_unselected));
    }

    private void showFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (projectFragment == null) {
            // Fragments recreated by the framework, for example after a configuration change, are
            // found by the same class-name tag used in add, so a second instance is not stacked in
            // the container.
            projectFragment = (ProjectReportFragment) getFragmentManager().findFragmentByTag(ProjectReportFragment.class.getName());
        }
        if (productFragment == null) {
            productFragment = (ProductReportFragment) getFragmentManager().findFragmentByTag(ProductReportFragment.class.getName());
        }
        // Hiding runs before the add, so a fragment created in this call is added visible while
        // every previously known one is hidden.
        hideFragments(ft);
        if (tabIndex == 0) {
            if (projectFragment == null) {
                projectFragment = new ProjectReportFragment();
                ft.add(R.id.project_product_report_fl, projectFragment, ProjectReportFragment.class.getName());
            } else {
                ft.show(projectFragment);
            }
        } else if (tabIndex == 1) {
            if (productFragment == null) {
                productFragment = new ProductReportFragment();
                ft.add(R.id.project_product_report_fl, productFragment, ProductReportFragment.class.getName());
            } else {
                ft.show(productFragment);
            }
        }
        ft.commit();
        // Colors change right after commit, but commit is asynchronous, so the header may update a
        // moment before the fragment swap is applied.
        updateTabColors();
    }

    @OnClick({R.id.project_report_product_host, R.id.project_report_tv_project})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_report_tv_project:
                // Clicking the already selected tab returns early, skipping both the refresh and
                // the transaction.
                if (tabIndex == 0) return;
                tabIndex = 0;
                break;
            case R.id.project_report_product_host:
                if (tabIndex == 1) return;
                tabIndex = 1;
                break;
        }
        // Both fragments are reset before switching, not only the one being left; a fragment not
        // yet created is skipped.
        if (projectFragment != null) {
            projectFragment.refreshFragments();
        }
        if (productFragment != null) {
            productFragment.refreshFragments();
        }
        showFragment();
    }
}
