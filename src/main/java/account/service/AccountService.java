/*
 * Retrofit declarations for the merchant's funds. Each method posts its arguments as form fields
 * to a path relative to the client's base URL and returns an RxJava Observable of the server's
 * BaseResult wrapping the typed payload, so nothing is sent until the Observable is subscribed.
 */
package account.service;

import com.torroren.business.bean.AccountList;
import com.torroren.business.bean.Amount;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.GetCashList;
import com.torroren.business.bean.IncomeList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 资金：商户的可提现与待结算金额、提现账号、提现记录与收支明细。
 */
public interface AccountService {

    /**
     * Sends only shopId; the Amount payload carries the shop's figures.
     */
    @FormUrlEncoded
    @POST("finance/account/getAmount")
    Observable<BaseResult<Amount>> getAmount(@Field("shopId") String shopId);

    /**
     * The withdrawal accounts (Alipay, WeChat) bound to the merchant.
     */
    @FormUrlEncoded
    @POST("finance/account/list")
    Observable<BaseResult<AccountList>> getAccountList(@Field("shopId") String shopId);

    /**
     * The same accounts with the super admin's phone, for the account manager screen.
     */
    @FormUrlEncoded
    @POST("finance/account/total")
    Observable<BaseResult<AccountList>> getAccountTotal(@Field("shopId") String shopId);

    /**
     * Takes no shopId, unlike the account calls: only pageNo and pageSize are sent, and one
     * DataPager page of GetCashList records comes back.
     */
    @FormUrlEncoded
    @POST("finance/cash/list")
    Observable<BaseResult<DataPager<GetCashList>>> getCashList(@Field("pageNo") int pageNo,
                                                                @Field("pageSize") int pageSize);

    /**
     * Paged like getCashList, with IncomeList entries in the page.
     */
    @FormUrlEncoded
    @POST("finance/income/list")
    Observable<BaseResult<DataPager<IncomeList>>> getIncomeList(@Field("pageNo") int pageNo,
                                                                 @Field("pageSize") int pageSize);
}
