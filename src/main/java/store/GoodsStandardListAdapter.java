/*
 * Shows GoodsStandard entries as a plain list. BaseAdapter2 calls createHolder for each row, which
 * inflates item_goods_standard_list and binds it with GoodsStandardListHolder, with no extra
 * state.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.manager.store.holder.GoodsStandardListHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 商品规格
 */
public class GoodsStandardListAdapter extends BaseAdapter2<GoodsStandard> {

    public GoodsStandardListAdapter(List<GoodsStandard> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<GoodsStandard> createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_standard_list, parent, false);
        return new GoodsStandardListHolder(v);
    }

}
