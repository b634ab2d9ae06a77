/*
 * Lists MemberPeriodCard entries as rows, each filled by an OrderCashMemberLCardHolder; the
 * constructor passes the list unchanged to BaseAdapter2.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MemberPeriodCard;
import com.torroren.business.home.order.holder.OrderCashMemberLCardHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述 : 会员选择次卡
 */
public class CashMemberPeriodCardAdapter extends BaseAdapter2<MemberPeriodCard> {


    public CashMemberPeriodCardAdapter(List<MemberPeriodCard> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<MemberPeriodCard> createHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout as CashMemberTimeCardAdapter, so the two lists differ only
        // in the holder that fills it.
        return new OrderCashMemberLCardHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_member_tcard, parent, false));
    }
}
