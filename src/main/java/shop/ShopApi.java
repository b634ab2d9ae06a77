package shop;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.ShopInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop's information wrapped as ShopInfo ({"shopInfo": Shop}), as the shop info, leave and
 * schedule screens read it.
 */
public interface ShopApi {

    @FormUrlEncoded
    @POST("shop/getInfo")
    Observable<BaseResult<ShopInfo>> getShopInfo(@Field("shopId") String shopId);
}
