/*
 * Adapter that shows ProjectManager items as TechProjectHolder rows over item_tech_project views,
 * passing a selectMode to each holder; the one-argument constructor sets that mode to 0.
 */
package category;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.manager.tech.holder.TechProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 技师项目适配器
 **/
public class TechProjectAdapter extends BaseAdapter2<ProjectManager> {

    /**
     * Each holder takes this value when it is created, so setting it later leaves existing holders
     * with the old value.
     */
    public int selectMode;

    public TechProjectAdapter(List<ProjectManager> mData) {
        super(mData);
        selectMode = 0;
    }

    public TechProjectAdapter(List<ProjectManager> mData, int selectMode) {
        super(mData);
        this.selectMode = selectMode;
    }

    @Override
    public BaseViewHolder<ProjectManager> createHolder(ViewGroup parent, int viewType) {
        return new TechProjectHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tech_project, parent, false), selectMode);
    }
}
