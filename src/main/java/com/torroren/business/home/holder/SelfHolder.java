/*
 * Binds one section tile: its name, an image from a URL or a local resource, and a divider that is
 * hidden on the last four positions.
 */
package com.torroren.business.home.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.SelfSection;
import com.torroren.business.view.FitTextView;

import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class SelfHolder extends BaseViewHolder<SelfSection> {


    @BindView(R.id.item_self_section_pic)
    public ImageView ivPic;
    @BindView(R.id.item_self_section_name)
    public FitTextView tvName;
    @BindView(R.id.item_self_section_line)
    public View line;


    public SelfHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bindData(List<SelfSection> items, int position, BaseAdapter2<SelfSection> adapter) {
        // The divider starts visible because holders are reused. It is hidden for a null item, for
        // four or fewer items, and from position size minus 4 on; with 8 items, positions 4 to 7
        // hide it.
        line.setVisibility(View.VISIBLE);
        if (item == null) {
            line.setVisibility(View.GONE);
            return;
        } else if (items == null || items.size() <= 4) {
            line.setVisibility(View.GONE);
        } else if (position >= items.size() - 4) {
            line.setVisibility(View.GONE);
        }
        tvName.setText(item.name);
        // When isThird is set, the image loads from item.url through ImageLoader; otherwise the
        // local resId is shown.
        if (item.isThird)
            ImageLoader.loadDefaultImage(item.url, ivPic);
        else
            ivPic.setImageResource(item.resId);
    }
}
