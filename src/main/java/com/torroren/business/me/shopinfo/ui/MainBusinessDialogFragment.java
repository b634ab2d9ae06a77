/*
 * Bottom-anchored dialog for choosing one main-business Dict from a list passed in the arguments.
 * onCreateView reads the arguments, pre-selects entries whose dictValue equals the "select"
 * string, and shows them through a DictAdapter where tapping a row makes it the only selected one.
 * Confirm hands the first selected entry to the OnSelectListener and closes the dialog; cancel
 * just closes it. onStart stretches the window to full width at the screen bottom with a
 * transparent background.
 */
package com.torroren.business.me.shopinfo.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.Dict;

import java.util.ArrayList;

import app.adapter.DividerDecoration;
import app.util.FormatUtils;
import app.util.ToastUtil;

import dict.DictAdapter;

public class MainBusinessDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the confirmed choice; it has to be set through setListener before confirm,
     * otherwise the choice is dropped.
     */
    public interface OnSelectListener {
        void onSelect(Dict dict);
    }

    /**
     * Row taps set isSelected on these entries, and confirm scans them for the result.
     */
    public ArrayList<Dict> dicts;
    public OnSelectListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_window_cancel:
                dismiss();
                break;
            case R.id.pop_window_confirm:
                // The scan returns the first flagged entry in list order; for example, if two
                // entries both matched "select" and no row was tapped, the earlier one is chosen.
                Dict d = null;
                if (dicts != null) {
                    for (Dict dict : dicts) {
                        if (dict.isSelected) {
                            d = dict;
                            break;
                        }
                    }
                }
                // With nothing selected the dialog stays open and only a toast is shown.
                if (d == null) {
                    ToastUtil.showText("请选择主营业务");
                    return;
                }
                if (listener != null) {
                    listener.onSelect(d);
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to come before the dialog's content is set, which
        // DialogFragment does only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_main_business, null);

        ((TextView) view.findViewById(R.id.pop_window_title)).setText("主营业务");
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);

        // Arguments are read before the adapter is built, so the adapter starts with the list and
        // its preselected flags.
        loadArguments();
        RecyclerView recyclerView = view.findViewById(R.id.dialog_main_business_list);
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DictAdapter adapter = new DictAdapter(dicts);
        recyclerView.setAdapter(adapter);
        // Keeps a single selection: every entry is cleared, the tapped position is set, and the
        // whole list redraws so the old check mark disappears. For example, with entry 2 selected
        // and row 0 tapped, entry 2 becomes false and entry 0 true.
        adapter.setItemClickListener((adapter1, view1, position) -> {
            for (Dict dict : adapter.getItems()) {
                dict.isSelected = false;
            }
            dicts.get(position).isSelected = true;
            adapter.notifyDataSetChanged();
        });

        // 设置弹出动画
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
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Reads the "data" list and the optional "select" value; a bundle without the list closes the
     * dialog. Every entry whose dictValue equals select is marked, so duplicates can leave more
     * than one flagged until a row is tapped.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dicts = (ArrayList<Dict>) bundle.getSerializable("data");
            String select = FormatUtils.nullToEmpty(bundle.getString("select"));
            if (dicts == null) {
                dismiss();
            } else {
                for (Dict dict : dicts) {
                    if (select.equals(dict.dictValue)) {
                        dict.isSelected = true;
                    }
                }
            }
        }
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

}
