package util;

import android.content.Context;

/**
 * The app's one loading dialog (app.util.LoadingDialog): shown by the constructor, closed by
 * dismiss (also named dismissLoading and hideLoading in the older screens).
 */
public class LoadingDialog extends app.util.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static void dismiss() {
        dismissDialog();
    }

    public static void dismissLoading() {
        dismissDialog();
    }

    public static void hideLoading() {
        dismissDialog();
    }
}
