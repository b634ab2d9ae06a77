/*
 * Presenter and view contract for saving and deleting a recommendation, with a success callback
 * for each.
 */
package app.recommend;

import app.adapter.LoadCallback;
import app.adapter.MessageView;

public interface RecommendContract {

    interface RecommendPresenter extends LoadCallback<RecommendView> {

        /**
         * The presenter passes these three values to the update request unchanged.
         */
        void submitRecommend(String content, String userId, String id);

        void deleteRecommend(String id);
    }

    /**
     * The view receives only success callbacks here; other messages come through MessageView.
     */
    interface RecommendView extends MessageView {

        void onSubmitSuccess();

        void onDeleteSuccess();
    }

}
