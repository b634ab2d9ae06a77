/*
 * Binds one string row. The row's text goes into tvTitle, and its icon is chosen from the type
 * passed in at construction and from whether the row is at position 0.
 */
package com.torroren.business.manager.tech.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

public class AddMethodHolder extends BaseViewHolder<String> {

    public @BindView(R.id.item_add_method_title) TextView tvTitle;
    public @BindView(R.id.item_add_method_pic) ImageView ivPic;

    /**
     * Values 0, 1 and 2 each have one icon for position 0 and another for every other position.
     * Any other value sets no icon, so the image stays unchanged.
     */
    public int type; // selects which pair of icons is shown

    public AddMethodHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    @Override
    public void bindData(List<String> host, int position, BaseAdapter2<String> adapter) {
        // Only position 0 gets the first icon of a pair. For example, type 1 shows icon_customer
        // at position 0 and icon_add_sms at positions 1, 2 and so on.
        if (position == 0) {
            if (type == 0) ivPic.setImageResource(R.mipmap.icon_band_weixin);
            else if (type == 1) ivPic.setImageResource(R.mipmap.icon_customer);
            else if (type == 2) ivPic.setImageResource(R.mipmap.icon_clock_set);
        } else {
            if (type == 0) ivPic.setImageResource(R.mipmap.icon_band_hand);
            else if (type == 1) ivPic.setImageResource(R.mipmap.icon_add_sms);
            else if (type == 2) ivPic.setImageResource(R.mipmap.icon_clock_sequence);
        }
        // item is inherited rather than declared here, and its text is shown whatever the type.
        tvTitle.setText(FormatUtils.nullToEmpty(item));
    }
}
