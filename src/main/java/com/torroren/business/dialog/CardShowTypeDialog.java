/*
 * Shows a bottom wheel picker over three fixed card display modes. The starting position comes
 * from the "index" argument, and the chosen index is tracked in selectedIndex each time the wheel
 * stops scrolling. Confirm reports that index and the matching title to ConfirmListener, and any
 * button click closes the dialog.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.wheel.AbstractWheelAdapter;
import app.wheel.OnWheelScrollListener;
import app.wheel.WheelAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardShowType;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CardShowTypeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Built in onCreateView; onClick uses it to look up the title of the chosen index.
     */
    public CardTypeAdapter typeAdapter;

    public ConfirmListener confirmListener;

    /**
     * Index into the fixed list of modes: it is seeded from arguments, updated when scrolling
     * finishes, and read on confirm.
     */
    public int selectedIndex;

    /**
     * Every click, cancel or confirm, ends in dismiss; only confirm calls the listener, and only
     * when one is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_card_show_type_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(selectedIndex, typeAdapter.getItemText(selectedIndex).toString());
                }
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(getActivity(), R.layout.dialog_card_show_type, null);
        // 初始化
        rootView.findViewById(R.id.dialog_card_show_type_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_card_show_type_confirm).setOnClickListener(this);
        WheelView wheelView = (WheelView) rootView.findViewById(R.id.dialog_card_show_type_wheel);
        // 数据
        List<CardShowType> data = new ArrayList<>();
        data.add(new CardShowType("公开展示销售", "客人端可以看到该会员卡"));
        data.add(new CardShowType("非公开-私下销售", "商家可私下分享给对应的客人"));
        data.add(new CardShowType("非公开-仅商家端展示", "仅商家端系统中显示，可线下为会员办理"));
        typeAdapter = new CardTypeAdapter(getActivity(), data);
        wheelView.setViewAdapter(typeAdapter);
        wheelView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            // The selection is taken only once the wheel stops, not on each step while it scrolls.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                setSelectedIndex(wheel.getCurrentItem());
            }
        });
        // Set after the adapter so the position exists. It is 0 when there is no bundle or no
        // "index" key, since Bundle.getInt defaults to 0.
        wheelView.setCurrentItem(selectedIndex);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Unlike the other bottom dialogs, this window uses a white background.
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedIndex = bundle.getInt("index");
        }
    }

    private void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {

        void onConfirm(int index, String name);
    }

    /**
     * Inner wheel adapter that inflates item_card_show_type through the base class and fills in
     * title and description for each position. getItemText returns only the title, which is the
     * name passed to onConfirm.
     */
    public class CardTypeAdapter extends AbstractWheelAdapter implements WheelAdapter {

        public List<CardShowType> items;

        public CardTypeAdapter(Context context, List<CardShowType> items) {
            super(context, R.layout.item_card_show_type, 0);
            this.items = items;
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            View view = super.getItemView(index, cachedView, parent);
            CustomTextView title = (CustomTextView) view.findViewById(R.id.item_card_show_type_title);
            CustomTextView desc = (CustomTextView) view.findViewById(R.id.item_card_show_type_desc);
            title.setFormattedText(items.get(index).title);
            desc.setFormattedText(items.get(index).desc);
            return view;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index).title;
        }
    }
}
