/*
 * Paged list of withdrawal records, loaded by GetCashLoader and shown through
 * GetCashRecordAdapter. When records arrive, initRecycler shows the header and requests the shop's
 * total withdrawn amount, writing it into tvTotal with a ￥ prefix. The empty state hides the same
 * header, so header visibility follows whichever of the two callbacks ran last.
 */
package com.torroren.business.me.amount.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.GetCashList;
import com.torroren.business.frame.LoadPagerActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import account.api.GetCashLoader;

import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import app.sectionadapter.BaseListAdapter;

import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.PrefsUtil;

import adapter.GetCashRecordAdapter;

import api.GetCashApi;

import com.google.gson.JsonObject;

public class GetCashRecordActivity extends LoadPagerActivity<GetCashLoader, GetCashList> {

    @BindView(R.id.get_cash_record_total)
    public TextView tvTotal;


    @Override
    public int getLayoutId() {
        return R.layout.activity_me_get_cash_record;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("提现记录");
    }

    @Override
    public GetCashLoader createPresenter() {
        return new GetCashLoader();
    }

    @Override
    public BaseListAdapter<GetCashList> createAdapter() {
        // The adapter is built over the items list inherited from the paged base class.
        return new GetCashRecordAdapter(items);
    }


    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // The header is hidden while the empty state shows and made visible again in initRecycler.
        // The cast requires the host to be an AutoRelativeLayout.
        AutoRelativeLayout host = (AutoRelativeLayout) findViewById(R.id.get_cash_record_host);
        host.setVisibility(View.GONE);
    }

    @Override
    public void initRecycler(GetCashList data) {
        // The base class sets up the list first; the header is then shown again after any earlier
        // empty state hid it.
        super.initRecycler(data);
        AutoRelativeLayout host = (AutoRelativeLayout) findViewById(R.id.get_cash_record_host);
        host.setVisibility(View.VISIBLE);
        // Every initRecycler call sends a new total request for the shop id stored in preferences;
        // only a successful response updates tvTotal.
        ApiClient.createService(GetCashApi.class).getCashTotal(PrefsUtil.getShopId())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject res) {
                        // totalCashAmt is read as a string and trimmed of trailing zeros before
                        // the ￥ prefix is added.
                        tvTotal.setText("￥" + FormatUtils.trimTrailingZero(res.get("totalCashAmt").getAsString()));
                    }
                });
    }
}
