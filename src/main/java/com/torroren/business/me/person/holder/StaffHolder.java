/*
 * Binds one StaffManager row of a staff list, showing its name, phone and role text and a
 * selection mark. The four view fields are filled by StaffHolder_ViewBinding, and bindData reads
 * the inherited item field to write the current item into them each time the row is shown.
 */
package com.torroren.business.me.person.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.StaffManager;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class StaffHolder extends BaseViewHolder<StaffManager> {

    @BindView(R.id.item_staff_name)
    public TextView tvName;
    @BindView(R.id.item_staff_role)
    public TextView tvRole;
    @BindView(R.id.item_staff_phone)
    public TextView tvPhone;
    @BindView(R.id.item_staff_select)
    public ImageView ivSelect;

    public StaffHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<StaffManager> list, int position, BaseAdapter2<StaffManager> adapter) {
        tvName.setText(FormatUtils.nullToEmpty(item.staffName));
        tvPhone.setText(FormatUtils.nullToEmpty(item.contactPhone));
        tvRole.setText(FormatUtils.nullToEmpty(item.chainRoleName));

        // A recycled row may still carry the mark from an earlier item, so both branches set
        // visibility. GONE also frees the icon's layout space.
        if (item.isSelect) ivSelect.setVisibility(View.VISIBLE);
        else ivSelect.setVisibility(View.GONE);
    }
}
