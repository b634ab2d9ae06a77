/*
 * Edits the price and stock of one standard value in a row and writes each edit straight back into
 * item. bindData fills the fields with their watchers detached and then reattaches them, so only
 * user edits reach ValueWatcher. The watcher limits price to two decimals and a ceiling of 200000
 * and stores the text into item. It then posts an event carrying the value's name with its price
 * and stock joined by a semicolon, for example "12.5;30".
 */
package com.torroren.business.manager.store.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandardValue;

import java.util.List;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class GoodsStandardValueHolder extends BaseViewHolder<GoodsStandardValue> {

    @BindView(R.id.item_goods_standard_value_name)
    public TextView tvName;
    @BindView(R.id.item_goods_standard_value_price)
    public EditText etPrice;
    @BindView(R.id.item_goods_standard_value_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_goods_standard_value_stock)
    public EditText etStock;

    /**
     * 0 shows the editable price, and any other value shows the price read-only in tvPrice.
     */
    public int mode;

    /**
     * One watcher per field is kept for the holder's lifetime, so the same instance can be removed
     * and re-added on every bind.
     */
    private final ValueWatcher priceWatcher = new ValueWatcher(0);
    private final ValueWatcher stockWatcher = new ValueWatcher(1);

    public GoodsStandardValueHolder(View itemView, int mode) {
        super(itemView);
        this.mode = mode;
    }

    @Override
    public void bindData(List<GoodsStandardValue> items, int position, BaseAdapter2<GoodsStandardValue> mAdapter) {

        tvName.setText(FormatUtils.nullToEmpty(item.propertiesName));

        // Detaching before setText stops the programmatic fill from rewriting item and posting an
        // event for data that did not change.
        etPrice.removeTextChangedListener(priceWatcher);
        etPrice.setText(FormatUtils.trimTrailingZero(item.price));
        tvPrice.setText(FormatUtils.trimTrailingZero(item.price));
        etPrice.addTextChangedListener(priceWatcher);

        etStock.removeTextChangedListener(stockWatcher);
        etStock.setText(FormatUtils.nullToEmpty(item.inventory));
        etStock.addTextChangedListener(stockWatcher);

        etPrice.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        tvPrice.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Kind 0 handles price, and any other kind stores inventory.
     */
    public class ValueWatcher implements TextWatcher {

        public int kind;

        public ValueWatcher(int kind) {
            this.kind = kind;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            String str = s.toString();

            if (kind == 0) { // price

                int dotAfter = -1;
                // Example: in "12.345" the dot is at index 2 and three digits follow, so the
                // character at index 5 is dropped, giving "12.34". Editing s inside
                // afterTextChanged calls this method again, which trims any further digits one at
                // a time.
                if((dotAfter = str.indexOf(".")) >= 0) if(str.length()-dotAfter-1 > 2) s.delete(dotAfter+3,dotAfter+4);  //小数点后保留两位小数

                // Empty text and a lone dot skip the range check. Note that str holds the text
                // from before the trim above.
                if (!"".equals(str) && !".".equals(str))
                    if (FormatUtils.parseDoubleOrZero(str) > 200000.0) {
                        s.clear();
                        s.append(FormatUtils.trimTrailingZero("200000"));
                    }

                // Reads s again so the trimmed or capped text, not str, is what gets stored.
                item.price = s.toString();
            } else // inventory

                item.inventory = str;

            // notify listeners of the changed price and stock
            ResourceUtils.postEvent(34,
                    FormatUtils.nullToEmpty(item.propertiesName),
                    FormatUtils.nullToEmpty(item.price) + ";" +
                            FormatUtils.nullToEmpty(item.inventory));
        }
    }

}
