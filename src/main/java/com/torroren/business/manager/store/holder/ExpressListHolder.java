/*
 * Binds one logistics company row: its name, plus a tick shown only when its id equals the
 * chooseId given at construction, which marks the current selection.
 */
package com.torroren.business.manager.store.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Express;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 物流公司列表 Holder
 * */
public class ExpressListHolder extends BaseViewHolder<Express> {

    @BindView(R.id.item_shop_manager_tv_name)
    public TextView tvName;

    @BindView(R.id.item_shop_manager_iv_select)
    public ImageView ivSelect;

    /**
     * Id of the selected company; it must be non-null because bindData calls equals on it.
     */
    public String chooseId;

    public ExpressListHolder(View itemView, String chooseId) {
        super(itemView);
        this.chooseId = chooseId;
    }

    @Override
    public void bindData(List<Express> items, int position, BaseAdapter2<Express> adapter) {

        tvName.setText(FormatUtils.nullToEmpty(item.logisticsName));
        // INVISIBLE rather than GONE keeps the tick's space, so names line up whether or not a row
        // is selected.
        ivSelect.setVisibility(chooseId.equals(item.logisticsId) ? View.VISIBLE : View.INVISIBLE);
    }
}
