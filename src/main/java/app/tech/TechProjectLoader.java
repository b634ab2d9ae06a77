/*
 * Fetches one technician's project list through TechApi.getProjectListV2 and passes it to the list
 * callback. The presenter tracks the subscription so it can be released later.
 */
package app.tech;

import com.torroren.business.bean.TechProjectWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.TechApi;
import app.util.ApiClient;
import io.reactivex.disposables.Disposable;

/**
 * 技师项目拉取
 */
public class TechProjectLoader extends BaseListPresenter<TechProjectCallbacks.TechProjectResult, TechProjectWrapper>
    implements TechProjectCallbacks.TechProjectCallback {

    /***
     * 技师编号
     */
    public String techId;

    public TechProjectLoader(String techId) {
        this.techId = techId;
    }

    @Override
    public void load(ListCallback callback) {
        // techId is a public field that is read here on each call, so changing it before load
        // sends the new id.
        Disposable disposable = ApiClient.createService(TechApi.class)
                .getProjectListV2(techId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);

        addDisposable(disposable);
    }
}
