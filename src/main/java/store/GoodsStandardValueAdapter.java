/*
 * Lists the values of a goods specification. createHolder gives each GoodsStandardValueHolder the
 * valueType passed to the constructor, so all rows of one adapter share that type.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandardValue;
import com.torroren.business.manager.store.holder.GoodsStandardValueHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 商品规格值
 */
public class GoodsStandardValueAdapter extends BaseAdapter2<GoodsStandardValue> {

    /**
     * The type is copied into each holder as it is created, so later changes reach only new
     * holders.
     */
    public int valueType;

    public GoodsStandardValueAdapter(List<GoodsStandardValue> list, int type) {
        super(list);
        valueType = type;
    }

    @Override
    public BaseViewHolder<GoodsStandardValue> createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_standard_value, parent, false);
        return new GoodsStandardValueHolder(v, valueType);
    }

}
