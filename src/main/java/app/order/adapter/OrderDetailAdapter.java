/*
 * Shows an order's detail as up to two sections: a service block and a product block. Each section
 * appears only when the order's serviceList or goodsList has entries. Count and view types are
 * recomputed from orderWrapper on every call, so swapping the wrapper or its lists and then
 * notifying the adapter changes the rows. Each holder is density-scaled after inflation and bound
 * with the whole wrapper, its position and this adapter.
 */
package app.order.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.order.holder.OrderDetailProductInfoHolder;
import com.torroren.business.home.order.holder.OrderDetailServiceHolder;

import java.util.List;

import app.util.DensityUtils;

public class OrderDetailAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_SERVICE = 1;
    public static final int VIEW_TYPE_PRODUCT = 2;
    public OrderWrapper orderWrapper;

    public OrderDetailAdapter(OrderWrapper orderWrapper) {
        this.orderWrapper = orderWrapper;
    }

    /**
     * A null list counts as empty, the same as a list with no entries.
     */
    private boolean isServiceEmpty() {
        List<TechManager> techManagerList = orderWrapper.orderInfo.serviceList;
        return techManagerList == null || techManagerList.isEmpty();
    }

    private boolean isGoodsEmpty() {
        List<ProductManager> productManagerList = orderWrapper.orderInfo.goodsList;
        return productManagerList == null || productManagerList.isEmpty();
    }

    @Override
    public int getItemCount() {
        // The count starts at two and loses one per empty list. Both filled gives 2, only goods
        // gives 1, only services gives 1, and both empty gives 0.
        int count = isServiceEmpty() ? 1 : 2;
        count = isGoodsEmpty() ? count - 1 : count;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                // With no services, the single row is the product block. Position 1 exists only
                // when both lists are filled, and then it is always products.
                return isServiceEmpty() ? VIEW_TYPE_PRODUCT : VIEW_TYPE_SERVICE;
            case 1:
                return VIEW_TYPE_PRODUCT;
            default:
                return 0;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The wrapper, not a per-position item, is bound, so each section holder reads its own
        // list from the order.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindWithExtra(orderWrapper, position, this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_SERVICE:
                holder = new OrderDetailServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_service, parent, false));
                break;
            case VIEW_TYPE_PRODUCT:
                holder = new OrderDetailProductInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_product_info, parent, false));
                break;
        }
        // The null check skips scaling for an unknown view type, which leaves holder null.
        if (holder != null) {
            DensityUtils.adaptView(holder.itemView);
        }
        return holder;
    }
}
