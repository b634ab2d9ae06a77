/*
 * Lists ProductManager entries as rows, each filled by an OrderDetailProductHolder; the
 * constructor hands the list to BaseAdapter2.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.home.order.holder.OrderDetailProductHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：订单详情 - 商品和酒水 - 商品
 */
public class OrderDetailProductAdapter extends BaseAdapter2<ProductManager> {

    public OrderDetailProductAdapter(List<ProductManager> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<ProductManager> createHolder(ViewGroup parent, int viewType) {
        // Inflating with false leaves attaching the row to RecyclerView while still using the
        // parent's layout params.
        return new OrderDetailProductHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_product, parent, false));
    }

}
