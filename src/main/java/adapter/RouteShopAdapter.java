/*
 * Builds one BillRouteShopHolder per row; the holder does the binding of each BillRouteShop.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.BillRouteShop;
import com.torroren.business.home.bill.holder.BillRouteShopHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * The shops a split bill is routed to, with each one's amount (BillManagerActivity).
 */
public class RouteShopAdapter extends BaseAdapter2<BillRouteShop> {

    public RouteShopAdapter(List<BillRouteShop> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<BillRouteShop> createHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the list
        // without being attached; the list adds it itself.
        return new BillRouteShopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_route_shop_list, parent, false));
    }
}
