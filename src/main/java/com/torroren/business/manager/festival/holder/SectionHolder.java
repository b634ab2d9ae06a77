/*
 * Shows one section tab: its name, with an indicator line visible only while item.isSelected is
 * true. A null name shows as empty text, and the line is set on every bind so that recycled tabs
 * lose an old selection.
 */
package com.torroren.business.manager.festival.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Section;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class SectionHolder extends BaseViewHolder<Section> {

    /**
     * 标题名称
     */
    @BindView(R.id.item_multi_section_name)
    public TextView tvName;
    /**
     * 指示线（选中）
     */
    @BindView(R.id.item_multi_section_line)
    public View line;

    public SectionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<Section> items, int dataPos, BaseAdapter2<Section> adapter) {
        tvName.setText(FormatUtils.nullToEmpty(item.name));
        // Selection is shown only by the line; the text colour is never changed here.
        line.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
    }
}
