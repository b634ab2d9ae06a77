/*
 * Reacts to a successful room operation with a toast and event 2040; unlike the sibling room
 * callbacks it ignores the response body and leaves the current screen open.
 */
package home.room;

import android.content.Context;

import com.torroren.business.home.holder.HomeUsableRoomHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class OperationSuccessCallback extends ApiCallback<Object> {
    public final HomeUsableRoomHolder holder;

    public OperationSuccessCallback(HomeUsableRoomHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showText("操作成功");
        ResourceUtils.postEvent(2040);
    }

}
