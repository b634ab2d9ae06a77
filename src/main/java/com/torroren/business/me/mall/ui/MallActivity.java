/*
 * Hosts two tabs, version services and other services, each shown as a fragment in
 * activity_mall_fl. The starting tab comes from the "type" extra, with TAB_VERSION as the default,
 * and the shop id comes from the "shopId" extra. Rows inside the fragments read the shop id back
 * through getShopId. Switching tabs sets currentTab and then calls updateTabs and showFragment,
 * which both read it. Each fragment is created on its first visit and is afterwards only hidden or
 * shown, not recreated. The title bar's right action opens the purchase history.
 */
package com.torroren.business.me.mall.ui;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.util.ResourceUtils;

public class MallActivity extends SimpleActivity {

    /**
     * These are the values accepted for the "type" extra and held in currentTab.
     */
    public static final int TAB_VERSION = 0;                 // 版本服务
    public static final int TAB_EXTRA = 1;                   // 其他服务

    @BindView(R.id.activity_mall_tv_extra)
    public TextView tvExtra;

    @BindView(R.id.activity_mall_tv_version)
    public TextView tvVersion;

    @BindView(R.id.activity_mall_line_extra)
    public View lineExtra;

    @BindView(R.id.activity_mall_line_version)
    public View lineVersion;

    public int currentTab;
    public MallVersionFragment versionFragment;
    public MallExtraFragment extraFragment;
    public String shopId;

    /**
     * Hides every existing fragment, then adds or shows the selected one in a single transaction.
     * If currentTab matches neither constant, nothing is shown and the existing fragments are only
     * hidden.
     */
    private void showFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideFragments(transaction);

        switch (currentTab) {
            case TAB_VERSION:
                if (null == versionFragment) {
                    versionFragment = new MallVersionFragment();
                    transaction.add(R.id.activity_mall_fl, versionFragment);
                } else {
                    transaction.show(versionFragment);
                }
                break;
            case TAB_EXTRA:
                if (null == extraFragment) {
                    extraFragment = new MallExtraFragment();
                    transaction.add(R.id.activity_mall_fl, extraFragment);
                } else {
                    transaction.show(extraFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        // A fragment that was never visited is still null and is skipped.
        if (null != versionFragment) {
            transaction.hide(versionFragment);
        }
        if (null != extraFragment) {
            transaction.hide(extraFragment);
        }
    }

    private void updateTabs() {
        // The selected tab gets blue text and a visible underline; the other tab gets three_level
        // text and no underline.
        tvVersion.setTextColor(currentTab == TAB_VERSION ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineVersion.setVisibility(currentTab == TAB_VERSION ? View.VISIBLE : View.GONE);
        tvExtra.setTextColor(currentTab == TAB_EXTRA ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineExtra.setVisibility(currentTab == TAB_EXTRA ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.activity_mall_tv_extra, R.id.activity_mall_tv_version})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.activity_mall_tv_extra: {
                // Tapping the tab that is already selected returns early, so no extra transaction
                // is committed.
                if (currentTab == TAB_EXTRA) {
                    return;
                }
                currentTab = TAB_EXTRA;
                updateTabs();
                showFragment();
                break;
            }
            case R.id.activity_mall_tv_version: {
                if (currentTab == TAB_VERSION) {
                    return;
                }
                currentTab = TAB_VERSION;
                updateTabs();
                showFragment();
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    public void initData() {
        initTitleBar("系统商城").setRightText("购买记录").setRightClickListener(view -> {
            openActivity(MallBuyHistoryActivity.class);
        });
        currentTab = getIntent().getIntExtra("type", TAB_VERSION);
        updateTabs();
        showFragment();
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        shopId = getIntent().getStringExtra("shopId");
    }

    public String getShopId() {
        return shopId;
    }
}
