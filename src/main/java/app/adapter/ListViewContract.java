package app.adapter;

import java.util.List;

public interface ListViewContract {

    /**
     * 加载下一页视图
     *
     * @param <M> 数据集合类型
     */
    interface ListLoadMoreView<M> extends ViewContract.LoadMoreView<M> {

        /**
         * 显示数据
         *
         * @param dataList 数据集合
         */
        public void showDataList(List<M> dataList);

        /**
         * 添加数据
         *
         * @param dataList 数据集合
         */
        public void appendDataList(List<M> dataList);

    }

    /**
     * 刷新视图
     */
    interface ListRefreshView<M> extends ViewContract.RefreshView<M> {

        /**
         * 显示空视图
         */
        public void showEmptyView();

    }

}
