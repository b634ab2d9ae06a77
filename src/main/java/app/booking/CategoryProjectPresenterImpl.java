/*
 * Loads a shop's project list for the view and submits chosen projects against an existing order.
 * load picks one of two OrderApi endpoints by queryType and feeds the reply to the base list
 * callback. submitProjects builds a JSON array from the ids and calls onSubmitted on the view when
 * the request succeeds.
 */
package app.booking;

import com.torroren.business.bean.CategoryProject;
import com.torroren.business.bean.DataList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.ApiCallback;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;
import app.net.order.OrderApi;
import app.util.ApiClient;

public class CategoryProjectPresenterImpl
        extends BaseListPresenter<CategoryProjectContract.CategoryProjectView, DataList<CategoryProject>>
        implements CategoryProjectContract.CategoryProjectPresenter {

    public String shopId;
    public final int queryType;

    public CategoryProjectPresenterImpl(String shopId, int queryType) {
        this.shopId = shopId;
        this.queryType = queryType;
    }

    @Override
    public void load(BaseListPresenter<CategoryProjectContract.CategoryProjectView, DataList<CategoryProject>>.ListCallback callback) {
        // Only queryType 0 uses getProjectInfo; any other value, such as 1 or -1, calls
        // getReserveProjectList instead.
        if (queryType == 0) {
            addDisposable((Disposable) ApiClient.createService(OrderApi.class)
                    .getProjectInfo(shopId)
                    .compose(new ResponseTransformer())
                    .subscribeWith(callback));
        } else {
            addDisposable((Disposable) ApiClient.createService(OrderApi.class)
                    .getReserveProjectList(shopId)
                    .compose(new ResponseTransformer())
                    .subscribeWith(callback));
        }
    }

    @Override
    public void submitProjects(ArrayList<String> projectIds, String orderId, String shopId, String selectType) {
        // Each id becomes one object carrying the same selectType, e.g. ids a and b with type 1
        // give [{"projectId":"a","selectType":"1"},{"projectId":"b","selectType":"1"}].
        JSONArray array = new JSONArray ();
        try {
            for (String id : projectIds) {
                JSONObject projectInfo = new JSONObject ();
                projectInfo.put ("projectId", id);
                projectInfo.put ("selectType", selectType);
                array.put (projectInfo);
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
        // This call uses the shopId parameter, not the field, and always passes empty arrays "[]"
        // as the last two arguments. view is read here, so a view must be attached before calling.
        addDisposable((Disposable) ApiClient.createService(OrderApi.class)
                .addTechItems(orderId, shopId, array.toString(), new JSONArray ().toString(), new JSONArray ().toString())
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object data) {
                        view.onSubmitted();
                    }
                }));
    }

}
