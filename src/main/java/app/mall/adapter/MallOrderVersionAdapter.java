/*
 * Binds MallInfo items to rows inflated from item_mall_detail_info, wrapping each one in a
 * MallOrderVersionHolder.
 */
package app.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.me.mall.holder.MallOrderVersionHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class MallOrderVersionAdapter extends BaseAdapter2<MallInfo> {

  public MallOrderVersionAdapter(List<MallInfo> list) {
    super(list);
  }

  @Override
  public BaseViewHolder<MallInfo> createHolder(ViewGroup parent, int type) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_detail_info, parent, false);
    return new MallOrderVersionHolder(v);
  }

}
