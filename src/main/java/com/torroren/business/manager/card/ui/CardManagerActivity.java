/*
 * Runs the member card package screen, which has two flows. In the first, a four-label bar
 * switches between four card fragments in `card_content`. `showTab` first recovers fragments by
 * tag, then hides all of them and adds or shows the chosen one in a single transaction. In the
 * second, an EventBus event starts a share. `requestShareUrl` fetches a URL, `fetchShareImage`
 * downloads the image bytes, and a dialog sends them to WeChat through `wxApi`. `initOrientation`
 * sets up WeChat and the EventBus registration, and `onDestroy` removes that registration.
 */
package com.torroren.business.manager.card.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomFourLabelLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.mivavio.CardPackageApi;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.event.Message2;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

/**
 * 会员套餐
 */
public class CardManagerActivity extends SimpleActivity {

    /**
     * Label bar whose selected position, 0 to 3, is passed straight to `showTab`.
     */
    @BindView(R.id.card_types)
    public CustomFourLabelLayout cardTypes;

    /**
     * Cached tab fragments. Each stays null until its tab is first shown or it is found again by
     * its tag.
     */
    public Fragment rechargeFragment;
    public Fragment timeFragment;
    public Fragment discountFragment;
    public Fragment periodFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_card;
    }

    @Override
    public void initData() {
        // The right-hand "添加" title action opens the add-card guide screen.
        initTitleBar("会员卡套餐").setRightText("添加").setRightClickListener(v -> openActivity(CardAddGuideActivity.class));
        cardTypes.setOnLabelSelectListener(position -> {
            showTab(position);
        });
        // Starts on position 0, the recharge tab, so one fragment is visible on entry.
        showTab(0);
    }

    /**
     * Accepts 0 to 3; any other value hides every fragment, shows none and still commits.
     */
    private void showTab(int where) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After the activity is recreated, the FragmentManager restores the fragments but these
        // fields start null. Finding them by tag keeps the switch below from adding duplicates.
        if (rechargeFragment == null) rechargeFragment = fm.findFragmentByTag("recharge");
        if (timeFragment == null) timeFragment = fm.findFragmentByTag("time");
        if (discountFragment == null) discountFragment = fm.findFragmentByTag("discount");
        if (periodFragment == null) periodFragment = fm.findFragmentByTag("period");
        // Everything is hidden before the chosen tab is shown, so only it stays visible. For
        // example, the first switch from 0 to 2 hides recharge and adds discount.
        hideAllFragments(ft);
        switch (where) {
            case 0:
                if (rechargeFragment == null) {
                    rechargeFragment = new RechargeCardFragment();
                    // This tag must match the string used in the `findFragmentByTag` lookup above.
                    ft.add(R.id.card_content, rechargeFragment, "recharge");
                } else {
                    ft.show(rechargeFragment);
                }
                break;
            case 1:
                if (timeFragment == null) {
                    timeFragment = new TimeCardFragment();
                    ft.add(R.id.card_content, timeFragment, "time");
                } else {
                    ft.show(timeFragment);
                }
                break;
            case 2:
                if (discountFragment == null) {
                    discountFragment = new DiscountCardFragment();
                    ft.add(R.id.card_content, discountFragment, "discount");
                } else {
                    ft.show(discountFragment);
                }
                break;
            case 3:
                if (periodFragment == null) {
                    periodFragment = new PeriodCardFragment();
                    ft.add(R.id.card_content, periodFragment, "period");
                } else {
                    ft.show(periodFragment);
                }
                break;
        }
        // This commit does not throw if state was already saved, but the change may be lost when
        // state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * `id` comes from the event's `name`. The response passes through `ResponseTransformer` before
     * it reaches `onSuccess`.
     */
    private void requestShareUrl(String id) {
        addDisposable(ApiClient.createService(CardPackageApi.class)
                .getShareUrl(id)
                .compose(new ResponseTransformer<JsonObject>())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // If `shareUrl` is missing or is not a string, the exception is caught and
                        // `url` stays empty, which `fetchShareImage` treats as nothing to do.
                        String url = "";
                        try {
                            url = data.get("shareUrl").getAsString();
                        } catch (Exception e) {
                        }
                        fetchShareImage(url);
                    }
                }));
    }

    /**
     * Created in `initOrientation`; it must exist before any share reaches `shareThumbToWx`.
     */
    public IWXAPI wxApi;
    /**
     * Holds the most recently downloaded image bytes; the dialog callback reads them when a scene
     * is picked.
     */
    public byte[] shareImage;

    private void hideAllFragments(FragmentTransaction ft) {
        if (rechargeFragment != null) {
            ft.hide(rechargeFragment);
        }
        if (timeFragment != null) {
            ft.hide(timeFragment);
        }
        if (discountFragment != null) {
            ft.hide(discountFragment);
        }
        if (periodFragment != null) {
            ft.hide(periodFragment);
        }
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // Creates the WeChat API object and registers the app id before any share is attempted.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registration here is paired with the unregister call in `onDestroy`.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers this on the main thread; only event type 36 is acted on, and
     * every other type is ignored.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 36:
                requestShareUrl(event.name);
                break;
        }
    }

    private void fetchShareImage(String url) {
        // An empty URL ends the share flow without a network call.
        if ("".equals(url)) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        // A new client is built for each call; `enqueue` runs the request asynchronously and
        // invokes the callbacks on OkHttp's worker thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // `bytes()` reads the whole body into memory; the scene chosen in the dialog is
                // passed with those bytes to `shareThumbToWx`.
                if (response.body() != null) {
                    shareImage = response.body().bytes();
                    DialogLauncher.showShareGroupDialog(CardManagerActivity.this, "分享到", scene -> {
                        FormatUtils.shareThumbToWx(wxApi, shareImage, scene);
                    });
                }
            }
        });
    }

}
