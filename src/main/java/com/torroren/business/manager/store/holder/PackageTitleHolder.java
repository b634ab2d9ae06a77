/*
 * Renders one package title tab: its name, coloured and underlined when the title is selected,
 * plus a trailing spacer after the last title only.
 */
package com.torroren.business.manager.store.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.PackageTitle;

import java.util.List;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class PackageTitleHolder extends BaseViewHolder<PackageTitle> {

    @BindView(R.id.item_package_title_name)
    public TextView tvName;
    @BindView(R.id.item_package_title_line)
    public View line;
    @BindView(R.id.item_package_title_space)
    public View space;

    public PackageTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<PackageTitle> items, int position, BaseAdapter2<PackageTitle> mAdapter) {
        tvName.setText(FormatUtils.nullToEmpty(item.name));
        // INVISIBLE rather than GONE keeps the underline's space in the layout while it is hidden.
        line.setVisibility(item.select ? View.VISIBLE : View.INVISIBLE);
        tvName.setTextColor(item.select ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        // Example: with 3 titles, only position 2 shows the space, and the other rows remove it
        // from the layout.
        space.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
