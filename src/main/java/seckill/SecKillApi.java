package seckill;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.bean.MarketDetailWrapper;
import com.torroren.business.bean.MarketList;
import com.torroren.business.bean.SnipingDetail;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

/**
 * 秒杀
 */

public interface SecKillApi {

    /**
     * 秒杀 - 秒杀详情
     */
    @FormUrlEncoded
    @POST("sale/secKill/info")
    Observable<BaseResult<SnipingDetail>> getSecKillDetail(@Field("activityId") String activityId);

    /**
     * 秒杀 - 秒杀列表
     */
    @FormUrlEncoded
    @POST("sale/secKill/getSecKillList")
    Observable<BaseResult<DataPager<MarketList>>> getSecKillList(@Field("activityStatus") String activityStatus,
                                                          @Field("pageNo") int pageNo,
                                                          @Field("pageSize") int pageSize);

    /**
     * 秒杀 - 秒杀删除
     */
    @FormUrlEncoded
    @POST("sale/secKill/delete")
    Observable<BaseResult<Object>> deleteSecKill(@Field("activityId") String activityId);

    /**
     * 秒杀 - 秒杀停止
     */
    @FormUrlEncoded
    @POST("sale/secKill/stop")
    Observable<BaseResult<Object>> stopSecKill(@Field("activityId") String activityId);

    /**
     * 秒杀 - 秒杀新增
     */
    @FormUrlEncoded
    @POST("sale/secKill/v2/add")
    Observable<BaseResult<JsonObject>> addSecKill(@Field("projectId") String projectId,
                                    @Field("activityName") String activityName,
                                    @Field("imageList") String imageList,
                                    @Field("videoUrl") String videoUrl,
                                    @Field("videoScreenUrl") String videoScreenUrl,
                                    @Field("useTimeType") int useTimeType,
                                    @Field("useTimeExplain") String useTimeExplain,
                                    @Field("originalPrice") String originalPrice,
                                    @Field("activityPrice") String activityPrice,
                                    @Field("inventory") String inventory,
                                    @Field("startTime") String startTime,
                                    @Field("endTime") String endTime,
                                    @Field("expityDuring") String expityDuring,
                                    @Field("buyNumLimit") String buyNumLimit,
                                    @Field("isShowTech") boolean isShowTech,
                                    @Field("articleList") String articleList,
                                    @Field("descriptions") String descriptions,
                                    @Field("buyerNotes") String buyerNotes);

    /**
     * 秒杀 - 秒杀编辑
     */
    @FormUrlEncoded
    @POST("sale/secKill/v2/edit")
    Observable<BaseResult<Object>> editSecKill(@Field("activityId") String activityId,
                                        @Field("projectId") String projectId,
                                        @Field("activityName") String activityName,
                                        @Field("imageList") String imageList,
                                        @Field("videoUrl") String videoUrl,
                                        @Field("videoScreenUrl") String videoScreenUrl,
                                        @Field("useTimeType") int useTimeType,
                                        @Field("useTimeExplain") String useTimeExplain,
                                        @Field("originalPrice") String originalPrice,
                                        @Field("activityPrice") String activityPrice,
                                        @Field("inventory") String inventory,
                                        @Field("startTime") String startTime,
                                        @Field("endTime") String endTime,
                                        @Field("expityDuring") String expityDuring,
                                        @Field("buyNumLimit") String buyNumLimit,
                                        @Field("isShowTech") boolean isShowTech,
                                        @Field("articleList") String articleList,
                                        @Field("descriptions") String descriptions,
                                        @Field("buyerNotes") String buyerNotes);

    /**
     * 秒杀 - 秒杀预览
     */
    @FormUrlEncoded
    @POST("sale/secKill/getPreviewUrl")
    Observable<BaseResult<JsonObject>> getPreviewUrl(@Field("projectId") String projectId,
                                       @Field("activityName") String activityName,
                                       @Field("imageList") String imageList,
                                       @Field("videoUrl") String videoUrl,
                                       @Field("videoScreenUrl") String videoScreenUrl,
                                       @Field("useTimeType") int useTimeType,
                                       @Field("useTimeExplain") String useTimeExplain,
                                       @Field("originalPrice") String originalPrice,
                                       @Field("activityPrice") String activityPrice,
                                       @Field("inventory") String inventory,
                                       @Field("startTime") String startTime,
                                       @Field("endTime") String endTime,
                                       @Field("expityDuring") String expityDuring,
                                       @Field("buyNumLimit") String buyNumLimit,
                                       @Field("isShowTech") boolean isShowTech,
                                       @Field("articleList") String articleList,
                                       @Field("descriptions") String descriptions,
                                       @Field("buyerNotes") String buyerNotes);

    /**
     * 秒杀 - 秒杀订单列表
     */
    @FormUrlEncoded
    @POST("sale/secKill/getSecKillOrderList")
    Observable<BaseResult<DataPager<MarketBuy>>> getSecKillOrderList
    (@Field("activityId") String activityId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 秒杀 - 详情
     */
    @FormUrlEncoded
    @POST("sale/secKill/getSecKillInfo")
    Observable<BaseResult<MarketDetailWrapper>> getSecKillInfo(@Field("activityId") String activityId);
}
