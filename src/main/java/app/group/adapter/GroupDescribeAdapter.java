/*
 * Binds GroupDescribe items to rows inflated from item_group_describe, each wrapped in a
 * GroupDescribeHolder that is given the adapter's mode.
 */
package app.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.GroupDescribe;
import com.torroren.business.manager.group.holder.GroupDescribeHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class GroupDescribeAdapter extends BaseAdapter2<GroupDescribe> {

  /**
   * Defaults to 0 with the one-argument constructor, and it is read only when a holder is created,
   * so later changes reach only new holders.
   */
  public int mode = 0;

  public GroupDescribeAdapter(List<GroupDescribe> list) {
    super(list);
  }

  public GroupDescribeAdapter(List<GroupDescribe> list, int mode) {
    super(list);
    this.mode = mode;
  }

  @Override
  public BaseViewHolder<GroupDescribe> createHolder(ViewGroup parent, int type) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_describe, parent, false);
    return new GroupDescribeHolder(v, mode);
  }

}
