/*
 * Draws one navigation entry from a FestivalNavigation: a name and an image loaded from item.url,
 * both shown in blue when the entry is selected. Text colour and image tint are set in both
 * states, so recycled rows carry no leftover highlight.
 */
package com.torroren.business.manager.festival.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.FestivalNavigation;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

public class FestivalNavigationHolder extends BaseViewHolder<FestivalNavigation> {

    /**
     * 功能图片
     */
    @BindView(R.id.item_festival_type_pic)
    public ImageView ivPic;
    /**
     * 功能名称
     */
    @BindView(R.id.item_festival_type_name)
    public TextView tvName;

    public FestivalNavigationHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<FestivalNavigation> items, int dataPos, BaseAdapter2<FestivalNavigation> adapter) {
        tvName.setText(FormatUtils.nullToEmpty(item.name));
        ImageLoader.loadDefaultImage(item.url, ivPic);
        // Unselected text uses the two_level colour.
        tvName.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.two_level));
        // The tint is cleared explicitly when the entry is unselected; otherwise a reused
        // ImageView would keep the blue filter from an earlier selected entry.
        if (item.isSelected) {

            ivPic.setColorFilter(ResourceUtils.getColor(R.color.blue));

        } else {

            ivPic.clearColorFilter();
        }
    }
}
