/*
 * Shows one selectable discount in a dialog list, with a tick icon that reflects and toggles the
 * discount's isSelected flag. The click handler changes the flag in place, and bindData redraws
 * the icon from that same flag.
 */
package com.torroren.business.home.order.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Prefer;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class PreferDialogHolder extends BaseViewHolder<Prefer> {

  @BindView(R.id.item_prefer_tv_name)
  public CustomTextView tvName;
  @BindView(R.id.item_prefer_iv_select)
  public ImageView ivSelect;

  public PreferDialogHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void init() {
    super.init();
    // Registered once in init, but it reads item when the click happens, so it toggles whichever
    // Prefer is bound at that moment. The icon is updated directly without notifying the adapter.
    itemView.setOnClickListener(v -> {
      item.isSelected = !item.isSelected;
      ivSelect.setImageResource(item.isSelected ?
          R.mipmap.icon_selected : R.mipmap.icon_unselected);
    });
  }

  @Override
  public void bindData(List<Prefer> items, int position, BaseAdapter2<Prefer> adapter) {
    tvName.setFormattedText(item.preferName);
    // The icon is set again on every bind, so a recycled holder shows the new item's own selection
    // and not the previous icon.
    ivSelect.setImageResource(item.isSelected ?
        R.mipmap.icon_selected : R.mipmap.icon_unselected);
  }
}
