/*
 * Turns a list of EvaluateTech items into rows, each an EvaluateTechHolder inflated from
 * item_evaluate_tech, with the list given to BaseAdapter2.
 */
package evaluate.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.EvaluateTech;
import com.torroren.business.manager.evaluate.holder.EvaluateTechHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 技师列表适配器
 */

public class EvaluateTechAdapter extends BaseAdapter2<EvaluateTech> {

    public EvaluateTechAdapter(List<EvaluateTech> list) {

        super(list);
    }

    @Override
    public BaseViewHolder<EvaluateTech> createHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, leaving that to the
        // caller.
        return new EvaluateTechHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_tech, parent, false));
    }
}
