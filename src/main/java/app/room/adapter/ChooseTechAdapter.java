/*
 * Shows TechManager items through ChooseTechHolder in item_choose_tech rows. Unlike
 * BookTechAdapter, it does not override the count, so the count comes from BaseAdapter2 unchanged.
 */
package app.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.room.holder.ChooseTechHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ChooseTechAdapter extends BaseAdapter2<TechManager> {

    public ChooseTechAdapter(List<TechManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        return new ChooseTechHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_tech, parent, false));
    }

}
