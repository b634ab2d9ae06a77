/*
 * Pairs the booking form screen with its presenter. The screen receives a BookInfo through the
 * load-more view, and the presenter adds a phone search whose matching guests come back together
 * with the searched text.
 */
package app.book;

import com.torroren.business.bean.BookInfo;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.VipMemberManager;

import app.adapter.ViewContract;

/**
 * 新建/修改预约：营业时间与按手机号查顾客
 */
public interface BookAddContract {

    interface BookAddView extends ViewContract.LoadMoreView<BookInfo> {

        /**
         * The guests whose phone matches searchKey.
         */
        void showMemberList(DataList<VipMemberManager> dataList, String searchKey);
    }

    interface BookAddPresenter extends ViewContract.RefreshView<BookAddView> {

        void searchByPhone(String phone);
    }
}
