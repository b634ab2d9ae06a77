/*
 * Declares the Retrofit endpoints the cashier uses to open, edit, serve and settle room orders,
 * and to read room, technician, product and payment data. Every method is a POST, and all but
 * addTechOrder send form-encoded fields. Each returns an RxJava Observable of BaseResult wrapping
 * the response bean, or Object where the result is not typed. Collections such as proItems,
 * payList and detailList travel as single String fields, so callers serialize them before the
 * call. Paths sit under cashier/order/staff, cashier/order/query or cashier/reserve, and some
 * paths are shared by two methods with different parameter shapes.
 */
package app.net.order;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.BatchStartCheck;
import com.torroren.business.bean.CashInfo;
import com.torroren.business.bean.CashSuccessWrapper;
import com.torroren.business.bean.CategoryProduct;
import com.torroren.business.bean.CategoryProject;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.bean.ClockTableWrapper;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.HomeData;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.bean.OrderInfoLog;
import com.torroren.business.bean.OrderParams;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.PayInfo;
import com.torroren.business.bean.ProjectWrapper;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.bean.TechCheck;
import com.torroren.business.bean.TechList;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

/**
 * 开单相关接口
 */
public interface OrderApi {

    /**
     * 【清洁】
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/clean")
    Observable<BaseResult<Object>> cleanRoom(@Field("roomId") int roomId);


    @POST("cashier/order/staff/addForTech")
    Observable<BaseResult<Object>> addTechOrder(@Body OrderParams params);


    /**
     * 【 取消 】
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/cancel")
    Observable<BaseResult<Object>> cancelOrder(@Field("orderId") String orderId);


    /**
     * 【获取】订单记录列表
     */
    @FormUrlEncoded
    @POST("cashier/order/query/orderList")
    Observable<BaseResult<DataPager<OrderInfo>>> getOrderList(@Field("_condition") String condition,
                                                           @Field("queryType") int queryType,
                                                           @Field("pageNo") int pageNo,
                                                           @Field("pageSize") int pageSize);

    /**
     * 【开单】  添加会员
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/addCustomer")
    Observable<BaseResult<Object>> addCustomer(@Field("contactPhone") String contactPhone,
                                            @Field("memberGender") int memberGender,
                                            @Field("memberId") String memberId,
                                            @Field("memberName") String memberName,
                                            @Field("memo") String memo,
                                            @Field("orderId") String orderId);

    /**
     * 【结账】
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/settle")
    Observable<BaseResult<CashSuccessWrapper>> settleOrder(@Field("consumeList") String consumeList,
                                                        @Field("isPrint") int isPrint,
                                                        @Field("memberId") String memberId,
                                                        @Field("orderId") String orderId,
                                                        @Field("payList") String payList,
                                                        @Field("preferList") String preferList,
                                                        @Field("realReceivedAmt") String realReceivedAmt,
                                                        @Field("consumeCode") String consumeCode,
                                                        @Field("authCode") String authCode,
                                                        @Field("orderIdList") String selectList);


    /**
     * 【开单】 删除技师
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/deleteTech")
    Observable<BaseResult<Object>> deleteTech(@Field("orderId") String orderId,
                                           @Field("techId") String techId);


    /**
     * 【换项】 更换项目
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/changeProject")
    Observable<BaseResult<Object>> changeProject(@Field("detailId") String detailId,
                                              @Field("orderId") String orderId,
                                              @Field("targetProjectId") String targetProjectId);


    /**
     * 【开单】 获取技师列表
     */
    @FormUrlEncoded
    @POST("cashier/order/query/v2/techList")
    Observable<BaseResult<ClockTableWrapper>> getTechList(@Field("projectId") String projectId,
                                                       @Field("exceptTechId") String exceptTechId,
                                                       @Field("exceptOrderId") String exceptOrderId,
                                                       @Field("source") String source);


    /**
     * 【加项】接口
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/addForTech")
    Observable<BaseResult<Object>> addTechItems(@Field("orderId") String orderId,
                                             @Field("techId") String techId,
                                             @Field("proItems") String proItems,
                                             @Field("recItems") String recItems,
                                             @Field("goodItems") String goodItems);


    /**
     * 【检查】技师
     */
    @FormUrlEncoded
    @POST("cashier/order/query/techCheck")
    Observable<BaseResult<TechCheck>> checkTech(@Field("techId") String techId,
                                             @Field("orderId") String orderId,
                                             @Field("projectId") String projectId,
                                             @Field("techIds") String techIds,
                                             @Field("detailId") String detailId,
                                             @Field("projectIds") String projectIds);


