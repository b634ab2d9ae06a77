/*
 * Supplies rows for a list of RecommendManager items: the list goes to BaseAdapter2, and
 * createHolder inflates item_recommend_manager and wraps it in a RecommendManagerHolder.
 */
package app.recommend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.manager.recommend.holder.RecommendManagerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class RecommendManagerAdapter extends BaseAdapter2<RecommendManager> {

    public RecommendManagerAdapter(List<RecommendManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<RecommendManager> createHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets its layout params, with attach false so the list
        // attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recommend_manager, viewGroup, false);
        return new RecommendManagerHolder(view);
    }
}
