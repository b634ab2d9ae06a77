/*
 * Shows one day's bill for a shop: a summary board on top and two list tabs below, "ALL" trades
 * and "REFUND" trades. The loader fetches the day's summary from the intent's shop id and date.
 * The first successful load sets the title, board labels and tabs. Each page loaded by a tab's
 * list fragment posts event 40 over EventBus, which reloads the summary. Registration happens in
 * initData and is undone in onDestroy.
 */
package com.torroren.business.home.bill.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ShopBill;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomBillBoardLayout;
import com.torroren.business.view.CustomTwoLabelLayout;

import de.greenrobot.event.EventBus;

import app.event.Message2;

import app.util.FormatUtils;

import bill.ShopBillByStaffLoader;

public class BillCheckDayActivity extends LoadActivity<ShopBillByStaffLoader, ShopBill> {

    @BindView(R.id.home_bill_day_board)
    public CustomBillBoardLayout blBoard;
    @BindView(R.id.home_bill_day_bar)
    public CustomTwoLabelLayout tlBar;

    /**
     * True until the first non-null load; later loads only refresh the summary figures.
     */
    public boolean needsInit = true;
    public String shopId;
    public String date;

    public BillCheckDayListFragment allFragment;
    public BillCheckDayListFragment refundFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_bill_day;
    }

    @Override
    public ShopBillByStaffLoader createPresenter() {
        shopId = getIntent().getStringExtra("shop_id");
        // The date comes from the "data" extra, the key BillCheckListFragment puts.
        date = getIntent().getStringExtra("data");
        // The same date is passed as both start and end, so the range covers a single day.
        return new ShopBillByStaffLoader(shopId, date, date, false);
    }

    @Override
    public void initData() {
        super.initData();
        // Needed so onEventMainThread receives the list fragments' events; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("");
    }

    @Override
    public void onDataLoaded(ShopBill data) {
        // A null result closes the screen instead of showing an empty board.
        if (data == null) {
            finish();
            return;
        }

        if (needsInit) {
            needsInit = false;

            titleBar.setTitle(FormatUtils.nullToEmpty(date));

            // The "-1" shop id selects the total-income labels and shows the tip. Any other id
            // uses the transaction-amount labels and hides the tip.
            if ("-1".equals(shopId)) {
                blBoard.setTotalLabelText("总收入");

                String shareTitle = "总收入";
                String des1 = "•总收入：客人在微信小程序所付款项，不需要进行核销等操作，会直接进入商户微信支付账户中，是商家直接的收入。";
                String des2 = "•总收入=微信小程序收款金额-退款金额。";
                blBoard.setShareParams(shareTitle, des1, des2, "");
                blBoard.setTipVisibility(View.VISIBLE);
            } else {
                blBoard.setTotalLabelText("交易额");

                String shareTitle = "交易额";
                String des1 = "•交易额：门店发布的活动、团购、产品等，在微信小程序当前门店销售的金额。";
                blBoard.setShareParams(shareTitle, des1, "", "");
                blBoard.setTipVisibility(View.GONE);
            }

            blBoard.hideLine();
            blBoard.hideOpenHost();

            // The tab listener and the first tab are set only once, inside the needsInit block, so
            // a reload does not re-add fragments.
            tlBar.setOnSelectListener((position) -> showTab(position));
            showTab(0);
        }

        blBoard.showIncome(data.summary);
    }

    /**
     * Creates each tab's fragment lazily, the first time that tab is shown, and keeps it
     * afterwards. Both fragments are added to the same container, and switching tabs shows one and
     * hides the other. Position 0 is the "ALL" list and any other position is the "REFUND" list.
     */
    private void showTab(int position) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        if (position == 0) {
            if (allFragment == null) {
                allFragment = new BillCheckDayListFragment();

                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putString("start", date);
                bundle.putString("end", date);
                bundle.putString("tradeType", "ALL");
                allFragment.setArguments(bundle);

                ft.add(R.id.home_bill_day_content, allFragment);
            } else {
                ft.show(allFragment);
            }

            if (refundFragment != null) ft.hide(refundFragment);
        } else {
            if (refundFragment == null) {
                refundFragment = new BillCheckDayListFragment();

                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putString("start", date);
                bundle.putString("end", date);
                bundle.putString("tradeType", "REFUND");
                refundFragment.setArguments(bundle);

                ft.add(R.id.home_bill_day_content, refundFragment);
            } else {
                ft.show(refundFragment);
            }

            if (allFragment != null) ft.hide(allFragment);
        }

        // Unlike commit, this does not throw when the activity's state has already been saved, but
        // the change may then be lost.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // The day list fragments post event 40 after each page load
    public void onEventMainThread(Message2 msg) {
        // Reloads only the summary; onDataLoaded then skips setup because needsInit is false.
        if (msg.getType() == 40) {
            loadData(false);
        }
    }
}
