/*
 * Lists write-off entries through BaseAdapter2, giving every created view a WriteOffHolder
 * inflated from the write-off item layout; viewType is ignored, so the list has a single row type.
 */
package app.writeoff.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.WriteOff;
import com.torroren.business.manager.writeoff.holder.WriteOffHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class WriteOffAdapter extends BaseAdapter2<WriteOff> {

    public WriteOffAdapter(List<WriteOff> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<WriteOff> createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the parent only supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write_off, parent, false);
        return new WriteOffHolder(view);
    }

}
