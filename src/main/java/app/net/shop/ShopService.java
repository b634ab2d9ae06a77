/*
 * Declares the Retrofit calls for the signed-in merchant's shops and account: every method is a
 * POST to a relative path that Retrofit joins to the client's base URL, returning an RxJava
 * Observable of BaseResult around the answer. Form-encoded methods send each @Field parameter as a
 * form field under its given name; the two calls without @FormUrlEncoded send no fields. The
 * verified changes come in steps: a sendCode call asks for a code for a phone, an optional
 * checkCode call verifies it, and the final call carries that phone with the code.
 */
package app.net.shop;

import com.google.gson.JsonObject;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.CloseShopInfo;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.License;
import com.torroren.business.bean.LoginInfo;
import com.torroren.business.bean.Shop;
import com.torroren.business.bean.ShopEvaluate;
import com.torroren.business.bean.ShopInfo;
import com.torroren.business.bean.StaffManager;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shops of the signed-in account and the account itself: shop info, opening, switching and
 * closing shops, and the verified changes of phone, password and admin.
 */
public interface ShopService {

    /**
     * Answers a Shop for the shopId; as with every call here, nothing is sent until the Observable
     * is subscribed.
     */
    @FormUrlEncoded
    @POST("shop/getShopInfo")
    Observable<BaseResult<Shop>> getShopInfo(@Field("shopId") String shopId);

    /**
     * The shop's evaluation scores.
     */
    @FormUrlEncoded
    @POST("shop/getEvaluate")
    Observable<BaseResult<ShopEvaluate>> getEvaluate(@Field("shopId") String shopId);

    /**
     * The shops the account belongs to.
     */
    @FormUrlEncoded
    @POST("shop/getMemberShop")
    Observable<BaseResult<DataList<Shop>>> getMemberShop(@Field("mid") String mid);

    /**
     * The service licenses the account holds, for a new shop.
     */
    @FormUrlEncoded
    @POST("shop/license/list")
    Observable<BaseResult<DataList<License>>> getShop(@Field("mid") String mid);

    /**
     * pageNo and pageSize go as plain form numbers, and the page comes back as a DataPager of
     * Shop.
     */
    @FormUrlEncoded
    @POST("shop/search")
    Observable<BaseResult<DataPager<Shop>>> searchShops(@Field("keyword") String keyword,
                                                        @Field("pageNo") int pageNo,
                                                        @Field("pageSize") int pageSize);

    /**
     * Several adjacent parameters share a type (the String address parts, the two doubles around
     * licenseId), so swapped arguments still compile; callers must follow this order, which runs
     * alphabetically by field name until mainBusiness.
     */
    @FormUrlEncoded
    @POST("shop/create")
    Observable<BaseResult<ShopInfo>> createShop(@Field("area") String area,
                                                @Field("city") String city,
                                                @Field("district") String district,
                                                @Field("doorNo") String doorNo,
                                                @Field("latitude") double latitude,
                                                @Field("licenseId") String licenseId,
                                                @Field("longitude") double longitude,
                                                @Field("province") String province,
                                                @Field("recommender") String recommender,
                                                @Field("shopName") String shopName,
                                                @Field("mainBusiness") String mainBusiness);

    /**
     * Signs the account in to another of its shops.
     */
    @FormUrlEncoded
    @POST("shop/switch")
    Observable<BaseResult<LoginInfo>> switchShop(@Field("shopId") String shopId, @Field("mid") String mid);

    /**
     * Answers the new tech title among other fields.
     */
    @FormUrlEncoded
    @POST("shop/update")
    Observable<BaseResult<JsonObject>> updateShopInfo(@Field("ownerPhone") String ownerPhone,
                                                      @Field("shopLogo") String shopLogo,
                                                      @Field("shopName") String shopName,
                                                      @Field("mainBusiness") String mainBusiness,
                                                      @Field("shopPhone") String shopPhone,
                                                      @Field("latitude") String latitude,
                                                      @Field("longitude") String longitude,
                                                      @Field("province") String province,
                                                      @Field("city") String city,
                                                      @Field("district") String district,
                                                      @Field("address") String address,
                                                      @Field("doorNo") String doorNo,
                                                      @Field("businessStartTime") long businessStartTime,
                                                      @Field("businessEndTime") long businessEndTime,
                                                      @Field("is24hBusiness") boolean is24hBusiness,
                                                      @Field("settleTime") long settleTime,
                                                      @Field("imageList") String imageList,
                                                      @Field("videoUrl") String videoUrl,
                                                      @Field("videoScreenUrl") String videoScreenUrl,
                                                      @Field("recommender") String recommender);

    /**
     * What closing the shop would leave behind (members, balances).
     */
    @FormUrlEncoded
    @POST("shop/close/info")
    Observable<BaseResult<CloseShopInfo>> closeShop(@Field("shopId") String shopId);

