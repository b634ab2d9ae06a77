package cq;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Binds a withdrawal account (Alipay or WeChat). Posts to v1/account/bind.
 */
public class BindAccountTask extends HttpTask {

    public BindAccountTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/account/bind", params);
    }
}
