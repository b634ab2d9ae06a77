package api;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.ProjectGroupOrderInfo;
import com.torroren.business.bean.WriteOffRecord;
import com.torroren.business.bean.WriteOffResultWrapper;
import com.torroren.business.bean.WriteOffSourceList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Writing off group-buy codes bought on other platforms: looking a code up, writing it off, and
 * the records of the codes written off.
 */
public interface WriteOffApi {

    /**
     * The order behind a code of the platform (sendChannel: SYSTEM typed in, SCAN scanned).
     */
    @FormUrlEncoded
    @POST("sale/writeOff/getOrderInfo")
    Observable<BaseResult<ProjectGroupOrderInfo>> getGroupOrderInfo(@Field("platform") String platform,
                                                                     @Field("groupCode") String groupCode,
                                                                     @Field("sendChannel") String sendChannel);

    @FormUrlEncoded
    @POST("sale/writeOff/writeOff")
    Observable<BaseResult<WriteOffResultWrapper>> writeOff(@Field("groupCode") String groupCode,
                                                           @Field("orderType") String orderType,
                                                           @Field("num") String num,
                                                           @Field("platform") String platform,
                                                           @Field("sendChannel") String sendChannel);

    /**
     * The sources (platforms and their channels) that records can be filtered by.
     */
    @FormUrlEncoded
    @POST("sale/writeOff/sourceList")
    Observable<BaseResult<WriteOffSourceList>> getSourceList(@Field("shopId") String shopId);

    /**
     * One page of the records between two dates (yyyy-MM-dd) of one source (empty: all).
     */
    @FormUrlEncoded
    @POST("sale/writeOff/recordList")
    Observable<BaseResult<DataPager<WriteOffRecord>>> getWriteOffRecords(@Field("sourceId") String sourceId,
                                                                         @Field("startDate") String startDate,
                                                                         @Field("endDate") String endDate,
                                                                         @Field("pageNo") int pageNo,
                                                                         @Field("pageSize") int pageSize);

    /**
     * The records whose code holds the text.
     */
    @FormUrlEncoded
    @POST("sale/writeOff/search")
    Observable<BaseResult<DataPager<WriteOffRecord>>> searchWriteOffRecords(@Field("groupCode") String groupCode,
                                                                            @Field("pageNo") int pageNo,
                                                                            @Field("pageSize") int pageSize);
}
