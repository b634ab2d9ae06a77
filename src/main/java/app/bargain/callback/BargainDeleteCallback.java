/*
 * On a successful delete call, shows the 删除成功 toast on the bargain edit screen, posts event 162
 * through ResourceUtils, then finishes that screen, so the event goes out before it closes.
 */
package app.bargain.callback;

import android.content.Context;

import com.torroren.business.manager.bargain.ui.BargainEditActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class BargainDeleteCallback extends ApiCallback<Object> {

    public final BargainEditActivity activity;

    public BargainDeleteCallback(BargainEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("删除成功");
        ResourceUtils.postEvent(162);
        activity.finish();
    }
}
