/*
 * Shows a bottom sheet that offers creating a membership-card group buy or a treatment-card group
 * buy. It reuses the dialog_clock layout and replaces its two option labels at runtime. Each
 * option reports a numeric type to the listener, and any bound button then closes the dialog.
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
import android.widget.TextView;

import com.torroren.business.R;

/**
 * 拼团：会员卡 或 疗程卡
 */
public class AddCardGroupDialog extends DialogFragment implements View.OnClickListener {
    /**
     * listener
     */
    public interface OnGroupOptionListener {
        /**
         * type is 0 for a membership-card group buy and 1 for a treatment-card group buy, matching
         * the two option views.
         */
        void onOptionSelected(int  type); // args: 0-新增会员卡拼团 1-新增疗程卡拼团
    }
    /**
     * onClick calls this without a null check, so setListener must be called before an option can
     * be tapped.
     */
    public OnGroupOptionListener listener;
    public void setListener(OnGroupOptionListener listener) {
        this.listener = listener;
    }
    /**
     * life cycle
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The ids come from the shared layout; the ask_leave view now carries the
            // membership-card option and reports 0.
            case R.id.clock_dialog_ask_leave:
                // 新增会员卡拼团
                listener.onOptionSelected(0);
                break;
            case R.id.clock_dialog_set:
                // 新增疗程卡拼团
                listener.onOptionSelected(1);
                break;
            default:
                break;
        }
        // Cancel reaches only the default branch and this dismiss, so it closes without a
        // callback.
        dismiss();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // no title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // init view
        View view = View.inflate(getActivity(), R.layout.dialog_clock, null);
        // bind listener
        TextView clock = (TextView) view.findViewById(R.id.clock_dialog_ask_leave);
        // The layout is shared, so each option's label is replaced here to describe its group-buy
        // type.
        clock.setText("创建会员卡拼团");
        clock.setOnClickListener(this);
        TextView notClock = (TextView) view.findViewById(R.id.clock_dialog_set);
        notClock.setText("创建疗程卡拼团");
        notClock.setOnClickListener(this);
        view.findViewById(R.id.clock_dialog_cancel).setOnClickListener(this);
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
            // A transparent window background leaves only what the inflated layout draws visible.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
