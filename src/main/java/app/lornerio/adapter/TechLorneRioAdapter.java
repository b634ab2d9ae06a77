/*
 * Adapts TechLorneRio records to rows, building a TechLorneRioHolder over the item_tech_ask_leave
 * layout for each holder requested.
 */
package app.lornerio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechLorneRio;
import com.torroren.business.manager.lornerio.holder.TechLorneRioHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class TechLorneRioAdapter extends BaseListAdapter<TechLorneRio> {

    public TechLorneRioAdapter(List<TechLorneRio> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder<TechLorneRio> createItemHolder(ViewGroup parent, int viewType) {
        // The inflated row is not attached here, since attachToRoot is false, but it is sized
        // against the parent.
        return new TechLorneRioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_ask_leave, parent, false));
    }
}
