package app.bargain.api;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.bean.MarketDetailWrapper;
import com.torroren.business.bean.MarketList;
import com.torroren.business.bean.ProjectGroupDetail;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

/**
 * 砍价API接口
 */
public interface BargainApi {

    /**
     * 获取砍价源
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/getBargainSourceDetail")
    public Observable<BaseResult<MarketDetailWrapper>> getBargainSourceDetail(@Field("activityId") String activityId);

    /**
     * 获取砍价购买列表
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/getBargainOrderList")
    Observable<BaseResult<DataPager<MarketBuy>>> getBargainOrderList(@Field("activityId") String activityId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 创建砍价
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/v2/addShopBargain")
    Observable<BaseResult<JsonObject>> addBargain(@Field("projectId") String projectId,
                                          @Field("activityName") String title,
                                          @Field("imageList") String picUrl,
                                          @Field("videoUrl") String videoUrl,
                                          @Field("videoScreenUrl") String videoFrame,
                                          @Field("useTimeType") int timeType ,
                                          @Field("useTimeExplain") String specifiedUseTime,
                                          @Field("originalPrice") String originalPrice,
                                          @Field("firstCutPrice") String firstCutPrice,
                                          @Field("lowestPrice") String lowestPrice,
                                          @Field("lowestpriceCutCount") String lowestPriceCutCount,
                                          @Field("inventory") String reserve,
                                          @Field("buyNumLimit") String maxOrder,
                                          @Field("startTime") String startTime,
                                          @Field("endTime") String endTime,
                                          @Field("expityDuring") String expityDuring,
                                          @Field("isVirtual") boolean isVirtual,
                                          @Field("isShowTech") boolean isShowTech,
                                          @Field("articleList") String technicArticle,
                                          @Field("descriptions") String technicDetail,
                                          @Field("buyerNotes") String notice);

    /**
     * 创建之前预览操作
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/getPreviewUrl")
    public Observable<BaseResult<JsonObject>> previewBargain(@Field("projectId") String projectId,
                                     @Field("activityName") String title,
                                     @Field("imageList") String picUrl,
                                     @Field("videoUrl") String videoUrl,
                                     @Field("videoScreenUrl") String videoFrame,
                                     @Field("useTimeType") int timeType ,
                                     @Field("useTimeExplain") String specifiedUseTime,
                                     @Field("originalPrice") String originalPrice,
                                     @Field("firstCutPrice") String firstCutPrice,
                                     @Field("lowestPrice") String lowestPrice,
                                     @Field("lowestpriceCutCount") String lowestPriceCutCount,
                                     @Field("inventory") String reserve,
                                     @Field("startTime") String startTime,
                                     @Field("endTime") String endTime,
                                     @Field("expityDuring") String expityDuring,
                                     @Field("isVirtual") boolean isVirtual,
                                     @Field("isShowTech") boolean isShowTech,
                                     @Field("articleList") String technicArticle,
                                     @Field("descriptions") String technicDetail,
                                     @Field("buyerNotes") String notice);
    /**
     * 编辑砍价
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/v2/editBargain")
    public Observable<BaseResult<Object>> editBargain(@Field("activityId") String activityId,
                            @Field("projectId") String projectId,
                            @Field("activityName") String title,
                            @Field("imageList") String picUrl,
                            @Field("videoUrl") String videoUrl,
                            @Field("videoScreenUrl") String videoFrame,
                            @Field("useTimeType") int timeType ,
                            @Field("useTimeExplain") String specifiedUseTime,
                            @Field("originalPrice") String originalPrice,
                            @Field("firstCutPrice") String firstCutPrice,
                            @Field("lowestPrice") String lowestPrice,
                            @Field("lowestpriceCutCount") String lowestPriceCutCount,
                            @Field("inventory") String reserve,
                            @Field("buyNumLimit") String maxOrder,
                            @Field("startTime") String startTime,
                            @Field("endTime") String endTime,
                            @Field("expityDuring") String expityDuring,
                            @Field("isVirtual") boolean isVirtual,
                            @Field("isShowTech") boolean isShowTech,
                            @Field("articleList") String technicArticle,
                            @Field("descriptions") String technicDetail,
                            @Field("buyerNotes") String notice);


    /**
     * 获取砍价
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/getBargain")
    Observable<BaseResult<ProjectGroupDetail>> getBargain(@Field("activityId") String activityId);



    /**
     * 获取活动列表
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/getBargainList")
    Observable<BaseResult<DataPager<MarketList>>> getBargainList(@Field("activityStatus") String activityStatus, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 删除砍价
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/deleteBargain")
    Observable<BaseResult<Object>> deleteBargain(@Field("activityId") String activityId);

    /**
     * 结束砍价
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/stopBargain")
    Observable<BaseResult<Object>> stopBargain(@Field("activityId") String activityId);
}
