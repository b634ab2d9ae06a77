/*
 * Lists ProjectManager entries as rows, each filled by an OrderDetailTechProjectHolder; the
 * constructor passes the list unchanged to BaseAdapter2.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.home.order.holder.OrderDetailTechProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：订单详情 - 技师服务 - 项目
 */
public class OrderDetailTechProjectAdapter extends BaseAdapter2<ProjectManager> {

    public OrderDetailTechProjectAdapter(List<ProjectManager> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<ProjectManager> createHolder(ViewGroup parent, int viewType) {
        // The false argument stops the inflater from attaching the row, which RecyclerView does
        // itself.
        return new OrderDetailTechProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_tech_project, parent, false));
    }

}
