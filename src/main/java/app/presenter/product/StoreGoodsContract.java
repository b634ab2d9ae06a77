/*
 * Defines a paged view of StoreGoodsInfo and a page callback for it that can also take a search
 * keyword.
 */
package app.presenter.product;

import com.torroren.business.bean.StoreGoodsInfo;

import app.adapter.BaseDataContract;

public interface StoreGoodsContract {

    interface StoreGoodsLoader extends BaseDataContract.PageView<StoreGoodsInfo> {

    }

    interface StoreGoodsListener extends BaseDataContract.PageCallback<StoreGoodsLoader> {
        void setKeyword(String keyword);
    }

}
