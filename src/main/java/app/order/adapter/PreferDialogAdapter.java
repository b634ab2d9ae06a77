/*
 * Turns a list of Prefer entries into rows drawn by PreferDialogHolder. BaseAdapter2 keeps the
 * list, and this subclass only supplies the holder for each row.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.Prefer;
import com.torroren.business.home.order.holder.PreferDialogHolder;

import java.util.List;

public class PreferDialogAdapter extends BaseAdapter2<Prefer> {

    public PreferDialogAdapter(List<Prefer> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<Prefer> createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's own layout attributes.
        return new PreferDialogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prefer_dialog, parent, false));
    }
}
