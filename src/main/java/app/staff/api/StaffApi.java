/*
 * Declares Retrofit endpoints for a shop's staff. Roles and the staff list are fetched by shop id,
 * and staff members are added, edited and deleted. Each call posts form-encoded fields and returns
 * an RxJava Observable of a BaseResult wrapper.
 */
package app.staff.api;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.Role;
import com.torroren.business.bean.StaffManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface StaffApi {

    @FormUrlEncoded
    @POST("set/shopStaff/roleList")
    Observable<BaseResult<DataList<Role>>> getRoles(@Field("shopId") String shopId);

    /**
     * Unlike editStaff, this sends no staffId. The new member's role is given by roleId.
     */
    @FormUrlEncoded
    @POST("set/shopStaff/add")
    Observable<BaseResult<Object>> addStaff(@Field("staffName") String staffName,
                                         @Field("contactPhone") String contactPhone,
                                         @Field("roleId") String roleId);

    @FormUrlEncoded
    @POST("set/shopStaff/edit")
    Observable<BaseResult<Object>> editStaff(@Field("staffId") String staffId,
                                          @Field("staffName") String staffName,
                                          @Field("contactPhone") String contactPhone,
                                          @Field("roleId") String roleId);

    /**
     * Identifies the member only by staffId and expects no data back beyond the wrapper.
     */
    @FormUrlEncoded
    @POST("set/shopStaff/delete")
    Observable<BaseResult<Object>> deleteStaff(@Field("staffId") String staffId);

    @FormUrlEncoded
    @POST("set/shopStaff/list")
    Observable<BaseResult<DataList<StaffManager>>> getStaffList(@Field("shopId") String shopId);

}
