/*
 * Shows a payment's totals around two nested lists, the specified discounts and the room entries,
 * each with its own divider line that is visible only when its list has entries. The constructor
 * wires both adapters once; bindData reads the PayInfo from extra and refills them.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.PayInfo;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.DividerDecoration;
import app.order.adapter.OrderPayInfoRoomPreferAdapter;
import app.order.adapter.TitlePreferAdapter;
import app.util.FormatUtils;

public class OrderPayInfoPreferHolder extends BaseViewHolder {

    @BindView(R.id.item_order_pay_info_prefer_tv_total_money)
    public TextView tvTotalMoney;
    @BindView(R.id.item_order_pay_info_prefer_rv)
    public RecyclerView rvPrefer;
    @BindView(R.id.item_order_pay_info_prefer_tv_real_money)
    public TextView tvRealMoney;
    @BindView(R.id.item_order_pay_info_prefer_line)
    public View viewLine;
    @BindView(R.id.item_order_pay_info_room_rv)
    public RecyclerView rvRoom;
    @BindView(R.id.item_order_pay_info_room_line)
    public View viewRoomLine;

    public final TitlePreferAdapter preferAdapter;
    public final OrderPayInfoRoomPreferAdapter roomAdapter;

    public OrderPayInfoPreferHolder(View itemView) {
        super(itemView);
        // Discount rows get a divider decoration between items; room rows do not.
        rvPrefer.setAdapter(preferAdapter = new TitlePreferAdapter(null));
        rvPrefer.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvPrefer.addItemDecoration(new DividerDecoration(itemView.getContext()));

        rvRoom.setAdapter(roomAdapter = new OrderPayInfoRoomPreferAdapter(null));
        rvRoom.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 baseAdapter2) {
        if (extra instanceof PayInfo) {
            PayInfo info = (PayInfo) extra;

            // The total label shows receivedAmt and the real label exceptPreferReceivedAmt, each
            // prefixed with ￥ and passed through FormatUtils.trimTrailingZero.
            tvTotalMoney.setText("￥" + FormatUtils.trimTrailingZero(info.receivedAmt));
            tvRealMoney.setText("￥" + FormatUtils.trimTrailingZero(info.exceptPreferReceivedAmt));
            viewLine.setVisibility(info.specifyPreferList != null && !info.specifyPreferList.isEmpty() ? View.VISIBLE: View.GONE);
            preferAdapter.setItems(info.specifyPreferList);

            // Written as the inverse of the discount test but with the same result: a null or
            // empty roomList hides the line.
            viewRoomLine.setVisibility(info.roomList == null || info.roomList.isEmpty() ? View.GONE: View.VISIBLE);
            roomAdapter.setItems(info.roomList);
        }
    }
}
