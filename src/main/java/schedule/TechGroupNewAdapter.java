/*
 * Adapter in which each row is a whole ArrayList of TechManager, so a single row binds a group of
 * managers. Rows are inflated from item_tech_group_new without attaching them to the parent and
 * are bound by TechGroupNewHolder, whatever the viewType.
 */
package schedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.manager.schedule.holder.TechGroupNewHolder;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class TechGroupNewAdapter extends BaseAdapter2<ArrayList<TechManager>> {

    public TechGroupNewAdapter(List<ArrayList<TechManager>> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ArrayList<TechManager>> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_group_new, parent, false);
        return new TechGroupNewHolder(view);
    }

}
