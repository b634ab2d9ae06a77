package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RoleItem;
import com.torroren.business.manager.staff.holder.RoleHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * Rows of the role choice dialog: the role's name and a mark on the selected one (item_category).
 */
public class RoleAdapter extends BaseAdapter2<RoleItem> {

    public RoleAdapter(List<RoleItem> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<RoleItem> createHolder(ViewGroup parent, int viewType) {
        return new RoleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }
}
