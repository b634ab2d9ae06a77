/*
 * After a successful send request, shows the 发送成功 toast; unlike the VIP accept, cancel and reject
 * callbacks it posts no event, and it keeps the holder in a public field.
 */
package app.vipmember.callback;

import android.content.Context;

import com.torroren.business.vipmember.holder.VipMemberOperationHolder;

import app.adapter.ApiCallback;
import app.util.ToastUtil;

public class VipSendCallback extends ApiCallback<Object> {

    public final VipMemberOperationHolder holder;

    public VipSendCallback(VipMemberOperationHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object model) {
        ToastUtil.showText("发送成功");
    }

}
