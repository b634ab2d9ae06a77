/*
 * Retrofit interface for room management: form-encoded POSTs that delete, add, update and list
 * rooms, each emitting its reply wrapped in BaseResult through an RxJava Observable. Only
 * listRooms has a typed payload, a DataList of RoomManager for one shop.
 */
package room;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RoomManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface RoomApi {

    @FormUrlEncoded
    @POST("set/room/delete")
    Observable<BaseResult<Object>> deleteRoom(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("set/room/add")
    Observable<BaseResult<Object>> addRoom(@Field("roomName") String roomName,@Field("categoryId") String categoryId,
                                        @Field("roomCapacity") String roomCapacity,@Field("roomWeight") String roomWeight);

    /**
     * Takes the same fields as addRoom plus the roomId that selects the room; capacity and weight
     * travel as strings.
     */
    @FormUrlEncoded
    @POST("set/room/update")
    Observable<BaseResult<Object>> updateRoom(@Field("roomId") String roomId,@Field("roomName") String roomName,
                                           @Field("categoryId") String categoryId,@Field("roomCapacity") String roomCapacity,
                                           @Field("roomWeight") String roomWeight);


    @FormUrlEncoded
    @POST("set/room/list")
    Observable<BaseResult<DataList<RoomManager>>> listRooms(@Field("shopId") String shopId);
}