    /**
     * 【开单】
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/place")
    Observable<BaseResult<OrderInfo>> placeOrder(@Field("roomId") String roomId,
                                              @Field("memberId") String memberId,
                                              @Field("proItems") String proItems,
                                              @Field("recItems") String recItems,
                                              @Field("goodItems") String goodItems,
                                              @Field("reserveId") String reserveId,
                                              @Field("makeUpDate") String makeUpDate,
                                              @Field("source") String source);


    /**
     * 【设置】 一键开钟
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/batchStartService")
    Observable<BaseResult<BatchStartCheck>> batchStartService(@Field("isForceOn") boolean isForceOn,
                                                           @Field("orderId") String orderId);


    /**
     * 【设置】 开始服务
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/startService")
    Observable<BaseResult<BatchStartCheck>> startService(@Field("isForceOn") boolean isForceOn,
                                                      @Field("orderId") String orderId,
                                                      @Field("techId") String techId);


    /**
     * 【删除】 某单
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/delete")
    Observable<BaseResult<Object>> deleteOrder(@Field("orderId") String orderId);


    /**
     * 【备注】
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/memo")
    Observable<BaseResult<Object>> setMemo(@Field("memo") String memo,
                                           @Field("orderId") String orderId);


    /**
     * 【设置】 选择类型
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/setSelectType")
    Observable<BaseResult<Object>> setSelectType(@Field("detailId") String detailId,
                                              @Field("orderId") String orderId,
                                              @Field("selectType") String selectType);


    /**
     * 【加商品】
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/add")
    Observable<BaseResult<Object>> addGoods(@Field("orderId") String orderId,
                                         @Field("proItems") String proItems,
                                         @Field("recItems") String recItems,
                                         @Field("goodItems") String goodItems);


    @FormUrlEncoded
    @POST("cashier/order/query/techCheck")
    Observable<BaseResult<TechCheck>> checkTechs(@Field("techId") String techId,
                                              @Field("orderId") String orderId,
                                              @Field("projectId") String projectId,
                                              @Field("techIds") String techIds,
                                              @Field("projectIds") String projectIds);


    /**
     * 【获取】订单详情
     */
    @FormUrlEncoded
    @POST("cashier/order/query/v2/orderInfo")
    Observable<BaseResult<OrderWrapper>> getOrderInfo(@Field("orderId") String orderId);


    /**
     * 【换房】
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/changeRoom")
    Observable<BaseResult<Object>> changeRoom(@Field("orderId") String orderId,
                                           @Field("targetRoomId") String targetRoomId);


    /**
     * 【换工】 更换技师
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/changeTech")
    Observable<BaseResult<Object>> changeTech(@Field("orderId") String orderId,
                                           @Field("targetTechId") String targetTechId,
                                           @Field("techId") String techId);


    /**
     * 【结账】 获取结账信息
     */
    @FormUrlEncoded
    @POST("cashier/order/query/v2/getSettle")
    Observable<BaseResult<CashInfo>> getSettle(@Field("orderId") String orderId,
                                            @Field("memberId") String memberId,
                                            @Field("cardId") String cardId,
                                            @Field("detailList") String detailList,
                                            @Field("orderIdList") String orderIdList);


    /**
     * 【开单】 获取项目信息
     */
    @FormUrlEncoded
    @POST("cashier/order/query/projectInfo/list")
    Observable<BaseResult<ProjectWrapper>> getMemberProjectList(@Field("memberId") String memberId);


    /**
     * 【开单】 删除推客
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/deleteRec")
    Observable<BaseResult<Object>> deleteRec(@Field("orderRecId") String orderRecId,
                                          @Field("orderId") String eleOrderId);


    /**
     * 【开单】 选择商品服务人员
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/setRecTech")
    Observable<BaseResult<Object>> setRecTech(@Field("orderGoodsId") String orderGoodsId,
                                           @Field("orderId") String orderId,
                                           @Field("techId") String techId);


    /**
     * 【开单】 获取推客列表分类
     */
    @FormUrlEncoded
    @POST("cashier/order/query/recRewardInfo")
    Observable<BaseResult<DataList<RecommendManager>>> getRecRewardInfo(@Field("shopId") String shopId);


    /**
     * 【开单】 删除商品
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/deleteGoods")
    Observable<BaseResult<Object>> deleteGoods(@Field("orderGoodsId") String orderGoodsId,
                                            @Field("orderId") String eleOrderId);


    /**
     * 【开单】 获取项目分类
     */
    @FormUrlEncoded
    @POST("cashier/order/query/projectInfo")
    Observable<BaseResult<DataList<CategoryProject>>> getProjectInfo(@Field("memberId") String memberId);


