package app.distribution;

import com.torroren.business.bean.DistributionTechWrapper;

import app.adapter.ViewContract;

public interface DistributionTechWrapperContract {

    /**
     * DistributionTechDetailLoader uses this View2, and no Presenter is declared.
     */
    interface View2 extends ViewContract.LoadMoreView<DistributionTechWrapper> {}

}
