/*
 * Loads the category product list for the shop id stored in preferences. It routes the response
 * through its own callback rather than the one the base presenter passes in.
 */
package app.shop.presenter;

import com.torroren.business.bean.CategoryProduct;
import com.torroren.business.bean.DataList;

import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

public class CategoryLoader extends BaseListPresenter<CategoryContract.CategoryView, DataList<CategoryProduct>> implements CategoryContract.CategoryPresenter {

    @Override
    public void load(BaseListPresenter<CategoryContract.CategoryView, DataList<CategoryProduct>>.ListCallback callback) {
        // 结果总是按刷新处理，不使用传入的回调
        addDisposable(ApiClient.createService(OrderApi.class).getGoodsInfo(PrefsUtil.getString("shop_id"))
                .compose(new ResponseTransformer<DataList<CategoryProduct>>())
                .subscribeWith(new CategoryLoadCallback(true)));
    }

    /**
     * Picks the view method by refresh mode and by whether any items came back. Since load always
     * passes true, only the first branch runs from there.
     */
    public class CategoryLoadCallback extends BaseListPresenter<CategoryContract.CategoryView, DataList<CategoryProduct>>.ListCallback {

        public CategoryLoadCallback(boolean isRefresh) {
            super(isRefresh);
        }

        @Override
        public void onSuccess(DataList<CategoryProduct> products) {
            if (isRefresh) {
                // A null result, a null inner list and an empty list are all treated alike as no
                // data, so the empty state is shown instead of an empty list.
                if (products == null || products.dataList == null || products.dataList.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showData(products);
                }
            } else {
                if (products == null || products.dataList == null || products.dataList.size() == 0) {
                    // On a later page, no items means the end of the list, so the view is told
                    // there is no more rather than shown empty.
                    view.showNoMore();
                } else {
                    view.appendData(products);
                }
            }
        }
    }
}
