/*
 * Reports a successful booking accept by showing a toast and posting event 5004 through
 * ResourceUtils. Only onSuccess is overridden; all other behaviour comes from ApiCallback, which
 * receives the context.
 */
package app.booking.callback;

import android.content.Context;

import com.torroren.business.home.book.holder.BookHolder;

import app.util.ToastUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;

public class AcceptSuccessCallback extends ApiCallback<Object> {
    
    public final BookHolder holder;

    public AcceptSuccessCallback(BookHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object json) {
        ToastUtil.showText("接受成功");
        ResourceUtils.postEvent(5004);
    }
}
