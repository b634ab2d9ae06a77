package api;

import com.torroren.business.bean.BaseResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 提现账号绑定：验证超级管理员手机号后绑定支付宝或微信账号。
 */
public interface VerifyCodeApi {

    /**
     * accountType: ALIPAY or WEIXIN.
     */
    @FormUrlEncoded
    @POST("finance/account/sendCode")
    Observable<BaseResult<Object>> getVerifyCode(@Field("phone") String phone,
                                                 @Field("accountType") String accountType);

    /**
     * accountName: the holder's name (Alipay) or the WeChat nickname; accountNo: the Alipay
     * account or the WeChat openId.
     */
    @FormUrlEncoded
    @POST("finance/account/bind")
    Observable<BaseResult<Object>> bindAccount(@Field("phone") String phone,
                                               @Field("accountName") String accountName,
                                               @Field("accountNo") String accountNo,
                                               @Field("accountType") String accountType,
                                               @Field("code") String code);
}
