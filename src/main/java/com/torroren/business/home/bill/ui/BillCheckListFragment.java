/*
 * A paged bill list for a shop over a date range, by day or by month depending on "isMonth".
 * Tapping a "DAY" row with a non-zero trade amount opens BillCheckDayActivity for that date.
 * Tapping any other row type opens BillDetailActivity. After each page loads, it posts event 41.
 * The reload method changes the shop and range on the existing loader.
 */
package com.torroren.business.home.bill.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.BillList;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import billadapter.BillListAdapter;

import bill.BillListLoader;

public class BillCheckListFragment extends LoadPagerFragment<BillListLoader, BillList> {

    public String shopId;

    @Override
    public BillListLoader createPresenter() {
        Bundle bundle = getArguments();
        shopId = bundle.getString("shop_id");
        String start = bundle.getString("start");
        String end = bundle.getString("end");
        // Bundle.getBoolean returns false when the key is absent, so a missing flag means day
        // mode.
        boolean isMonth = bundle.getBoolean("isMonth");
        // An empty trade type is passed here, where the day list passes "ALL" or "REFUND".
        return new BillListLoader(shopId, start, end, isMonth, "");
    }

    @Override
    public BaseListAdapter<BillList> createAdapter() {
        return new BillListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(BillList response) {
        super.onDataLoaded(response);
        adapter.setItemClickListener((parent, view, position) -> {
            BillList item = adapter.getItem(position);
            Intent intent = null;

            if ("DAY".equals(item.itemType)) {
                // Days without any trade amount do not open the day view
                if (FormatUtils.parseDoubleOrZero(item.tradeAmt) != 0) {
                    intent = new Intent(getActivity(), BillCheckDayActivity.class);
                    intent.putExtra("shop_id", shopId);
                    // The date goes under the "data" key, which BillCheckDayActivity reads as its
                    // date.
                    intent.putExtra("data", item.date);
                }
            } else {
                intent = new Intent(getActivity(), BillDetailActivity.class);
                intent.putExtra("shop_id", shopId);
                intent.putExtra("tradeId", item.tradeId);
                intent.putExtra("tradeType", item.tradeType);
                intent.putExtra("orderType", item.itemType);
            }

            // Intent stays null for a zero-amount day, for example a tradeAmt of "0.00" parsing to
            // 0, so that tap does nothing.
            if (intent != null) startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<BillList> result, List<Title> newItems) {
        super.onDataLoaded(result, newItems);
        // Posts event 41 after each page load; BillCheckDayActivity reacts only to 40, not to this
        // event.
        ResourceUtils.postEvent(41);
    }

    /**
     * Stores the new shop id so later row taps pass it on, then hands the new parameters to the
     * existing presenter, with an empty trade type as in createPresenter.
     */
    public void reload(String shopId, String start, String end, boolean isMonth) {
        this.shopId = shopId;
        presenter.updateParams(shopId, start, end, isMonth, "");
    }
}
