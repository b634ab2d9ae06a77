/*
 * Lists member recharge cards from the "data" argument in a RecyclerView, and passes the "card_id"
 * argument to the list adapter along with the cards. Tapping a row reports that card to the
 * listener and closes the dialog; cancel closes it without reporting.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torroren.business.R;
import com.torroren.business.bean.VipMemberCardList;

import vipmember.adapter.MemberRechargeCardListAdapter;

import java.util.ArrayList;

/**
 * 会员充值卡选取对话框
 */
public class SelectRechargeCardDialog extends DialogFragment implements View.OnClickListener {

    public ArrayList<VipMemberCardList> cards;
    public OnCardSelectedListener listener;

    public void setOnCardSelectedListener(OnCardSelectedListener listener) {

        this.listener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Stays at this initial value when there are no arguments.
        String itemId = "";
        Bundle bundle = getArguments();

        if (bundle != null) {

            cards = (ArrayList<VipMemberCardList>) bundle.getSerializable("data");
            itemId = bundle.getString("card_id");

            if (cards == null)
                dismiss();
        }
        else {

            dismiss();
        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_select_recharge_card, null);

        view.findViewById(R.id.dialog_select_recharge_card_cancel).setOnClickListener(this);

        RecyclerView listView = (RecyclerView) view.findViewById(R.id.dialog_select_recharge_card_list);

        // The adapter gets both the card list and the id string from the arguments.
        MemberRechargeCardListAdapter adapter = new MemberRechargeCardListAdapter(cards, itemId);
        listView.setAdapter(adapter);

        // A LinearLayoutManager with no extra arguments lays out the rows in a vertical list.
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));

        // position indexes the adapter's items. The listener is optional, but a row tap always
        // dismisses.
        adapter.setItemClickListener((recyclerView, itemView, position) -> {

            if (listener != null)
                listener.onCardSelected(adapter.getItem(position));

            dismiss();
        });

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

            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Unlike the other dialogs, the window background is transparent, so only the layout's
            // own drawing shows.
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {

        // Only the cancel button is registered for clicks, so this is the only case that acts.
        switch (v.getId()) {

            case R.id.dialog_select_recharge_card_cancel:                 // 取消

                dismiss();
                break;
        }
    }

    public interface OnCardSelectedListener {

        void onCardSelected(VipMemberCardList data);
    }
}
