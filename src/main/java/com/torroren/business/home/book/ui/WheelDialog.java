/*
 * Shows a bottom dialog with up to three linked wheels that pick a path through a tree of
 * WheelItem objects passed as a serializable argument. Each level holds the children of the item
 * chosen one level up. onCreateView reads the title and the tree, fills one wheel per level found
 * on the first branch, and adds change listeners that rebuild the deeper wheels' adapters when a
 * higher wheel moves. Confirm reports the three current indexes to the OnConfirmListener, and
 * either button dismisses the dialog.
 */
package com.torroren.business.home.book.ui;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.wheel.AbstractWheelAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.WheelItem;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelDialog extends DialogFragment implements View.OnClickListener {

    public String title;
    public static final String ARG_LIST = "list";

    /**
     * Root level of the tree, read from the ARG_LIST argument; when the arguments are missing it
     * stays null and no wheel gets an adapter.
     */
    public ArrayList<WheelItem> items;
    public WheelView wheelFirst, wheelSecond, wheelThird;
    /**
     * Replaced by a new adapter each time a higher wheel changes.
     */
    public WheelAdapter secondAdapter, thirdAdapter;

    public OnConfirmListener listener;

    /**
     * Receives the current indexes of the first, second and third wheels; a wheel that was never
     * filled still reports its current item.
     */
    public interface OnConfirmListener {
        void onConfirm(int i, int j, int k);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the views are built, because the title and the tree decide
        // what is shown.
        readArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_wheel, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.pop_window_title)).setText(title);

        wheelFirst = (WheelView) view.findViewById(R.id.wv_first);
        wheelSecond = (WheelView) view.findViewById(R.id.wv_second);
        wheelThird = (WheelView) view.findViewById(R.id.wv_third);

        // The number of wheels is decided from the first branch only: a second wheel if the first
        // root item has children, and a third if that child's first item has children too.
        if (items != null && !items.isEmpty()) {
            wheelFirst.setVisibility(View.VISIBLE);
            WheelAdapter firstAdapter = new WheelAdapter(getActivity(), items);
            wheelFirst.setViewAdapter(firstAdapter);
            // Start positions come from the position field of the first item at each level, and
            // deeper lists come from the item at that start position. Example: if
            // items.get(0).position is 2, the first wheel starts on index 2 and the second shows
            // the children of items.get(2).
            wheelFirst.setCurrentItem(items.get(0).position);

            if (items.get(0).items != null && !items.get(0).items.isEmpty()) {
                wheelSecond.setVisibility(View.VISIBLE);
                secondAdapter = new WheelAdapter(getActivity(), items.get(items.get(0).position).items);
                wheelSecond.setViewAdapter(secondAdapter);
                wheelSecond.setCurrentItem(items.get(0).items.get(0).position);

                // When the first wheel moves, the second is refilled from the new parent's
                // children and pulled back to its last row if its index no longer fits; for
                // example, index 4 with a new list of 3 moves to 2.
                wheelFirst.addChangingListener((o, i, i1) -> {
                    List<WheelItem> subItems = items.get(wheelFirst.getCurrentItem()).items;
                    secondAdapter = new WheelAdapter(getActivity(), subItems);
                    wheelSecond.setViewAdapter(secondAdapter);
                    int cur = secondAdapter.getItemsCount();
                    if (wheelSecond.getCurrentItem() >= cur)
                        wheelSecond.setCurrentItem(cur - 1, false);

                    // For a two-level tree the listener ends here; otherwise the third wheel is
                    // rebuilt from the current first and second choices and clamped the same way.
                    if (items.get(0).items.get(0).items == null || items.get(0).items.get(0).items.isEmpty())
                        return;

                    List<WheelItem> thirdItems = items.get(wheelFirst.getCurrentItem()).items.get(wheelSecond.getCurrentItem()).items;
                    thirdAdapter = new WheelAdapter(getActivity(), thirdItems);
                    wheelThird.setViewAdapter(thirdAdapter);
                    if (wheelThird.getCurrentItem() >= thirdAdapter.getItemsCount())
                        wheelThird.setCurrentItem(thirdAdapter.getItemsCount() - 1, false);
                });

                if (items.get(0).items.get(0).items != null && !items.get(0).items.get(0).items.isEmpty()) {
                    wheelThird.setVisibility(View.VISIBLE);
                    thirdAdapter = new WheelAdapter(getActivity(), items.get(items.get(0).position).items.get(items.get(0).items.get(0).position).items);
                    wheelThird.setViewAdapter(thirdAdapter);
                    wheelThird.setCurrentItem(items.get(0).items.get(0).items.get(0).position);

                    // Moving the second wheel refills only the third, using the current items of
                    // both higher wheels.
                    wheelSecond.addChangingListener((o, i, i1) -> {
                        List<WheelItem> subItems = items.get(wheelFirst.getCurrentItem()).items.get(wheelSecond.getCurrentItem()).items;
                        thirdAdapter = new WheelAdapter(getActivity(), subItems);
                        wheelThird.setViewAdapter(thirdAdapter);
                        int cur = thirdAdapter.getItemsCount();
                        if (wheelThird.getCurrentItem() >= cur)
                            wheelThird.setCurrentItem(cur - 1, false);
                    });
                }
            }
        }

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is applied once the dialog is starting: full width, as tall as its content,
        // pinned to the bottom on a white background.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        title = bundle.getString("title");
        // The argument must be an ArrayList; the element type is not checked by this cast.
        items = (ArrayList<WheelItem>) bundle.getSerializable(ARG_LIST);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_window_confirm:
                // Confirm without a listener or a tree only dismisses.
                if (listener == null || items == null)
                    break;

                int i = wheelFirst == null ? 0 : wheelFirst.getCurrentItem();
                int j = wheelSecond == null ? 0 : wheelSecond.getCurrentItem();
                int k = wheelThird == null ? 0 : wheelThird.getCurrentItem();
                listener.onConfirm(i, j, k);
                break;
        }
        // Reached for both buttons, so cancel and confirm both close the dialog.
        dismiss();
    }

    public class WheelAdapter extends AbstractWheelAdapter {

        /**
         * May be null, in which case getItemsCount reports 0 and the wheel shows no rows.
         */
        public final List<WheelItem> items;

        public WheelAdapter(Context context, List<WheelItem> items) {
            super(context, R.layout.wheel_number, R.id.tv_number);
            this.items = items;
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index).itemName;
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }
    }
}
