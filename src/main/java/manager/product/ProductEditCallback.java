/*
 * On a successful product edit, only posts event 128, the same event the save and status callbacks
 * send; the response body is ignored and no screen is closed.
 */
package manager.product;

import android.content.Context;

import com.torroren.business.manager.product.holder.ProductManagerHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class ProductEditCallback extends ApiCallback<Object> {
    public final ProductManagerHolder holder;

    public ProductEditCallback(ProductManagerHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(128);
    }
}
