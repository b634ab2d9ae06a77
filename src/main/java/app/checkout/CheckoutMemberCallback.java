/*
 * Callback for a member checkout request: on success it shows a fixed toast, posts event 136
 * through ResourceUtils, then opens OrderCashSuccessActivity with the member id read from the
 * bound holder's data.
 */
package app.checkout;

import android.content.Context;
import android.content.Intent;

import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.home.checkout.holder.CheckoutMemberHolder;
import com.torroren.business.home.order.ui.OrderCashSuccessActivity;

import app.util.ToastUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;

/**
 * 撤销成功后跳转到收银成功页的回调
 */
public class CheckoutMemberCallback extends ApiCallback<Object> {

    public final CheckoutMemberHolder holder;

    public CheckoutMemberCallback(CheckoutMemberHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtil.showText("\u64a4\u9500\u6210\u529f");
        ResourceUtils.postEvent(136);
        Intent intent = new Intent(holder.itemView.getContext(), OrderCashSuccessActivity.class);
        // The holder's data is cast to CheckoutManager, so a holder bound to any other type fails
        // here with ClassCastException before the activity starts.
        intent.putExtra("member_id", ((CheckoutManager) CheckoutMemberHolder.getData(holder)).memberId);
        holder.itemView.getContext().startActivity(intent);
    }
}
