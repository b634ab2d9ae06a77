/*
 * After a successful delete request, shows a toast, posts event 128 and then closes the
 * ProductInfoActivity.
 */
package product.ui.callbacks;

import android.content.Context;

import com.torroren.business.manager.product.ui.ProductInfoActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class ProductDeleteCallback extends ApiCallback<Object> {

    public final ProductInfoActivity activity;

    public ProductDeleteCallback(ProductInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("删除成功");
        ResourceUtils.postEvent(128);
        // finish runs last, so the toast and event are issued while the activity is still open.
        activity.finish();
    }

}
