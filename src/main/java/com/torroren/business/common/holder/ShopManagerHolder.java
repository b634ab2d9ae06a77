/*
 * Renders one Shop row of the shop-switch list. The name goes through the custom view's formatted
 * setter, and a check mark shows only on the selected shop. ButterKnife fills the two views
 * through ShopManagerHolder_ViewBinding. bindData reads the holder's current item, not the passed
 * list and position.
 */
package com.torroren.business.common.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Shop;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ShopManagerHolder extends BaseViewHolder<Shop> {

    @BindView(R.id.item_shop_manager_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_shop_manager_iv_select)
    public ImageView ivSelect;

    public ShopManagerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<Shop> list, int position, BaseAdapter2<Shop> adapter) {
        Shop shop = item;
        tvName.setFormattedText(shop.shopName);
        // INVISIBLE rather than GONE keeps the check mark's space, so the name does not shift when
        // the selection changes.
        ivSelect.setVisibility(shop.isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
