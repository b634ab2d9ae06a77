/*
 * Pages through a shop's bill rows over a date range, where each row is either a day summary or a
 * single order, and handles a tap according to the row kind. Arguments set by
 * BillShopRouteActivity supply the shop, range, month flag, trade type and shop name. shopId and
 * shopName are kept so that a tapped day can open BillRouteDayActivity for the same shop. After
 * each page load it posts event 42 for the host to reload its summary; reloadData changes the shop
 * and the query through the presenter.
 */
package com.torroren.business.home.bill.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.BillList;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import com.torroren.business.manager.store.ui.OrderDetailActivity;

import java.util.List;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.sectionadapter.BaseListAdapter;

import billadapter.BillRouteListAdapter;

import bill.PagedBillListLoader;

public class BillRouteListFragment extends LoadPagerFragment<PagedBillListLoader, BillList> {

    /**
     * Set by createPresenter and reloadData, and read when a day row is tapped.
     */
    public String shopId;
    public String shopName;

    /**
     * A name set here before createPresenter runs is overwritten by the shop_name argument.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public PagedBillListLoader createPresenter() {
        Bundle bundle = getArguments();
        shopId = bundle.getString("shop_id");
        String start = bundle.getString("start");
        String end = bundle.getString("end");
        boolean isMonth = bundle.getBoolean("isMonth", false);
        String tradeType = bundle.getString("tradeType");
        shopName = bundle.getString("shop_name");
        return new PagedBillListLoader(shopId, start, end, isMonth, tradeType);
    }

    @Override
    public BaseListAdapter<BillList> createAdapter() {
        return new BillRouteListAdapter(items, 1);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(BillList billListBean) {
        super.onDataLoaded(billListBean);
        adapter.setItemClickListener((view, itemView, position) -> {
            Intent intent = null;
            BillList data = adapter.getItem(position);
            // Day rows open the single-day screen; any other row is treated as an order.
            if ("DAY".equals(data.itemType)) {
                // A day row whose amount reads as zero leaves intent null, so tapping it opens
                // nothing.
                if (FormatUtils.parseDoubleOrZero(data.tradeAmt) != 0) {
                    // True only when the host is BillShopRouteActivity, which makes the day screen
                    // use the split wording instead of the income wording.
                    boolean isRoute = getActivity() instanceof BillShopRouteActivity;
                    intent = new Intent(getActivity(), BillRouteDayActivity.class);
                    intent.putExtra("shop_id", shopId);
                    // Written under "data", the key BillRouteDayActivity reads the date from.
                    intent.putExtra("data", data.date);
                    intent.putExtra("isRoute", isRoute);
                    intent.putExtra("shop_name", shopName);
                }
            }else{
              if(data.hasOrderDetail){
                intent = new Intent(getActivity(), MarketOrderDetailActivity.class);
                if("MALLGOODS".equals(data.itemType)){
                  intent = new Intent(getActivity(), OrderDetailActivity.class);
                  intent.putExtra("order_id", data.orderId);
                }else{
                  intent.putExtra("orderId", data.orderId);
                  intent.putExtra("orderType", data.itemType);
                  intent.putExtra("type", 1);
                }
              }
            }
            // A null intent, from a zero day or an order without details, means the tap has no
            // effect.
            if (intent != null) startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<BillList> data, List<Title> titles) {
        super.onDataLoaded(data, titles);
        ResourceUtils.postEvent(42);
    }

    public void reloadData(String shopId, String start, String end, boolean isMonth, String tradeType) {
        this.shopId = shopId;
        // Only shopId is updated, so a day opened afterwards still carries the previous shopName
        // unless setShopName is called.
        presenter.updateParams(shopId, start, end, isMonth, tradeType);
    }
}
