/*
 * Binds one editable discount row for a card and writes edits back into its CardPresent and that
 * item's CardPresentDetail list. Taps on delete, add and remark change no data here. Instead they
 * post numbered events or start RemarkActivity carrying the row position, and the host makes the
 * change. Typed discounts are normalised, then copied to the item and every detail before the
 * inner list is refreshed.
 */
package com.torroren.business.manager.card.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import card.CardDiscountInnerAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.manager.card.ui.CardDiscountActivity;
import com.torroren.business.view.CustomDiscountModeLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomTitleDeleteLayout;
import com.torroren.business.vipmember.ui.RemarkActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CardDiscountHolder extends BaseViewHolder<CardPresent> {

    public Context context;

    @BindView(R.id.item_card_discount_title)
    public CustomTitleDeleteLayout tdTitle;
    @BindView(R.id.item_card_discount_mode)
    public CustomDiscountModeLayout mlMode;
    @BindView(R.id.item_card_discount_list)
    public RecyclerView rvList;
    @BindView(R.id.item_card_discount_add_host)
    public AutoLinearLayout llAdd;
    @BindView(R.id.item_card_discount_add)
    public TextView tvAdd;
    @BindView(R.id.item_card_discount_comment)
    public CustomRemarkLayout rlRemark;

    public CardDiscountHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(List<CardPresent> mData, final int position, BaseAdapter2<CardPresent> adapter) {
        String name = FormatUtils.subjectTypeName(item.subjectType);
        tdTitle.setTitle("折扣" + name);
        // Delete only posts event 49 with the row position. Removing the row is left to whoever
        // handles that event.
        tdTitle.setOnDeleteListener(() -> ResourceUtils.postEvent(49, position));
        tvAdd.setText("添加" + name);
        // Creating the list in place means the inner adapter, the size passed to mlMode and the
        // loops in the listeners below all share this one list object.
        if (item.shopSubjectDetails == null) {
            item.shopSubjectDetails = new ArrayList<>();
        }
        CardDiscountInnerAdapter mInnerAdapter = new CardDiscountInnerAdapter(item.shopSubjectDetails, position);
        rvList.setAdapter(mInnerAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(context));

        mlMode.setData(item.presentType, item.shopSubjectDetails.size(), item.discount);
        mlMode.addValueWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Changing the Editable here makes Android call this method again, so each branch that
            // edits the text leads to another pass. For example, 85 is above 10, so it becomes
            // 8.5, and the next pass stores 8.5. Typing 100 deletes a digit to give 10, and the
            // next pass deletes again to give 1. Only a value below 10 reaches the storing branch.
            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                if (".".equals(value)) {
                    editable.clear();
                    return;
                }
                double d = FormatUtils.parseDoubleOrZero(value);
                int len = editable.length();
                if (d == 10) {
                    editable.delete(len - 1, len);
                } else if (d > 99) {
                    editable.delete(len - 1, len);
                } else if (d > 10) {
                    // two-digit input is rewritten as a decimal discount
                    String temp = (int) d / 10 + "." + (int) d % 10;
                    editable.replace(0, editable.length(), temp);

                } else {
                    // The raw text is stored, not the parsed double. The item and each detail
                    // therefore keep exactly what the field shows, such as 8.5.
                    item.discount = editable.toString();
                    for (CardPresentDetail detail : item.shopSubjectDetails) {
                        detail.discount = item.discount;
                    }
                    mInnerAdapter.notifyDataSetChanged();
                }
            }
        });
        mlMode.setListener(mode -> {
            // Switching mode overwrites every detail's type and then clears the typed value in
            // mlMode.
            item.presentType = mode;
            for (CardPresentDetail detail : item.shopSubjectDetails) {
                detail.type = mode;
            }
            mlMode.clearValue();
        });
        rlRemark.setRemark(item.memo);
        // The cast requires the item view's context to be an Activity. The result returns to that
        // Activity under CardDiscountActivity.REQUEST_MEMO, with the position extra passed along.
        rlRemark.setOnClickListener(view -> {
            Intent it = new Intent(context, RemarkActivity.class);
            it.putExtra("max_length", 30);
            int code = FormatUtils.productTypeCode(item.subjectType);
            // Product type code 1 gets the first hint, and every other code gets the second.
            String hint = code == 1 ? "请输入赠送产品相关备注" : "例如：每次需付手工费30元";
            it.putExtra("hint", hint);
            it.putExtra("content", rlRemark.getRemark());
            it.putExtra("position", position);
            ((Activity) context).startActivityForResult(it, CardDiscountActivity.REQUEST_MEMO);
        });
        llAdd.setOnClickListener(view -> {
            int code = FormatUtils.productTypeCode(item.subjectType);
            // Codes 0, 1 and 2 post events 46, 47 and 48 with the row position. Any other code
            // makes the button do nothing.
            switch (code) {
                case 0:
                    ResourceUtils.postEvent(46, position);
                    break;
                case 1:
                    ResourceUtils.postEvent(47, position);
                    break;
                case 2:
                    ResourceUtils.postEvent(48, position);
                    break;
            }
        });
    }

}
