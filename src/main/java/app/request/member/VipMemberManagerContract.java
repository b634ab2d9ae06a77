/*
 * Declares the list view that receives VipMemberManager items; no presenter interface is declared
 * here.
 */
package app.request.member;

import com.torroren.business.bean.VipMemberManager;

import app.adapter.ListViewContract;

public interface VipMemberManagerContract {

    interface VipMemberManagerView extends ListViewContract.ListLoadMoreView<VipMemberManager> {

    }

}
