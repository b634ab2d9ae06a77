/*
 * Shows a menu screen whose two entries open the group-setup and schedule-setup screens, labelling
 * the group entry from a stored title.
 */
package com.torroren.business.manager.schedule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.util.PrefsUtil;

public class ScheduleSetActivity extends SimpleActivity {

    @BindView(R.id.manager_schedule_set_group)
    public TextView tvSetGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_schedule_set;
    }

    @OnClick({R.id.manager_schedule_set_group, R.id.manager_schedule_set_schedule})
    public void onViewClicked(View view) {
        // Stays null for any id not in the switch, so an unlisted click starts nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.manager_schedule_set_group:
                intent = new Intent(this, ScheduleGroupSetActivity.class);
                break;
            case R.id.manager_schedule_set_schedule:
                intent = new Intent(this, ScheduleScheduleSetActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        showToast("自动排班");
        // The label is the stored tech title with a fixed suffix; string concatenation turns a
        // null title into the text null.
        tvSetGroup.setText(PrefsUtil.getTechTitle() + "分组");
    }
}
