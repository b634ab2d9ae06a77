/*
 * Drives a fixed checkout list of three or four rows from one CashInfo. Each row's position is
 * also its view type, and every holder is bound to the whole CashInfo plus this adapter rather
 * than to a list element. The member row is appended only for shop members. Holders for the order,
 * pay and member rows are remembered when created, so outside code can make them rebind or react
 * to a price change without a full redraw; setCashInfo swaps the data and redraws everything.
 */
package app.order.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CashInfo;
import com.torroren.business.bean.MemberInfo;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.home.order.holder.OrderCashConsumeInfoHolder;
import com.torroren.business.home.order.holder.OrderCashMemberInfoHolder;
import com.torroren.business.home.order.holder.OrderCashOrderInfoHolder;
import com.torroren.business.home.order.holder.OrderCashPayInfoHolder;

import app.adapter.BaseViewHolder;
import app.util.DensityUtils;

/**
 * 描述 : 按单收银界面Adapter
 */
public class CashOrderAdapter extends RecyclerView.Adapter {

    /**
     * Positions double as view types, consume 0, order 1, pay 2, member 3, so the rows always
     * appear in this order.
     */
    public static final int TYPE_CONSUME = 0;
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_PAY = 2;
    public static final int TYPE_MEMBER = 3;

    /**
     * Shared by every row and read by getItemCount, so it must be non-null before the list is laid
     * out.
     */
    public CashInfo cashInfo;

    /**
     * Each of these holds the latest holder created for its row type and stays null until
     * RecyclerView creates that row, which is why every method using them checks first.
     */
    public BaseViewHolder orderHolder;
    public BaseViewHolder payHolder;
    public BaseViewHolder memberHolder;

    public CashOrderAdapter(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
    }


    public CashInfo getCashInfo() {
        return cashInfo;
    }

    /**
     * Rebinds the member row by calling bindData with null arguments; does nothing until that row
     * has been created.
     */
    public void refreshMemberHolder() {
        if (memberHolder != null) {
            ((BaseViewHolder) memberHolder).bindData(null, 0, null);
        }
    }

    public void refreshPayHolder() {
        if (payHolder != null) {
            ((BaseViewHolder) payHolder).bindData(null, 0, null);
        }
    }

    @Override
    public int getItemCount() {

        // 如果是会员,则是4个item
        // 否则是3个item
        MemberInfo memberInfo = cashInfo.memberInfo;
        // Example: memberType "MEMBER" gives 4 rows at positions 0 to 3; a null memberInfo, a null
        // shopMemberInfo or any other memberType gives 3, dropping the member row.
        if (memberInfo != null) {
            VipMemberManager shopMemberInfo = memberInfo.shopMemberInfo;
            if (shopMemberInfo != null && "MEMBER".equals(shopMemberInfo.memberType)) {
                return 4;
            }

        }

        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindWithExtra(cashInfo, position, this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_CONSUME:
                holder = new OrderCashConsumeInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_consume_info, parent, false));
                break;
            case TYPE_ORDER:
                orderHolder = new OrderCashOrderInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_order_info, parent, false));
                holder = orderHolder;
                break;
            case TYPE_PAY:
                payHolder = new OrderCashPayInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_pay_info, parent, false));
                holder = payHolder;
                break;
            case TYPE_MEMBER:
                memberHolder = new OrderCashMemberInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_member_info, parent, false));
                holder = memberHolder;
                break;
        }
        if (holder != null) {
            DensityUtils.adaptView(holder.itemView);
        }
        return holder;
    }

    public void setCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
        notifyDataSetChanged();
    }

    /**
     * Forwards the position to the order row's onPriceChanged; ignored until that row has been
     * created.
     */
    public void setOrderPosition(int position) {
        if (orderHolder instanceof OrderCashOrderInfoHolder) {
            ((OrderCashOrderInfoHolder) orderHolder).onPriceChanged(position);
        }
    }

}
