/*
 * Shows group-buy activities: a four-tile board of amounts and counts, and a three-section switch
 * over listing states. Both come from one Market loaded by MarketPresenter with type 3. Each child
 * list from the manager package gets the same type 3 in its arguments when first created. Tabs are
 * created lazily on the fragment manager and then shown or hidden. The first load picks the first
 * tab and wires the switch; later loads, triggered by the listed bus events, only refresh the
 * board and labels.
 */
package com.torroren.business.home.market.ui;

import android.app.Fragment;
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

import presenter.MarketContract;
import presenter.MarketPresenter;

import java.util.ArrayList;
import java.util.List;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import app.util.FormatUtils;

import app.market.MarketBoardListAdapter;

/**
 * 营销管理 -> 团购列表
 */
public class GroupListFragment extends LoadFragment<MarketContract.Presenter, Market> {

    @BindView(R.id.market_group_list_board)
    public RecyclerView rvBoard;
    @BindView(R.id.market_group_list_section)
    public CustomThreeSectionLayout slSection;

    /**
     * Each stays null until its tab is first selected; its arguments are set only at that
     * creation.
     */
    public Fragment firstFragment;
    public Fragment secondFragment;
    public Fragment thirdFragment;

    /**
     * Stays true only until the first onDataLoaded.
     */
    public boolean firstLoad = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_market_group_list;
    }

    /**
     * Each tile pairs an amount formatted by moneyText with a count ending in "笔"; for example, a
     * totalOrderNum of 5 gives "5笔". The tiles are total deals, distribution deals, redeemed and
     * awaiting redemption.
     */
    private void buildBoard(Market result) {
        List<MarketBoard> data = new ArrayList<>();

        MarketBoard board1 = new MarketBoard();
        board1.title = "累计成交";
        board1.content = FormatUtils.moneyText(result.totalOrderAmt);
        board1.count = FormatUtils.nullToEmpty(result.totalOrderNum) + "笔";
        data.add(board1);

        MarketBoard board2 = new MarketBoard();
        board2.title = "分销成交";
        board2.content = FormatUtils.moneyText(result.totalOrderDistributionAmt);
        board2.count = FormatUtils.nullToEmpty(result.totalOrderDistributionNum) + "笔";
        data.add(board2);

        MarketBoard board3 = new MarketBoard();
        board3.title = "已核销";
        board3.content = FormatUtils.moneyText(result.alreadySettleAmt);
        board3.count = FormatUtils.nullToEmpty(result.alreadySettleNum) + "笔";
        data.add(board3);

        MarketBoard board4 = new MarketBoard();
        board4.title = "待核销";
        board4.content = FormatUtils.moneyText(result.waitSettleAmt);
        board4.count = FormatUtils.nullToEmpty(result.waitSettleNum) + "笔";
        data.add(board4);

        // A new adapter is built on each load, and span 4 puts the four tiles in one row.
        MarketBoardListAdapter adapter = new MarketBoardListAdapter(data);
        rvBoard.setAdapter(adapter);
        rvBoard.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    @Override
    public void onDataLoaded(Market result) {
        // tab + fragment
        if (firstLoad) {
            // A tab is selected and the listener wired only on the first load, so reloads keep the
            // user's tab.
            showTab(0);
            firstLoad = false;
            slSection.setOnSectionClickListener(index -> showTab(index));
        }
        // top
        buildBoard(result);
        // The label counts come from haveNum, sellOutNum and notNum of the same result that fills
        // the board.
        slSection.setTexts(
                "已上架(" + FormatUtils.nullToEmpty(result.haveNum) + ")",
                "已售罄(" + FormatUtils.nullToEmpty(result.sellOutNum) + ")",
                "未上架(" + FormatUtils.nullToEmpty(result.notNum) + ")");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Listens for the same five event types as GoodsListFragment, on the main thread because of
     * the EventBus method name.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 8:
            case 147:
            case 151:
            case 153:
            case 162:
                loadData(false);
                break;
        }
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Registered before inflation and removed in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public MarketContract.Presenter createPresenter() {
        // The 3 passed here is the same value put into each child's "type" argument below, so
        // change them together.
        return new MarketPresenter(3);
    }

    /**
     * Unlike GoodsListFragment, this works on the fragment manager rather than the child manager.
     * The selected tab is added with a type-3 Bundle on first use or shown otherwise, and the
     * other two are hidden if present. Any index other than 0 or 1 selects the third tab.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        removeRestored(getFragmentManager(), transaction, firstFragment, "group_list_first");
        removeRestored(getFragmentManager(), transaction, secondFragment, "group_list_second");
        removeRestored(getFragmentManager(), transaction, thirdFragment, "group_list_third");
        if (index == 0) {
            if (firstFragment == null) {
                firstFragment = new MarketFirstListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                // Arguments are set before the add, because a fragment must have them before it is
                // attached.
                firstFragment.setArguments(bundle);
                transaction.add(R.id.market_group_list_content, firstFragment, "group_list_first");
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
                secondFragment = new MarketSecondListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                secondFragment.setArguments(bundle);
                transaction.add(R.id.market_group_list_content, secondFragment, "group_list_second");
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
                thirdFragment = new MarketThirdListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                thirdFragment.setArguments(bundle);
                transaction.add(R.id.market_group_list_content, thirdFragment, "group_list_third");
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
        // Commits even after the state was saved, at the risk of this tab change not being
        // restored.
        transaction.commitAllowingStateLoss();
    }

}
