package member;

import com.torroren.business.bean.VipMemberManager;

import app.adapter.BaseDataContract;

/**
 * Paged list of walk-in customers, searchable by name or phone.
 */
public interface CustomerListContract {

    interface Presenter extends BaseDataContract.PageCallback<View> {

        void search(String keyword);

    }

    interface View extends BaseDataContract.PageView<VipMemberManager> {

    }

}
