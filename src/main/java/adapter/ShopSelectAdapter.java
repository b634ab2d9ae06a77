package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ShopBillShop;
import com.torroren.business.home.bill.holder.BillShopListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * The shops whose bills can be chosen (BillManagerActivity's shop drop-down); the selected one
 * shows in blue.
 */
public class ShopSelectAdapter extends BaseAdapter2<ShopBillShop> {

    public ShopSelectAdapter(List<ShopBillShop> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<ShopBillShop> createHolder(ViewGroup parent, int viewType) {
        return new BillShopListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_shop_list, parent, false));
    }
}
