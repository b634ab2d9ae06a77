/*
 * Declares the booking endpoints as a Retrofit service. Each method form-encodes its parameters as
 * POST fields under cashier/reserve/ and returns an RxJava Observable of a BaseResult wrapper, so
 * nothing is sent until the Observable is subscribed. The calls cover cancelling, accepting,
 * refusing and messaging a booking by reserveId, creating and updating a booking, and listing
 * rooms, bookings, customers and technicians. updateReserve takes the same eleven fields as
 * addReserve plus reserveId. In this document only getTechListV2 is called, by
 * ClockTablePresenterImpl in shop mode with the stored shop_id preference.
 */
package app.reserve;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.BookInfo;
import com.torroren.business.bean.BookManager;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.bean.ClockTableWrapper;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.RoomCheck;
import com.torroren.business.bean.TechList;
import com.torroren.business.bean.VipMemberManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

//预约
public interface ReserveApi {

    //取消预约
    @FormUrlEncoded
    @POST("cashier/reserve/cancel")
    Observable<BaseResult<Object>> cancelReserve(@Field("reserveId") String reserveId);

    /**
     * 房间列表
     */
    @FormUrlEncoded
    @POST("cashier/reserve/getRoomList")
    Observable<BaseResult<DataList<CategoryRoom>>> getRoomList(@Field("shopId") String shopId,
                                                            @Field("queryType") int queryType);

    //预约管理列表
    @FormUrlEncoded
    @POST("cashier/reserve/list")
    Observable<BaseResult<DataPager<BookManager>>> listReserves(@Field("_condition") String key,
                                                             @Field("reserveStatus") String type,
                                                             @Field("pageNo") int pageNo,
                                                             @Field("pageSize") int pageSize);
    //添加预约
    @FormUrlEncoded
    @POST("cashier/reserve/add")
    Observable<BaseResult<Object>> addReserve(@Field("guestPhone") String guestPhone,
                                           @Field("guestName") String guestName,
                                           @Field("guestGender") int guestGender,
                                           @Field("memberId") String memberId,
                                           @Field("menNum") String menNum,
                                           @Field("womenNum") String womenNum,
                                           @Field("reserveTime") String reserveTime,
                                           @Field("roomId") String roomId,
                                           @Field("techIds") String techIds,
                                           @Field("projectId") String projectId,
                                           @Field("isTakeTime") boolean isTakeTime);

    //修改预约
    @FormUrlEncoded
    @POST("cashier/reserve/update")
    Observable<BaseResult<Object>> updateReserve(@Field("guestPhone") String guestPhone,
                                              @Field("guestName") String guestName,
                                              @Field("guestGender") int guestGender,
                                              @Field("memberId") String memberId,
                                              @Field("menNum") String menNum,
                                              @Field("womenNum") String womenNum,
                                              @Field("reserveTime") String reserveTime,
                                              @Field("roomId") String roomId,
                                              @Field("techIds") String techIds,
                                              @Field("projectId") String projectId,
                                              @Field("isTakeTime") boolean isTakeTime,
                                              @Field("reserveId") String reserveId);

    //查询顾客列表
    @FormUrlEncoded
    @POST("cashier/reserve/customerList")
    Observable<BaseResult<DataList<VipMemberManager>>> getCustomerList(@Field("guestPhone") String guestPhone);

    //判断预约房间是否正常 正常返回预约信息
    @FormUrlEncoded
    @POST("cashier/reserve/checkRoom")
    Observable<BaseResult<RoomCheck>> checkReserveRoom(@Field("reserveId") String reserveId);

    //钟表
    @FormUrlEncoded
    @POST("cashier/reserve/techList")
    Observable<BaseResult<TechList>> getTechList(@Field("shopId") String shopId);

    /**
     * This call sends only tableDate, with no shopId, and returns BookInfo, the same type as
     * getBusinessTime.
     */
    @FormUrlEncoded
    @POST("cashier/reserve/getTimeTable")
    Observable<BaseResult<BookInfo>> getTimeTable(@Field("tableDate") String tableDate);

    @FormUrlEncoded
    //接受预约
    @POST("cashier/reserve/accept")
    Observable<BaseResult<Object>> acceptReserve(@Field("reserveId") String reserveId);

    //拒绝预约
    @FormUrlEncoded
    @POST("cashier/reserve/refuse")
    Observable<BaseResult<Object>> refuseReserve(@Field("reserveId") String reserveId);

    //发送短信
    @FormUrlEncoded
    @POST("cashier/reserve/sms")
    Observable<BaseResult<Object>> sendReserveSms(@Field("reserveId") String reserveId);

    //获取技师列表
    @FormUrlEncoded
    @POST("cashier/reserve/v2/techList")
    Observable<BaseResult<ClockTableWrapper>> getTechListV2(@Field("shopId") String shopId);

    /**
     * 获取营业时间
     */
    @FormUrlEncoded
    @POST("cashier/reserve/getIsTakeTimeAndBusinessTime")
    Observable<BaseResult<BookInfo>> getBusinessTime(@Field("shopId") String shopId);

}
