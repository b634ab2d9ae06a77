/*
 * Drives one row for recharging a card's project: it shows the logo, name, price per duration and
 * remaining times, and keeps item.count in step with an EditText and plus/minus buttons. Unlike
 * the deduction row, it applies no cap or decimal rule, so whatever is typed is stored as it is.
 * type 0 shows the remaining times and the count controls; any other type hides both and leaves
 * the row read-only.
 */
package com.torroren.business.manager.card.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetailSimple;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class TimeRechargeProjectHolder extends BaseViewHolder<CardPresentDetailSimple> {

    public int type;

    @BindView(R.id.item_time_recharge_project_pic)
    public ImageView ivPic;

    @BindView(R.id.item_time_recharge_project_name)
    public CustomTextView tvName;

    @BindView(R.id.item_time_recharge_project_price)
    public TextView tvPrice;

    @BindView(R.id.item_time_recharge_project_left)
    public CustomTextView tvLeft;

    @BindView(R.id.item_time_recharge_project_opt_host)
    public AutoLinearLayout llOptHost;

    @BindView(R.id.item_time_recharge_project_sub)
    public TextView tvSub;

    @BindView(R.id.item_time_recharge_project_count)
    public EditText etCount;

    @BindView(R.id.item_time_recharge_project_add)
    public TextView tvAdd;

    private TextWatcher countWatcher;


    public TimeRechargeProjectHolder(View itemView, int type) {

        super(itemView);
        this.type = type;
    }

    @Override
    public void init() {

        super.init();
    }

    @Override
    public void bindData(List<CardPresentDetailSimple> list, int position, BaseAdapter2<CardPresentDetailSimple> adapter) {

        ImageLoader.loadDefaultImage(item.subjectLogo, ivPic);
        tvName.setRawText(item.subjectName);
        tvPrice.setText("\uffe5" + FormatUtils.trimTrailingZero(item.subjectPrice) + "/" +
                FormatUtils.nullToEmpty(item.projectDuring) + "分钟");
        tvLeft.setRawText(FormatUtils.trimTrailingZero(item.restTimes));
        // Removing the old watcher before setText stops a recycled view from stacking watchers,
        // and keeps the initial text from being written back as an edit.
        if (countWatcher != null) {
            etCount.removeTextChangedListener(countWatcher);
        }
        etCount.setText(FormatUtils.nullToEmpty(item.count));
        countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Stores the raw text, including partial input such as "." or an empty string.
                item.count = s.toString();
            }
        };
        etCount.addTextChangedListener(countWatcher);
        tvAdd.setOnClickListener(v -> {

            double temp = FormatUtils.parseDoubleOrZero(item.count);
            // E.g. count "2" gives 3.0, which is trimmed to "3".
            item.count = FormatUtils.trimTrailingZero((temp + 1) + "");
            // setText fires the watcher, which copies the same value back into item.count.
            etCount.setText(item.count);
        });
        tvSub.setOnClickListener(v -> {

            double temp = FormatUtils.parseDoubleOrZero(item.count);
            // At 1 or below the field is emptied rather than reaching 0, e.g. "1" becomes "".
            if (temp > 1) {
                item.count = FormatUtils.trimTrailingZero((temp - 1) + "");
            } else {
                item.count = "";
            }
            etCount.setText(item.count);
        });
        // type 0 is the only case in which the user can change the count in this row.
        if (type == 0) {
            tvLeft.setVisibility(View.VISIBLE);
            llOptHost.setVisibility(View.VISIBLE);
        } else {
            tvLeft.setVisibility(View.GONE);
            llOptHost.setVisibility(View.GONE);
        }
    }
}
