/*
 * On a successful submit call, shows the 提交成功 toast on the bargain edit screen, posts event 147
 * through ResourceUtils, then finishes that screen, so the event goes out before it closes.
 */
package app.bargain.callback;

import android.content.Context;

import com.torroren.business.manager.bargain.ui.BargainEditActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class BargainSubmitCallback extends ApiCallback<Object> {

    public final BargainEditActivity activity;

    public BargainSubmitCallback(BargainEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("提交成功");
        ResourceUtils.postEvent(147);
        activity.finish();
    }
}
