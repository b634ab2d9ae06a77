/*
 * Binds one entry of an editable list of threshold-discount red packets. Mode 0 shows the amount
 * inputs and the threshold toggle, and mode 1 shows the same values as read-only labels. Two
 * PriceTextWatcher instances clean up what is typed and write it back into the bound item's
 * redPacketAmt or conditionAmt. The two toggle hosts set useCondition and call refreshLimitState
 * to restyle the row. The delete host removes the entry from the shared list, redraws the adapter
 * and posts event 13.
 */
package com.torroren.business.manager.redpackage.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RedPackItem;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class RedPackageItemHolder extends BaseViewHolder<RedPackItem> {

    @BindView(R.id.item_red_package_title)
    public TextView tvTitle;
    @BindView(R.id.item_red_package_sub)
    public AutoLinearLayout llSubHost;
    @BindView(R.id.item_red_package_price)
    public EditText etPrice;
    @BindView(R.id.item_red_package_label_price)
    public TextView tvLabelPrice;
    @BindView(R.id.item_red_package_price_unit)
    public TextView tvPriceUnit;

    @BindView(R.id.item_red_package_limit)
    public ImageView ivLimit;
    @BindView(R.id.item_red_package_limit_host)
    public AutoLinearLayout llLimitHost;
    @BindView(R.id.item_red_package_un_limit)
    public ImageView ivUnLimit;
    @BindView(R.id.item_red_package_un_limit_host)
    public AutoLinearLayout llUnLimitHost;

    @BindView(R.id.item_red_package_limit_price_host)
    public AutoLinearLayout llLimitPriceHost;
    @BindView(R.id.item_red_package_limit_type)
    public TextView tvLimitType;
    @BindView(R.id.item_red_package_limit_price)
    public EditText etLimitPrice;
    @BindView(R.id.item_red_package_label_limit_price)
    public TextView tvLabelLimitPrice;
    @BindView(R.id.item_red_package_limit_price_unit)
    public TextView tvLimitPriceUnit;
    @BindView(R.id.item_red_package_space)
    public View space;

    /**
     * Set once in the constructor; bindData reads it on every bind to choose between inputs and
     * labels.
     */
    public int mode;        // 0 编辑  1查看

    /**
     * Each field has one watcher instance, so bindData can remove exactly that watcher before
     * adding it again, keeping a single watcher per field on a recycled row. As an inner class it
     * writes to whatever item the holder is bound to at that moment.
     */
    private final PriceTextWatcher priceWatcher = new PriceTextWatcher(0);
    private final PriceTextWatcher limitPriceWatcher = new PriceTextWatcher(1);

    public RedPackageItemHolder(View view, int mode) {
        super(view);
        this.mode = mode;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(List<RedPackItem> items, final int position, final BaseAdapter2<RedPackItem> adapter) {
        if (mode == 0) {
            etPrice.setVisibility(View.VISIBLE);
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvLabelPrice.setVisibility(View.GONE);
            llLimitHost.setVisibility(View.VISIBLE);
            llUnLimitHost.setVisibility(View.VISIBLE);
            tvLimitType.setVisibility(View.GONE);
            etLimitPrice.setVisibility(View.VISIBLE);
            tvLimitPriceUnit.setVisibility(View.VISIBLE);
            tvLabelLimitPrice.setVisibility(View.GONE);
        } else {
            etPrice.setVisibility(View.GONE);
            tvPriceUnit.setVisibility(View.GONE);
            tvLabelPrice.setVisibility(View.VISIBLE);
            llLimitHost.setVisibility(View.GONE);
            llUnLimitHost.setVisibility(View.GONE);
            tvLimitType.setVisibility(View.VISIBLE);
            etLimitPrice.setVisibility(View.GONE);
            tvLimitPriceUnit.setVisibility(View.GONE);
            tvLabelLimitPrice.setVisibility(View.VISIBLE);
        }

        // 最少有一个 redPackItem
        if (items.size() <= 1) {
            llSubHost.setVisibility(View.GONE);
        } else {
            llSubHost.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        }

        // Numbering starts at 1: position 0 shows "·1".
        tvTitle.setText("满减红包·" + (position + 1));
        etPrice.removeTextChangedListener(priceWatcher);
        // Adding the watcher before setText means the bound value passes through the watcher, so
        // the item's stored amount is replaced by the cleaned-up text, e.g. a value above 200000
        // is stored as "200000".
        etPrice.addTextChangedListener(priceWatcher);
        String priceStr = FormatUtils.trimTrailingZero(item.redPacketAmt);
        etPrice.setText(priceStr);
        tvLabelPrice.setText(priceStr + "元");
        // Sets the toggle icons and the visibility of the threshold input before that input
        // receives its value.
        refreshLimitState(); // 限制项 初始 状态
        etLimitPrice.removeTextChangedListener(limitPriceWatcher);
        etLimitPrice.addTextChangedListener(limitPriceWatcher);
        String limitStr = FormatUtils.trimTrailingZero(item.conditionAmt);
        etLimitPrice.setText(limitStr);
        tvLabelLimitPrice.setText(limitStr + "元");

        // 点击 删除当前项
        llSubHost.setOnClickListener(view -> {
            // The index was captured when the row was bound; notifyDataSetChanged then rebinds
            // every row, so the remaining rows get fresh positions and titles.
            if (items.size() <= 1) return; // 最少有一个 redPackItem
            try {
                items.remove(position);
                adapter.notifyDataSetChanged();
                ResourceUtils.postEvent(13);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 点击 限制项
        llLimitHost.setOnClickListener(view -> {
            // Switching the toggle changes only useCondition; conditionAmt stays as it was, even
            // while its input is hidden.
            item.useCondition = 1;
            refreshLimitState();
        });

        // 点击 不限项
        llUnLimitHost.setOnClickListener(view -> {
            item.useCondition = 0;
            refreshLimitState();
        });

        // Adds a gap after every entry except the last.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新限制项 UI (根据当前有无门槛选项 来改变 样式)
     * 1有门槛
     * 0无门槛
     */
    private void refreshLimitState() {
        // Any useCondition other than 1 is shown as having no threshold.
        if (item.useCondition == 1) {
            // 有限制
            ivLimit.setImageResource(R.mipmap.icon_single_selected);
            ivUnLimit.setImageResource(R.mipmap.icon_single_un_selected);
            llLimitPriceHost.setVisibility(View.VISIBLE);
            tvLimitType.setText("限制");
        } else {
            ivLimit.setImageResource(R.mipmap.icon_single_un_selected);
            ivUnLimit.setImageResource(R.mipmap.icon_single_selected);
            llLimitPriceHost.setVisibility(View.GONE);
            tvLimitType.setText("无门槛限制");
        }
    }

    public class PriceTextWatcher implements TextWatcher {
        /**
         * Chooses which item field afterTextChanged writes: 0 writes redPacketAmt, any other value
         * writes conditionAmt.
         */
        public int kind; // 0 红包 1 门槛

        public PriceTextWatcher(int kind) {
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
            String content = s.toString();
            // A lone "." is cleared; the clear runs this method again with empty text, and that
            // inner call stores the empty value.
            if (".".equals(content)) {
                s.clear();
                return;
            }
            int dot = content.indexOf(".");
            // Deletes the second digit after the point: "12.34" has its dot at index 2 and 2
            // digits after it, so the character at index 4 is removed, giving "12.3". The edit
            // runs this method again on the shorter text.
            if (dot >= 0 && (content.length() - dot - 1) > 1) {
                s.delete(dot + 2, dot + 3); // 只保留一位小数
            }
            // Parsed from the text as it was before any deletion above; anything over 200000, e.g.
            // "250000", becomes "200000".
            double money = FormatUtils.parseDoubleOrZero(content);
            if (money > 200000) {
                s.clear();
                s.append("200000");
            }

            // Read after all edits, so the item always receives the text the field now shows.
            String allS = s.toString();
            if (kind == 0) {
                item.redPacketAmt = allS;
            } else {
                item.conditionAmt = allS;
            }
        }
    }
}
