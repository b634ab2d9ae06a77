/*
 * After a successful cancel request, shows the 取消成功 toast and posts event code 5001 through
 * ResourceUtils, the same code CancelMemberCallback posts; the VIP holder is kept in a public
 * field and the context goes to the ApiCallback base.
 */
package app.vipmember.callback;

import android.content.Context;

import com.torroren.business.vipmember.holder.VipMemberOperationHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class VipCancelCallback extends ApiCallback<Object> {

    public final VipMemberOperationHolder holder;

    public VipCancelCallback(VipMemberOperationHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object model) {
        ToastUtil.showText("取消成功");
        ResourceUtils.postEvent(5001);
    }

}
