/*
 * Declares the store back end's goods, order, logistics, address and property endpoints as a
 * Retrofit interface. Each method sends a form-encoded POST whose @Field names become the body
 * keys, and returns an RxJava Observable wrapping a BaseResult whose payload type is fixed by that
 * method. Paged lists take pageNo and pageSize, batch goods actions take one goodsIds string, and
 * each call on a single order is keyed by orderId. Collections such as images, properties, SKUs
 * and articles travel as single strings, so callers serialize them before calling. The interface
 * holds no state, so each call is an independent request.
 */
package api.mallgoods;

import com.torroren.business.bean.AreaWrapper;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.Express;
import com.torroren.business.bean.GoodsCount;
import com.torroren.business.bean.GoodsDetail;
import com.torroren.business.bean.GoodsDetailWrapper;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.bean.ReceiverAddressWrapper;
import com.torroren.business.bean.ShopStoreInfo;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.bean.StoreOrderInfo;
import com.torroren.business.bean.StoreOrderTitle;
import com.torroren.business.bean.StoreOrderWrapper;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

public interface ShopMallGoodsService {

    /**
     * 店铺商品列表
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/list")
    Observable<BaseResult<DataPager<StoreGoodsInfo>>> listGoods(
            @Field("goodsStatus") String goodsStatus,
            @Field("pageNo") int page,
            @Field("pageSize") int number);

    /**
     * Store
     * 商品删除
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/delete")
    Observable<BaseResult<Object>> deleteGoods(
            @Field("goodsIds") String goodsIds);

    /**
     * Store
     * 新增商品
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/v2/add")
    Observable<BaseResult<JsonObject>> addGoodsV2(
            @Field("goodsName") String goodsName,
            @Field("imageList") String imageList,
            @Field("videoUrl") String videoUrl,
            @Field("videoScreenUrl") String videoScreenUrl,
            @Field("categoryId") String categoryId,
            @Field("originalPrice") String originalPrice,
            @Field("propertyList") String propertyList,
            @Field("skuList") String skuList,
            @Field("goodsPrice") String goodsPrice,
            @Field("inventory") String inventory,
            @Field("buyNumLimit") String buyNumLimit,
            @Field("upperShelfType") int upperShelfType,
            @Field("upperShelfTime") String upperShelfTime,
            @Field("dispatchingType") String dispatchingType,
            @Field("fictitiousSellNum") int fictitiousSellNum,
            @Field("articleList") String articleList);

    /**
     * Store
     * 编辑商品
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/v2/edit")
    Observable<BaseResult<Object>> editGoods(
            @Field("goodsId") String goodsId,
            @Field("goodsName") String goodsName,
            @Field("imageList") String imageList,
            @Field("videoUrl") String videoUrl,
            @Field("videoScreenUrl") String videoScreenUrl,
            @Field("categoryId") String categoryId,
            @Field("originalPrice") String originalPrice,
            @Field("propertyList") String propertyList,
            @Field("skuList") String skuList,
            @Field("goodsPrice") String goodsPrice,
            @Field("inventory") String inventory,
            @Field("buyNumLimit") String buyNumLimit,
            @Field("upperShelfType") int upperShelfType,
            @Field("upperShelfTime") String upperShelfTime,
            @Field("dispatchingType") String dispatchingType,
            @Field("fictitiousSellNum") int fictitiousSellNum,
            @Field("articleList") String articleList);

    /**
     * Store
     * 获取商品预览地址
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/getPreviewUrl")
    Observable<BaseResult<JsonObject>> editGoodsV2(
            @Field("goodsName") String goodsName,
            @Field("imageList") String imageList,
            @Field("videoUrl") String videoUrl,
            @Field("videoScreenUrl") String videoScreenUrl,
            @Field("categoryId") String categoryId,
            @Field("originalPrice") String originalPrice,
            @Field("propertyList") String propertyList,
            @Field("skuList") String skuList,
            @Field("goodsPrice") String goodsPrice,
            @Field("inventory") String inventory,
            @Field("buyNumLimit") String buyNumLimit,
            @Field("upperShelfType") int upperShelfType,
            @Field("upperShelfTime") String upperShelfTime,
            @Field("dispatchingType") String dispatchingType,
            @Field("fictitiousSellNum") int fictitiousSellNum,
            @Field("articleList") String articleList);

    /**
     * 店铺商品统计
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/getTitleData")
    Observable<BaseResult<GoodsCount>> getGoodsTitleData(
            @Field("shopId") String shopId);

    /**
     * Store
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/v2/getOrderDetail")
    Observable<BaseResult<StoreOrderWrapper>> getOrderDetail(
            @Field("orderId") String orderId);

    /**
     * Store
     * 取消发货
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/cancelSendout")
    Observable<BaseResult<Object>> cancelSendout(
            @Field("orderId") String orderId);

    /**
     * Store
     * 获取物流信息
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/v2/getSendoutInfo")
    Observable<BaseResult<StoreOrderWrapper>> getSendoutInfo(
            @Field("orderId") String orderId);

    /**
     * Store
     * 修改物流信息
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/updateOrderLogistics")
    Observable<BaseResult<Object>> updateOrderLogistics(
            @Field("orderId") String orderId,
            @Field("logisticsId") String logisticsId,
            @Field("trackingNo") String trackingNo,
            @Field("origLogisticsId") String origLogisticsId,
            @Field("origTrackingNo") String origTrackingNo);

    /**
     * Store
     * 修改收货地址
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/updateOrderAddress")
    Observable<BaseResult<Object>> updateOrderAddress(
            @Field("orderId") String orderId,
            @Field("receiverName") String receiverName,
            @Field("telephone") String telephone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("addressDetail") String addressDetail);

    /**
     * Store
     * 设置到店自取
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/setPickup")
    Observable<BaseResult<Object>> setPickup(
            @Field("orderId") String orderId);

    /**
     * Store
     * 获取收货地址
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/getOrderAddress")
    Observable<BaseResult<ReceiverAddressWrapper>> getOrderAddress(
            @Field("orderId") String orderId);

    /**
     * Store
     * 取消到店自取
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/cancelPickup")
    Observable<BaseResult<Object>> cancelPickup(
            @Field("orderId") String orderId);

    /**
     * Store
     * 订单发货
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/sendout")
    Observable<BaseResult<Object>> sendOut(
            @Field("orderId") String orderId,
            @Field("logisticsId") String logisticsId,
            @Field("trackingNo") String trackingNo,
            @Field("detailIds") String detailIds);

    /**
     * Store
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/getOrderList")
    Observable<BaseResult<DataPager<MarketBuy>>> listGoodsOrders(
            @Field("goodsId") String goodsId,
            @Field("pageNo") int page,
            @Field("pageSize") int number);

    /**
     * Store
     * 获取商品详情
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/getGoodsDetail")
    Observable<BaseResult<GoodsDetailWrapper>> getGoodsDetail(
            @Field("goodsId") String goodsId);

    /**
     * Store
     * 获取商品信息
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/getInfo")
    Observable<BaseResult<GoodsDetail>> getGoodsInfo(
            @Field("goodsId") String goodsId);

    /**
     * Store
     * 获取店铺汇总信息
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/getSummary")
    Observable<BaseResult<ShopStoreInfo>> getSummary(
            @Field("shopId") String shopId);

    /**
     * 获取商城商品订单列表
     */
    @FormUrlEncoded
    @POST("sale/order/getShopMallGoodsOrderList")
    Observable<BaseResult<DataPager<StoreOrderInfo>>> listStoreOrders(
            @Field("expressageStatus") String expressageStatus,
            @Field("pageNo") int page,
            @Field("pageSize") int number);

