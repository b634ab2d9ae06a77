/*
 * Shows a bottom sheet with a wheel of two fixed card display modes, public sale and private sale,
 * and reports the one the user confirms. readArguments runs first so that the "index" argument
 * decides where the wheel starts. After that, selectedIndex changes only when a scroll ends.
 * onClick reads that index and looks up its title through the adapter before it calls the
 * listener. Every click on the two bound buttons closes the dialog.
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

/**
 * 活动卡种公开/非公开
 */
public class ActivityCardShowTypeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * UI
     */
    public CardShowTypeAdapter adapter;
    /**
     * params
     */
    public int selectedIndex; // 滚轮当前选中的位置
    /**
     * listener
     */
    public interface OnShowTypeChosenListener {
        /**
         * index is the wheel position, numbered in the order the list is built in onCreateView,
         * and title is that entry's title text.
         */
        void onTypeChosen(int index, String title);
    }
    /**
     * This may stay null; the confirm branch checks for that, so the dialog still closes without a
     * callback.
     */
    public OnShowTypeChosenListener listener;
    public void setListener(OnShowTypeChosenListener listener) {
        this.listener = listener;
    }
    /**
     * life cycle
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // read from arguments
        readArguments();
        // no title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // init view
        View view = View.inflate(getActivity(), R.layout.dialog_card_show_type, null);
        // bind listener
        view.findViewById(R.id.dialog_card_show_type_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_card_show_type_confirm).setOnClickListener(this);
        // init wheel data
        WheelView wheelView = (WheelView) view.findViewById(R.id.dialog_card_show_type_wheel);
        // The order of these entries sets the reported indexes: 0 is the public entry and 1 the
        // non-public one. The "index" argument must use the same numbering.
        List<CardShowType> showTypes = new ArrayList<>();
        showTypes.add(new CardShowType("公开展示销售", "公开展示销售，客人端可以看到该活动卡"));
        showTypes.add(new CardShowType("非公开-私下销售", "不公开展示销售，商家可私下分享给对应的客人"));
        // Kept in a field because onClick looks up the confirmed entry's title through it.
        adapter = new CardShowTypeAdapter(getActivity(), showTypes);
        wheelView.setViewAdapter(adapter);
        // 滚动结束后记录当前选中的位置
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Recording only at the end of a scroll means confirm reports the item the wheel
                // settled on, not one passed over mid-scroll.
                selectedIndex = wheel.getCurrentItem();
            }
        });
        // Runs after the adapter is set so the restored index maps onto the two entries. Without
        // an "index" argument, selectedIndex is 0 and the wheel starts on the public entry.
        wheelView.setCurrentItem(selectedIndex);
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
            // Full width, content height and pinned to the bottom with a white background, so the
            // window appears as a bottom sheet to match the bottom animation set in onCreateView.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }
    /**
     * click
     */
    @Override
    public void onClick(View v) {
        // Cancel falls through to default, so it only closes the dialog without a callback.
        switch (v.getId()) {
            case R.id.dialog_card_show_type_confirm:
                if (listener != null) {
                    listener.onTypeChosen(selectedIndex, adapter.getItemText(selectedIndex).toString());
                }
                break;
            default:
                break;
        }
        dismiss();
    }
    /**
     * private
     */
    // read from arguments
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, which selects the first entry.
            selectedIndex = bundle.getInt("index");
        }
    }
    /**
     * inner class
     */
    public class CardShowTypeAdapter extends AbstractWheelAdapter implements WheelAdapter {
        public List<CardShowType> items;

        public CardShowTypeAdapter(Context context, List<CardShowType> items) {
            // The base class inflates item_card_show_type for each row, and getItemView then fills
            // in the texts.
            super(context, R.layout.item_card_show_type, 0);
            this.items = items;
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            // super supplies the inflated or reused row view. Its title and description are then
            // overwritten from the entry at this index.
            View view = super.getItemView(index, cachedView, parent);
            CustomTextView tvTitle = (CustomTextView) view.findViewById(R.id.item_card_show_type_title);
            CustomTextView tvDesc = (CustomTextView) view.findViewById(R.id.item_card_show_type_desc);
            tvTitle.setFormattedText(items.get(index).title);
            tvDesc.setFormattedText(items.get(index).desc);
            return view;
        }

        @Override
        public int getItemsCount() {
            // This count bounds the wheel, which has two positions here.
            return items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            // Only the title is returned, and it becomes the title argument of onTypeChosen.
            return items.get(index).title;
        }
    }
}
