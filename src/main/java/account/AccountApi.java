package account;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.Dict;
import com.torroren.business.bean.LoginInfo;
import com.torroren.business.bean.MainBusiness;
import com.torroren.business.bean.SmsCode;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

/**
 * 登录、注册、短信验证码等账号接口
 */

public interface AccountApi {

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("login/loginByPassword")
    Observable<BaseResult<LoginInfo>> loginByPassword(
            @Field("contactPhone") String contactPhone,
            @Field("password") String password
    );

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("login/loginByCode")
    Observable<BaseResult<LoginInfo>> loginByCode(
            @Field("contactPhone") String contactPhone,
            @Field("code") String code
    );

    /**
     * 发送登录验证码
     */
    @FormUrlEncoded
    @POST("login/getLoginCode")
    Observable<BaseResult<Object>> sendLoginCode(
            @Field("contactPhone") String contactPhone
    );

    /**
     * 发送重置密码验证码
     */
    @FormUrlEncoded
    @POST("login/getResetPasswordCode")
    Observable<BaseResult<Object>> sendResetPasswordCode(
            @Field("contactPhone") String contactPhone
    );

    /**
     * 检验重置密码验证码
     */
    @FormUrlEncoded
    @POST("login/checkResetPasswordCode")
    Observable<BaseResult<Object>> checkResetPasswordCode(
            @Field("contactPhone") String contactPhone,
            @Field("code") String authCodeSubmit
    );

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("login/resetPassword")
    Observable<BaseResult<Object>> resetPassword(
            @Field("contactPhone") String contactPhone,
            @Field("code") String authCodeSubmit,
            @Field("password") String password
    );

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("register/submit")
    Observable<BaseResult<LoginInfo>> register(
            @Field("contactPhone") String username,
            @Field("password") String password,
            @Field("code") String authCodeSubmit,
            @Field("shopName") String shopName,
            @Field("mainBusiness") String mainBusiness,
            @Field("address") String address,
            @Field("province") String province,
            @Field("city") String city,
            @Field("district") String county,
            @Field("doorNo") String portalNum,
            @Field("recommender") String recommend,
            @Field("latitude") String lat,
            @Field("longitude") String lng
    );

    /**
     * 发送注册的验证码
     */
    @FormUrlEncoded
    @POST("register/getCode")
    Observable<BaseResult<Object>> sendRegisterCode(
            @Field("contactPhone") String contactPhone
    );

    /**
     * 检验注册时的验证码
     */
    @FormUrlEncoded
    @POST("register/checkCode")
    Observable<BaseResult<Object>> checkRegisterCode(
            @Field("contactPhone") String contactPhone,
            @Field("code") String authCode
    );

    /**
     * 获得主营行业字典
     */
    @FormUrlEncoded
    @POST("common/dict/getMainBusiness")
    Observable<BaseResult<DataList<MainBusiness>>> getMainBusiness(
            @Field("shopId") String shopId
    );

    /**
     * 获得字典列表
     */
    @FormUrlEncoded
    @POST("common/dict/getList")
    Observable<BaseResult<DataList<Dict>>> getDictList(
            @Field("dictName") String dictName
    );

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("login/logout")
    Observable<BaseResult<Object>> logout(
            @Field("mid") String mid
    );

    /**
     * 获取支付宝授权信息
     */
    @FormUrlEncoded
    @POST("login/getAlipayInfoStr")
    Observable<BaseResult<JsonObject>> getAlipayInfo(
            @Field("shopId") String shopId
    );

    /**
     * 支付宝授权登陆
     */
    @FormUrlEncoded
    @POST("login/loginByAlipay")
    Observable<BaseResult<LoginInfo>> loginByAlipay(
            @Field("auth_code") String auth_code,
            @Field("result_code") String result_code,
            @Field("user_id") String user_id
    );

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("common/sms/getCode")
    Observable<BaseResult<SmsCode>> sendSmsCode(
            @Field("contactPhone") String contactPhone
    );
}
