/*
 * Declares, for Retrofit, the form-encoded POST endpoints behind member SMS marketing: customer
 * filtering, member sources, custom templates, send records, test and real sends, cancel and
 * delete. Each method returns an Observable of BaseResult that the caller subscribes to. Paths
 * carry no leading slash, so they resolve against the client's base URL.
 */
package sms;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.SendHistory;
import com.torroren.business.bean.ShopMsg;
import com.torroren.business.bean.SmsCustomer;
import com.torroren.business.bean.SmsTemplate;
import com.torroren.business.bean.VipSourceList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

public interface SmsApi {

    /**
     * FormUrlEncoded sends each Field as a key in an application/x-www-form-urlencoded body; a
     * null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("member/sale/cancel")
    Observable<BaseResult<Object>> cancelSend(@Field("sendId") String sendId);

    /**
     * The filter bounds are Strings, so a null bound is simply not sent; pageNo and pageSize go as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("member/sale/getCustomerList")
    Observable<BaseResult<DataPager<SmsCustomer>>> listCustomers(@Field("_memberType") String memberType, @Field("_birthDay") String birthDay,
                                                              @Field("_notConsumeDay") String notConsumeDay, @Field("_minTotalConsumeNum") String minTotalConsumeNum,
                                                              @Field("_maxTotalConsumeNum") String maxTotalConsumeNum, @Field("_minAvgConsumeNum") String minAvgConsumeNum,
                                                              @Field("_maxAvgConsumeNum") String maxAvgConsumeNum, @Field("_minCardBalance") String minCardBalance,
                                                              @Field("_maxCardBalance") String maxCardBalance, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Unlike the first customer query, this one has no paging, adds isAll, source ids and consume
     * price ranges, and returns a DataList instead of a DataPager.
     */
    @FormUrlEncoded
    @POST("member/sale/v2/getCustomerList")
    Observable<BaseResult<DataList<SmsCustomer>>> listCustomersV2(
            @Field("isAll") boolean isAll, @Field("_memberType") String memberType,
            @Field("_sourceIds") String _sourceIds,@Field("_birthDay") String birthDay,
            @Field("_notConsumeDay") String notConsumeDay, @Field("_minTotalConsumeNum") String minTotalConsumeNum,
            @Field("_maxTotalConsumeNum") String maxTotalConsumeNum, @Field("_minAvgConsumeNum") String minAvgConsumeNum,
            @Field("_maxAvgConsumeNum") String maxAvgConsumeNum,@Field("_minTotalConsumePrice") String minTotalConsumePrice,
            @Field("_maxTotalConsumePrice") String maxTotalConsumePrice,@Field("_minAvgConsumePrice") String minAvgConsumePrice,
            @Field("_maxAvgConsumePrice") String maxAvgConsumePrice,@Field("_minCardBalance") String minCardBalance,
            @Field("_maxCardBalance") String maxCardBalance);

    /**
     * Each boolean goes into the form as true or false.
     */
    @FormUrlEncoded
    @POST("set/personal/getSource")
    Observable<BaseResult<VipSourceList>> getVipSources(@Field("isAll") boolean isAll, @Field("isFit") boolean isFit);

    /**
     * Takes the same paging fields and returns the same type as listCustomizeTemplates below, but
     * posts to a different path.
     */
    @FormUrlEncoded
    @POST("member/sale/getCustomizeTemplatePage")
    Observable<BaseResult<DataPager<SmsTemplate>>> pageCustomizeTemplates(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("member/sale/addCustomizeTemplate")
    Observable<BaseResult<Object>> addCustomizeTemplate(@Field("msgContent") String msgContent);

    @FormUrlEncoded
    @POST("member/sale/delete")
    Observable<BaseResult<Object>> deleteSend(@Field("sendId") String sendId);

    @FormUrlEncoded
    @POST("member/sale/deleteCustomizeTemplate")
    Observable<BaseResult<Object>> deleteCustomizeTemplate(@Field("templateId") String templateId);

    /**
     * Shares its parameters and result type with pageCustomizeTemplates and differs only in the
     * path it posts to.
     */
    @FormUrlEncoded
    @POST("member/sale/findCustomizeTemplateList")
    Observable<BaseResult<DataPager<SmsTemplate>>> listCustomizeTemplates(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("member/sale/getRemainderMsg")
    Observable<BaseResult<ShopMsg>> getRemainderMessage(@Field("shopId") String shopId);

    /**
     * The send type filter is a String, so passing null omits it from the form.
     */
    @FormUrlEncoded
    @POST("member/sale/getSendRecordList")
    Observable<BaseResult<DataPager<SendHistory>>> listSendRecords(@Field("_sendType") String sendType, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * paramList is a single form field, so the caller must already have serialized the parameters
     * into one string.
     */
    @FormUrlEncoded
    @POST("member/sale/sendTest")
    Observable<BaseResult<JsonObject>> sendTestMessage(@Field("testPhone") String testPhone, @Field("templateId") String templateId, @Field("paramList") String paramList);

    /**
     * memberIdList and paramList each travel as one string; sendWay and sendTime are passed
     * through exactly as given.
     */
    @FormUrlEncoded
    @POST("member/sale/v2/send")
    Observable<BaseResult<JsonObject>> sendMessage(@Field("memberIdList") String memberIdList, @Field("templateId") String templateId, @Field("paramList") String paramList, @Field("sendWay") String sendWay, @Field("sendTime") String sendTime);

    /**
     * Returns the template list as a raw JsonObject, leaving parsing to the caller.
     */
    @FormUrlEncoded
    @POST("member/sale/getTemplateList")
    Observable<BaseResult<JsonObject>> getTemplateList(@Field("shopId") String shopId);

}
