/*
 * Binds MallInfo items to rows inflated from item_mall_version_item, each held by a
 * MallVersionItemHolder.
 */
package app.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.me.mall.holder.MallVersionItemHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class MallVersionItemAdapter extends BaseAdapter2<MallInfo> {

  public MallVersionItemAdapter(List<MallInfo> list) {
    super(list);
  }

  @Override
  public BaseViewHolder<MallInfo> createHolder(ViewGroup parent, int type) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_version_item, parent, false);
    return new MallVersionItemHolder(v);
  }

}
