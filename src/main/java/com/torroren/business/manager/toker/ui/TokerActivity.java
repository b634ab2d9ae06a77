/*
 * Shows the marketing tools as a four-column grid and routes each tap. Position 0 shares a
 * mini-program image to WeChat. If the prefs flag says the mini program is enabled, it shares the
 * downloaded bytes at once; otherwise it asks the server for the mini-program info. On success it
 * stores the URL and flag, starts the image download and opens the share dialog. The other
 * positions open a manager screen, passing a "type" extra, or the item's own activity. wxApi,
 * miniProgramBytes and miniEnabled are filled by initWeChat and fetchQrCode and read by the click
 * handler.
 */
package com.torroren.business.manager.toker.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ManageItem;
import com.torroren.business.bean.ManageMarketingItem;
import com.torroren.business.bean.MiniProgramInfo;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.MiniProgramGuideActivity;
import com.torroren.business.manager.distribute.ui.DistributionManagerActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.reward.ui.RewardManagerActivity;
import com.torroren.business.manager.store.ui.StoreManagerActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.DialogLauncher;
import app.util.PrefsUtil;
import app.util.ApiClient;
import app.util.AppActivityManager;
import app.util.FormatUtils;

import app.adapter.ResponseTransformer;
import app.adapter.DefaultCallback;
import app.adapter.BaseAdapter2;

import app.net.common.MiniProgramService;

import app.home.adapter.ManageAdapter;

public class TokerActivity extends SimpleActivity {

    @BindView(R.id.management_rv_toker)
    public RecyclerView rvToker;

    public IWXAPI wxApi;
    public byte[] miniProgramBytes;
    public boolean miniEnabled;
    /**
     * Grid entries in enum order, followed by two null padding cells.
     */
    public List<ManageItem> items;

    @Override
    public int getLayoutId() {
        return R.layout.activity_toker;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.home_toker));
        // Runs first so wxApi exists and a cached image download has begun before any tap.
        initWeChat();
        items = new ArrayList<>();
        Collections.addAll(items, ManageMarketingItem.values());
        // Only the entry at index 10 is renamed, adding the technician title read from prefs.
        items.get(10).setName("打赏" + PrefsUtil.getTechTitle());
        // Two null cells pad the grid; taps on them return early below.
        items.add(null);
        items.add(null);

        rvToker.setLayoutManager(new GridLayoutManager(this, 4));
        BaseAdapter2<ManageItem> tokerAdapter = new ManageAdapter(items);
        tokerAdapter.setItemClickListener((parent, view, position) -> {
            ManageItem managerItem = items.get(position);
            if (items.get(position) == null) {
                return;
            }
            // Positions 1 to 11 and 14 all go through openManagerPage, positions 12 and 13 start
            // the class the item itself names, and any other position does nothing.
            switch (position) {
                case 0:
                    if (miniEnabled) {
                        DialogLauncher.showShareDialog(this, scene -> FormatUtils.shareThumbToWx(wxApi, miniProgramBytes, scene));
                    } else {
                        requestMiniProgramInfo();
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 14:
                    openManagerPage(position);
                    break;
                case 12:
                case 13:
                    openActivity(managerItem.getActivity());
                    break;
            }
        });
        rvToker.setAdapter(tokerAdapter);
    }

    /**
     * 打开管理页
     */
    private void openManagerPage(int position) {
        Intent intent;
        if (position == 1) {
            intent = new Intent(this, DistributionManagerActivity.class);
            AppActivityManager.getInstance().finishActivityByClass(DistributionManagerActivity.class);
        } else if (position == 5) {
            intent = new Intent(this, StoreManagerActivity.class);
            AppActivityManager.getInstance().finishActivityByClass(StoreManagerActivity.class);
        } else if (position == 10) {
            intent = new Intent(this, RewardManagerActivity.class);
            AppActivityManager.getInstance().finishActivityByClass(RewardManagerActivity.class);
        } else if (position == 11) {
            intent = new Intent(this, FestivalManagerActivity.class);
            AppActivityManager.getInstance().finishActivityByClass(FestivalManagerActivity.class);
        } else {
            intent = new Intent(this, MarketManagerActivity.class);
            AppActivityManager.getInstance().finishActivityByClass(MarketManagerActivity.class);
        }
        // "type" is usually position minus one: position 1 gives 0 and position 3 gives 2.
        // Position 14 is forced to 2, so it opens the same MarketManagerActivity with the same
        // type as position 3.
        if (position == 14) {
            intent.putExtra("type", 2);
        } else {
            intent.putExtra("type", position - 1);
        }
        startActivity(intent);
    }

    /**
     * 请求小程序信息
     */
    private void requestMiniProgramInfo() {
        // The subscription is registered through addDisposable on the base activity.
        addDisposable(ApiClient.createService(MiniProgramService.class)
                .getMiniProgramInfo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new DefaultCallback<MiniProgramInfo>() {
                    @Override
                    public void onSuccess(MiniProgramInfo info) {
                        // A null myUrl becomes "", and fetchQrCode then skips the download.
                        String url = FormatUtils.nullToEmpty(info.myUrl);
                        showMiniProgramUrl(TokerActivity.this, url);
                        // Saving the flag and URL lets initWeChat download the image on the next
                        // launch. The miniEnabled field itself is set only in initWeChat, so later
                        // taps in this same screen still send the request.
                        PrefsUtil.putBoolean("mini_enable", true);
                        PrefsUtil.putString("mini_url", url);
                        // The lambda reads wxApi and miniProgramBytes only when a scene is chosen,
                        // not when the dialog opens.
                        DialogLauncher.showShareDialog(TokerActivity.this, scene -> FormatUtils.shareThumbToWx(getWxApi(TokerActivity.this), getMiniProgramBytes(TokerActivity.this), scene));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Any failure clears the saved flag before branching on the server code:
                        // 5003 opens the guide screen, 5001 toasts the server message, and other
                        // codes go to DefaultCallback's own handling.
                        PrefsUtil.putBoolean("mini_enable", false);
                        if (code == 5003) {
                            TokerActivity.this.openActivity(MiniProgramGuideActivity.class);
                        } else if (code == 5001) {
                            TokerActivity.this.showToast(msg);
                        } else {
                            super.onFailure(code, msg);
                        }
                    }
                })
        );
    }

    /**
     * Static helpers let the anonymous callback reach the activity's fields and fetchQrCode
     * through an explicit reference.
     */
    private static void showMiniProgramUrl(TokerActivity activity, String target) {
        activity.fetchQrCode(target);
    }

    private static byte[] getMiniProgramBytes(TokerActivity activity) {
        return activity.miniProgramBytes;
    }

    private static IWXAPI getWxApi(TokerActivity activity) {
        return activity.wxApi;
    }

    /**
     * 初始化微信
     */
    private void initWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        miniEnabled = PrefsUtil.getBoolean("mini_enable", false);
        if (miniEnabled) {
            fetchQrCode(PrefsUtil.getString("mini_url"));
        }
    }

    /**
     * 下载地址对应的数据并保存到 miniProgramBytes
     *
     * @param url 下载地址
     */
    private void fetchQrCode(String url) {
        // An empty URL sends no request and leaves miniProgramBytes unchanged.
        if (url.isEmpty()) {
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(url).build();
        // enqueue runs the call asynchronously, so the bytes arrive after this method returns. A
        // failed download leaves any earlier bytes in place.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }
                // bytes() reads the whole response body into memory, replacing the previous image.
                miniProgramBytes = response.body().bytes();
            }
        });
    }
}
