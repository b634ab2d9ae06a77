/*
 * Describes the sales endpoints as a Retrofit interface. Every method posts a form-encoded body
 * built from its @Field parameters and returns an RxJava Observable that wraps the reply in
 * BaseResult. Activities come back as a DataList, orders as a DataPager driven by pageNo and
 * pageSize, and a single order as MarketOrderDetail. Every summary call takes only a shopId and
 * returns a Market. Accepting, refusing and resending refund applications identify the refund by
 * applyRefundId, while refundOrder uses orderId and orderType.
 */
package sale.api;

import com.torroren.business.bean.AllListTitle;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.Market;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.bean.MarketList;
import com.torroren.business.bean.MarketOrderDetail;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface SaleApi {

    //获取活动列表
    @FormUrlEncoded
    @POST("sale/activity/v2/list")
    Observable<BaseResult<DataList<MarketList>>> listActivities(@Field("activityStatus") String activityStatus);


    //获取交易
    @FormUrlEncoded
    @POST("sale/order/v2/list")
    Observable<BaseResult<DataPager<MarketBuy>>> listOrders(@Field("orderType") String orderType,
                                                         @Field("orderStatus") String orderStatus,
                                                         @Field("pageNo") int pageNo,
                                                         @Field("pageSize") int pageSize);

    //订单详情
    @FormUrlEncoded
    @POST("sale/order/getActivityDetail")
    Observable<BaseResult<MarketOrderDetail>> getActivityOrderDetail(@Field("orderId") String orderId,
                                                                  @Field("orderType") String orderType);

    //订单退款
    @FormUrlEncoded
    @POST("sale/order/refund")
    Observable<BaseResult<Object>> refundOrder(@Field("orderId") String orderId,
                                            @Field("orderType") String orderType,
                                            @Field("refundType") String refundType);

    //同意退款申请
    @FormUrlEncoded
    @POST("sale/refund/accept")
    Observable<BaseResult<Object>> acceptRefund(@Field("applyRefundId") String refundId);

    //拒绝退款申请
    @FormUrlEncoded
    @POST("sale/refund/refuse")
    Observable<BaseResult<Object>> refuseRefund(@Field("applyRefundId") String refundId,
                                             @Field("refuseReason") String refuseReason);

    //重发退款
    @FormUrlEncoded
    @POST("sale/refund/repeat")
    Observable<BaseResult<Object>> resendRefund(@Field("applyRefundId") String refundId);

    //重发退款（同一接口）
    @FormUrlEncoded
    @POST("sale/refund/repeat")
    Observable<BaseResult<Object>> repeatRefund(@Field("applyRefundId") String refundId);

    //获取营销列表标题
    @FormUrlEncoded
    @POST("sale/activity/v2/title")
    Observable<BaseResult<AllListTitle>> getActivityTitles(@Field("shopId") String shopId);

    // 一分钱拼团汇总
    @FormUrlEncoded
    @POST("sale/centGroup/getShopSummary")
    Observable<BaseResult<Market>> getCentGroupSummary(@Field("shopId") String shopId);

    // 秒杀汇总
    @FormUrlEncoded
    @POST("sale/secKill/getSecKillSummary")
    Observable<BaseResult<Market>> getSecKillSummary(@Field("shopId") String shopId);

    // 实物汇总
    @FormUrlEncoded
    @POST("sale/item/v2/getItemSummary")
    Observable<BaseResult<Market>> getItemSummary(@Field("shopId") String shopId);

    // 红包汇总
    @FormUrlEncoded
    @POST("sale/redPacket/getShopSummary")
    Observable<BaseResult<Market>> getRedPacketSummary(@Field("shopId") String shopId);

    // 卡汇总
    @FormUrlEncoded
    @POST("sale/card/getShopSummary")
    Observable<BaseResult<Market>> getCardSummary(@Field("shopId") String shopId);

    // 拼团分享信息
    @FormUrlEncoded
    @POST("sale/groups/getShareInfo")
    Observable<BaseResult<Object>> getGroupShareInfo(@Field("activityId") String activityId, @Field("activityType") String activityType);

    // 拼团汇总
    @FormUrlEncoded
    @POST("sale/groups/v2/getShopSummary")
    Observable<BaseResult<Market>> getGroupsSummary(@Field("shopId") String shopId);

    // 砍价汇总
    @FormUrlEncoded
    @POST("sale/shopBargain/getBargainSummary")
    Observable<BaseResult<Market>> getBargainSummary(@Field("shopId") String shopId);

    // 活动卡汇总
    @FormUrlEncoded
    @POST("sale/activityCard/summary")
    Observable<BaseResult<Market>> getActivityCardSummary(@Field("shopId") String shopId);

}
