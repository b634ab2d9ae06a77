/*
 * Supplies item holders for a list of MallInfo purchase entries by inflating item_mall_buy_history
 * into a MallBuyHistoryHolder.
 */
package app.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.me.mall.holder.MallBuyHistoryHolder;

import java.util.List;

import app.adapter.BaseViewHolder;

import app.sectionadapter.BaseListAdapter;

public class MallBuyHistoryAdapter extends BaseListAdapter<MallInfo> {

  public MallBuyHistoryAdapter(List<MallInfo> list) {
    super(list);
  }

  @Override
  public BaseViewHolder<MallInfo> createItemHolder(ViewGroup parent, int type) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_buy_history, parent, false);
    return new MallBuyHistoryHolder(v);
  }

}
