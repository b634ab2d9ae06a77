/*
 * Renders the merchant's own page: a header with shop name, code, SMS package count, logo, service
 * badge and balance, above a four-column menu grid whose taps open screens, launch a WeChat mini
 * program, or start shares to WeChat and QQ. initViews builds the menu list and then calls
 * loadShopInfo. loadShopInfo saves the shop response into PrefsUtil, rebuilds the grid list and
 * redraws the header from prefs, and in parallel starts the balance and share-info requests.
 * Pull-to-refresh and several Message2 event types rerun that load. The two ShareInfo fields are
 * filled asynchronously and read by the share methods, which return without sending while their
 * field is still null.
 */
package com.torroren.business.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Amount;
import com.torroren.business.bean.License;
import com.torroren.business.bean.MiniProgramInfo;
import com.torroren.business.bean.SelfSection;
import com.torroren.business.bean.ShareInfo;
import com.torroren.business.bean.Shop;
import com.torroren.business.bean.ThirdMiniProgram;
import com.torroren.business.bean.Update;
import com.torroren.business.dialog.ShareDialog;
import com.torroren.business.dialog.ShareGroupDialog;
import com.torroren.business.frame.SimpleFragment;
import com.torroren.business.manager.MiniProgramGuideActivity;
import com.torroren.business.me.amount.ui.AmountActivity;
import com.torroren.business.me.bind.ui.BindActivity;
import com.torroren.business.me.mall.ui.MallActivity;
import com.torroren.business.me.myshop.ui.MyShopActivity;
import com.torroren.business.me.openshop.ui.OpenShopActivity;
import com.torroren.business.me.person.ui.PersonInfoActivity;
import com.torroren.business.me.setting.ui.SettingActivity;
import com.torroren.business.me.shopinfo.ui.ShopInfoActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.event.Message2;
import app.home.adapter.SelfSectionAdapter;
import app.net.common.CommonApi;
import app.adapter.BaseResultObserver;
import app.adapter.DefaultCallback;
import app.adapter.ResponseTransformer;
import app.api.TechApi;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import app.net.common.MiniProgramService;
import app.net.shop.ShopService;
import account.service.AccountService;
import de.greenrobot.event.EventBus;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class SelfFragment extends SimpleFragment {

    @BindView(R.id.self_rv_host) public RecyclerView rvHost;
    /**
     * Pull-to-refresh host; its spinner is stopped on both success and error of the shop request,
     * so it never stays spinning after a response.
     */
    @BindView(R.id.self_srl) public SwipeRefreshLayout srl;

    @BindView(R.id.self_tv_title) public TextView tvTitle;
    @BindView(R.id.self_tv_shop_code) public TextView tvCode;
    @BindView(R.id.self_tv_shop_sms_left) public TextView tvLeft;
    @BindView(R.id.self_tv_shop_tip) public TextView tvTip;
    @BindView(R.id.self_iv_logo) public ImageView ivLogo;
    @BindView(R.id.self_tv_amount) public TextView tvAmount;
    @BindView(R.id.self_tv_my_shop) public TextView tvMyShop;
    @BindView(R.id.self_iv_version) public ImageView ivVersion;

    /**
     * Parallel arrays: index i of menuIcons, menuTitles and menuActivities together form section
     * i, and the position switch in initMenu depends on this order (0 mini program binding, 1 and
     * 2 share dialogs, 3 mall, 4 person info, 5 settings) before any entry is inserted.
     */
    public int[] menuIcons = new int[]{
            R.mipmap.icon_mini_program,
            R.mipmap.self_tech,
            R.mipmap.self_business,
            R.mipmap.self_mall,
            R.mipmap.self_person,
            R.mipmap.self_setting};

    /**
     * The second title is built once, when the fragment is constructed, from the tech title then
     * in prefs; later changes are written into sections.get(1) instead, including right after each
     * rebuild from these arrays.
     */
    public String[] menuTitles = new String[]{
            "微信小程序",
            "分享" + PrefsUtil.getTechTitle() + "版",
            "分享商家版",
            "系统商城",
            "个人信息", "设置"};

    /**
     * The two share entries have no screen because their taps open share dialogs instead.
     */
    public Class[] menuActivities = new Class[]{
            BindActivity.class,
            null,
            null,
            MallActivity.class,
            PersonInfoActivity.class,
            SettingActivity.class};

    public SelfSectionAdapter adapter;

    /**
     * Every WeChat send path checks isWXAppInstalled before using this handle and shows
     * install_wx_tip when the client is absent.
     */
    public IWXAPI wxApi;

    // 小程序分享
    public ShareInfo miniProgramShareInfo;

    // app分享,商家版
    public ShareInfo appShareInfo;

    public Tencent tencentApi;

    /**
     * Backing list of the adapter, shared by initMenu, loadShopInfo and the event handler; it
     * holds eight entries after each build: six menu items plus two null placeholders, or six plus
     * the third-party entry at index 4 and one null, so the four-column grid ends in two full
     * rows.
     */
    public List<SelfSection> sections = new ArrayList<>();

    /**
     * Starts at 0, so the recharge tip is visible (0 < 50) until a shop response carries a
     * matching license.
     */
    public int smsCount = 0;

    // 是否有第三方小程序入口
    public boolean hasThirdMiniProgram = false;

    // 第三方小程序
    public ThirdMiniProgram thirdMiniProgram;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_self;
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // Registered here and unregistered in onDestroy, so onEventMainThread receives Message2
        // events for the whole span between the two calls.
        EventBus.getDefault().register(this);

        // QQ 分享
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());

        // 微信分享
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        // The app is registered with the WeChat client here, before any share or mini program
        // launch calls sendReq on wxApi.
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * initMenu must run first: it creates sections and the adapter that loadShopInfo's success
     * handler notifies and that its last line writes into with sections.get(1).
     */
    @Override
    public void initViews() {
        // Menu
        initMenu();

        // 加载店铺信息 / 账户余额 , 分享信息
        loadShopInfo();

        // 下拉刷新
        srl.setOnRefreshListener(() -> loadShopInfo());
    }

    /**
     * 初始化菜单
     */
    private void initMenu() {
        for (int i = 0; i < menuIcons.length; i++) {
            // Builds each section from the same index of the three parallel arrays.
            sections.add(new SelfSection(menuIcons[i], menuTitles[i], menuActivities[i]));
        }

        // Two nulls pad six items to eight; the click switch has no case for index 7, and index 6
        // is covered by a null check, so taps on padding do nothing.
        sections.add(null);
        sections.add(null);

        rvHost.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new SelfSectionAdapter(sections);
        // The position, not the section content, selects the action, so this switch must follow
        // the layout of sections: with a third-party entry inserted at 4, person info and settings
        // move to 5 and 6, which is why 5 and 6 share the generic open-screen case with 3.
        adapter.setItemClickListener((adapter1, view, position) -> {
            SelfSection section = adapter.getItem(position);
            switch (position) {

                // 微信小程序
                case 0:
                    // A saved mini_enable flag skips the server lookup; otherwise bindMiniProgram
                    // queries it and sets the flag on success, so later taps open BindActivity
                    // directly.
                    if (PrefsUtil.getBoolean("mini_enable", false)) {
                        openActivity(BindActivity.class);
                    } else {
                        bindMiniProgram();
                    }
                    break;

                // 分享 techTitle 版
                case 1:
                    DialogLauncher.showShareGroupDialog(getActivity(), "分享到", new ShareGroupDialog.OnShareListener() {
                        @Override
                        public void onShare(int type) {
                            // The group dialog's type is offset by 4 onto shareToPlatform's cases:
                            // type 0 becomes 4 (mini program card to a chat) and type 1 becomes 5
                            // (login image to the timeline).
                            shareToPlatform(type + 4);
                        }
                    });
                    break;

                // 分享商家版
                case 2:
                    DialogLauncher.showShareDialog(getActivity(), new ShareDialog.OnPlatformSelectedListener() {
                        @Override
                        public void onPlatformSelected(int position) {
                            // The platform dialog's position is used unchanged, selecting cases 0
                            // to 3: QQ friend, Qzone, WeChat chat, WeChat timeline.
                            shareToPlatform(position);
                        }
                    });
                    break;

                // 系统商城
                case 3:
                case 5:
                case 6:
                    // The null checks cover the padding entries, such as index 6 when no
                    // third-party entry was inserted.
                    if (section != null && section.activity != null) {
                        openActivity(section.activity);
                    }
                    break;

                // 跳转第三方小程序
                case 4:
                    // With a third-party entry present, index 4 launches that program in WeChat by
                    // its ghId and path; without one, index 4 holds the person info item and opens
                    // its screen.
                    if (hasThirdMiniProgram) {
                        if (!wxApi.isWXAppInstalled()) {
                            ToastUtil.showRes(R.string.install_wx_tip);
                            return;
                        }
                        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                        launchMiniProgramReq.userName = thirdMiniProgram.ghId;
                        launchMiniProgramReq.path = thirdMiniProgram.path;
                        launchMiniProgramReq.miniprogramType = 0;
                        wxApi.sendReq(launchMiniProgramReq);
                    } else {
                        if (section.activity != null) {
                            openActivity(section.activity);
                        }
                    }
                    break;
            }
        });
        rvHost.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindButterKnife; without it the event bus would keep a
        // reference to this destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 绑定小程序
     */
    private void bindMiniProgram() {
        // Queries the shop's mini program; success stores the flag and its URL (passed through
        // nullToEmpty) before opening BindActivity.
        addDisposable(ApiClient.createService(MiniProgramService.class)
                .getMiniProgramInfo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new DefaultCallback<MiniProgramInfo>() {
                    @Override
                    public void onSuccess(MiniProgramInfo info) {
                        String myUrl = FormatUtils.nullToEmpty(info.myUrl);

                        PrefsUtil.putBoolean("mini_enable", true);
                        PrefsUtil.putString("mini_url", myUrl);

                        openActivity(BindActivity.class);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 5003 opens the guide screen, 5001 shows the server message as a
                        // toast, and any other code falls back to DefaultCallback's own handling.
                        if (code == 5003) {
                            openActivity(MiniProgramGuideActivity.class);
                        } else if (code == 5001) {
                            ToastUtil.showText(msg);
                        } else {
                            super.onFailure(code, msg);
                        }
                    }
                })
        );
    }

    /**
     * 加载 小程序的分享信息
     */
    private void loadMiniProgramShareInfo() {
        // Reloaded on every loadShopInfo; the result is delivered on the main thread one second
        // after the response, and until then the field keeps its previous value, null on first
        // load, so shareMiniProgramToWx returns early.
        addDisposable(ApiClient.createService(TechApi.class)
                .getTechMiniShareInfo("-1")
                .compose(new ResponseTransformer<>())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo info) {
                        miniProgramShareInfo = info;
                    }
                })
        );
    }

    /**
     * 刷新店铺信息
     */
    private void updateShopViews() {
        // 店铺相关
        if (tvTitle != null) {
            // Reached only when the header views are bound; every value below is read back from
            // prefs that loadShopInfo saved.
            tvTitle.setText(PrefsUtil.getString("shop_name"));
            tvCode.setText("门店编号：" + PrefsUtil.getString("shop_id"));
            tvLeft.setText("短信包：" + smsCount + "条");
            // The tip text is fixed; only its visibility depends on smsCount.
            tvTip.setText(Html.fromHtml("<font color=\"#848484\">您的短信包已不足50条，为了不影响正常业务使用，请及时充值。</font><font color=\"#00AAEE\"><u>去充值</u></font>"));

            // Threshold matches the tip text: a count of 49 shows the tip, 50 hides it.
            if (smsCount < 50) {
                tvTip.setVisibility(View.VISIBLE);
            } else {
                tvTip.setVisibility(View.GONE);
            }

            // 显示 shopLogo
            if (!TextUtils.isEmpty(PrefsUtil.getString("shopLogo"))) {
                // A non-empty logo URL is loaded cropped with the default shop icon as
                // placeholder; an empty one sets that icon directly.
                ImageLoader.loadCroppedImage(PrefsUtil.getString("shopLogo"), ivLogo, R.mipmap.self_shop_icon, 10);
            } else {
                ivLogo.setImageResource(R.mipmap.self_shop_icon);
            }

            // Each of the three known service names maps to its own badge image.
            String serviceName = PrefsUtil.getString("shopServiceName");
            ivVersion.setVisibility(View.VISIBLE);
            if ("免费版".equals(serviceName)) {
                ivVersion.setImageResource(R.mipmap.self_free);
            } else if ("基础版".equals(serviceName)) {
                ivVersion.setImageResource(R.mipmap.self_base);
            } else if ("高级版".equals(serviceName)) {
                ivVersion.setImageResource(R.mipmap.self_advanced);
            } else {
                // An unknown or empty service name hides the badge. It is made visible again
                // before the branches above on each update.
                ivVersion.setVisibility(View.GONE);
            }
        }

        // Before any shop response has saved a count, this shows 0.
        tvMyShop.setText("我的店铺(" + PrefsUtil.getInt("shop_count", 0) + ")");
    }

    /**
     * 加载店铺信息
     */
    private void loadShopInfo() {
        // Starts the shop request and, without waiting for it, the balance and share-info requests
        // below.
        addDisposable(ApiClient.createService(ShopService.class)
                .getShopInfo(PrefsUtil.getString("shop_id"))
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<Shop>() {
                    @Override
                    public void onSuccess(Shop shop) {
                        if (shop != null) {
                            // 保存 店铺信息
                            PrefsUtil.putString("shop_name", shop.shopName);
                            PrefsUtil.putString("shopLogo", shop.shopLogo);
                            PrefsUtil.putString("shopServiceName", shop.serviceName);
                            PrefsUtil.putInt("shop_count", shop.totalShop);
                            PrefsUtil.putString("shop_phone", shop.shopPhone);
                            // Saved before the share entry title is rebuilt below from
                            // getTechTitle.
                            PrefsUtil.putString("tech_title", shop.techTitle);

                            // Posted only after all the prefs above are written.
                            ResourceUtils.postEvent(140);

                            // 短信包剩余条数
                            if (shop.extraServiceList != null) {
                                // The first license with serviceId 2000 supplies the count and
                                // ends the loop; with no match or a null list, smsCount keeps its
                                // previous value.
                                for (License license : shop.extraServiceList) {
                                    if (license.serviceId == 2000) {
                                        smsCount = FormatUtils.parseIntOrZero(license.expirationDateNew);
                                        break;
                                    }
                                }
                            }

                            // The list is rebuilt from the menu arrays on every response, so
                            // repeated refreshes do not pile up entries. The share title is read
                            // again from prefs after the rebuild.
                            sections.clear();
                            for (int i = 0; i < menuIcons.length; i++) {
                                sections.add(new SelfSection(menuIcons[i], menuTitles[i], menuActivities[i]));
                            }
                            sections.get(1).name = "分享" + PrefsUtil.getTechTitle() + "版";

                            // With MMKInfo, the new entry goes in at index 4 and one null pads the
                            // end, giving mall at 3, third-party at 4, person info at 5, settings
                            // at 6 and null at 7.
                            if (shop.MMKInfo != null) {
                                thirdMiniProgram = shop.MMKInfo;
                                hasThirdMiniProgram = true;

                                sections.add(4, new SelfSection(true,
                                        thirdMiniProgram.title, thirdMiniProgram.icon));
                                sections.add(null);
                            } else {
                                hasThirdMiniProgram = false;
                                sections.add(null);
                                sections.add(null);
                            }

                            // Notified only after the list is complete, so the grid redraws the
                            // whole rebuilt list at once.
                            adapter.notifyDataSetChanged();
                        }
                        // Runs even for a null shop, so the spinner stops and the header is
                        // redrawn from whatever prefs already hold.
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                        updateShopViews();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error the list and header keep their previous state; only the spinner
                        // is stopped.
                        super.onError(throwable);
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                    }
                })
        );

        loadAmount();
        loadMiniProgramShareInfo();

        // App share info is fetched only until the first success stores it, unlike the mini
        // program info, which reloads on every call.
        if (appShareInfo == null) {
            loadAppShareInfo();
        }

        // 更新分享名称
        sections.get(1).name = "分享" + PrefsUtil.getTechTitle() + "版";
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        ApiClient.createService(CommonApi.class).checkVersion(PrefsUtil.getShopId())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<Update>() {
                    @Override
                    public void onSuccess(Update update) {
                        if (update != null) {
                            // 检测到新版本
                            if (update.updateStyle > 0) {
                                if (sections != null && sections.get(5) != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Called by EventBus on the main thread for each posted Message2. The first group of types
     * redraws the header from prefs at once and then reloads from the server; 44 refreshes only
     * the share entry title; 1005 reloads only the balance; other types are ignored.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            // 刷新店铺信息
            case 113:
            case 146:
            case 151:
            case 153:
            case 155:
            case 1015:
                updateShopViews();
                loadShopInfo();
                sections.get(1).name = "分享" + PrefsUtil.getTechTitle() + "版";
                adapter.notifyDataSetChanged();
                break;
            case 44:
                sections.get(1).name = "分享" + PrefsUtil.getTechTitle() + "版";
                adapter.notifyDataSetChanged();
                break;
            // 更新余额
            case 1005:
                loadAmount();
                break;
        }
    }

    @OnClick({R.id.self_ll_amount_host, R.id.self_ll_my_shop_host,
            R.id.self_ll_open_host, R.id.self_rl_info, R.id.self_tv_shop_tip})
    public void onViewClicked(View view) {
        // Header areas open a screen through openActivity; the recharge tip instead starts
        // MallActivity with extra type 1, leaving activity null so the final openActivity is
        // skipped.
        Class activity = null;
        switch (view.getId()) {
            case R.id.self_ll_amount_host:
                activity = AmountActivity.class;
                break;
            case R.id.self_ll_my_shop_host:
                activity = MyShopActivity.class;
                break;
            case R.id.self_ll_open_host:
                activity = OpenShopActivity.class;
                break;
            case R.id.self_rl_info:
                activity = ShopInfoActivity.class;
                break;
            case R.id.self_tv_shop_tip:
                Intent intent = new Intent(getActivity(), MallActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
        if (activity != null) {
            openActivity(activity);
        }
    }

    /**
     * 发送到微信
     */
    private void shareMiniProgramToWx() {
        // Returns silently until loadMiniProgramShareInfo has delivered a result.
        if (miniProgramShareInfo == null)
            return;
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // The mini program object takes both the webpage URL and the program's user name from the
        // share info.
        miniProgram.webpageUrl = miniProgramShareInfo.appUrl;
        miniProgram.userName = miniProgramShareInfo.userName;

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = miniProgramShareInfo.title;
        msg.description = miniProgramShareInfo.content;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.tech_share_logo);
        // The bundled logo is JPEG-compressed at quality 60 into thumbData for the card preview.
        msg.thumbData = ImageLoader.compressBitmap(thumb, Bitmap.CompressFormat.JPEG, 60, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // uniqueName gives each request its own transaction tag so WeChat's response can be
        // matched to it; WXSceneSession sends to a chat.
        req.transaction = FormatUtils.uniqueName("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 发送小程序图标到微信朋友圈
     */
    private void shareIconToWx() {
        // Sends the bundled icon as a plain image to the timeline, reusing the same bitmap,
        // compressed at quality 80, as its thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mini);
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.thumbData = ImageLoader.compressBitmap(bitmap, Bitmap.CompressFormat.JPEG, 80, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = FormatUtils.uniqueName("image");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }


    /**
     * 发送webPage到微信
     */
    private void shareBusinessWebpageToWx() {
        // Same structure as shareMiniProgramToWx, but filled from appShareInfo and with the
        // business logo as thumbnail.
        if (appShareInfo == null)
            return;
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = appShareInfo.appUrl;
        miniProgram.userName = appShareInfo.userName;

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = appShareInfo.title;
        msg.description = appShareInfo.content;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.business_share_logo);
        msg.thumbData = ImageLoader.compressBitmap(thumb, Bitmap.CompressFormat.JPEG, 60, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = FormatUtils.uniqueName("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 加载用户余额
     */
    private void loadAmount() {
        addDisposable(ApiClient.createService(AccountService.class)
                .getAmount(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<Amount>() {
                    @Override
                    public void onSuccess(Amount amount) {
                        // Balance is available plus awaiting settlement, each parsed through
                        // parseDoubleOrZero; for example 12.5 and 3 give 15.5 before the
                        // two-decimal format and trailing-zero trim.
                        double total = FormatUtils.parseDoubleOrZero(amount.availableAmt) +
                                FormatUtils.parseDoubleOrZero(amount.waitSettleAmt);
                        // An exception while formatting or setting the text is only printed, and
                        // the previous balance text stays on screen.
                        try {
                            tvAmount.setText("￥" + FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(total)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }

    /**
     * 加载app分享信息
     */
    private void loadAppShareInfo() {
        // Called only while appShareInfo is null; the result arrives one second after the response
        // on the main thread, and until then shareAppToQq, shareAppToQzone and
        // shareBusinessWebpageToWx return early.
        addDisposable(ApiClient.createService(TechApi.class)
                .getShareInfo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo info) {
                        appShareInfo = info;
                    }
                })
        );
    }

    /**
     * 用户版，登录信息
     */
    private void shareLoginImageToWx() {
        // Same flow as shareIconToWx, with the bundled login image as both the shared picture and
        // its thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tech_mini_login);
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.thumbData = ImageLoader.compressBitmap(bitmap, Bitmap.CompressFormat.JPEG, 80, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = FormatUtils.uniqueName("image");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 分享商家版到QZone
     */
    private void shareAppToQzone() {
        if (appShareInfo == null)
            return;
        Bundle params = new Bundle();
        params.putString("title", appShareInfo.title);
        params.putString("summary", appShareInfo.content);
        params.putString("targetUrl", appShareInfo.appUrl);
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(appShareInfo.logo);
        // Qzone gets the logo as a one-element list under imageUrl, whereas shareAppToQq passes
        // the same key a single string.
        params.putStringArrayList("imageUrl", imageList);
        // A new ShareListener per call reports the outcome as a toast.
        tencentApi.shareToQzone(getActivity(), params, new ShareListener());
    }

    /**
     * 分享商家版给QQ好友
     */
    private void shareAppToQq() {
        if (appShareInfo == null)
            return;
        Bundle params = new Bundle();
        params.putString("targetUrl", appShareInfo.appUrl);
        params.putString("title", appShareInfo.title);
        params.putString("summary", appShareInfo.content);
        params.putString("imageUrl", appShareInfo.logo);
        tencentApi.shareToQQ(getActivity(), params, new ShareListener());
    }

    /**
     * QQ 分享回调
     */
    public class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            ToastUtil.showTextIn(getActivity(), response.toString());
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.showTextIn(getActivity(), error.errorCode + "  " + error.errorDetail + "  " + error.errorMessage);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 分享到指定
     */
    private void shareToPlatform(int position) {
        // Cases 0 to 3 come from the platform dialog and 4 to 5 from the group dialog after its
        // offset of 4; each WeChat case checks that the client is installed first, and any other
        // value does nothing.
        switch (position) {
            case 0:
                shareAppToQq();
                break;
            case 1:
                shareAppToQzone();
                break;
            // 商家版 , 分享到微信好友
            case 2:
                if (wxApi.isWXAppInstalled()) {
                    shareBusinessWebpageToWx();
                } else {
                    ToastUtil.showRes(R.string.install_wx_tip);
                }
                break;
            case 3:
                if (wxApi.isWXAppInstalled()) {
                    shareIconToWx();
                } else {
                    ToastUtil.showRes(R.string.install_wx_tip);
                }
                break;
            // 分享给朋友
            case 4:
                if (wxApi.isWXAppInstalled()) {
                    shareMiniProgramToWx();
                } else {
                    ToastUtil.showRes(R.string.install_wx_tip);
                }
                break;
            // 分享到微信朋友圈
            case 5:
                if (wxApi.isWXAppInstalled()) {
                    shareLoginImageToWx();
                } else {
                    ToastUtil.showRes(R.string.install_wx_tip);
                }
                break;
        }
    }
}
