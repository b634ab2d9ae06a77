package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import model.FilterEvent;

/**
 * Free rooms in a grid of the given column count: the number (or the name when rooms show no numbers) and the seats.
 */
public class RoomGridAdapter extends BaseListAdapter<FilterEvent> {

    private final int columns;

    public RoomGridAdapter(Context context, List<FilterEvent> items, int columns) {
        super(context, items);
        this.columns = columns;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_room_grid;
    }

    @Override
    protected void bind(int position, FilterEvent item, View row) {
        ((TextView) row.findViewById(R.id.item_room_grid_name)).setText(item.getRoomShow() == 0 ? item.getRoomNo() + "包间" : item.getRoomName());
        ((TextView) row.findViewById(R.id.item_room_grid_people)).setText(item.getPeopleNum() + "人");
    }

    public int getColumns() {
        return columns;
    }
}
