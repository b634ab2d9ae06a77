package marketpresenter;

import com.torroren.business.bean.MarketDetailWrapper;

import app.adapter.ViewContract;

/**
 * The marketing activity detail screen and its presenter.
 */
public interface MarketInfoContract {

    interface View extends ViewContract.LoadMoreView<MarketDetailWrapper> {
    }

    interface Presenter extends ViewContract.RefreshView<View> {
    }
}
