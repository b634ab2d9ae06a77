/*
 * Draws one bottom-tab item from a Tab: its icon, label, selection colouring and an optional dot.
 * The views are injected by ButterKnife through TabHolder_ViewBinding. bindData reads the holder's
 * current item. Every call resets the colours and the dot, so a recycled holder never keeps
 * another tab's look.
 */
package com.torroren.business.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Tab;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.ResourceUtils;

public class TabHolder extends BaseViewHolder<Tab> {

    @BindView(R.id.item_tab_pic)
    public ImageView ivPic;
    @BindView(R.id.item_tab_name)
    public TextView tvName;
    @BindView(R.id.item_tab_point)
    public TextView tvPoint;

    public TabHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<Tab> list, int position, BaseAdapter2<Tab> adapter) {
        Tab tab = item;

        ivPic.setImageResource(tab.picId);
        // Both branches set both the icon tint and the text colour. A holder reused from a
        // selected tab therefore loses its blue tint when it shows an unselected one.
        if (tab.isSelected) {
            ivPic.setColorFilter(ResourceUtils.getColor(R.color.blue));
            tvName.setTextColor(ResourceUtils.getColor(R.color.blue));
        }
        else {
            ivPic.clearColorFilter();
            tvName.setTextColor(ResourceUtils.getColor(R.color.three_level));
        }
        tvName.setText(tab.name);
        // GONE takes the dot out of the layout entirely instead of leaving an empty gap.
        tvPoint.setVisibility(tab.showPoint ? View.VISIBLE : View.GONE);
    }
}
