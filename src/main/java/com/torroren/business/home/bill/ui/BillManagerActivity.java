/*
 * Shows WeChat mini-program reconciliation for one shop, or for all shops, over a date range, with
 * two tabs whose content depends on the shop. The loader presenter fetches a ShopBill. On the
 * first result, onDataLoaded builds the shop dropdown and picks shopId, then calls refreshBoards,
 * loadCurrentData and showTab(0) in that order. refreshBoards sets routeMode from shopId, and the
 * other two read it. Changing the date or the shop pushes the new parameters to the presenter and
 * to the check list fragment, then reloads the second tab's data. startDate and endDate are set in
 * initOrientation and must exist before createPresenter, showTab or any reload reads them.
 */
package com.torroren.business.home.bill.ui;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.BillRouteShop;
import com.torroren.business.bean.BillRouteShopSummery;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.ShopBill;
import com.torroren.business.bean.ShopBillShop;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomBillBoardLayout;
import com.torroren.business.view.CustomTwoLabelLayout;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Calendar;
import java.util.Comparator;

import adapter.RouteShopAdapter;
import adapter.ShopSelectAdapter;

import app.bill.api.BillApi;

import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import bill.ShopBillByStaffLoader;

import de.greenrobot.event.EventBus;

import app.event.Message2;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;

//  微信小程序对账
public class BillManagerActivity extends LoadActivity<ShopBillByStaffLoader, ShopBill> {

    public TextView dateText;
    public ImageView dateArrow;
    public TextView shopText;
    public ImageView shopArrow;
    public ImageView routeSortIcon;
    public StartEndTimeView timeView;
    public FrameLayout contentFrame;
    public AutoLinearLayout shopSelector;
    public AutoLinearLayout shopListHost;
    public AutoLinearLayout routeShopHost;
    public RecyclerView shopList;
    public CustomTwoLabelLayout tabBar;
    public TextView routeTotalText;
    public CustomBillBoardLayout checkBoard;
    public CustomBillBoardLayout routeBoard;
    public RouteShopAdapter routeShopAdapter;

    public BillCheckListFragment checkListFragment;
    public BillRouteListFragment routeListFragment;

