/*
 * Base activity that owns a presenter: onCreate creates it and attaches this view before the
 * layout is set and initData runs, and onDestroy detaches it. SimpleActivity.onCreate calls
 * initWindow, so this class leaves initWindow empty. It then repeats the same setup steps itself
 * once the presenter exists, which lets initData and the bound views use presenter.
 */
package com.torroren.business.frame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torroren.business.R;

import app.util.AppActivityManager;

import app.adapter.LoadCallback;
import app.adapter.MessageView;

/**
 * Activity基类，主要用于绑定视图和Presenter
 */
public abstract class PresenterActivity<T extends LoadCallback> extends SimpleActivity implements MessageView {

    public abstract T createPresenter();

    public T presenter;

    // 初始化在onCreate中完成，以便先创建Presenter
    @Override
    public void initWindow() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        AppActivityManager.getInstance().pushActivity(this);
        initOrientation();
        // createPresenter may return null, and both uses in this class check for it.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);

        setContentView(getLayoutId());
        bindViews();
        if (findViewById(R.id.bar_left) != null && findViewById(R.id.bar_title) != null)
            initTitleBar("");
        initStatusBar();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
