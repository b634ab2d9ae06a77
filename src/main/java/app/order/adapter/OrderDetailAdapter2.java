/*
 * Lays out an order's detail screen from one OrderWrapper as up to five rows in a fixed order:
 * info, service, product, recommend, extra. The service, product and recommend rows are dropped
 * when serviceList, goodsList or recList is null or empty, and getItemViewType maps each remaining
 * position to its row type, so later rows shift up. Every holder is bound to the whole wrapper
 * plus this adapter; the extra holder is kept so refreshExtraHolder can rebind it alone.
 */
package app.order.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.home.order.holder.OrderDetailExtraHolder;
import com.torroren.business.home.order.holder.OrderDetailInfoHolder;
import com.torroren.business.home.order.holder.OrderDetailProductInfoHolder;
import com.torroren.business.home.order.holder.OrderDetailRecommendInfoHolder;
import com.torroren.business.home.order.holder.OrderDetailServiceHolder;

import app.adapter.BaseViewHolder;
import app.util.DensityUtils;

/**
 * 描述：订单详情
 */

public class OrderDetailAdapter2 extends RecyclerView.Adapter {

    public static final int TYPE_INFO = 0;
    public static final int TYPE_SERVICE = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_RECOMMEND = 3;
    public static final int TYPE_EXTRA = 4;

    /**
     * Read through orderInfo on every count and type lookup, so both it and its orderInfo must be
     * non-null while the list is shown.
     */
    public OrderWrapper orderWrapper;
    public OrderDetailExtraHolder extraHolder;

    public OrderDetailAdapter2(OrderWrapper orderWrapper) {
        this.orderWrapper = orderWrapper;
    }

    /**
     * A null list counts the same as an empty one, and each check reads the current wrapper on
     * every call.
     */
    private boolean hasNoService() {
        return orderWrapper.orderInfo.serviceList == null ||
                orderWrapper.orderInfo.serviceList.isEmpty();
    }

    private boolean hasNoGoods() {
        return orderWrapper.orderInfo.goodsList == null ||
                orderWrapper.orderInfo.goodsList.isEmpty();
    }

    private boolean hasNoRecommend() {
        return orderWrapper.orderInfo.recList == null ||
                orderWrapper.orderInfo.recList.isEmpty();
    }

    /**
     * Rebinds only the last extra holder created, using the current wrapper; does nothing before
     * that row exists.
     */
    public void refreshExtraHolder() {
        if (extraHolder != null) {
            extraHolder.bindWithExtra(orderWrapper, 0, this);
        }
    }

    @Override
    public int getItemCount() {
        // Info and extra always show, so the count ranges from 2, when all three lists are empty,
        // to 5.
        int size = 5;
        if (hasNoService()) size--;
        if (hasNoGoods()) size--;
        if (hasNoRecommend()) size--;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // 依次为 info , service , product , recommend , extra
        // 服务、商品、推荐为空时跳过对应的item
        switch (position) {
            case 0:
                return TYPE_INFO;
            case 1:
                if (hasNoService()) {
                    // Example: no services but goods present gives PRODUCT; no services or goods
                    // but recommendations present gives RECOMMEND; all three empty gives EXTRA,
                    // the last of only two rows.
                    return hasNoGoods() ? hasNoRecommend() ? TYPE_EXTRA : TYPE_RECOMMEND : TYPE_PRODUCT;
                }
                return TYPE_SERVICE;
            case 2:
                if (hasNoService()) {
                    // With no services, position 2 is the last row when another list is also
                    // empty; otherwise goods take position 1 and recommendations land here.
                    return hasNoGoods() || hasNoRecommend() ? TYPE_EXTRA : TYPE_RECOMMEND;
                } else if (hasNoGoods()) {
                    return hasNoRecommend() ? TYPE_EXTRA : TYPE_RECOMMEND;
                }
                return TYPE_PRODUCT;
            case 3:
                // Position 3 exists only when at most one list is empty, and then it is the last
                // row, hence EXTRA for any empty list.
                if (hasNoService()) {
                    return TYPE_EXTRA;
                } else if (hasNoGoods()) {
                    return TYPE_EXTRA;
                } else if (hasNoRecommend()) {
                    return TYPE_EXTRA;
                }
                return TYPE_RECOMMEND;
            case 4:
                return TYPE_EXTRA;
            default:
                return TYPE_INFO;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindWithExtra(orderWrapper, position, this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_INFO:
                holder = new OrderDetailInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_info, parent, false));
                break;
            case TYPE_SERVICE:
                holder = new OrderDetailServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_service, parent, false));
                break;
            case TYPE_PRODUCT:
                holder = new OrderDetailProductInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_product_info, parent, false));
                break;
            case TYPE_RECOMMEND:
                holder = new OrderDetailRecommendInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_recommend_info, parent, false));
                break;
            case TYPE_EXTRA:
                extraHolder = new OrderDetailExtraHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_extra, parent, false));
                holder = extraHolder;
                break;
        }
        if (holder != null) {
            DensityUtils.adaptView(holder.itemView);
        }
        return holder;
    }

    /**
     * A full refresh is needed because the new wrapper can change which rows exist and shift their
     * positions.
     */
    public void setOrderWrapper(OrderWrapper orderWrapper) {
        this.orderWrapper = orderWrapper;
        notifyDataSetChanged();
    }

}
