/*
 * Callback for a lottery edit request whose only success action is posting event 147 through
 * ResourceUtils; it shows no message and closes no screen.
 */
package app.lottery;

import android.content.Context;

import app.adapter.BaseResultObserver;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

/**
 * 编辑成功后发送事件通知
 */

public class LotteryEditCallback extends ApiCallback<Object> {

    public final BaseResultObserver<?> owner;

    public LotteryEditCallback(BaseResultObserver<?> owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        ResourceUtils.postEvent(147);
    }
}
