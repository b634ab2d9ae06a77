package app.adapter;

/**
 * Presenter of a screen that shows one loaded object M: the first load shows the loading page,
 * a pull-to-refresh loads again in place.
 */
public abstract class BaseListPresenter<V extends ViewContract.LoadMoreView<M>, M> extends BasePresenter<V>
        implements ViewContract.RefreshView<V> {

    /**
     * Starts the request and subscribes the given callback to it.
     */
    public abstract void load(ListCallback callback);

    @Override
    public void loadData() {
        if (view != null) {
            view.showLoading();
        }
        load(new ListCallback(false));
    }

    @Override
    public void onRefresh() {
        load(new ListCallback(true));
    }

    /**
     * Hands the loaded object to the view: empty, first shown, or refreshed.
     */
    public class ListCallback extends BaseResultObserver<M> {

        public final boolean isRefresh;

        public ListCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onSuccess(M data) {
            if (view == null) {
                return;
            }
            if (data == null) {
                view.showEmpty();
            } else if (isRefresh) {
                view.appendData(data);
            } else {
                view.showData(data);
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
