/*
 * Shows a bottom-anchored dialog that lists the Prefer items passed in its arguments, and on
 * confirm hands that list to a registered listener before dismissing. onCreateView reads the
 * "preferList" argument and gives the list to a PreferDialogAdapter. The confirm button passes the
 * same list reference to the listener. onStart then sizes the window to full width and content
 * height at the bottom of the screen. setListener has to be called before confirm is tapped, or
 * confirm only dismisses.
 */
package com.torroren.business.home.order.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.Prefer;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DividerDecoration;

import app.order.adapter.PreferDialogAdapter;

public class OrderCashPreferDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the same list object the dialog displayed, at the moment confirm is tapped.
     */
    public interface OnPreferConfirmListener {
        void onConfirm(List<Prefer> preferList);
    }

    public ArrayList<Prefer> preferList;
    public OnPreferConfirmListener listener;

    /**
     * Without arguments, preferList keeps whatever was assigned through the public field, which
     * may be null, and the adapter is then built from it.
     */
    private void loadPreferList() {
        Bundle args = getArguments();
        if (null != args) {
            preferList = (ArrayList<Prefer>) args.getSerializable("preferList");
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog, but only confirm notifies the listener, and it does so
        // before dismissing.
        switch (v.getId()) {
            case R.id.pop_window_cancel:
                getDialog().dismiss();
                break;
            case R.id.pop_window_confirm:
                if (null != listener) {
                    listener.onConfirm(preferList);
                }
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Drops the dialog's title bar, which has to happen before the returned view is installed
        // as the dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_cash_prefer, null);
        // 设置标题
        ((TextView) view.findViewById(R.id.pop_window_title)).setText("\u9009\u62e9\u6574\u5355\u4f18\u60e0");
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        // Has to run before the adapter is created below, since the adapter is built from the list
        // read here.
        loadPreferList();
        // 设置列表
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.prefer_dialog_rv);
        rv.addItemDecoration(new DividerDecoration(getActivity(), 1));
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new PreferDialogAdapter(preferList));
        // 设置显示动画
        Window window = getDialog().getWindow();
        // getWindow can return null, so the bottom animation style is applied only when a window
        // exists.
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        // Back presses and outside taps no longer close the dialog, so only the two buttons can
        // dismiss it.
        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout, gravity and background are set here rather than in onCreateView so they apply to
        // the window as it is shown; the transparent background lets the layout's own background
        // show.
        Window window = getDialog().getWindow();
        if (null != window) {
            // 设置宽高以及位置
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public void setListener(OnPreferConfirmListener listener) {
        this.listener = listener;
    }

}
