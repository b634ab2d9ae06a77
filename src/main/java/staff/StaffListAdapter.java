/*
 * Hands a list of StaffManager items to BaseAdapter2 and builds each row as a StaffManagerHolder
 * over a newly inflated item_staff_manager view.
 */
package staff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.StaffManager;
import com.torroren.business.manager.staff.holder.StaffManagerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * Rows of the staff account list, one item_staff_manager per account.
 */
public class StaffListAdapter extends BaseAdapter2<StaffManager> {

    public StaffListAdapter(List<StaffManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<StaffManager> createHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves attaching the row to the list.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_staff_manager, viewGroup, false);
        return new StaffManagerHolder(view);
    }
}
