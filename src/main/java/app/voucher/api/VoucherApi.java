/*
 * Declares Retrofit calls for voucher operations, each a form-encoded POST that returns an RxJava
 * Observable of a BaseResult wrapper. Two methods share the revoke path and differ in the fields
 * they send and the result type they parse.
 */
package app.voucher.api;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.RoomCheck;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

/**
 * 抵用券核销接口服务类
 *
 */
public interface VoucherApi {

    @FormUrlEncoded
    @POST("cashier/voucher/revoke")
    Observable<BaseResult<Object>> revokeVoucher(@Field("voucherId") String voucherId);

    /**
     * Uses the same endpoint as revokeVoucher but adds the room fields and parses the result as a
     * raw JsonObject; Retrofit leaves out any field whose argument is null.
     */
    @FormUrlEncoded
    @POST("cashier/voucher/revoke")
    Observable<BaseResult<JsonObject>> revokeRoomVoucher(@Field("roomId") String roomId,
                                           @Field("voucherId") String voucherId,
                                           @Field("roomIdList") String roomIdList);

    /**
     * A paged listing: pageNo and pageSize are sent as form fields, and the reply is a DataPager
     * of CheckoutManager.
     */
    @FormUrlEncoded
    @POST("cashier/voucher/list")
    Observable<BaseResult<DataPager<CheckoutManager>>> listVouchers(@Field("_condition") String _condition,
                                                             @Field("voucherType") String voucherType,
                                                             @Field("voucherStatus") String voucherStatus,
                                                             @Field("pageNo") int pageNo,
                                                             @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("cashier/voucher/v2/checkRoom")
    Observable<BaseResult<RoomCheck>> checkRoomVoucher(@Field("voucherId") String voucherId);
}
