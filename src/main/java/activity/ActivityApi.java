/*
 * Declares the form-encoded POST endpoints for group-buy activities: paged listing, reading an
 * activity's details, creating, editing and previewing it, deleting or stopping it, and paging its
 * orders, plus group lookup and immediate grouping by order. Retrofit generates the implementation
 * at runtime, and each method returns an RxJava Observable whose request is sent only when it is
 * subscribed. Every response comes wrapped in BaseResult, and callers unwrap the payload. The
 * create, edit and preview calls send the same 22 activity fields, and edit also sends activityId
 * first.
 */
package activity;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.bean.MarketDetailWrapper;
import com.torroren.business.bean.MarketList;
import com.torroren.business.bean.ProjectGroupCustomer;
import com.torroren.business.bean.ProjectGroupDetail;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

public interface ActivityApi {

	/**
	 * Pages through activities filtered by activityStatus; pageNo and pageSize are sent as given,
	 * and the DataPager result carries one page of MarketList entries.
	 */
	@FormUrlEncoded
	@POST("sale/groups/getActivityList")
	Observable<BaseResult<DataPager<MarketList>>> getActivityList(@Field("activityStatus") String activityStatus,
	                                                           @Field("pageNo") int pageNo,
	                                                           @Field("pageSize") int pageSize);
	/**
	 * Uses the v2 path and returns a MarketDetailWrapper, which is a different payload from
	 * getActivity even though both take only activityId.
	 */
	@FormUrlEncoded
	@POST("sale/groups/v2/getActivityInfo")
	Observable<BaseResult<MarketDetailWrapper>> getActivityInfo(@Field("activityId") String activityId);

	/**
	 * Returns the ProjectGroupDetail shape for the same activityId that getActivityInfo uses.
	 */
	@FormUrlEncoded
	@POST("sale/groups/getActivity")
	Observable<BaseResult<ProjectGroupDetail>> getActivity(@Field("activityId") String activityId);


	/**
	 * imageList and articleList are single Strings, so the caller must serialize any list into one
	 * value before the call. Prices are Strings and go out exactly as passed, with no numeric
	 * formatting. The field name expityDuring is the key the server receives, so it must not be
	 * renamed on the Java side.
	 */
	@FormUrlEncoded
	@POST("sale/groups/v2/addActivity")
	Observable<BaseResult<JsonObject>> addActivity(@Field("projectId") String projectId, @Field("activityName") String activityName,
	                                              @Field("imageList") String imageList, @Field("videoUrl") String videoUrl,
	                                              @Field("videoScreenUrl") String videoScreenUrl, @Field("useTimeType") int useTimeType,
	                                              @Field("useTimeExplain") String useTimeExplain, @Field("activityPeopleNum") int activityPeopleNum,
	                                              @Field("originalPrice") String originalPrice, @Field("activityPrice") String activityPrice,
	                                              @Field("chiefPrice") String chiefPrice, @Field("startTime") String startTime,
	                                              @Field("endTime") String endTime, @Field("expityDuring") String expityDuring,
	                                              @Field("buyNumLimit") String buyNumLimit, @Field("fictitiousGroupNum") int fictitiousGroupNum,
	                                              @Field("isFictitiousGroup") boolean isFictitiousGroup, @Field("automaticGroupTime") int automaticGroupTime,
	                                              @Field("isShowTech") boolean isShowTech, @Field("articleList") String articleList,
	                                              @Field("descriptions") String descriptions, @Field("buyerNotes") String buyerNotes);


