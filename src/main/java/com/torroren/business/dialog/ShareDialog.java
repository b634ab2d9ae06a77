/*
 * Shows a bottom-anchored sheet of four share targets plus a cancel button. It reports the tapped
 * target to a listener as an integer code, then closes. Every button goes through the same click
 * handler, and every tap, including cancel, ends with dismiss.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torroren.business.R;

public class ShareDialog extends DialogFragment implements View.OnClickListener {

    public OnPlatformSelectedListener listener;

    public void setListener(OnPlatformSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPlatformSelectedListener {

        /**
         * The id is the fixed code set in onClick: 0 for the qq button, 1 for qzone, 2 for wechat,
         * 3 for friend.
         */
        void onPlatformSelected(int id);
    }

    @Override
    public void onClick(View view) {
        // With no listener, any tap, on a target or on cancel, just closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        // Cancel matches no case, so it reaches dismiss without a callback.
        switch (view.getId()) {
            case R.id.share_dialog_qq:
                listener.onPlatformSelected(0);
                break;
            case R.id.share_dialog_qzone:
                listener.onPlatformSelected(1);
                break;
            case R.id.share_dialog_wechat:
                listener.onPlatformSelected(2);
                break;
            case R.id.share_dialog_friend:
                listener.onPlatformSelected(3);
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_share, null);
        view.findViewById(R.id.share_dialog_qq).setOnClickListener(this);
        view.findViewById(R.id.share_dialog_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_dialog_wechat).setOnClickListener(this);
        view.findViewById(R.id.share_dialog_friend).setOnClickListener(this);
        view.findViewById(R.id.share_dialog_cancel).setOnClickListener(this);

        // The window can be null, so the bottom slide animation is set only when it exists.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, bottom gravity and a white background make the dialog a sheet along the
        // screen's lower edge.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }
}
