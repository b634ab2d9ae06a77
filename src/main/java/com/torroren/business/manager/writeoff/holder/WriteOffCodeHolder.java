/*
 * Shows one text code per row, as the item list of the code adapter that WriteOffRecordHolder
 * builds.
 */
package com.torroren.business.manager.writeoff.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class WriteOffCodeHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_write_off_code_content)
    public TextView tvCode;

    public WriteOffCodeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {
        // A null code becomes an empty string, so a stale code from a reused row never stays on
        // screen.
        tvCode.setText(FormatUtils.nullToEmpty(item));
    }

}
