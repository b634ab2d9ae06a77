/*
 * Lists ConsumeInfo entries with two kinds of row, the room charge row and the other consumption
 * rows, chosen per item from its consumeType.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ConsumeInfo;
import com.torroren.business.home.order.holder.OrderCashConsumeHolder;
import com.torroren.business.home.order.holder.OrderCashRoomHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：结账预览界面
 */
public class CashRoomConsumeAdapter extends BaseAdapter2<ConsumeInfo> {

    public CashRoomConsumeAdapter(List<ConsumeInfo> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<ConsumeInfo> createHolder(ViewGroup parent, int viewType) {
        // View type 0 comes only from getItemViewType for consumeType "ROOM"; any other type gets
        // the consumption row.
        return viewType == 0 ?
                new OrderCashRoomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_room, parent, false)) :
                new OrderCashConsumeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_consume, parent, false));
    }

    /**
     * Comparing from the literal means a null consumeType yields 1 instead of throwing.
     */
    @Override
    public int getItemViewType(int position) {
        // 0. 房费信息;   1. 其他消费信息
        return "ROOM".equals(items.get(position).consumeType) ? 0 : 1;
    }

}
