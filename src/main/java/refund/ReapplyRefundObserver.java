package refund;

import com.torroren.business.manager.refund.holder.RefundListHolder;

import app.adapter.BaseResultObserver;
import app.util.ResourceUtils;

/**
 * Ends the holder's re-send of a failed refund: success posts 147, which reloads the refund lists and their title counts.
 */
public class ReapplyRefundObserver extends BaseResultObserver<Object> {

    public final RefundListHolder holder;

    public ReapplyRefundObserver(RefundListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        ResourceUtils.postEvent(147);
    }
}
