/*
 * Retrofit interface for card package management: each method posts form-encoded fields to a path
 * under set/mivaVio and returns an RxJava Observable of a BaseResult that wraps the payload.
 * Nothing is sent until a caller builds an implementation and subscribes. Lookup and delete calls
 * take a single id such as packageId, shopId or goodsId, while save, getPreviewUrl and update
 * share one long set of package fields. The @Field names are the server's keys and can differ from
 * the Java parameter names; for example, giveAmtList is sent as givingAmtList.
 */
package app.mivavio;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.CardGoods;
import com.torroren.business.bean.CardGoodsSku;
import com.torroren.business.bean.CardGroup;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.CardProjectWrapper;
import com.torroren.business.bean.CardSampleWrapper;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

public interface CardPackageApi {

    // 获取卡包列表
    @FormUrlEncoded
    @POST("set/mivaVio/list")
    Observable<BaseResult<DataPager<CardManager>>> getCardPackageList(@Field("_cardType") String type,
                                                                   @Field("pageNo") int pageNo,
                                                                   @Field("pageSize") int pageSize);
    // 新增卡包
    @FormUrlEncoded
    @POST("set/mivaVio/save")
    Observable<BaseResult<Object>> saveCardPackage(@Field("cardType") String cardType,
                                                @Field("packageName") String packageName,
                                                @Field("packagePrice") String packagePrice,
                                                @Field("givingWay") Integer givingWay,
                                                @Field("totalGivingAmt") String totalGivingAmt,
                                                @Field("firstGivingAmt") String firstGivingAmt,
                                                @Field("totalGivingNum") String totalGivingNum,
                                                @Field("perGivingWay") Integer perGivingWay,
                                                @Field("perGivingAmt") String perGivingAmt,
                                                @Field("givingAmtList") String giveAmtList,
                                                @Field("isDiscount") Boolean isDiscount,
                                                @Field("cardDiscount") String cardDiscount,
                                                @Field("timesLimitRule") Integer timesLimitRule,
                                                @Field("cardProject") String cardProject,            // 项目
                                                @Field("discountContentList") String discountContentList,       // 折扣内容列表
                                                @Field("isUseLimit") Boolean isUseLimit,
                                                @Field("useLimitTimes") String useLimitTimes,    // 使用次数限制
                                                @Field("isPermanentEffective") boolean isPermanentEffective,           // 是否长期有效
                                                @Field("effectiveDays") String effectiveDays,                       // 生效天数
                                                @Field("giveSubjectList") String giveSubjectList,    // 赠送项目
                                                @Field("packageDescription") String packageDescription,  // 卡包说明
                                                @Field("showWay") int showWay,
                                                @Field("useScope") String useScope,
                                                @Field("commissionAmt") String commissionAmt,
                                                @Field("cardStyle") String cardStyle);
    // 获取卡包预览地址
    @FormUrlEncoded
    @POST("set/mivaVio/getPreviewUrl")
    Observable<BaseResult<JsonObject>> getPreviewUrl(@Field("packageId") String packageId,
                                                    @Field("cardType") String cardType,
                                                    @Field("packageName") String packageName,
                                                    @Field("packagePrice") String packagePrice,
                                                    @Field("givingWay") Integer givingWay,
                                                    @Field("totalGivingAmt") String totalGivingAmt,
                                                    @Field("firstGivingAmt") String firstGivingAmt,
                                                    @Field("totalGivingNum") String totalGivingNum,
                                                    @Field("perGivingWay") Integer perGivingWay,
                                                    @Field("perGivingAmt") String perGivingAmt,
                                                    @Field("givingAmtList") String giveAmtList,
                                                    @Field("isDiscount") Boolean isDiscount,
                                                    @Field("cardDiscount") String cardDiscount,
                                                    @Field("timesLimitRule") Integer timesLimitRule,
                                                    @Field("cardProject") String cardProject,            // 项目
                                                    @Field("discountContentList") String discountContentList,       // 折扣内容列表
                                                    @Field("isUseLimit") Boolean isUseLimit,
                                                    @Field("useLimitTimes") String useLimitTimes,    // 使用次数限制
                                                    @Field("isPermanentEffective") boolean isPermanentEffective,           // 是否长期有效
                                                    @Field("effectiveDays") String effectiveDays,                       // 生效天数
                                                    @Field("giveSubjectList") String giveSubjectList,    // 赠送项目
                                                    @Field("packageDescription") String packageDescription,  // 卡包说明
                                                    @Field("showWay") int showWay,
                                                    @Field("useScope") String useScope,
                                                    @Field("commissionAmt") String commissionAmt,
                                                    @Field("cardStyle") String cardStyle);
    // 卡包详情
    @FormUrlEncoded
    @POST("set/mivaVio/detail")
    Observable<BaseResult<CardManager>> getCardPackageDetail(@Field("packageId") String packageId);
    // 卡包编辑
    @FormUrlEncoded
    @POST("set/mivaVio/update")
    Observable<BaseResult<Object>> updateCardPackage(@Field("packageId") String packageId,
                                                  @Field("packageName") String packageName,
                                                  @Field("packagePrice") String packagePrice,
                                                  @Field("givingWay") Integer givingWay,
                                                  @Field("totalGivingAmt") String totalGivingAmt,
                                                  @Field("firstGivingAmt") String firstGivingAmt,
                                                  @Field("totalGivingNum") String totalGivingNum,
                                                  @Field("perGivingWay") Integer perGivingWay,
                                                  @Field("perGivingAmt") String perGivingAmt,
                                                  @Field("givingAmtList") String giveAmtList,
                                                  @Field("isDiscount") Boolean isDiscount,
                                                  @Field("cardDiscount") String cardDiscount,
                                                  @Field("timesLimitRule") Integer timesLimitRule,
                                                  @Field("cardProject") String cardProject,            // 项目
                                                  @Field("discountContentList") String discountContentList,       // 折扣内容列表
                                                  @Field("isUseLimit") Boolean isUseLimit,
                                                  @Field("useLimitTimes") String useLimitTimes,    // 使用次数限制
                                                  @Field("isPermanentEffective") boolean isPermanentEffective,           // 是否长期有效
                                                  @Field("effectiveDays") String effectiveDays,                       // 生效天数
                                                  @Field("giveSubjectList") String giveSubjectList,    // 赠送项目
                                                  @Field("packageDescription") String packageDescription,  // 卡包说明
                                                  @Field("showWay") int showWay,
                                                  @Field("useScope") String useScope,
                                                  @Field("commissionAmt") String commissionAmt,           // 佣金
                                                  @Field("cardStyle") String cardStyle);                  // 卡包样式
    // 获取项目列表
    @FormUrlEncoded
    @POST("set/mivaVio/getProjectList")
    Observable<BaseResult<DataList<CardProjectWrapper>>> getProjectList(@Field("shopId") String shopId);

