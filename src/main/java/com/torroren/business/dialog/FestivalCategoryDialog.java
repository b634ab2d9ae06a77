/*
 * Shows a dialog at the bottom of the screen with a title, four category buttons and a cancel
 * button, and reports the tapped category to a listener as a number from 0 to 3 before closing.
 * The title comes from the "title" argument read in onCreateView. The listener is called from
 * onClick without a null check, so it must be set through setOnCategorySelectedListener before a
 * category is tapped.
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

public class FestivalCategoryDialog extends DialogFragment implements View.OnClickListener {

    public String title;

    public OnCategorySelectedListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs first so title is filled before it is shown.
        loadArguments();
        // Requested before the dialog's content view is set, which happens after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_festival_category, null);
        ((TextView) view.findViewById(R.id.dialog_festival_category_title)).setText(title);
        view.findViewById(R.id.dialog_festival_category_market).setOnClickListener(this);
        view.findViewById(R.id.dialog_festival_category_project).setOnClickListener(this);
        view.findViewById(R.id.dialog_festival_category_card).setOnClickListener(this);
        view.findViewById(R.id.dialog_festival_category_shop).setOnClickListener(this);
        view.findViewById(R.id.dialog_festival_category_cancel).setOnClickListener(this);
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        if (window != null) {
            // Done in onStart, once the window exists at its default size, so full width and
            // content height replace that size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    @Override
    public void onClick(View v) {
        // Market maps to 0, project to 1, card to 2 and shop to 3; cancel has no case.
        switch (v.getId()) {
            case R.id.dialog_festival_category_market:
                listener.onCategorySelected(0);
                break;
            case R.id.dialog_festival_category_project:
                listener.onCategorySelected(1);
                break;
            case R.id.dialog_festival_category_card:
                listener.onCategorySelected(2);
                break;
            case R.id.dialog_festival_category_shop:
                listener.onCategorySelected(3);
                break;
        }
        // Runs after every click, so cancel only closes the dialog and each category closes it
        // after the listener returns.
        dismiss();
    }


    /**
     * 读取传入参数
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
        }
    }


    /**
     * Receives the category number 0 to 3 from onClick.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(int category);
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

}
