/*
 * Supplies the item holders for a list of MarketList entries by inflating item_group_list and
 * wrapping it in a GroupListHolder.
 */
package app.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.group.holder.GroupListHolder;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.adapter.BaseViewHolder;

public class GroupListAdapter extends BaseListAdapter<MarketList> {

  public GroupListAdapter(List<MarketList> list) {
    super(list);
  }

  @Override
  public BaseViewHolder<MarketList> createItemHolder(ViewGroup parent, int type) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list, parent, false);
    return new GroupListHolder(v);
  }

}
