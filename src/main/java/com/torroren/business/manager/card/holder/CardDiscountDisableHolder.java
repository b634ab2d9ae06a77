/*
 * Binds one read-only discount row for a card: a title built from the subject type, a nested list
 * of the row's subject details, the discount mode with clicks turned off, and the remark text.
 * Unlike CardDiscountHolder, it posts no events and installs no listeners. The item is only read
 * here, apart from the empty detail list it may create.
 */
package com.torroren.business.manager.card.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import card.CardDiscountInnerDisableAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.view.CustomDiscountModeLayout;
import com.torroren.business.view.CustomTitleDeleteLayout;
import com.torroren.business.view.CustomWrapRemarkLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class CardDiscountDisableHolder extends BaseViewHolder<CardPresent> {

    public Context context;

    @BindView(R.id.item_card_discount_disable_title)
    public CustomTitleDeleteLayout tdTitle;
    @BindView(R.id.item_card_discount_disable_mode)
    public CustomDiscountModeLayout mlMode;
    @BindView(R.id.item_card_discount_disable_list)
    public RecyclerView rvList;
    @BindView(R.id.item_card_discount_disable_comment)
    public CustomWrapRemarkLayout rlRemark;

    public CardDiscountDisableHolder(View itemView) {
        super(itemView);
        // Kept for the LinearLayoutManager that is created on every bind.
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
        tdTitle.hideDelete();
        // A null detail list is replaced inside the item itself. The inner adapter and the count
        // passed to mlMode below therefore both get an empty list rather than null.
        if (item.shopSubjectDetails == null) {
            item.shopSubjectDetails = new ArrayList<>();
        }
        CardDiscountInnerDisableAdapter mInnerAdapter = new CardDiscountInnerDisableAdapter(item.shopSubjectDetails);
        rvList.setAdapter(mInnerAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(context));

        mlMode.setData(item.presentType, item.shopSubjectDetails.size(), item.discount);
        mlMode.disableClicks();
        rlRemark.setText(item.memo);
    }

}
