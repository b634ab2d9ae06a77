/*
 * Shows a bottom dialog with four membership card type buttons and a cancel button. Tapping a type
 * sends a fixed int code to the listener, and every click then closes the dialog.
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
 * 会员卡种类选取对话框
 */
public class SelectCardTypeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * May be unset after the dialog is recreated by the system; a card type tapped then is not passed on.
     */
    public OnCardTypeSelectedListener listener;

    public void setOnCardTypeSelectedListener(OnCardTypeSelectedListener listener) {

        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // The null check covers the whole switch. dismiss still runs afterwards, so cancel, or any
        // tap without a listener, just closes the dialog.
        if (listener != null)
        switch (v.getId()) {

            case R.id.card_type_charge:                 // 储值卡
                // Codes map as follows: stored-value 0, per-use 1, discount 2, term 3. Callers
                // must read the int using this same mapping.
                listener.onCardTypeSelected(0);
                break;
            case R.id.card_type_time:                   // 次卡
                listener.onCardTypeSelected(1);
                break;
            case R.id.card_type_discount:               // 折扣卡
                listener.onCardTypeSelected(2);
                break;
            case R.id.card_type_period:                 // 期限卡
                listener.onCardTypeSelected(3);
                break;
        }

        dismiss();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Android requires the title feature to be removed before the content view is created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_select_card, null);

        view.findViewById(R.id.card_type_charge).setOnClickListener(this);
        view.findViewById(R.id.card_type_time).setOnClickListener(this);
        view.findViewById(R.id.card_type_discount).setOnClickListener(this);
        view.findViewById(R.id.card_type_period).setOnClickListener(this);
        view.findViewById(R.id.dialog_select_card_cancel).setOnClickListener(this);

        Window dialogWindow = getDialog().getWindow();

        if (dialogWindow != null)
            dialogWindow.setWindowAnimations(R.style.dialog_bottom_anim);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();

        if (dialogWindow != null) {

            // Full width, height of the content, and pinned to the bottom, with a white
            // background.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawableResource(R.color.white);
        }
    }

    public interface OnCardTypeSelectedListener {

        void onCardTypeSelected(int type);
    }
}
