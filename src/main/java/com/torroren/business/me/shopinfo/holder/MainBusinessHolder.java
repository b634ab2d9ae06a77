/*
 * Binds one Dict row of a selectable list: the name view shows the entry's dictText and the status
 * image appears only while the entry is selected. The two view fields are assigned by
 * MainBusinessHolder_ViewBinding.
 */
package com.torroren.business.me.shopinfo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Dict;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class MainBusinessHolder extends BaseViewHolder<Dict> {

    @BindView(R.id.item_category_tv_name)
    public TextView tvName;
    @BindView(R.id.item_category_iv_status)
    public ImageView ivStatus;

    public MainBusinessHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<Dict> items, int position, BaseAdapter2<Dict> adapter) {
        tvName.setText(FormatUtils.nullToEmpty(item.dictText));
        // GONE rather than INVISIBLE means unselected rows leave no space for the icon.
        ivStatus.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
    }

}
