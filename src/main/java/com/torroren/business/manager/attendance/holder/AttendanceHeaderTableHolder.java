/*
 * Row holder for the attendance table's header cell: onBindData passes the holder's item string to
 * tvTitle through setFormattedText.
 */
package com.torroren.business.manager.attendance.holder;

import expandable.HeaderHolder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class AttendanceHeaderTableHolder extends HeaderHolder<String> {

    @BindView(R.id.item_attendance_report_header_tv_title)
    public CustomTextView tvTitle;

    public AttendanceHeaderTableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData() {
        tvTitle.setFormattedText(item);
    }

}
