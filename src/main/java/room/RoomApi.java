package room;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RoomManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tf.i_2;

/**
 * Room endpoints, all form-encoded POSTs. Capacity and weight are sent as strings, so the caller
 * formats them.
 */
public interface RoomApi {

    @FormUrlEncoded
    @POST("set/room/delete")
    i_2<BaseResult<Object>> deleteRoom(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("set/room/add")
    i_2<BaseResult<Object>> addRoom(@Field("roomName") String roomName,@Field("categoryId") String categoryId,
                                        @Field("roomCapacity") String roomCapacity,@Field("roomWeight") String roomWeight);

    /**
     * Update resends every field along with roomId. A null argument is left out of the form by
     * Retrofit.
     */
    @FormUrlEncoded
    @POST("set/room/update")
    i_2<BaseResult<Object>> updateRoom(@Field("roomId") String roomId,@Field("roomName") String roomName,
                                           @Field("categoryId") String categoryId,@Field("roomCapacity") String roomCapacity,
                                           @Field("roomWeight") String roomWeight);


    @FormUrlEncoded
    @POST("set/room/list")
    i_2<BaseResult<DataList<RoomManager>>> listRooms(@Field("shopId") String shopId);
}
