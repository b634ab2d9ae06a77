/*
 * Declares Retrofit endpoints for services that do not depend on a shop: registering and removing
 * a push device, sending feedback, getting image and video upload tokens, and checking for a new
 * version. Every method sends a POST with a form-encoded body whose keys come from the @Field
 * names. Each returns an RxJava Observable of BaseResult, and callers get the server payload from
 * that wrapper by subscribing.
 */
package app.net.common;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.ImageToken;
import com.torroren.business.bean.Update;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface CommonApi {

    /**
     * 推送注册
     */
    @FormUrlEncoded
    @POST("common/push/setDevice")
    Observable<BaseResult<Object>> setDevice(@Field("appType") int appType,
                                          @Field("deviceId") String deviceId,
                                          @Field("deviceType") int deviceType);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("common/feedback/add")
    Observable<BaseResult<Object>> addFeedback(@Field("clientType") int clientType,
                                            @Field("content") String content,
                                            @Field("version") String version);

    /**
     * 获取图片token
     */
    @FormUrlEncoded
    @POST("common/image/getToken")
    Observable<BaseResult<ImageToken>> getImageToken(@Field("time") long timeStamp);


    /**
     * 检查App版本更新接口
     */
    @FormUrlEncoded
    @POST("common/version/check")
    Observable<BaseResult<Update>> checkVersion(@Field("shopId") String shopId);


    /**
     * 推送反注册
     */
    @FormUrlEncoded
    @POST("common/push/deleteDevice")
    Observable<BaseResult<Object>> deleteDevice(@Field("appType") int appType,
                                             @Field("deviceId") String deviceId,
                                             @Field("deviceType") int deviceType);

    /**
     * Uses the same time field and ImageToken result type as getImageToken, and only the path
     * differs, so one bean parses both token responses.
     */
    @FormUrlEncoded
    @POST("common/video/getToken")
    Observable<BaseResult<ImageToken>> getVideoToken(@Field("time") long timeStamp);
}
