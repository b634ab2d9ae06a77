/*
 * Turns a list of ManageItem entries into rows drawn by ManageHolder. The list is handed to
 * BaseAdapter2, and this class only supplies the holder for each row.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.ManageItem;
import com.torroren.business.home.holder.ManageHolder;

import java.util.List;

public class ManageAdapter extends BaseAdapter2<ManageItem> {

    public ManageAdapter(List<ManageItem> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ManageItem> createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item root's layout attributes
        // and leaves adding the view to the list.
        return new ManageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage, parent, false));
    }
}
