/*
 * Declares the Retrofit calls for member management: finding members by phone; adding, editing and
 * deleting members; and reading their details, cards, charge and deduction records, account
 * records, health logs and to-do items. It also covers card operations (package, custom and
 * continued charges, deductions, revokes, and card number and validity changes), fit members,
 * cashier-side member searches and health tags. Each method is a form-encoded POST that returns an
 * RxJava Observable of BaseResult, so nothing is sent until a subscriber attaches. Every method
 * that takes pageNo and pageSize returns a DataPager.
 */
package app.vipmember;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.CardCut;
import com.torroren.business.bean.CardCutList;
import com.torroren.business.bean.CardList;
import com.torroren.business.bean.CardNotConsumeWrapper;
import com.torroren.business.bean.CardRecharge;
import com.torroren.business.bean.CardRechargeList;
import com.torroren.business.bean.CustomerInfo;
import com.torroren.business.bean.CustomerRecord;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.HealthLog;
import com.torroren.business.bean.MemberHealth;
import com.torroren.business.bean.MemberNotConsumeWrapper;
import com.torroren.business.bean.MemberRecord;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.RecordDetailWrapper;
import com.torroren.business.bean.Tag;
import com.torroren.business.bean.TechManager;
import com.torroren.business.bean.VipMemberDetailWrapper;
import com.torroren.business.bean.VipMemberInfo;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.bean.VipMemberOperation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

/**
 * deductCard and deductCardWithDiscount both post to member/card/deduct. The first sends
 * spendSubjectList, while the second sends spendPrice and isOpenDiscount. Filter fields prefixed
 * with an underscore are Strings, so Retrofit leaves a null filter out of the form instead of
 * sending it. int and primitive boolean fields are always sent. isUseLimit in customCardCharge is
 * a boxed Boolean, so passing null omits it. listFitMembers takes the same filters as
 * listAllMembers except the card balance range. payList, extraGiveList and similar lists are
 * Strings that the caller encodes. addVipMember and getNewMemberNo return a raw JsonObject, which
 * callers read by field name.
 */
public interface VipMemberApi {

    // 根据手机号获取会员列表
    @FormUrlEncoded
    @POST("member/all/getMemberListByPhone")
    Observable<BaseResult<DataList<VipMemberManager>>> getMembersByPhone(
            @Field("contactPhone") String contactPhone
    );

    // 添加会员
    @FormUrlEncoded
    @POST("member/all/addMember")
    Observable<BaseResult<JsonObject>> addVipMember(
            @Field("memberId") String memberId, @Field("memberNo") String memberNo,
            @Field("memberName") String memberName, @Field("memberGender") int memberGender,
            @Field("contactPhone") String contactPhone, @Field("birthYear") String birthYear,
            @Field("birthMonth") String birthMonth, @Field("birthDay") String birthDay,
            @Field("memo") String memo, @Field("isMsg") boolean isMsg
    );

    // 编辑会员
    @FormUrlEncoded
    @POST("member/all/edit")
    Observable<BaseResult<Object>> editVipMember(
            @Field("memberId") String memberId, @Field("memberNo") String memberNo,
            @Field("memberName") String memberName, @Field("memberGender") int memberGender,
            @Field("contactPhone") String contactPhone, @Field("birthYear") String birthYear,
            @Field("birthMonth") String birthMonth, @Field("birthDay") String birthDay,
            @Field("isMsg") boolean isMsg
    );

    // 删除会员（批量）
    @FormUrlEncoded
    @POST("member/all/delete")
    Observable<BaseResult<Object>> deleteMembers(
            @Field("memberIds") String memberIds, @Field("isRetainCharge") boolean isRetainCharge
    );

    // 获取会员列表(卡筛选|高级筛选)
    @FormUrlEncoded
    @POST("member/all/list")
    Observable<BaseResult<DataPager<VipMemberManager>>> listAllMembers(
            @Field("_condition") String condition, @Field("_sourceIds") String sourceIds,
            @Field("_minCardBalance") String minCardBalance, @Field("_maxCardBalance") String maxCardBalance,
            @Field("_notConsumeDay") String notConsumeDay, @Field("_minTotalConsumeNum") String minTotalConsumeNum,
            @Field("_maxTotalConsumeNum") String maxTotalConsumeNum, @Field("_minAvgConsumeNum") String minAvgConsumeNum,
            @Field("_maxAvgConsumeNum") String maxAvgConsumeNum, @Field("_minTotalConsumePrice") String minTotalConsumePrice,
            @Field("_maxTotalConsumePrice") String maxTotalConsumePrice, @Field("_minAvgConsumePrice") String minAvgConsumePrice,
            @Field("_maxAvgConsumePrice") String maxAvgConsumePrice,
            @Field("_becomeMemberDay") String becomeMemberDay, @Field("_minBecomeMemberDate") String minBecomeMemberDate,
            @Field("_maxBecomeMemberDate") String maxBecomeMemberDate,
            @Field("pageNo") int pageNo, @Field("pageSize") int pageSize
    );

