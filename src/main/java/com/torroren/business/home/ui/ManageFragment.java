/*
 * Management tab that, once its presenter delivers a ShopEvaluate, builds three four-column grids
 * of entries and wires their taps to other screens. Each load rebuilds the entry lists in
 * initManageItems, writes the loaded score and counts into fixed positions, and replaces all three
 * adapters. EventBus messages, received between registration in bindButterKnife and removal in
 * onDestroy, can rename entries, reload the data or refresh the reward setting. The first
 * marketing entry shares a WeChat mini program; a saved flag and URL in PrefsUtil decide whether
 * cached code bytes are shared at once or the server is asked first.
 */
package com.torroren.business.home.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import app.api.report.ReportApi;

import com.torroren.business.R;
import com.torroren.business.bean.ManageItem;
import com.torroren.business.bean.ManageMarketingItem;
import com.torroren.business.bean.ManageReportItem;
import com.torroren.business.bean.ManageShopItem;
import com.torroren.business.bean.MiniProgramInfo;
import com.torroren.business.bean.ReportConfig;
import com.torroren.business.bean.ShopEvaluate;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.manager.MiniProgramGuideActivity;
import com.torroren.business.manager.analysis.ui.AnalysisActivity;
import com.torroren.business.manager.distribute.ui.DistributionManagerActivity;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.shop.ui.ManagerShopActivity;
import com.torroren.business.manager.store.ui.StoreManagerActivity;
import com.torroren.business.manager.toker.ui.TokerActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.DefaultCallback;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.home.adapter.ManageAdapter;
import app.util.ApiClient;
import app.util.AppActivityManager;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import de.greenrobot.event.EventBus;

import app.net.common.MiniProgramService;

import shop.detail.ShopEvaluatePresenterImpl;

public class ManageFragment extends LoadFragment<ShopEvaluatePresenterImpl, ShopEvaluate> {

    @BindView(R.id.management_rv_shop)
    public RecyclerView managementRvShop;
    @BindView(R.id.management_rv_check)
    public RecyclerView managementRvCheck;
    @BindView(R.id.management_rv_report)
    public RecyclerView managementRvReport;
    @BindView(R.id.management_ll_analysis)
    public LinearLayout llAnalysis;
    @BindView(R.id.management_ll_shop)
    public LinearLayout llShop;
    @BindView(R.id.management_ll_market)
    public LinearLayout llMarket;

    /**
     * Null until the first load, then rebuilt by every onDataLoaded. Other methods rely on fixed
     * indices: shop 4 and 7, marketing 1, 3 and 5, report 2.
     */
    public List<ManageItem> shopItems;
    public List<ManageItem> marketingItems;
    public List<ManageItem> reportItems;

    /**
     * Only these two adapters are kept as fields, because event 44 refreshes them; the marketing
     * adapter lives only inside onDataLoaded.
     */
    public ManageAdapter shopAdapter;
    public ManageAdapter reportAdapter;

    /**
     * Created in initViews and used by every share started from the mini program dialog.
     */
    public IWXAPI wxApi;
    /**
     * Raw response body from the mini program URL, written by the download callback; null until a
     * download succeeds, and each later download overwrites it.
     */
    public byte[] miniProgramCode;

