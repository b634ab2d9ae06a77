package app.distribution;

import com.torroren.business.bean.DistributionTechWrapper;

import app.adapter.ViewContract;

public interface DistributionTechWrapperContract {

    /**
     * DistributionTechDetailLoader uses this View, and no Presenter is declared.
     */
    interface View extends ViewContract.LoadMoreView<DistributionTechWrapper> {}

}
