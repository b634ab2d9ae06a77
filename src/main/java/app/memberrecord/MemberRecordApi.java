/*
 * Declares one Retrofit form POST that fetches a page of member account records, filtered by
 * condition text and a start and end date.
 */
package app.memberrecord;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.MemberRecord;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface MemberRecordApi {

    /**
     * Nothing is sent until the returned Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("member/account/getMemberRecordList")
    Observable<BaseResult<DataPager<MemberRecord>>> getMemberRecordPage(
            @Field("_condition") String condition,
            @Field("startDate") String startDate, @Field("endDate") String endDate,
            @Field("pageNo") int pageNo, @Field("pageSize") int pageSize
    );
}
