/*
 * Declares a paged view typed over MallInfo and a page callback typed over that view, both without
 * members of their own.
 */
package app.shop.api;

import com.torroren.business.bean.MallInfo;

import app.adapter.BaseDataContract;

public interface MallPageApi {
    interface MallPageResult extends BaseDataContract.PageView<MallInfo> {
    }

    interface MallPageCallback extends BaseDataContract.PageCallback<MallPageResult> {
    }
}
