/*
 * Pairs a paged view of ClockInfo rows with a presenter that reloads them for one of two date
 * ranges, in a given sort order.
 */
package app.dailyreport;

import com.torroren.business.bean.ClockInfo;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.PagerResult;

import app.adapter.BaseDataContract;

public interface ClockInfoContract {
    interface ClockInfoView extends BaseDataContract.PageView<ClockInfo> {
        void showPage(PagerResult<ClockInfo> page);
    }

    interface ClockInfoPresenter extends BaseDataContract.PageCallback<ClockInfoView> {
        void loadRange(DateTime startTime, DateTime endTime, String sortOrder);
        /**
         * Sets the alternative range; ClockInfoRequest clears the plain range when this is called.
         */
        void loadRightRange(DateTime rightStartTime, DateTime rightEndTime, String sortOrder);
    }
}
