/*
 * Shows a bottom sheet for picking which kind of red packet to add. Each of the three option views
 * maps to a fixed numeric type that is passed to the listener. Every bound click, including
 * cancel, then closes the dialog.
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

/**
 * 添加红包：选择红包类型
 */
public class AddRedPackageDialog extends DialogFragment implements View.OnClickListener {
    /**
     * listener
     */
    public interface OnRedPackageTypeListener {
        /**
         * type is 0 for pay, 1 for full and 2 for group, matching the three option view ids
         * handled in onClick.
         */
        void onTypeSelected(int  type); // args: 0-pay 1-full 2-group
    }
    /**
     * onClick calls this without a null check, so it must be set before the dialog is shown.
     */
    public OnRedPackageTypeListener listener;
    public void setListener(OnRedPackageTypeListener listener) {
        this.listener = listener;
    }
    /**
     * life cycle
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_red_package_dialog_pay:
                // The pay option reports type 0.
                listener.onTypeSelected(0);
                break;
            case R.id.add_red_package_dialog_full:
                // The full option reports type 1.
                listener.onTypeSelected(1);
                break;
            case R.id.add_red_package_dialog_group:
                // The group option reports type 2.
                listener.onTypeSelected(2);
                break;
            default:
                break;
        }
        // Cancel reaches only the default branch, so it closes the dialog without reporting a
        // type.
        dismiss();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // no title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // init view
        View view = View.inflate(getActivity(), R.layout.dialog_add_red_package, null);
        // bind listener
        view.findViewById(R.id.add_red_package_dialog_pay).setOnClickListener(this);
        view.findViewById(R.id.add_red_package_dialog_full).setOnClickListener(this);
        view.findViewById(R.id.add_red_package_dialog_group).setOnClickListener(this);
        // Cancel is bound to the same handler, where only the shared dismiss applies to it.
        view.findViewById(R.id.add_red_package_dialog_cancel).setOnClickListener(this);
        // window style
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // 设置宽高
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // A transparent background leaves only the inflated layout visible at the bottom of
            // the screen.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
