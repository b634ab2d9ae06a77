/*
 * Declares the Retrofit calls behind the shop settings screens: the round settings, the round sort
 * table, and the order, technician, member and reservation settings. Every getter posts only
 * shopId, and every saver posts the edited values with no shopId field. Each method is a
 * form-encoded POST that returns an RxJava Observable of BaseResult, so no request goes out until
 * a subscriber attaches. Six getters return ShopParam, so one bean serves several screens. The
 * round getters return their own wrapper beans. The savers return BaseResult<Object>, which gives
 * no typed payload.
 */
package app.settings;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.ClockParamWrapper;
import com.torroren.business.bean.ClockTableWrapper;
import com.torroren.business.bean.ShopParam;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * getShopParam and getTechParam both post to the getTechParam path and both return ShopParam, so
 * for the same shopId they build the same request. saveTechDisplayParam and saveTechRewardParam
 * both post to updateTechParam with separate field sets, so each request carries only its own
 * group of technician settings. List-like values such as notRoundTechList and techList are typed
 * String, so callers must encode them before the call. Primitive int and boolean fields are always
 * sent. Retrofit leaves String fields out of the form when they are null.
 */
public interface SettingsApi {

    // 获取排钟设置
    @FormUrlEncoded
    @POST("set/setting/getRoundParam")
    Observable<BaseResult<ClockParamWrapper>> getRoundParam(
            @Field("shopId") String shopId
    );

    // 保存排钟设置
    @FormUrlEncoded
    @POST("set/setting/updateRoundParam")
    Observable<BaseResult<Object>> saveRoundSettings(
            @Field("roundWay") int roundWay, @Field("roundModel") int roundModel,
            @Field("notRoundTechList") String notRoundTechList, @Field("autoResetWay") int autoResetWay,
            @Field("resetTime") String resetTime, @Field("pointOrder") int pointOrder,
            @Field("addCompute") int addCompute, @Field("backOrder") int backOrder,
            @Field("backMaxMinute") String backMaxMinute
    );

    // 获取排钟表
    @FormUrlEncoded
    @POST("set/setting/getRoundSort")
    Observable<BaseResult<ClockTableWrapper>> getRoundSort(
            @Field("shopId") String shopId
    );

    // 保存排钟表
    @FormUrlEncoded
    @POST("set/setting/setRoundSort")
    Observable<BaseResult<Object>> saveRoundSort(
            @Field("categoryId") String categoryId,
            @Field("techList") String techList
    );

    // 获取技师参数
    @FormUrlEncoded
    @POST("set/setting/getTechParam")
    Observable<BaseResult<ShopParam>> getShopParam(
            @Field("shopId") String shopId
    );

    // 获取店铺设置
    @FormUrlEncoded
    @POST("set/setting/getParam")
    Observable<BaseResult<ShopParam>> getParam(
            @Field("shopId") String shopId
    );

    // 获取订单设置
    @FormUrlEncoded
    @POST("set/setting/getOrderParam")
    Observable<BaseResult<ShopParam>> getOrderParam(
            @Field("shopId") String shopId
    );

    // 保存订单设置
    @FormUrlEncoded
    @POST("set/setting/order")
    Observable<BaseResult<Object>> saveOrderParam(
            @Field("isNeedOnDownClock") boolean isNeedOnDownClock, @Field("isAutoOnClock") boolean isAutoOnClock,
            @Field("isServiceFinishAutoDown") boolean isServiceFinishAutoDown,
            @Field("isOrderFinishAutoFree") boolean isOrderFinishAutoFree
    );

    // 获取技师设置
    @FormUrlEncoded
    @POST("set/setting/getTechParam")
    Observable<BaseResult<ShopParam>> getTechParam(
            @Field("shopId") String shopId
    );

    // 保存技师设置(展示)
    @FormUrlEncoded
    @POST("set/setting/updateTechParam")
    Observable<BaseResult<Object>> saveTechDisplayParam(
            @Field("techTitle") String techTitle, @Field("isAllowToSeePhoneNumber") boolean isAllowToSeePhoneNumber,
            @Field("isAllowPlaceOrder") boolean isAllowPlaceOrder, @Field("isAllowAddReserve") boolean isAllowAddReserve
    );

    // 保存技师设置(奖罚)
    @FormUrlEncoded
    @POST("set/setting/updateTechParam")
    Observable<BaseResult<Object>> saveTechRewardParam(
            @Field("rewardModel") int rewardModel, @Field("isOpenReward") boolean isOpenReward,
            @Field("rewardThreshold") String rewardThreshold, @Field("rewardAmt") String rewardAmt
    );

    // 获取会员设置
    @FormUrlEncoded
    @POST("set/setting/getMemberParam")
    Observable<BaseResult<ShopParam>> getMemberParam(
            @Field("shopId") String shopId
    );

    // 保存会员设置
    @FormUrlEncoded
    @POST("set/setting/member")
    Observable<BaseResult<Object>> saveMemberParam(
            @Field("isMemcardMsg") boolean isMemcardMsg, @Field("isMemberListHidePhoneNo") boolean isMemberListHidePhoneNo,
            @Field("isMemberDetailHidePhoneNo") boolean isMemberDetailHidePhoneNo, @Field("isReserveHidePhoneNo") boolean isReserveHidePhoneNo,
            @Field("isMemberConsumeMsgVerify") boolean isMemberConsumeMsgVerify
    );

    // 获取预约设置
    @FormUrlEncoded
    @POST("set/setting/getReserveParam")
    Observable<BaseResult<ShopParam>> getReserveParam(
            @Field("shopId") String shopId
    );

    // 保存预约设置
    @FormUrlEncoded
    @POST("set/setting/reserve")
    Observable<BaseResult<Object>> saveReserveParam(
            @Field("isMemberReserveCharge") boolean isMemberReserveCharge,
            @Field("isReserveCharge") boolean isReserveCharge,
            @Field("isReserveChargeAutoAccept") boolean isReserveChargeAutoAccept,
            @Field("isReserveNotChargeAutoAccept") boolean isReserveNotChargeAutoAccept,
            @Field("isReserveMsg") boolean isReserveMsg, @Field("reserveRemindPhone") String reserveRemindPhone,
            @Field("isAutoLockTechTime") boolean isAutoLockTechTime
    );
}
