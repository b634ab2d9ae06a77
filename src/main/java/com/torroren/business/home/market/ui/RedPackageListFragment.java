/*
 * Shows red packet marketing figures above three switchable order lists. The LoadFragment base
 * loads a Market through a MarketPresenter built with type 7 and passes it to onDataLoaded, which
 * rebuilds an eight-cell board and the three section labels. On the first load it also shows the
 * first list and wires section clicks to switchTab, which creates each list lazily in one shared
 * container and afterwards only shows or hides it. The fragment registers with EventBus in
 * beforeInflate, unregisters in onDestroy, and reloads when certain Message2 types arrive.
 */
package com.torroren.business.home.market.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Market;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.manager.market.ui.MarketFirstListFragment;
import com.torroren.business.manager.market.ui.MarketSecondListFragment;
import com.torroren.business.manager.market.ui.MarketThirdListFragment;
import com.torroren.business.view.CustomThreeSectionLayout;

import app.event.Message2;
import app.market.MarketBoardListAdapter;
import app.util.FormatUtils;
import de.greenrobot.event.EventBus;

import presenter.MarketContract;
import presenter.MarketPresenter;

import java.util.ArrayList;
import java.util.List;

public class RedPackageListFragment extends LoadFragment<MarketContract.Presenter, Market> {

    @BindView(R.id.market_red_package_list_board)
    public RecyclerView rvBoard;
    @BindView(R.id.market_red_package_list_section)
    public CustomThreeSectionLayout slSection;

    /**
     * Each stays null until its tab is first selected; after that switchTab keeps the instance and
     * toggles its visibility instead of adding it again.
     */
    public Fragment firstFragment, secondFragment, thirdFragment;
    /**
     * Starts true and is cleared on the first onDataLoaded, so the first tab and the section listener
     * are set up only once.
     */
    public boolean initialized = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_market_red_package_list;
    }

    /**
     * Counts go through nullToEmpty, so a null count shows as a blank cell, while the two amounts
     * get a yuan sign prefix and pass through trimTrailingZero.
     */
    private void buildBoard(Market market) {
        List<MarketBoard> boards = new ArrayList<>();
        MarketBoard board = new MarketBoard();
        board.title = "已领取红包数";
        board.content = FormatUtils.nullToEmpty(market.alreadyReceivedNum);
        boards.add(board);
        MarketBoard board1 = new MarketBoard();
        board1.title = "已消费红包数";
        board1.content = FormatUtils.nullToEmpty(market.alreadyConsumedNum);
        boards.add(board1);
        MarketBoard board2 = new MarketBoard();
        board2.title = "已消费红包金额";
        board2.content = "￥" + FormatUtils.trimTrailingZero(market.alreadyConsumedRedPacketAmt);
        boards.add(board2);
        MarketBoard board3 = new MarketBoard();
        board3.title = "已消费订单金额";
        board3.content = "￥" + FormatUtils.trimTrailingZero(market.alreadyConsumedOrderAmt);
        boards.add(board3);
        MarketBoard board4 = new MarketBoard();
        board4.title = "待成团数";
        board4.content = FormatUtils.nullToEmpty(market.waitGroupNum);
        boards.add(board4);
        MarketBoard board5 = new MarketBoard();
        board5.title = "已成团数";
        board5.content = FormatUtils.nullToEmpty(market.alreadyGroupNum);
        boards.add(board5);
        // Two empty cells fill the second row of the four-column grid
        MarketBoard board6 = new MarketBoard();
        boards.add(board6);
        MarketBoard board7 = new MarketBoard();
        boards.add(board7);
        // A new adapter and layout manager are set on each call, so every load replaces the whole
        // board instead of updating cells.
        MarketBoardListAdapter adapter1 = new MarketBoardListAdapter(boards);
        rvBoard.setAdapter(adapter1);
        // With four columns, the eight cells fill two rows: four figures on top, then two figures
        // and the two blank cells.
        rvBoard.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    @Override
    public void onDataLoaded(Market market) {
        if (initialized) {
            switchTab(0);
            initialized = false;
            // The section layout reports positions 0, 1 and 2; switchTab treats any value other
            // than 0 or 1 as the third tab.
            slSection.setOnSectionClickListener(position -> switchTab(position));
        }
        buildBoard(market);
        // Labels are rebuilt on every load; an inProgressNum of 3, for example, makes the first
        // label 进行中(3).
        slSection.setTexts("进行中(" + market.inProgressNum + ")", "未开始(" + market.toStartNum + ")", "已完成(" + market.finishNum + ")");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in beforeInflate, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    // Event types that trigger a reload of this list
    public void onEventMainThread(Message2 msg) {
        // Each listed type triggers the same reload through loadData(false); any other type is
        // ignored.
        switch (msg.getType()) {
            case 8:
                loadData(false);
                break;
            case 147:
                loadData(false);
                break;
            case 151:
                loadData(false);
                break;
            case 153:
                loadData(false);
                break;
            case 162:
                loadData(false);
                break;
            default:
        }
    }
    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Registering before the layout is inflated means reload events can reach
        // onEventMainThread from here until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public MarketContract.Presenter createPresenter() {
        // The 7 passed here matches the type argument that switchTab gives each child list
        // fragment.
        return new MarketPresenter(7);
    }

    /**
     * Works in a single transaction on the host fragment manager. The chosen fragment is added on
     * first use or shown again, and the other two are hidden only if they exist. For example,
     * choosing position 2 for the first time adds the third fragment and hides the first one.
     */
    private void switchTab(int position) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (position == 0) {
            if (firstFragment == null) {
                firstFragment = new MarketFirstListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);
                firstFragment.setArguments(bundle);
                transaction.add(R.id.market_red_package_list_content, firstFragment);
            } else {
                transaction.show(firstFragment);
            }
            if (secondFragment != null) transaction.hide(secondFragment);
            if (thirdFragment != null) transaction.hide(thirdFragment);
        } else if (position == 1) {
            if (secondFragment == null) {
                secondFragment = new MarketSecondListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);
                secondFragment.setArguments(bundle);
                transaction.add(R.id.market_red_package_list_content, secondFragment);
            } else {
                transaction.show(secondFragment);
            }
            if (firstFragment != null) transaction.hide(firstFragment);
            if (thirdFragment != null) transaction.hide(thirdFragment);
        } else {
            if (thirdFragment == null) {
                thirdFragment = new MarketThirdListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);
                thirdFragment.setArguments(bundle);
                transaction.add(R.id.market_red_package_list_content, thirdFragment);
            } else {
                transaction.show(thirdFragment);
            }
            if (firstFragment != null) transaction.hide(firstFragment);
            if (secondFragment != null) transaction.hide(secondFragment);
        }
        // commitAllowingStateLoss does not throw if state has already been saved, but a change
        // committed then can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

}
