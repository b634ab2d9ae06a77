/*
 * Shows a bottom sheet with three buttons: ask-leave reports action 0 and set reports action 1 to
 * ClockListener, while cancel reports nothing. Every click closes the dialog. onAction is called
 * without a null check, so a listener must be set through setActionListener before ask-leave or
 * set is tapped.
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

public class ClockDialog extends DialogFragment implements View.OnClickListener {

    public ClockListener actionListener;

    /**
     * Maps the two action buttons to codes 0 and 1; cancel falls through, and every path ends in
     * dismiss.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clock_dialog_ask_leave:
                actionListener.onAction(0);
                break;
            case R.id.clock_dialog_set:
                actionListener.onAction(1);
                break;
            case R.id.clock_dialog_cancel:
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(getActivity(), R.layout.dialog_clock, null);
        // 初始化
        rootView.findViewById(R.id.clock_dialog_ask_leave).setOnClickListener(this);
        rootView.findViewById(R.id.clock_dialog_set).setOnClickListener(this);
        rootView.findViewById(R.id.clock_dialog_cancel).setOnClickListener(this);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return rootView;
    }

    /**
     * Docks the window to the bottom at full width with wrapped height over a transparent
     * background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public void setActionListener(ClockListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The action is 0 for ask-leave and 1 for set.
     */
    public interface ClockListener {

        void onAction(int action);
    }
}
