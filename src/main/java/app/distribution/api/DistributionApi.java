/*
 * Declares the form-encoded Retrofit POST endpoints under sale/distribution that the distribution
 * screens call: dashboard and summary figures, rule and promoter settings, per-activity and batch
 * commission parameters, promoter and technician lists, details, orders and teams, promoter
 * applications, and withdrawal requests. Each method sends its arguments as form fields named by
 * its @Field annotations. It returns an RxJava Observable of BaseResult wrapping the decoded body.
 * Paged methods take pageNo and pageSize and expect a DataPager of items. With Retrofit's RxJava
 * adapter, a request goes out only when the returned Observable is subscribed.
 */
package app.distribution.api;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.DistributionCustomer;
import com.torroren.business.bean.DistributionCustomerWrapper;
import com.torroren.business.bean.DistributionData;
import com.torroren.business.bean.DistributionManager;
import com.torroren.business.bean.DistributionMemberApply;
import com.torroren.business.bean.DistributionOrder;
import com.torroren.business.bean.DistributionRank;
import com.torroren.business.bean.DistributionRuleWrapper;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.bean.DistributionScopeWrapper;
import com.torroren.business.bean.DistributionSummery;
import com.torroren.business.bean.DistributionTech;
import com.torroren.business.bean.DistributionTechWrapper;
import com.torroren.business.bean.DistributionTitle;
import com.torroren.business.bean.WithdrawApply;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

/**
 * Retrofit generates the implementation, so the wire name of each field is the annotation string,
 * not the Java parameter name; condition and levelId, for example, go out as _condition and
 * _levelId. Retrofit leaves out a form field whose value is null, so passing null for a String
 * filter omits it. Booleans and ints are sent as their string forms, such as true or 20. Day
 * counts, amounts and commission values are typed as String, so the caller decides their
 * formatting before the call.
 */
public interface DistributionApi {

    // 首页数据
    @FormUrlEncoded
    @POST("sale/distribution/index/data")
    Observable<BaseResult<DistributionRank>> getIndexData(@Field("startDate") String startDate,
                                                       @Field("endDate") String endDate);

    // 分销首页
    @FormUrlEncoded
    @POST("sale/distribution/index")
    Observable<BaseResult<DistributionManager>> getDistributionIndex(@Field("shopId") String shopId);

    // 营销分销概况
    @FormUrlEncoded
    @POST("sale/distribution/data/summary")
    Observable<BaseResult<DistributionSummery>> getDataSummary(@Field("shopId") String shopId);

    // 营销分销数据分析
    @FormUrlEncoded
    @POST("sale/distribution/data/analysis")
    Observable<BaseResult<DistributionData>> getDataAnalysis(@Field("startDate") String startDate,
                                                          @Field("endDate") String endDate,
                                                          @Field("thirdType") String thirdType);

    // 营销分销订单列表
    @FormUrlEncoded
    @POST("sale/distribution/data/order")
    Observable<BaseResult<DataPager<DistributionOrder>>> listDataOrders(@Field("startDate") String startDate,
                                                                     @Field("endDate") String endDate,
                                                                     @Field("thirdType") String thirdType,
                                                                     @Field("status") String status,
                                                                     @Field("pageNo") int pageNo,
                                                                     @Field("pageSize") int pageSize);

    // 获取分销规则
    @FormUrlEncoded
    @POST("sale/distribution/set/getInfo")
    Observable<BaseResult<DistributionRuleWrapper>> getDistributionRule(@Field("shopId") String shopId);

    // 获取推广员规则
    @FormUrlEncoded
    @POST("sale/distribution/set/getPromoterInfo")
    Observable<BaseResult<DistributionRuleWrapper>> getPromoterRule(@Field("shopId") String shopId);

    // 保存推广员设置
    @FormUrlEncoded
    @POST("sale/distribution/set/savePromoter")
    Observable<BaseResult<Object>> savePromoterSettings(@Field("promoterRecruit") int promoterRecruit,
                                                     @Field("promoterReview") int promoterReview,
                                                     @Field("isDescendantInvite") boolean isDescendantInvite,
                                                     @Field("inviteExpireDay") String inviteExpireDay,
                                                     @Field("isDescendantBuy") boolean isDescendantBuy,
                                                     @Field("buyExpireDay") String buyExpireDay,
                                                     @Field("isIncomeOtherDescendantBuy") boolean isIncomeOtherDescendantBuy,
                                                     @Field("isIncomePromoterBuy") boolean isIncomePromoterBuy,
                                                     @Field("relationExpire") int relationExpire,
                                                     @Field("relationPromoter") int relationPromoter,
                                                     @Field("isCashBankCard") boolean isCashBankCard,
                                                     @Field("isCashWechatWallet") boolean isCashWechatWallet,
                                                     @Field("lowestCashAmt") String lowestCashAmt);

