/*
 * Turns a list of EvaluateProject items into rows, each built as an EvaluateProjectHolder from the
 * item_evaluate_project layout, with the list itself passed to BaseAdapter2.
 */
package evaluate.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.EvaluateProject;
import com.torroren.business.manager.evaluate.holder.EvaluateProjectHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 项目列表适配器
 */

public class EvaluateProjectAdapter extends BaseAdapter2<EvaluateProject> {

    public EvaluateProjectAdapter(List<EvaluateProject> list) {

        super(list);
    }

    @Override
    public BaseViewHolder<EvaluateProject> createHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params for the inflated root; false keeps it unattached so
        // the caller can add it.
        return new EvaluateProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_project, parent, false));
    }
}
