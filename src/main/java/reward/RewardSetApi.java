/*
 * Declares the Retrofit endpoints for a shop's reward settings. Both methods send the same nine
 * form fields: one saves them, the other asks for a preview of them. Each returns an RxJava
 * Observable wrapped in BaseResult. The interface holds no state, and nothing orders the two
 * calls, so a preview can be asked for before anything is saved.
 */
package reward;

import com.google.gson.JsonObject;
import com.torroren.business.bean.BaseResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Saving the shop's reward (tip) settings, and the preview page of settings not yet saved.
 * rewardModel: the mode chosen (fixed amounts or a random range); defaultReward: the fixed
 * amounts, comma separated.
 */
public interface RewardSetApi {

    /**
     * Each argument is sent as one form field, with the booleans and the int written in their text
     * forms. The amounts go as strings, formatted as the caller formatted them. The result type is
     * Object, which leaves the payload untyped and makes the BaseResult wrapper what callers look
     * at.
     */
    @FormUrlEncoded
    @POST("set/reward/save")
    Observable<BaseResult<Object>> saveRewardSet(@Field("isOpen") boolean isOpen,
                                                 @Field("rewardModel") int rewardModel,
                                                 @Field("defaultReward") String defaultReward,
                                                 @Field("minRandomReward") String minRandomReward,
                                                 @Field("maxRandomReward") String maxRandomReward,
                                                 @Field("isCustomReward") boolean isCustomReward,
                                                 @Field("minCustomReward") String minCustomReward,
                                                 @Field("maxCustomReward") String maxCustomReward,
                                                 @Field("rewardWord") String rewardWord);

    /**
     * Answers {"url": preview page} for the settings given.
     */
    @FormUrlEncoded
    @POST("set/reward/getPreviewUrl")
    Observable<BaseResult<JsonObject>> previewRewardSet(@Field("isOpen") boolean isOpen,
                                                        @Field("rewardModel") int rewardModel,
                                                        @Field("defaultReward") String defaultReward,
                                                        @Field("minRandomReward") String minRandomReward,
                                                        @Field("maxRandomReward") String maxRandomReward,
                                                        @Field("isCustomReward") boolean isCustomReward,
                                                        @Field("minCustomReward") String minCustomReward,
                                                        @Field("maxCustomReward") String maxCustomReward,
                                                        @Field("rewardWord") String rewardWord);
}
