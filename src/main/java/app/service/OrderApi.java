package app.service;

import com.google.gson.JsonObject;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.DataWrapper;
import com.torroren.business.bean.ListWrapper;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.bean.MsgBuyInfo;
import com.torroren.business.bean.VersionData;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 系统商城：版本与增值服务、短信包、连锁版，下单、支付信息与购买记录。
 * A created order waits for payment (WAIT_BUYER_PAY); payment itself goes through Alipay's PayTask
 * with the order string these calls return.
 */
public interface OrderApi {

    /**
     * The versions (basic services) that can be bought for the shop, with the mall's detail image.
     */
    @FormUrlEncoded
    @POST("mall/service/versionList")
    Observable<BaseResult<VersionData>> getVersionByShopId(@Field("shopId") String shopId);

    /**
     * The extra services that can be bought.
     */
    @FormUrlEncoded
    @POST("mall/service/extraList")
    Observable<BaseResult<VersionData>> getVersion(@Field("shopId") String shopId);

    /**
     * One service, for its purchase page: data.dataList is the service.
     */
    @FormUrlEncoded
    @POST("mall/service/info")
    Observable<BaseResult<ListWrapper<MallInfo>>> getMallInfo(@Field("serviceId") int serviceId);

    /**
     * The services that make up the chain edition.
     */
    @FormUrlEncoded
    @POST("mall/service/chainList")
    Observable<BaseResult<DataList<MallInfo>>> getMallDataList(@Field("shopId") String shopId);

    /**
     * The SMS packages of a service and the shop's remaining messages.
     */
    @FormUrlEncoded
    @POST("mall/service/msgInfo")
    Observable<BaseResult<MsgBuyInfo>> getMsgBuyInfo(@Field("serviceId") int serviceId);

    /**
     * Orders one service for a shop.
     */
    @FormUrlEncoded
    @POST("mall/order/create")
    Observable<BaseResult<JsonObject>> createOrder(@Field("body") String body,
                                                   @Field("shopId") String shopId,
                                                   @Field("buyNum") int buyNum,
                                                   @Field("serviceId") int serviceId,
                                                   @Field("serviceName") String serviceName,
                                                   @Field("totalFee") String totalFee,
                                                   @Field("unit") String unit);

    /**
     * Orders the chain edition: buyList is a JSON array of {body, number, serviceId, subject,
     * unitPrice, num}.
     */
    @FormUrlEncoded
    @POST("mall/order/create")
    Observable<BaseResult<JsonObject>> createOrder(@Field("body") String body,
                                                   @Field("shopId") String shopId,
                                                   @Field("serviceId") int serviceId,
                                                   @Field("serviceName") String serviceName,
                                                   @Field("totalFee") String totalFee,
                                                   @Field("buyList") String buyList);

    /**
     * A new trade number and order string for an order that is still waiting for payment.
     */
    @FormUrlEncoded
    @POST("mall/order/repay")
    Observable<BaseResult<JsonObject>> repay(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("mall/order/payInfo")
    Observable<BaseResult<JsonObject>> getPayInfo(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("mall/order/cancel")
    Observable<BaseResult<Object>> cancelOrder(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("mall/order/delete")
    Observable<BaseResult<Object>> deleteOrder(@Field("orderNo") String orderNo);

    /**
     * The purchase history, paged.
     */
    @FormUrlEncoded
    @POST("mall/order/list")
    Observable<BaseResult<DataPager<MallInfo>>> getMallPage(@Field("pageNo") int pageNo,
                                                             @Field("pageSize") int pageSize);

    /**
     * One order by its trade number: data.data is the order.
     */
    @FormUrlEncoded
    @POST("mall/order/info")
    Observable<BaseResult<DataWrapper<MallInfo>>> getShopMallInfo(@Field("outTradeNo") String outTradeNo);
}