    // 获取会员详情
    @FormUrlEncoded
    @POST("member/all/getMemberDetail")
    Observable<BaseResult<VipMemberDetailWrapper>> getMemberDetail(
            @Field("memberId") String memberId
    );

    // 获取会员信息
    @FormUrlEncoded
    @POST("member/all/getMemberInfo")
    Observable<BaseResult<VipMemberInfo>> getMemberInfo(
            @Field("memberId") String memberId
    );

    // 获取会员卡列表
   @FormUrlEncoded
@POST("member/card/packageList")
    Observable<BaseResult<DataList<CardList>>> getCardPackageList(
            @Field("shopId") String shopId
    );


    // 获取会员待办列表
    @FormUrlEncoded
    @POST("member/all/v2/getMemberToDoList")
    Observable<BaseResult<DataPager<VipMemberOperation>>> getMemberToDoPage(
            @Field("memberId") String memberId, @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );

    // 获取次卡项目列表(根据会员id)
    @FormUrlEncoded
    @POST("member/tcard/getProjectList")
    Observable<BaseResult<DataList<ProjectManager>>> getTCardProjects(
            @Field("memberId") String memberId
    );

    // 获取dcard项目列表(根据会员id)
    @FormUrlEncoded
    @POST("member/dcard/getProjectList")
    Observable<BaseResult<DataList<ProjectManager>>> getDCardProjects(
            @Field("memberId") String memberId
    );

    // 获取会员充值记录列表
    @FormUrlEncoded
    @POST("member/card/getChargeList")
    Observable<BaseResult<DataList<CardRechargeList>>> getCardChargeList(
            @Field("cardId") String cardId
    );

    // 获取会员充值记录详情
    @FormUrlEncoded
    @POST("member/card/getChargeDetail")
    Observable<BaseResult<CardRecharge>> getCardChargeDetail(
            @Field("chargeId") String chargeId
    );

    // 获取会员卡消费记录列表
    @FormUrlEncoded
    @POST("member/card/getDeductList")
    Observable<BaseResult<DataList<CardCutList>>> getCardDeductList(
            @Field("cardId") String cardId
    );

    // 获取会员卡消费记录详情
    @FormUrlEncoded
    @POST("member/card/getDeductDetail")
    Observable<BaseResult<CardCut>> getCardDeductDetail(
            @Field("spendId") String spendId
    );

    // 获取会员账户记录列表
    @FormUrlEncoded
    @POST("member/all/getAccountRecordList")
    Observable<BaseResult<DataPager<MemberRecord>>> getAccountRecordPage(
            @Field("memberId") String memberId, @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );

    // 获取会员账户记录详情
    @FormUrlEncoded
    @POST("member/all/getAccountRecordDetail")
    Observable<BaseResult<RecordDetailWrapper>> getAccountRecordDetail(
            @Field("recordId") String recordId, @Field("optType") String optType,
            @Field("optSubType") String optSubType
    );

    // 套餐充值
    @FormUrlEncoded
    @POST("member/card/packageCharge")
    Observable<BaseResult<Object>> chargeCardPackage(
            @Field("memberId") String memberId, @Field("versionId") String versionId,
            @Field("mainOptional") String mainOptional, @Field("giveOptional") String giveOptional,
            @Field("extraGiveList") String extraGiveList, @Field("payList") String payList,
            @Field("techId") String techId, @Field("memo") String memo
    );

    // 自定义规则充值
    @FormUrlEncoded
    @POST("member/card/customCharge")
    Observable<BaseResult<Object>> customCardCharge(
            @Field("memberId") String memberId, @Field("cardType") String cardType,
            @Field("packagePrice") String packagePrice, @Field("givingWay") int givingWay,
            @Field("totalGivingAmt") String totalGivingAmt, @Field("firstGivingAmt") String firstGivingAmt,
            @Field("totalGivingNum") String totalGivingNum, @Field("perGivingWay") int perGivingWay,
            @Field("perGivingAmt") String perGivingAmt, @Field("givingAmtList") String givingAmtList,
            @Field("isDiscount") boolean isDiscount, @Field("cardDiscount") String cardDiscount,
            @Field("timesLimitRule") int timesLimitRule, @Field("cardProject") String cardProject,
            @Field("discountContentList") String discountContentList,
            @Field("isUseLimit") Boolean isUseLimit, @Field("useLimitTimes") String useLimitTimes,
            @Field("isPermanentEffective") boolean isPermanentEffective, @Field("effectiveDays") String effectiveDays,
            @Field("giveSubjectList") String giveSubjectList,
            @Field("useScope") String useScope, @Field("commissionAmt") String commissionAmt,
            @Field("extraGiveList") String extraGiveList, @Field("payList") String payList, @Field("techId") String techId,
            @Field("memo") String memo
    );

