/*
 * Shows exactly three rows from one PayInfo, member, prefer and payment method in that order. The
 * position doubles as the view type, and each holder binds to the whole PayInfo together with this
 * adapter. setPayInfo swaps the data and rebinds all three rows.
 */
package app.order.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.PayInfo;
import com.torroren.business.home.order.holder.OrderPayInfoMemberHolder;
import com.torroren.business.home.order.holder.OrderPayInfoMethodHolder;
import com.torroren.business.home.order.holder.OrderPayInfoPreferHolder;

import app.adapter.BaseViewHolder;
import app.util.DensityUtils;

/**
 * 描述：订单流水收银：收款 + 优惠 + 付款方式
 */

public class OrderPayInfoAdapter extends RecyclerView.Adapter {

    /**
     * These must match positions 0 to 2, since getItemViewType returns the position unchanged.
     */
    public static final int TYPE_MEMBER = 0;
    public static final int TYPE_PREFER = 1;
    public static final int TYPE_METHOD = 2;

    public PayInfo payInfo;

    public OrderPayInfoAdapter(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * notifyDataSetChanged rebinds all three rows with the new object.
     */
    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed even when payInfo is null; the holders then receive null through bindWithExtra.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder gets the whole PayInfo, its position and this adapter, not a slice of the
        // data.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindWithExtra(payInfo, position, this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MEMBER:
                holder = new OrderPayInfoMemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pay_info_member, parent, false));
                break;
            case TYPE_PREFER:
                holder = new OrderPayInfoPreferHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pay_info_prefer, parent, false));
                break;
            case TYPE_METHOD:
                holder = new OrderPayInfoMethodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pay_info_method, parent, false));
                break;
        }
        if (holder != null) {
            DensityUtils.adaptView(holder.itemView);
        }
        return holder;
    }

}
