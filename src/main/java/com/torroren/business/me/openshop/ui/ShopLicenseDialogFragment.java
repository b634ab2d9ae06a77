/*
 * Dialog that lists licenses under a leading "暂不绑定" row and reports the tapped position to a
 * listener. The caller sets arguments (license list and selected index) and the listener.
 * onCreateView reads them, resets every isSelected flag, marks the chosen license and builds a
 * RecyclerView with a ShopLicenseAdapter. onStart stretches the window to full width, centres it
 * and makes its background transparent so the rounded white background from onCreateView shows.
 */
package com.torroren.business.me.openshop.ui;

import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torroren.business.R;
import com.torroren.business.bean.License;

import app.license.ShopLicenseAdapter;
import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;
import app.util.DensityUtil;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopLicenseDialogFragment
        extends DialogFragment {

    public static final String ARG_LICENSE = "license";
    public static final String ARG_POSITION = "position";

    /**
     * Licenses taken from the arguments; when null, the dialog shows no list, adapter or listener.
     */
    public List<License> licenseList;
    /**
     * Display list with the placeholder at 0 followed by licenseList, so adapter positions are one
     * more than licenseList indexes.
     */
    public List<License> licenseItems;
    /**
     * Index into licenseList; -1 or an out-of-range value marks nothing.
     */
    public int selectedPosition = -1;

    public BaseAdapter2.OnItemClickListener itemClickListener;

    public ShopLicenseDialogFragment() {
        licenseItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //background
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ResourceUtils.getColor(R.color.white));
        bg.setCornerRadius(DensityUtil.dp2px(12.0F));

        readArguments();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_shop_license, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_shop_license_rv);
        View bgView = view.findViewById(R.id.dialog_shop_license_bg);

        bgView.setBackgroundDrawable(bg);

        if (licenseList != null) {

            // Flags are cleared first so that at most one row shows the check.
            for (License license : licenseList) {
                if (license != null) {
                    license.isSelected = false;
                }
            }

            if (selectedPosition >= 0) {

                if (licenseList.size() > selectedPosition) {
                    licenseList.get(selectedPosition).isSelected = true;
                }
            }

            // The placeholder has only serviceName set, so ShopLicenseHolder shows it in the
            // default style with no expiry date.
            License message = new License();
            message.serviceName = "暂不绑定";
            licenseItems.add(message);
            licenseItems.addAll(licenseList);

            BaseAdapter2<License> adapter = new ShopLicenseAdapter(licenseItems);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new DividerDecoration(getActivity()));

            // The listener must be set before the view is created; if set later it is never
            // attached. The dialog is dismissed before the click is forwarded.
            if (itemClickListener != null) {
                adapter.setItemClickListener((baseAdapter, view1, position) -> {

                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                    itemClickListener.onItemClick(baseAdapter, view1, position);
                });
            }

        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.color.transparent);
        }

    }

    public void setItemClickListener(BaseAdapter2.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A missing position key yields -1, meaning no selection.
     */
    private void readArguments() {
        if (getArguments() != null) {
            licenseList = (List<License>)getArguments().getSerializable(ARG_LICENSE);
            getArguments().getSerializable(ARG_POSITION);

            selectedPosition = getArguments().getInt(ARG_POSITION, -1);
        }
    }
}
