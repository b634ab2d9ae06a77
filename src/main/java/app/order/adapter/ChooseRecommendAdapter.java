/*
 * Turns a list of RecommendManager entries into rows drawn by ChooseRecommendHolder. BaseAdapter2
 * keeps the list, and this subclass only inflates and wraps each row.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.home.order.holder.ChooseRecommendHolder;

import java.util.List;

public class ChooseRecommendAdapter extends BaseAdapter2<RecommendManager> {

    public ChooseRecommendAdapter(List<RecommendManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<RecommendManager> createHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; attachToRoot false leaves adding the row to
        // the list itself.
        return new ChooseRecommendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_recommend, parent, false));
    }
}
