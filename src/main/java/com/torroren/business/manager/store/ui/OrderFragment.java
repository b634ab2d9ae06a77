/*
 * Runs the store order screen: four tabs whose labels show counts from a StoreOrderTitle, and
 * whose bodies are four child list fragments sharing one container. A title load writes the four
 * counts and, on the very first load only, selects the all tab. Tapping a tab container resets the
 * styles of all tabs, highlights the chosen one and shows its list fragment in one child
 * transaction, creating that fragment the first time. A Message2 of type 16 reloads the counts; 16
 * is the number the list fragments pass to ResourceUtils.postEvent after each page load.
 */
package com.torroren.business.manager.store.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import app.shop.request.StoreOrderTitleRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderTitle;
import com.torroren.business.frame.LoadFragment;

import app.event.Message2;

import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

/**
 * 门店 - 订单（全部，待发货，待取货，已完结）
 */
public class OrderFragment extends LoadFragment<StoreOrderTitleRequest, StoreOrderTitle> {

    @BindView(R.id.store_order_v_all)
    public View vAll;//全部
    @BindView(R.id.store_order_tv_all)
    public TextView tvAll;

    @BindView(R.id.store_order_v_primed)
    public View vPrimed;//待发货
    @BindView(R.id.store_order_tv_primed)
    public TextView tvPrimed;

    @BindView(R.id.store_order_v_take)
    public View vTake;//待取货
    @BindView(R.id.store_order_tv_take)
    public TextView tvTake;

    @BindView(R.id.store_order_v_finish)
    public View vFinish;//已完结
    @BindView(R.id.store_order_tv_finish)
    public TextView tvFinish;

    /**
     * Each child fragment stays null until its tab is first chosen and is then kept, so switching
     * back shows the same instance with its loaded list instead of a new one.
     */
    public Fragment allListFragment;//全部
    public Fragment primedListFragment;//待发货
    public Fragment takeListFragment;//待取货
    public Fragment finishListFragment;//已完结

    /**
     * Guards the default tab choice, so later title reloads keep whichever tab the user is on.
     */
    public boolean firstLoad = true;

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // Paired with unregister in onDestroy, so the bus releases the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public StoreOrderTitleRequest createPresenter() {
        return new StoreOrderTitleRequest();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onDataLoaded(StoreOrderTitle info) {
        // Counts are joined into the labels as they come; for example, an allCount of 12 gives the
        // label 全部(12).
        tvAll.setText("全部(" + info.allCount + ")");
        tvPrimed.setText("待发货(" + info.unreleaseCount + ")");
        tvTake.setText("待取货(" + info.unpickCount + ")");
        tvFinish.setText("已完结(" + info.doneCount + ")");

        // Only the first load picks a tab; without the flag every type-16 reload would jump back
        // to the all tab. For example, the user is on 待发货, its list loads and posts 16, the counts
        // reload, firstLoad is false, and 待发货 stays selected.
        if (firstLoad) {
            selectAll();
            firstLoad = false;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_store_order;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 16) {
            loadData(false);
        }
    }

    @OnClick({R.id.store_order_rl_all, R.id.store_order_rl_primed, R.id.store_order_rl_take,
            R.id.store_order_rl_finish})
    public void onViewClicked(View view) {
        // Switches on the container id, not the label id; any id other than the four bound ones
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.store_order_rl_all:
                selectAll();
                break;
            case R.id.store_order_rl_primed:
                selectPrimed();
                break;
            case R.id.store_order_rl_take:
                selectTake();
                break;
            case R.id.store_order_rl_finish:
                selectFinish();
                break;
        }
    }

    private void selectAll() {
        // resetTabs must run first: it sets all four labels to three_level and hides every
        // underline, after which only the chosen tab turns blue and shows its underline.
        resetTabs();
        tvAll.setTextColor(ResourceUtils.getColor(R.color.blue));
        vAll.setVisibility(View.VISIBLE);
        // In showFragment, index 0 is all, 1 is primed, 2 is take and 3 is finish; any other value
        // reaches default and commits an empty transaction.
        showFragment(0);
    }

    private void selectPrimed() {
        resetTabs();
        tvPrimed.setTextColor(ResourceUtils.getColor(R.color.blue));
        vPrimed.setVisibility(View.VISIBLE);
        showFragment(1);
    }

    private void selectTake() {
        resetTabs();
        tvTake.setTextColor(ResourceUtils.getColor(R.color.blue));
        vTake.setVisibility(View.VISIBLE);
        showFragment(2);
    }

    private void selectFinish() {
        resetTabs();
        tvFinish.setTextColor(ResourceUtils.getColor(R.color.blue));
        vFinish.setVisibility(View.VISIBLE);
        showFragment(3);
    }

    private void resetTabs() {
        tvAll.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvPrimed.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvTake.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvFinish.setTextColor(ResourceUtils.getColor(R.color.three_level));
        vAll.setVisibility(View.GONE);
        vPrimed.setVisibility(View.GONE);
        vTake.setVisibility(View.GONE);
        vFinish.setVisibility(View.GONE);
    }

    /**
     * Builds one transaction that adds the chosen fragment to store_order_content on its first
     * use, or shows it again later, and hides every other fragment that already exists. Null
     * fragments were never added, so they are skipped. For example, all is showing and the user
     * taps 待取货 for the first time: takeListFragment is created and added, allListFragment is
     * hidden, and primed and finish, still null, are skipped. The commit uses
     * commitAllowingStateLoss, which does not throw after the state has been saved, though the
     * change may then be lost on restore.
     */
    private void showFragment(int type) {
        //开启事务
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        switch (type) {
            case 0://全部
                if (allListFragment == null) {
                    allListFragment = new OrderAllListFragment();
                    transaction.add(R.id.store_order_content, allListFragment);
                } else {
                    transaction.show(allListFragment);
                }

                if (primedListFragment != null)
                    transaction.hide(primedListFragment);
                if (takeListFragment != null)
                    transaction.hide(takeListFragment);
                if (finishListFragment != null)
                    transaction.hide(finishListFragment);
                break;
            case 1://待发货
                if (primedListFragment == null) {
                    primedListFragment = new OrderPrimedListFragment();
                    transaction.add(R.id.store_order_content, primedListFragment);
                } else {
                    transaction.show(primedListFragment);
                }

                if (allListFragment != null)
                    transaction.hide(allListFragment);
                if (takeListFragment != null)
                    transaction.hide(takeListFragment);
                if (finishListFragment != null)
                    transaction.hide(finishListFragment);
                break;
            case 2://待取货
                if (takeListFragment == null) {
                    takeListFragment = new OrderTakeListFragment();
                    transaction.add(R.id.store_order_content, takeListFragment);
                } else {
                    transaction.show(takeListFragment);
                }

                if (allListFragment != null)
                    transaction.hide(allListFragment);
                if (primedListFragment != null)
                    transaction.hide(primedListFragment);
                if (finishListFragment != null)
                    transaction.hide(finishListFragment);
                break;
            case 3://已完结
                if (finishListFragment == null) {
                    finishListFragment = new OrderFinishListFragment();
                    transaction.add(R.id.store_order_content, finishListFragment);
                } else {
                    transaction.show(finishListFragment);
                }

                if (allListFragment != null)
                    transaction.hide(allListFragment);
                if (primedListFragment != null)
                    transaction.hide(primedListFragment);
                if (takeListFragment != null)
                    transaction.hide(takeListFragment);
                break;
            default:
                break;
        }
        //事务提交
        transaction.commitAllowingStateLoss();
    }
}
