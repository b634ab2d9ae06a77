/*
 * Binds one row of an editable reward-amount list that is shared with its adapter. Rows of type 0
 * show an amount field, whose edits go straight into the item, and a remove button; other rows
 * show only an add button. Both buttons edit the shared list in place and then call
 * notifyDataSetChanged. Together they cap the list at six entries.
 */
package com.torroren.business.manager.reward.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RewardAmount;

import java.util.List;

import app.util.FormatUtils;

public class RewardAmountHolder extends BaseViewHolder<RewardAmount> {

    @BindView(R.id.item_reward_amount_content)
    public EditText etContent;

    @BindView(R.id.item_reward_amount_add)
    public TextView tvAdd;

    @BindView(R.id.item_reward_amount_sub)
    public ImageView ivSub;

    /**
     * Watcher attached for the currently bound item, kept so the next bind can detach it.
     */
    private TextWatcher contentWatcher;

    public RewardAmountHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(final List<RewardAmount> items, final int position, final BaseAdapter2<RewardAmount> adapter) {
        if (item.type == 0) {
            etContent.setVisibility(View.VISIBLE);
            // Detached before setText so that filling in the new item's text does not fire the old
            // watcher and write into the earlier item.
            etContent.removeTextChangedListener(contentWatcher);
            etContent.setText(FormatUtils.trimTrailingZero(item.amount));
            etContent.addTextChangedListener(contentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    int index = text.indexOf(".");
                    // keep at most two digits after the decimal point
                    if (index >=0 && (text.length() - index - 1) > 2) {
                        // Deleting from the Editable runs this watcher again, so one digit is cut
                        // per pass: "1.2345" becomes "1.235", then "1.23".
                        s.delete(index + 3, index + 4);
                    }
                    // The item is updated on every edit, so the list holds what is typed without
                    // any separate save step.
                    item.amount = s.toString();
                }
            });
            ivSub.setVisibility(View.VISIBLE);
            ivSub.setOnClickListener(v -> {
                // After the removal, if the last entry's type is not 1, a no-argument RewardAmount
                // is appended to restore a trailing row.
                items.remove(position);
                int size = items.size();
                RewardAmount value = items.get(size - 1);
                if (value.type != 1) {
                    items.add(new RewardAmount());
                }
                adapter.notifyDataSetChanged();
            });
            tvAdd.setVisibility(View.GONE);
        } else {
            etContent.setVisibility(View.GONE);
            ivSub.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setOnClickListener(v -> {
                int size = items.size();
                // The new empty amount goes just before the last entry. With five amounts plus the
                // add row, a click makes seven entries, and removing index 6 drops the add row,
                // leaving six amount rows.
                items.add(size - 1, new RewardAmount(""));
                if (items.size() > 6) {
                    items.remove(6);
                }
                adapter.notifyDataSetChanged();
            });
        }
    }

}
