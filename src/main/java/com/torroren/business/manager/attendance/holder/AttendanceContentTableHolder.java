/*
 * Row holder for one content cell of the attendance table: onBindData passes the holder's item
 * string to the bound CustomTextView through setFormattedText.
 */
package com.torroren.business.manager.attendance.holder;

import expandable.ChildHolder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class AttendanceContentTableHolder extends ChildHolder<String> {

    @BindView(R.id.item_attendance_report_content_tv_content)
    public CustomTextView tvContent;

    public AttendanceContentTableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData() {
        tvContent.setFormattedText(item);
    }

}
