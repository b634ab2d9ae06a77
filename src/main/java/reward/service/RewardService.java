package reward.service;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.RewardCollectWrapper;
import com.torroren.business.bean.RewardDetail;
import com.torroren.business.bean.RewardSetWrapper;
import com.torroren.business.bean.RewardSummery;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Customers' rewards (tips) to technicians: the shop's totals, the totals per technician, the
 * single rewards and the shop's reward settings.
 */
public interface RewardService {

    @FormUrlEncoded
    @POST("set/reward/summary")
    Observable<BaseResult<RewardSummery>> getRewardSummary(@Field("shopId") String shopId);

    /**
     * Totals per technician between two dates (yyyy-MM-dd); an empty keyword or order takes all
     * in the server's order.
     */
    @FormUrlEncoded
    @POST("set/reward/collect")
    Observable<BaseResult<RewardCollectWrapper>> getRewardCollect(@Field("startDate") String startDate,
                                                                  @Field("endDate") String endDate,
                                                                  @Field("keyword") String keyword,
                                                                  @Field("orderBy") String orderBy);

    /**
     * One page of single rewards between two dates; an empty techId lists every technician's.
     */
    @FormUrlEncoded
    @POST("set/reward/detail")
    Observable<BaseResult<DataPager<RewardDetail>>> getRewardDetail(@Field("techId") String techId,
                                                                    @Field("startDate") String startDate,
                                                                    @Field("endDate") String endDate,
                                                                    @Field("pageNo") int pageNo,
                                                                    @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("set/reward/get")
    Observable<BaseResult<RewardSetWrapper>> getRewardSet(@Field("shopId") String shopId);
}
