/*
 * Shows the merchant's shop summary and menu on a pull-to-refresh screen, driven by the stored
 * "shop_id" preference. onActivityCreated binds the views and then starts two signed requests:
 * ShopTask for shop details and ShopInfoRequest for the pending-binding count. Their callbacks
 * fill the views, and the shop callback stops the refresh spinner. The fragment registers with
 * EventBus in onCreateView and unregisters in onDestroy, and Message2 events in between re-run one
 * request or the other. Most menu clicks open an activity through IntentHelper, while logout asks
 * for confirmation and then sends a signed LogoutTask request.
 */
package com.torroren.business.fragment;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.Message2;

import net.ApiCallbacks;

import request.ShopInfoRequest;

import com.torroren.business.R;
import com.torroren.business.activity.MeMyShopActivity;
import com.torroren.business.activity.MeShareActivity;
import com.torroren.business.activity.MeShopInfo;
import com.torroren.business.activity.ShopAuthFirstStep;
import com.torroren.business.me.amount.ui.AccountManagerActivity;
import com.torroren.business.me.setting.ui.AboutActivity;
import com.torroren.business.view.RoundBitmapView;

import task.LogoutTask;
import task.ShopTask;

import app.util.IntentHelper;
import util.SignUtil;
import util.ErrorHandler;
import app.util.PrefsUtil;
import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static Handler uiHandler = new Handler();
    private RoundBitmapView shopLogoView;
    private TextView shopNameView;
    private TextView serviceScoreView;
    private TextView envScoreView;
    private TextView tipView;
    private TextView unbandCountView;
    private LinearLayout noShopLayout;
    private LinearLayout shopShadowLayout;
    private RelativeLayout shopHostLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout accountLayout;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy is what lets onEventMainThread receive
        // Message2 events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        return view;
    }

    /**
     * Public reload hook that re-fetches only the shop details; the pending-binding count is left
     * as it is.
     */
    public void refresh() {
        loadShopInfo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before the loads, because loadShopInfo and the callbacks write to the
        // view fields it assigns and would otherwise dereference null.
        initView();
        loadShopInfo();
        loadUnbandCount();
    }

    @Override
    public void initView() {
        super.initView();
        View view = getView();
        shopLogoView = (RoundBitmapView) view.findViewById(R.id.me_ci_shop);
        shopNameView = (TextView) view.findViewById(R.id.me_tv_shop_name);
        serviceScoreView = (TextView) view.findViewById(R.id.me_tv_service_score);
        envScoreView = (TextView) view.findViewById(R.id.me_tv_env_score);
        TextView openView = (TextView) view.findViewById(R.id.me_tv_open);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on by the next line.
        openView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        openView.getPaint().setAntiAlias(true);

        tipView = (TextView) view.findViewById(R.id.me_tv_tip);
        unbandCountView = (TextView) view.findViewById(R.id.me_tv_unband_count);
        // 布局
        LinearLayout shopLayout = (LinearLayout) view.findViewById(R.id.me_ll_shop);
        shopLayout.setOnClickListener(this);
        noShopLayout = (LinearLayout) view.findViewById(R.id.me_ll_no_shop);
        // 阴影
        shopShadowLayout = (LinearLayout) view.findViewById(R.id.me_ll_shadow);
        // 店铺信息主布局
        shopHostLayout = (RelativeLayout) view.findViewById(R.id.me_rl_shop_host);
        // 分享
        shareLayout = (RelativeLayout) view.findViewById(R.id.me_rl_share);
        shareLayout.setOnClickListener(this);
        // 我的店铺
        RelativeLayout myShopLayout = (RelativeLayout) view.findViewById(R.id.me_rl_my_shop);
        myShopLayout.setOnClickListener(this);
        // 创建店铺
        RelativeLayout createShopLayout = (RelativeLayout) view.findViewById(R.id.me_rl_create);
        createShopLayout.setOnClickListener(this);
        // 账户设置
        accountLayout = (RelativeLayout) view.findViewById(R.id.me_rl_account);
        accountLayout.setOnClickListener(this);
        // 关于我们
        RelativeLayout aboutLayout = (RelativeLayout) view.findViewById(R.id.me_rl_aboutus);
        aboutLayout.setOnClickListener(this);
        //退出登录
        RelativeLayout logoutLayout = (RelativeLayout) view.findViewById(R.id.me_rl_logout);
        logoutLayout.setOnClickListener(this);
        // 刷新
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.me_swipe);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Layout for the no-shop state (shop_id "0"): a default logo and the no-shop panel, with the
     * shop details, shadow, tip, share and account entries hidden.
     */
    private void showNoShop() {
        shopLogoView.setImageResourceMode(R.drawable.icon_shop_logo, false);
        noShopLayout.setVisibility(View.VISIBLE);
        shopHostLayout.setVisibility(View.GONE);
        shopShadowLayout.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        accountLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Class cls = null;
        switch (view.getId()) {
            case R.id.me_ll_shop:
                // A shop_id of "0" means no shop exists yet, so the header leads to the
                // authentication flow; any other value, including an empty one, opens MeShopInfo.
                boolean isLogin = "0".equals(PrefsUtil.getString("shop_id"));
                if (isLogin) {
                    cls = ShopAuthFirstStep.class;
                } else {
                    cls = MeShopInfo.class;
                }
                break;
            case R.id.me_rl_share:
                cls = MeShareActivity.class;
                break;
            case R.id.me_rl_create:
                cls = ShopAuthFirstStep.class;
                break;
            case R.id.me_rl_my_shop:
                cls = MeMyShopActivity.class;
                break;
            case R.id.me_rl_account:
                cls = AccountManagerActivity.class;
                break;
            case R.id.me_rl_aboutus:
                cls = AboutActivity.class;
                break;
        }
        // cls stays null for logout and for unknown ids, so no activity starts for them; logout is
        // handled by the check below.
        if (cls != null) {
            IntentHelper.start(activity, cls);
        }
        if (view.getId()==R.id.me_rl_logout){
            showLogoutDialog();
        }
    }
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("是否退出登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                logout();
            }
        });
        builder.setNegativeButton("取消", null);
        // With cancel disabled, only the two buttons close the dialog; the null negative listener
        // simply dismisses it.
        builder.setCancelable(false);
        builder.show();
    }
    private void logout() {
        requestLogout();
    }

    // 加载店铺信息
    private void loadShopInfo() {
        // Three cases: an empty id does nothing here (onRefresh stops the spinner for it), "0"
        // shows the no-shop state, and any other id shows the shop panel and requests its details.
        String shopId = PrefsUtil.getString("shop_id");
        if (!"".equals(shopId)) {
            if ("0".equals(shopId)) {
                showNoShop();
                refreshLayout.setRefreshing(false);
            } else {
                shopHostLayout.setVisibility(View.VISIBLE);
                noShopLayout.setVisibility(View.GONE);
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                // The same millisecond value goes into the params and into the signed string, so
                // both must come from this one variable.
                long time = new Date().getTime();
                params.put("shop_id", shopId);
                params.put("time", "" + time);
                // The signed input is the shop id, the time and a constant suffix, concatenated in
                // that order; for shop "12" at time 1000 it starts with "121000".
                String mac = SignUtil.sign("" + shopId + time + "MAC_SALT_PLACEHOLDER");
                params.put("mac", mac);
                new ShopTask(activity, shopInfoCallback, params).execute();
            }
        }
    }

    // 查询未绑定店铺的数量
    private void loadUnbandCount() {
        // An empty mid is still sent; the request is not guarded the way loadShopInfo is.
        String mid = PrefsUtil.getString("mid");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long time = new Date().getTime();
        params.put("mid", mid);
        params.put("time", "" + time);
        String mac = SignUtil.sign("" + mid + time + "MAC_SALT_PLACEHOLDER");
        params.put("mac", mac);
        new ShopInfoRequest(activity, unbandCountCallback, params).execute();
    }

    public void onEventMainThread(Message2 event) {
        // Types 34, 108 and 113 reload the shop details, 107 and 111 reload the pending-binding
        // count, and every other type is ignored.
        if (event.getType() == 34 || event.getType() == 108 || event.getType() == 113) {
            loadShopInfo();
        } else if (event.getType() == 107 || event.getType() == 111) {
            loadUnbandCount();
        }
    }

    @Override
    public void onRefresh() {
        // For an empty shop_id, loadShopInfo neither requests nor stops the spinner, so it is
        // stopped here; in the other cases the "0" branch or a callback stops it.
        if ("".equals(PrefsUtil.getString("shop_id"))) {
            refreshLayout.setRefreshing(false);
        }
        loadShopInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void requestLogout() {
        String deviceId = PrefsUtil.getString("device_id");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long milliSeconds = new Date().getTime();
        params.put("device_id", deviceId);
        params.put("device_type", "2");
        params.put("time", "" + milliSeconds);
        // Device type "2" is both sent as a parameter and placed between the device id and the
        // time in the signed string.
        params.put("mac", SignUtil.sign(deviceId + "2" + milliSeconds + "MAC_SALT_PLACEHOLDER"));
        new LogoutTask(activity, logoutCallback, params).execute();
    }
    ApiCallbacks.ResponseCallback logoutCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String response) {
            try {
                JSONObject json = new JSONObject(response);
                int code = json.getInt("statusCode");
                // statusCode 1 hands off to ErrorHandler.handleLogout; other codes pass the server
                // message to handleError, and any parse failure is reported with code 101.
                if (1 == code) {
                    ErrorHandler.handleLogout(getActivity());
                } else {
                    ErrorHandler.handleError(getActivity(), code, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handleError(getActivity(), 101, e);
            }
        }

        // A transport failure is ignored, so the user stays logged in with no message.
        @Override
        public void onError() {
        }
    };
    // 获取店铺信息
    ApiCallbacks.ResponseCallback shopInfoCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String response) {
            try {
                JSONObject json = new JSONObject(response);
                int code = json.getInt("statusCode");
                if (1 == code) {
                    JSONObject jsonObject = json.getJSONObject("data");

                    String mid = PrefsUtil.getString("mid");
                    String shopMid = PrefsUtil.getString("shop_mid");
                    String phone = PrefsUtil.getString("phone");
                    String legalPhone = PrefsUtil.getString("legal_phone");

                    // Account-entry visibility: it is shown when mid equals shop_mid, otherwise
                    // only when phone equals legal_phone; when either value of the compared pair
                    // is empty, its visibility is left unchanged.
                    shareLayout.setVisibility(View.VISIBLE);
                    // 判断权限，控制账户设置入口的显示
                    if ("".equals(mid) || "".equals(shopMid)) {
                    } else if (mid.equals(shopMid)) {
                        accountLayout.setVisibility(View.VISIBLE);
                    } else {
                        if ("".equals(phone) || "".equals(legalPhone)) {
                        } else {
                            if (phone.equals(legalPhone)) {
                                accountLayout.setVisibility(View.VISIBLE);
                            } else {
                                accountLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    // 保存店铺信息
                    PrefsUtil.putLong("create_time", jsonObject.getLong("create_time"));
                    // Each getter throws if its key is missing, which jumps to the catch block
                    // below; views not yet updated then keep their old content.
                    PrefsUtil.putString("shop_logo", jsonObject.getString("logo"));
                    PrefsUtil.putInt("verified", jsonObject.getInt("verified"));
                    PrefsUtil.putLong("start_time", jsonObject.getLong("start_time"));
                    PrefsUtil.putLong("end_time", jsonObject.getLong("end_time"));
                    // 设置认证状态
                    int verified = jsonObject.getInt("verified");
                    // Verified 2 hides the tip and the shadow; 3 shows "认证失败", 4 shows "已下架", and
                    // any other value shows "认证中 ".
                    if (verified == 2) {
                        tipView.setVisibility(View.GONE);
                        shopShadowLayout.setVisibility(View.GONE);
                    } else {
                        tipView.setVisibility(View.VISIBLE);
                        shopShadowLayout.setVisibility(View.VISIBLE);

                        String state = "认证中 ";
                        if (verified == 3) {
                            state = "认证失败";
                        } else if (verified == 4) {
                            state = "已下架";
                        }
                        tipView.setText(state);
                    }
                    // A Message2 of type 29 is posted after every successful shop load, once the
                    // verification state has been cached.
                    EventBus.getDefault().post(new Message2(29));
                    // 获取分数
                    String service = String.format("%.2f", jsonObject.getDouble("service"));
                    String env = String.format("%.2f", jsonObject.getDouble("env"));

                    shopNameView.setText(jsonObject.getString("shop_name"));
                    serviceScoreView.setText("服务:" + service + "分");
                    envScoreView.setText("环境:" + env + "分");
                    String shopLogo = jsonObject.getString("logo");
                    // 显示店铺图片
                    shopLogoView.displayRoundRectImage(shopLogo + "?imageView2/1/w/200/h/200/q/100", R.drawable.icon_shop_logo, 15);
                    // The spinner is stopped on every outcome: success, an error code, an
                    // exception, and onError.
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setRefreshing(false);
                    ErrorHandler.handleError(getActivity(), code, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                refreshLayout.setRefreshing(false);
                ErrorHandler.handleError(getActivity(), 101, e);
            }
        }

        @Override
        public void onError() {
            refreshLayout.setRefreshing(false);
        }
    };
    ApiCallbacks.ResponseCallback unbandCountCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject json = new JSONObject(response);
                int code = json.getInt("statusCode");
                if (1 == code) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    // Counts the items whose invite_status is 0; statuses [0, 1, 0] give
                    // "(有2家待绑定店铺)", while an empty list or no zero hides the label.
                    JSONArray array = jsonObject.getJSONArray("datalist");
                    int len = array.length();
                    if (len > 0) {
                        int count = 0;
                        for (int i = 0; i < len; i++) {
                            JSONObject item = array.getJSONObject(i);
                            int inviteStatus = item.getInt("invite_status");
                            if (inviteStatus == 0) {
                                count++;
                            }
                        }
                        if (count > 0) {
                            unbandCountView.setVisibility(View.VISIBLE);
                            unbandCountView.setText("(有" + count + "家待绑定店铺)");
                        } else {
                            unbandCountView.setVisibility(View.GONE);
                        }
                    } else {
                        unbandCountView.setVisibility(View.GONE);
                    }
                } else {
                    ErrorHandler.handleError(activity, code, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handleError(activity, 101, e);
            }
        }

        // A transport failure leaves the label as it was.
        @Override
        public void onError() {

        }
    };
}
