/*
 * Shows a dialog at the top of the screen for an order's group buy. On creation it reads
 * "order_id", requests the group's customers from ActivityApi.getGroupInfo and fills the list when
 * the response arrives. Submit calls immediateGroup for the same order. On success it posts event
 * 161 and closes; otherwise the dialog stays open. readArguments must run before loadGroups
 * because both requests use orderId.
 */
package com.torroren.business.dialog;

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
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.ProjectGroupCustomer;

import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DensityUtil;
import app.util.ResourceUtils;

import projectgroup.ProjectGroupCustomerAdapter;

import activity.ActivityApi;

/**
 * 发起拼团
 */
public class BuildGroupDialog extends DialogFragment implements View.OnClickListener {
    /**
     * UI
     */
    public RecyclerView list;
    /**
     * params
     */
    public String orderId;
    /**
     * life cycle
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_opt_cancel:
                // 取消
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                // Submit does not close the dialog here; it closes only in the success callback of
                // submitGroup.
                submitGroup();
                break;
            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before loadGroups, which sends orderId with its request.
        readArguments();
        // 背景
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xffffffff);
        drawable.setCornerRadius(DensityUtil.dipToPx(12.0F));
        // 去 title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // init view
        View view = inflater.inflate(R.layout.dialog_build_group, container, false);
        // 背景
        view.findViewById(R.id.dialog_build_group_host).setBackgroundDrawable(drawable);
        // bind listener
        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        // views
        list = (RecyclerView) view.findViewById(R.id.dialog_build_group_list);
        setCancelable(true);
        // Started after list is assigned. The list shows nothing until the response arrives.
        loadGroups();
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // 顶部显示
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
    /**
     * private
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            orderId = bundle.getString("order_id");
        }
    }
    // 加载拼团数据
    private void loadGroups() {
        // throttleFirst passes the first emission and drops any further ones that arrive within
        // the next 1000 ms of this stream.
        ApiClient.createService(ActivityApi.class).getGroupInfo(orderId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<DataList<ProjectGroupCustomer>>() {
                    @Override
                    public void onSuccess(DataList<ProjectGroupCustomer> data) {
                        // The adapter is built from data.dataList, and the layout manager is
                        // attached only now, together with the adapter.
                        ProjectGroupCustomerAdapter adapter = new ProjectGroupCustomerAdapter(data.dataList);
                        list.setAdapter(adapter);
                        list.setLayoutManager(new LinearLayoutManager(BuildGroupDialog.this.getActivity()));
                    }
                });
    }
    // 立即开团
    private void submitGroup() {
        // Uses the same orderId as loadGroups and the same 1000 ms throttleFirst on its stream.
        ApiClient.createService(ActivityApi.class).immediateGroup(orderId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(getActivity()) {
                    @Override
                    public void onSuccess(Object data) {
                        // 刷新
                        ResourceUtils.postEvent(161);
                        // The outer instance must be named because this code runs inside an
                        // anonymous observer class.
                        BuildGroupDialog.this.dismiss();
                    }
                });
    }
}
