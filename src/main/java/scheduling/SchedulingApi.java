/*
 * Declares the form-encoded POST endpoints for shift scheduling. They cover the technician
 * rotation order for each gender, technician groups, the monthly shop shift table, attendance
 * statistics, automatic-shift parameters and status, and a shift preview. Each call returns an
 * RxJava Observable of a BaseResult that does nothing until it is subscribed. Lists and parameter
 * objects are sent as single pre-serialized Strings.
 */
package scheduling;

import com.torroren.business.bean.AttendanceManager;
import com.torroren.business.bean.AutoSchedule;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.TechGroups;
import com.torroren.business.bean.TechManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

public interface SchedulingApi {

	/**
	 * gender is sent as an int; each value returns its own rotation list of TechManager entries.
	 */
	@FormUrlEncoded
	@POST("sched/round/list")
	Observable<BaseResult<DataList<TechManager>>> getRoundList(@Field("gender") int gender);

	/**
	 * Replaces the order for one gender with techList. The caller must serialize the whole ordered
	 * list into this one String.
	 */
	@FormUrlEncoded
	@POST("sched/round/setSort")
	Observable<BaseResult<Object>> setRoundSort(@Field("gender") int gender,
	                                         @Field("techList") String techList);

	/**
	 * Moves a single technician within the rotation, identified only by techId; addRound is its
	 * counterpart.
	 */
	@FormUrlEncoded
	@POST("sched/round/subRound")
	Observable<BaseResult<Object>> subRound(@Field("techId") String techId);

	@FormUrlEncoded
	@POST("sched/round/addRound")
	Observable<BaseResult<Object>> addRound(@Field("techId") String techId);

	/**
	 * Reads the technician groups of a shop; the matching saveTechGroup takes all groups as one
	 * serialized String and no shopId.
	 */
	@FormUrlEncoded
	@POST("sched/shift/getTechGroup")
	Observable<BaseResult<TechGroups>> getTechGroup(@Field("shopId") String shopId);

	@FormUrlEncoded
	@POST("sched/shift/saveTechGroup")
	Observable<BaseResult<Object>> saveTechGroup(@Field("groups") String groups);

	/**
	 * month is a String, so its format must match what the server expects. The shift table comes
	 * back as a raw JsonObject that the caller reads by key.
	 */
	@FormUrlEncoded
	@POST("sched/shift/getShopShift")
	Observable<BaseResult<JsonObject>> getShopShift(@Field("month") String month);

	@FormUrlEncoded
	@POST("sched/shift/saveShopShift")
	Observable<BaseResult<Object>> saveShopShift(@Field("shiftList") String shiftList);

	/**
	 * Returns attendance statistics for every listed manager entry within the startDate to endDate
	 * range.
	 */
	@FormUrlEncoded
	@POST("sched/attendance/statistics")
	Observable<BaseResult<DataList<AttendanceManager>>> getAttendanceStatistics(@Field("startDate") String startDate,
	                                                                         @Field("endDate") String endDate);

	/**
	 * Reads the automatic-scheduling parameters as an AutoSchedule object; saveShopShiftParam
	 * writes them back as one serialized paramInfo String.
	 */
	@FormUrlEncoded
	@POST("sched/shift/getShopShiftParam")
	Observable<BaseResult<AutoSchedule>> getShopShiftParam(@Field("shopId") String shopId);

	@FormUrlEncoded
	@POST("sched/shift/saveShopShiftParam")
	Observable<BaseResult<Object>> saveShopShiftParam(@Field("paramInfo") String paramInfo);

	@FormUrlEncoded
	@POST("sched/shift/getShopShiftStatus")
	Observable<BaseResult<JsonObject>> getShopShiftStatus(@Field("shopId") String shopId);

	/**
	 * The Java parameter names differ from the form keys. beforeThree is sent as startDate, days
	 * as shiftDay, rounds as shiftRound and order as shiftOrder. The annotations, not the
	 * parameter names, decide what the server sees.
	 */
	@FormUrlEncoded
	@POST("sched/shift/previewShopShift")
	Observable<BaseResult<JsonObject>> previewShopShift(@Field("startDate") String beforeThree,
										 @Field("shiftDay") String days, @Field("shiftRound") String rounds,
										 @Field("shiftOrder") String order, @Field("month") String month);

}
