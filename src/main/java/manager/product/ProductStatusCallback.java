/*
 * On a successful product status change, only posts event 128, the same event the edit and save
 * callbacks send; the response body is ignored and no screen is closed.
 */
package manager.product;

import android.content.Context;

import com.torroren.business.manager.product.holder.ProductManagerHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class ProductStatusCallback extends ApiCallback<Object> {
    public final ProductManagerHolder holder;

    public ProductStatusCallback(ProductManagerHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(128);
    }

}
