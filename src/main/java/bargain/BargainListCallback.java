/*
 * Handles a response whose payload is ignored: on success it posts event 147 through ResourceUtils
 * instead of touching the view. It keeps the given list holder in a public field.
 */
package bargain;

import android.content.Context;

import com.torroren.business.manager.bargain.holder.BargainListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * 砍价列表
 */
public class BargainListCallback extends ApiCallback<Object> {

    public final BargainListHolder holder;

    public BargainListCallback(BargainListHolder h, Context c) {
        super(c);
        holder = h;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(147);
    }
}
