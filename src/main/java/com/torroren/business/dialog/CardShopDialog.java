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
import com.torroren.business.bean.CardShop;

import vipmember.adapter.CardShopAdapter;

import java.util.ArrayList;

/**
 * Bottom sheet listing the shops where a card's gifts can be used, from the CardShop list under
 * "data". Display only: the close button dismisses it.
 */
public class CardShopDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ArrayList<CardShop> shops = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            shops = (ArrayList<CardShop>) bundle.getSerializable("data");
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_card_shop, null);
        view.findViewById(R.id.dialog_card_shop_cancel).setOnClickListener(v -> dismiss());

        RecyclerView listView = (RecyclerView) view.findViewById(R.id.dialog_card_shop_list);
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        listView.setAdapter(new CardShopAdapter(shops));

        Window window = getDialog().getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialog_bottom_anim);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }
}