    // 继续充值
    @FormUrlEncoded
    @POST("member/card/continueCharge")
    Observable<BaseResult<Object>> continueCardCharge(
            @Field("cardId") String cardId, @Field("model") String model,
            @Field("payList") String payList, @Field("techId") String techId,
            @Field("memo") String memo
    );

    // 会员卡扣款
    @FormUrlEncoded
    @POST("member/card/deduct")
    Observable<BaseResult<Object>> deductCard(
            @Field("cardId") String cardId, @Field("spendSubjectList") String spendSubjectList,
            @Field("memo") String memo, @Field("consumeCode") String consumeCode
    );

    // 会员卡扣款（按金额）
    @FormUrlEncoded
    @POST("member/card/deduct")
    Observable<BaseResult<Object>> deductCardWithDiscount(
            @Field("cardId") String cardId, @Field("spendPrice") String spendPrice,
            @Field("memo") String memo, @Field("consumeCode") String consumeCode,
            @Field("isOpenDiscount") boolean isOpenDiscount
    );

    // 修改会员卡号
    @FormUrlEncoded
    @POST("member/card/modifyCardNo")
    Observable<BaseResult<Object>> modifyCardNo(
            @Field("cardId") String cardId, @Field("cardNo") String cardNo
    );

    // 修改会员卡有效期
    @FormUrlEncoded
    @POST("member/card/modifyEffectiveDays")
    Observable<BaseResult<Object>> modifyCardEffectiveDays(
            @Field("cardId") String cardId, @Field("days") String days,
            @Field("memo") String memo
    );

    // 撤销扣款
    @FormUrlEncoded
    @POST("member/card/revokeDeduct")
    Observable<BaseResult<Object>> revokeCardDeduct(
            @Field("spendId") String spendId, @Field("memo") String memo
    );

    // 撤销充值
    @FormUrlEncoded
    @POST("member/card/revokeCharge")
    Observable<BaseResult<Object>> revokeCardCharge(
            @Field("chargeId") String chargeId, @Field("memo") String memo
    );

    // 删除会员卡
    @FormUrlEncoded
    @POST("member/card/delete")
    Observable<BaseResult<Object>> deleteCard(
            @Field("cardId") String cardId, @Field("isRetainCharge") boolean isRetainCharge
    );

    // 身心档案列表
    @FormUrlEncoded
    @POST("member/all/v2/getHealthLogList")
    Observable<BaseResult<DataPager<HealthLog>>> getHealthLogPage(
            @Field("memberId") String memberId, @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );

    // 编辑会员备注
    @FormUrlEncoded
    @POST("member/all/modifyMemo")
    Observable<BaseResult<Object>> modifyMemberMemo(
            @Field("memberId") String memberId, @Field("memo") String memo
    );

    // 获取新会员号
    @FormUrlEncoded
    @POST("member/all/getMemberNo")
    Observable<BaseResult<JsonObject>> getNewMemberNo(
            @Field("shopId") String shopId
    );

    /**
     * 以下为健身会员
     * 获取健身会员列表
     */
    @FormUrlEncoded
    @POST("member/fit/list")
    Observable<BaseResult<DataPager<VipMemberManager>>> listFitMembers(
            @Field("_condition") String condition, @Field("_sourceIds") String sourceIds,
            @Field("_notConsumeDay") String notConsumeDay, @Field("_minTotalConsumeNum") String minTotalConsumeNum,
            @Field("_maxTotalConsumeNum") String maxTotalConsumeNum, @Field("_minAvgConsumeNum") String minAvgConsumeNum,
            @Field("_maxAvgConsumeNum") String maxAvgConsumeNum, @Field("_minTotalConsumePrice") String minTotalConsumePrice,
            @Field("_maxTotalConsumePrice") String maxTotalConsumePrice, @Field("_minAvgConsumePrice") String minAvgConsumePrice,
            @Field("_maxAvgConsumePrice") String maxAvgConsumePrice,
            @Field("_becomeMemberDay") String becomeMemberDay, @Field("_minBecomeMemberDate") String minBecomeMemberDate,
            @Field("_maxBecomeMemberDate") String maxBecomeMemberDate,
            @Field("pageNo") int pageNo, @Field("pageSize") int pageSize
    );

