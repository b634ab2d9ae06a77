/*
 * Builds rows for a list of Evaluate items on top of BaseListAdapter, making one
 * EvaluateListHolder per row from the item_shop_evaluate layout.
 */
package evaluate.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Evaluate;
import com.torroren.business.manager.evaluate.holder.EvaluateListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * 会员评价适配器
 */

public class EvaluateAdapter extends BaseListAdapter<Evaluate> {

    public EvaluateAdapter(List<Evaluate> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<Evaluate> createItemHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the inflated root the parent's layout params, while false leaves
        // attaching the view to the caller.
        return new EvaluateListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_evaluate, parent, false));
    }
}
