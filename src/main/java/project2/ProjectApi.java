/*
 * Declares the project-management HTTP endpoints as a Retrofit service. Every method is a
 * form-encoded POST whose arguments go out as named form fields, and whose reply is parsed into a
 * BaseResult emitted through an RxJava Observable. Reads yield a ShopProject, a DataList of
 * ProjectManager or a ProjectTechWrapper; writes yield BaseResult<Object>. The Observables are
 * cold, so no request is sent until subscription, and each subscription sends its own request.
 * Ids, prices, durations and id lists travel as strings, while fictitiousNum and the boolean flags
 * are written as text.
 */
package project2;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.ProjectTechWrapper;
import com.torroren.business.bean.ShopProject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * The paths have no leading slash, so they resolve under the Retrofit base URL's path.
 * addHalfProject takes a parentProjectId and lacks the name, category, technician, media and
 * signNames fields of addProject. Both addHalfProject and updateProject send isTimescard, which
 * addProject omits. updateProject differs from addProject only by the leading projectId and
 * isTimescard.
 */
public interface ProjectApi {

    /**
     * Returns the full project as a ShopProject; getHalfProject parses into the same type, so one
     * bean serves both kinds of project.
     */
    @FormUrlEncoded
    @POST("set/project/get")
    Observable<BaseResult<ShopProject>> getProject(@Field("projectId") String projectId);

    /**
     * copyNum travels as a string, and the reply is parsed as a bare Object, so only the
     * BaseResult wrapper carries usable information.
     */
    @FormUrlEncoded
    @POST("set/project/copy")
    Observable<BaseResult<Object>> copyProject(@Field("projectId") String projectId, @Field("copyNum") String copyNum);

    /**
     * 添加半套项目
     */
    @FormUrlEncoded
    @POST("set/project/addHalf")
    Observable<BaseResult<Object>> addHalfProject(@Field("parentProjectId") String parentProjectId,@Field("projectNo") String projectNo,
                                                       @Field("projectPrice") String projectPrice,@Field("projectDuring") String projectDuring,
                                                       @Field("articleList") String articleList,@Field("serviceProcess") String serviceProcess,
                                                       @Field("freebie") String freebie,@Field("countClock") String countClock,
                                                       @Field("turnReward") String turnReward,@Field("pointReward") String pointReward,
                                                       @Field("addReward") String addReward,@Field("fictitiousNum") int fictitiousNum,
                                                       @Field("doorStoreType") String doorStoreType,@Field("isDiscount") boolean isDiscount,
                                                       @Field("isOpen") boolean isOpen,@Field("isTimescard") boolean isTimescard);

    /**
     * 添加项目
     */
    @FormUrlEncoded
    @POST("set/project/add")
    Observable<BaseResult<Object>> addProject(@Field("projectNo") String projectNo,@Field("projectName") String projectName,
                                                       @Field("categoryId") String categoryId, @Field("projectPrice") String projectPrice,
                                                       @Field("projectDuring") String projectDuring, @Field("canDoTechIds") String canDoTechIds,
                                                       @Field("canNotDoTechIds") String canNotDoTechIds, @Field("projectLogo") String projectLogo,
                                                       @Field("videoUrl") String videoUrl, @Field("videoScreenUrl") String videoScreenUrl,
                                                       @Field("articleList") String articleList, @Field("signNames") String signNames,
                                                       @Field("serviceProcess") String serviceProcess, @Field("freebie") String freebie,
                                                       @Field("countClock") String countClock, @Field("turnReward") String turnReward,
                                                       @Field("pointReward") String pointReward, @Field("addReward") String addReward,
                                                       @Field("fictitiousNum") int fictitiousNum, @Field("doorStoreType") String doorStoreType,
                                                       @Field("isDiscount") boolean isDiscount, @Field("isOpen") boolean isOpen);

    /**
     * 修改项目
     */
    @FormUrlEncoded
    @POST("set/project/update")
    Observable<BaseResult<Object>> updateProject(@Field("projectId") String projectId,@Field("projectNo") String projectNo,
                                                       @Field("projectName") String projectName,@Field("categoryId") String categoryId,
                                                       @Field("projectPrice") String projectPrice,@Field("projectDuring") String projectDuring,
                                                       @Field("canDoTechIds") String canDoTechIds,@Field("canNotDoTechIds") String canNotDoTechIds,
                                                       @Field("projectLogo") String projectLogo,@Field("videoUrl") String videoUrl,
                                                       @Field("videoScreenUrl") String videoScreenUrl,@Field("articleList") String articleList,
                                                       @Field("signNames") String signNames,@Field("serviceProcess") String serviceProcess,
                                                       @Field("freebie") String freebie,@Field("countClock") String countClock,
                                                       @Field("turnReward") String turnReward,@Field("pointReward") String pointReward,
                                                       @Field("addReward") String addReward,@Field("fictitiousNum") int fictitiousNum,
                                                       @Field("doorStoreType") String doorStoreType,@Field("isDiscount") boolean isDiscount,
                                                       @Field("isOpen") boolean isOpen,@Field("isTimescard") boolean isTimescard);

    /**
     * Sends the same single projectId field as getProject, but to its own path.
     */
    @FormUrlEncoded
    @POST("set/project/getHalf")
    Observable<BaseResult<ShopProject>> getHalfProject(@Field("projectId") String projectId);

    /**
     * 项目下线
     */
    @FormUrlEncoded
    @POST("set/project/off")
    Observable<BaseResult<Object>> offProject(@Field("projectId") String projectId);

    /**
     * 项目列表
     */
    @FormUrlEncoded
    @POST("set/project/list")
    Observable<BaseResult<DataList<ProjectManager>>> listProjects(@Field("shopId") String shopId);

    /**
     * 项目上线
     */
    @FormUrlEncoded
    @POST("set/project/on")
    Observable<BaseResult<Object>> onProject(@Field("projectId") String projectId);

    /**
     * 获取项目的技师列表
     */
    @FormUrlEncoded
    @POST("set/project/v2/getTechList")
    Observable<BaseResult<ProjectTechWrapper>> getTechList(@Field("projectId") String projectId);

    /**
     * Like offProject and onProject, this sends only projectId and gets a reply with no typed
     * payload; only the endpoint path distinguishes the three.
     */
    @FormUrlEncoded
    @POST("set/project/delete")
    Observable<BaseResult<Object>> deleteProject(@Field("projectId") String projectId);
}
