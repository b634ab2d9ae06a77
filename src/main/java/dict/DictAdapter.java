/*
 * Supplies the main-business option list: each Dict is shown in a row inflated from item_category
 * and bound by MainBusinessHolder, while BaseAdapter2 keeps the items.
 */
package dict;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Dict;
import com.torroren.business.me.shopinfo.holder.MainBusinessHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 主营业务选项，选中项带勾
 */
public class DictAdapter extends BaseAdapter2<Dict> {

    public DictAdapter(List<Dict> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<Dict> createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the list attaches the row itself and the parent only supplies
        // layout parameters.
        return new MainBusinessHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }
}
