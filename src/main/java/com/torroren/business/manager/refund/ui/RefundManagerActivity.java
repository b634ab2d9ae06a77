/*
 * Hosts the refund screen: a horizontal strip of four status tabs with counts, above a content
 * area that holds one list fragment per tab. The count loader's result fills the four RefundTitle
 * entries created in initOrientation. The first load selects tab 0, and tapping a tab moves the
 * selection and calls showFragment. The list fragments post event 8 after loading, and the
 * activity answers events 8 and 147 by reloading the counts, so the numbers follow the lists.
 */
package com.torroren.business.manager.refund.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RefundTitle;
import com.torroren.business.bean.RefundTitleCount;
import com.torroren.business.frame.LoadActivity;

import java.util.ArrayList;
import java.util.List;

import refundadapter.RefundTitleAdapter;

import app.event.Message2;

import refund.RefundTitleCountLoader;

import de.greenrobot.event.EventBus;

public class RefundManagerActivity extends LoadActivity<RefundTitleCountLoader, RefundTitleCount> {

    @BindView(R.id.refund_manager_title)
    public RecyclerView rvTitle;
    /**
     * Holds four entries created before any load. Their order matches the tab labels, the count
     * fields and the showFragment indices.
     */
    public List<RefundTitle> titles;
    /**
     * True until the first count result selects and shows tab 0. Later reloads leave the current
     * tab as it is.
     */
    public boolean firstLoad = true;

    // 待审核
    public Fragment initFragment;
    // 退款失败
    public Fragment failedFragment;
    // 已退款
    public Fragment successFragment;
    // 已驳回
    public Fragment rejectFragment;
    /**
     * Index of the tab last tapped, used to scroll the strip back after a reload rebuilds its
     * adapter.
     */
    public int selectedIndex = 0;

    @Override
    public RefundTitleCountLoader createPresenter() {
        return new RefundTitleCountLoader();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_refund;
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        titles = new ArrayList<>();
        titles.add(new RefundTitle());
        titles.add(new RefundTitle());
        titles.add(new RefundTitle());
        titles.add(new RefundTitle());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("退款申请");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDataLoaded(RefundTitleCount detail) {
        // Counts are written into the same four objects each time, so their isSelected flags carry
        // over across reloads.
        titles.get(0).count = detail.checkNum;
        titles.get(1).count = detail.failNum;
        titles.get(2).count = detail.refundNum;
        titles.get(3).count = detail.refuseNum;
        if (firstLoad) {
            titles.get(0).isSelected = true;
            showFragment(0);
            firstLoad = false;
        }

        // A new adapter and layout manager are created on every reload, which resets the strip's
        // scroll position. The scroll below restores it for the end tabs.
        final RefundTitleAdapter adapter = new RefundTitleAdapter(titles);
        rvTitle.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTitle.setLayoutManager(manager);
        // Only positions 0 and 3, the two ends of the four-tab strip, are scrolled to. A middle
        // tab leaves the position where the new layout manager put it.
        if (selectedIndex == 0 || selectedIndex == 3) {
            rvTitle.scrollToPosition(selectedIndex);
        }
        adapter.setItemClickListener((parent, view, position) -> {
            selectedIndex = position;
            // Exactly one tab stays selected, because every flag is cleared before the tapped one
            // is set.
            for (RefundTitle title : adapter.getItems()) {
                title.isSelected = false;
            }
            adapter.getItem(position).isSelected = true;
            adapter.notifyDataSetChanged();
            showFragment(position);
            if (position == 0 || position == 3) {
                rvTitle.scrollToPosition(position);
            }
        });
    }

    public void onEventMainThread(Message2 msg) {
        int type = msg.getType();
        if (type == 8 || type == 147) {
            loadData(false);
        }
    }

    /**
     * Each tab's fragment is created and added on its first show, then kept in its field. Later
     * switches only show it and hide whichever of the other three exist, so each list keeps its
     * loaded pages. Any index other than 0, 1 or 2 selects the rejected tab.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (index == 0) {
            if (initFragment == null) {
                initFragment = new RefundInitListFragment();
                transaction.add(R.id.refund_manager_content, initFragment);
            } else {
                transaction.show(initFragment);
            }
            if (failedFragment != null) transaction.hide(failedFragment);
            if (successFragment != null) transaction.hide(successFragment);
            if (rejectFragment != null) transaction.hide(rejectFragment);
        } else if (index == 1) {
            if (failedFragment == null) {
                failedFragment = new RefundFailedListFragment();
                transaction.add(R.id.refund_manager_content, failedFragment);
            } else {
                transaction.show(failedFragment);
            }
            if (initFragment != null) transaction.hide(initFragment);
            if (successFragment != null) transaction.hide(successFragment);
            if (rejectFragment != null) transaction.hide(rejectFragment);
        } else if (index == 2) {
            if (successFragment == null) {
                successFragment = new RefundSuccessListFragment();
                transaction.add(R.id.refund_manager_content, successFragment);
            } else {
                transaction.show(successFragment);
            }
            if (initFragment != null) transaction.hide(initFragment);
            if (failedFragment != null) transaction.hide(failedFragment);
            if (rejectFragment != null) transaction.hide(rejectFragment);
        } else {
            if (rejectFragment == null) {
                rejectFragment = new RefundRejectListFragment();
                transaction.add(R.id.refund_manager_content, rejectFragment);
            } else {
                transaction.show(rejectFragment);
            }
            if (initFragment != null) transaction.hide(initFragment);
            if (failedFragment != null) transaction.hide(failedFragment);
            if (successFragment != null) transaction.hide(successFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, but the change may be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
