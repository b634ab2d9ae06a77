/*
 * Shows one shop's bill summary for a single date, with a paged list of that day's bill entries
 * below it. createPresenter reads the intent extras and builds a ShopBillLoader that uses the date
 * as both ends of the range. Each loaded ShopBill reaches onDataLoaded. On the first result it
 * sets the title and board labels and attaches a BillRouteDayListFragment for the same shop and
 * date; on every result it refreshes the settled totals. The activity is registered on the
 * EventBus from initData until onDestroy, and during that time event 43 from the list starts
 * another summary load.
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

public class BillRouteDayActivity extends LoadActivity<ShopBillLoader, ShopBill> {

    @BindView(R.id.home_bill_route_day_board)
    public CustomBillBoardLayout blBoard;

    public String shopId, shopName, date;
    /**
     * True by default, it selects the wording for headquarters splitting money to the shop; false
     * selects the wording for the shop's own income.
     */
    public boolean isRoute = true;
    /**
     * Ensures the labels and the list fragment are set up once; later loads only update the
     * totals.
     */
    public boolean firstLoad = true;


    @Override
    public ShopBillLoader createPresenter() {
        shopId = getIntent().getStringExtra("shop_id");
        // The date arrives under the extra key "data", the key BillRouteListFragment writes when a
        // day row is tapped.
        date = getIntent().getStringExtra("data");
        isRoute = getIntent().getBooleanExtra("isRoute", true);
        shopName = FormatUtils.ellipsizeTen(getIntent().getStringExtra("shop_name"));
        // Passing the date as both start and end limits the loader to exactly one day.
        return new ShopBillLoader(shopId, date, date);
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
        // A null result closes the screen rather than leaving an empty board.
        if (bill == null) {
            finish();
            return;
        }
        if (firstLoad) {
            firstLoad = false;
            titleBar.setTitle(FormatUtils.nullToEmpty(date));
            blBoard.setTipVisibility(View.GONE);
            blBoard.hideOpenHost();
            if (isRoute) {
                blBoard.setTotalLabel(FormatUtils.highlightPlaceholder("总部向 {" + shopName + "} 分账", 0xFF323232, 0xFF969696));
                blBoard.setIncomeLabel("门店结算金额");
                blBoard.setRefundLabel("微信支付手续费");
                blBoard.setShareParams("分账金额",
                        "•分账金额：客人在门店消费后，总部给对应门店结算的金额；分账金额=门店结算金额-微信支付手续费。",
                        "•关于结算：客人在微信小程序预约、购买产品、团购、拼团等，商家接受预约、产品发货或取货、团购拼团等券码核销后，对应的资金即为已结算；否则为未结算，客人可以申请退款。",
                        "•根据微信规则：客人在微信小程序所付款项，不需要进行核销等操作，会直接进入商户微信支付账户中，客人在门店消费后总部应向门店分账。");
            } else {
                blBoard.setTotalLabel(FormatUtils.highlightPlaceholder("{" + shopName + "} 入账", 0xFF323232, 0xFF969696));
                blBoard.setIncomeLabel("门店结算金额");
                blBoard.setRefundLabel("扣除微信支付手续费");
                blBoard.setShareParams("应入账金额",
                        "•应入账金额：客人在门店消费后，总部给对应门店结算，门店对应入账的金额。应入账金额=门店结算金额-微信支付手续费。",
                        "•关于结算：客人在微信小程序预约、购买产品、团购、拼团等，商家接受预约、产品发货或取货、团购拼团等券码核销后，对应的资金即为已结算；否则为未结算，客人可以申请退款。",
                        "•根据微信规则：客人在微信小程序所付款项，不需要进行核销等操作，会直接进入商户微信支付账户中，客人在门店消费后总部应向门店分账。");
            }
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment listFragment = new BillRouteDayListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            bundle.putString("start", date);
            bundle.putString("end", date);
            bundle.putBoolean("isMonth", false);
            // The list requests the "ALL" trade type over a daily, not monthly, range covering
            // only this date.
            bundle.putString("tradeType", "ALL");
            listFragment.setArguments(bundle);
            // replace drops a list restored with the activity, whose view has no container yet.
            ft.replace(R.id.home_bill_route_day_content, listFragment);
            // commitAllowingStateLoss lets the commit run even if the result arrives after the
            // activity state was saved, at the cost that the commit may not survive a restore.
            ft.commitAllowingStateLoss();
        }
        // Runs on every load, including those started by event 43, so the totals follow the list.
        blBoard.showSettled(bill.summary);
    }

    // Event 43 is sent by the day list after a page has loaded
    public void onEventMainThread(Message2 message) {
        // Other message types are ignored.
        if (message.getType() == 43) loadData(false);
    }
}
