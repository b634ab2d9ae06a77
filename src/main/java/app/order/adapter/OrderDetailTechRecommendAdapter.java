/*
 * Lists RecommendManager entries as rows filled by an OrderDetailTechRecommendHolder, the same
 * element type as OrderDetailRecommendAdapter with a different holder.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.home.order.holder.OrderDetailTechRecommendHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：订单详情 - 技师服务 - 推荐
 */
public class OrderDetailTechRecommendAdapter extends BaseAdapter2<RecommendManager> {

    public OrderDetailTechRecommendAdapter(List<RecommendManager> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<RecommendManager> createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but left unattached for RecyclerView to
        // add.
        return new OrderDetailTechRecommendHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_tech_recommend, parent, false));
    }

}
