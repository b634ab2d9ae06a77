package market.api;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.GroupDetail;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.bean.MarketDetailWrapper;
import com.torroren.business.bean.MarketList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

public interface MarketApi {

    /**
     * 新增项目团购
     *
     * @param projectId       项目id
     * @param images          封面+详情图，逗号分隔，封面在第一位
     * @param video           视频url
     * @param videoCover      视频封面url
     * @param useTimeType     使用时间类型
     * @param useTimeExplain  有效期说明
     * @param originalPrice   项目原价
     * @param activityPrice   活动价格
     * @param expityDuring    过期退款周期
     * @param inventory       活动库存
     * @param buyNumLimit     每人限购件数
     * @param upperShelfType  商品上架类型
     * @param upperShelfTime  商品上架时间
     * @param fictitiousSellNum 虚拟销量
     * @param isShowTech      是否显示服务技师
     * @param articleList     技师ID，逗号分隔
     * @param descriptions    预约需知
     * @param buyerNotes      购买须知
     */
    @FormUrlEncoded
    @POST("sale/item/v3/add")
    Observable<BaseResult<JsonObject>> addItem(
            @Field("projectId") String projectId,
            @Field("imageList") String images,
            @Field("videoUrl") String video,
            @Field("videoScreenUrl") String videoCover,
            @Field("useTimeType") int useTimeType,
            @Field("useTimeExplain") String useTimeExplain,
            @Field("originalPrice") String originalPrice,
            @Field("activityPrice") String activityPrice,
            @Field("expityDuring") String expityDuring,
            @Field("inventory") String inventory,
            @Field("buyNumLimit") String buyNumLimit,
            @Field("upperShelfType") int upperShelfType,
            @Field("upperShelfTime") String upperShelfTime,
            @Field("fictitiousSellNum") int fictitiousSellNum,
            @Field("isShowTech") boolean isShowTech,
            @Field("articleList") String articleList,
            @Field("descriptions") String descriptions,
            @Field("buyerNotes") String buyerNotes);

    /**
     * 编辑项目团购
     * @param activityId        活动id
     * @param projectId         项目id
     * @param images            封面+详情图，逗号分隔，封面在第一位
     * @param video             视频url
     * @param videoCover        视频封面
     * @param useTimeType       使用时间类型
     * @param useTimeExplain    有效期说明
     * @param originalPrice     项目原价
     * @param activityPrice     活动价格
     * @param expityDuring      过期退款周期
     * @param inventory         活动库存
     * @param buyNumLimit       每人限购件数
     * @param upperShelfType    商品上架类型
     * @param upperShelfTime    商品上架时间
     * @param fictitiousSellNum 虚拟销量
     * @param isShowTech        是否显示服务技师
     * @param articleList       技师id
     * @param descriptions      预约需知
     * @param buyerNotes        购买需知
     */
    @FormUrlEncoded
    @POST("sale/item/v3/edit")
    Observable<BaseResult<Object>> editItem(
            @Field("activityId") String activityId,
            @Field("projectId") String projectId,
            @Field("imageList") String images,
            @Field("videoUrl") String video,
            @Field("videoScreenUrl") String videoCover,
            @Field("useTimeType") int useTimeType,
            @Field("useTimeExplain") String useTimeExplain,
            @Field("originalPrice") String originalPrice,
            @Field("activityPrice") String activityPrice,
            @Field("expityDuring") String expityDuring,
            @Field("inventory") String inventory,
            @Field("buyNumLimit") String buyNumLimit,
            @Field("upperShelfType") int upperShelfType,
            @Field("upperShelfTime") String upperShelfTime,
            @Field("fictitiousSellNum") int fictitiousSellNum,
            @Field("isShowTech") boolean isShowTech,
            @Field("articleList") String articleList,
            @Field("descriptions") String descriptions,
            @Field("buyerNotes") String buyerNotes);


    /**
     * 项目团购列表
     * @param status        活动状态
     * @param pageNo        页号
     * @param pageSize      分页大小
     */
    @FormUrlEncoded
    @POST("sale/item/v2/getItemList")
    Observable<BaseResult<DataPager<MarketList>>> getItemList(
            @Field("activityStatus") String status,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);


    /**
     * 查看项目团购活动
     * @param id    活动ID
     */
    @FormUrlEncoded
    @POST("sale/item/v2/getItemInfo")
    Observable<BaseResult<MarketDetailWrapper>> getItemInfo(@Field("activityId") String id);


    /**
     * 删除项目团购
     * @param id  项目团购ID
     */
    @FormUrlEncoded
    @POST("sale/item/delete")
    Observable<BaseResult<Object>> deleteItems(@Field("activityIds") String id);

    /**
     * 上架项目团购
     * @param id  项目团购ID
     */
    @FormUrlEncoded
    @POST("sale/item/on")
    Observable<BaseResult<Object>> onShelf(@Field("activityIds") String id);

    /**
     * 下架项目团购
     * @param id  项目团购ID
     */
    @FormUrlEncoded
    @POST("sale/item/off")
    Observable<BaseResult<Object>> offShelf(@Field("activityIds") String id);

    /**
     * 获取预览链接
     * @param projectName   项目id
     * @param imageList     图片地址，逗号分隔
     * @param videoUrl      视频地址
     * @param videoCover    视频封面
     */
    @FormUrlEncoded
    @POST("sale/item/getPreviewUrl")
    Observable<BaseResult<JsonObject>> getPreviewUrl(
            @Field("projectId") String projectName,
            @Field("imageList") String imageList,
            @Field("videoUrl") String videoUrl,
            @Field("videoScreenUrl") String videoCover,
            @Field("useTimeType") int timeType,
            @Field("useTimeExplain") String explain,
            @Field("originalPrice") String originPrice,
            @Field("activityPrice") String salePrice,
            @Field("expityDuring") String refundTime,
            @Field("inventory") String numInventory,
            @Field("buyNumLimit") String numLimit,
            @Field("upperShelfType") int shelfType,
            @Field("upperShelfTime") String shelfTime,
            @Field("fictitiousSellNum") int virtualSales,
            @Field("isShowTech") boolean serve,
            @Field("articleList") String technician,
            @Field("descriptions") String notice,
            @Field("buyerNotes") String info
    );

    /**
     * 增加库存记录
     * @param activityId    活动ID
     * @param stock         增加库存
     */
    @FormUrlEncoded
    @POST("sale/item/addInventory")
    Observable<BaseResult<Object>> addInventory(
            @Field("activityId") String activityId,
            @Field("num") String stock
    );

    /**
     * 获取项目活动订单列表
     * @param activityId    活动ID
     * @param pageNo        页号
     * @param pageSize      分页大小
     */
    @FormUrlEncoded
    @POST("sale/item/getItemOrderList")
    Observable<BaseResult<DataPager<MarketBuy>>> getOrderList(
            @Field("activityId") String activityId,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );


    /**
     * 获取项目团购详情
     * @param activityId    活动ID
     */
    @FormUrlEncoded
    @POST("sale/item/v2/info")
    Observable<BaseResult<GroupDetail>> getGroupDetail(
            @Field("activityId") String activityId
    );
}
