/*
 * List adapter over plain strings whose rows are AddMethodHolder views inflated from
 * item_add_method_pop; the selectMode given at construction is handed to every holder it creates.
 */
package category;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.tech.holder.AddMethodHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 选择添加方式适配器
 **/
public class AddMethodAdapter extends BaseAdapter2<String> {

    /**
     * Read each time createHolder runs, so a change affects only holders created afterwards.
     */
    public int selectMode;

    public AddMethodAdapter(List<String> data, int selectMode) {
        super(data);
        this.selectMode = selectMode;
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        return new AddMethodHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_method_pop, parent, false), selectMode);
    }
}
