/*
 * Base for the cash desk's "how much of each line" rows in item_deduct. Subclasses supply
 * getCount, getItem and the five hooks for name, price, most, current value and storing a value.
 * getView writes these hooks' results into the row and wires "-" and "+" to change. change reads
 * the amount from value, not from the text, keeps it within 0 to max, stores it through setValue,
 * updates only that row's count text and then tells the change listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroren.business.R;

import listener.ChangeListener;

/**
 * The shared part of the cash desk's "how much of each line" lists: name, unit price, the most
 * that may be taken and the amount taken, changed with "-" and "+" between 0 and the most; each
 * change tells the change listener.
 */
public abstract class DeductAdapter extends BaseAdapter {

    protected final Context context;
    private final LayoutInflater inflater;
    protected ChangeListener changeListener;

    /**
     * Holds no items, so each subclass keeps its own list behind the hooks.
     */
    protected DeductAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    protected abstract String name(int position);

    protected abstract String price(int position);

    /**
     * The upper bound for this row; change reads it anew on every tap, so a bound that shrinks
     * takes effect at the next tap.
     */
    protected abstract int max(int position);

    protected abstract int value(int position);

    protected abstract void setValue(int position, int value);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_deduct, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_deduct_name)).setText(name(position));
        ((TextView) convertView.findViewById(R.id.item_deduct_price)).setText(price(position));
        ((TextView) convertView.findViewById(R.id.item_deduct_max)).setText(String.valueOf(max(position)));
        // The row's own count view is captured so a tap updates it directly, without
        // notifyDataSetChanged redrawing the list.
        final TextView count = (TextView) convertView.findViewById(R.id.item_deduct_count);
        count.setText(String.valueOf(value(position)));
        // The listeners are set again on every bind so a recycled row acts on its current
        // position, not the one it was first built for.
        convertView.findViewById(R.id.item_deduct_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(position, count, -1);
            }
        });
        convertView.findViewById(R.id.item_deduct_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(position, count, 1);
            }
        });
        return convertView;
    }

    /**
     * Example: with max 3 and value 3, "+" gives 4 and is dropped; with value 0, "-" gives -1 and
     * is dropped, so neither the item, the text nor the listener is touched.
     */
    private void change(int position, TextView count, int delta) {
        int value = value(position) + delta;
        if (value < 0 || value > max(position)) {
            return;
        }
        setValue(position, value);
        count.setText(String.valueOf(value));
        // Called only after the value is stored, so the listener reads the new amounts.
        if (changeListener != null) changeListener.onChange();
    }
}
