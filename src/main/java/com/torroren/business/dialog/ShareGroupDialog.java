package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torroren.business.R;

/**
 * Bottom sheet with the two WeChat share targets under the "title" argument. It reports the
 * chosen target as the WeChat scene, 0 for a chat and 1 for Moments, and closes on any tap.
 */
public class ShareGroupDialog extends DialogFragment implements View.OnClickListener {

    public OnShareListener listener;

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    public interface OnShareListener {
        void onShare(int type);
    }

    @Override
    public void onClick(View view) {
        // Cancel matches no case, so it only dismisses.
        switch (view.getId()) {
            case R.id.share_dialog_wechat:
                if (listener != null) {
                    listener.onShare(0);
                }
                break;
            case R.id.share_dialog_friend:
                if (listener != null) {
                    listener.onShare(1);
                }
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_share_group, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ((TextView) view.findViewById(R.id.pop_window_title)).setText(bundle.getString("title"));
        }
        view.findViewById(R.id.share_dialog_wechat).setOnClickListener(this);
        view.findViewById(R.id.share_dialog_friend).setOnClickListener(this);
        view.findViewById(R.id.share_dialog_cancel).setOnClickListener(this);

        Window window = getDialog().getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }
}
