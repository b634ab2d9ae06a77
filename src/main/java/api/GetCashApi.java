package api;

import com.google.gson.JsonObject;
import com.torroren.business.bean.BaseResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 提现：申请提现与累计提现金额。
 */
public interface GetCashApi {

    /**
     * accountType: ALIPAY or WEIXIN, the bound account the amount goes to.
     */
    @FormUrlEncoded
    @POST("finance/cash/apply")
    Observable<BaseResult<Object>> applyCash(@Field("cashAmt") String amount,
                                             @Field("accountType") String accountType);

    /**
     * data.totalCashAmt: the amount withdrawn so far.
     */
    @FormUrlEncoded
    @POST("finance/cash/total")
    Observable<BaseResult<JsonObject>> getCashTotal(@Field("shopId") String shopId);
}
