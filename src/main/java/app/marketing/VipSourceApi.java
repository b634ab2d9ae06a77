/*
 * Pairs a refreshable screen contract with an item view that receives VipSourceList entries, and
 * VipSourceTask implements both.
 */
package app.marketing;

import com.torroren.business.bean.VipSourceList;

import app.adapter.ViewContract;

public interface VipSourceApi {

    public interface VipSourceCallback extends ViewContract.RefreshView<VipSourceItemCallback> {
    }

    public interface VipSourceItemCallback extends ViewContract.LoadMoreView<VipSourceList> {
    }

}
