/*
 * Shows a list of strings, each in a ShopEgHolder built from item_shop_eg; how a string is shown
 * is left to the holder.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.me.shopinfo.holder.ShopEgHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 门店环境示例图
 */
public class EnvExampleAdapter extends BaseAdapter2<String> {

    public EnvExampleAdapter(List<String> items) {
        super(items);
    }

    /**
     * viewType is ignored, so every item gets the same holder, inflated against parent without
     * attaching it so the parent's layout params apply.
     */
    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        return new ShopEgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_eg, parent, false));
    }
}
