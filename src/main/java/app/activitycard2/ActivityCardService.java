/*
 * Declares, for Retrofit, the form-encoded POST calls behind activity cards: listing, detail,
 * order history, create, update, preview, stop and delete, plus the card package list. Each call
 * returns an RxJava Observable of a BaseResult that wraps the typed payload. Nothing runs until a
 * caller subscribes. addActivity, updateActivity and getPreviewUrl share one long list of form
 * fields, and updateActivity puts activityId in front of it. As a result, one set of form values
 * can feed all three calls. getPackageList and getCardPackageList post the same fields to the same
 * path.
 */
package app.activitycard2;

import com.torroren.business.bean.ActivityCardDetail;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.CardList;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.bean.MarketDetailWrapper;
import com.torroren.business.bean.MarketList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

public interface ActivityCardService {

    /**
     * Returns a whole list of cards for one activity in a DataList, with no paging fields.
     */
    @FormUrlEncoded
    @POST("sale/activityCard/cardList")
    Observable<BaseResult<DataList<CardList>>> getCardList(@Field("activityId") String activityId);

    /**
     * Paged by pageNo and pageSize within one activityCategory. The page is wrapped in a DataPager
     * of CardManager.
     */
    @FormUrlEncoded
    @POST("sale/card/getPackageList")
    Observable<BaseResult<DataPager<CardManager>>> getPackageList(@Field("activityCategory") String activityCategory, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Looks up one activity by its id and type. The same id and type pair also keys getInfo,
     * stopActivity and deleteActivity.
     */
    @FormUrlEncoded
    @POST("sale/activityCard/detail")
    Observable<BaseResult<ActivityCardDetail>> getDetail(@Field("activityId") String activityId, @Field("activityType") String activityType);

    /**
     * Lists the purchases of one activity as MarketBuy rows, paged like the other DataPager calls.
     */
    @FormUrlEncoded
    @POST("sale/activityCard/info/orderList")
    Observable<BaseResult<DataPager<MarketBuy>>> getOrderList(@Field("activityId") String activityId, @Field("activityType") String activityType, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("sale/activityCard/add")
    Observable<BaseResult<JsonObject>> addActivity(@Field("activityName") String activityName, @Field("mainSubject") String mainSubject, @Field("giveSubjectList") String giveSubjectList, @Field("activityDescription") String activityDescription, @Field("showWay") int showWay, @Field("saleWay") int saleWay, @Field("originalPrice") String originalPrice, @Field("activityPrice") String activityPrice, @Field("activityPeopleNum") int activityPeopleNum, @Field("inventory") String inventory, @Field("buyNumLimit") String buyNumLimit, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("isFictitiousGroup") boolean isFictitiousGroup, @Field("automaticGroupTime") int automaticGroupTime, @Field("isShowTech") boolean isShowTech, @Field("topNum") String topNum, @Field("topGiveSubjectList") String topGiveSubjectList, @Field("cardStyleType") int cardStyleType, @Field("cardBgColor") String cardBgColor, @Field("cardBgUrl") String cardBgUrl);

    /**
     * Takes the same fields as addActivity with activityId first. The reply body is typed Object,
     * so no payload class is mapped.
     */
    @FormUrlEncoded
    @POST("sale/activityCard/update")
    Observable<BaseResult<Object>> updateActivity(@Field("activityId") String activityId, @Field("activityName") String activityName, @Field("mainSubject") String mainSubject, @Field("giveSubjectList") String giveSubjectList, @Field("activityDescription") String activityDescription, @Field("showWay") int showWay, @Field("saleWay") int saleWay, @Field("originalPrice") String originalPrice, @Field("activityPrice") String activityPrice, @Field("activityPeopleNum") int activityPeopleNum, @Field("inventory") String inventory, @Field("buyNumLimit") String buyNumLimit, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("isFictitiousGroup") boolean isFictitiousGroup, @Field("automaticGroupTime") int automaticGroupTime, @Field("isShowTech") boolean isShowTech, @Field("topNum") String topNum, @Field("topGiveSubjectList") String topGiveSubjectList, @Field("cardStyleType") int cardStyleType, @Field("cardBgColor") String cardBgColor, @Field("cardBgUrl") String cardBgUrl);

    /**
     * Filters by activityStatus and pages by pageNo and pageSize, returning MarketList rows.
     */
    @FormUrlEncoded
    @POST("sale/activityCard/list")
    Observable<BaseResult<DataPager<MarketList>>> listActivities(@Field("activityStatus") String activityStatus, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("sale/activityCard/stop")
    Observable<BaseResult<Object>> stopActivity(@Field("activityId") String activityId, @Field("activityType") String activityType);

    /**
     * Takes exactly the parameter list of addActivity, so the same form values can be sent here.
     * The result comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("sale/activityCard/getPreviewUrl")
    Observable<BaseResult<JsonObject>> getPreviewUrl(@Field("activityName") String activityName, @Field("mainSubject") String mainSubject, @Field("giveSubjectList") String giveSubjectList, @Field("activityDescription") String activityDescription, @Field("showWay") int showWay, @Field("saleWay") int saleWay, @Field("originalPrice") String originalPrice, @Field("activityPrice") String activityPrice, @Field("activityPeopleNum") int activityPeopleNum, @Field("inventory") String inventory, @Field("buyNumLimit") String buyNumLimit, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("isFictitiousGroup") boolean isFictitiousGroup, @Field("automaticGroupTime") int automaticGroupTime, @Field("isShowTech") boolean isShowTech, @Field("topNum") String topNum, @Field("topGiveSubjectList") String topGiveSubjectList, @Field("cardStyleType") int cardStyleType, @Field("cardBgColor") String cardBgColor, @Field("cardBgUrl") String cardBgUrl);

    /**
     * Same path, fields and return type as getPackageList, so either one can serve a caller.
     */
    @FormUrlEncoded
    @POST("sale/card/getPackageList")
    Observable<BaseResult<DataPager<CardManager>>> getCardPackageList(@Field("activityCategory") String activityCategory, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Returns a MarketDetailWrapper. getDetail, by contrast, posts to a different path and returns
     * an ActivityCardDetail.
     */
    @FormUrlEncoded
    @POST("sale/activityCard/info")
    Observable<BaseResult<MarketDetailWrapper>> getInfo(@Field("activityId") String activityId, @Field("activityType") String activityType);

    @FormUrlEncoded
    @POST("sale/activityCard/delete")
    Observable<BaseResult<Object>> deleteActivity(@Field("activityId") String activityId, @Field("activityType") String activityType);
}
