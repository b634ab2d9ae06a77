package app.distribution;

import com.torroren.business.bean.DistributionData;

import app.adapter.ViewContract;

/**
 * 数据报表
 */

public interface DistributionDataContract {

    /**
     * showQueryData receives results of date or keyword queries outside the list callback.
     */
    interface View extends ViewContract.LoadMoreView<DistributionData> {
        void showQueryData(DistributionData data);
    }

    interface Presenter extends ViewContract.RefreshView<View> {
        void loadDistributionData(String startTime, String endTime);
        void searchByKeyword(String keyword);
    }

}
