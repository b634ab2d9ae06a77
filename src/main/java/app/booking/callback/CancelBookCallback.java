/*
 * Reports a successful booking cancel by showing a toast and posting event 5001 through
 * ResourceUtils. Only onSuccess is overridden; the rest comes from ApiCallback.
 */
package app.booking.callback;

import android.content.Context;

import com.torroren.business.home.book.holder.BookHolder;

import app.util.ToastUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;

public class CancelBookCallback extends ApiCallback<Object> {

    public final BookHolder holder;

    public CancelBookCallback(BookHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object json) {
        ToastUtil.showText("取消成功");
        ResourceUtils.postEvent(5001);
    }
}
