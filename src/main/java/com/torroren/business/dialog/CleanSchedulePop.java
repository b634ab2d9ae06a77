/*
 * Shows a titleless dialog where the user picks one of four schedule rows (all, morning, noon,
 * night) and, on submit, broadcasts the choice. Each row tap hides all four check icons, stores
 * the row's index in selectedIndex and then shows the matching icon. Submit posts a Message2 with
 * code 117 and the index as subtype on the default EventBus, then dismisses; cancel dismisses
 * without posting. The icon fields are set in initViews from onCreateView, so they exist before
 * any click can reach onClick.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.Message2;

import com.torroren.business.R;

import de.greenrobot.event.EventBus;

public class CleanSchedulePop extends DialogFragment implements View.OnClickListener {

    /**
     * Index of the chosen row: 0 all, 1 morning, 2 noon, 3 night. It starts at 0, so submitting
     * without tapping a row sends 0.
     */
    private int selectedIndex = 0;
    private ImageView allIcon, morningIcon, noonIcon, nightIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog's title bar so only the inflated layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_clean_schedule, container);
        initViews(view);
        return view;
    }

    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.clean_schedule_cancel)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.clean_schedule_submit)).setOnClickListener(this);
        ((RelativeLayout) view.findViewById(R.id.clean_schedule_rl_all)).setOnClickListener(this);
        ((RelativeLayout) view.findViewById(R.id.clean_schedule_rl_morning)).setOnClickListener(this);
        ((RelativeLayout) view.findViewById(R.id.clean_schedule_rl_noon)).setOnClickListener(this);
        ((RelativeLayout) view.findViewById(R.id.clean_schedule_rl_night)).setOnClickListener(this);

        allIcon = (ImageView) view.findViewById(R.id.clean_schedule_iv_all);
        morningIcon = (ImageView) view.findViewById(R.id.clean_schedule_iv_morning);
        noonIcon = (ImageView) view.findViewById(R.id.clean_schedule_iv_noon);
        nightIcon = (ImageView) view.findViewById(R.id.clean_schedule_iv_night);
    }

    /**
     * Clearing all four first means that after showSelectedIcon only the icon for the current
     * index is visible.
     */
    private void hideAllIcons () {
        allIcon.setVisibility(View.GONE);
        morningIcon.setVisibility(View.GONE);
        noonIcon.setVisibility(View.GONE);
        nightIcon.setVisibility(View.GONE);
    }

    private void showSelectedIcon () {
        // Any index outside 0–3 would show no icon; onClick only ever assigns 0 to 3.
        switch (selectedIndex) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_schedule_cancel:
                dismiss();
                break;
            case R.id.clean_schedule_submit:
                // Code 117 tells EventBus subscribers of Message2 which event this is, and the
                // subtype carries the chosen row index.
                Message2 msg = new Message2(117);
                msg.setSubtype(selectedIndex);
                EventBus.getDefault().post(msg);
                dismiss();
                break;
            case R.id.clean_schedule_rl_all:
                // Every row case follows the same order of hide, assign, show; showing before
                // hiding would leave no icon visible.
                hideAllIcons();
                selectedIndex = 0;
                showSelectedIcon();
                break;
            case R.id.clean_schedule_rl_morning:
                hideAllIcons();
                selectedIndex = 1;
                showSelectedIcon();
                break;
            case R.id.clean_schedule_rl_noon:
                hideAllIcons();
                selectedIndex = 2;
                showSelectedIcon();
                break;
            case R.id.clean_schedule_rl_night:
                hideAllIcons();
                selectedIndex = 3;
                showSelectedIcon();
                break;
        }
    }
}
