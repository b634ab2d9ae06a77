/*
 * Pages through one shop's bill entries for the range given in its arguments and opens an order
 * detail screen when an entry that has one is tapped. createPresenter reads shop_id, start, end,
 * isMonth and tradeType from the arguments BillRouteDayActivity sets. After each page load it
 * posts event 43, which makes that activity reload its summary.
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

import app.util.ResourceUtils;

import app.sectionadapter.BaseListAdapter;

import billadapter.BillDayListAdapter;

import bill.PagedBillListLoader;

public class BillRouteDayListFragment extends LoadPagerFragment<PagedBillListLoader, BillList> {

    @Override
    public PagedBillListLoader createPresenter() {
        Bundle bundle = getArguments();
        String shopId = bundle.getString("shop_id");
        String start = bundle.getString("start");
        String end = bundle.getString("end");
        boolean isMonth = bundle.getBoolean("isMonth", false);
        String tradeType = bundle.getString("tradeType");
        return new PagedBillListLoader(shopId, start, end, isMonth, tradeType);
    }

    @Override
    public BaseListAdapter<BillList> createAdapter() {
        return new BillDayListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(BillList billListBean) {
        super.onDataLoaded(billListBean);
        // The listener is set again on each load; tapping an entry whose hasOrderDetail is false
        // does nothing.
        adapter.setItemClickListener((view, itemView, position) -> {
          BillList data = adapter.getItem(position);
          if(data.hasOrderDetail){
            Intent intent = new Intent(getActivity(), MarketOrderDetailActivity.class);
            // MALLGOODS entries open OrderDetailActivity with the key "order_id". Every other type
            // keeps MarketOrderDetailActivity and sends orderId, orderType and type 1.
            if("MALLGOODS".equals(data.itemType)){
              intent = new Intent(getActivity(), OrderDetailActivity.class);
              intent.putExtra("order_id", data.orderId);
            }else{
              intent.putExtra("orderId", data.orderId);
              intent.putExtra("orderType", data.itemType);
              intent.putExtra("type", 1);
            }
            startActivity(intent);
          }
        });
    }

    @Override
    public void onDataLoaded(PagerResult<BillList> data, List<Title> titles) {
        super.onDataLoaded(data, titles);
        // Posted after the base class has handled the page, so the host reloads its summary after
        // the list has updated.
        ResourceUtils.postEvent(43);
    }
}
