package app.lottery.callback;

import android.content.Context;

import com.torroren.business.manager.lottery.holder.LotteryListHolder$a;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class LotteryHolderCallback extends ApiCallback<Object> {

    public final LotteryListHolder$a holder;

    public LotteryHolderCallback(LotteryListHolder$a holder, Context context) {
        super(context);
        this.holder = holder;
    }

    /**
     * Success only posts event 147, the same as a bargain submit; no toast is shown and nothing is
     * closed.
     */
    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(147);
    }

}
