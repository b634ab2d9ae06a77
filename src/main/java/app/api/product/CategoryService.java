package app.api.product;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.Category;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.ShopCategory;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop's categories of one kind (CategoryType name: PROJECT, MALLGOODS, ROOM, TECH,
 * POSITIONAL).
 */
public interface CategoryService {

    @FormUrlEncoded
    @POST("set/category/list")
    Observable<BaseResult<DataList<Category>>> getCategoryList(@Field("categoryType") String categoryType);

    /**
     * Adds a category and answers it (ShopCategory.shopCategory).
     */
    @FormUrlEncoded
    @POST("set/category/add")
    Observable<BaseResult<ShopCategory>> addCategory(@Field("categoryName") String categoryName,
                                                     @Field("categoryType") String categoryType);
}
