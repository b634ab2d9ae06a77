/*
 * Shows the amount headquarters splits to one shop over a date range, with that range's bill rows
 * listed below. createPresenter reads the shop, range, month flag and name from the intent and
 * builds a ShopBillLoader over start to end. The first non-null result sets the title, the labels
 * and a BillRouteListFragment with the same parameters. Every result refreshes the settled totals.
 * The activity is registered on the EventBus from initData until onDestroy, and it reloads the
 * summary when the list posts event 42.
 */
package com.torroren.business.home.bill.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ShopBill;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomBillBoardLayout;

import app.event.Message2;

import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import bill.ShopBillLoader;

public class BillShopRouteActivity extends LoadActivity<ShopBillLoader, ShopBill> {

    @BindView(R.id.home_bill_route_day_board)
    public CustomBillBoardLayout blBoard;

    public String shopId, shopName, start, end;
    public boolean isMonth;
    public boolean firstLoad = true;


    @Override
    public ShopBillLoader createPresenter() {
        shopId = getIntent().getStringExtra("shop_id");
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        isMonth = getIntent().getBooleanExtra("isMonth", false);
        // The name is shortened once here, and the short form is used in the label and passed on
        // to the list and the day screen.
        shopName = FormatUtils.ellipsizeTen(getIntent().getStringExtra("shop_name"));
        return new ShopBillLoader(shopId, start, end);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_bill_route_day;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        titleBar.setRightText("");
    }

    @Override
    public void onDataLoaded(ShopBill bill) {
        if (bill == null) {
            finish();
            return;
        }
        if (firstLoad) {
            firstLoad = false;
            // The title is "start至end" for a real range; when both ends are equal, only that
            // single date is shown. start must not be null here.
            String date = start + "至" + end;
            if (start.equals(end)) date = start;
            titleBar.setTitle(date);
            blBoard.setTipVisibility(View.GONE);
            blBoard.setTotalLabel(FormatUtils.highlightPlaceholder("总部向 {" + shopName + "} 分账", 0xFF323232, 0xFF969696));
            blBoard.setIncomeLabel("门店结算金额");
            blBoard.setRefundLabel("微信支付手续费");
            blBoard.hideOpenHost();
            blBoard.setShareParams("分账金额",
                    "•分账金额：客人在门店消费后，总部给对应门店结算的金额；分账金额=门店结算金额-微信支付手续费。",
                    "•关于结算：客人在微信小程序预约、购买产品、团购、拼团等，商家接受预约、产品发货或取货、团购拼团等券码核销后，对应的资金即为已结算；否则为未结算，客人可以申请退款。",
                    "•根据微信规则：客人在微信小程序所付款项，不需要进行核销等操作，会直接进入商户微信支付账户中，客人在门店消费后总部应向门店分账。");
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment listFragment = new BillRouteListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            bundle.putString("start", start);
            bundle.putString("end", end);
            bundle.putBoolean("isMonth", isMonth);
            bundle.putString("tradeType", "");
            // Passed so the list can forward the name when a day row opens BillRouteDayActivity.
            bundle.putString("shop_name", shopName);
            listFragment.setArguments(bundle);
            // replace drops a list restored with the activity, whose view has no container yet.
            ft.replace(R.id.home_bill_route_day_content, listFragment);
            // Allows the commit after state was saved, at the cost that it may not survive a
            // restore.
            ft.commitAllowingStateLoss();
        }
        // Runs on every load, including reloads caused by event 42.
        blBoard.showSettled(bill.summary);
    }

    // Event 42 is sent by the route list after a page has loaded
    public void onEventMainThread(Message2 message) {
        // Other message types are ignored.
        if (message.getType() == 42) loadData(false);
    }
}