	/**
	 * Takes the same field set as addActivity, prefixed with activityId to pick the record, but
	 * the result is untyped Object, so only the BaseResult envelope is meaningful.
	 */
	@FormUrlEncoded
	@POST("sale/groups/v2/editActivity")
	Observable<BaseResult<Object>> editActivity(@Field("activityId") String activityId,
	                                         @Field("projectId") String projectId, @Field("activityName") String activityName,
	                                         @Field("imageList") String imageList, @Field("videoUrl") String videoUrl,
	                                         @Field("videoScreenUrl") String videoScreenUrl, @Field("useTimeType") int useTimeType,
	                                         @Field("useTimeExplain") String useTimeExplain, @Field("activityPeopleNum") int activityPeopleNum,
	                                         @Field("originalPrice") String originalPrice, @Field("activityPrice") String activityPrice,
	                                         @Field("chiefPrice") String chiefPrice, @Field("startTime") String startTime,
	                                         @Field("endTime") String endTime, @Field("expityDuring") String expityDuring,
	                                         @Field("buyNumLimit") String buyNumLimit, @Field("fictitiousGroupNum") int fictitiousGroupNum,
	                                         @Field("isFictitiousGroup") boolean isFictitiousGroup, @Field("automaticGroupTime") int automaticGroupTime,
	                                         @Field("isShowTech") boolean isShowTech, @Field("articleList") String articleList,
	                                         @Field("descriptions") String descriptions, @Field("buyerNotes") String buyerNotes);

	/**
	 * Posts the full addActivity field set without an activityId, so an unsaved draft can be
	 * previewed; the reply is a raw JsonObject that the caller reads by key.
	 */
	@FormUrlEncoded
	@POST("sale/groups/getPreviewUrl")
	Observable<BaseResult<JsonObject>> previewActivity(@Field("projectId") String projectId, @Field("activityName") String activityName,
	                                              @Field("imageList") String imageList, @Field("videoUrl") String videoUrl,
	                                              @Field("videoScreenUrl") String videoScreenUrl, @Field("useTimeType") int useTimeType,
	                                              @Field("useTimeExplain") String useTimeExplain, @Field("activityPeopleNum") int activityPeopleNum,
	                                              @Field("originalPrice") String originalPrice, @Field("activityPrice") String activityPrice,
	                                              @Field("chiefPrice") String chiefPrice, @Field("startTime") String startTime,
	                                              @Field("endTime") String endTime, @Field("expityDuring") String expityDuring,
	                                              @Field("buyNumLimit") String buyNumLimit, @Field("fictitiousGroupNum") int fictitiousGroupNum,
	                                              @Field("isFictitiousGroup") boolean isFictitiousGroup, @Field("automaticGroupTime") int automaticGroupTime,
	                                              @Field("isShowTech") boolean isShowTech, @Field("articleList") String articleList,
	                                              @Field("descriptions") String descriptions, @Field("buyerNotes") String buyerNotes);

	/**
	 * Removes the activity identified by activityId; the result payload is untyped.
	 */
	@FormUrlEncoded
	@POST("sale/groups/deleteActivity")
	Observable<BaseResult<Object>> deleteActivity(@Field("activityId") String activityId);

	/**
	 * Stops the activity identified by activityId; unlike deleteActivity it goes to a separate
	 * endpoint, and its result payload is also untyped.
	 */
	@FormUrlEncoded
	@POST("sale/groups/stopActivity")
	Observable<BaseResult<Object>> stopActivity(@Field("activityId") String activityId);

	/**
	 * Pages the purchase orders of one activity, using the same pageNo and pageSize scheme as
	 * getActivityList but returning MarketBuy rows.
	 */
	@FormUrlEncoded
	@POST("sale/groups/getActivityOrderList")
	Observable<BaseResult<DataPager<MarketBuy>>> getActivityOrderList(@Field("activityId") String activityId,
	                                                           @Field("pageNo") int pageNo,
	                                                           @Field("pageSize") int pageSize);
	/**
	 * Takes an orderId rather than an activityId and sits under sale/order; it returns the
	 * customers in that order's group as a DataList.
	 */
	@FormUrlEncoded
	@POST("sale/order/getGroupInfo")
	Observable<BaseResult<DataList<ProjectGroupCustomer>>> getGroupInfo(@Field("orderId") String orderId);

	/**
	 * Asks the server to complete the group for this orderId right away; only the BaseResult
	 * status is usable.
	 */
	@FormUrlEncoded
	@POST("sale/order/immediateGroup")
	Observable<BaseResult<Object>> immediateGroup(@Field("orderId") String orderId);

}
