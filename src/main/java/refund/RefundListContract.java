/*
 * Names the paged view type that RefundListLoader is typed with, which receives RefundList pages.
 */
package refund;

import com.torroren.business.bean.RefundList;

import app.adapter.BaseDataContract;

public interface RefundListContract {

    interface RefundListCallback extends BaseDataContract.PageView<RefundList> {
    }

}
