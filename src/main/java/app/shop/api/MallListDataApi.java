/*
 * Declares view and refresh interfaces for the mall list. The view is typed over a whole DataList
 * of MallInfo rather than a single item.
 */
package app.shop.api;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.MallInfo;

import app.adapter.ViewContract;

public interface MallListDataApi {
    interface MallListDataResult extends ViewContract.LoadMoreView<DataList<MallInfo>> {
    }

    interface MallListDataCallback extends ViewContract.RefreshView<MallListDataResult> {
    }
}
