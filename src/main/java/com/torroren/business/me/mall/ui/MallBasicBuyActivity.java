/*
 * Lets the user buy one mall service with Alipay. start puts serviceId and shopId into the intent,
 * and initOrientation reads them back. createPresenter builds a MallInfoLoader from serviceId, so
 * that id must already be read when the presenter is made. Once the loader delivers the service,
 * onDataLoaded fills the screen, wires the clicks and shows the first total. The user picks a
 * yearly or monthly cycle and a count from 1 to 99. Paying creates an order on the server, runs
 * the Alipay payment off the main thread, and opens the success or failure screen before closing.
 */
package com.torroren.business.me.mall.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.bean.PayResult;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.shop.api.MallApi;
import app.shop.api.MallInfoLoader;
import app.util.ApiClient;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.google.gson.JsonObject;

import app.service.OrderApi;

public class MallBasicBuyActivity extends LoadActivity<MallApi.MallListCallback, MallInfo> implements MallApi.MallInfoResult, View.OnClickListener {

    public static final String EXTRA_SERVICE_ID = "serviceId";
    public static final String EXTRA_SHOP_ID = "shopId";

    @BindView(R.id.activity_mall_basic_tv_title)
    public TextView tvTitle;

    @BindView(R.id.activity_mall_basic_tv_desc)
    public TextView tvDesc;

    @BindView(R.id.activity_mall_basic_iv_version)
    public ImageView ivVersion;

    @BindView(R.id.activity_mall_basic_tv_year_price)
    public FitTextView tvYearPrice;

    @BindView(R.id.activity_mall_basic_tv_month_price)
    public FitTextView tvMonthPrice;

    @BindView(R.id.activity_mall_basic_tv_price)
    public TextView tvPrice;

    @BindView(R.id.activity_mall_basic_tv_pay)
    public TextView tvPay;

    @BindView(R.id.activity_mall_basic_tv_count_type)
    public TextView tvCountType;

    @BindView(R.id.activity_mall_basic_tv_count)
    public TextView tvCount;

    @BindView(R.id.activity_mall_basic_ll_year)
    public AutoLinearLayout llYear;

    @BindView(R.id.activity_mall_basic_iv_year)
    public ImageView ivYear;

    @BindView(R.id.activity_mall_basic_ll_month)
    public AutoLinearLayout llMonth;

    @BindView(R.id.activity_mall_basic_iv_month)
    public ImageView ivMonth;

    @BindView(R.id.activity_mall_basic_iv_decrease)
    public ImageView ivDecrease;

    @BindView(R.id.activity_mall_basic_iv_add)
    public ImageView ivAdd;

    public int serviceId;
    public String shopId;
    /**
     * Selects which unit price updatePrice multiplies and which unit, YEAR or MONTH, the order
     * sends; yearly is the default.
     */
    public int cycleType = 0;                 // 购买周期：0/年，1/月

