/*
 * Supplies the rows of a wheel view from a list of strings. Count and text queries read the list
 * directly, and each row view comes from the base class, with its wheel_item TextView set to the
 * string at that index.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.wheel.AbstractWheelAdapter;
import app.wheel.WheelAdapter;

import com.torroren.business.R;

import java.util.List;

/**
 * 文字adapter
 */

public class WheelTextAdapter extends AbstractWheelAdapter implements WheelAdapter {

    /**
     * Read live by getItemsCount() and getItemText(), so changes to this list show on the next
     * query.
     */
    public List<String> items;

    public WheelTextAdapter(Context context, List<String> items) {
        // wheel_view_layout is passed as the item layout for the base class.
        super(context, R.layout.wheel_view_layout, 0);
        this.items = items;
    }

    @Override
    public View getItemView(int index, View cachedView, ViewGroup parent) {
        // The base class supplies the row view, which must contain a TextView with id wheel_item.
        // An index outside the list throws from items.get.
        View view = super.getItemView(index, cachedView, parent);
        TextView textView = (TextView) view.findViewById(R.id.wheel_item);
        textView.setText(items.get(index));
        return view;
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public int getItemsCount() {
        // Throws NullPointerException if the list was null.
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return items.get(index);
    }

}
