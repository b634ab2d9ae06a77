/*
 * Supplies rows for TechManager items from item_vip_member_select_tech, giving each
 * SelectTechHolder this adapter's holderKey.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.TechManager;
import com.torroren.business.vipmember.holder.SelectTechHolder;

import java.util.List;

public class SelectTechAdapter extends BaseAdapter2<TechManager> {
    /**
     * This field is public and is read only when a holder is built, so changing it later affects
     * only holders created afterwards.
     */
    public String holderKey;

    public SelectTechAdapter(List<TechManager> data, String holderKey) {
        super(data);
        this.holderKey = holderKey;
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        // viewType is not read.
        return new SelectTechHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_member_select_tech, parent, false), holderKey
        );
    }
}
