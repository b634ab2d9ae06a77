/*
 * Pairs a list refresh contract with a list load-more contract over TechManager items, used as
 * TechManagerLoader's type arguments.
 */
package app.tech;

import com.torroren.business.bean.TechManager;

import app.adapter.ListViewContract;

public interface TechManagerCallbacks {

    interface TechManagerCallback extends ListViewContract.ListRefreshView<TechManagerResult> {

    }

    interface TechManagerResult extends ListViewContract.ListLoadMoreView<TechManager> {

    }
}
