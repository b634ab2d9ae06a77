/*
 * Shows one festival name as a title and marks selection only by colour: blue when
 * item.isSelected, three_level otherwise. A null dateName shows as empty text. Text and colour are
 * both set on every bind, so a recycled row never shows a stale colour.
 */
package com.torroren.business.manager.festival.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Festival;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class FestivalNameHolder extends BaseViewHolder<Festival> {

    /**
     * 标题
     */
    @BindView(R.id.item_festival_name_title)
    public TextView tvTitle;

    public FestivalNameHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<Festival> items, int dataPos, BaseAdapter2<Festival> adapter) {
        tvTitle.setText(FormatUtils.nullToEmpty(item.dateName));
        tvTitle.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
    }
}
