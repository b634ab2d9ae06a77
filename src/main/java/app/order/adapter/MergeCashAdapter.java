/*
 * Shows a merged-payment screen as exactly two fixed rows built from one shared OrderWrapper:
 * position 0 uses the self layout and position 1 the other layout. Each new holder is scaled by
 * DensityUtils after inflation. Each row is then bound with the whole wrapper, its position and
 * this adapter, so the holders pick their own part of the order.
 */
package app.order.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.home.order.holder.MergeCashOtherHolder;
import com.torroren.business.home.order.holder.MergeCashSelfHolder;

import app.util.DensityUtils;

public class MergeCashAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_SELF = 1;
    public static final int VIEW_TYPE_OTHER = 2;
    public final OrderWrapper orderWrapper;

    public MergeCashAdapter(OrderWrapper orderWrapper) {
        this.orderWrapper = orderWrapper;
    }

    @Override
    public int getItemCount() {
        // The count stays at two whatever the wrapper holds, which matches the two view types.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return VIEW_TYPE_SELF;
            case 1:
                return VIEW_TYPE_OTHER;
            default:
                // This case cannot be reached while the count is two; type 0 would get no holder
                // in onCreateViewHolder.
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder that is not a BaseViewHolder is left unbound.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindWithExtra(orderWrapper, position, this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_SELF:
                holder = new MergeCashSelfHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merge_cash_self, parent, false));
                break;
            case VIEW_TYPE_OTHER:
                holder = new MergeCashOtherHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merge_cash_other, parent, false));
                break;
        }
        // The null check covers any unknown view type, which falls through the switch with no
        // holder.
        if (holder != null) {
            DensityUtils.adaptView(holder.itemView);
        }
        return holder;
    }
}