    /**
     * 【开单】 删除项目
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/deleteProject")
    Observable<BaseResult<Object>> deleteProject(@Field("detailId") String detailId,
                                              @Field("orderId") String orderId);


    /**
     * 【开单】 获取使用中房间
     */
    @FormUrlEncoded
    @POST("cashier/order/query/getUsingRoomList")
    Observable<BaseResult<DataList<CategoryRoom>>> getUsingRoomList(@Field("shopId") String shopId);


    /**
     * 【换房】 获取可换房间
     */
    @FormUrlEncoded
    @POST("cashier/order/query/getChangeRoomList")
    Observable<BaseResult<DataList<CategoryRoom>>> getChangeRoomList(@Field("shopId") String shopId,
                                                                  @Field("voucherId") String voucherId);


    /**
     * 【获取】房态信息
     */
    @FormUrlEncoded
    @POST("cashier/order/query/roomInfo")
    Observable<BaseResult<HomeData>> getRoomInfo(@Field("shopId") String shopId);


    /**
     * 【设置】 结束服务
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/endService")
    Observable<BaseResult<Object>> endService(@Field("orderId") String orderId,
                                           @Field("techId") String techId);


    /**
     * 【预约】 获取项目列表
     */
    @FormUrlEncoded
    @POST("cashier/reserve/projectList")
    Observable<BaseResult<DataList<CategoryProject>>> getReserveProjectList(@Field("memberId") String memberId);


    /**
     * Duplicates deleteRec: it uses the same path and the same two form keys, only with orderId
     * first. The server matches form keys by name, so the different argument order changes only
     * the key order in the body. Both parameters are Strings, though, so swapping the Java
     * arguments at a call site compiles and sends each id under the wrong key.
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/deleteRec")
    Observable<BaseResult<Object>> deleteRecByOrder(@Field("orderId") String orderId,
                                                 @Field("orderRecId") String orderRecId);


    /**
     * 【获取】服务人员列表
     */
    @FormUrlEncoded
    @POST("cashier/order/query/allTechList")
    Observable<BaseResult<TechList>> getAllTechList(@Field("orderId") String orderId);


    /**
     * 【开单】 删除商品服务人员
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/deleteRecTech")
    Observable<BaseResult<Object>> deleteRecTech(@Field("orderGoodsId") String orderGoodsId,
                                              @Field("orderId") String eleOrderId);


    /**
     * 【获取】订单日志
     */
    @FormUrlEncoded
    @POST("cashier/order/query/logList")
    Observable<BaseResult<DataList<OrderInfoLog>>> getOrderLogs(@Field("orderId") String orderId);


    /**
     * 【结账】 获取消费列表
     */
    @FormUrlEncoded
    @POST("cashier/order/query/getConsumeList")
    Observable<BaseResult<OrderWrapper>> getConsumeList(@Field("orderId") String orderId);


    /**
     * 【开单】 获取空房
     */
    @FormUrlEncoded
    @POST("cashier/order/query/getFreeRoomList")
    Observable<BaseResult<DataList<CategoryRoom>>> getFreeRoomList(@Field("shopId") String shopId);


    /**
     * 【空闲】
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/free")
    Observable<BaseResult<Object>> freeRoom(@Field("roomId") String roomId);


    /**
     * 【 获取 】判断是否连锁店
     */
    @FormUrlEncoded
    @POST("cashier/order/query/getIsChainShop")
    Observable<BaseResult<JsonObject>> isChainShop(@Field("shopId") String shopId);


    /**
     * 【结账】 获取付款方式信息
     */
    @FormUrlEncoded
    @POST("cashier/order/query/v2/payInfo")
    Observable<BaseResult<DataList<PayInfo>>> getPayInfo(@Field("orderId") String orderId);


    /**
     * 【开单】 获取商品分类
     */
    @FormUrlEncoded
    @POST("cashier/order/query/goodsInfo")
    Observable<BaseResult<DataList<CategoryProduct>>> getGoodsInfo(@Field("shopId") String shopId);


    /**
     * 【获取】 未结账房间
     */
    @FormUrlEncoded
    @POST("cashier/order/query/getUnPayRoomList")
    Observable<BaseResult<OrderWrapper>> getUnPayRoomList(@Field("orderId") String orderId);


    /**
     * 【设置】 一键结束服务
     */
    @FormUrlEncoded
    @POST("cashier/order/staff/batchEndService")
    Observable<BaseResult<Object>> batchEndService(@Field("orderId") String orderId);


    /**
     * 【 获取 】获取消费码
     */
    @FormUrlEncoded
    @POST("cashier/order/query/getConsumeCode")
    Observable<BaseResult<Object>> getConsumeCode(@Field("memberId") String memberId);
}
