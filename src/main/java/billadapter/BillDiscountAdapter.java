/*
 * Shows the discounts of one trade. BaseAdapter2 keeps the items, and this class only turns
 * item_bill_discount into a BillDiscountHolder for each row.
 */
package billadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.BillDiscount;
import com.torroren.business.home.bill.holder.BillDiscountHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * The discounts of one trade (BillDetailActivity).
 */
public class BillDiscountAdapter extends BaseAdapter2<BillDiscount> {

    public BillDiscountAdapter(List<BillDiscount> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<BillDiscount> createHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent but not attached, so the adapter's owner adds it.
        // Every view type gets the same holder.
        return new BillDiscountHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_discount, parent, false));
    }
}
