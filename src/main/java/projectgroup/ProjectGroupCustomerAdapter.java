/*
 * Adapter for ProjectGroupCustomer items: BaseAdapter2 holds the list and asks createHolder for
 * rows. Each row is inflated from item_project_group_customer without attaching it to the parent
 * and is bound by ProjectGroupCustomerHolder. The viewType argument is ignored, so every row uses
 * the same layout.
 */
package projectgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectGroupCustomer;
import com.torroren.business.manager.projectgroup.holder.ProjectGroupCustomerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ProjectGroupCustomerAdapter extends BaseAdapter2<ProjectGroupCustomer> {

    public ProjectGroupCustomerAdapter(List<ProjectGroupCustomer> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ProjectGroupCustomer> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_group_customer, parent, false);
        return new ProjectGroupCustomerHolder(view);
    }
}
