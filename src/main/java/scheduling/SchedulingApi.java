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

import reactive.ApiCall;

import json.JsonResponse;

/**
 * Form-encoded POST endpoints for rounds, shifts, shift parameters and attendance.
 */
public interface SchedulingApi {

	@FormUrlEncoded
	@POST("sched/round/list")
	ApiCall<BaseResult<DataList<TechManager>>> getRoundList(@Field("gender") int gender);

	/**
	 * techList is a single String, so the caller serializes the order. gender scopes this sort
	 * just as it scopes getRoundList.
	 */
	@FormUrlEncoded
	@POST("sched/round/setSort")
	ApiCall<BaseResult<Object>> setRoundSort(@Field("gender") int gender,
	                                         @Field("techList") String techList);

	/**
	 * subRound and addRound each take only techId.
	 */
	@FormUrlEncoded
	@POST("sched/round/subRound")
	ApiCall<BaseResult<Object>> subRound(@Field("techId") String techId);

	@FormUrlEncoded
	@POST("sched/round/addRound")
	ApiCall<BaseResult<Object>> addRound(@Field("techId") String techId);

	@FormUrlEncoded
	@POST("sched/shift/getTechGroup")
	ApiCall<BaseResult<TechGroups>> getTechGroup(@Field("shopId") String shopId);

	/**
	 * Groups, shift lists and paramInfo are sent as pre-serialized Strings.
	 */
	@FormUrlEncoded
	@POST("sched/shift/saveTechGroup")
	ApiCall<BaseResult<Object>> saveTechGroup(@Field("groups") String groups);

	@FormUrlEncoded
	@POST("sched/shift/getShopShift")
	ApiCall<BaseResult<JsonResponse>> getShopShift(@Field("month") String month);

	@FormUrlEncoded
	@POST("sched/shift/saveShopShift")
	ApiCall<BaseResult<Object>> saveShopShift(@Field("shiftList") String shiftList);

	/**
	 * The attendance range is given by startDate and endDate as Strings, which the caller formats.
	 */
	@FormUrlEncoded
	@POST("sched/attendance/statistics")
	ApiCall<BaseResult<DataList<AttendanceManager>>> getAttendanceStatistics(@Field("startDate") String startDate,
	                                                                         @Field("endDate") String endDate);

	@FormUrlEncoded
	@POST("sched/shift/getShopShiftParam")
	ApiCall<BaseResult<AutoSchedule>> getShopShiftParam(@Field("shopId") String shopId);

	@FormUrlEncoded
	@POST("sched/shift/saveShopShiftParam")
	ApiCall<BaseResult<Object>> saveShopShiftParam(@Field("paramInfo") String paramInfo);

	@FormUrlEncoded
	@POST("sched/shift/getShopShiftStatus")
	ApiCall<BaseResult<JsonResponse>> getShopShiftStatus(@Field("shopId") String shopId);

	/**
	 * The Java names differ from the form keys: beforeThree is sent as startDate, days as
	 * shiftDay, rounds as shiftRound and order as shiftOrder.
	 */
	@FormUrlEncoded
	@POST("sched/shift/previewShopShift")
	ApiCall<BaseResult<JsonResponse>> previewShopShift(@Field("startDate") String beforeThree,
										 @Field("shiftDay") String days, @Field("shiftRound") String rounds,
										 @Field("shiftOrder") String order, @Field("month") String month);

}
