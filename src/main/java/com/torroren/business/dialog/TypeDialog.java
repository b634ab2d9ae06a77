/*
 * Shows a bottom-sheet dialog with one wheel listing the strings from the LIST_ARG array and
 * reports the chosen position. loadArguments finds the first item equal to the SELECT_ITEM_ARG
 * string and uses it as the starting wheel position; with no match the position stays 0. The inner
 * adapter reads the dialog's items directly. Confirm sends the wheel's current index, not its
 * text, to the listener, and any button click dismisses the dialog.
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
import android.view.WindowManager;
import android.widget.TextView;

import app.wheel.AbstractWheelAdapter;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import app.util.FormatUtils;

public class TypeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle keys: SELECT_ITEM_ARG holds the text to preselect and LIST_ARG a String[] stored as
     * Serializable; the title uses the literal key "title".
     */
    public static final String SELECT_ITEM_ARG = "select_item";
    public static final String LIST_ARG = "list";

    public interface OnSelectListener {
        void onSelect(int index);
    }

    /**
     * Starts at 0 and is changed only by loadArguments; it is the starting wheel position, not the
     * live selection.
     */
    public int selectedIndex = 0;
    public WheelView wheel;
    public String title;
    public String[] items;
    public OnSelectListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_list_date, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        TextView titleV = (TextView) view.findViewById(R.id.pop_window_title);
        titleV.setText(title);

        wheel = (WheelView) view.findViewById(R.id.wv_list);
        // The adapter reads items as loadArguments left them; a null array gives a count of 0 and
        // an empty wheel.
        wheel.setViewAdapter(new NumberWheelAdapter(getActivity()));
        wheel.setCurrentItem(selectedIndex);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            title = FormatUtils.nullToEmpty(args.getString("title"));
            String selectedValue = FormatUtils.nullToEmpty(args.getString(SELECT_ITEM_ARG));
            items = (String[]) args.getSerializable(LIST_ARG);
            if (items != null) {
                // First match wins: for items [A, B, A] and selected "A", selectedIndex is 0; for
                // "C" it stays 0.
                for (int i = 0; i < items.length; i++) {
                    if (selectedValue.equals(items[i])) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_window_confirm:
                if (listener != null && items != null) {
                    // Reads the wheel itself rather than selectedIndex, so scrolls made after
                    // opening are reported; e.g. opened at 1 and scrolled to 2, it sends 2.
                    listener.onSelect(wheel.getCurrentItem());
                }
                break;
            default:
                break;
        }
        // Runs for every clicked view, so cancel and confirm both close the dialog.
        dismiss();
    }

    public void setListener(OnSelectListener l) {
        this.listener = l;
    }

    /**
     * Non-static, so it reads the dialog's items. getItemText expects an index from 0 to
     * getItemsCount() - 1.
     */
    public class NumberWheelAdapter extends AbstractWheelAdapter {
        public NumberWheelAdapter(Context context) {
            super(context, R.layout.wheel_number, R.id.tv_number);
        }
        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.length;
        }
        @Override
        public CharSequence getItemText(int index) {
            return items[index];
        }
    }

}
