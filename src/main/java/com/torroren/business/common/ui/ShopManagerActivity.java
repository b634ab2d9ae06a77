/*
 * Paged, searchable list of the merchant's shops, built on LoadPagerActivity with
 * ShopSearchPresenter. Text typed in the search box reaches the presenter after a 400 ms pause.
 * Tapping a shop sends switchShop with its shop id and the stored "mid", and ShopSwitchCallback
 * handles the reply. The title shows the result total and is refreshed after each load.
 * saveLoginInfo writes a login response into PrefsUtil and is reached from outside through
 * applyLoginInfo.
 */
package com.torroren.business.common.ui;

import android.view.View;
import android.widget.EditText;

import com.torroren.business.R;
import com.torroren.business.bean.License;
import com.torroren.business.bean.LoginInfo;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Shop;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerActivity;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.ResponseTransformer;
import app.net.common.ShopSwitchCallback;
import app.sectionadapter.BaseListAdapter;
import app.util.ApiClient;
import app.util.PrefsUtil;

import app.net.shop.ShopService;

import shop.adapter.ShopManagerAdapter;
import shop.search.ShopSearchContract;
import shop.search.ShopSearchPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 选择门店
 */
public class ShopManagerActivity extends LoadPagerActivity<ShopSearchContract.SearchListener, Shop> implements ShopSearchContract.ShopPageView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_manager_base;
    }

    @Override
    public BaseListAdapter<Shop> createAdapter() {
        // The adapter wraps the inherited items list, so pages loaded by the base class show up in
        // it.
        return new ShopManagerAdapter(items);
    }

    /**
     * RxTextView.textChangeEvents emits the current text as soon as it is subscribed. This flag
     * skips that first event, so opening the screen does not start an empty search.
     */
    public boolean searchReady = false;

    @Override
    public void initData() {
        super.initData();

        setTitleText("切换门店");

        findViewById(R.id.search_ll_root).setVisibility(View.VISIBLE);
        EditText editText = (EditText) findViewById(R.id.search_et);
        editText.setHint("搜索门店名称");
        // The debounce passes on only the last text after typing pauses for 400 ms. Typing "ab"
        // quickly therefore runs one search, for "ab".
        addDisposable(RxTextView.textChangeEvents(editText)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (searchReady) {
                        presenter.onSearch(event.view().getText().toString());
                    }
                    searchReady = true;
                }));
    }

    @Override
    public ShopSearchContract.SearchListener createPresenter() {
        // The presenter starts with an empty query.
        return new ShopSearchPresenter("");
    }

    @Override
    public void initRecycler(Shop shop) {
        super.initRecycler(shop);

        setTitleText("切换门店(" + result.total + ")");

        // The shop id is read from the adapter at the tapped position when the click happens, so
        // it follows the list as currently shown.
        adapter.setItemClickListener((adapter1, view, position) -> ApiClient.createService(ShopService.class).switchShop(adapter.getItem(position).shopId, PrefsUtil.getString("mid"))
                .compose(new ResponseTransformer())
                .subscribeWith(new ShopSwitchCallback(this, this)));
    }

    @Override
    public void onDataLoaded(PagerResult<Shop> pagerResult, List<Title> titles) {
        super.onDataLoaded(pagerResult, titles);
        updateTitle();
    }

    @Override
    public void onResult(PagerResult<Shop> pagerResult, Object o) {
        super.onResult(pagerResult, o);
        updateTitle();
    }

    @Override
    public void reset() {
        // Sets paging back to the first page, as a new search needs.
        page = 1;
    }

    /**
     * Static access to the private saveLoginInfo for a given ShopManagerActivity.
     */
    public static void applyLoginInfo(ShopManagerActivity target, LoginInfo loginInfo) {
        target.saveLoginInfo(loginInfo);
    }

    private void updateTitle() {
        titleBar.setTitle("切换门店(" + result.total + ")");
    }

    /**
     * A null loginInfo writes nothing. A null shop skips the shop keys and a null merchant skips
     * mid, token and phone. shop_count, isLogined, is_admin and tech_title are written whenever
     * loginInfo is present.
     */
    private void saveLoginInfo(LoginInfo loginInfo) {
        if (loginInfo != null) {
            PrefsUtil.putBoolean("is_voice_on", loginInfo.isBroadcast);
            if (loginInfo.shop != null) {
                PrefsUtil.putString("shop_mid", loginInfo.shop.shopMid);
                PrefsUtil.putString("shop_name", loginInfo.shop.shopName);
                PrefsUtil.putLong("create_time", loginInfo.shop.createTime);

                PrefsUtil.putString("shop_id", loginInfo.shop.shopId);
                PrefsUtil.putLong("start_time", loginInfo.shop.businessStartTime);
                PrefsUtil.putLong("end_time", loginInfo.shop.businessEndTime);
                PrefsUtil.putString("shop_phone", loginInfo.shop.shopPhone);
                // Same group rule as MainActivity.loadShopInfo: true when any extra service id is
                // 1000, 5000 or 8000, and false when the list is null or has no match.
                boolean isGroup = false;
                if (loginInfo.shop.extraServiceList != null) {
                    for (License license : loginInfo.shop.extraServiceList) {
                        if (license.serviceId == 1000 || license.serviceId == 5000 || license.serviceId == 8000) {
                            isGroup = true;
                            break;
                        }
                    }
                }
                PrefsUtil.putBoolean("is_buy_group", isGroup);
            }
            if (loginInfo.merchant != null) {
                PrefsUtil.putString("mid", loginInfo.merchant.mid);
                PrefsUtil.putString("token", loginInfo.merchant.token);
                PrefsUtil.putString("phone", loginInfo.merchant.contactPhone);
            }
            PrefsUtil.putInt("shop_count", loginInfo.totalShop);
            PrefsUtil.putBoolean("isLogined", true);
            PrefsUtil.putBoolean("is_admin", loginInfo.isSuperAdmin);
            PrefsUtil.putString("tech_title", loginInfo.techTitle);
        }
    }
}
