/*
 * Fetches a single Shop through the data presenter. load reads the string saved under the key mid
 * from PrefsUtil, calls getMemberShop with it, passes the stream through ResponseTransformer and
 * subscribes the callback.
 */
package app.shop;

import com.torroren.business.bean.Shop;

import app.util.ApiClient;
import app.util.PrefsUtil;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;

import app.net.shop.ShopService;

import io.reactivex.disposables.Disposable;

public class MemberShopLoader extends BaseDataPresenter<ShopQueries.ShopQueryResult, Shop> implements ShopQueries.ShopQueryCallback {


    @Override
    public void load(BaseDataPresenter<ShopQueries.ShopQueryResult, Shop>.DataCallback listener) {
        addDisposable((Disposable) ApiClient.createService(ShopService.class).getMemberShop(PrefsUtil.getString("mid"))
                .compose(new ResponseTransformer())
                .subscribeWith(listener));
    }
}
