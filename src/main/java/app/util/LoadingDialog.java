/*
 * Shows one app-wide spinner dialog, kept with its context in static fields. Each constructor
 * shows it with a message taken from a string resource, the default downloading string, or a
 * literal string. The static methods change the visible message or dismiss it. Because the state
 * is static, only one dialog shows at a time, and dismissDialog must be called to hide it and drop
 * both references.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torroren.business.R;

/**
 * 一个全局的LoadingDialog
 * 通过构造方法显示，使用dismissDialog释放
 */
public class LoadingDialog {

    public static Context dialogContext;
    public static ProgressDialog progressDialog;

    public LoadingDialog(Context context) {
        this.showDialog(context, context.getResources().getString(R.string.downloading), null);
    }

    public LoadingDialog(Context context, int resid) {
        this.showDialog(context, context.getResources().getString(resid), null);
    }

    public LoadingDialog(Context context, String message) {
        this.showDialog(context, message, null);
    }

    public LoadingDialog(Context context, int resid, DialogInterface.OnCancelListener onCancelListener) {
        this.showDialog(context, context.getResources().getString(resid), onCancelListener);
    }

    private void showDialog(Context context, String message, DialogInterface.OnCancelListener onCancelListener) {
        // The context is stored before the showing check, so a second call while a dialog is up
        // replaces dialogContext but leaves the first context's dialog on screen.
        dialogContext = context;

        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        progressDialog = new ProgressDialog(dialogContext);

        //定义Dialog的类型
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Without a listener, neither Back nor an outside touch can cancel the dialog; with one,
        // Back cancels it and calls the listener, but an outside touch still does not.
        if (null == onCancelListener) {
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setCanceledOnTouchOutside(false);
        }
        //定义Dialog的文字
        progressDialog.setMessage(message);
        //定义dialog的事件
        progressDialog.setOnCancelListener(onCancelListener);
        progressDialog.show();
    }

    /**
     * 释放dialog
     */
    public static void dismissDialog() {
        if (progressDialog != null) {
            // Exceptions from dismiss are ignored. The field is cleared, and the next show
            // builds a new dialog.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            // Always cleared after a dismiss attempt, so the next constructor builds a new dialog.
            progressDialog = null;
        }
        if (dialogContext != null) {
            dialogContext = null;
        }
    }

    /**
     * 设置dialog显示的信息
     */
    public static void setDialogMessage(String message) {
        // Only a dialog that is currently visible is updated; otherwise the message is dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        }
    }

    /**
     * 释放context
     */
    public static void releaseContext() {
        // Drops only the context reference and leaves the dialog as it is.
        if (dialogContext != null) {
            dialogContext = null;
        }
    }

    // The names the older screens (com.torroren.business.activity, fragment) call.

    public static void dismiss() {
        dismissDialog();
    }

    public static void dismissLoading() {
        dismissDialog();
    }
}
