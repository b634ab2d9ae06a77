/*
 * Fills one staff list row with the staff name, role and contact phone. A dash placeholder
 * replaces a blank name or phone, and the go-to arrow is hidden for entries whose source is
 * SYSTEM.
 */
package com.torroren.business.manager.staff.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.StaffManager;

import java.util.List;

public class StaffManagerHolder extends BaseViewHolder<StaffManager> {

    @BindView(R.id.item_staff_manager_name)
    public TextView tvName;
    @BindView(R.id.item_staff_manager_role)
    public TextView tvRole;
    @BindView(R.id.item_staff_manager_phone)
    public TextView tvPhone;
    @BindView(R.id.item_staff_manager_go_to)
    public ImageView ivGoTo;

    public StaffManagerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<StaffManager> list,
                         int position,
                         BaseAdapter2<StaffManager> adapter) {
        String name = FormatUtils.nullToEmpty(item.staffName);
        // An absent or empty name is shown as "--". For example, a null staffName first becomes ""
        // through nullToEmpty and then "--".
        name = "".equals(name) ? "--" : name;
        tvName.setText(name);
        // The role gets no placeholder, so an absent role leaves the text empty.
        tvRole.setText(FormatUtils.nullToEmpty(item.roleName));
        String phone = FormatUtils.nullToEmpty(item.contactPhone);
        phone = "".equals(phone) ? "--" : phone;
        tvPhone.setText(phone);
        // The constant-first equals also works for a null source, and that case shows the arrow.
        // INVISIBLE keeps the arrow's space reserved in the row.
        ivGoTo.setVisibility("SYSTEM".equals(item.source) ? View.INVISIBLE : View.VISIBLE);
    }
}
