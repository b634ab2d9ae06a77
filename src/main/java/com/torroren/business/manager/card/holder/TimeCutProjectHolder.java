/*
 * Drives one row for deducting from a card's project: it shows the project's logo, name, price per
 * duration and remaining times, and lets the user edit item.count through an EditText and
 * plus/minus buttons. bindData runs on each rebind and attaches a fresh TextWatcher and click
 * listeners, and each path writes its result back to item.count. type picks the cap: 0 limits the
 * count to item.restTimes, 1 and 3 limit it to countLimit, and any other value leaves it
 * unbounded. Typed counts may carry at most one decimal, and that decimal must be 0 or 5.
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

/**
 * 描述:扣减项目holder
 */
public class TimeCutProjectHolder extends BaseViewHolder<CardPresentDetailSimple> {

    public int type;
    public String countLimit;

    @BindView(R.id.item_time_cut_project_pic)
    public ImageView ivPic;

    @BindView(R.id.item_time_cut_project_name)
    public CustomTextView tvName;

    @BindView(R.id.item_time_cut_project_price)
    public TextView tvPrice;

    @BindView(R.id.item_time_cut_project_left)
    public CustomTextView tvLeft;

    @BindView(R.id.item_time_cut_project_opt_host)
    public AutoLinearLayout llOptHost;

    @BindView(R.id.item_time_cut_project_sub)
    public TextView tvSub;

    @BindView(R.id.item_time_cut_project_count)
    public EditText etCount;

    @BindView(R.id.item_time_cut_project_add)
    public TextView tvAdd;

    private TextWatcher countWatcher;


    public TimeCutProjectHolder(View itemView, int type, String countLimit) {

        super(itemView);
        this.type = type;
        this.countLimit = countLimit;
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
        tvLeft.setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        // With type 0 and nothing left (restTimes parses to 0 or less), the plus/minus box is
        // hidden, so no count can be entered.
        if (type == 0 && FormatUtils.parseDoubleOrZero(item.restTimes) <= 0) {
            llOptHost.setVisibility(View.GONE);
        } else {
            llOptHost.setVisibility(View.VISIBLE);
        }
        // Dropping the previous watcher first keeps a reused view from stacking watchers, and lets
        // the setText below load the stored count without it being validated or written back.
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

                String text = s.toString();
                // A lone dot is cleared; that edit triggers this callback again with an empty
                // string, which is then stored.
                if (".".equals(text)) {
                    s.clear();
                    return;
                }
                int location = text.indexOf(".");
                if (location >= 0) {
                    int length = text.length() - location - 1;
                    // 最多一位小数
                    if (length > 1) {
                        // E.g. "2.55": location is 1 and length is 2, so deleting index 3 leaves
                        // "2.5"; the edit re-enters this method, which then stores the result.
                        s.delete(location + 2, location + 3);
                        return;
                    }
                    // 小数位只能是5或0
                    else if (length == 1) {
                        if (s.charAt(location + 1) != '5' && s.charAt(location + 1) != '0') {
                            // E.g. "2.3" becomes "2.5".
                            s.replace(location + 1, s.length(), "5");
                            return;
                        }
                    }
                }
                if (type == 0 &&
                        FormatUtils.parseDoubleOrZero(s.toString()) > FormatUtils.parseDoubleOrZero(item.restTimes)) {
                    // E.g. restTimes "3" and input "5" give "3"; the replacement re-enters the
                    // watcher, which stores it.
                    s.replace(0, s.length(), FormatUtils.trimTrailingZero(item.restTimes));
                    return;
                } else if ((type == 1 || type == 3) &&
                        FormatUtils.parseDoubleOrZero(s.toString()) > FormatUtils.parseDoubleOrZero(countLimit)) {
                    s.replace(0, s.length(), countLimit);
                    return;
                }
                item.count = s.toString();
            }
        };
        etCount.addTextChangedListener(countWatcher);
        tvAdd.setOnClickListener(v -> {

            double temp = FormatUtils.parseDoubleOrZero(item.count);
            // temp + 1 prints as e.g. "3.0", which trimTrailingZero turns into "3"; the caps below
            // mirror the watcher's caps.
            item.count = FormatUtils.trimTrailingZero((temp + 1) + "");
            if (type == 0 && (temp + 1) > FormatUtils.parseDoubleOrZero(item.restTimes)) {
                item.count = FormatUtils.trimTrailingZero(item.restTimes);
            } else if ((type == 1 || type == 3) && (temp + 1) > FormatUtils.parseDoubleOrZero(countLimit)) {
                item.count = FormatUtils.trimTrailingZero(countLimit);
            }
            // setText fires the watcher, which checks the text again and stores it.
            etCount.setText(item.count);
        });
        tvSub.setOnClickListener(v -> {

            double temp = FormatUtils.parseDoubleOrZero(item.count);
            // Counts of 1 or less clear the field: e.g. 1.5 goes to 0.5, but 1 and 0.5 both become
            // empty.
            if (temp > 1) {
                item.count = FormatUtils.trimTrailingZero((temp - 1) + "");
            } else {
                item.count = "";
            }
            etCount.setText(item.count);
        });
    }
}
