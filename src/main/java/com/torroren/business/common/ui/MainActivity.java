/*
 * Main screen that switches four tab fragments in one container and titles the bar from shop data
 * stored in PrefsUtil. initData registers with EventBus, wires tab clicks to showFragment and
 * starts the background requests: shop info, upload tokens, push device id, mini program and
 * evaluate counts. Each result is written to PrefsUtil or shown as a dot on a tab. EventBus
 * events, handled on the main thread, later redraw the tabs or reload data. When the device id is
 * empty or its upload errors, the Handler retries after 10 seconds. The selected tab index is kept
 * across recreation under the bundle key "index".
 */
package com.torroren.business.common.ui;

import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.torroren.business.R;
import com.torroren.business.bean.ImageToken;
import com.torroren.business.bean.License;
import com.torroren.business.bean.MiniProgramInfo;
import com.torroren.business.bean.Shop;
import com.torroren.business.bean.ShopEvaluate;
import com.torroren.business.bean.Update;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.ui.HomeFragment;
import com.torroren.business.home.ui.ManageFragment;
import com.torroren.business.home.ui.PerformanceFragment;
import com.torroren.business.home.ui.SelfFragment;
import com.torroren.business.view.CustomTabLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Date;

import app.adapter.BaseResultObserver;
import app.adapter.DefaultCallback;
import app.adapter.ResponseTransformer;
import app.net.common.CommonApi;
import app.event.Message2;
import app.util.ApiClient;
import app.util.AppActivityManager;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import de.greenrobot.event.EventBus;

import app.net.common.MiniProgramService;

import app.net.shop.ShopService;

public class MainActivity extends SimpleActivity {


    /**
     * Tab bar whose indices 0 to 3 match currentTab and the fragment tags "tab0" to "tab3".
     * showPoint(2) and showPoint(3) put dots on the last two tabs.
     */
    @BindView(R.id.main_tab)
    public CustomTabLayout rvTap;

    /**
     * Starts at 0, so currentTime minus it is huge and the first back press only shows the toast
     * and records the time.
     */
    public long lastBackPressTime;
    /**
     * Selected tab, normally 0 to 3. Any other value makes showFragment hide every fragment and
     * keep the stored shop name as the title.
     */
    public int currentTab = 0;

    /**
     * The fragment fields stay null until their tab is first shown or until showFragment recovers
     * them by tag. hideAllFragments skips the null ones.
     */
    public HomeFragment homeFragment;
    public Fragment performanceFragment;
    public Fragment manageFragment;
    public SelfFragment selfFragment;

