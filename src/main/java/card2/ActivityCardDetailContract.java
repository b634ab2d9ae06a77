/*
 * Pairs a refresh view typed on its callback with a callback that receives one ActivityCardDetail;
 * the detail presenter implements the view side.
 */
package card2;

import com.torroren.business.bean.ActivityCardDetail;

import app.adapter.ViewContract;

public interface ActivityCardDetailContract {

    interface ActivityCardDetailView extends ViewContract.RefreshView<ActivityCardDetailCallback> {

    }

    interface ActivityCardDetailCallback extends ViewContract.LoadMoreView<ActivityCardDetail> {
    }
}
