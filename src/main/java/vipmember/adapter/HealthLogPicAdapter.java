/*
 * Supplies rows for NurseLog items, inflating item_member_health_log_pic and binding each through
 * a HealthLogPicHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.NurseLog;
import com.torroren.business.vipmember.holder.HealthLogPicHolder;

import java.util.List;

public class HealthLogPicAdapter extends BaseAdapter2<NurseLog> {
    public HealthLogPicAdapter(List<NurseLog> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<NurseLog> createHolder(ViewGroup parent, int viewType) {
        // NurseLogPicAdapter takes the same NurseLog data but inflates item_nurse_log_pic with its
        // own holder; viewType is ignored here.
        return new HealthLogPicHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_health_log_pic, parent, false)
        );
    }
}
