/*
 * Lists goods specifications to choose from. createHolder builds each GoodsStandardHolder with the
 * standardType set at construction, so every row of one adapter shares the same type.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.manager.store.holder.GoodsStandardHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 商品规格选择
 */
public class GoodsStandardAdapter extends BaseAdapter2<GoodsStandard> {

    /**
     * The type is read each time a holder is created. Changing it later affects only holders
     * created after the change.
     */
    public int standardType;

    public GoodsStandardAdapter(List<GoodsStandard> list, int type) {
        super(list);
        standardType = type;
    }

    @Override
    public BaseViewHolder<GoodsStandard> createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_standard, parent, false);
        return new GoodsStandardHolder(v, standardType);
    }

}
