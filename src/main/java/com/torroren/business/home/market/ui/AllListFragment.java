/*
 * Hosts the three status lists of all activities under a three-section switch. The switch labels
 * show per-status counts loaded by AllListTitleLoader. The first load selects the first tab; later
 * loads, triggered by the listed bus events including 38 from the child lists, only refresh the
 * labels and keep the chosen tab. Child fragments are created when their tab is first selected,
 * kept in fields, and then shown or hidden rather than recreated.
 */
package com.torroren.business.home.market.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.AllListTitle;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.view.CustomThreeSectionLayout;

import app.event.Message2;

import market2.AllListTitleLoader;

import de.greenrobot.event.EventBus;

/**
 * 营销管理 -> 全部列表
 */
public class AllListFragment extends LoadFragment<AllListTitleLoader, AllListTitle> {

    @BindView(R.id.market_all_list_section)
    public CustomThreeSectionLayout slSection;

    /**
     * Each stays null until its tab is first selected, and showTab reuses it afterwards.
     */
    public Fragment firstFragment;
    public Fragment secondFragment;
    public Fragment thirdFragment;

    /**
     * Guards the one-time initial tab selection, so a reload does not jump back to the first tab.
     */
    public boolean firstLoad = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_market_all_list;
    }

    @Override
    public void onDataLoaded(AllListTitle result) {
        // The listener is set on every load and passes the section index straight to showTab.
        slSection.setOnSectionClickListener(index -> showTab(index));
        // The labels are in-progress, not-started and finished; for example, an inProgressNum of 4
        // gives "进行中(4)".
        slSection.setTexts(
                "进行中(" + result.inProgressNum + ")",
                "未开始(" + result.toStartNum + ")",
                "已结束(" + result.finishNum + ")");

        if (firstLoad) {
            firstLoad = false;
            showTab(0);
        }
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // The child lists post 38 after they show data, so the counts reload whenever a child
            // list refreshes. This handler does not post 38 itself, so the exchange does not loop.
            case 38:
            case 147:
            case 151:
            case 153:
            case 162:
                loadData(false);
                break;
        }
    }

    @Override
    public AllListTitleLoader createPresenter() {
        return new AllListTitleLoader();
    }

    /**
     * Builds one transaction on the fragment manager. The selected tab is added on first use or
     * shown otherwise, and the other two are hidden if they exist, so at most one is visible after
     * commit. Index 0 and 1 pick the first two tabs; any other index falls through to the third.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Each cached field is passed with the same tag it is added under below, so removeRestored
        // is given matching pairs.
        removeRestored(getFragmentManager(), transaction, firstFragment, "all_list_first");
        removeRestored(getFragmentManager(), transaction, secondFragment, "all_list_second");
        removeRestored(getFragmentManager(), transaction, thirdFragment, "all_list_third");
        if (index == 0) {
            if (firstFragment == null) {
                firstFragment = new AllFirstListFragment();
                transaction.add(R.id.market_all_list_content, firstFragment, "all_list_first");
            } else {
                transaction.show(firstFragment);
            }
            if (secondFragment != null) {
                transaction.hide(secondFragment);
            }
            if (thirdFragment != null) {
                transaction.hide(thirdFragment);
            }
        } else if (index == 1) {
            if (secondFragment == null) {
                secondFragment = new AllSecondListFragment();
                transaction.add(R.id.market_all_list_content, secondFragment, "all_list_second");
            } else {
                transaction.show(secondFragment);
            }
            if (firstFragment != null) {
                transaction.hide(firstFragment);
            }
            if (thirdFragment != null) {
                transaction.hide(thirdFragment);
            }
        } else {
            if (thirdFragment == null) {
                thirdFragment = new AllThirdListFragment();
                transaction.add(R.id.market_all_list_content, thirdFragment, "all_list_third");
            } else {
                transaction.show(thirdFragment);
            }
            if (firstFragment != null) {
                transaction.hide(firstFragment);
            }
            if (secondFragment != null) {
                transaction.hide(secondFragment);
            }
        }
        // Commits even if the state was already saved; in that case this tab change may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
    }

}
