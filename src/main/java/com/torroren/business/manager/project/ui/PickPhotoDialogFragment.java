/*
 * Bottom sheet dialog that offers to pick a photo from the gallery, take one with the camera, or
 * cancel. Each option is guarded by chained permission requests: the gallery needs read and then
 * write storage, and the camera needs camera and then write storage. Only the inner grant launches
 * the intent through IntentHelper on the host activity and dismisses the dialog. onStart stretches
 * the window across the bottom of the screen with a transparent background.
 */
package com.torroren.business.manager.project.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torroren.business.R;

import app.call.CameraPermissionRequest;
import app.call.ReadStoragePermissionRequest;
import app.call.WriteStoragePermissionRequest;

import java.io.File;

import app.util.IntentHelper;

public class PickPhotoDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Used only by the cancel option; the other two options dismiss the dialog themselves
        // after launching.
        getDialog().dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is attached, which is
        // why it is done here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_pick_photo, null);

        // 从相册选
        dialogView.findViewById(R.id.dialog_pick_tv_photo).setOnClickListener(new ReadStoragePermissionRequest(getActivity()) {
            @Override
            public void onGranted() {
                new WriteStoragePermissionRequest(PickPhotoDialogFragment.this.getActivity()) {
                    @Override
                    public void onGranted() {
                        IntentHelper.pickImage(PickPhotoDialogFragment.this.getActivity());
                        PickPhotoDialogFragment.this.getDialog().dismiss();
                    }
                }.request();
            }
        });

        // 照一张
        dialogView.findViewById(R.id.dialog_pick_tv_take).setOnClickListener(new CameraPermissionRequest(getActivity()) {
            @Override
            public void onGranted() {
                new WriteStoragePermissionRequest(PickPhotoDialogFragment.this.getActivity()) {
                    @Override
                    public void onGranted() {
                        // Creates a bizapp folder at the root of external storage if it is
                        // missing; mkdir makes only that one level.
                        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "bizapp");
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        IntentHelper.openCamera(PickPhotoDialogFragment.this.getActivity());
                        PickPhotoDialogFragment.this.getDialog().dismiss();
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
        if (getDialog().getWindow() != null) {
            // Full width, content height and pinned to the bottom; the transparent background lets
            // the layout's own shape show.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

}
