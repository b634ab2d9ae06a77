/*
 * Declares a load-more view over VersionData and a refresh contract over that view, both
 * member-less.
 */
package app.shop.api;

import com.torroren.business.bean.VersionData;

import app.adapter.ViewContract;

public interface VersionApi {
    interface VersionResult extends ViewContract.LoadMoreView<VersionData> {
    }

    interface VersionCallback extends ViewContract.RefreshView<VersionResult> {
    }
}
