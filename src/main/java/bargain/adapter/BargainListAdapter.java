/*
 * Binds a list of MarketList entries to rows. The base list adapter holds the list, and every row
 * holder it asks for is a BargainListHolder built on the item_bargain_list layout.
 */
package bargain.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.bargain.holder.BargainListHolder;

import java.util.List;

import app.sectionadapter.BaseListAdapter;
import app.adapter.BaseViewHolder;

public class BargainListAdapter  extends BaseListAdapter<MarketList> {
    public BargainListAdapter(List<MarketList> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<MarketList> createItemHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the caller.
        return new BargainListHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bargain_list,parent,false));
    }
}
