/*
 * Shows one selectable role in a list row: its name, plus a status icon that is visible only while
 * the role is selected.
 */
package com.torroren.business.manager.staff.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RoleItem;

import java.util.List;

public class RoleHolder extends BaseViewHolder<RoleItem> {

    @BindView(R.id.item_category_tv_name)
    public TextView itemCategoryTvName;
    @BindView(R.id.item_category_iv_status)
    public ImageView itemCategoryIvStatus;

    public RoleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<RoleItem> list,
                         int position,
                         BaseAdapter2<RoleItem> adapter) {
        // Reads item, which this class does not declare, instead of the list and position
        // arguments. The name passes through FormatUtils.nullToEmpty before display.
        itemCategoryTvName.setText(FormatUtils.nullToEmpty(item.getName()));
        // Uses GONE rather than INVISIBLE, so an unselected row also gives up the space of the
        // icon.
        itemCategoryIvStatus.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }
}
