/*
 * Saves or deletes a recommendation reward through RecommendRewardApi and reports success back to
 * the attached view. Each request is registered with addDisposable so it is tied to the presenter.
 */
package app.recommend;

import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BasePresenter;
import app.adapter.ResponseTransformer;
import app.api.recommend.RecommendRewardApi;
import app.util.ApiClient;

public class RecommendPresenterImpl extends BasePresenter<RecommendContract.RecommendView>
    implements RecommendContract.RecommendPresenter {

    /**
     * The view's context is read when the request is built, so a view must be attached before this
     * is called.
     */
    @Override
    public void submitRecommend(String content, String userId, String id) {
        // Only onSuccess is overridden, so the view hears about success through onSubmitSuccess,
        // and other outcomes stay with ApiCallback.
        addDisposable(ApiClient.createService(RecommendRewardApi.class)
            .updateRecReward(content, userId, id)
            .compose(new ResponseTransformer<>())
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribeWith(new ApiCallback<Object>(this.view.getContext()) {
                @Override
                public void onSuccess(Object object) {
                    RecommendPresenterImpl.this.view.onSubmitSuccess();
                }
            }));
    }

    /**
     * This follows the same pattern as submitRecommend, but calls deleteRecReward and ends in
     * onDeleteSuccess.
     */
    @Override
    public void deleteRecommend(String id) {
        addDisposable(ApiClient.createService(RecommendRewardApi.class)
            .deleteRecReward(id)
            .compose(new ResponseTransformer<>())
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribeWith(new ApiCallback<Object>(this.view.getContext()) {
                @Override
                public void onSuccess(Object object) {
                    RecommendPresenterImpl.this.view.onDeleteSuccess();
                }
            }));
    }
}
