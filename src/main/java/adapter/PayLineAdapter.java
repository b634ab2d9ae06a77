/*
 * Holds ready four-column text rows for a ListView. A subclass calls rebuild() whenever its data
 * changes: rebuild clears the rows, lets addRows() add new ones through row(), then redraws.
 * getView only copies a row's four strings into the item_pay_line views, reusing convertView when
 * given.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.torroren.business.R;

/**
 * The shared part of the older cash desk's four-column lists (name, unit price, count or way of
 * paying, amount): subclasses turn their items into rows with rebuild().
 */
public abstract class PayLineAdapter extends BaseAdapter {

    protected final Context context;
    private final LayoutInflater inflater;
    /**
     * Each entry holds name, price, count and amount in that order, as getView reads them.
     */
    private final List<String[]> rows = new ArrayList<String[]>();

    protected PayLineAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** Fills the rows again from the items and redraws. */
    protected final void rebuild() {
        rows.clear();
        addRows();
        notifyDataSetChanged();
    }

    /**
     * Runs only inside rebuild(), after the rows were cleared, and adds each line with row().
     */
    protected abstract void addRows();

    protected void row(String name, String price, String count, String amount) {
        rows.add(new String[]{name, price, count, amount});
    }

    protected static String money(BigDecimal value) {
        // Rounds half up to cents, then drops trailing zeros: 12.50 shows "￥12.5", 3.005 shows
        // "￥3.01", and 100.00 shows "￥100" because toPlainString avoids the 1E+2 form.
        return "￥" + value.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    protected static String plain(double value) {
        // e.g. 2.0 shows "2" and 1.50 shows "1.5".
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pay_line, parent, false);
        }
        String[] row = rows.get(position);
        ((TextView) convertView.findViewById(R.id.item_pay_line_name)).setText(row[0]);
        ((TextView) convertView.findViewById(R.id.item_pay_line_price)).setText(row[1]);
        ((TextView) convertView.findViewById(R.id.item_pay_line_count)).setText(row[2]);
        ((TextView) convertView.findViewById(R.id.item_pay_line_amount)).setText(row[3]);
        return convertView;
    }
}
