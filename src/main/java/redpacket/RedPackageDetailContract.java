/*
 * Pairs a refresh view typed on its callback with a callback receiving one RedPackageDetail; the
 * detail presenter implements the view.
 */
package redpacket;

import com.torroren.business.bean.RedPackageDetail;

import app.adapter.ViewContract;

public interface RedPackageDetailContract {

    interface RedPackageDetailView extends ViewContract.RefreshView<RedPackageDetailCallback> {

    }

    interface RedPackageDetailCallback extends ViewContract.LoadMoreView<RedPackageDetail> {
    }
}
