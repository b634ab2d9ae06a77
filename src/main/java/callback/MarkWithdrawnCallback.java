package callback;

import android.content.Context;

import com.torroren.business.manager.distribute.holder.WithdrawHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;

/**
 * Ends the marking of a withdrawal as paid from its row: success posts 26, which reloads the
 * withdrawal application and record lists.
 */
public class MarkWithdrawnCallback extends ApiCallback<Object> {

    public final WithdrawHolder holder;

    public MarkWithdrawnCallback(WithdrawHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.showText("已标记");
        ResourceUtils.postEvent(26);
    }
}
