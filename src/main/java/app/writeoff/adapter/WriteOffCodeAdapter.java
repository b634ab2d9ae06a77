/*
 * Lists plain code strings through BaseAdapter2; each created view is a WriteOffCodeHolder
 * inflated from the code item layout, and viewType is ignored.
 */
package app.writeoff.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.writeoff.holder.WriteOffCodeHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class WriteOffCodeAdapter extends BaseAdapter2<String> {

    public WriteOffCodeAdapter(List<String> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        // Not attached here; the list container adds the view after the holder is returned.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write_off_code, parent, false);
        return new WriteOffCodeHolder(view);
    }

}
