/*
 * Pairs a view that receives a VipMemberDetailWrapper with a presenter that extends the raw
 * RefreshView.
 */
package app.request.member;

import com.torroren.business.bean.VipMemberDetailWrapper;

import app.adapter.ViewContract;

public interface VipMemberDetailContract {

    interface VipMemberDetailView extends ViewContract.LoadMoreView<VipMemberDetailWrapper> {

    }

    interface VipMemberDetailPresenter extends ViewContract.RefreshView {

    }

}
