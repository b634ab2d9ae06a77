package app.distribution;

import com.torroren.business.bean.DistributionTech;

import app.adapter.BaseDataContract;

/**
 * DistributionTechPagedList implements this Presenter.
 */
public interface DistributionTechContract {

    interface View2 extends BaseDataContract.BasePresenter<DistributionTech>{}

    interface Presenter extends BaseDataContract.PageCallback<View2> {

        void setKeyword(String keyword);
    }
}
