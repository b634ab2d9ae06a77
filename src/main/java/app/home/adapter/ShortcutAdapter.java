/*
 * Turns a list of ManageItem entries into shortcut rows drawn by HomeShortcutHolder. BaseAdapter2
 * keeps the list, and this subclass only creates holders.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.ManageItem;
import com.torroren.business.home.holder.HomeShortcutHolder;

import java.util.List;

//快捷方式
public class ShortcutAdapter extends BaseAdapter2<ManageItem> {

    public ShortcutAdapter(List<ManageItem> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ManageItem> createHolder(ViewGroup parent, int viewType) {
        // This uses the same ManageItem type as ManageAdapter but a separate layout and holder, so
        // the two lists can look different for the same data.
        return new HomeShortcutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_shortcut, parent, false));
    }

}
