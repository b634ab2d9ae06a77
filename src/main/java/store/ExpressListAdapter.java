/*
 * Shows a list of Express entries. BaseAdapter2 asks createHolder for each row holder, and every
 * holder gets the same expressKey given at construction.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Express;
import com.torroren.business.manager.store.holder.ExpressListHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 物流信息
 */
public class ExpressListAdapter extends BaseAdapter2<Express> {

    /**
     * The key is passed to each holder when it is created, so reassigning it later affects only
     * holders created afterwards.
     */
    public String expressKey;

    public ExpressListAdapter(List<Express> list, String key) {
        super(list);
        expressKey = key;
    }

    @Override
    public BaseViewHolder<Express> createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_manager, parent, false);
        return new ExpressListHolder(v, expressKey);
    }

}
