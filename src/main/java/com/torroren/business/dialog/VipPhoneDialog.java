/*
 * Shows a bottom-sheet dialog with actions for the phone number passed under the "phone" argument.
 * The call button hands the number and the host activity to PhoneCallClickListener. The add button
 * copies the number to the system clipboard as plain text and shows a toast, while cancel only
 * closes. Every click ends with dismiss, so the dialog closes after either action.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.call.PhoneCallClickListener;

import app.util.FormatUtils;
import app.util.ToastUtil;

public class VipPhoneDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set from the arguments in onCreateView; the click handlers read it when a button is pressed.
     */
    public String phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_vip_phone, null);
        view.findViewById(R.id.vip_phone_dialog_call).setOnClickListener(this);
        view.findViewById(R.id.vip_phone_dialog_add).setOnClickListener(this);
        view.findViewById(R.id.vip_phone_dialog_cancel).setOnClickListener(this);

        Window window = getDialog().getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialog_bottom_anim);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_phone_dialog_call:
                // Casts the host activity, so the dialog must be shown from a SimpleActivity; a
                // new listener is built on each click and given the clicked view.
                PhoneCallClickListener listener = new PhoneCallClickListener((SimpleActivity) getActivity(), phone);
                listener.onClick(v);
                break;
            case R.id.vip_phone_dialog_add:
                ClipboardManager clipboardManager = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // "phone" is the clip's label; the number itself is the clip's text.
                ClipData clip = ClipData.newPlainText("phone", phone);
                clipboardManager.setPrimaryClip(clip);
                ToastUtil.showText("手机号复制成功，去添加客户微信");
                break;
            default:
                break;
        }
        // Dismiss runs after the call listener has run or after the clip has been set, and also
        // for cancel.
        dismiss();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            phone = FormatUtils.nullToEmpty(args.getString("phone"));
        }
    }
}
