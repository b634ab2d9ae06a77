/*
 * Binds Notice items to rows inflated from item_notice, and hands each NoticeHolder the adapter's
 * mode.
 */
package app.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Notice;
import com.torroren.business.manager.group.holder.NoticeHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class NoticeAdapter extends BaseAdapter2<Notice> {

  /**
   * Defaults to 0 with the one-argument constructor. It is read only in createHolder, so changing
   * it affects only holders created afterwards.
   */
  public int mode = 0;

  public NoticeAdapter(List<Notice> list) {
    super(list);
  }

  public NoticeAdapter(List<Notice> list, int mode) {
    super(list);
    this.mode = mode;
  }

  @Override
  public BaseViewHolder<Notice> createHolder(ViewGroup parent, int type) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
    return new NoticeHolder(v, mode);
  }

}
