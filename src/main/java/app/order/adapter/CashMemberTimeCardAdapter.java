/*
 * Lists MemberTimeCard entries as rows, each filled by an OrderCashMemberTCardHolder; the
 * constructor passes the list unchanged to BaseAdapter2.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MemberTimeCard;
import com.torroren.business.home.order.holder.OrderCashMemberTCardHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述 : 会员选择计时卡
 */
public class CashMemberTimeCardAdapter extends BaseAdapter2<MemberTimeCard> {


    public CashMemberTimeCardAdapter(List<MemberTimeCard> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<MemberTimeCard> createHolder(ViewGroup parent, int viewType) {
        // Shares its row layout with CashMemberPeriodCardAdapter; only the holder class differs
        // between the two lists.
        return new OrderCashMemberTCardHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_member_tcard, parent, false));
    }
}
