/*
 * Shows one row from item_mall_extra in a MallExtraHolder, which is bound with the whole
 * VersionData, its position and this adapter.
 */
package app.mall.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.VersionData;
import com.torroren.business.me.mall.holder.MallExtraHolder;

import app.adapter.BaseViewHolder;

public class MallExtraAdapter extends RecyclerView.Adapter {

  public final VersionData versionData;

  public MallExtraAdapter(VersionData versionData) {
    this.versionData = versionData;
  }

  @Override
  public int getItemCount() {
    // Always exactly one row, whatever VersionData contains, so the bound position is always 0.
    return 1;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The instanceof check leaves any holder that is not a BaseViewHolder unbound.
    if (holder instanceof BaseViewHolder) {
      ((BaseViewHolder) holder).bindWithExtra(versionData, position, this);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new MallExtraHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_mall_extra, parent, false));
  }

}
