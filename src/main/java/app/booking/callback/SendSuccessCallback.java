/*
 * Reports a successful send by showing a toast; unlike the accept, cancel and reject callbacks, it
 * posts no event. All other behaviour comes from ApiCallback, which receives the context.
 */
package app.booking.callback;

import android.content.Context;

import com.torroren.business.home.book.holder.BookHolder;

import app.util.ToastUtil;

import app.adapter.ApiCallback;

public class SendSuccessCallback extends ApiCallback<Object> {
    
    public final BookHolder holder;

    public SendSuccessCallback(BookHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object json) {
        ToastUtil.showText("发送成功");
    }
}
