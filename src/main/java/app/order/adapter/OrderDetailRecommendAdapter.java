/*
 * Lists RecommendManager entries as rows, each filled by an OrderDetailRecommendHolder; the
 * constructor hands the list to BaseAdapter2 unchanged.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.home.order.holder.OrderDetailRecommendHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：订单详情 - 商品和酒水 - 推荐
 */
public class OrderDetailRecommendAdapter extends BaseAdapter2<RecommendManager> {

    public OrderDetailRecommendAdapter(List<RecommendManager> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<RecommendManager> createHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent but not attached, as RecyclerView adds rows on
        // its own.
        return new OrderDetailRecommendHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_recommend, parent, false));
    }

}
