/*
 * Supplies BaseListAdapter with rows for MarketList entries, each built from item_red_package_list
 * and wrapped in a RedPackageListHolder, whatever viewType is passed.
 */
package app.redpackage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.redpackage.holder.RedPackageListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class RedPackageListAdapter extends BaseListAdapter<MarketList> {

    public RedPackageListAdapter(List<MarketList> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<MarketList> createItemHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies parent-based layout params to the row
        // root while leaving it unattached; the holder's view is added to the list afterwards.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_package_list, parent, false);
        return new RedPackageListHolder(view);
    }

}
