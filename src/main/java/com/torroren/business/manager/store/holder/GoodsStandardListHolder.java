/*
 * Shows one goods standard in a list row: its name goes in a text view, and each of its sections
 * becomes an inflated tag inside a TagsLayout. bindData rebuilds the tags from scratch on every
 * bind, and addTag inflates and attaches one tag per section.
 */
package com.torroren.business.manager.store.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.GoodsStandardSection;
import com.torroren.business.view.TagsLayout;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class GoodsStandardListHolder extends BaseViewHolder<GoodsStandard> {

    @BindView(R.id.item_goods_standard_list_name)
    public TextView tvName;
    @BindView(R.id.item_goods_standard_list_host)
    public TagsLayout tlHost;

    public GoodsStandardListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<GoodsStandard> items, int position, BaseAdapter2<GoodsStandard> mAdapter) {

        tvName.setText(FormatUtils.nullToEmpty(item.propertyName));

        // Clearing first is needed because a recycled row still holds the tags of the standard it
        // showed before, and without this they would pile up.
        tlHost.removeAllViews();
        // A null propertyList leaves the host empty.
        if (item.propertyList != null) {
            for (GoodsStandardSection section : item.propertyList) addTag(section);
        }
    }

    private void addTag(GoodsStandardSection section) {
        // The local tvName below shadows the holder field and refers only to the inflated tag's
        // text view.
        View v = View.inflate(tvName.getContext(), R.layout.item_tag, null);
        TextView tvName = (TextView) v.findViewById(R.id.item_tag_content);
        tvName.setText(FormatUtils.nullToEmpty(section.propertyName));
        tlHost.addView(v);
    }
}
