/*
 * Shows a list of image strings through EvaluatePicHolder rows, showing at most nine and handing
 * each new holder the adapter's editable flag.
 */
package evaluate.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.evaluate.holder.EvaluatePicHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 评论图片列表适配器
 */

public class EvaluatePicAdapter extends BaseAdapter2<String> {

    /**
     * Read only when a holder is created, so a change affects holders built afterwards, not ones
     * that already exist.
     */
    public boolean editable;

    public EvaluatePicAdapter(List<String> list, boolean editable) {

        super(list);
        this.editable = editable;
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        return new EvaluatePicHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evaluate_pic, parent, false), editable);
    }

    @Override
    public int getItemCount() {
        // Caps the count at nine: 12 items report 9 and 5 report 5; entries past the ninth stay in
        // the list but get no row.
        return items.size() <= 9 ? items.size() : 9;
    }
}
