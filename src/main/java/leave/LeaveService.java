/*
 * Declares Retrofit endpoints under sched/leave for technician leave and attendance. They cover
 * listing technicians and leave requests, agreeing to or refusing a request, pausing and starting
 * work, creating or editing leave, and reading attendance and monthly schedules. Every method
 * sends its arguments as form-encoded POST fields. Each returns an RxJava Observable of
 * BaseResult, so no request is made until something subscribes.
 */
package leave;

import com.torroren.business.bean.LorneRioList;
import com.torroren.business.bean.LorneRioTech;
import com.torroren.business.bean.Attendance;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.TechLorneRio;
import com.torroren.business.bean.TechScheduleManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface LeaveService {

    @FormUrlEncoded
    @POST("sched/leave/getTechList")
    Observable<BaseResult<DataList<LorneRioTech>>> getTechList(@Field("date") String date);

    /**
     * pageNo and pageSize are int fields, so they are always sent. The same holds for
     * getTechOffList.
     */
    @FormUrlEncoded
    @POST("sched/leave/offList")
    Observable<BaseResult<DataPager<LorneRioList>>> getOffList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("sched/leave/pauseWork")
    Observable<BaseResult<Object>> pauseWork(@Field("techId") String techId, @Field("startTime") String startTime);

    @FormUrlEncoded
    @POST("sched/leave/agreeTechOff")
    Observable<BaseResult<Object>> agreeTechOff(@Field("offId") String offId);

    @FormUrlEncoded
    @POST("sched/leave/refuseTechOff")
    Observable<BaseResult<Object>> refuseTechOff(@Field("offId") String offId);

    /**
     * Takes the same fields as createTechOff, except that offId names the existing request where
     * createTechOff takes techId.
     */
    @FormUrlEncoded
    @POST("sched/leave/techOffEdit")
    Observable<BaseResult<Object>> editTechOff(@Field("offId") String offId, @Field("offType") String offType, @Field("days") String days,
            @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("startDate") String startDate,
            @Field("description") String description);

    @FormUrlEncoded
    @POST("sched/leave/getTechOffList")
    Observable<BaseResult<DataPager<TechLorneRio>>> getTechOffList(@Field("techId") String techId,
            @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Takes both the technician id and a leave request id, unlike pauseWork, which takes techId
     * and startTime.
     */
    @FormUrlEncoded
    @POST("sched/leave/startWork")
    Observable<BaseResult<Object>> startWork(@Field("techId") String techId, @Field("offId") String offId);

    @FormUrlEncoded
    @POST("sched/leave/getTechAttendance")
    Observable<BaseResult<Attendance>> getTechAttendance(@Field("techId") String techId);

    @FormUrlEncoded
    @POST("sched/leave/techOff")
    Observable<BaseResult<Object>> createTechOff(@Field("techId") String techId, @Field("offType") String offType,
            @Field("days") String days, @Field("startTime") String startTime, @Field("endTime") String endTime,
            @Field("startDate") String startDate, @Field("description") String description);

    /**
     * month is sent as a plain string; no format is applied here.
     */
    @FormUrlEncoded
    @POST("sched/leave/getTechSchedule")
    Observable<BaseResult<TechScheduleManager>> getTechSchedule(@Field("techId") String techId, @Field("month") String month);
}
