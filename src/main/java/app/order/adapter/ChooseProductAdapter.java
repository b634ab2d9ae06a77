/*
 * Turns a list of ProductManager entries into selectable rows drawn by ChooseProductHolder.
 * BaseAdapter2 keeps the list, and this subclass only builds the holder for each row.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.home.order.holder.ChooseProductHolder;

import java.util.List;

public class ChooseProductAdapter extends BaseAdapter2<ProductManager> {

    public ChooseProductAdapter(List<ProductManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ProductManager> createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching keeps the row's own width and height
        // attributes in effect.
        return new ChooseProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_product, parent, false));
    }
}
