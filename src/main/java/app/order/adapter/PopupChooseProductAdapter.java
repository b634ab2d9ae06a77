/*
 * Turns a list of ProductManager entries into rows drawn by PopupChooseProductHolder. BaseAdapter2
 * keeps the list, and this subclass only inflates and wraps each row.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.home.order.holder.PopupChooseProductHolder;

import java.util.List;

public class PopupChooseProductAdapter extends BaseAdapter2<ProductManager> {

    public PopupChooseProductAdapter(List<ProductManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ProductManager> createHolder(ViewGroup parent, int viewType) {
        // This takes the same ProductManager type as ChooseProductAdapter; only the layout and
        // holder chosen here differ.
        return new PopupChooseProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_choose_project, parent, false));
    }
}
