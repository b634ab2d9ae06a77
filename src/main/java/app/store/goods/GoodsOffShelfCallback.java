/*
 * Handles a successful take-down of goods from sale: posts event code 147 through ResourceUtils
 * before showing the toast, then finishes the edit activity. Only onSuccess is overridden here.
 */
package app.store.goods;

import android.content.Context;

import com.torroren.business.manager.store.ui.GoodsEditActivity;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

public class GoodsOffShelfCallback extends ApiCallback<Object> {
    public final GoodsEditActivity activity;

    public GoodsOffShelfCallback(GoodsEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object bean) {
        ResourceUtils.postEvent(147);
        activity.showToast("下架成功");
        activity.finish();
    }
}
