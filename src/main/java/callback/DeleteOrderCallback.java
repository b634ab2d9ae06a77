package callback;

import android.content.Context;

import com.torroren.business.home.order.holder.OrderHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;

/**
 * An order deleted from the order list: a toast, and event 2039 reloads the order lists.
 */
public class DeleteOrderCallback extends ApiCallback<Object> {

    public final OrderHolder holder;

    public DeleteOrderCallback(OrderHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showText("删除成功");
        ResourceUtils.postEvent(2039);
    }
}
