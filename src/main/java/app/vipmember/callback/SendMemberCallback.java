/*
 * After a successful send request, shows the 发送成功 toast; unlike the accept, cancel and reject
 * callbacks it posts no event, and it keeps the holder in a public field.
 */
package app.vipmember.callback;

import android.content.Context;

import com.torroren.business.vipmember.holder.MemberOperationHolder;

import app.adapter.ApiCallback;
import app.util.ToastUtil;

public class SendMemberCallback extends ApiCallback<Object> {

    public final MemberOperationHolder holder;

    public SendMemberCallback(MemberOperationHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object model) {
        ToastUtil.showText("发送成功");
    }

}
