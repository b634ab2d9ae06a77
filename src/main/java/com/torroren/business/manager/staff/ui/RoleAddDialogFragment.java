/*
 * Bottom-sheet style dialog that shows a role list passed in its arguments, lets the user tick one
 * row, and reports the ticked row to an OnRoleSelectedListener on confirm. onCreateView reads the
 * list and remembers which row was already ticked on entry. Row clicks move the selected flag on
 * the list's items, cancel puts the flags back as they were on entry, and confirm hands the ticked
 * item to the listener. The back key and outside touches cannot close it, so only the two buttons
 * do.
 */
package com.torroren.business.manager.staff.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.RoleItem;

import java.util.ArrayList;

import adapter.RoleAdapter;
import app.adapter.DividerDecoration;

public class RoleAddDialogFragment extends DialogFragment implements View.OnClickListener {

    public ArrayList<RoleItem> roleItems;
    public RoleAdapter adapter;

    /**
     * Row that was ticked when the dialog opened; cancel restores it, and it stays null if nothing
     * was ticked then.
     */
    public RoleItem selectedItem;

    public static final String ROLE_LIST_KEY = "role_list";

    /**
     * Picks the first item in the list stored under ROLE_LIST_KEY whose selected flag is set. With
     * no arguments, a null list or no ticked item, selectedItem keeps its previous value.
     */
    private void initSelectedItem() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            roleItems = (ArrayList<RoleItem>) arguments.getSerializable(ROLE_LIST_KEY);
            if (roleItems != null) {
                for (RoleItem roleItem : roleItems) {
                    if (roleItem.isSelected()) {
                        selectedItem = roleItem;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel clears every flag and re-ticks the entry selection, undoing any row clicks
            // made while the dialog was open.
            case R.id.pop_window_cancel:
                if (roleItems != null) {
                    for (RoleItem roleItem : roleItems) {
                        roleItem.setSelected(false);
                    }
                }
                if (selectedItem != null) {
                    selectedItem.setSelected(true);
                }
                getDialog().dismiss();
                break;
            // If nothing is ticked, confirm neither calls the listener nor dismisses, so the
            // dialog stays open.
            case R.id.pop_window_confirm:
                RoleItem item = null;
                if (roleItems != null) {
                    for (RoleItem roleItem : roleItems) {
                        if (roleItem.isSelected()) {
                            item = roleItem;
                            break;
                        }
                    }
                }
                if (item != null) {
                    if (listener != null) {
                        listener.onRoleSelected(item);
                    }
                    getDialog().dismiss();
                }
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_role_list, null);
        ((TextView) view.findViewById(R.id.pop_window_title)).setText("角色分类");

        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);

        // Must run before the adapter is built, because the adapter is created on roleItems.
        initSelectedItem();

        RecyclerView rv = view.findViewById(R.id.role_dialog_rv);
        rv.addItemDecoration(new DividerDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RoleAdapter(roleItems);
        rv.setAdapter(adapter);
        // Clears all flags and then ticks only row i, so at most one item is selected, and then
        // redraws every row.
        adapter.setItemClickListener((baseAdapter, itemView, i)-> {
            for (RoleItem roleItem : roleItems) {
                roleItem.setSelected(false);
            }
            roleItems.get(i).setSelected(true);
            adapter.notifyDataSetChanged();
        });

        Window window = getDialog().getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialog_bottom_anim);

        // Together with the key listener below, which consumes every back-key event, this leaves
        // only the cancel and confirm buttons able to close the dialog.
        setCancelable(false);
        getDialog().setOnKeyListener((dialog, keyCode, event)->{
            /*屏蔽物理返回键*/
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if(window != null){
            // Full width and content height, pinned to the bottom, with a transparent window
            // background so only the inflated layout is visible.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Receives the confirmed item. If it is null, confirm just dismisses without reporting.
     */
    public OnRoleSelectedListener listener;

    public void setOnRoleSelectedListener(OnRoleSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnRoleSelectedListener {
        void onRoleSelected(RoleItem roleItem);
    }

}
