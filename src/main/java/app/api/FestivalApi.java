package app.api;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.FestivalCategoryListWrapper;
import com.torroren.business.bean.FestivalImage;
import com.torroren.business.bean.ImageBase64;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 节日营销：节日分类、营销图片与生成分享海报
 */
public interface FestivalApi {

    /**
     * The festivals by category and month, each with its poster templates.
     */
    @FormUrlEncoded
    @POST("sale/festival/getCategoryList")
    Observable<BaseResult<FestivalCategoryListWrapper>> getFestivalCategories(@Field("type") int type);

    /**
     * The market picture and the QR picture (Base64) of the promoted business on the template.
     */
    @FormUrlEncoded
    @POST("sale/festival/getMarketImage")
    Observable<BaseResult<ImageBase64>> getMarketImages(@Field("businessCategory") String businessCategory,
                                                        @Field("businessId") String businessId,
                                                        @Field("templateId") String templateId);

    /**
     * Builds the share poster from the chosen festival, template, blessing and uploaded picture
     * (multipart form: the fields, the file "myFile", time and mac).
     */
    @POST("sale/festival/createImage")
    Observable<BaseResult<FestivalImage>> createFestivalImage(@Body MultipartBody body);
}
