/*
 * Loads member projects for a shop and sends project-and-technician selections, either as a new
 * order or as additions to an existing order. Both submit methods build the same JSON payload from
 * ProjectManager items and send it through OrderApi with a 500 ms delay. On success each reports
 * to the view and posts a numeric event. submitOrder passes the created OrderInfo to
 * showOrderResult, while submitOrderWithTechs passes null.
 */
package app.booking;

import com.torroren.business.bean.OrderInfo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.ProjectWrapper;
import com.torroren.business.bean.TechManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.ApiCallback;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;
import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class ProjectPresenterImpl extends BaseListPresenter<ProjectContract.ProjectView, ProjectWrapper>
        implements ProjectContract.ProjectPresenter {

    public String shopId;

    public ProjectPresenterImpl(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void load(BaseListPresenter<ProjectContract.ProjectView, ProjectWrapper>.ListCallback callback) {
        // The query uses the shopId field given at construction.
        addDisposable((Disposable) ApiClient.createService(OrderApi.class)
                .getMemberProjectList(shopId)
                .compose(new ResponseTransformer())
                .subscribeWith(callback));
    }

    @Override
    public void submitOrder(String orderId, String shopId, List<ProjectManager> techs,
                            String sourceType, String serviceType) {
        JSONArray array = new JSONArray();
        try {
            // Items whose techList is null are left out of the array entirely, while an empty
            // techList still yields an entry with techList []. Example: one item with a null
            // techList plus one item with two techs give a one-element array. It holds the second
            // item's projectId and two {selectType, techId} objects.
            for (ProjectManager item : techs) {
                JSONObject projectInfo = new JSONObject();
                projectInfo.put("projectId", item.projectId);
                JSONArray techArray = new JSONArray();
                if (item.techList != null) {
                    for (TechManager tech : item.techList) {
                        JSONObject object = new JSONObject();
                        object.put("selectType", tech.selectType);
                        object.put("techId", tech.techId);
                        techArray.put(object);
                    }
                    projectInfo.put("techList", techArray);
                    array.put(projectInfo);
                }
            }
        } catch (Exception e) {
            // An exception here is printed, and the order is still sent with the entries built so
            // far.
            e.printStackTrace();
        }
        // This call uses the shopId parameter, not the field. The two middle arrays are always
        // "[]", and the last argument is "FRONT" for a blank serviceType and "MAKE_UP" otherwise.
        addDisposable((Disposable) ApiClient.createService(OrderApi.class)
                .placeOrder(orderId, shopId, array.toString(), new JSONArray ().toString(), new JSONArray ().toString(),
                        sourceType, serviceType, FormatUtils.isBlank(serviceType) ? "FRONT" : "MAKE_UP")
                .delay(500L, TimeUnit.MILLISECONDS)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<OrderInfo>(view.getContext()) {
                    @Override
                    public void onSuccess(OrderInfo data) {
                        view.showOrderResult(data);
                        // The event is posted only after the view has been given the order.
                        ResourceUtils.postEvent(132);
                    }
                }));
    }

    @Override
    public void submitOrderWithTechs(String orderId, List<ProjectManager> techs) {
        JSONArray array = new JSONArray();
        try {
            for (ProjectManager item : techs) {
                JSONObject projectInfo = new JSONObject();
                projectInfo.put("projectId", item.projectId);

                JSONArray techArray = new JSONArray();
                if (item.techList != null) {
                    for (TechManager tech : item.techList) {
                        JSONObject object = new JSONObject();
                        object.put("selectType", tech.selectType);
                        object.put("techId", tech.techId);
                        techArray.put(object);
                    }
                    projectInfo.put("techList", techArray);
                    array.put(projectInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only orderId and the payload are sent, with no shop or service type. On success the view
        // gets a null order, and event 2039 is posted rather than 132.
        addDisposable((Disposable) ApiClient.createService(OrderApi.class)
                .addGoods(orderId, array.toString(), new JSONArray().toString(), new JSONArray().toString())
                .delay(500L, TimeUnit.MILLISECONDS)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object data) {
                        view.showOrderResult((OrderInfo) null);
                        ResourceUtils.postEvent(2039);
                    }
                }));
    }

}
