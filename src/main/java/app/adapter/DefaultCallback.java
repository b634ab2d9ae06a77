/*
 * Observer base whose failure and API-error hooks do nothing, so subclasses override only the
 * handlers they need.
 */
package app.adapter;

import com.torroren.business.frame.ApiException;

public abstract class DefaultCallback<T> extends BaseResultObserver<T> {

    @Override
    public void onFailure(int code, String errorMsg) {
    }

    @Override
    public void showApiError(ApiException e) {
    }
}