    // 保存分销设置
    @FormUrlEncoded
    @POST("sale/distribution/set/save")
    Observable<BaseResult<Object>> saveDistributionSettings(@Field("isDescendantInvite") boolean isDescendantInvite,
                                                         @Field("inviteExpireDay") String inviteExpireDay,
                                                         @Field("isDescendantBuy") boolean isDescendantBuy,
                                                         @Field("buyExpireDay") String buyExpireDay,
                                                         @Field("isIncomeOtherDescendantBuy") boolean isIncomeOtherDescendantBuy,
                                                         @Field("isIncomePromoterBuy") boolean isIncomePromoterBuy,
                                                         @Field("relationExpire") int relationExpire,
                                                         @Field("relationPromoter") int relationPromoter);

    // 获取店铺推广链接
    @FormUrlEncoded
    @POST("sale/distribution/getShopPromotionUrl")
    Observable<BaseResult<JsonObject>> getShopPromotionUrl(@Field("shopId") String shopId);

    // 营销活动列表
    @FormUrlEncoded
    @POST("sale/distribution/activity/list")
    Observable<BaseResult<DistributionScopeWrapper>> listActivityScopes(@Field("activityType") String activityType,
                                                                     @Field("isOpen") boolean isOpen);

    /**
     * Posts to the same path as listActivityScopes but adds pageNo and pageSize and decodes the
     * body as a DataPager of DistributionScope rather than a DistributionScopeWrapper. The same
     * endpoint is therefore read into two different types, and each caller must use the method
     * whose return type matches the body it gets back.
     */
    @FormUrlEncoded
    @POST("sale/distribution/activity/list")
    Observable<BaseResult<DataPager<DistributionScope>>> pageActivityScopes(@Field("activityType") String activityType,
                                                                         @Field("isOpen") boolean isOpen,
                                                                         @Field("pageNo") int pageNo,
                                                                         @Field("pageSize") int pageSize);

    // 设置营销活动参数
    @FormUrlEncoded
    @POST("sale/distribution/activity/paramSet")
    Observable<BaseResult<Object>> setActivityParams(@Field("activityId") String activityId,
                                                  @Field("activityType") String activityType,
                                                  @Field("isOpen") boolean isOpen,
                                                  @Field("isPromoterOpen") boolean isPromoterOpen,
                                                  @Field("promoterDistributionType") String promoterDistributionType,
                                                  @Field("promoterDistributionFirst") String promoterDistributionFirst,
                                                  @Field("promoterDistributionSecond") String promoterDistributionSecond,
                                                  @Field("isTechOpen") boolean isTechOpen,
                                                  @Field("techDistributionType") String techDistributionType,
                                                  @Field("techDistributionFirst") String techDistributionFirst,
                                                  @Field("techDistributionSecond") String techDistributionSecond);

    // 批量设置营销活动
    @FormUrlEncoded
    @POST("sale/distribution/activity/batchParamSet")
    Observable<BaseResult<Object>> batchSetActivityParams(@Field("isOpen") boolean isOpen,
                                                       @Field("isPromoterOpen") boolean isPromoterOpen,
                                                       @Field("promoterDistributionType") String promoterDistributionType,
                                                       @Field("promoterDistributionFirst") String promoterDistributionFirst,
                                                       @Field("promoterDistributionSecond") String promoterDistributionSecond,
                                                       @Field("isTechOpen") boolean isTechOpen,
                                                       @Field("techDistributionType") String techDistributionType,
                                                       @Field("techDistributionFirst") String techDistributionFirst,
                                                       @Field("techDistributionSecond") String techDistributionSecond,
                                                       @Field("appActivityJson") String appActivityJson);

    // 关闭营销活动
    @FormUrlEncoded
    @POST("sale/distribution/activity/close")
    Observable<BaseResult<Object>> closeActivity(@Field("activityId") String activityId,
                                              @Field("activityType") String activityType);

    // 推广员列表
    @FormUrlEncoded
    @POST("sale/distribution/promoter/list")
    Observable<BaseResult<DataPager<DistributionCustomer>>> listPromoters(@Field("_condition") String condition,
                                                                       @Field("pageNo") int pageNo,
                                                                       @Field("pageSize") int pageSize);

    // 推广员详细信息
    @FormUrlEncoded
    @POST("sale/distribution/promoter/info")
    Observable<BaseResult<DistributionCustomerWrapper>> getPromoterInfo(@Field("userId") String userId);

    // 推广员推广订单列表
    @FormUrlEncoded
    @POST("sale/distribution/promoter/info/order")
    Observable<BaseResult<DataPager<DistributionOrder>>> listPromoterOrders(@Field("userId") String userId,
                                                                         @Field("status") String status,
                                                                         @Field("startDate") String startDate,
                                                                         @Field("endDate") String endDate,
                                                                         @Field("pageNo") int pageNo,
                                                                         @Field("pageSize") int pageSize);

