package app.api.evaluate;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.Evaluate;
import com.torroren.business.bean.EvaluateDetail;
import com.torroren.business.bean.ShopEvaluate;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The customers' evaluations of the shop: the summary, the filtered list, one evaluation, and the
 * shop's reply and visibility of each.
 */
public interface EvaluateService {

    /**
     * The shop's evaluation summary (same answer as ShopService.getEvaluate).
     */
    @FormUrlEncoded
    @POST("shop/getEvaluate")
    Observable<BaseResult<ShopEvaluate>> getShopEvaluate(@Field("shopId") String shopId);

    /**
     * One page of evaluations. isReply true lists the replied ones, false the unreplied; empty
     * dates leave that end open; "ALL" takes every score.
     */
    @FormUrlEncoded
    @POST("shop/evaluate/list")
    Observable<BaseResult<DataPager<Evaluate>>> getEvaluateList(@Field("isReply") boolean isReply,
                                                                 @Field("startDate") String startDate,
                                                                 @Field("endDate") String endDate,
                                                                 @Field("shopScore") String shopScore,
                                                                 @Field("techScore") String techScore,
                                                                 @Field("pageNo") int pageNo,
                                                                 @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("shop/evaluate/get")
    Observable<BaseResult<EvaluateDetail>> getEvaluateDetail(@Field("commentId") String commentId);

    @FormUrlEncoded
    @POST("shop/evaluate/reply")
    Observable<BaseResult<Object>> replyEvaluate(@Field("commentId") String commentId,
                                                 @Field("content") String content);

    @FormUrlEncoded
    @POST("shop/evaluate/deleteReply")
    Observable<BaseResult<Object>> deleteReply(@Field("commentId") String commentId);

    /**
     * Sets whether customers see the evaluation: the callers send the opposite of the isShow they
     * loaded (false hides a shown one, true shows a hidden one again).
     */
    @FormUrlEncoded
    @POST("shop/evaluate/updateShow")
    Observable<BaseResult<Object>> updateShow(@Field("commentId") String commentId,
                                              @Field("isShow") boolean isShow);
}
