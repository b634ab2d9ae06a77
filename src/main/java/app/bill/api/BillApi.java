package app.bill.api;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.BillDetail;
import com.torroren.business.bean.BillList;
import com.torroren.business.bean.BillRouteShopSummery;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.ShopBill;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Every call is a form-encoded POST whose reply is wrapped in BaseResult, and boolean flags are
 * sent as the text "true" or "false". Settlement calls identify the shop by tradeShopId and take
 * startDate/endDate. Split calls use settleShopId with settleStartDate/settleEndDate, so the field
 * names cannot be swapped between the two groups. getBillList and getSplitBillList both return
 * DataPager<BillList>, and both detail calls return BillDetail. A change to either bean therefore
 * affects the settlement and split screens alike. getBillSummary also sends containsShop, which
 * the split summary does not take. refundOrder types its payload as Object, so callers can rely
 * only on the BaseResult wrapper.
 */
public interface BillApi {

    /**
     * 结算账单-获取账单列表
     *
     * @param tradeShopId 门店id
     * @param startDate   开始时间
     * @param endDate     结束时间
     * @param isMonth     是否月账单
     * @param tradeType   流水类型
     * @param pageNo      第几页
     * @param pageSize    每页个数
     */
    @FormUrlEncoded
    @POST("finance/checkAccount/index")
    Observable<BaseResult<DataPager<BillList>>> getBillList(@Field("tradeShopId") String tradeShopId,
                                                     @Field("startDate") String startDate,
                                                     @Field("endDate") String endDate,
                                                     @Field("isMonth") boolean isMonth,
                                                     @Field("tradeType") String tradeType,
                                                     @Field("pageNo") int pageNo,
                                                     @Field("pageSize") int pageSize);

    /**
     * 结算账单-账单汇总
     *
     * @param tradeShopId 门店id
     * @param startDate   开始时间
     * @param endDate     结束时间
     */
    @FormUrlEncoded
    @POST("finance/checkAccount/summary")
    Observable<BaseResult<ShopBill>> getBillSummary(@Field("tradeShopId") String tradeShopId,
                                             @Field("startDate") String startDate,
                                             @Field("endDate") String endDate,
                                             @Field("containsShop") boolean containsShop);

    /**
     * 结算账单-查询结算详情
     *
     * @param tradeShopId 门店id
     * @param tradeId     流水id
     * @param tradeType   流水类型
     * @param orderType   订单类型
     */
    @FormUrlEncoded
    @POST("finance/checkAccount/info")
    Observable<BaseResult<BillDetail>> getBillDetail(@Field("tradeShopId") String tradeShopId,
                                               @Field("tradeId") String tradeId,
                                               @Field("tradeType") String tradeType,
                                               @Field("orderType") String orderType);

    /**
     * 结算账单-查询分账流水列表
     *
     * @param settleShopId   结算店铺id
     * @param settleStartDate 分账开始日期
     * @param settleEndDate   分账结束日期
     * @param isMonth      是否月账单
     * @param tradeType    流水类型
     * @param pageNo      第几页
     * @param pageSize    每页个数
     */
    @FormUrlEncoded
    @POST("finance/checkAccount/split/list")
    Observable<BaseResult<DataPager<BillList>>> getSplitBillList(@Field("settleShopId") String settleShopId,
                                                          @Field("settleStartDate") String settleStartDate,
                                                          @Field("settleEndDate") String settleEndDate,
                                                          @Field("isMonth") boolean isMonth,
                                                          @Field("tradeType") String tradeType,
                                                          @Field("pageNo") int pageNo,
                                                          @Field("pageSize") int pageSize);

    /**
     * 结算账单-查询分账门店汇总
     *
     * @param settleShopId    结算店铺id
     * @param settleStartDate 分账开始日期
     * @param settleEndDate   分账结束日期
     * @param isMonth         是否月账单
     */
    @FormUrlEncoded
    @POST("finance/checkAccount/split/shopList")
    Observable<BaseResult<BillRouteShopSummery>> getSplitShopList(@Field("settleShopId") String settleShopId,
                                                           @Field("settleStartDate") String settleStartDate,
                                                           @Field("settleEndDate") String settleEndDate,
                                                           @Field("isMonth") boolean isMonth);

    /**
     * 结算账单-查询分账详情
     *
     * @param settleShopId 结算店铺id
     * @param tradeId      流水id
     * @param tradeType    流水类型
     * @param orderType    订单类型
     */
    @FormUrlEncoded
    @POST("finance/checkAccount/split/info")
    Observable<BaseResult<BillDetail>> getSplitBillDetail(@Field("settleShopId") String settleShopId,
                                                   @Field("tradeId") String tradeId,
                                                   @Field("tradeType") String tradeType,
                                                   @Field("orderType") String orderType);

    /**
     * 结算账单-分账汇总
     *
     * @param settleShopId    结算店铺id
     * @param settleStartDate 分账开始日期
     * @param settleEndDate   分账结束日期
     */
    @FormUrlEncoded
    @POST("finance/checkAccount/split/summary")
    Observable<BaseResult<ShopBill>> getSplitSummary(@Field("settleShopId") String settleShopId,
                                              @Field("settleStartDate") String settleStartDate,
                                              @Field("settleEndDate") String settleEndDate);

    /**
     * 订单退款
     *
     * @param orderId   订单ID
     * @param orderType 订单类型
     */
    @FormUrlEncoded
    @POST("sale/refund/refund")
    Observable<BaseResult<Object>> refundOrder(@Field("orderId") String orderId, @Field("orderType") String orderType);
}
