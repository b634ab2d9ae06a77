/*
 * Base fragment that creates and attaches a presenter in onCreateView before the layout is
 * inflated, so views bound and initialized afterwards can use it. onDestroy detaches the
 * presenter. getContext returns the activity field, and toasts go through ToastUtil.
 */
package com.torroren.business.frame;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;

import app.util.ResourceUtils;
import app.util.ToastUtil;

import app.adapter.LoadCallback;
import app.adapter.MessageView;

/**
 * 使用MVP模式Fragment基类
 * 主要用于绑定Presenter和View
 */
public abstract class PresenterFragment<P extends LoadCallback> extends SimpleFragment implements MessageView {

	public P presenter;

	public abstract P createPresenter();

	@Override
	public void showToast(String msg) {
		ToastUtil.showText(msg);
	}

	@Override
	public Context getContext() {
		return activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		beforeInflate();

		presenter = createPresenter();
		if (presenter != null)
			presenter.attachView(this);

		// Inflated without a parent, so the root gets no layout params from the container; its
		// background is then forced to the app background color.
		rootView = inflater.inflate(getLayoutId(), null);
		rootView.setBackgroundColor(ResourceUtils.getContext().getResources().getColor(R.color.background_app));

		bindButterKnife();
		initViews();
		return rootView;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }
}
