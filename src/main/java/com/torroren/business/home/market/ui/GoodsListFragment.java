/*
 * Shows store goods: a four-tile summary board and a three-section switch over on-sale, sold-out
 * and not-on-sale goods lists. The board, the switch labels and the lists all draw on one
 * ShopStoreInfo loaded through ShopStoreRequest. The first load picks the first tab and wires the
 * switch, while every load rebuilds the board and the section labels. Tab fragments live in this
 * fragment's child fragment manager; they are created on first selection and afterwards shown or
 * hidden. The listed bus events trigger a reload, with registration in beforeInflate and removal
 * in onDestroy.
 */
package com.torroren.business.home.market.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.shop.request.ShopStoreContract;
import app.shop.request.ShopStoreRequest;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.bean.ShopStoreInfo;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.manager.store.ui.GoodsDownListFragment;
import com.torroren.business.manager.store.ui.GoodsSoldListFragment;
import com.torroren.business.manager.store.ui.GoodsUpListFragment;
import com.torroren.business.view.CustomThreeSectionLayout;

import app.market.MarketBoardListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import app.util.FormatUtils;

/**
 * 营销管理 -> 商品列表
 */
public class GoodsListFragment extends LoadFragment<ShopStoreContract.ShopStoreView, ShopStoreInfo> {

    @BindView(R.id.market_goods_list_board)
    public RecyclerView rvBoard;
    @BindView(R.id.market_goods_list_section)
    public CustomThreeSectionLayout slSection;

    /**
     * Each stays null until its tab is first selected, then showTab reuses it.
     */
    public Fragment upFragment;
    public Fragment soldFragment;
    public Fragment downFragment;

    /**
     * Stays true only until the first onDataLoaded, which uses it to run the one-time tab setup.
     */
    public boolean firstLoad = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_market_goods_list;
    }

    /**
     * Builds four tiles from the result: total orders, total order amount, unshipped orders and
     * orders not yet picked up in store.
     */
    private void buildBoard(ShopStoreInfo result) {
        List<MarketBoard> data = new ArrayList<>();

        MarketBoard board1 = new MarketBoard();
        board1.title = "累计订单数";
        board1.content = FormatUtils.nullToEmpty(result.totalOrderNum);
        data.add(board1);

        MarketBoard board2 = new MarketBoard();
        board2.title = "累计订单金额";
        // The amount goes through trimTrailingZero and gets the yuan sign prepended.
        board2.content = "￥" + FormatUtils.trimTrailingZero(result.totalOrderAmt);
        data.add(board2);

        MarketBoard board3 = new MarketBoard();
        board3.title = "未发货订单数";
        board3.content = FormatUtils.nullToEmpty(result.unreleaseNum);
        data.add(board3);

        MarketBoard board4 = new MarketBoard();
        board4.title = "未到店取货数";
        board4.content = FormatUtils.nullToEmpty(result.unpickupNum);
        data.add(board4);

        // A new adapter is created on each load and replaces the board's previous one.
        MarketBoardListAdapter adapter = new MarketBoardListAdapter(data);
        rvBoard.setAdapter(adapter);
        // A span count of 4 matches the four tiles, so they sit in a single row.
        rvBoard.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    @Override
    public void onDataLoaded(ShopStoreInfo result) {
        // tab + fragment
        if (firstLoad) {
            // The first tab is shown and the listener wired only on the first load. Later loads
            // keep the user's current tab and only refresh the board and labels.
            showTab(0);
            firstLoad = false;
            slSection.setOnSectionClickListener(index -> showTab(index));
        }
        // top
        buildBoard(result);
        // Each count goes through nullToEmpty before it is placed in the label.
        slSection.setTexts(
                "已上架(" + FormatUtils.nullToEmpty(result.upperCount) + ")",
                "已售罄(" + FormatUtils.nullToEmpty(result.selloutCount) + ")",
                "未上架(" + FormatUtils.nullToEmpty(result.unUpperCount) + ")");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in beforeInflate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads on five event types. Unlike AllListFragment, it reacts to 8 and not to 38.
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
        // Registering here means events can arrive as soon as the fragment reaches inflation.
        EventBus.getDefault().register(this);
    }

    @Override
    public ShopStoreContract.ShopStoreView createPresenter() {
        return new ShopStoreRequest();
    }

    /**
     * Uses the same show-and-hide scheme as the other tab hosts, but on the child fragment
     * manager, so the tab fragments are nested inside this one. Index 0 picks on-sale and 1 picks
     * sold-out; any other index picks not-on-sale.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Tags match those used by the add calls below.
        removeRestored(getChildFragmentManager(), transaction, upFragment, "up");
        removeRestored(getChildFragmentManager(), transaction, soldFragment, "sold");
        removeRestored(getChildFragmentManager(), transaction, downFragment, "down");
        if (index == 0) {
            if (upFragment == null) {
                upFragment = new GoodsUpListFragment();
                transaction.add(R.id.market_goods_list_content, upFragment, "up");
            } else {
                transaction.show(upFragment);
            }
            if (soldFragment != null) {
                transaction.hide(soldFragment);
            }
            if (downFragment != null) {
                transaction.hide(downFragment);
            }
        } else if (index == 1) {
            if (soldFragment == null) {
                soldFragment = new GoodsSoldListFragment();
                transaction.add(R.id.market_goods_list_content, soldFragment, "sold");
            } else {
                transaction.show(soldFragment);
            }
            if (upFragment != null) {
                transaction.hide(upFragment);
            }
            if (downFragment != null) {
                transaction.hide(downFragment);
            }
        } else {
            if (downFragment == null) {
                downFragment = new GoodsDownListFragment();
                transaction.add(R.id.market_goods_list_content, downFragment, "down");
            } else {
                transaction.show(downFragment);
            }
            if (upFragment != null) {
                transaction.hide(upFragment);
            }
            if (soldFragment != null) {
                transaction.hide(soldFragment);
            }
        }
        // If the state was already saved, the commit still runs, but the tab change may not be
        // restored.
        transaction.commitAllowingStateLoss();
    }

}
