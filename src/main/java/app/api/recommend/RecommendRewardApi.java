/*
 * Declares the Retrofit form-POST endpoints under set/rec for managing recommendation rewards.
 * Add, update and delete return an envelope with no typed payload, and list returns a shop's
 * rewards as an unpaged DataList.
 */
package app.api.recommend;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RecommendManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface RecommendRewardApi {

    @FormUrlEncoded
    @POST("set/rec/add")
    Observable<BaseResult<Object>> addRecReward(@Field("recRewardName") String recRewardName, @Field("recReward") String recReward);

    /**
     * Differs from addRecReward only by the leading recRewardId, which selects the reward to
     * change.
     */
    @FormUrlEncoded
    @POST("set/rec/update")
    Observable<BaseResult<Object>> updateRecReward(@Field("recRewardId") String recRewardId, @Field("recRewardName") String recRewardName,
                                                @Field("recReward") String recReward);

    @FormUrlEncoded
    @POST("set/rec/list")
    Observable<BaseResult<DataList<RecommendManager>>> listRecReward(@Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("set/rec/delete")
    Observable<BaseResult<Object>> deleteRecReward(@Field("recRewardId") String recRewardId);
}
