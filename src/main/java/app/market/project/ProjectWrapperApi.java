/*
 * Declares a second Retrofit service for picking projects in marketing screens; every method
 * issues a form-encoded POST and emits a BaseResult wrapping a MarketProjectWrapper instead of a
 * plain list. The sale/ methods mirror those of ProjectManagerApi on v2 paths, and the set/
 * methods address projectMap endpoints keyed by shopId. The member/ methods are keyed by memberId
 * rather than shopId, so callers must pass the matching identifier. Requests run only once the
 * returned Observable is subscribed.
 */
package app.market.project;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.MarketProjectWrapper;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * 获取营销相关服务方法(选择项目)
 */

public interface ProjectWrapperApi {

    /**
     *积点->项目
     */
    @FormUrlEncoded
    @POST("sale/centGroup/v2/getProjectList")
    Observable<BaseResult<MarketProjectWrapper>> getCentGroupProjects(@Field("shopId") String shopId);

    /**
     * Has no doc comment but follows the same pattern as the rest: a shopId form field, a v2 path
     * and a wrapped response.
     */
    @FormUrlEncoded
    @POST("sale/shopBargain/v2/getProjectList")
    Observable<BaseResult<MarketProjectWrapper>> getShopBargainProjects(@Field("shopId") String shopId);

    /**
     * 获取门店项目商户项目下拉信息 --套餐项目
     */
    @FormUrlEncoded
    @POST("sale/item/v2/getProjectList")
    Observable<BaseResult<MarketProjectWrapper>> getItemProjects(@Field("shopId") String shopId);


    /**
     * 获取门店项目商户项目下拉信息  --秒杀项目
     */
    @FormUrlEncoded
    @POST("sale/secKill/v2/getProjectList")
    Observable<BaseResult<MarketProjectWrapper>> getSecKillProjects(@Field("shopId") String shopId);


    /**
     * 获取门店项目商户项目下拉信息 --团购项目
     */
    @FormUrlEncoded
    @POST("sale/groups/v2/getProjectList")
    Observable<BaseResult<MarketProjectWrapper>> getGroupsProjects(@Field("shopId") String shopId);

    /**
     *门店->储值卡->项目
     */
    @FormUrlEncoded
    @POST("set/shopTcardPkg/projectMap")
    Observable<BaseResult<MarketProjectWrapper>> getShopTcardProjectMap(@Field("shopId") String shopId);

    /**
     *用户->储值卡->项目
     */
    @FormUrlEncoded
    @POST("member/tcard/v2/getProjectList")
    Observable<BaseResult<MarketProjectWrapper>> getMemberTcardProjects(@Field("memberId") String memberId);

    /**
     *门店->打折卡->项目
     */
    @FormUrlEncoded
    @POST("set/shopDcardPkg/projectMap")
    Observable<BaseResult<MarketProjectWrapper>> getShopDcardProjectMap(@Field("shopId") String shopId);

    /**
     *用户->打折卡->项目
     */
    @FormUrlEncoded
    @POST("member/dcard/v2/getProjectList")
    Observable<BaseResult<MarketProjectWrapper>> getMemberDcardProjects(@Field("memberId") String memberId);

    /**
     *用户->次卡->项目
     */
    @FormUrlEncoded
    @POST("member/ccard/v2/getProjectList")
    Observable<BaseResult<MarketProjectWrapper>> getMemberCcardProjects(@Field("memberId") String memberId);

    /**
     * 门店->次卡->项目
     */
    @FormUrlEncoded
    @POST("set/shopCcardPkg/projectMap")
    Observable<BaseResult<MarketProjectWrapper>> getShopCcardProjectMap(@Field("shopId") String shopId);

    /**
     *节假日营销
     */
    @FormUrlEncoded
    @POST("sale/festivalSale/getProjectList")
    Observable<BaseResult<MarketProjectWrapper>> getFestivalSaleProjects(@Field("shopId") String shopId);
}
