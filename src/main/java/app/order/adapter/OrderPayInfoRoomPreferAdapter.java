/*
 * Lists RoomManager entries as rows, each filled by an OrderPayInfoRoomPreferHolder; the
 * constructor passes the list unchanged to BaseAdapter2.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.home.order.holder.OrderPayInfoRoomPreferHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：订单详情收银页面：房费优惠
 */
public class OrderPayInfoRoomPreferAdapter extends BaseAdapter2<RoomManager> {

    public OrderPayInfoRoomPreferAdapter(List<RoomManager> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<RoomManager> createHolder(ViewGroup parent, int viewType) {
        // Inflating with false uses the parent only for layout params and leaves attaching to
        // RecyclerView.
        return new OrderPayInfoRoomPreferHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pay_info_room_prefer, parent, false));
    }

}
