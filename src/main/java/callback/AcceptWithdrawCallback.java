package callback;

import android.content.Context;

import com.torroren.business.manager.distribute.holder.WithdrawHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;

/**
 * Ends the pass of a withdrawal application from its row: success posts 26, which reloads the
 * withdrawal application and record lists.
 */
public class AcceptWithdrawCallback extends ApiCallback<Object> {

    public final WithdrawHolder holder;

    public AcceptWithdrawCallback(WithdrawHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.showText("已通过");
        ResourceUtils.postEvent(26);
    }
}
