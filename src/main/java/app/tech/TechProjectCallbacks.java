/*
 * Pairs a refresh contract with a load-more contract over TechProjectWrapper items, used as
 * TechProjectLoader's type arguments.
 */
package app.tech;

import com.torroren.business.bean.TechProjectWrapper;

import app.adapter.ViewContract;

/**
 * 技师项目回调
 */
public interface TechProjectCallbacks {

    interface TechProjectCallback extends ViewContract.RefreshView<TechProjectResult> {

    }

    interface TechProjectResult extends ViewContract.LoadMoreView<TechProjectWrapper> {

    }
}