    // 新增健身会员
    @FormUrlEncoded
    @POST("member/fit/add")
    Observable<BaseResult<Object>> addFitMember(
            @Field("contactPhone") String contactPhone, @Field("memberName") String memberName,
            @Field("memberGender") int memberGender, @Field("memo") String memo
    );

    // 编辑健身会员Fit
    @FormUrlEncoded
    @POST("member/fit/edit")
    Observable<BaseResult<Object>> editFitMember(
            @Field("memberId") String memberId, @Field("contactPhone") String contactPhone,
            @Field("memberName") String memberName, @Field("memberGender") int memberGender,
            @Field("memo") String memo
    );

    // 删除健身会员
    @FormUrlEncoded
    @POST("member/fit/delete")
    Observable<BaseResult<Object>> deleteFitMember(
            @Field("memberId") String memberId
    );

    // 留资顾客详情
    @FormUrlEncoded
    @POST("member/fit/getInfo")
    Observable<BaseResult<CustomerInfo>> getFitMemberInfo(
            @Field("memberId") String memberId
    );

    // fit会员消费记录
    @FormUrlEncoded
    @POST("member/fit/getOrderList")
    Observable<BaseResult<DataPager<CustomerRecord>>> getFitOrderPage(
            @Field("memberId") String memberId, @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );

    // 下单获取健身会员列表
    @FormUrlEncoded
    @POST("cashier/order/query/fitList")
    Observable<BaseResult<DataPager<VipMemberManager>>> getFitMemberPage(
            @Field("_condition") String condition, @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );

    // 下单获取会员列表
    @FormUrlEncoded
    @POST("cashier/order/query/memberList")
    Observable<BaseResult<DataPager<VipMemberManager>>> getOrderMemberPage(
            @Field("_condition") String condition, @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );

    // 下单获取连锁会员列表
    @FormUrlEncoded
    @POST("cashier/order/query/getChainMemberList")
    Observable<BaseResult<DataPager<VipMemberManager>>> getChainMemberPage(
            @Field("_condition") String condition, @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );

    // 根据手机号获取健身会员列表
    @FormUrlEncoded
    @POST("member/fit/getByPhone")
    Observable<BaseResult<DataList<VipMemberManager>>> getFitMembersByPhone(
            @Field("contactPhone") String contactPhone
    );

    // 获取会员卡未消费充值列表
    @FormUrlEncoded
    @POST("member/card/getCardUnConsumeChargeList")
    Observable<BaseResult<CardNotConsumeWrapper>> getCardUnConsumeCharges(
            @Field("cardId") String cardId
    );

    // 获取会员未消费的会员卡列表
    @FormUrlEncoded
    @POST("member/all/getMemberUnConsumeCardList")
    Observable<BaseResult<MemberNotConsumeWrapper>> getUnConsumeCardList(
            @Field("memberId") String memberId
    );

    // 保存会员档案
    @FormUrlEncoded
    @POST("member/all/saveHealthMemo")
    Observable<BaseResult<Object>> saveHealthMemo(
            @Field("memberId") String memberId, @Field("memo") String memo
    );

    // 保存健康档案
    @FormUrlEncoded
    @POST("member/all/saveHealthLog")
    Observable<BaseResult<Object>> saveHealthLog(
            @Field("orderId") String orderId, @Field("memberId") String memberId,
            @Field("articleList") String articleList
    );

    // 获取健康档案当前状态
    @FormUrlEncoded
    @POST("member/all/signList")
    Observable<BaseResult<MemberHealth>> getSignList(
            @Field("memberId") String memberId
    );

    // 保存健康档案当前状态
    @FormUrlEncoded
    @POST("member/all/saveHealthSign")
    Observable<BaseResult<Object>> saveHealthSign(
            @Field("memberId") String memberId, @Field("signNames") String signNames
    );

    // 获取热门标签
    @FormUrlEncoded
    @POST("set/sign/hotList")
    Observable<BaseResult<DataList<Tag>>> getHotSignTags(
            @Field("signType") String signType
    );

    // 获取消费码
    @FormUrlEncoded
    @POST("member/all/getConsumeCode")
    Observable<BaseResult<Object>> getConsumeCode(
            @Field("memberId") String memberId
    );

    // 获取充值方式
    @FormUrlEncoded
    @POST("member/all/getRechargeMethod")
    Observable<BaseResult<DataList<PayMethod>>> getRechargeMethods(
            @Field("cardType") String cardType, @Field("memberId") String memberId,
            @Field("isHideOfflineMember") boolean isHideOfflineMember
    );


//获取技师列表
@FormUrlEncoded
@POST("member/mcard/getTechList")
Observable<BaseResult<DataList<TechManager>>> getMCardTechList(
        @Field("shopId") String shopId
);
}
