/*
 * After a successful off-shelf request, posts event 128, shows a toast and then closes the
 * ProductInfoActivity.
 */
package product.ui.callbacks;

import android.content.Context;

import com.torroren.business.manager.product.ui.ProductInfoActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class ProductOffShelfCallback extends ApiCallback<Object> {

    public final ProductInfoActivity activity;

    public ProductOffShelfCallback(ProductInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(128);
        activity.showToast("下架成功");
        // The event is posted before the toast here, the reverse of ProductDeleteCallback; finish
        // still comes last.
        activity.finish();
    }

}
