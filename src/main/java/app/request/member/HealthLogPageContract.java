/*
 * Pairs a view that receives one DataPager of HealthLog entries with a refreshable presenter typed
 * by that view.
 */
package app.request.member;

import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.HealthLog;

import app.adapter.ViewContract;

public interface HealthLogPageContract {

    interface HealthLogPageView extends ViewContract.LoadMoreView<DataPager<HealthLog>> {

    }

    interface HealthLogPagePresenter extends ViewContract.RefreshView<HealthLogPageView> {

    }

}