    /**
     * Empty until the first load resolves a shop; the code treats "-1" as the all-shops view.
     */
    public String shopId = "";
    public String shopName = "";
    public DateTime startDate;
    public DateTime endDate;
    /**
     * Reset to -1 each time the per-shop split list is reloaded.
     */
    public int selectedShopIndex = -1;
    /**
     * The tab last passed to showTab: 0 for the first tab, anything else for the second;
     * refreshBoards and loadCurrentData read it to decide visibility.
     */
    public int tabIndex;
    /**
     * True until the first onDataLoaded, which builds the dropdown and the tabs only once.
     */
    public boolean firstLoad = true;
    /**
     * Starts true to match the default "month" range that initData restores into the time view.
     */
    public boolean isMonth = true;
    /**
     * Set only by refreshBoards: false for shop "-1", true for any other shop id.
     */
    public boolean routeMode = false;
    /**
     * Order rows by split amount; amounts 5 and 3 sort as 3, 5 with ascByAmount and as 5, 3 with
     * descByAmount.
     */
    public Comparator<BillRouteShop> ascByAmount = (a, b) -> Double.compare(a.splitAmt, b.splitAmt);
    public Comparator<BillRouteShop> descByAmount = (a, b) -> Double.compare(b.splitAmt, a.splitAmt);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initOrientation, so the event handler stops receiving
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each fragment is created lazily and receives the filter values current at that moment. Later
     * calls only show or hide it, so its arguments are not refreshed here; updates go through
     * reload and reloadData instead.
     */
    private void showTab(int index) {
        tabIndex = index;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (index == 0) {
            if (checkListFragment == null) {
                checkListFragment = new BillCheckListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putString("start", startDate.toString());
                bundle.putString("end", endDate.toString());
                bundle.putBoolean("isMonth", isMonth);
                checkListFragment.setArguments(bundle);
                ft.add(R.id.home_bill_content, checkListFragment);
            } else {
                ft.show(checkListFragment);
            }

            if (routeListFragment != null) {
                ft.hide(routeListFragment);
            }
            checkBoard.setVisibility(View.VISIBLE);
            routeBoard.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
            routeShopHost.setVisibility(View.GONE);
        } else {
            if (routeListFragment == null) {
                routeListFragment = new BillRouteListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putString("start", startDate.toString());
                bundle.putString("end", endDate.toString());
                bundle.putBoolean("isMonth", isMonth);
                bundle.putString("tradeType", "");
                bundle.putString("shop_name", shopName);
                routeListFragment.setArguments(bundle);
                ft.add(R.id.home_bill_content, routeListFragment);
            } else {
                ft.show(routeListFragment);
            }

            if (checkListFragment != null) {
                ft.hide(checkListFragment);
            }
            checkBoard.setVisibility(View.GONE);
            // On the second tab, route mode shows the route board and the fragment frame; the
            // all-shops mode shows the per-shop list host and hides the frame.
            routeBoard.setVisibility(routeMode ? View.VISIBLE : View.GONE);
            routeShopHost.setVisibility(routeMode ? View.GONE : View.VISIBLE);
            contentFrame.setVisibility(routeMode ? View.VISIBLE : View.GONE);
        }
        // Unlike commit, this does not throw if the activity state was already saved, but the
        // change may be lost if the activity is then restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * The shop and date popups are exclusive: opening one hides the other and resets that arrow to
     * 0 degrees.
     */
    @OnClick({R.id.home_bill_ll_shop_host, R.id.home_bill_ll_shop, R.id.home_bill_ll_date, R.id.home_bill_route_sort_host})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_bill_ll_shop_host:
                toggleShopList();
                break;
            case R.id.home_bill_ll_shop:
                timeView.setVisibility(View.GONE);
                dateArrow.setRotation(0);
                toggleShopList();
                break;
            case R.id.home_bill_ll_date:
                if (dateArrow != null) {
                    // The rotation is chosen before the toggle: if the time view is shown now it
                    // is about to close, so the arrow goes to 0; otherwise it goes to 180.
                    dateArrow.setRotation(timeView.isShown() ? 0 : 180);
                    timeView.toggleVisibility();
                }
                shopListHost.setVisibility(View.GONE);
                shopArrow.setRotation(0);
                break;
            case R.id.home_bill_route_sort_host:
                // Only opens an explanatory dialog about the split amount; no data is reloaded.
                DialogLauncher.showBillTipDialog(this,
                        "分账金额",
                        "•分账金额：客人在门店消费后，总部给对应门店结算的金额；分账金额=门店结算金额-微信支付手续费",
                        "•关于结算：客人在微信小程序预约、购买产品、团购、拼团等，商家接受预约、产品发货或取货、团购拼团等券码核销后，对应的资金即为已结算；否则为未结算，客人可以申请退款",
                        "•根据微信规则：客人在微信小程序所付款项，不需要进行核销等操作，会直接进入商户微信支付账户中，客人在门店消费后总部应向门店分账");
                break;
            default:
                break;
        }
    }

    /**
     * Must run before loadCurrentData and before showing the second tab, because both read
     * routeMode. For shop "-1" the tabs read 对账 and 分账 and the check board tip is shown. For any
     * other shop they read 交易 and 入账 and the tip is hidden.
     */
    private void refreshBoards() {
        if ("-1".equals(shopId)) {
            routeMode = false;
            tabBar.setLabels("对账", "分账");
            checkBoard.setTotalLabelText("总收入");
            checkBoard.setShareParams(
                    "总收入",
                    "•总收入：客人在微信小程序所付款项，不需要进行核销等操作，会直接进入商户微信支付账户中，是商家直接的收入。",
                    "•总收入=微信小程序收款金额-退款金额。",
                    ""
            );
            checkBoard.setTipVisibility(View.VISIBLE);
        } else {
            routeMode = true;
            tabBar.setLabels("交易", "入账");
            checkBoard.setTotalLabelText("交易额");
            checkBoard.setShareParams(
                    "交易额",
                    "•交易额：门店发布的活动、团购、产品等，在微信小程序当前门店销售的金额。",
                    "",
                    ""
            );
            checkBoard.setTipVisibility(View.GONE);
        }

        // The route board is visible only in route mode on the second tab; a shop switch on the
        // first tab always hides it.
        if (routeMode && tabIndex == 1) {
            routeBoard.setVisibility(View.VISIBLE);
        } else {
            routeBoard.setVisibility(View.GONE);
        }
    }

    /**
     * Route mode fetches the split summary into the route board and reloads the route fragment
     * only if it was already created. The all-shops mode fetches the per-shop split list. There
     * the frame is swapped only on tab 1, since tab 0 always uses the frame.
     */
    private void loadCurrentData() {
        if (routeMode) {
            loadCheckBill();
            if (routeListFragment != null) {
                routeListFragment.reloadData(shopId, startDate.toString(), endDate.toString(), isMonth, "");
            }
            contentFrame.setVisibility(View.VISIBLE);
            routeShopHost.setVisibility(View.GONE);
        } else {
            loadRouteSummary();
            if (tabIndex == 1) {
                contentFrame.setVisibility(View.GONE);
                routeShopHost.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The request is tracked with addDisposable. A null result leaves the previous total and list
     * on screen.
     */
    private void loadRouteSummary() {
        addDisposable(ApiClient.createService(BillApi.class)
                .getSplitShopList(shopId, startDate.toString(), endDate.toString(), isMonth)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<BillRouteShopSummery>() {
                    @Override
                    public void onSuccess(BillRouteShopSummery data) {
                        if (data == null) {
                            return;
                        }
                        routeTotalText.setText("￥" + FormatUtils.trimTrailingZero(data.totalSplitAmt));
                        // The list is replaced below, so any earlier row index no longer refers to
                        // the same shop.
                        selectedShopIndex = -1;
                        routeShopAdapter.setItems(data.dataList);
                    }
                }));
    }

    private void loadCheckBill() {
        addDisposable(ApiClient.createService(BillApi.class)
                .getSplitSummary(shopId, startDate.toString(), endDate.toString())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<ShopBill>() {
                    @Override
                    public void onSuccess(ShopBill data) {
                        // A null summary leaves the route board as it was.
                        if (data == null) {
                            return;
                        }
                        routeBoard.showSettled(data.summary);
                        routeBoard.setIncomeLabel(data.isOnlyShop ? "结算金额" : "总部应向门店结算金额");
                        // Only the single-shop response replaces the tip text; otherwise the board
                        // keeps whatever text it already holds, either the default from initData
                        // or a previous single-shop response.
                        if (data.isOnlyShop) {
                            routeBoard.setShareParams(
                                    "应入账金额",
                                    "•应入账金额：客人在门店消费结算后，门店对应入账的金额。应入账金额=门店结算金额-微信支付手续费。",
                                    "•关于结算：客人在微信小程序预约、购买产品、团购、拼团等，商家接受预约、产品发货或取货、团购拼团等券码核销后，对应的资金即为已结算；否则为未结算，客人可以申请退款。",
                                    "•根据微信规则：客人在微信小程序所付款项，不需要进行核销等操作，会直接进入商户微信支付账户中。"
                            );
                        }
                    }
                }));
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // Registered here and unregistered in onDestroy; events then arrive in onEventMainThread.
        EventBus.getDefault().register(this);

        // The default range is the current month up to today. For example, on the 17th of March
        // start is March 1 and end is March 17; Calendar.MONTH is zero-based, hence the +1.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        startDate = new DateTime();
        startDate.year = now.get(Calendar.YEAR);
        startDate.month = now.get(Calendar.MONTH) + 1;
        startDate.day = 1;
        endDate = new DateTime();
        endDate.year = now.get(Calendar.YEAR);
        endDate.month = now.get(Calendar.MONTH) + 1;
        endDate.day = now.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_bill_success;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_bill_manager;
    }

    /**
     * Binds views by id and sets the route board's fixed labels, then wires the tab bar, time
     * filter and per-shop list. The tab listener calls showTab, so taps before the first data load
     * would create fragments with shopId still empty.
     */
    @Override
    public void initData() {
        super.initData();
        setTitleText("微信小程序对账");
        dateText = findViewById(R.id.home_bill_tv_date);
        dateArrow = findViewById(R.id.home_bill_iv_date);
        shopText = findViewById(R.id.home_bill_tv_shop);
        shopArrow = findViewById(R.id.home_bill_iv_shop);
        routeSortIcon = findViewById(R.id.home_bill_route_iv_sort);
        timeView = findViewById(R.id.home_bill_time);
        contentFrame = findViewById(R.id.home_bill_content);
        shopSelector = findViewById(R.id.home_bill_ll_shop);
        shopListHost = findViewById(R.id.home_bill_ll_shop_host);
        routeShopHost = findViewById(R.id.home_bill_route_shop_host);
        shopList = findViewById(R.id.home_bill_shop_list);
        tabBar = findViewById(R.id.home_bill_bar);
        tabBar.setOnSelectListener(position -> showTab(position));
        routeTotalText = findViewById(R.id.home_bill_route_shop_total);
        RecyclerView routeShopListView = findViewById(R.id.home_bill_route_shop_list);

        checkBoard = findViewById(R.id.home_bill_check_board);
        routeBoard = findViewById(R.id.home_bill_route_board);
        routeBoard.setTipVisibility(View.GONE);
        routeBoard.setTotalLabelText("应入账金额");
        routeBoard.setIncomeLabel("总部应向门店结算金额");
        routeBoard.setRefundLabel("扣除微信支付手续费");
        routeBoard.setShareParams(
                "应入账金额",
                "•应入账金额：客人在门店消费后，总部给对应门店结算，门店对应入账的金额。应入账金额=门店结算金额-微信支付手续费。",
                "•关于结算：客人在微信小程序预约、购买产品、团购、拼团等，商家接受预约、产品发货或取货、团购拼团等券码核销后，对应的资金即为已结算；否则为未结算，客人可以申请退款。",
                "•根据微信规则：客人在微信小程序所付款项，不需要进行核销等操作，会直接进入商户微信支付账户中，客人在门店消费后总部应向门店分账。"
        );


        // Restores the "month" range so the view agrees with isMonth=true and the 本月 label.
        timeView.restoreRange("month", startDate, endDate);
        timeView.showFilterLine();
        dateText.setText("本月");
        // Maps the filter type to the date label and isMonth: only "month" sets isMonth true. An
        // unknown type keeps the previous label and isMonth but still applies the new dates. The
        // same start and end then go to the presenter, the check list fragment and
        // loadCurrentData.
        timeView.setFilterListener((type, start, end, tip) -> {
            dateArrow.setRotation(0);
            switch (type) {
                case "today":
                    dateText.setText("今日");
                    isMonth = false;
                    break;
                case "yesterday":
                    dateText.setText("昨日");
                    isMonth = false;
                    break;
                case "month":
                    dateText.setText("本月");
                    isMonth = true;
                    break;
                case "left":
                    dateText.setText(start.toString() + "~" + end.toString());
                    isMonth = false;
                    break;
                default:
                    break;
            }

            startDate = start;
            endDate = end;
            presenter.updateParams(shopId, start.toString(), end.toString(), false);
            checkListFragment.reload(shopId, start.toString(), end.toString(), isMonth);
            loadCurrentData();
        });
        timeView.setDismissListener(() -> dateArrow.setRotation(0));

        routeShopAdapter = new RouteShopAdapter(null);
        routeShopListView.setAdapter(routeShopAdapter);
        routeShopListView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a per-shop row opens that shop's detail screen with the current range and
        // isMonth flag.
        routeShopAdapter.setItemClickListener((parent, view, position) -> {
            BillRouteShop shop = routeShopAdapter.getItem(position);
            Intent intent = new Intent(this, BillShopRouteActivity.class);
            intent.putExtra("shop_id", shop.shopId);
            intent.putExtra("shop_name", shop.shopName);
            intent.putExtra("start", startDate.toString());
            intent.putExtra("end", endDate.toString());
            intent.putExtra("isMonth", isMonth);
            startActivity(intent);
        });
    }

    /**
     * Reads shopId, still empty before the first load, and the dates, so initOrientation must
     * already have run.
     */
    @Override
    public ShopBillByStaffLoader createPresenter() {
        return new ShopBillByStaffLoader(
                shopId,
                startDate.toString(),
                endDate.toString(),
                true);
    }

    @Override
    public void onDataLoaded(ShopBill data) {
        // A null result closes the screen instead of showing an empty bill.
        if (data == null) {
            finish();
            return;
        }

        // 首次进入，初始化门店下拉框列表
        if (firstLoad) {
            firstLoad = false;
            // With more than one shop the dropdown is enabled and shopId comes from the entry
            // flagged selected; if none is flagged, shopId stays empty.
            if (data.shopList != null && data.shopList.size() > 1) {
                shopArrow.setVisibility(View.VISIBLE);
                shopSelector.setClickable(true);
                for (ShopBillShop shop : data.shopList) {
                    if (shop.selected) {
                        shopText.setText(FormatUtils.ellipsizeTen(shop.publisherName));
                        shopId = FormatUtils.nullToEmpty(shop.publisherId);
                        shopName = FormatUtils.nullToEmpty(shop.publisherName);
                        break;
                    }
                }
            } else {
                // 不可点击，没有下拉框
                shopArrow.setVisibility(View.GONE);
                shopSelector.setClickable(false);
                // With zero shops shopId stays empty; with exactly one, that shop is used.
                if (data.shopList != null && data.shopList.size() > 0) {
                    ShopBillShop selectedShop = data.shopList.get(0);
                    shopText.setText(FormatUtils.ellipsizeTen(selectedShop.publisherName));
                    shopId = FormatUtils.nullToEmpty(selectedShop.publisherId);
                    shopName = FormatUtils.nullToEmpty(selectedShop.publisherName);
                }
            }
            // refreshBoards runs first so loadCurrentData sees the routeMode for the resolved
            // shop.
            refreshBoards();
            loadCurrentData();

            ShopSelectAdapter shopAdapter = new ShopSelectAdapter(data.shopList);
            shopList.setAdapter(shopAdapter);
            shopList.setLayoutManager(new LinearLayoutManager(this));
            // Clears every selected flag before setting the tapped one, so exactly one entry stays
            // selected. The new shop then reaches the presenter, the check fragment and the route
            // fragment if it exists, and refreshBoards runs before loadCurrentData because
            // routeMode flips when switching to or from "-1".
            shopAdapter.setItemClickListener((parent, view, position) -> {
                for (ShopBillShop shop : shopAdapter.getItems()) {
                    shop.selected = false;
                }
                ShopBillShop selectedShop = shopAdapter.getItems().get(position);
                selectedShop.selected = true;
                shopId = FormatUtils.nullToEmpty(selectedShop.publisherId);
                shopName = FormatUtils.nullToEmpty(selectedShop.publisherName);
                shopAdapter.notifyDataSetChanged();

                presenter.updateParams(shopId, startDate.toString(), endDate.toString(), false);
                checkListFragment.reload(shopId, startDate.toString(), endDate.toString(), isMonth);
                if (routeListFragment != null) {
                    routeListFragment.setShopName(shopName);
                    routeListFragment.reloadData(shopId, startDate.toString(), endDate.toString(), isMonth, "");
                }
                shopText.setText(FormatUtils.ellipsizeTen(selectedShop.publisherName));
                shopListHost.setVisibility(View.GONE);
                shopArrow.setRotation(0);
                refreshBoards();
                loadCurrentData();
            });
            // Runs after shopId is resolved, so the first fragment's arguments carry the chosen
            // shop.
            showTab(0);
        }

        // Runs on every load, first or later, so each presenter reload refreshes the check board
        // totals.
        checkBoard.showIncome(data.summary);
    }

    /**
     * isShown is read again after the change, so the arrow follows the new state. isShown is also
     * false while an ancestor is hidden, so the arrow can stay at 0 even after the host is set
     * VISIBLE.
     */
    private void toggleShopList() {
        shopListHost.setVisibility(shopListHost.isShown() ? View.GONE : View.VISIBLE);
        shopArrow.setRotation(shopListHost.isShown() ? 180 : 0);
    }

    /**
     * Delivered on the main thread by EventBus. Type 41 reloads the presenter's data and type 42
     * refreshes only the route board; any other type is ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 41:
                loadData(false);
                break;
            case 42:
                loadCheckBill();
                break;
        }
    }
}