    // 推广员团队列表
    @FormUrlEncoded
    @POST("sale/distribution/promoter/info/team")
    Observable<BaseResult<DataPager<DistributionCustomer>>> listTeamPromoters(@Field("userId") String userId,
                                                                           @Field("isBind") boolean isBind,
                                                                           @Field("_levelId") String levelId,
                                                                           @Field("_condition") String condition,
                                                                           @Field("pageNo") int pageNo,
                                                                           @Field("pageSize") int pageSize);

    // 推广员审核概况
    @FormUrlEncoded
    @POST("sale/distribution/promoter/title")
    Observable<BaseResult<DistributionTitle>> getPromoterTitle(@Field("startDate") String startDate,
                                                            @Field("endDate") String endDate,
                                                            @Field("checkStatus") String checkStatus);

    // 推广员申请列表
    @FormUrlEncoded
    @POST("sale/distribution/promoter/apply/list")
    Observable<BaseResult<DataPager<DistributionMemberApply>>> listPromoterApplies(@Field("_condition") String condition,
                                                                          @Field("startDate") String startDate,
                                                                          @Field("endDate") String endDate,
                                                                          @Field("checkStatus") String checkStatus,
                                                                          @Field("pageNo") int pageNo,
                                                                          @Field("pageSize") int pageSize);

    // 接受申请
    @FormUrlEncoded
    @POST("sale/distribution/promoter/apply/accept")
    Observable<BaseResult<Object>> acceptPromoterApply(@Field("distributorId") String distributorId);

    // 拒绝申请
    @FormUrlEncoded
    @POST("sale/distribution/promoter/apply/refuse")
    Observable<BaseResult<Object>> refusePromoterApply(@Field("distributorId") String distributorId);

    // 提现申请列表
    @FormUrlEncoded
    @POST("sale/distribution/withdraw/applyList")
    Observable<BaseResult<DataPager<WithdrawApply>>> listWithdrawApplies(@Field("userId") String userId,
                                                                      @Field("startDate") String startDate,
                                                                      @Field("endDate") String endDate,
                                                                      @Field("pageNo") int pageNo,
                                                                      @Field("pageSize") int pageSize);

    // 完成提现
    @FormUrlEncoded
    @POST("sale/distribution/withdraw/mark")
    Observable<BaseResult<Object>> markWithdrawn(@Field("cashId") String cashId);

    // 提现记录列表
    @FormUrlEncoded
    @POST("sale/distribution/withdraw/recordList")
    Observable<BaseResult<DataPager<WithdrawApply>>> listWithdrawRecords(@Field("userId") String userId,
                                                                      @Field("startDate") String startDate,
                                                                      @Field("endDate") String endDate,
                                                                      @Field("checkStatus") String checkStatus,
                                                                      @Field("pageNo") int pageNo,
                                                                      @Field("pageSize") int pageSize);

    // 接受提现
    @FormUrlEncoded
    @POST("sale/distribution/withdraw/accept")
    Observable<BaseResult<Object>> acceptWithdraw(@Field("cashId") String cashId);

    // 拒绝提现
    @FormUrlEncoded
    @POST("sale/distribution/withdraw/refuse")
    Observable<BaseResult<Object>> refuseWithdraw(@Field("cashId") String cashId);

    // 技师列表
    @FormUrlEncoded
    @POST("sale/distribution/tech/list")
    Observable<BaseResult<DataPager<DistributionTech>>> listTechs(@Field("_condition") String condition,
                                                               @Field("pageNo") int pageNo,
                                                               @Field("pageSize") int pageSize);

    // 技师详细信息
    @FormUrlEncoded
    @POST("sale/distribution/tech/info")
    Observable<BaseResult<DistributionTechWrapper>> getTechInfo(@Field("techId") String techId);

    // 技师推广订单列表
    @FormUrlEncoded
    @POST("sale/distribution/tech/info/order")
    Observable<BaseResult<DataPager<DistributionOrder>>> listTechOrders(@Field("techId") String techId,
                                                                         @Field("status") String status,
                                                                         @Field("startDate") String startDate,
                                                                         @Field("endDate") String endDate,
                                                                         @Field("pageNo") int pageNo,
                                                                         @Field("pageSize") int pageSize);

    // 技师团队列表
    @FormUrlEncoded
    @POST("sale/distribution/tech/info/team")
    Observable<BaseResult<DataPager<DistributionCustomer>>> listTechTeam(@Field("techId") String techId,
                                                                           @Field("isBind") boolean isBind,
                                                                           @Field("_levelId") String levelId,
                                                                           @Field("_condition") String condition,
                                                                           @Field("pageNo") int pageNo,
                                                                           @Field("pageSize") int pageSize);
}
