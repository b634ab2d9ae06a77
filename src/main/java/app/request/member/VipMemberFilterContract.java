/*
 * Declares a paged presenter for VipMemberManager rows that can reload by a new VipMemberFilter or
 * by a keyword, together with the view that receives those pages.
 */
package app.request.member;

import com.torroren.business.bean.VipMemberFilter;
import com.torroren.business.bean.VipMemberManager;

import app.adapter.BaseDataContract;

public interface VipMemberFilterContract {

    interface VipMemberFilterPresenter extends BaseDataContract.PageCallback<VipMemberFilterView> {

        /**
         * Swaps the filter and restarts paging.
         */
        void applyFilter(VipMemberFilter filter);

        /**
         * Swaps the keyword and restarts paging.
         */
        void searchByKeyword(String keyword);

    }

    interface VipMemberFilterView extends BaseDataContract.PageView<VipMemberManager> {

    }

}
