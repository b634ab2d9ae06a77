/*
 * After a successful reject request, shows the 拒绝成功 toast and posts event code 5003 through
 * ResourceUtils, the same code VipRejectCallback posts; the holder is kept in a public field and
 * the context goes to the ApiCallback base.
 */
package app.vipmember.callback;

import android.content.Context;

import com.torroren.business.vipmember.holder.MemberOperationHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class RejectMemberCallback extends ApiCallback<Object> {

    public final MemberOperationHolder holder;

    public RejectMemberCallback(MemberOperationHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object model) {
        ToastUtil.showText("拒绝成功");
        ResourceUtils.postEvent(5003);
    }

}
