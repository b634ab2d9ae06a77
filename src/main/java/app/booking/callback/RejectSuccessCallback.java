/*
 * Reports a successful booking reject by showing a toast and posting event 5003 through
 * ResourceUtils. Only onSuccess is overridden; all other behaviour is inherited from ApiCallback.
 */
package app.booking.callback;

import android.content.Context;

import com.torroren.business.home.book.holder.BookHolder;

import app.util.ToastUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;

public class RejectSuccessCallback extends ApiCallback<Object> {
    
    public final BookHolder holder;

    public RejectSuccessCallback(BookHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object json) {
        ToastUtil.showText("拒绝成功");
        ResourceUtils.postEvent(5003);
    }
}
