package callback;

import android.content.Context;

import com.torroren.business.home.order.holder.OrderHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;

/**
 * An order cancelled from the order list: a toast, and event 2039 reloads the order lists.
 */
public class CancelOrderCallback extends ApiCallback<Object> {

    public final OrderHolder holder;

    public CancelOrderCallback(OrderHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showText("取消成功");
        ResourceUtils.postEvent(2039);
    }
}
