/*
 * Pairs a load-more view of EvaluateDetail with a refresh listener typed to that view; neither
 * adds members.
 */
package app.evaluate;

import com.torroren.business.bean.EvaluateDetail;

import app.adapter.ViewContract;

public interface EvaluateDetailContract {

    interface EvaluateDetailLoader extends ViewContract.LoadMoreView<EvaluateDetail> {
    }

    interface EvaluateDetailListener extends ViewContract.RefreshView<EvaluateDetailLoader> {
    }

}
