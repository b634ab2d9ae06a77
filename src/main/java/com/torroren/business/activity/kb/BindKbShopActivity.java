/*
 * Asks the server through ShopBindTask for the binding state of a shop and shows the outcome in
 * the same page. The request carries the kb shop id from the intent and the shop id from
 * preferences. The reply's data.type chooses between a NewShopFragment, a MatchShopInfoFragment or
 * the bound-shop layout, and a MatchShopNoAuthFragment. An EventBus event with code 120 supplies a
 * new shop id and repeats the request, and the same callback then updates the tagged fragment in
 * place. A failed request or any status other than 1 ends the activity.
 */
package com.torroren.business.activity.kb;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.fragment.bindshop.MatchShopInfoFragment;
import com.torroren.business.fragment.bindshop.MatchShopNoAuthFragment;
import com.torroren.business.fragment.bindshop.NewShopFragment;

import task.ShopBindTask;

import de.greenrobot.event.EventBus;

import app.util.PrefsUtil;
import util.ErrorHandler;

import org.json.JSONObject;

/**
 * 绑定口碑门店
 */


public class BindKbShopActivity extends BaseActivity {

    /**
     * Shop id taken from preferences at start and replaced by the id delivered with event 120.
     */
    String shopId;
    /**
     * Id from the intent's shopId extra. A missing or empty value, or the text "null", becomes "0"
     * before it is sent.
     */
    String kbShopId;

