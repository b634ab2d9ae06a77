package book;

import com.torroren.business.bean.BookInfo;

import app.adapter.ViewContract;

/**
 * 预约表：一天内各技师的忙闲时段
 */
public interface BookContract {

    interface View extends ViewContract.LoadMoreView<BookInfo> {

        /**
         * The table of another day, chosen in the calendar; date is yyyyMMdd.
         */
        void showBookInfo(BookInfo info, String date);
    }

    interface Presenter extends ViewContract.RefreshView<View> {

        /**
         * Loads the table of the given day (yyyyMMdd); later refreshes keep that day.
         */
        void loadByDate(String date);
    }
}