    /**
     * 获取商城商品订单统计
     */
    @FormUrlEncoded
    @POST("sale/order/getShopMallGoodsOrderTitle")
    Observable<BaseResult<StoreOrderTitle>> getOrderTitle(
            @Field("shopId") String shopId);

    /**
     * Store
     * 商品上架
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/on")
    Observable<BaseResult<Object>> shelveGoods(
            @Field("goodsIds") String goodsIds);

    /**
     * Store
     * 商品下架
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/off")
    Observable<BaseResult<Object>> takeGoodsOff(
            @Field("goodsIds") String goodsIds);

    /**
     * 获取省市区地址信息
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/getAddress")
    Observable<BaseResult<AreaWrapper>> getAddress(
            @Field("code") String code);

    /**
     * Store
     * 获取物流公司
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/logisticsList")
    Observable<BaseResult<DataList<Express>>> listLogistics(
            @Field("shopId") String shopId);

    /**
     * Store
     * 获取规格属性
     */
    @FormUrlEncoded
    @POST("set/property/dataList")
    Observable<BaseResult<DataList<GoodsStandard>>> listProperties(
            @Field("shopId") String shopId);

    /**
     * Store
     * 新增规格属性
     */
    @FormUrlEncoded
    @POST("set/property/add")
    Observable<BaseResult<Object>> addProperty(
            @Field("propertyName") String propertyName,
            @Field("propertyNameList") String propertyNameList);

    /**
     * Store
     * 商品属性删除
     */
    @FormUrlEncoded
    @POST("set/property/delete")
    Observable<BaseResult<Object>> deleteProperty(
            @Field("propertyId") String propertyId);

    /**
     * Store
     * 编辑规格属性
     */
    @FormUrlEncoded
    @POST("set/property/edit")
    Observable<BaseResult<Object>> editProperty(
            @Field("propertyId") String propertyId,
            @Field("propertyName") String propertyName,
            @Field("propertyList") String propertyList);

    /**
     * Store
     * 商品加库存
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/addInventory")
    Observable<BaseResult<Object>> addInventory(
            @Field("goodsId") String goodsId,
            @Field("num") String num);

    /**
     * Store
     * 商品加库存
     */
    @FormUrlEncoded
    @POST("sale/shopMallGoods/addInventory")
    Observable<BaseResult<Object>> addSkuInventory(
            @Field("goodsId") String goodsId,
            @Field("skuList") String skuList);
}
