/*
 * Declares the Retrofit endpoints for group-buy activities under sale/centGroup: listing,
 * creating, previewing, editing, stopping, deleting and inspecting activities and their orders.
 * Every method is a form-encoded POST whose RxJava Observable emits the server's BaseResult
 * envelope, and the request goes out only when that Observable is subscribed. Create, edit and
 * preview take the same twenty activity fields in the same order, with edit putting activityId in
 * front. One set of form values can therefore drive any of the three calls.
 */
package app.api.groupbuy;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.LotteryCustomerInfo;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.bean.MarketDetailWrapper;
import com.torroren.business.bean.MarketList;
import com.torroren.business.bean.ProjectGroupDetail;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

public interface GroupActivityApi {

    @FormUrlEncoded
    @POST("sale/centGroup/getActivityList")
    Observable<BaseResult<DataPager<MarketList>>> getActivityList(@Field("activityStatus") String activityStatus,@Field("pageNo") int pageNo,
                                                               @Field("pageSize") int pageSize);

    /**
     * Nearly all fields are Strings in a fixed positional order, so swapped arguments still
     * compile but post their values under the wrong keys. imageList and articleList must arrive
     * already serialized into one String. The reply is a raw Gson JsonObject that callers read by
     * key.
     */
    @FormUrlEncoded
    @POST("sale/centGroup/v2/addActivity")
    Observable<BaseResult<JsonObject>> addActivity(@Field("projectId") String projectId, @Field("activityName") String activityName, @Field("prizeNum") String prizeNum,
    @Field("lowestOpenNum") String lowestOpenNum, @Field("imageList") String imageList, @Field("videoUrl") String videoUrl, @Field("videoScreenUrl") String videoScreenUrl,
    @Field("originalPrice") String originalPrice, @Field("activityPeopleNum") int activityPeopleNum, @Field("startTime") String startTime,
    @Field("endTime") String endTime, @Field("expityDuring") String expityDuring,
    @Field("fictitiousGroupNum") int fictitiousGroupNum, @Field("isShowTech") boolean isShowTech, @Field("rules") String rules, @Field("useTimeType") int useTimeType,
    @Field("useTimeExplain") String useTimeExplain, @Field("articleList") String articleList, @Field("descriptions") String descriptions, @Field("buyerNotes") String buyerNotes);

    /**
     * Returns the activity as a ProjectGroupDetail, while getActivityInfo returns a
     * MarketDetailWrapper for the same kind of id.
     */
    @FormUrlEncoded
    @POST("sale/centGroup/getActivity")
    Observable<BaseResult<ProjectGroupDetail>> getActivity(@Field("activityId") String activityId);

    /**
     * Stop and delete return no typed payload, so the BaseResult envelope is the only outcome a
     * caller can read.
     */
    @FormUrlEncoded
    @POST("sale/centGroup/stopActivity")
    Observable<BaseResult<Object>> stopActivity(@Field("activityId") String activityId);

    @FormUrlEncoded
    @POST("sale/centGroup/deleteActivity")
    Observable<BaseResult<Object>> deleteActivity(@Field("activityId") String activityId);


    /**
     * activityId selects the activity to overwrite. The remaining twenty fields must stay in step
     * with addActivity and getPreviewUrl whenever the form changes.
     */
    @FormUrlEncoded
    @POST("sale/centGroup/v2/editActivity")
    Observable<BaseResult<Object>> editActivity(@Field("activityId") String activityId, @Field("projectId") String projectId, @Field("activityName") String activityName,
                                             @Field("prizeNum") String prizeNum,@Field("lowestOpenNum") String lowestOpenNum, @Field("imageList") String imageList, @Field("videoUrl") String videoUrl,
                                             @Field("videoScreenUrl") String videoScreenUrl, @Field("originalPrice") String originalPrice,
                                             @Field("activityPeopleNum") int activityPeopleNum, @Field("startTime") String startTime, @Field("endTime") String endTime,
                                             @Field("expityDuring") String expityDuring,
                                             @Field("fictitiousGroupNum") int fictitiousGroupNum, @Field("isShowTech") boolean isShowTech, @Field("rules") String rules, @Field("useTimeType") int useTimeType,
                                             @Field("useTimeExplain") String useTimeExplain, @Field("articleList") String articleList, @Field("descriptions") String descriptions, @Field("buyerNotes") String buyerNotes);

    @FormUrlEncoded
    @POST("sale/centGroup/getActivityInfo")
    Observable<BaseResult<MarketDetailWrapper>> getActivityInfo(@Field("activityId") String activityId);


    /**
     * Returns one page of orders placed on the given activity, one MarketBuy per row.
     */
    @FormUrlEncoded
    @POST("sale/centGroup/getActivityOrderList")
    Observable<BaseResult<DataPager<MarketBuy>>> getActivityOrderList(@Field("activityId") String activityId, @Field("pageNo") int pageNo,
                                                                   @Field("pageSize") int pageSize);

    /**
     * Sends the unsaved form with no activityId and gets an untyped JsonObject back, so nothing in
     * this call links the preview to a stored activity.
     */
    @FormUrlEncoded
    @POST("sale/centGroup/getPreviewUrl")
    Observable<BaseResult<JsonObject>> getPreviewUrl(@Field("projectId") String projectId, @Field("activityName") String activityName, @Field("prizeNum") String prizeNum,
                                                    @Field("lowestOpenNum") String lowestOpenNum, @Field("imageList") String imageList, @Field("videoUrl") String videoUrl,
                                                    @Field("videoScreenUrl") String videoScreenUrl, @Field("originalPrice") String originalPrice,
                                                    @Field("activityPeopleNum") int activityPeopleNum, @Field("startTime") String startTime, @Field("endTime") String endTime,
                                                    @Field("expityDuring") String expityDuring,
                                                    @Field("fictitiousGroupNum") int fictitiousGroupNum, @Field("isShowTech") boolean isShowTech, @Field("rules") String rules,
                                                    @Field("useTimeType") int useTimeType, @Field("useTimeExplain") String useTimeExplain,
                                                    @Field("articleList") String articleList, @Field("descriptions") String descriptions, @Field("buyerNotes") String buyerNotes);

    /**
     * Stop information arrives as LotteryCustomerInfo and is fetched by this separate call, since
     * stopActivity returns no body.
     */
    @FormUrlEncoded
    @POST("sale/centGroup/v2/getStopInfo")
    Observable<BaseResult<LotteryCustomerInfo>> getStopInfo(@Field("activityId") String activityId);
}
