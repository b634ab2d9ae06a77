/*
 * Bottom sheet dialog that offers to choose a local video, record one, or cancel. Choosing a local
 * video needs read storage permission and opens VideoActivity. Recording needs camera and then
 * write storage permission and goes through IntentHelper.recordVideo. Each successful path
 * dismisses the dialog, and onStart lays the window across the bottom of the screen.
 */
package com.torroren.business.manager.project.ui;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torroren.business.R;
import com.torroren.business.me.shopinfo.ui.VideoActivity;

import app.call.CameraPermissionRequest;
import app.call.ReadStoragePermissionRequest;
import app.call.WriteStoragePermissionRequest;

import app.util.IntentHelper;

public class PickVideoDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Handles only the cancel option.
        getDialog().dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before content is attached, so it is done before
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_pick_video, null);

        // 从本地选
        dialogView.findViewById(R.id.dialog_pick_tv_local).setOnClickListener(new ReadStoragePermissionRequest(getActivity()) {
            @Override
            public void onGranted() {
                Intent intent = new Intent(PickVideoDialogFragment.this.getActivity(), VideoActivity.class);
                // The host activity, not this fragment, starts VideoActivity with request code 5,
                // so the result arrives in the activity's onActivityResult.
                PickVideoDialogFragment.this.getActivity().startActivityForResult(intent, 5);
                PickVideoDialogFragment.this.getDialog().dismiss();
            }
        });

        // 录一个
        dialogView.findViewById(R.id.dialog_pick_tv_record).setOnClickListener(new CameraPermissionRequest(getActivity()) {
            @Override
            public void onGranted() {
                // Write storage is requested only after camera permission is granted, so recording
                // starts only when both are held.
                new WriteStoragePermissionRequest(PickVideoDialogFragment.this.getActivity()) {
                    @Override
                    public void onGranted() {
                        IntentHelper.recordVideo(PickVideoDialogFragment.this.getActivity());
                        PickVideoDialogFragment.this.getDialog().dismiss();
                    }
                }.request();
            }
        });

        // 取消
        dialogView.findViewById(R.id.dialog_pick_tv_cancel).setOnClickListener(this);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }

        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start sets full width, content height, bottom gravity and a transparent window
        // background.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

}