    FrameLayout fragmentContainer;
    LinearLayout boundLayout;
    TextView kbShopNameView;
    TextView sdjShopNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first request so that event 120 is received. It is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_bind_kbshop);

        shopId = PrefsUtil.get("shop_id");
        kbShopId = getIntent().getStringExtra("shopId");
        if (kbShopId == null || "".equals(kbShopId) || "null".equals(kbShopId)) {
            kbShopId = "0";
        }

        initView();

        // The type extra defaults to 0, and the reply is handled by resultCallback.
        new ShopBindTask(this, resultCallback, getIntent().getIntExtra("type", 0), kbShopId).execute();
    }

    @Override
    protected void initView() {
        super.initView();
        fragmentContainer = (FrameLayout) findViewById(R.id.activity_bind_kbshop_fragment);
        boundLayout = (LinearLayout) findViewById(R.id.activity_bind_kbshop_has_bind_layout);
        kbShopNameView = (TextView) findViewById(R.id.activity_bind_kbshop_has_bind_kbshop_name);
        sdjShopNameView = (TextView) findViewById(R.id.activity_bind_kbshop_has_bind_sdjshop_name);
    }

    /**
     * Parses the reply. Any exception, such as a JSONException for a missing key, lands in the
     * catch, which reports code 105 and finishes the page.
     */
    ApiCallbacks.ResponseCallback resultCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String t) {
            try {
                JSONObject json = new JSONObject(t);
                int statusCode = json.getInt("statusCode");
                // Any statusCode other than 1 is reported with the server's message and ends the
                // page.
                if (statusCode == 1) {
                    JSONObject object = json.getJSONObject("data");
                    String type = object.getString("type");
                    Bundle bundle = new Bundle();
                    bundle.putString("result", object.toString());
                    // An unknown type matches no case and leaves the page unchanged.
                    switch (type) {
                        case "newShop": {
                            // 开新店铺
                            titleView.setText("新开店铺");
                            fragmentContainer.setVisibility(View.VISIBLE);
                            boundLayout.setVisibility(View.GONE);
                            bundle.putString("kbShopId", kbShopId);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            NewShopFragment newShopFragment = new NewShopFragment();
                            newShopFragment.setArguments(bundle);
                            transaction.add(R.id.activity_bind_kbshop_fragment, newShopFragment);
                            // The reply is asynchronous and may arrive after the state has been
                            // saved. Allowing state loss avoids the IllegalStateException that a
                            // plain commit would throw then.
                            transaction.commitAllowingStateLoss();
                        }
                        break;

                        case "bindShop": {
                            // 绑定已有店铺
                            JSONObject kbShopInfo = object.getJSONObject("kbShopInfo");
                            JSONObject shopInfo = object.getJSONObject("shopInfo");
                            // Verification is shown only when neither side is linked: appShopId is
                            // 0 and shopInfo's kbShopId is empty. If either link exists, the bound
                            // layout is shown.
                            if ((kbShopInfo.getInt("appShopId") == 0) && "".equals(shopInfo.getString("kbShopId"))) {
                                // 核对门店信息
                                titleView.setText("门店信息核对");
                                fragmentContainer.setVisibility(View.VISIBLE);
                                boundLayout.setVisibility(View.GONE);
                                bundle.putString("kbShopId", kbShopId);
                                bundle.putString("shopId", shopId);
                                // The shopInfo tag lets a repeated reply, such as the one after
                                // event 120, update the existing fragment instead of adding a
                                // second one.
                                Fragment fragment = getFragmentManager().findFragmentByTag("shopInfo");
                                if (fragment == null) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    MatchShopInfoFragment matchShopFragment = new MatchShopInfoFragment();
                                    matchShopFragment.setArguments(bundle);
                                    transaction.add(R.id.activity_bind_kbshop_fragment, matchShopFragment, "shopInfo");
                                    transaction.commitAllowingStateLoss();
                                } else if (fragment instanceof MatchShopInfoFragment) {
                                    ((MatchShopInfoFragment) fragment).updateArguments(bundle);
                                }
                            } else {
                                // 直接提示已绑定成功
                                titleView.setText("店铺已绑定");
                                fragmentContainer.setVisibility(View.GONE);
                                boundLayout.setVisibility(View.VISIBLE);
                                // Each name is shown only for the side that carries a link, so one
                                // of the two may be hidden.
                                if (kbShopInfo.getInt("appShopId") != 0) {
                                    kbShopNameView.setVisibility(View.VISIBLE);
                                    kbShopNameView.setText(kbShopInfo.getString("shopName"));
                                } else {
                                    kbShopNameView.setVisibility(View.GONE);
                                }
                                if (!"".equals(shopInfo.getString("kbShopId"))) {
                                    sdjShopNameView.setVisibility(View.VISIBLE);
                                    sdjShopNameView.setText(shopInfo.getString("shopName"));
                                } else {
                                    sdjShopNameView.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;

                        case "permissionLack": {
                            titleView.setText("无绑定店铺权限");
                            fragmentContainer.setVisibility(View.VISIBLE);
                            boundLayout.setVisibility(View.GONE);
                            // Removes the verification fragment, if present, in the same
                            // transaction that adds the no-permission fragment.
                            Fragment fragment = getFragmentManager().findFragmentByTag("shopInfo");
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            if (fragment != null) {
                                transaction.remove(fragment);
                            }
                            MatchShopNoAuthFragment noAuthFragment = new MatchShopNoAuthFragment();
                            noAuthFragment.setArguments(bundle);
                            transaction.add(R.id.activity_bind_kbshop_fragment, noAuthFragment);
                            transaction.commitAllowingStateLoss();
                        }
                        break;
                    }
                } else {
                    ErrorHandler.handle(BindKbShopActivity.this, statusCode, new Throwable(json.getString("message")));
                    finish();
                }
            } catch (Exception e) {
                ErrorHandler.handle(BindKbShopActivity.this, 105, e);
                finish();
            }
        }

        @Override
        public void onFailure() {
            // A failed request closes the page with nothing shown.
            finish();
        }
    };


    /**
     * EventBus calls this on the main thread because of its name. Only what 120 is handled, and
     * its data must be a String shop id or the cast throws.
     */
    public void onEventMainThread(Message2 eventMessage) {
        switch (eventMessage.getWhat()) {
            case 120: {
                shopId = (String) eventMessage.getData();
                // Unlike the request in onCreate, this one also passes the new shop id.
                new ShopBindTask(this, resultCallback, getIntent().getIntExtra("type", 0), kbShopId, shopId).execute();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus keeps no reference to a destroyed
        // page.
        EventBus.getDefault().unregister(this);
    }
}
