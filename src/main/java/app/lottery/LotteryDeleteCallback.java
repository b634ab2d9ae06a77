/*
 * Callback for a lottery delete request: on success the edit activity shows a fixed toast, event
 * 162 is posted, and the activity is finished last, after the event.
 */
package app.lottery;

import android.content.Context;

import com.torroren.business.manager.lottery.ui.LotteryEditActivity;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

/**
 * 删除成功后提示并关闭编辑页
 */

public class LotteryDeleteCallback extends ApiCallback<Object> {

    public final LotteryEditActivity activity;

    public LotteryDeleteCallback(LotteryEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("\u5220\u9664\u6210\u529f");
        ResourceUtils.postEvent(162);
        activity.finish();
    }
}
