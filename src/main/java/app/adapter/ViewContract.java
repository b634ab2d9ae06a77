package app.adapter;

public interface ViewContract {

    /**
     * 刷新视图
     */
    interface RefreshView<V> extends LoadCallback<V> {

        /**
         * 刷新事件
         */
        public void onRefresh();

        /**
         * 加载数据
         */
        public void loadData();

    }


    /**
     * 加载下一页视图
     *
     * @param <M> 数据类型
     */
    interface LoadMoreView<M> extends BaseView {

        /**
         * 加载下一页数据
         */
        public void loadMore();

        /**
         * 显示加载中
         */
        public void showLoading();

        /**
         * 隐藏加载中
         */
        public void hideLoading();

        /**
         * 显示数据
         *
         * @param data 数据集合
         */
        public void appendData(M data);

        /**
         * 显示无数据信息
         */
        public void showNoMore();

        /**
         * 按当前状态刷新或重新加载数据
         *
         * @param init 是否显示刷新中
         */
        public void loadData(boolean init);

        public void showData(M data);

        /**
         * 显示空消息
         */
        public void showEmpty();

    }



}
