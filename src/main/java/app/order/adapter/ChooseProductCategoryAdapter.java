/*
 * Turns a list of CategoryProduct entries into rows drawn by ChooseProductCategoryHolder.
 * BaseAdapter2 keeps the list, and this subclass only supplies holders.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryProduct;
import com.torroren.business.home.order.holder.ChooseProductCategoryHolder;

import java.util.List;

public class ChooseProductCategoryAdapter extends BaseAdapter2<CategoryProduct> {

    public ChooseProductCategoryAdapter(List<CategoryProduct> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<CategoryProduct> createHolder(ViewGroup parent, int viewType) {
        // The layout resource name says project category while the data type is CategoryProduct;
        // the pairing is fixed here.
        return new ChooseProductCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_project_category, parent, false));
    }
}
