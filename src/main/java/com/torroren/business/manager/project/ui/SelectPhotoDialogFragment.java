/*
 * A bottom-anchored dialog that offers three choices: pick a photo from the gallery, take one with
 * the camera, or cancel. The gallery and camera buttons each go through a chain of permission
 * requests. The gallery asks for read storage and then write storage, and the camera asks for
 * camera and then write storage. When both are granted, the button launches the matching
 * IntentHelper action, sets pickSource to 1 and dismisses. Every way of closing ends in onDismiss,
 * which hands the current pickSource to the registered ResultListener.
 */
package com.torroren.business.manager.project.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.torroren.business.R;

import app.call.CameraPermissionRequest;
import app.call.ReadStoragePermissionRequest;
import app.call.WriteStoragePermissionRequest;

import java.io.File;

import app.util.IntentHelper;

public class SelectPhotoDialogFragment extends DialogFragment implements
        View.OnClickListener {

    /**
     * Starts at 0 and becomes 1 once the gallery or camera intent has been launched. It is never
     * reset, so onDismiss reports whatever value it holds at that moment.
     */
    public int pickSource = 0;
    public ResultListener listener;

    @Override
    public void onClick(View v) {
        // Only the cancel button is wired to this, so cancelling leaves pickSource untouched. On a
        // fresh dialog the listener then receives 0.
        getDialog().dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        View view = View.inflate(getActivity(), R.layout.dialog_pick_photo, null);

        //选择照片
        view.findViewById(R.id.dialog_pick_tv_photo).setOnClickListener(new ReadStoragePermissionRequest(getActivity()){
            @Override
            public void onGranted() {
                // The write-storage request is made only inside the read grant, so both
                // permissions are held before the picker starts.
                new WriteStoragePermissionRequest(getActivity()){
                    @Override
                    public void onGranted() {
                        IntentHelper.pickImage(getActivity());
                        // Set before dismiss so that onDismiss, triggered by the next line,
                        // already reports 1.
                        pickSource = 1;
                        getDialog().dismiss();
                    }
                }.request();
            }
        });
        //打开相机拍照
        view.findViewById(R.id.dialog_pick_tv_take).setOnClickListener(new CameraPermissionRequest(getActivity()){
            @Override
            public void onGranted() {
                // Nested the same way as the gallery path, so the folder creation and camera
                // launch below need both camera and write permission.
                new WriteStoragePermissionRequest(getActivity()){
                    @Override
                    public void onGranted() {
                        // Before the camera opens, a "torroren" folder is made at the external
                        // storage root. mkdir creates only this one level, and its result is not
                        // checked.
                        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "torroren");
                        if(!file.exists())
                            file.mkdir();

                        IntentHelper.openCamera(getActivity());
                        pickSource = 1;
                        getDialog().dismiss();
                    }
                }.request();
            }

        });
        //取消选择
        view.findViewById(R.id.dialog_pick_tv_cancel).setOnClickListener(this);

        // getWindow may return null, so the exit and enter animation is applied only when a window
        // exists.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null)
            dialogWindow.setWindowAnimations(R.style.dialog_bottom_anim); // 添加动画

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no listener set, the result is simply dropped.
        if(listener!=null)
            listener.onResult(pickSource);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog is stretched to full width, pinned to the screen bottom and given a
        // transparent background. This runs in onStart, when the dialog's window is in place.
        if (getDialog().getWindow() != null) {
            /**此处处理对话框宽高**/
            getDialog().getWindow().setLayout(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Must be called before the dialog is dismissed, or the result is lost.
     */
    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        /**
         * Receives 1 after a gallery or camera launch; otherwise it receives the value pickSource
         * already held, which is 0 for a new dialog.
         */
        void onResult(int pickSource);
    }
}
