/*
 * Supplies rows for NurseLog items, inflating item_nurse_log_pic and binding each through a
 * NurseLogPicHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.NurseLog;
import com.torroren.business.vipmember.holder.NurseLogPicHolder;

import java.util.List;

public class NurseLogPicAdapter extends BaseAdapter2<NurseLog> {

    public NurseLogPicAdapter(List<NurseLog> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<NurseLog> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. attachToRoot false keeps the view out of parent while using its
        // layout params.
        return new NurseLogPicHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nurse_log_pic, parent, false)
        );
    }
}