    /**
     * Registration happens when views are bound, and the matching unregister is in onDestroy, so
     * events keep arriving until the fragment itself is destroyed.
     */
    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // WeChat setup runs before any grid exists, so wxApi is ready before a share can first be
        // tapped.
        initWechat();
        fetchRewardConfig();
        //设置刷新控件可下拉刷新
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Case 44 renames the same positions that initManageItems renames: shop 4 and report 2. Moving
     * those items means changing both places. Before the first load there is nothing to rename:
     * that load names them from the saved title. Cases 71 and 1015 reload the data, and 67
     * fetches the reward config again.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 44:
                // reportAdapter is assigned last in onDataLoaded, after shopItems, shopAdapter and
                // reportItems, so a non-null value means all four are ready.
                if (reportAdapter == null) break;
                shopItems.get(4).setName(PrefsUtil.getTechTitle() + "管理");
                shopAdapter.notifyDataSetChanged();
                reportItems.get(2).setName(PrefsUtil.getTechTitle() + "分析");
                reportAdapter.notifyDataSetChanged();
                break;
            case 71:
            case 1015:
                loadData(false);
                break;
            case 67:
                fetchRewardConfig();
                break;
        }
    }

    @Override
    public ShopEvaluatePresenterImpl createPresenter() {
        return new ShopEvaluatePresenterImpl();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_management;
    }

    /**
     * Runs for each successful load and rebuilds from scratch: fresh lists, fresh layout managers
     * and new adapters that replace the old ones.
     */
    @Override
    public void onDataLoaded(ShopEvaluate data) {
        // Must come first, because the index writes below need the lists filled.
        initManageItems();
        // Four columns each: eight shop or marketing entries fill two rows, and up to four report
        // entries fill one.
        managementRvShop.setLayoutManager(new GridLayoutManager(activity, 4));
        managementRvCheck.setLayoutManager(new GridLayoutManager(activity, 4));
        managementRvReport.setLayoutManager(new GridLayoutManager(activity, 4));

        // Needs at least eight shop entries, since index 7 is read; the shop score is shown as
        // that entry's prompt.
        shopItems.get(7).setPromptCount(FormatUtils.nullToEmpty(data.shopScore));
        shopAdapter = new ManageAdapter(shopItems);
        // Shop taps open whatever activity class the tapped entry carries, and do nothing for an
        // entry without one.
        shopAdapter.setItemClickListener((adapter, view, position) -> {
            if (shopItems.get(position) == null) {
                return;
            }
            if (shopItems.get(position).getActivity() != null) {
                openActivity(shopItems.get(position).getActivity());
            }
        });
        managementRvShop.setAdapter(shopAdapter);

        // Marketing entries 1 and 5 show the distribution and release counts; the same two
        // positions get their own screens in openManagerActivity.
        marketingItems.get(1).setPromptCount(String.valueOf(data.toDistributionNum));
        marketingItems.get(5).setPromptCount(String.valueOf(data.toReleaseNum));
        BaseAdapter2 checkAdapter = new ManageAdapter(marketingItems);
        checkAdapter.setItemClickListener((adapter, view, position) -> {
            if (marketingItems.get(position) == null) {
                return;
            }
            // Marketing taps go by position, not by the entry's activity: 0 is the mini program
            // share and 1 to 7 open manager screens.
            switch (position) {
                case 0:
                    // fetchMiniProgramInfo sets this flag true on success and false on failure;
                    // when it is true, the dialog shares the bytes already in miniProgramCode
                    // without asking the server.
                    if (PrefsUtil.getBoolean("mini_enable", false)) {
                        DialogLauncher.showFestivalCategoryDialog(getActivity(),
                                "进入我的微信小程序", type ->
                                        FormatUtils.shareThumbToWx(wxApi, miniProgramCode, type));
                    } else {
                        // Not enabled yet: ask the server first, passing position 0 so a guide
                        // screen can receive it.
                        fetchMiniProgramInfo(position);
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    openManagerActivity(position);
                    break;
            }
        });
        managementRvCheck.setAdapter(checkAdapter);

        // Keep this assignment after shopAdapter, because event 44 checks only reportAdapter
        // before it uses both.
        reportAdapter = new ManageAdapter(reportItems);
        reportAdapter.setItemClickListener((adapter, view, position) -> {
            if (reportItems.get(position) == null) {
                return;
            }
            if (reportItems.get(position).getActivity() != null) {
                openActivity(reportItems.get(position).getActivity());
            }
        });
        managementRvReport.setAdapter(reportAdapter);

        // The three header shortcuts get their listeners only here, so they do nothing until the
        // first load completes.
        llAnalysis.setOnClickListener(v -> openActivity(AnalysisActivity.class));
        llMarket.setOnClickListener(v -> openActivity(TokerActivity.class));
        llShop.setOnClickListener(v -> openActivity(ManagerShopActivity.class));
    }

    /**
     * After the base handling, posts event type 153 through ResourceUtils.
     */
    @Override
    public void appendData(ShopEvaluate data) {
        super.appendData(data);
        ResourceUtils.postEvent(153);
    }

    /**
     * Loop bounds: the shop list takes the first min(count, 8) values, the marketing list exactly
     * the first eight (fewer would throw), and the report list the first min(count, 4).
     */
    private void initManageItems() {
        shopItems = new ArrayList<>();
        for (int i = 0; i < ManageShopItem.values().length && i < 8; i++) {
            shopItems.add(ManageShopItem.values()[i]);
        }
        // The tech title is read from PrefsUtil at each build, so the latest saved title is used.
        shopItems.get(4).setName(PrefsUtil.getTechTitle() + "管理");

        marketingItems = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            marketingItems.add(ManageMarketingItem.values()[i]);
        }
        // Only marketing entry 3 is flagged to show a tip.
        marketingItems.get(3).setIsShowTip(true);

        reportItems = new ArrayList<>();
        for (int i = 0; i < ManageReportItem.values().length && i < 4; i++) {
            reportItems.add(ManageReportItem.values()[i]);
        }
        reportItems.get(2).setName(PrefsUtil.getTechTitle() + "分析");
    }

    /**
     * Creates and registers the WeChat API handle. If a mini program was enabled on an earlier
     * run, it starts downloading the code from the saved URL so the bytes can be ready before the
     * first share.
     */
    private void initWechat() {
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (PrefsUtil.getBoolean("mini_enable", false)) {
            downloadMiniProgramCode(PrefsUtil.getString("mini_url"));
        }
    }

    /**
     * An empty URL skips the request. The download is asynchronous: miniProgramCode is set on
     * OkHttp's callback thread once the body arrives, and a failure leaves the previous value in
     * place.
     */
    private void downloadMiniProgramCode(String myUrl) {
        if (myUrl.isEmpty()) {
            return;
        }
        new OkHttpClient().newCall(new Request.Builder().url(myUrl).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Replaces the cached bytes whenever the response has a body.
                        if (response.body() != null) {
                            miniProgramCode = response.body().bytes();
                        }
                    }
                });
    }

    /**
     * type is the tapped grid position; it is used only when the server answers 5003, to pass to
     * the guide screen.
     */
    private void fetchMiniProgramInfo(final int type) {
        addDisposable(ApiClient.createService(MiniProgramService.class)
                .getMiniProgramInfo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new DefaultCallback<MiniProgramInfo>() {
                    @Override
                    public void onSuccess(MiniProgramInfo data) {
                        // On success the download starts, the flag and URL are saved so later taps
                        // and later starts skip this request, and the share dialog opens right
                        // away.
                        final String myUrl = FormatUtils.nullToEmpty(data.myUrl);
                        downloadMiniProgramCode(myUrl);
                        PrefsUtil.putBoolean("mini_enable", true);
                        PrefsUtil.putString("mini_url", myUrl);
                        DialogLauncher.showFestivalCategoryDialog(getActivity(),
                                "进入我的微信营销版小程序", type ->
                                        FormatUtils.shareThumbToWx(wxApi, miniProgramCode, type));
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        // Any failure clears the flag, so the next tap on entry 0 asks the server
                        // again.
                        PrefsUtil.putBoolean("mini_enable", false);
                        // 5003 opens the guide screen with the tapped position, 5001 shows the
                        // server message as a toast, and any other code falls back to
                        // DefaultCallback's handling.
                        if (errorCode == 5003) {
                            Intent intent = new Intent(getContext(), MiniProgramGuideActivity.class);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        } else if (errorCode == 5001) {
                            ToastUtil.showText(message);
                        } else {
                            super.onFailure(errorCode, message);
                        }
                    }
                }));
    }

    /**
     * Maps the tapped position to a screen: 1 opens distribution management, 5 opens store
     * management, and 2, 3, 4, 6 and 7 open the market manager. Before starting,
     * AppActivityManager is asked to finish activities of the chosen class. For example, position
     * 6 opens MarketManagerActivity with type 5, and position 1 opens DistributionManagerActivity
     * with type 0.
     */
    private void openManagerActivity(int type) {
        Intent intent;
        if (type == 1) {
            intent = new Intent(getActivity(), DistributionManagerActivity.class);
            AppActivityManager.getInstance().finishActivityByClass(DistributionManagerActivity.class);
        } else if (type == 5) {
            intent = new Intent(getActivity(), StoreManagerActivity.class);
            AppActivityManager.getInstance().finishActivityByClass(StoreManagerActivity.class);
        } else {
            intent = new Intent(getActivity(), MarketManagerActivity.class);
            AppActivityManager.getInstance().finishActivityByClass(MarketManagerActivity.class);
        }
        // grid position 1 maps to type 0
        intent.putExtra("type", type - 1);
        startActivity(intent);
    }

    /**
     * Fetches the reward config for the current shop and stores rewardModel under reward_model.
     * Error handling is left to BaseResultObserver. Runs at view setup and again on event 67.
     */
    private void fetchRewardConfig() {
        ApiClient.createService(ReportApi.class)
                .getReportConfig(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<ReportConfig>() {
                    @Override
                    public void onSuccess(ReportConfig data) {
                        PrefsUtil.putInt("reward_model", data.rewardModel);
                    }
                });
    }

}
