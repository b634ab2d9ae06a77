package app.api.schedule;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.ClockTableWrapper;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * 轮牌 排钟
 */

public interface RoundApi {

    /** 轮钟列表 */
    @FormUrlEncoded
    @POST("sched/round/v2/list")
    Observable<BaseResult<ClockTableWrapper>> listRounds(@Field("shopId") String shopId);

    /** 更新轮钟 */
    @FormUrlEncoded
    @POST("sched/round/updateRound")
    Observable<BaseResult<Object>> updateRound(@Field("techId") String techId, @Field("round") String round);
}