    // 获取分享链接
    @FormUrlEncoded
    @POST("set/mivaVio/getShareUrl")
    Observable<BaseResult<JsonObject>> getShareUrl(@Field("packageId") String packageId);

    // 商城商品列表
    @FormUrlEncoded
    @POST("set/mivaVio/getMallGoodsList")
    Observable<BaseResult<DataList<CardGoods>>> getMallGoodsList(@Field("shopId") String shopId);

    // 删除卡包
    @FormUrlEncoded
    @POST("set/mivaVio/delete")
    Observable<BaseResult<Object>> deleteCardPackage(@Field("packageId") String packageId);

    // 获取卡包样例
    @FormUrlEncoded
    @POST("set/mivaVio/getExample")
    Observable<BaseResult<CardSampleWrapper>> getExample(@Field("shopId") String shopId);

    /**
     * Sends only shopId, like getProjectList, getMallGoodsList and getExample. None of these
     * shop-level lookups send paging fields, so the result arrives in a single DataList, unlike
     * the DataPager returned by getCardPackageList. The Java name differs from the path segment
     * getItemList, so match requests by path rather than by method name.
     */
    @FormUrlEncoded
    @POST("set/mivaVio/getItemList")
    Observable<BaseResult<DataList<CardGroup>>> getCardGroupList(@Field("shopId") String shopId);

    /**
     * The only call keyed by goodsId. It returns one CardGoodsSku object rather than a DataList,
     * so callers read the payload straight from BaseResult without unwrapping a list.
     */
    @FormUrlEncoded
    @POST("set/mivaVio/getGoodsPropertyList")
    Observable<BaseResult<CardGoodsSku>> getGoodsPropertyList(@Field("goodsId") String goodsId);

}
