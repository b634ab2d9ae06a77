/*
 * Declares, for Retrofit, the form-encoded POST calls for red packet activities: preview, conflict
 * check, create, edit, list, group count, stop, delete and fetch. Each call returns an RxJava
 * Observable of a BaseResult and does nothing until subscribed. Three create methods share the
 * path "sale/redPacket/v2/addActivity", and three edit methods share
 * "sale/redPacket/v2/editActivity". Each method in a group sends a different set of fields: amount
 * and people fields, a min and max amount, or a detailList string. So the method a caller picks
 * decides which fields reach the server, while redPacketType is sent alongside.
 */
package app.redpacket;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.MarketList;
import com.torroren.business.bean.RedPackage;
import com.torroren.business.bean.RedPackageDetail;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

public interface RedPacketService {

    /**
     * Sends only the red packet type and returns the reply as a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/getPreviewUrl")
    Observable<BaseResult<JsonObject>> getRedPacketPreviewUrl(@Field("redPacketType") int redPacketType);

    /**
     * The Java names type and id map to the form fields redPacketType and activityId.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/getConflictActivityList")
    Observable<BaseResult<DataList<RedPackage>>> getConflictActivities(@Field("redPacketType") int type, @Field("activityId") String id);

    /**
     * Uses the amount and people field set: redPacketAmt, activityPeopleNum, floatingRatio and
     * conditionAmt under useCondition. It also sends inventory and the isVirtual and isShowTech
     * flags. Following Retrofit's rules, a null String field is left out of the body.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/v2/addActivity")
    Observable<BaseResult<JsonObject>> addRedPacketActivity(@Field("redPacketType") int redPacketType, @Field("redPacketAmt") String redPacketAmt, @Field("activityPeopleNum") int activityPeopleNum, @Field("floatingRatio") double floatingRatio, @Field("useCondition") int useCondition, @Field("conditionAmt") String conditionAmt, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("expityDuring") String expityDuring, @Field("inventory") String inventory, @Field("activityDescription") String activityDescription, @Field("isVirtual") boolean isVirtual, @Field("isShowTech") boolean isShowTech);

    /**
     * Same path as addRedPacketActivity, but only minAmt and maxAmt describe the amount. There are
     * no inventory, description or flag fields.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/v2/addActivity")
    Observable<BaseResult<JsonObject>> addRandomRedPacket(@Field("redPacketType") int redPacketType, @Field("minAmt") String minAmt, @Field("maxAmt") String maxAmt, @Field("expityDuring") String expityDuring, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Same path again, carrying the amounts as one detailList string plus four boolean send flags.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/v2/addActivity")
    Observable<BaseResult<JsonObject>> addDetailRedPacket(@Field("redPacketType") int redPacketType, @Field("detailList") String detailList, @Field("expityDuring") String expityDuring, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("activityDescription") String activityDescription, @Field("isCommentSend") boolean isCommentSend, @Field("isTechSend") boolean isTechSend, @Field("isFirstOpenSend") boolean isFirstOpenSend, @Field("isBuyActivitySend") boolean isBuyActivitySend);

    @FormUrlEncoded
    @POST("sale/redPacket/getInGroupUserNum")
    Observable<BaseResult<JsonObject>> getInGroupUserNum(@Field("activityId") String activityId);

    /**
     * Paged by pageNo and pageSize within one activityStatus, returning the same MarketList rows
     * as the activity card listing.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/getActivityList")
    Observable<BaseResult<DataPager<MarketList>>> getActivityList(@Field("activityStatus") String activityStatus, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Takes the same fields as addRedPacketActivity with activityId first. The reply is typed
     * Object, so no payload is mapped.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/v2/editActivity")
    Observable<BaseResult<Object>> editRedPacketActivity(@Field("activityId") String activityId, @Field("redPacketType") int redPacketType, @Field("redPacketAmt") String redPacketAmt, @Field("activityPeopleNum") int activityPeopleNum, @Field("floatingRatio") double floatingRatio, @Field("useCondition") int useCondition, @Field("conditionAmt") String conditionAmt, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("expityDuring") String expityDuring, @Field("inventory") String inventory, @Field("activityDescription") String activityDescription, @Field("isVirtual") boolean isVirtual, @Field("isShowTech") boolean isShowTech);

    /**
     * Edit counterpart of addRandomRedPacket, with activityId placed first.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/v2/editActivity")
    Observable<BaseResult<Object>> editRandomRedPacket(@Field("activityId") String activityId, @Field("redPacketType") int redPacketType, @Field("minAmt") String minAmt, @Field("maxAmt") String maxAmt, @Field("expityDuring") String expityDuring, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Edit counterpart of addDetailRedPacket, with activityId placed first.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/v2/editActivity")
    Observable<BaseResult<Object>> editDetailRedPacket(@Field("activityId") String activityId, @Field("redPacketType") int redPacketType, @Field("detailList") String detailList, @Field("expityDuring") String expityDuring, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("activityDescription") String activityDescription, @Field("isCommentSend") boolean isCommentSend, @Field("isTechSend") boolean isTechSend, @Field("isFirstOpenSend") boolean isFirstOpenSend, @Field("isBuyActivitySend") boolean isBuyActivitySend);

    /**
     * Besides the id, it sends an isAutoGroup flag, which stopActivity in ActivityCardService does
     * not take.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/stopActivity")
    Observable<BaseResult<Object>> stopRedPacketActivity(@Field("activityId") String activityId, @Field("isAutoGroup") boolean isAutoGroup);

    @FormUrlEncoded
    @POST("sale/redPacket/deleteActivity")
    Observable<BaseResult<Object>> deleteRedPacketActivity(@Field("activityId") String activityId);

    /**
     * Returns the activity as a typed RedPackageDetail.
     */
    @FormUrlEncoded
    @POST("sale/redPacket/getActivity")
    Observable<BaseResult<RedPackageDetail>> getRedPacketActivity(@Field("activityId") String activityId);
}
