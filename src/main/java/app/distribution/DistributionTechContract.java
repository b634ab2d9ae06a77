/*
 * Declares a paged View of DistributionTech rows and a Presenter that adds setKeyword to the page
 * callbacks.
 */
package app.distribution;

import com.torroren.business.bean.DistributionTech;

import app.adapter.BaseDataContract;

public interface DistributionTechContract {

    interface View extends BaseDataContract.PageView<DistributionTech>{}

    interface Presenter extends BaseDataContract.PageCallback<View> {

        void setKeyword(String keyword);
    }
}
