/*
 * Adapter that shows TechManager items, creating each row as a TechManagerHolder around a new
 * item_tech_manager view that is inflated with the parent used only for layout parameters; the
 * data list goes straight to the base class.
 */
package category;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.manager.tech.holder.TechManagerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 技师适配器
 **/
public class TechManagerAdapter extends BaseAdapter2<TechManager> {

    public TechManagerAdapter(List<TechManager> mData) {
        super(mData);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        return new TechManagerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tech_manager, parent, false));
    }
}