    /**
     * Repaints both options so exactly one looks selected and the count label names the chosen
     * unit.
     */
    private void updateCycleSelection() {
        if (cycleType == 0) {
            llYear.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_mall_item_select));
            ivYear.setImageResource(R.mipmap.icon_single_selected);
            tvYearPrice.setTextColor(ResourceUtils.getColor(R.color.blue));
            llMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_mall_item_unselected));
            ivMonth.setImageResource(R.mipmap.icon_single_un_selected);
            tvMonthPrice.setTextColor(ResourceUtils.getColor(R.color.three_level));
            tvCountType.setText("购买数量(年)");
        } else {
            llYear.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_mall_item_unselected));
            ivYear.setImageResource(R.mipmap.icon_single_un_selected);
            tvYearPrice.setTextColor(ResourceUtils.getColor(R.color.three_level));
            llMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_mall_item_select));
            ivMonth.setImageResource(R.mipmap.icon_single_selected);
            tvMonthPrice.setTextColor(ResourceUtils.getColor(R.color.blue));
            tvCountType.setText("购买数量(月)");
        }
    }

    /**
     * The total is the unit price for the current cycle times the count shown, e.g. a yearly "100"
     * with count "3" gives the product 300 from DecimalMath.multiplyStrings. The result is stored
     * only as text in tvPrice, and the pay handler sends that text as totalFee, so every change to
     * cycle or count must call this.
     */
    private void updatePrice() {
        String count = tvCount.getText().toString();
        tvPrice.setText(DecimalMath.multiplyStrings(cycleType == 0 ? data.perYearPrice : data.perMonthPrice, count));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_mall_basic_ll_year: {
                // Tapping the option that is already chosen changes nothing.
                if (cycleType != 0) {
                    cycleType = 0;
                    updateCycleSelection();
                    updatePrice();
                }
                break;
            }
            case R.id.activity_mall_basic_ll_month: {
                // The month option is invisible when there is no positive monthly price, and an
                // invisible view gets no taps, so this branch only runs when such a price exists.
                if (cycleType == 0) {
                    cycleType = 1;
                    updateCycleSelection();
                    updatePrice();
                }
                break;
            }
            // Keeps the count within 1..99. Going from 2 to 1 hides the minus button, and going
            // from 99 to 98 shows the plus button again; at 1 it only hides minus again.
            case R.id.activity_mall_basic_iv_decrease: {
                String count = tvCount.getText().toString();
                int intCount = Integer.parseInt(count);
                if (intCount > 1) {
                    if (intCount == 2) {
                        ivDecrease.setVisibility(View.INVISIBLE);
                    } else if (intCount == 99) {
                        ivAdd.setVisibility(View.VISIBLE);
                    }
                    tvCount.setText(intCount - 1 + "");
                    updatePrice();
                } else {
                    ivDecrease.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.activity_mall_basic_iv_add: {
                String count = tvCount.getText().toString();
                int intCount = Integer.parseInt(count);
                // Mirrors decrease: going from 98 to 99 hides plus, and going from 1 to 2 shows
                // minus again.
                if (intCount < 99) {
                    if (intCount == 98) {
                        ivAdd.setVisibility(View.INVISIBLE);
                    } else if (intCount == 1) {
                        ivDecrease.setVisibility(View.VISIBLE);
                    }
                    tvCount.setText(intCount + 1 + "");
                    updatePrice();
                } else {
                    ivAdd.setVisibility(View.INVISIBLE);
                }
                break;
            }
            // Copies the current choices into data, which is sent to createOrder and later handed
            // to the result screens.
            case R.id.activity_mall_basic_tv_pay: {      // 购买
                data.body = data.description;
                data.buyNum = Integer.parseInt(tvCount.getText().toString());
                data.totalFee = tvPrice.getText().toString();
                data.unit = cycleType == 0 ? "YEAR" : "MONTH";
                OrderApi api = ApiClient.createService(OrderApi.class);
                api.createOrder(data.body, shopId, data.buyNum, data.serviceId, data.serviceName, data.totalFee, data.unit)
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<JsonObject>(this) {
                            @Override
                            public void onSuccess(JsonObject response) {
                                // Both order numbers are stored on data so the success or failure
                                // screen receives them.
                                data.outTradeNo = response.get("outTradeNo").getAsString();
                                data.orderNo = response.get("orderNo").getAsString();
                                // payV2 waits for the Alipay flow to return, so it runs on the io
                                // scheduler. Its result is handled on the main thread, where the
                                // toasts and screen changes happen.
                                Observable.create((ObservableOnSubscribe<Map<String, String>>) e -> {
                                    String orderInfo = response.get("orderStr").getAsString();
                                    PayTask alipay = new PayTask(MallBasicBuyActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    e.onNext(result);
                                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(m -> {
                                    PayResult result = new PayResult(m);
                                    String resultStatus = result.getResultStatus();
                                    // Only resultStatus "9000" counts as success; any other
                                    // status, or a missing one, takes the failure path. Both paths
                                    // finish this screen.
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        ResourceUtils.postEvent(153);
                                        showToast("支付成功");
                                        MallBuySuccessActivity.startWithMallInfo(MallBasicBuyActivity.this, data);
                                        finish();
                                    } else {
                                        showToast("支付失败");
                                        MallBuyFailActivity.startWithMallInfo(MallBasicBuyActivity.this, data);
                                        finish();
                                    }
                                });
                            }
                        });
                break;
            }
        }
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // A missing serviceId extra becomes 0, and createPresenter then passes that value to the
        // loader.
        serviceId = getIntent().getIntExtra(EXTRA_SERVICE_ID, 0);
        shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
    }

    /**
     * Works from the data field. The description differs from the list row: scope or content alone
     * is shown for any service type. Only when both are present does the type matter, with BASIC
     * joining them by a full-width comma and other types keeping the content only.
     */
    @Override
    public void onDataLoaded(MallInfo _data) {
        initTitleBar(data.serviceName);
        ImageLoader.loadThumbnail(data.logo, ivVersion);
        tvTitle.setText(data.serviceName);
        if (FormatUtils.isBlank(data.useScope)) {              // 使用范围为空
            if (!FormatUtils.isBlank(data.containContent)) {   // 附赠内容非空
                tvDesc.setText(data.containContent);
            } else {                                           // 使用范围、附赠内容均为空
                tvDesc.setText("");
            }
        } else {
            if (FormatUtils.isBlank(data.containContent)) {    // 使用范围非空，附赠内容为空
                tvDesc.setText(data.useScope);
            } else {                                           // 使用范围、附赠内容均非空
                if ("BASIC".equals(data.serviceType)) {
                    tvDesc.setText(data.useScope + "，" + data.containContent);
                } else {
                    tvDesc.setText(data.containContent);
                }
            }
        }
        if (!FormatUtils.isBlank(data.exceptContent)) {
            tvDesc.setText(tvDesc.getText() + "（" + data.exceptContent + "）");
        }
        tvYearPrice.setText("￥" + DecimalMath.stripZeros(data.perYearPrice) + "/年/" + data.priceUnit);
        tvMonthPrice.setText("￥" + DecimalMath.stripZeros(data.perMonthPrice) + "/月/" + data.priceUnit);
        // The year option stays visible. The month option is shown only for a monthly price above
        // zero, so a price of "0" hides it.
        llMonth.setVisibility(DecimalMath.compareStrings(data.perMonthPrice, "0") > 0 ? View.VISIBLE : View.INVISIBLE);
        // Listeners are attached only here, so taps before onDataLoaded cannot reach updatePrice
        // or the pay handler, which both read data.
        llYear.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        ivDecrease.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        // Shows the starting total for the default yearly cycle.
        updatePrice();
    }

    @Override
    public MallApi.MallListCallback createPresenter() {
        return new MallInfoLoader(serviceId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mall_basic_buy;
    }

    public static void start(Activity context, int serviceId, String shopId) {
        Intent intent = new Intent(context, MallBasicBuyActivity.class);
        intent.putExtra(EXTRA_SERVICE_ID, serviceId);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        context.startActivity(intent);
    }

}
