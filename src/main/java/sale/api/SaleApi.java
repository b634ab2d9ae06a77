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

import stream.ApiCall;

public interface SaleApi {

    //获取活动列表
    @FormUrlEncoded
    @POST("sale/activity/v2/list")
    ApiCall<BaseResult<DataList<MarketList>>> listActivities(@Field("activityStatus") String activityStatus);


    //获取交易
    @FormUrlEncoded
    @POST("sale/order/v2/list")
    ApiCall<BaseResult<DataPager<MarketBuy>>> listOrders(@Field("orderType") String orderType,
                                                         @Field("orderStatus") String orderStatus,
                                                         @Field("pageNo") int pageNo,
                                                         @Field("pageSize") int pageSize);

    //订单详情
    @FormUrlEncoded
    @POST("sale/order/getActivityDetail")
    ApiCall<BaseResult<MarketOrderDetail>> getActivityOrderDetail(@Field("orderId") String orderId,
                                                                  @Field("orderType") String orderType);

    //订单退款
    @FormUrlEncoded
    @POST("sale/order/refund")
    ApiCall<BaseResult<Object>> refundOrder(@Field("orderId") String orderId,
                                            @Field("orderType") String orderType,
                                            @Field("refundType") String refundType);

    //同意退款申请
    @FormUrlEncoded
    @POST("sale/refund/accept")
    ApiCall<BaseResult<Object>> acceptRefund(@Field("applyRefundId") String refundId);

    //拒绝退款申请
    @FormUrlEncoded
    @POST("sale/refund/refuse")
    ApiCall<BaseResult<Object>> refuseRefund(@Field("applyRefundId") String refundId,
                                             @Field("refuseReason") String refuseReason);

    //重发退款
    @FormUrlEncoded
    @POST("sale/refund/repeat")
    ApiCall<BaseResult<Object>> resendRefund(@Field("applyRefundId") String refundId);

    //重发退款（同一接口）
    @FormUrlEncoded
    @POST("sale/refund/repeat")
    ApiCall<BaseResult<Object>> repeatRefund(@Field("applyRefundId") String refundId);

    //获取营销列表标题
    @FormUrlEncoded
    @POST("sale/activity/v2/title")
    ApiCall<BaseResult<AllListTitle>> getActivityTitles(@Field("shopId") String shopId);

    // 一分钱拼团汇总
    @FormUrlEncoded
    @POST("sale/centGroup/getShopSummary")
    ApiCall<BaseResult<Market>> getCentGroupSummary(@Field("shopId") String shopId);

    // 秒杀汇总
    @FormUrlEncoded
    @POST("sale/secKill/getSecKillSummary")
    ApiCall<BaseResult<Market>> getSecKillSummary(@Field("shopId") String shopId);

    // 实物汇总
    @FormUrlEncoded
    @POST("sale/item/v2/getItemSummary")
    ApiCall<BaseResult<Market>> getItemSummary(@Field("shopId") String shopId);

    // 红包汇总
    @FormUrlEncoded
    @POST("sale/redPacket/getShopSummary")
    ApiCall<BaseResult<Market>> getRedPacketSummary(@Field("shopId") String shopId);

    // 卡汇总
    @FormUrlEncoded
    @POST("sale/card/getShopSummary")
    ApiCall<BaseResult<Market>> getCardSummary(@Field("shopId") String shopId);

    // 拼团分享信息
    @FormUrlEncoded
    @POST("sale/groups/getShareInfo")
    ApiCall<BaseResult<Object>> getGroupShareInfo(@Field("activityId") String activityId, @Field("activityType") String activityType);

    // 拼团汇总
    @FormUrlEncoded
    @POST("sale/groups/v2/getShopSummary")
    ApiCall<BaseResult<Market>> getGroupsSummary(@Field("shopId") String shopId);

    // 砍价汇总
    @FormUrlEncoded
    @POST("sale/shopBargain/getBargainSummary")
    ApiCall<BaseResult<Market>> getBargainSummary(@Field("shopId") String shopId);

    // 活动卡汇总
    @FormUrlEncoded
    @POST("sale/activityCard/summary")
    ApiCall<BaseResult<Market>> getActivityCardSummary(@Field("shopId") String shopId);

}
