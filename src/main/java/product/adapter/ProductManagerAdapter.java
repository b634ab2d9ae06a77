/*
 * Shows StoreGoodsInfo items as rows on top of BaseListAdapter, making a ProductManagerHolder from
 * item_product_manager for each row.
 */
package product.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.manager.product.holder.ProductManagerHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class ProductManagerAdapter extends BaseListAdapter<StoreGoodsInfo> {

    public ProductManagerAdapter(List<StoreGoodsInfo> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<StoreGoodsInfo> createItemHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params and leaves attaching
        // it to the caller.
        return new ProductManagerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_manager, parent, false));
    }
}
