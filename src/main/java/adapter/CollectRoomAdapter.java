/*
 * Shows FilterEvent items, one per room in use, in item_collect_room cells through
 * BaseListAdapter.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.ImageLoader;
import app.util.NumberFormatUtil;
import model.FilterEvent;

/**
 * Rooms in use: number, price, state (waiting to pay, on the clock, waiting) and the first technician's avatar.
 */
public class CollectRoomAdapter extends BaseListAdapter<FilterEvent> {

    /**
     * Kept only for getColumns; binding does not read it.
     */
    private final int columns;

    public CollectRoomAdapter(Context context, List<FilterEvent> items, int columns) {
        super(context, items);
        this.columns = columns;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_collect_room;
    }

    /**
     * A roomShow of 0 shows the number plus 包间, any other value shows the name. The state is
     * picked in order: payStatus 2 gives 已付款 whatever the order status is, then orderStatus 2
     * gives 待结账 and 1 gives 上钟中, and every other case gives 待上钟.
     */
    @Override
    protected void bind(int position, FilterEvent item, View row) {
        ((TextView) row.findViewById(R.id.item_collect_room_name)).setText(item.getRoomShow() == 0 ? item.getRoomNo() + "包间" : item.getRoomName());
        ((TextView) row.findViewById(R.id.item_collect_room_price)).setText("￥" + NumberFormatUtil.formatPrice(item.getPrice()));
        ((TextView) row.findViewById(R.id.item_collect_room_state)).setText(item.getPayStatus() == 2 ? "已付款" : item.getOrderStatus() == 2 ? "待结账" : item.getOrderStatus() == 1 ? "上钟中" : "待上钟");
        // Only the first avatar is shown; a null or empty array passes null to the loader.
        String[] avatars = item.getAvatars();
        ImageLoader.loadHeadImage(avatars != null && avatars.length > 0 ? avatars[0] : null, (ImageView) row.findViewById(R.id.item_collect_room_avatar));
    }

    public int getColumns() {
        return columns;
    }
}