    /**
     * First step of closing one shop: a code for the phone, which the three-argument closeShop
     * must then send back with the same shopId and phone.
     */
    @FormUrlEncoded
    @POST("shop/close/sendCode")
    Observable<BaseResult<Object>> requestCloseCode(@Field("shopId") String shopId, @Field("phone") String phone);

    /**
     * Overloads the one-argument closeShop, which only asks what closing would leave; this one,
     * with the code, posts to shop/close, and the two answer differently typed results, so the
     * argument count decides which request is made.
     */
    @FormUrlEncoded
    @POST("shop/close")
    Observable<BaseResult<Object>> closeShop(@Field("shopId") String shopId, @Field("phone") String phone,
                                             @Field("code") String code);

    /**
     * What closing all of the merchant's shops would leave behind (shops, members, balances).
     */
    @POST("shop/closeAll/info")
    Observable<BaseResult<CloseShopInfo>> closeAllInfo();

    /**
     * First step of closing all the merchant's shops; closeAllShop then needs the same phone with
     * the code.
     */
    @FormUrlEncoded
    @POST("shop/closeAll/sendCode")
    Observable<BaseResult<Object>> sendCloseShopCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("shop/closeAll")
    Observable<BaseResult<Object>> closeAllShop(@Field("phone") String phone, @Field("code") String code);

    /**
     * A code to the current phone, before changing it.
     */
    @FormUrlEncoded
    @POST("merchant/changePhone/sendCode")
    Observable<BaseResult<Object>> sendChangeCode(@Field("phone") String phone);

    /**
     * Verifies the code sent by sendChangeCode for the current phone before the new phone is asked
     * for.
     */
    @FormUrlEncoded
    @POST("merchant/changePhone/checkCode")
    Observable<BaseResult<Object>> verifyChangeCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * A code to the new phone.
     */
    @FormUrlEncoded
    @POST("merchant/changePhone/sendCode")
    Observable<BaseResult<Object>> sendChangePhoneCode(@Field("phone") String phone);

    /**
     * Final step: oldPhone is the current phone, phone the new one, and code the one from
     * sendChangePhoneCode, which posts to the same path as sendChangeCode and differs only in
     * which phone it is given.
     */
    @FormUrlEncoded
    @POST("merchant/changePhone")
    Observable<BaseResult<Object>> changePhone(@Field("oldPhone") String oldPhone, @Field("phone") String phone,
                                               @Field("code") String code);

    /**
     * The bind flow mirrors the phone change with one phone: ask for a code, optionally check it
     * with verifyBindCode, then setPassword binds the phone and sets the password with that code.
     */
    @FormUrlEncoded
    @POST("merchant/bindPhone/sendCode")
    Observable<BaseResult<Object>> sendBindCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("merchant/bindPhone/checkCode")
    Observable<BaseResult<Object>> verifyBindCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * Binds the phone and sets the login password.
     */
    @FormUrlEncoded
    @POST("merchant/bindPhone")
    Observable<BaseResult<Object>> setPassword(@Field("phone") String phone, @Field("code") String code,
                                               @Field("password") String password);

    /**
     * The only account change here without a code; the old password stands in for it.
     */
    @FormUrlEncoded
    @POST("merchant/changePassword")
    Observable<BaseResult<Object>> changePassword(@Field("oldPassword") String oldPassword,
                                                  @Field("password") String password);

    /**
     * The signed-in staff member of the current shop.
     */
    @POST("staff/info")
    Observable<BaseResult<StaffManager>> getStaffInfo();

    /**
     * The staff member's name and whether orders are announced aloud.
     */
    @FormUrlEncoded
    @POST("staff/update")
    Observable<BaseResult<Object>> updateStaff(@Field("isBroadcast") boolean isBroadcast, @Field("staffName") String staffName);

    /**
     * The admin transfer asks for a code with sendVerifyCode; transferAdmin then carries the same
     * phone and code together with mid.
     */
    @FormUrlEncoded
    @POST("staff/transferAdmin/sendCode")
    Observable<BaseResult<Object>> sendVerifyCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("staff/transferAdmin")
    Observable<BaseResult<Object>> transferAdmin(@Field("phone") String phone, @Field("code") String code,
                                                 @Field("mid") String mid);

    /**
     * Code for leaving the shop; leave then needs the same phone and code.
     */
    @FormUrlEncoded
    @POST("staff/leave/sendCode")
    Observable<BaseResult<Object>> sendLeaveCode(@Field("phone") String phone);

    /**
     * The staff member leaves the shop.
     */
    @FormUrlEncoded
    @POST("staff/leave")
    Observable<BaseResult<Object>> leave(@Field("phone") String phone, @Field("code") String code);
}
