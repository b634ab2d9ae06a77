/*
 * Lists Boolean values through BaseAdapter2, one PlatformHolder per created view from the platform
 * item layout; this adapter itself never reads the flags.
 */
package app.writeoff.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.writeoff.holder.PlatformHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class WriteOffPlatformAdapter extends BaseAdapter2<Boolean> {

    public WriteOffPlatformAdapter(List<Boolean> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<Boolean> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share the same layout and holder type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write_off_platform, parent, false);
        return new PlatformHolder(view);
    }

}
