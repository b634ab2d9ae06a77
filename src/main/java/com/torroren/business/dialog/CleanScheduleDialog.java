/*
 * Opens an activity styled as a dialog where one of four schedule rows is chosen, and that choice
 * is broadcast on the default EventBus. Tapping a row hides every check icon, stores the row's
 * code in schedule, then shows only that row's icon. Submit posts a Message2 of type 117 whose
 * subtype is the schedule and then finishes; cancel just finishes.
 */
package com.torroren.business.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torroren.business.App;
import com.torroren.business.R;

import app.event.Message2;

import app.util.DensityUtil;

import de.greenrobot.event.EventBus;

public class CleanScheduleDialog extends AppCompatActivity implements View.OnClickListener {

    public ImageView allIcon, morningIcon, noonIcon, nightIcon;

    /**
     * Stays 0 if submit is tapped before any row is picked.
     */
    public int schedule = 0; // 0全部,1上午,2中午,3晚上

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_clean_schedule);
        // ui
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window is the shorter screen side minus a 10dp margin on each side; with screenMin
        // 1080 and dipToPx returning 30, the width is 1020.
        wl.width = App.screenMin - DensityUtil.dipToPx(this, 10.0F) * 2;
        window.setAttributes(wl);

        initViews();
    }

    /**
     * Must run after setContentView, because it looks up views in that layout; it fills the icon
     * fields that hideAllIcons and showSelectedIcon use.
     */
    private void initViews() {
        // 初始化
        TextView cancel = (TextView) findViewById(R.id.clean_schedule_cancel);
        cancel.setOnClickListener(this);

        TextView submit = (TextView) findViewById(R.id.clean_schedule_submit);
        submit.setOnClickListener(this);

        RelativeLayout allLayout = (RelativeLayout) findViewById(R.id.clean_schedule_rl_all);
        allLayout.setOnClickListener(this);

        RelativeLayout morningLayout = (RelativeLayout) findViewById(R.id.clean_schedule_rl_morning);
        morningLayout.setOnClickListener(this);

        RelativeLayout noonLayout = (RelativeLayout) findViewById(R.id.clean_schedule_rl_noon);
        noonLayout.setOnClickListener(this);

        RelativeLayout nightLayout = (RelativeLayout) findViewById(R.id.clean_schedule_rl_night);
        nightLayout.setOnClickListener(this);

        allIcon = (ImageView) findViewById(R.id.clean_schedule_iv_all);
        morningIcon = (ImageView) findViewById(R.id.clean_schedule_iv_morning);
        noonIcon = (ImageView) findViewById(R.id.clean_schedule_iv_noon);
        nightIcon = (ImageView) findViewById(R.id.clean_schedule_iv_night);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_schedule_cancel:
                finish();
                break;
            case R.id.clean_schedule_submit:
                // The selected schedule code travels as the subtype, and the activity closes right
                // after posting.
                Message2 message3 = new Message2(117);
                message3.setSubtype(schedule);
                EventBus.getDefault().post(message3);
                finish();
                break;
            case R.id.clean_schedule_rl_all:
                // Hiding every icon before setting schedule and showing one keeps exactly one
                // check icon visible.
                hideAllIcons();
                schedule = 0;
                showSelectedIcon();
                break;
            case R.id.clean_schedule_rl_morning:
                hideAllIcons();
                schedule = 1;
                showSelectedIcon();
                break;
            case R.id.clean_schedule_rl_noon:
                hideAllIcons();
                schedule = 2;
                showSelectedIcon();
                break;
            case R.id.clean_schedule_rl_night:
                hideAllIcons();
                schedule = 3;
                showSelectedIcon();
                break;
        }
    }

    private void hideAllIcons() {
        allIcon.setVisibility(View.GONE);
        morningIcon.setVisibility(View.GONE);
        noonIcon.setVisibility(View.GONE);
        nightIcon.setVisibility(View.GONE);
    }

    /**
     * Only codes 0 to 3 show an icon, and onClick only ever sets those codes.
     */
    private void showSelectedIcon() {
        switch (schedule) {
            case 0:
                allIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                morningIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                noonIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                nightIcon.setVisibility(View.VISIBLE);
                break;
        }
    }
}
