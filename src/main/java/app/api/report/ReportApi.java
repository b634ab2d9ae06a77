/*
 * Declares the Retrofit endpoints behind the store reports: configuration, summary analyses of
 * members, staff, projects, goods and income, and paged detail lists for card sales, projects,
 * goods and staff service. Every method is a form-encoded POST whose Observable emits a
 * BaseResult. Summary calls share the DailyWrapper shape, while detail lists come back as
 * DataPager pages. Several server paths are declared twice with different date field names, so the
 * server's filter depends on which names are posted. Dates and times are Strings passed through
 * unchanged, so their format is whatever the caller supplies.
 */
package app.api.report;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.bean.ClockInfo;
import com.torroren.business.bean.DailyWrapper;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.PillarItem;
import com.torroren.business.bean.ProjectDetailReport;
import com.torroren.business.bean.RecordDetailWrapper;
import com.torroren.business.bean.ReportConfig;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

public interface ReportApi {

    /**
     * 获取报表配置
     */
    @FormUrlEncoded
    @POST("report/config")
    Observable<BaseResult<ReportConfig>> getReportConfig(@Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("report/customer/memberAnalysis")
    Observable<BaseResult<DailyWrapper>> getMemberAnalysis(@Field("startDate") String startDate, @Field("endDate") String endDate);

    /**
     * Summarizes shop performance between two dates as an unpaged list of PillarItem entries.
     * sumType is an int and so is always posted, and its meaning is left to the server.
     */
    @FormUrlEncoded
    @POST("report/business/shopPerformance")
    Observable<BaseResult<DataList<PillarItem>>> getShopPerformance(@Field("startDate") String startDate, @Field("endDate") String endDate,
                                                                 @Field("sumType") int sumType);

    @FormUrlEncoded
    @POST("report/tech/techServiceAnalysis")
    Observable<BaseResult<DailyWrapper>> getTechServiceAnalysis(@Field("startDate") String startDate, @Field("endDate") String endDate,
                                                              @Field("techId") String techId);

    @FormUrlEncoded
    @POST("report/project/v2/projectAnalysis")
    Observable<BaseResult<DailyWrapper>> getProjectAnalysis(@Field("startDate") String startDate, @Field("endDate") String endDate,
                                                                       @Field("openStartDate") String openStartDate, @Field("openEndDate") String openEndDate);

    /**
     * Returns paged card-sale detail filtered by a voucher date range and a charge time range.
     * getTechCardSaleDetailList uses the same four filter names and adds techId in front.
     */
    @FormUrlEncoded
    @POST("report/business/cardSaleDetailList")
    Observable<BaseResult<DataPager<CheckoutManager>>> getCardSaleDetailList(@Field("voucherStartDate") String voucherStartDate,
                                                                          @Field("voucherEndDate") String voucherEndDate,
                                                                          @Field("chargeStartTime") String chargeStartTime,
                                                                          @Field("chargeEndTime") String chargeEndTime,
                                                                          @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * The per-staff card-sale summary puts the startDate/endDate pair first, then a charge time
     * pair, with techId last. getTechCardSaleDetailList instead takes techId first.
     */
    @FormUrlEncoded
    @POST("report/tech/techCardSaleAnalysis")
    Observable<BaseResult<DailyWrapper>> getTechCardSaleAnalysis(@Field("startDate") String startDate, @Field("endDate") String endDate,
                                                                       @Field("chargeStartTime") String chargeStartTime, @Field("chargeEndTime") String chargeEndTime,
                                                                       @Field("techId") String techId);

    @FormUrlEncoded
    @POST("report/tech/cardSaleDetailList")
    Observable<BaseResult<DataPager<CheckoutManager>>> getTechCardSaleDetailList(@Field("techId") String techId,
                                                                              @Field("voucherStartDate") String voucherStartDate,
                                                                              @Field("voucherEndDate") String voucherEndDate,
                                                                              @Field("chargeStartTime") String chargeStartTime,
                                                                              @Field("chargeEndTime") String chargeEndTime,
                                                                          @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * orderColumn and orderMode are free Strings posted unchanged to sort the page.
     * getGoodsDetailList takes the identical parameter list and row type against its own path.
     */
    @FormUrlEncoded
    @POST("report/project/projectDetailList")
    Observable<BaseResult<DataPager<ProjectDetailReport>>> getProjectDetailList(@Field("voucherStartDate") String voucherStartDate,
                                                                             @Field("voucherEndDate") String voucherEndDate,
                                                                             @Field("openStartDate") String openStartDate,
                                                                             @Field("openEndDate") String openEndDate,
                                                                             @Field("orderColumn") String orderColumn,
                                                                             @Field("orderMode") String orderMode,
                                                                             @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Staff service detail carries both a startDate/endDate pair and a voucher date pair, and it
     * places techId after the sort fields. Check argument order against this signature rather than
     * the card-sale ones.
     */
    @FormUrlEncoded
    @POST("report/tech/techServiceDetail")
    Observable<BaseResult<DataPager<ClockInfo>>> getTechServiceDetail(@Field("startDate") String startDate, @Field("endDate") String endDate,
                                                                   @Field("voucherStartDate") String voucherStartDate,
                                                                   @Field("voucherEndDate") String voucherEndDate,
                                                                   @Field("orderColumn") String orderColumn,
                                                                   @Field("orderMode") String orderMode,
                                                                   @Field("techId") String techId, @Field("pageNo") int pageNo,
                                                                   @Field("pageSize") int pageSize);

    /**
     * Posts to the same orderIncome path as getDailyOrderIncome but uses openStartDate/openEndDate
     * as its range. isCardConsumeAmtCal is a primitive boolean, so it is always posted as the text
     * true or false.
     */
    @FormUrlEncoded
    @POST("report/business/orderIncome")
    Observable<BaseResult<DailyWrapper>> getOrderIncome(@Field("openStartDate") String openStartDate, @Field("openEndDate") String openEndDate,
                                                     @Field("isCardConsumeAmtCal") boolean isCardConsumeAmtCal);

    /**
     * The daily report takes separate flags for two card kinds, isMcardConsumeAmtCal and
     * isTcardConsumeAmtCal, instead of the single flag used by the order income calls.
     */
    @FormUrlEncoded
    @POST("report/business/dailyReport")
    Observable<BaseResult<DailyWrapper>> getDailyReport(@Field("startDate") String startDate, @Field("endDate") String endDate,
                                                     @Field("isMcardConsumeAmtCal") boolean isMcardConsumeAmtCal,
                                                     @Field("isTcardConsumeAmtCal") boolean isTcardConsumeAmtCal);

    /**
     * Member settlement rows come back as raw Gson JsonObject items in an unpaged DataList.
     * Readers pick fields by key, with no compile-time check of their names.
     */
    @FormUrlEncoded
    @POST("report/customer/memberSettle")
    Observable<BaseResult<DataList<JsonObject>>> getMemberSettle(@Field("startDate") String startDate, @Field("endDate") String endDate);

    @FormUrlEncoded
    @POST("report/project/v2/goodsAnalysis")
    Observable<BaseResult<DailyWrapper>> getGoodsAnalysis(@Field("startDate") String startDate, @Field("endDate") String endDate,
                                                       @Field("openStartDate") String openStartDate, @Field("openEndDate") String openEndDate);

    @FormUrlEncoded
    @POST("report/project/goodsDetailList")
    Observable<BaseResult<DataPager<ProjectDetailReport>>> getGoodsDetailList(@Field("voucherStartDate") String voucherStartDate,
                                                                             @Field("voucherEndDate") String voucherEndDate,
                                                                             @Field("openStartDate") String openStartDate,
                                                                             @Field("openEndDate") String openEndDate,
                                                                             @Field("orderColumn") String orderColumn,
                                                                             @Field("orderMode") String orderMode,
                                                                             @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Uses the same server path and flag as getOrderIncome and differs only in posting
     * startDate/endDate. Choosing the wrong method sends the range under the other field names.
     */
    @FormUrlEncoded
    @POST("report/business/orderIncome")
    Observable<BaseResult<DailyWrapper>> getDailyOrderIncome(@Field("startDate") String startDate, @Field("endDate") String endDate,
                                                          @Field("isCardConsumeAmtCal") boolean isCardConsumeAmtCal);

    /**
     * Card-selling income filtered by startDate/endDate. getCardSellingIncomeByChargeTime posts to
     * the same path with chargeStartTime/chargeEndTime and the same two flags.
     */
    @FormUrlEncoded
    @POST("report/business/cardSellingIncome")
    Observable<BaseResult<DailyWrapper>> getCardSellingIncome(@Field("startDate") String startDate, @Field("endDate") String endDate,
                                                           @Field("isMcardPayAmtCal") boolean isMcardPayAmtCal,
                                                           @Field("isTcardConsumeAmtCal") boolean isTcardConsumeAmtCal);

    /**
     * Fetches one card charge record by id together with cardType, both posted as Strings, and
     * returns it wrapped in a RecordDetailWrapper.
     */
    @FormUrlEncoded
    @POST("report/business/v2/getCardChargeDetail")
    Observable<BaseResult<RecordDetailWrapper>> getCardChargeDetail(@Field("id") String id, @Field("cardType") String cardType);


    @FormUrlEncoded
    @POST("report/business/cardSellingIncome")
    Observable<BaseResult<DailyWrapper>> getCardSellingIncomeByChargeTime(@Field("chargeStartTime") String chargeStartTime,
                                                           @Field("chargeEndTime") String chargeEndTime,
                                                           @Field("isMcardPayAmtCal") boolean isMcardPayAmtCal,
                                                           @Field("isTcardConsumeAmtCal") boolean isTcardConsumeAmtCal);

    /**
     * Staff analysis, like the customer analysis below it, takes only a date pair and returns the
     * shared DailyWrapper summary shape.
     */
    @FormUrlEncoded
    @POST("report/tech/techAnalysis")
    Observable<BaseResult<DailyWrapper>> getTechAnalysis(@Field("startDate") String startDate, @Field("endDate") String endDate);


    @FormUrlEncoded
    @POST("report/customer/customerAnalysis")
    Observable<BaseResult<DailyWrapper>> getCustomerAnalysis(@Field("startDate") String startDate, @Field("endDate") String endDate);

}
