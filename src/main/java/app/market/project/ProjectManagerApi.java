/*
 * Declares a Retrofit service in which every method POSTs a form-encoded shopId to one endpoint
 * under sale/ or set/. Each method emits a BaseResult wrapping a DataList of ProjectManager
 * entries, which fills a project dropdown for one kind of promotion or card. An instance comes
 * from a Retrofit builder, and each call returns an RxJava Observable that sends the request only
 * when it is subscribed.
 */
package app.market.project;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.ProjectManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * 获取门店/商户项目下拉信息
 */

public interface ProjectManagerApi {


    /**
     *积点->项目
     */
    @FormUrlEncoded
    @POST("sale/centGroup/getProjectList")
    Observable<BaseResult<DataList<ProjectManager>>> getCentGroupProjects(@Field("shopId") String shopId);

    /**
     * Has no doc comment but follows the same request shape as its neighbours; only the path
     * differs, and the response type matches the rest of this interface.
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/getProjectList")
    Observable<BaseResult<DataList<ProjectManager>>> getShopBargainProjects(@Field("shopId") String shopId);


    /**
     * 获取门店项目商户项目下拉信息 --套餐项目
     */
    @FormUrlEncoded
    @POST("sale/item/getProjectList")
    Observable<BaseResult<DataList<ProjectManager>>> getItemProjects(@Field("shopId") String shopId);


    /**
     * 获取门店项目商户项目下拉信息  --秒杀项目
     */
    @FormUrlEncoded
    @POST("sale/secKill/getProjectList")
    Observable<BaseResult<DataList<ProjectManager>>> getSecKillProjects(@Field("shopId") String shopId);



    /**
     * 获取门店项目商户项目下拉信息 --团购项目
     */
    @FormUrlEncoded
    @POST("sale/groups/getProjectList")
    Observable<BaseResult<DataList<ProjectManager>>> getGroupsProjects(@Field("shopId") String shopId);

    /**
     * 门店->储值卡->项目
     */
    @FormUrlEncoded
    @POST("set/shopTcardPkg/projectList")
    Observable<BaseResult<DataList<ProjectManager>>> getShopTcardProjectList(@Field("shopId") String shopId);


}
