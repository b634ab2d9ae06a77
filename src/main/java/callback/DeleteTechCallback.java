package callback;

import android.content.Context;

import com.torroren.business.home.order.holder.OrderDetailTechHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;

/**
 * A tech (with his projects) deleted from an order: a toast, and event 2039 reloads the order
 * screen and the order lists.
 */
public class DeleteTechCallback extends ApiCallback<Object> {

    public final OrderDetailTechHolder holder;

    public DeleteTechCallback(OrderDetailTechHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showText("删除成功");
        ResourceUtils.postEvent(2039);
    }
}
