package app.adapter;

import com.torroren.business.bean.DataList;

import java.util.List;

/**
 * Presenter of a screen that shows a list of M, loaded whole as a DataList: the first load shows
 * the loading page, a pull-to-refresh replaces the rows.
 */
public abstract class BaseDataPresenter<V extends ListViewContract.ListLoadMoreView<M>, M> extends BasePresenter<V>
        implements ListViewContract.ListRefreshView<V> {

    /**
     * Starts the request and subscribes the given callback to it.
     */
    public abstract void load(DataCallback callback);

    @Override
    public void loadData() {
        if (view != null) {
            view.showLoading();
        }
        load(new DataCallback(false));
    }

    @Override
    public void onRefresh() {
        load(new DataCallback(true));
    }

    /**
     * The list screens refresh through this call.
     */
    @Override
    public void showEmptyView() {
        onRefresh();
    }

    /**
     * Hands the loaded rows to the view: empty, first shown, or refreshed.
     */
    public class DataCallback extends BaseResultObserver<DataList<M>> {

        public final boolean isRefresh;

        public DataCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onSuccess(DataList<M> data) {
            if (view == null) {
                return;
            }
            List<M> list = data == null ? null : data.dataList;
            if (list == null || list.isEmpty()) {
                if (isRefresh) {
                    view.showError();
                } else {
                    view.showEmpty();
                }
            } else if (isRefresh) {
                view.showDataList(list);
            } else {
                view.appendDataList(list);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (view == null) {
                return;
            }
            if (isRefresh) {
                view.showNoMore();
            } else {
                view.hideLoading();
            }
        }
    }
}
