/*
 * Shows a list of StaffManager entries; the list goes to the base adapter, and each row gets a
 * StaffHolder built on the item_staff layout.
 */
package app.adapter.staff;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.StaffManager;
import com.torroren.business.me.person.holder.StaffHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class StaffAdapter extends BaseAdapter2<StaffManager> {

    public StaffAdapter(List<StaffManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<StaffManager> createHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params but does not attach
        // it, so the list can attach it itself.
        return new StaffHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff, parent, false));
    }

}
