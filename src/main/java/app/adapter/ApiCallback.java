package app.adapter;

import android.content.Context;

import app.util.LoadingDialog;

/**
 * Result observer bound to a screen: it may show the loading dialog while the request runs, and
 * hides it when the request ends either way.
 */
public abstract class ApiCallback<T> extends BaseResultObserver<T> {

    public Context context;
    public boolean showLoading;

    public ApiCallback() {
        this(null, false);
    }

    public ApiCallback(Context context) {
        this(context, false);
    }

    public ApiCallback(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (showLoading && context != null) {
            dialog = new LoadingDialog(context);
        }
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        hideLoading();
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    public void hideLoading() {
        if (dialog != null) {
            LoadingDialog.dismissDialog();
            dialog = null;
        }
    }
}