    /**
     * 86,400,000 ms, the age at which a stored upload token is fetched again.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Message code used both to post a device-id retry and, in onDestroy, to remove any still
     * pending.
     */
    public static final int MSG_RETRY_DEVICE = 100;
    public static final int RETRY_DELAY_MS = 10_000;
    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity. Each
     * retry message re-enters uploadDeviceId, which may queue the next one.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RETRY_DEVICE) {
                uploadDeviceId();
            }
        }
    };

    /**
     * Same rule as checkQiNiuToken, but for the "qiNiuVideoToken" and "qiNiuVideoTime" keys.
     */
    private void checkVideoToken() {
        String token = PrefsUtil.getString("qiNiuVideoToken");
        if (TextUtils.isEmpty(token)) {
            fetchQiNiuVideoToken();
        } else {
            long time = PrefsUtil.getLong("qiNiuVideoTime", 0L);
            long diff = System.currentTimeMillis() - time;

            // A token saved 25 h ago gives a diff of 90,000,000, which is at least a day, so it is
            // fetched again. A saved time later than now (clock set back) would give a negative
            // diff that never reaches a day, so that case also forces a fetch.
            if (diff >= DAY_MILLIS || time > System.currentTimeMillis()) {
                //大于24小时，更新token
                fetchQiNiuVideoToken();
            }
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        String id = PrefsUtil.getShopId();
        addDisposable(ApiClient.createService(CommonApi.class).checkVersion(id)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new DefaultCallback<Update>() {
                    @Override
                    public void onSuccess(Update update) {
                        // Only a non-null update with a positive updateStyle puts the dot on tab 3
                        // and starts the download dialog. A null address or content becomes an
                        // empty string.
                        if (update != null && update.updateStyle > 0) {
                            rvTap.showPoint(3);
                            AllenVersionChecker
                                    .getInstance()
                                    .downloadOnly(UIData.create()
                                            .setDownloadUrl(FormatUtils.nullToEmpty(update.updateAddress))
                                            .setTitle("示例商户助手")
                                            .setContent(FormatUtils.nullToEmpty(update.updateContent)))
                                    .executeMission(MainActivity.this);
                        }
                    }
                }));
    }

    private void loadMiniProgram() {
        String shopId = PrefsUtil.getShopId();
        addDisposable(ApiClient.createService(MiniProgramService.class).getMiniProgramInfo(shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new DefaultCallback<MiniProgramInfo>() {
                    @Override
                    public void onSuccess(MiniProgramInfo miniProgramInfo) {
                        // onFailure writes false, so a failed request turns the stored flag off
                        // instead of keeping its previous value. A stored URL is left unchanged.
                        PrefsUtil.putBoolean("mini_enable", true);
                        PrefsUtil.putString("mini_url", FormatUtils.nullToEmpty(miniProgramInfo.myUrl));
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        PrefsUtil.putBoolean("mini_enable", false);
                    }
                }));
    }

    /**
     * 获取点评状态
     */
    private void loadEvaluate() {
        String shopId = PrefsUtil.getShopId();
        addDisposable(ApiClient.createService(ShopService.class).getEvaluate(shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new DefaultCallback<ShopEvaluate>() {
                    @Override
                    public void onSuccess(ShopEvaluate shopEvaluate) {
                        // Example: 0 to distribute plus 3 to release gives 3, so tab 2 gets a dot;
                        // 0 plus 0 hides it. A null response leaves the dot as it was.
                        if (shopEvaluate != null) {
                            int total = shopEvaluate.toDistributionNum + shopEvaluate.toReleaseNum;
                            if (total > 0) {
                                rvTap.showPoint(2);
                            } else {
                                rvTap.hidePoint(2);
                            }
                        }
                    }
                }));
    }


    private void fetchQiNiuToken() {
        // The request carries the current time. On success the token and the fetch time are
        // stored, and checkQiNiuToken later compares against that time.
        addDisposable(ApiClient.createService(CommonApi.class).getImageToken(new Date().getTime())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<ImageToken>() {
                    @Override
                    public void onSuccess(ImageToken o) {
                        PrefsUtil.putString("qiNiuToken", o.token);
                        PrefsUtil.putLong("qiNiuTime", System.currentTimeMillis());
                    }
                }));
    }

    private void fetchQiNiuVideoToken() {
        // Same as fetchQiNiuToken, but it fills the video keys that checkVideoToken reads.
        addDisposable(ApiClient.createService(CommonApi.class).getVideoToken(new Date().getTime())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<ImageToken>() {
                    @Override
                    public void onSuccess(ImageToken o) {
                        PrefsUtil.putString("qiNiuVideoToken", o.token);
                        PrefsUtil.putLong("qiNiuVideoTime", System.currentTimeMillis());
                    }
                }));
    }

    /**
     * 设置用户信息
     */
    private void setCrashUser() {
        // initData calls this right after starting loadShopInfo, so it uses the shop name and ids
        // already stored, not the response still in flight.
        CrashReport.setUserId("正式版-正式服务器:" + PrefsUtil.getString("shop_name") + "(shopId:" + PrefsUtil.getShopId() + " mid:" + PrefsUtil.getMid() + ")");
    }

    private void showFragment() {
        // Events and network callbacks can arrive while the activity is finishing or before the
        // title bar exists, so the call does nothing then.
        if (isFinishing() || titleBar == null) return;
        int shopCount = PrefsUtil.getInt("shop_count", 0);

        // The right button that opens ShopManagerActivity appears only when more than one shop is
        // stored.
        if (shopCount > 1) {
            titleBar.setRightText(getString(R.string.main_home_right))
                    .setRightClickListener(v -> openActivity(ShopManagerActivity.class));
            titleBar.getRightView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightView().setVisibility(View.GONE);
        }

        // After recreation the fragment manager restores the tab fragments; pick them up by tag.
        if (homeFragment == null) homeFragment = (HomeFragment) getFragmentManager().findFragmentByTag("tab0");
        if (performanceFragment == null) performanceFragment = getFragmentManager().findFragmentByTag("tab1");
        if (manageFragment == null) manageFragment = getFragmentManager().findFragmentByTag("tab2");
        if (selfFragment == null) selfFragment = (SelfFragment) getFragmentManager().findFragmentByTag("tab3");
        // One transaction hides every known fragment, then shows or adds the selected one, so only
        // that tab's fragment stays visible.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideAllFragments(transaction);

        String shopName = PrefsUtil.getString("shop_name");
        switch (currentTab) {
            case 0:
                // With 2 or more shops every tab is titled with the stored shop name. Otherwise
                // each tab shows its own string, for example main_manager on tab 2 with one shop.
                shopName = shopCount >= 2 ? shopName : getString(R.string.main_home_title);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The tag lets the lookup above find this fragment again after recreation,
                    // instead of adding a second copy.
                    transaction.add(R.id.main_content, homeFragment, "tab0");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                shopName = shopCount >= 2 ? shopName : getString(R.string.main_achievement);
                if (performanceFragment == null) {
                    performanceFragment = new PerformanceFragment();
                    transaction.add(R.id.main_content, performanceFragment, "tab1");
                } else {
                    transaction.show(performanceFragment);
                }
                break;
            case 2:
                shopName = shopCount >= 2 ? shopName : getString(R.string.main_manager);
                if (manageFragment == null) {
                    manageFragment = new ManageFragment();
                    transaction.add(R.id.main_content, manageFragment, "tab2");
                } else {
                    transaction.show(manageFragment);
                }
                break;
            case 3:
                shopName = shopCount >= 2 ? shopName : getString(R.string.main_self);
                if (selfFragment == null) {
                    selfFragment = new SelfFragment();
                    transaction.add(R.id.main_content, selfFragment, "tab3");
                } else {
                    transaction.show(selfFragment);
                }
                break;
        }
        titleBar.setTitle(shopName);
        // commitAllowingStateLoss lets this run from event or network callbacks after the state
        // was saved without throwing IllegalStateException. The change may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    private void loadShopInfo() {
        // Reads the "shop_id" key directly, the same key saveLoginInfo in ShopManagerActivity
        // writes.
        String shopId = PrefsUtil.getString("shop_id");
        addDisposable(ApiClient.createService(ShopService.class).getShopInfo(shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new DefaultCallback<Shop>() {

                    @Override
                    public void onSuccess(Shop shop) {
                        if (shop != null) {
                            PrefsUtil.putString("shop_name", shop.shopName);
                            PrefsUtil.putString("shopLogo", shop.shopLogo);
                            PrefsUtil.putString("shopServiceName", shop.serviceName);
                            PrefsUtil.putInt("shop_count", shop.totalShop);
                            PrefsUtil.putString("shop_phone", shop.shopPhone);
                            PrefsUtil.putString("tech_title", shop.techTitle);
                            // isGroup becomes true if any extra service has id 1000, 5000 or 8000.
                            // A null list or no match stores false.
                            boolean isGroup = false;
                            if (shop.extraServiceList != null) {
                                for (License license : shop.extraServiceList) {
                                    if (license.serviceId == 1000 || license.serviceId == 5000 || license.serviceId == 8000) {
                                        isGroup = true;
                                        break;
                                    }
                                }
                            }
                            PrefsUtil.putBoolean("is_buy_group", isGroup);
                            // Event 140 is a type onEventMainThread answers with showFragment, so
                            // the title and right button can pick up the new name and shop count.
                            ResourceUtils.postEvent(140);
                        }
                    }
                }));
    }

    private void uploadDeviceId() {
        String id = "";
        // The device id may be missing or may throw before the push service is ready. Both cases
        // leave id empty and schedule a retry in 10 seconds instead of uploading.
        try {
            id = PushServiceFactory.getCloudPushService().getDeviceId();
        } catch (Exception ignore) {}
        if (TextUtils.isEmpty(id)) {
            handler.sendEmptyMessageDelayed(MSG_RETRY_DEVICE, RETRY_DELAY_MS);
            return;
        }
        // id is reassigned above, so it is not effectively final. The anonymous callback needs
        // this final copy to capture it.
        final String finalId = id;
        addDisposable(ApiClient.createService(CommonApi.class).setDevice(3, id, 2)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new DefaultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The id is stored only after the server accepts it. onError queues
                        // another attempt, while onFailure is not overridden and so queues none.
                        PrefsUtil.putString("deviceId", finalId);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handler.sendEmptyMessageDelayed(MSG_RETRY_DEVICE, RETRY_DELAY_MS);
                    }
                }));
    }

    /**
     * Fetches a new image token when none is stored, when the stored one is at least DAY_MILLIS
     * old, or when its stored time lies in the future.
     */
    private void checkQiNiuToken() {
        String token = PrefsUtil.getString("qiNiuToken");
        if (TextUtils.isEmpty(token)) {
            fetchQiNiuToken();
        } else {
            long time = PrefsUtil.getLong("qiNiuTime", 0L);
            long diff = System.currentTimeMillis() - time;

            if (diff >= DAY_MILLIS || time > System.currentTimeMillis()) {
                //大于24小时，更新token
                fetchQiNiuToken();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /** Whether this screen is shown; a push message is forwarded to it only then. */
    public static boolean isForeground = false;

    @Override
    public void onResume() {
        // The flag is set before super.onResume and cleared before super.onPause.
        isForeground = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling into a destroyed activity, and removing the
        // queued retries stops the Handler from running uploadDeviceId afterwards.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeMessages(MSG_RETRY_DEVICE);
        }
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread. Event types
     * not listed here are ignored.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 113:
            case 140:
                showFragment();
                break;
            case 151:
            case 153:
                loadShopInfo();
                break;
            case 138:
                // Adds one to the stored shop count before redrawing. For example 1 becomes 2,
                // which shows the right button and switches the title to the shop name.
                int count = PrefsUtil.getInt("shop_count", 0);
                PrefsUtil.putInt("shop_count", ++count);
                showFragment();
                break;
            case 158:
                // Switches only when the subtype differs, so selecting the current tab again does
                // not rebuild it. The tab bar is updated before the fragments.
                if (currentTab != event.getSubtype()) {
                    currentTab = event.getSubtype();
                    rvTap.selectTab(currentTab);
                    showFragment();
                }
                break;
            case 71:
                loadEvaluate();
                break;
            case 1015:
                // Reloads the evaluate dot and mini program data, returns to tab 0 and always
                // redraws, even when already on tab 0.
                loadEvaluate();
                loadMiniProgram();
                if (currentTab != 0) {
                    currentTab = 0;
                    rvTap.selectTab(currentTab);
                }
                showFragment();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A second back press within 2000 ms of the first finishes every tracked activity,
            // kills this package's background processes and exits the VM. Otherwise the time is
            // recorded and a hint toast is shown.
            if (currentTime - lastBackPressTime < 2000) {
                AppActivityManager.getInstance().finishAllActivities();
                ActivityManager activityMgr = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
                activityMgr.killBackgroundProcesses(this.getPackageName());
                System.exit(0);
                return false;
            } else {
                lastBackPressTime = currentTime;
                ToastUtil.showResIn(this, R.string.home_back_one_more_time);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to tab 0 when "index" is absent. showFragment then picks up the restored
            // fragments by tag rather than adding new ones.
            currentTab = savedInstanceState.getInt("index", 0);
            rvTap.selectTab(currentTab);
            showFragment();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("index", currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initData() {
        // Registration comes first, so events posted as the requests below complete (such as 140
        // from loadShopInfo) reach this activity.
        EventBus.getDefault().register(this);

        setTitleText(getString(R.string.main_home_title)).setLeftIcon(0);

        // The tab listener only updates currentTab and redraws; it starts no requests.
        rvTap.setOnTabSelectedListener(i -> {
            currentTab = i;
            showFragment();
        });

        loadShopInfo();
        // Draws right away from the values already stored; loadShopInfo refreshes them later
        // through event 140.
        showFragment();
        setCrashUser();
        checkQiNiuToken();
        checkVideoToken();
        uploadDeviceId();
        loadMiniProgram();
        loadEvaluate();
    }

    /**
     * Hides only fragments that exist; the caller then shows or adds the selected one in the same
     * transaction.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (performanceFragment != null) {
            ft.hide(performanceFragment);
        }

        if (manageFragment != null) {
            ft.hide(manageFragment);
        }

        if (selfFragment != null) {
            ft.hide(selfFragment);
        }

    }
}
