/*
 * Shows a list of strings in rows from item_group_describe_inner, and gives each
 * GroupDescribeInnerHolder the adapter's mode and title.
 */
package app.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.group.holder.GroupDescribeInnerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class GroupDescribeInnerAdapter extends BaseAdapter2<String> {

  public int mode = 0;
  /**
   * Stays null when the two-argument constructor is used. Mode and title are read only when a
   * holder is created.
   */
  public String title;

  public GroupDescribeInnerAdapter(List<String> list, int mode) {
    super(list);
    this.mode = mode;
  }

  public GroupDescribeInnerAdapter(List<String> list, int mode, String title) {
    super(list);
    this.mode = mode;
    this.title = title;
  }

  @Override
  public BaseViewHolder<String> createHolder(ViewGroup parent, int type) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_describe_inner, parent, false);
    return new GroupDescribeInnerHolder(v, mode, title);
  }

}
