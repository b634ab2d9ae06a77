/*
 * Shows a single row from item_mall_order_info in a MallOrderInfoHolder, which is bound with the
 * whole MallInfo, its position and this adapter.
 */
package app.mall.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.me.mall.holder.MallOrderInfoHolder;

import app.adapter.BaseViewHolder;

public class MallOrderInfoAdapter extends RecyclerView.Adapter {

  public final MallInfo mallInfo;

  public MallOrderInfoAdapter(MallInfo mallInfo) {
    this.mallInfo = mallInfo;
  }

  @Override
  public int getItemCount() {
    // Fixed at one row regardless of the MallInfo contents, so position is always 0 when binding.
    return 1;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Binding happens only when the holder is a BaseViewHolder; any other holder is left as
    // inflated.
    if (holder instanceof BaseViewHolder) {
      ((BaseViewHolder) holder).bindWithExtra(mallInfo, position, this);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new MallOrderInfoHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_mall_order_info, parent, false));
  }

}
