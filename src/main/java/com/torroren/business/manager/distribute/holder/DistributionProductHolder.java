/*
 * Binds one activity thumbnail in an order's horizontal product strip. It loads the activity's
 * logo and shows the trailing spacer after every thumbnail except the last, so no gap is left at
 * the end of the strip.
 */
package com.torroren.business.manager.distribute.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionActivity;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.ImageLoader;

public class DistributionProductHolder extends BaseViewHolder<DistributionActivity> {

    @BindView(R.id.item_distribute_product_pic)
    public ImageView ivPic;
    @BindView(R.id.item_distribute_product_space)
    public View space;

    public DistributionProductHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<DistributionActivity> items, int position, BaseAdapter2<DistributionActivity> adapter) {
        ImageLoader.loadDefaultImage(item.activityLogo, ivPic);
        // For example, with three items, positions 0 and 1 show the space and position 2 hides it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
