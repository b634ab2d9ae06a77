package presenter;

import com.torroren.business.bean.BookManager;

import app.adapter.BaseDataContract;

/**
 * 预约管理：分页、可搜索的预约列表
 */
public interface BookManagerContract {

    interface View extends BaseDataContract.PageView<BookManager> {
    }

    interface FragmentDelegate extends BaseDataContract.PageCallback<View> {

        /**
         * Lists the bookings matching key (guest name or phone, room, tech number or name); an
         * empty key lists all, and later pages and refreshes keep the key.
         */
        void search(String key);
    }
}
