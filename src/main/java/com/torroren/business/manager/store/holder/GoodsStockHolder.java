/*
 * Shows one standard value's name with an editable stock field, and copies every edit of that
 * field into item.inventory. Each bind detaches the previous watcher, fills the field, then
 * attaches a new watcher, so the field carries at most one watcher from this holder.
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

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class GoodsStockHolder extends BaseViewHolder<GoodsStandardValue> {

    @BindView(R.id.item_goods_stock_name)
    public TextView tvName;
    @BindView(R.id.item_goods_stock_value)
    public EditText etValue;

    private TextWatcher valueWatcher;

    public GoodsStockHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<GoodsStandardValue> items, int position, BaseAdapter2<GoodsStandardValue> mAdapter) {

        tvName.setText(FormatUtils.nullToEmpty(item.propertiesName));
        // The old watcher is removed before setText so it does not see the programmatic fill. On
        // the first bind, valueWatcher is still null.
        etValue.removeTextChangedListener(valueWatcher);
        etValue.setText(FormatUtils.nullToEmpty(item.inventory));

        etValue.addTextChangedListener(valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is stored with no trimming or range check, so an empty field sets
                // inventory to an empty string.
                item.inventory = s.toString();
            }
        });
    }
}
