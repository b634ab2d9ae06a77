package contract;

import com.google.gson.JsonObject;

import app.adapter.ViewContract;

/**
 * Member picker: the view gets the shop's chain flag ("isChainShop") before it shows its lists.
 */
public interface MemberSelectContract {

    interface MemberSelectView extends ViewContract.LoadMoreView<JsonObject> {

    }

    interface MemberSelectPresenter extends ViewContract.RefreshView<MemberSelectView> {

    }

}
