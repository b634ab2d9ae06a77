/*
 * Declares the shop's technician and share endpoints as a Retrofit interface: each method is a
 * form-encoded POST whose @Field names become the body keys, and each returns an RxJava Observable
 * of a BaseResult wrapper. Retrofit sends no request until the Observable is subscribed, and
 * subscribing twice sends the call twice. Callers unwrap the BaseResult themselves, for example
 * with the ResponseTransformer used by the loaders and callbacks in this code.
 */
package app.api;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.ShareInfo;
import com.torroren.business.bean.ShopTech;
import com.torroren.business.bean.TechManager;
import com.torroren.business.bean.TechProject;
import com.torroren.business.bean.TechProjectWrapper;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

/**
 * Form values are turned into strings, so techGender 1 is sent as "1" and isShow as "true" or
 * "false"; a null String argument, such as a missing videoUrl, drops that key from the body
 * instead of sending an empty value. addTech and editTech take the same fields in the same order,
 * with editTech adding mappingId and techId first, and leaveJob also needs both ids. addTech
 * yields a raw JsonObject for the caller to read, while editTech, setProject and leaveJob type
 * their payload as plain Object.
 */
public interface TechApi {

    /**
     * 技师绑定项目
     */
    @FormUrlEncoded
    @POST("set/tech/setProject")
    Observable<BaseResult<Object>> setProject(@Field("techId") String techId,
                                           @Field("canDoProjectIds") String canDoProjectIds,
                                           @Field("notDoProjectIds") String notDoProjectIds);

    /**
     * 技师离职
     */
    @FormUrlEncoded
    @POST("set/tech/leaveJob")
    Observable<BaseResult<Object>> leaveJob(@Field("mappingId") String mappingId,
                                         @Field("techId") String techId);

    /**
     * 获取技师绑定的项目
     */
    @FormUrlEncoded
    @POST("set/tech/getProjectList")
    Observable<BaseResult<DataList<TechProject>>> getProjectList(@Field("techId") String techId);
    /**
     * Second version of the project-list call: it takes the same techId field but uses another
     * path and returns a TechProjectWrapper rather than the DataList of TechProject from
     * getProjectList, so callers cannot swap one for the other.
     */
    @FormUrlEncoded
    @POST("set/tech/v2/getProjectList")
    Observable<BaseResult<TechProjectWrapper>> getProjectListV2(@Field("techId") String techId);

    /**
     * 新增技师
     */
    @FormUrlEncoded
    @POST("set/tech/add")
    Observable<BaseResult<JsonObject>> addTech(@Field("techNo") String techNo,
                                              @Field("techGender") int techGender,
                                              @Field("techName") String techName,
                                              @Field("techPhone") String techPhone,
                                              @Field("categoryId") String categoryId,
                                              @Field("positionalId") String positionalId,
                                              @Field("canDoProjectIds") String canDoProjectIds,
                                              @Field("notDoProjectIds") String notDoProjectIds,
                                              @Field("techAvatar") String techAvatar,
                                              @Field("videoUrl") String videoUrl,
                                              @Field("videoScreenUrl") String videoScreenUrl,
                                              @Field("introduction") String introduction,
                                              @Field("specialities") String specialities,
                                              @Field("fictitiousNum") int fictitiousNum,
                                              @Field("isShow") boolean isShow);

    /**
     * 编辑技师
     */
    @FormUrlEncoded
    @POST("set/tech/edit")
    Observable<BaseResult<Object>> editTech(@Field("mappingId") String mappingId,
                                         @Field("techId") String techId,
                                         @Field("techNo") String techNo,
                                         @Field("techGender") int techGender,
                                         @Field("techName") String techName,
                                         @Field("techPhone") String techPhone,
                                         @Field("categoryId") String categoryId,
                                         @Field("positionalId") String positionalId,
                                         @Field("canDoProjectIds") String canDoProjectIds,
                                         @Field("notDoProjectIds") String notDoProjectIds,
                                         @Field("techAvatar") String techAvatar,
                                         @Field("videoUrl") String videoUrl,
                                         @Field("videoScreenUrl") String videoScreenUrl,
                                         @Field("introduction") String introduction,
                                         @Field("specialities") String specialities,
                                         @Field("fictitiousNum") int fictitiousNum,
                                         @Field("isShow") boolean isShow);

    /**
     * 获取技师列表
     */
    @FormUrlEncoded
    @POST("set/tech/list")
    Observable<BaseResult<DataList<TechManager>>> listTechs(@Field("shopId") String shopId);

    /**
     * 获取技师信息
     */
    @FormUrlEncoded
    @POST("set/tech/get")
    Observable<BaseResult<ShopTech>> getTech(@Field("techId") String techId);

    /**
     * 获取门店的分享信息
     */
    @FormUrlEncoded
    @POST("common/share/getShareInfo")
    Observable<BaseResult<ShareInfo>> getShareInfo(@Field("shopId") String shopId);

    /**
     * 获取技师的小程序分享信息
     */
    @FormUrlEncoded
    @POST("common/share/getTechMiniShareInfo")
    Observable<BaseResult<ShareInfo>> getTechMiniShareInfo(@Field("techId") String techId);

}
