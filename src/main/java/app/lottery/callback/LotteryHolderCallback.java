/*
 * On a successful API call, posts event 147 through ResourceUtils and ignores the response; the
 * bargain submit callback posts the same event number.
 */
package app.lottery.callback;

import android.content.Context;

import app.adapter.BaseResultObserver;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class LotteryHolderCallback extends ApiCallback<Object> {

    public final BaseResultObserver<?> holder;

    public LotteryHolderCallback(BaseResultObserver<?> holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(147);
    }

}
