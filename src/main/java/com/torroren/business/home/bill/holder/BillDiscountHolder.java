/*
 * Shows one payment discount as a label and value row, with the discount name as the label and its
 * amount as signed money text.
 */
package com.torroren.business.home.bill.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BillDiscount;
import com.torroren.business.view.CustomTitleValueLayout;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 类描述：支付优惠
 */

public class BillDiscountHolder extends BaseViewHolder<BillDiscount> {

    @BindView(R.id.item_bill_discount_content)
    public CustomTitleValueLayout tvContent;

    public BillDiscountHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<BillDiscount> list, int position, BaseAdapter2<BillDiscount> adapter) {
        tvContent.setLabelAndContent(item.preferName, FormatUtils.signedMoneyText(item.preferAmt));
        // Applied on every bind, so a reused row is styled for its current item.
        tvContent.highlightNegative();
    }

}
