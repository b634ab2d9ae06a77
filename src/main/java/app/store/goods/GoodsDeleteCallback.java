/*
 * Handles a successful goods delete for the edit screen: shows a success toast, posts event code
 * 162 through ResourceUtils, then finishes the activity. Only onSuccess is overridden here.
 */
package app.store.goods;

import android.content.Context;

import com.torroren.business.manager.store.ui.GoodsEditActivity;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

public class GoodsDeleteCallback extends ApiCallback<Object> {
    public final GoodsEditActivity activity;
    public GoodsDeleteCallback(GoodsEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object bean) {
        activity.showToast("删除成功");
        ResourceUtils.postEvent(162);
        activity.finish();
    }
}
