/*
 * Supplies rows for HealthLog items from item_member_health, passing holderType and holderKey to
 * each HealthLogHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.HealthLog;
import com.torroren.business.vipmember.holder.HealthLogHolder;

import java.util.List;

public class HealthLogAdapter extends BaseAdapter2<HealthLog> {
    /**
     * These public settings are read only in createHolder. Set them before the list creates its
     * rows, since later changes reach only new holders.
     */
    public int holderType;
    public String holderKey;

    public HealthLogAdapter(List<HealthLog> data, int holderType, String holderKey) {
        super(data);
        this.holderType = holderType;
        this.holderKey = holderKey;
    }

    @Override
    public BaseViewHolder<HealthLog> createHolder(ViewGroup parent, int viewType) {
        // viewType is not read.
        return new HealthLogHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_health, parent, false),
                holderType, holderKey
        );
    }
}
