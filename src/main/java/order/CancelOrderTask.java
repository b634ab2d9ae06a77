/*
 * Callback for an order cancel request: on success it shows a confirmation toast in the given
 * OrderActivity and posts event code 2039 through ResourceUtils. The response body is ignored.
 */
package order;

import android.content.Context;

import com.torroren.business.home.order.ui.OrderActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class CancelOrderTask extends ApiCallback<Object> {

    public final OrderActivity activity;

    public CancelOrderTask(OrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("取消成功");
        ResourceUtils.postEvent(2039);
    }
}
