/*
 * Binds one cell of a grid of picture URLs. The ninth cell shows the total count when there are
 * more than nine pictures, and the first cell shows a play icon when the free flag is set.
 */
package com.torroren.business.manager.evaluate.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class EvaluatePicHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_group_pic_head)
    public ImageView ivPic;
    @BindView(R.id.item_group_pic_play)
    public ImageView ivPlay;
    @BindView(R.id.item_group_pic_total)
    public TextView tvTotal;

    /**
     * Set once in the constructor. When true, the cell at position 0 gets the play icon.
     */
    public boolean free;

    public EvaluatePicHolder(View itemView, boolean free) {
        super(itemView);
        this.free = free;
    }

    @Override
    public void bindData(final List<String> items, final int pos, BaseAdapter2<String> adapter) {
        ImageLoader.loadDefaultImage(item, ivPic);
        int size = items.size();
        // With 12 pictures, only the cell at index 8, the ninth cell, shows "共12张". With exactly 9
        // pictures, no cell shows a counter.
        if (size > 9 && pos == 8) {
            tvTotal.setVisibility(View.VISIBLE);
            tvTotal.setText("共" + size + "张");
        } else {
            tvTotal.setVisibility(View.GONE);
        }
        ivPlay.setVisibility(free && pos == 0 ? View.VISIBLE : View.GONE);
    }
}
