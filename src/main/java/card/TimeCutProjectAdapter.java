/*
 * Shows CardPresentDetailSimple items as TimeCutProjectHolder rows over item_time_cut_project,
 * giving every holder the adapter's mode and label.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetailSimple;
import com.torroren.business.manager.card.holder.TimeCutProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class TimeCutProjectAdapter extends BaseAdapter2<CardPresentDetailSimple> {
    /**
     * Both public fields are read only when a holder is created, so new values reach only rows
     * built afterwards.
     */
    public int mode;
    public String label;

    public TimeCutProjectAdapter(List<CardPresentDetailSimple> list, int mode, String label) {
        super(list);
        this.mode = mode;
        this.label = label;
    }

    @Override
    public BaseViewHolder<CardPresentDetailSimple> createHolder(ViewGroup parent, int viewType) {
        // The arguments follow the holder's constructor order: view, mode, label.
        return new TimeCutProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_cut_project, parent, false), mode, label);
    }
}
