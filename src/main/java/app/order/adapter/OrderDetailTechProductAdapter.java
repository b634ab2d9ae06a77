/*
 * Lists ProductManager entries as rows filled by an OrderDetailTechProductHolder, the same element
 * type as OrderDetailProductAdapter shown with its own holder.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.home.order.holder.OrderDetailTechProductHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：订单详情 - 技师服务 - 商品
 */
public class OrderDetailTechProductAdapter extends BaseAdapter2<ProductManager> {

    public OrderDetailTechProductAdapter(List<ProductManager> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<ProductManager> createHolder(ViewGroup parent, int viewType) {
        // Inflated unattached, with the parent giving only layout params, since RecyclerView
        // attaches rows itself.
        return new OrderDetailTechProductHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_tech_product, parent, false));
    }

}
