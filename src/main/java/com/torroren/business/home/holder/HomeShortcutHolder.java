/*
 * Binds one home shortcut tile: the title and icon come from resource ids on the ManageItem, and a
 * badge shows the item's prompt count when it is positive.
 */
package com.torroren.business.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ManageItem;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class HomeShortcutHolder extends BaseViewHolder<ManageItem> {

    @BindView(R.id.item_home_shortcut_iv_icon)
    public ImageView itemHomeShortcutIvIcon;
    @BindView(R.id.item_home_shortcut_tv_title)
    public TextView itemHomeShortcutTvTitle;
    @BindView(R.id.item_home_shortcut_tv_pop)
    public TextView itemHomeShortcutTvPop;

    public HomeShortcutHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<ManageItem> list, int position, BaseAdapter2<ManageItem> adapter) {
        // A null item leaves the tile showing whatever it last displayed.
        if (item != null) {
            itemHomeShortcutTvTitle.setText(item.getStrId());
            itemHomeShortcutIvIcon.setImageResource(item.getResId());

            // The badge text is the raw prompt count string unless the parsed value exceeds 99:
            // "150" shows "99+", "7" shows "7", and a value that parseIntOrZero reads as zero or
            // less hides the badge.
            if (FormatUtils.parseIntOrZero(item.getPromptCount()) > 0) {
                itemHomeShortcutTvPop.setText(FormatUtils.parseIntOrZero(item.getPromptCount()) > 99 ?
                        "99+" : item.getPromptCount() + "");
                itemHomeShortcutTvPop.setVisibility(View.VISIBLE);
            } else {
                itemHomeShortcutTvPop.setVisibility(View.GONE);
            }
        }
    }
}
