/*
 * Shows the promoter screen: a banner from the "url" extra, a two-label bar with promoter and
 * application counts, and a host that switches between the promoter list and the application list
 * fragments. The title loader, created with status "INIT", supplies the counts. Each onDataLoaded
 * refreshes the banner and labels, but only the first one selects the tab given by the "index"
 * extra. Between bindViews and onDestroy, Message2 types 30 and 39 overwrite the application and
 * promoter labels with their subtype, so the child fragments can update the counts without a
 * reload.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionTitle;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CustomTwoLabelLayout;

import java.util.Arrays;
import java.util.List;

import app.distribution.DistributionTitleLoader;

import app.popup.SimpleListPopup;

import app.event.Message2;

import de.greenrobot.event.EventBus;

/**
 * 推广员分销类
 */

public class DistributionCustomerActivity extends LoadActivity<DistributionTitleLoader, DistributionTitle> {

    @BindView(R.id.distribution_customer_banner)
    public ImageView ivBanner;

    @BindView(R.id.distribution_customer_count)
    public CustomTwoLabelLayout tlCount;

    /**
     * Both stay null until their tab is first shown; after that showTab only shows or hides them.
     */
    public DistributionCustomerListFragment listFragment;
    public DistributionCustomerApplyFragment applyFragment;

    @Override
    public DistributionTitleLoader createPresenter() {
        return new DistributionTitleLoader("", "", "INIT");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_distribution_customer;
    }

    /**
     * Any index other than 0 selects the application tab, so 1 and 5 both show applyFragment. The
     * commit is allowed after state is saved, at the risk of losing the change on restore.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (index == 0) {
            if (listFragment == null) {
                listFragment = new DistributionCustomerListFragment();
                transaction.add(R.id.distribution_customer_host, listFragment);
            } else {
                transaction.show(listFragment);
            }
            if (applyFragment != null) transaction.hide(applyFragment);
        } else {
            if (applyFragment == null) {
                applyFragment = new DistributionCustomerApplyFragment();
                transaction.add(R.id.distribution_customer_host, applyFragment);
            } else {
                transaction.show(applyFragment);
            }
            if (listFragment != null) transaction.hide(listFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Cleared on the first onDataLoaded, so later loads refresh the labels without forcing the tab
     * back to the "index" extra.
     */
    public boolean firstLoad = true;
    @Override
    public void onDataLoaded(DistributionTitle distributionTitle) {
        // 横幅
        String url = getIntent().getStringExtra("url");
        // The banner is hidden only when the extra equals the empty string exactly.
        ivBanner.setVisibility("".equals(url) ? View.GONE : View.VISIBLE);
        // The tap passes type 1000 and the same url on to MarketPreviewActivity.
        ivBanner.setOnClickListener(v -> {
            Intent intent = new Intent(this, MarketPreviewActivity.class);
            intent.putExtra("type", 1000);
            intent.putExtra("url", url);
            startActivity(intent);
        });
        // Tab
        tlCount.setLabels("推广员("+ distributionTitle.promoterNum +")",
                "推广员申请("+ distributionTitle.applyNum +")");
        // The selection callback is reinstalled on each load; both tabs route through showTab.
        tlCount.setOnSelectListener(index -> showTab(index));
        // 第一次加载时显示传入的Tab
        if (firstLoad) {
            firstLoad = false;
            // Defaults to 0, the promoter list, when the extra is absent. The label bar and the
            // fragment host are both set so they stay in agreement.
            int index = getIntent().getIntExtra("index", 0);
            tlCount.select(index);
            showTab(index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * For example, a type-30 message with subtype 5 makes the second label read 推广员申请(5).
     * DistributionCustomerApplyFragment posts key 30 with its application count.
     */
    public void onEventMainThread(Message2 message2) {
        switch (message2.getType()) {
            case 30:
                tlCount.setSecondLabel("推广员申请("+ message2.subtype +")");
                break;
            case 39:
                tlCount.setFirstLabel("推广员("+ message2.subtype +")");
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration comes after super.bindViews; the handler writes to tlCount, so events must
        // not arrive before it is bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // 标题栏设置
        setTitleText("推广员分销");
        titleBar.rightView.setVisibility(View.GONE);
        titleBar.rightView.setVisibility(View.VISIBLE);
        // The popup has a single entry, and choosing position 0 opens
        // DistributionCustomerRecruitActivity.
        titleBar.rightView.setOnClickListener(v -> {
            List<String> titles = Arrays.asList("招募推广员    ");
            new SimpleListPopup.Builder()
                    .setAnchor(titleBar.rightView)
                    .setItems(titles)
                    .setListener((adapter, view, position) -> {
                        if (position == 0) openActivity(DistributionCustomerRecruitActivity.class);
                    }).show();
        });
    }

}
