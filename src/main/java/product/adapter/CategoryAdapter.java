/*
 * Shows CategoryItem entries as rows, creating a CategoryHolder from the item_category layout for
 * each one through BaseAdapter2.
 */
package product.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryItem;
import com.torroren.business.manager.product.holder.CategoryHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class CategoryAdapter extends BaseAdapter2<CategoryItem> {

    public CategoryAdapter(List<CategoryItem> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<CategoryItem> createHolder(ViewGroup parent, int viewType) {
        // parent gives the row its layout params; false leaves attaching it to the caller.
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

}
