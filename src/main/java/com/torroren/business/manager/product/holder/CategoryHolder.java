/*
 * Shows one category row in a list: the category name as text, with null turned into an empty
 * string, and a status image that is visible only while the category is selected.
 */
package com.torroren.business.manager.product.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryItem;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class CategoryHolder extends BaseViewHolder<CategoryItem> {

    @BindView(R.id.item_category_tv_name)
    public TextView itemCategoryTvName;
    @BindView(R.id.item_category_iv_status)
    public ImageView itemCategoryIvStatus;

    public CategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CategoryItem> items, int position, BaseAdapter2<CategoryItem> adapter) {
        itemCategoryTvName.setText(FormatUtils.nullToEmpty(item.getName()));
        // GONE rather than INVISIBLE, so an unselected row does not keep empty space where the
        // image would be.
        itemCategoryIvStatus.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }

}
