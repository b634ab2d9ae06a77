/*
 * Loads a distribution data report for a date range and a keyword. load sets the range to the
 * current month from FormatUtils and sends the result to the list callback. loadDistributionData
 * and searchByKeyword send their results to view.showQueryData instead. All three share startDate,
 * endDate and keyword, so each call reuses the values the others last stored.
 */
package app.distribution;

import com.torroren.business.bean.DistributionData;

import app.adapter.BaseListPresenter;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;
import app.util.FormatUtils;

/**
 * 数据报表
 */

public class DistributionDataPresenter extends BaseListPresenter<DistributionDataContract.View, DistributionData>
        implements DistributionDataContract.Presenter {

    /**
     * Set by load or loadDistributionData. searchByKeyword reads them as they are, so it only
     * sends a real range after one of those two has run.
     */
    public String startDate;
    public String endDate;
    public String keyword = "";

    @Override
    public void loadDistributionData(String startDate, String endDate) {
        // Stored so that a later searchByKeyword queries the same range.
        this.startDate = startDate;
        this.endDate = endDate;
        addDisposable(ApiClient.createService(DistributionApi.class)
                .getDataAnalysis(startDate, endDate, keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DistributionData>() {
                    // Results go to view.showQueryData, not to the list callback.
                    @Override
                    public void onSuccess(DistributionData distributionData) {
                        view.showQueryData(distributionData);
                    }
                }));
    }

    @Override
    public void searchByKeyword(String keyword) {
        // Stored before the request, so later calls to load and loadDistributionData also send
        // this keyword.
        this.keyword = keyword;
        addDisposable(ApiClient.createService(DistributionApi.class)
                .getDataAnalysis(startDate, endDate, keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DistributionData>() {
                    @Override
                    public void onSuccess(DistributionData distributionData) {
                        // Like loadDistributionData, this sends its result to showQueryData and
                        // leaves the list alone.
                        view.showQueryData(distributionData);
                    }
                }));
    }

    @Override
    public void load(final ListCallback call) {
        // currentMonthRange is called twice, with element 0 taken as the start and element 1 as
        // the end. load replaces any range set earlier by loadDistributionData.
        startDate = FormatUtils.currentMonthRange()[0];
        endDate = FormatUtils.currentMonthRange()[1];
        addDisposable(ApiClient.createService(DistributionApi.class)
                .getDataAnalysis(startDate, endDate, keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }
}
