/*
 * Shows CardPresentDetailSimple items as TimeRechargeProjectHolder rows over
 * item_time_recharge_project, passing the adapter's mode to each holder.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetailSimple;
import com.torroren.business.manager.card.holder.TimeRechargeProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class TimeRechargeProjectAdapter extends BaseAdapter2<CardPresentDetailSimple> {
    /**
     * Copied into every holder at creation; changing it later leaves existing rows as they were.
     */
    public int mode;

    public TimeRechargeProjectAdapter(List<CardPresentDetailSimple> list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<CardPresentDetailSimple> createHolder(ViewGroup parent, int viewType) {
        // Unlike TimeCutProjectAdapter, no label is passed, and viewType is ignored.
        return new TimeRechargeProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_recharge_project, parent, false), mode);
    }
}
