/*
 * Shows a small top-anchored card for one withdrawal application, with its account name, contact
 * phone and amount taken from the serializable data argument. Tapping cancel or submit reports 0
 * or 1 to an optional OnOptionSelectedListener and then closes the dialog.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.WithdrawApply;

import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.NumberFormatUtil;

/**
 * 分销提现申请通知Dialog
 */
public class DistributionWithdrawNoteDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Optional; without it, the buttons only close the dialog.
     */
    private OnOptionSelectedListener listener;

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The white rounded card is drawn in code, with 12dp corners converted to pixels, and is
        // applied to the host view.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(DensityUtil.dp2px(12.0F));

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_distribution_withdraw_note, container, false);
        v.findViewById(R.id.distribution_withdraw_note_host).setBackgroundDrawable(bg);
        TextView customer = (TextView) v.findViewById(R.id.distribution_withdraw_note_customer);
        TextView amount = (TextView) v.findViewById(R.id.distribution_withdraw_note_amount);
        v.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        v.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);

        Bundle bundle = getArguments();
        // Without arguments or data the dialog is dismissed at once, but the inflated view is
        // still returned.
        if (bundle != null) {
            WithdrawApply data = (WithdrawApply) bundle.getSerializable("data");
            if (data == null) {
                dismiss();
            } else {
                String name = FormatUtils.nullToEmpty(data.accountName);
                // Null becomes empty first; names longer than 8 characters are cut to the first 8
                // plus an ellipsis, so a 10-character name shows 8 characters followed by "...".
                if (name.length() > 8) {
                    name = name.substring(0, 8) + "...";
                }
                customer.setText(name + "  " + FormatUtils.nullToEmpty(data.contactPhone));
                // The amount shows the yuan sign followed by cashAmt as formatted by
                // NumberFormatUtil.
                amount.setText("￥" + NumberFormatUtil.formatMoney(data.cashAmt));
            }
        } else {
            dismiss();
        }
        setCancelable(true);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            // The transparent window background lets the card's rounded corners show, and the
            // window wraps the card at the top.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // which is 0 for cancel and 1 for submit.
            case R.id.dialog_opt_cancel: {
                if (listener != null) {
                    // 关闭
                    listener.onOptionSelected(0);
                }
            }
            break;
            case R.id.dialog_opt_submit: {
                if (listener != null) {
                    listener.onOptionSelected(1);
                }
            }
            break;
            default:
                break;
        }
        // Runs after every click, so the dialog closes whether or not a listener was told.
        getDialog().dismiss();
    }

    public interface OnOptionSelectedListener {

        void onOptionSelected(int which);

    }

}
