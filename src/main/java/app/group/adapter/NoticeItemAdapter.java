/*
 * Shows a list of strings in rows from item_notice_item, and gives each NoticeItemHolder the
 * adapter's mode and title.
 */
package app.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.group.holder.NoticeItemHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class NoticeItemAdapter extends BaseAdapter2<String> {

  public int mode = 0;
  /**
   * Left null by the two-argument constructor. Mode and title reach a holder only when
   * createHolder builds it.
   */
  public String title;

  public NoticeItemAdapter(List<String> list, int mode) {
    super(list);
    this.mode = mode;
  }

  public NoticeItemAdapter(List<String> list, int mode, String title) {
    super(list);
    this.mode = mode;
    this.title = title;
  }

  @Override
  public BaseViewHolder<String> createHolder(ViewGroup parent, int type) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_item, parent, false);
    return new NoticeItemHolder(v, mode, title);
  }

}
