/*
 * Maps an integer category to a tag type string and fetches the hot tags of that type into the
 * list callback from the base presenter.
 */
package app.request.member;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.Tag;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class TagListPresenterImpl extends BaseListPresenter<TagListContract.TagListView, DataList<Tag>> implements TagListContract.TagListPresenter {

    /**
     * Read on each load: 1 selects PROJECT, 2 selects TECH, and any other value selects HEALTH.
     */
    public int category;

    public TagListPresenterImpl(int category) {
        this.category = category;
    }

    @Override
    public void load(ListCallback callback) {
        String type;
        // Unknown categories fall through to HEALTH; for example 0, 3 or -1 all send "HEALTH".
        switch (category) {
            case 1:
                type = "PROJECT";
                break;
            case 2:
                type = "TECH";
                break;
            default:
                type = "HEALTH";
                break;
        }
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // The mapped type string is the only argument, so the category alone decides which tags
        // come back.
        Disposable disposable = memberApi.getHotSignTags(type)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription through addDisposable.
        addDisposable(disposable);
    }

}
