/*
 * Declares the list view type, with load-more support, that RefundProgressLoader is typed with for
 * RefundProgress data.
 */
package refund;

import com.torroren.business.bean.RefundProgress;

import app.adapter.ListViewContract;

public interface RefundProgressContract {

    interface RefundProgressCallback extends ListViewContract.ListLoadMoreView<RefundProgress> {
    }

}
