package refund;

import com.torroren.business.manager.refund.holder.RefundListHolder;

import app.adapter.BaseResultObserver;
import app.util.ResourceUtils;

/**
 * Ends the holder's agree-to-refund request: success posts 147, which reloads the refund lists and their title counts.
 */
public class AgreeRefundObserver extends BaseResultObserver<Object> {

    public final RefundListHolder holder;

    public AgreeRefundObserver(RefundListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        ResourceUtils.postEvent(147);
    }
}
