/*
 * Declares the form-posted endpoints for the shop's products. Each method sends its arguments as
 * url-encoded fields and answers a BaseResult envelope wrapped in an Observable. The request goes
 * out only once the Observable is subscribed. addGoods and editGoods send the same fields;
 * editGoods also names the product with goodsId. Structured values such as properties, SKUs,
 * images and articles each travel as a single string field, so the caller must serialize them
 * before calling.
 */
package app.api.product;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.ProductCount;
import com.torroren.business.bean.ProductDetail;
import com.torroren.business.bean.StoreGoodsInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop's products: counts by state, lists by state, one product, adding, editing, shelving
 * and stock.
 */
public interface GoodsService {

    /**
     * Posts the shop id and answers a ProductCount, the product counts for that shop.
     */
    @FormUrlEncoded
    @POST("sale/goods/getTitleData")
    Observable<BaseResult<ProductCount>> getProductCount(@Field("shopId") String shopId);

    /**
     * One page of the products in a state (HAVE_UPPER_SHELF, SELLOUT, NOT_UPPER_SHELF) whose
     * number or name holds the keyword (empty: all).
     */
    @FormUrlEncoded
    @POST("sale/goods/list")
    Observable<BaseResult<DataPager<StoreGoodsInfo>>> getStoreGoods(@Field("goodsStatus") String goodsStatus,
                                                                    @Field("keyword") String keyword,
                                                                    @Field("pageNo") int pageNo,
                                                                    @Field("pageSize") int pageSize);

    /**
     * Looks up one product's detail by its goodsId.
     */
    @FormUrlEncoded
    @POST("sale/goods/getInfo")
    Observable<BaseResult<ProductDetail>> getProductDetail(@Field("goodsId") String goodsId);

    /**
     * Creates a product. Prices, inventory, buyNumLimit and reward are passed as strings as the
     * caller formats them. saleChannel, upperShelfType and fictitiousSellNum are ints and
     * isDiscount is a boolean; Retrofit writes these through their string form. A null String
     * argument is left out of the form by Retrofit rather than sent empty, so the server sees the
     * field as absent.
     */
    @FormUrlEncoded
    @POST("sale/goods/add")
    Observable<BaseResult<Object>> addGoods(@Field("goodsNo") String goodsNo,
                                            @Field("goodsName") String goodsName,
                                            @Field("categoryId") String categoryId,
                                            @Field("propertyList") String propertyList,
                                            @Field("skuList") String skuList,
                                            @Field("originalPrice") String originalPrice,
                                            @Field("goodsPrice") String goodsPrice,
                                            @Field("inventory") String inventory,
                                            @Field("imageList") String imageList,
                                            @Field("videoUrl") String videoUrl,
                                            @Field("videoScreenUrl") String videoScreenUrl,
                                            @Field("articleList") String articleList,
                                            @Field("saleChannel") int saleChannel,
                                            @Field("upperShelfType") int upperShelfType,
                                            @Field("upperShelfTime") String upperShelfTime,
                                            @Field("dispatchingType") String dispatchingType,
                                            @Field("fictitiousSellNum") int fictitiousSellNum,
                                            @Field("buyNumLimit") String buyNumLimit,
                                            @Field("isDiscount") boolean isDiscount,
                                            @Field("reward") String reward);

    /**
     * Takes the same fields in the same order as addGoods, with goodsId first to name the product
     * to change. A field added to one of the two methods is not sent by the other until it is
     * added there too.
     */
    @FormUrlEncoded
    @POST("sale/goods/edit")
    Observable<BaseResult<Object>> editGoods(@Field("goodsId") String goodsId,
                                             @Field("goodsNo") String goodsNo,
                                             @Field("goodsName") String goodsName,
                                             @Field("categoryId") String categoryId,
                                             @Field("propertyList") String propertyList,
                                             @Field("skuList") String skuList,
                                             @Field("originalPrice") String originalPrice,
                                             @Field("goodsPrice") String goodsPrice,
                                             @Field("inventory") String inventory,
                                             @Field("imageList") String imageList,
                                             @Field("videoUrl") String videoUrl,
                                             @Field("videoScreenUrl") String videoScreenUrl,
                                             @Field("articleList") String articleList,
                                             @Field("saleChannel") int saleChannel,
                                             @Field("upperShelfType") int upperShelfType,
                                             @Field("upperShelfTime") String upperShelfTime,
                                             @Field("dispatchingType") String dispatchingType,
                                             @Field("fictitiousSellNum") int fictitiousSellNum,
                                             @Field("buyNumLimit") String buyNumLimit,
                                             @Field("isDiscount") boolean isDiscount,
                                             @Field("reward") String reward);

    /**
     * Removes the product with this goodsId. The answer's data is typed Object, so nothing beyond
     * the envelope is declared.
     */
    @FormUrlEncoded
    @POST("sale/goods/delete")
    Observable<BaseResult<Object>> deleteGoods(@Field("goodsId") String goodsId);

    /**
     * Puts the product with this goodsId on the shelf. Its answer is typed the same way as
     * deleteGoods.
     */
    @FormUrlEncoded
    @POST("sale/goods/on")
    Observable<BaseResult<Object>> upperShelfGoods(@Field("goodsId") String goodsId);

    /**
     * Takes the product with this goodsId off the shelf; this is the counterpart of
     * upperShelfGoods.
     */
    @FormUrlEncoded
    @POST("sale/goods/off")
    Observable<BaseResult<Object>> withdrawGoods(@Field("goodsId") String goodsId);

    /**
     * Adds stock: num to a product without SKUs, or skuList (JSON [{skuId, num}]) per SKU; the
     * other one is empty.
     */
    @FormUrlEncoded
    @POST("sale/goods/addInventory")
    Observable<BaseResult<Object>> addInventory(@Field("goodsId") String goodsId,
                                                @Field("num") String num,
                                                @Field("skuList") String skuList);
}
