/*
 * Builds branch shop rows on top of BaseListAdapter, creating a ShopManagerHolder from
 * item_shop_manager for each Shop in the list.
 */
package shop.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Shop;
import com.torroren.business.common.holder.ShopManagerHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * 分店管理列表 Item层 适配器
 */
public class ShopManagerAdapter extends BaseListAdapter<Shop> {

    public ShopManagerAdapter(List<Shop> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<Shop> createItemHolder(ViewGroup parent, int viewType) {//创建店铺ViewHolder
        // Inflated with parent for layout params but not attached, so the caller adds the view.
        return new ShopManagerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_manager, parent, false));
    }
}
