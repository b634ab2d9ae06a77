/*
 * Renders RedPackItem entries as item_red_package_item rows through RedPackageItemHolder, passing
 * each holder the adapter's mode value.
 */
package app.redpackage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RedPackItem;
import com.torroren.business.manager.redpackage.holder.RedPackageItemHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class RedPackItemAdapter extends BaseAdapter2<RedPackItem> {

    /**
     * Stays 0 when the one-argument constructor is used. It is copied into each holder only when
     * createHolder runs, so reassigning it later affects only rows whose holders are created
     * afterwards.
     */
    public int mode = 0;

    public RedPackItemAdapter(List<RedPackItem> list) {
        super(list);
    }

    public RedPackItemAdapter(List<RedPackItem> list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<RedPackItem> createHolder(ViewGroup parent, int viewType) {
        return new RedPackageItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_package_item, parent, false), mode);
    }

}
