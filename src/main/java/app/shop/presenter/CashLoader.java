/*
 * Requests a checkout settlement for one shop and hands the CashInfo result to the list callback
 * that the base presenter passes into load. The remark and amount can be replaced between loads.
 * The shop id, payment list and coupon list are fixed at construction.
 */
package app.shop.presenter;

import android.text.TextUtils;

import com.torroren.business.bean.CashInfo;

import java.util.ArrayList;
import java.util.Map;

import app.net.order.OrderApi;
import app.util.ApiClient;

import com.google.gson.Gson;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

public class CashLoader extends BaseListPresenter<CashContract.CashView, CashInfo> implements CashContract.CashPresenter {

    public final String shopId;
    public String amount;
    public String remark;
    public final ArrayList<Map<String, Object>> paymentList;
    public final ArrayList<String> couponIds;

    public CashLoader(String shopId, String amount, String remark, ArrayList<Map<String, Object>> paymentList, ArrayList<String> couponIds) {
        super();
        this.shopId = shopId;
        this.amount = amount;
        this.remark = remark;
        this.paymentList = paymentList;
        this.couponIds = couponIds;
    }

    @Override
    public void load(BaseListPresenter<CashContract.CashView, CashInfo>.ListCallback callback) {
        // An empty or null amount is sent as "0", so "" becomes "0". The payment and coupon lists
        // are sent as JSON text via Gson, or as null when the list itself is null.
        addDisposable(ApiClient.createService(OrderApi.class).getSettle(shopId, TextUtils.isEmpty(amount) ? "0" : amount, remark,
                paymentList == null ? null : new Gson().toJson(paymentList),
                couponIds == null ? null : new Gson().toJson(couponIds))
                .compose(new ResponseTransformer<CashInfo>())
                .subscribeWith(callback));
    }

    /**
     * Only stores the value; it is used by the next load, which this does not start.
     */
    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Only stores the value; nothing reloads here, so the caller must trigger a refresh.
     */
    @Override
    public void setAmount(String amount) {
        this.amount = amount;
    }
}
