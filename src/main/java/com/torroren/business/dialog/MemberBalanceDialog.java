/*
 * Collects an optional numeric range for a member filter and passes both raw strings to a
 * BalanceConfirmListener after checking them. The filter is titled by type as card balance, total
 * spending or average monthly spending. onCreateView reads the arguments, fills both fields and
 * gives each its own TwoDecimalMaxWatcher capped at 1000000.0. onClick checks the input in a fixed
 * order; on the first failure it shows a toast and keeps the dialog open. onStart places the
 * content-sized window at the top over a transparent background.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.call.TwoDecimalMaxWatcher;
import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import com.torroren.business.R;

public class MemberBalanceDialog extends DialogFragment implements View.OnClickListener {

    public String from, to;  // 数值范围
    public EditText fromEdit, toEdit;
    /**
     * For the title, 1 means total spending, 2 means monthly average, and anything else means card
     * balance. The error toasts only distinguish zero from non-zero.
     */
    public int type;

    public static final String KEY_FROM = "from";
    public static final String KEY_TO = "to";

    private void loadArguments() {
        if (getArguments() != null) {
            from = getArguments().getString(KEY_FROM);
            to = getArguments().getString(KEY_TO);
            // Defaults to 0 when the key is absent.
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_opt_cancel:
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                // With no listener set, submit skips all checks and the dialog stays open.
                if (listener != null) {
                    String minStr = fromEdit.getText().toString();
                    String maxStr = toEdit.getText().toString();

                    // Only both fields empty is rejected. A single empty field passes through as
                    // "", giving an open-ended range.
                    if ("".equals(minStr) && "".equals(maxStr)) {
                        String tip = type != 0 ? "请输入消费金额的取值范围" : "请输入会员卡余额的取值范围";
                        ToastUtil.showText(tip);
                        return;
                    }

                    // A lone "." is rejected before the comparison below, which would parse it as
                    // a number.
                    if (".".equals(minStr) || ".".equals(maxStr)) {
                        String tip = type != 0 ? "消费金额输入有误" : "会员卡余额输入有误";
                        ToastUtil.showText(tip);
                        return;
                    }

                    // The comparison runs only when both ends are present. For example, from "50"
                    // and to "20.5" is rejected because 50 > 20.5, while equal values pass.
                    if (!"".equals(minStr) && !"".equals(maxStr) &&
                            FormatUtils.parseDoubleOrZero(minStr) > FormatUtils.parseDoubleOrZero(maxStr)) {
                        String tip = "最小值应不大于最大值";
                        ToastUtil.showText(tip);
                        return;
                    }

                    // The strings are passed exactly as typed, not as parsed numbers.
                    listener.onConfirm(minStr, maxStr);
                    getDialog().dismiss();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadArguments();

        GradientDrawable dialogBg = new GradientDrawable();
        dialogBg.setColor(Color.WHITE);
        dialogBg.setCornerRadius(DensityUtil.dpToPx(12.0F));

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_member_balance, container, false);
        view.findViewById(R.id.dialog_member_balance_host).setBackgroundDrawable(dialogBg);

        TextView title = (TextView) view.findViewById(R.id.dialog_member_balance_title);

        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);

        // Any type other than 1 or 2, including the default 0, shows the card balance title.
        title.setText(type == 1 ? "消费总金额" : (type == 2 ? "月平均消费金额" : "会员卡余额"));

        fromEdit = (EditText) view.findViewById(R.id.dialog_member_balance_from);
        fromEdit.setText(from);
        fromEdit.addTextChangedListener(new TwoDecimalMaxWatcher(1000000.0));

        toEdit = (EditText) view.findViewById(R.id.dialog_member_balance_to);
        toEdit.setText(to);
        toEdit.addTextChangedListener(new TwoDecimalMaxWatcher(1000000.0));

        setCancelable(true);
        // The keyboard opens on the lower bound field.
        ResourceUtils.showKeyboard(fromEdit);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public BalanceConfirmListener listener;

    public interface BalanceConfirmListener {
        void onConfirm(String from, String to);
    }

    public void setOnConfirmListener(BalanceConfirmListener listener) {
        this.listener = listener;
    }

}
