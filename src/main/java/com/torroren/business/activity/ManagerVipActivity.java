/*
 * Lists the shop's membership recharge cards under two tabs, chain and shop, each with its own
 * pull-to-refresh list. onCreate builds the views and then calls loadVipCards, which sends a
 * signed request through VipCardListTask. loadCallback parses the reply into vipCards and gives
 * one adapter to both lists. The data reloads when either tab is pulled, and when a Message2 of
 * type 4 arrives on the EventBus, which ManagerVipAddActivity posts after a successful submit.
 * Registration happens in initViews and unregistration in onDestroy, so the two calls must stay
 * paired.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.VipCardListAdapter;

import model.VipCard;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.manager.card.ui.CardInfoActivity;

import api.VipCardListTask;

import app.util.IntentHelper;
import util.AppInstallChecker;
import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerVipActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout listNothingHost;
    private TextView tipText;

    private TextView chainText;
    private TextView shopText;

    private View chainView;
    private View shopView;

    private FrameLayout chainFrame;
    private FrameLayout shopFrame;

    private ListView chainList;
    private ListView shopList;
    private SwipeRefreshLayout swipeRefreshShop;

    /**
     * Read by both lists' click handlers and replaced whole on every successful load; it is null
     * until the first load succeeds.
     */
    private List<VipCard> vipCards;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_vip1);
        // initViews must run first, because the load callback writes to the views, lists and
        // refresh layouts that it assigns.
        initViews();
        loadVipCards();
    }


    @Override
    protected void initViews() {
        super.initViews();

        barTitle.setText("会员卡套餐");
        barRight.setText("新建");
        // A tap on the bar button reaches onClick, where the bar_right case opens the add screen,
        // the same as the add image does.
        barRight.setOnClickListener(this);

        RelativeLayout chainTab = (RelativeLayout)findViewById(R.id.vip1_rl_chain);
        RelativeLayout shopTab = (RelativeLayout)findViewById(R.id.vip1_rl_shop);
        chainTab.setOnClickListener(this);
        shopTab.setOnClickListener(this);

        listNothingHost = (LinearLayout)findViewById(R.id.vip1_list_nothing_host);
        chainFrame = (FrameLayout)findViewById(R.id.vip1_frame_chain);
        shopFrame = (FrameLayout)findViewById(R.id.vip1_frame_shop);

        // Both refresh layouts use this activity as their listener, so pulling either one reloads
        // the same data, and the callback then stops both spinners.
        swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.vip1_swipe_chain);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefreshShop = (SwipeRefreshLayout)findViewById(R.id.vip1_swipe_shop);
        swipeRefreshShop.setOnRefreshListener(this);

        tipText = (TextView)findViewById(R.id.vip1_tv_tip);
        chainText = (TextView)findViewById(R.id.vip1_tv_chain);
        shopText = (TextView)findViewById(R.id.vip1_tv_shop);
        TextView goTo = (TextView)findViewById(R.id.vip1_go_to);
        // setFlags replaces every paint flag, not just the underline, which is why anti-aliasing
        // has to be switched back on right after.
        goTo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        goTo.getPaint().setAntiAlias(true);//抗锯齿
        goTo.setOnClickListener(this);

        chainView = findViewById(R.id.vip1_v_chain);
        shopView = findViewById(R.id.vip1_v_shop);

        ImageView addCard = (ImageView)findViewById(R.id.vip1_add);
        addCard.setOnClickListener(this);


        chainList = (ListView)findViewById(R.id.vip1_list_chain);
        // The tapped position indexes straight into vipCards; this holds only because the adapter
        // is built from that same list.
        chainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ManagerVipActivity.this,CardInfoActivity.class);
                // The card goes to CardInfoActivity as a Serializable extra under the key
                // "vipcard".
                intent.putExtra("vipcard", (Serializable) vipCards.get(position));
                startActivity(intent);
            }
        });
        shopList = (ListView)findViewById(R.id.vip1_list_shop);
        shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ManagerVipActivity.this,CardInfoActivity.class);
                intent.putExtra("vipcard", (Serializable) vipCards.get(position));
                startActivity(intent);
            }
        });
        // Subscribes onEventMainThread to the default bus; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }


    /**
     * Colours the chain label with the bar colour and shows its indicator and frame, while greying
     * and hiding the shop ones. showShopTab is its mirror, so a view added to one tab must be
     * toggled in both.
     */
    private void showChainTab() {
        chainText.setTextColor(getResources().getColor(R.color.background_bar));
        chainView.setVisibility(View.VISIBLE);
        shopText.setTextColor(getResources().getColor(R.color.three_level));
        shopView.setVisibility(View.GONE);
        chainFrame.setVisibility(View.VISIBLE);
        shopFrame.setVisibility(View.GONE);
    }


    private void showShopTab() {
        chainText.setTextColor(getResources().getColor(R.color.three_level));
        chainView.setVisibility(View.GONE);
        shopText.setTextColor(getResources().getColor(R.color.background_bar));
        shopView.setVisibility(View.VISIBLE);
        chainFrame.setVisibility(View.GONE);
        shopFrame.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bar_right:
            case R.id.vip1_add:
                IntentHelper.start(this, ManagerVipAddActivity.class);
                break;
            case R.id.vip1_rl_chain:
                showChainTab();
                break;
            case R.id.vip1_rl_shop:
                showShopTab();
                break;
            case R.id.vip1_go_to:
                // If the customer app is on the device, its launch intent opens it; otherwise
                // ACTION_VIEW opens its download page in a browser.
                if (AppInstallChecker.isInstalled(this, "com.torroren.customer")) {
                    Intent intent = this.getPackageManager().getLaunchIntentForPackage("com.torroren.customer");
                    this.startActivity(intent);
                } else {
                    Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.torroren.customer");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    this.startActivity(intent);
                }
                break;
        }
    }


    /**
     * A statusCode of 1 means success. Any other code is passed to ErrorHandler with the server
     * message. A parse error is reported under code 101. Every path stops both tabs' refresh
     * spinners.
     */
    ApiCallbacks.ResponseCallback loadCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String responseBody) {
            try {
                JSONObject jsonObject = new org.json.JSONObject(responseBody);
                int statusCode = jsonObject.getInt("statusCode");
                if (1 == statusCode) {
                    // A fresh list is built on each success, so a refresh replaces the old cards
                    // instead of adding to them.
                    vipCards = new ArrayList<>();
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray datalist = data.getJSONArray("datalist");
                    int length = datalist.length();
                    // With at least one card, the empty-state host hides and the shared-card tip
                    // follows the top-level is_memcard_share flag (1 shows it). With none, the tip
                    // hides and the empty host shows.
                    if (length > 0) {
                        listNothingHost.setVisibility(View.GONE);
                        int is_memcard_share = data.getInt("is_memcard_share");
                        if (1 == is_memcard_share) {
                            tipText.setVisibility(View.VISIBLE);
                        } else {
                            tipText.setVisibility(View.GONE);
                        }
                    } else {
                        tipText.setVisibility(View.GONE);
                        listNothingHost.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < length; i++) {
                        VipCard vipCard = new VipCard();
                        JSONObject rechargePlan = datalist.getJSONObject(i);
                        vipCard.setChargeId(rechargePlan.getString("charge_id"));
                        vipCard.setShopName(rechargePlan.getString("shop_name"));
                        vipCard.setChargePrice(rechargePlan.getString("charge_price"));
                        vipCard.setReward(rechargePlan.getString("reward"));
                        vipCard.setDraw(rechargePlan.getString("draw"));
                        vipCard.setIsMemcardShare(rechargePlan.getInt("is_memcard_share"));
                        int is_consume = rechargePlan.getInt("is_consume");
                        vipCard.setIsConsume(is_consume);
                        // The discount source depends on is_consume. For example, is_consume 1
                        // with consume_discount 8.5 stores 8.5, while is_consume 0 reads the plain
                        // discount field.
                        if (1 == is_consume) {
                            vipCard.setDiscount(rechargePlan.getDouble("consume_discount"));
                        } else {
                            vipCard.setDiscount(rechargePlan.getDouble("discount"));
                        }
                        vipCards.add(vipCard);
                    }
                    // One adapter instance backs both lists, so both tabs show the same cards in
                    // the same order.
                    VipCardListAdapter adapter = new VipCardListAdapter(ManagerVipActivity.this,vipCards);
                    chainList.setAdapter(adapter);
                    shopList.setAdapter(adapter);
                    swipeRefresh.setRefreshing(false);
                    swipeRefreshShop.setRefreshing(false);
                } else {
                    swipeRefresh.setRefreshing(false);
                    swipeRefreshShop.setRefreshing(false);
                    String message = jsonObject.getString("message");
                    ErrorHandler.handle(ManagerVipActivity.this,statusCode,new Throwable(message));
                }
            } catch (Exception e) {
                swipeRefresh.setRefreshing(false);
                swipeRefreshShop.setRefreshing(false);
                ErrorHandler.handle(ManagerVipActivity.this,101,e);
            }
        }

        @Override
        public void onFailure() {
            swipeRefresh.setRefreshing(false);
            swipeRefreshShop.setRefreshing(false);
        }
    };


    /**
     * EventBus calls this on the main thread. Only type 4, posted by the add screen after it
     * saves, triggers a reload; other types are ignored.
     */
    public void onEventMainThread (Message2 message) {
        int type = message.getType();
        if (type == 4) {
            loadVipCards();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void loadVipCards() {
        // The mac is the signature of shop_id, then the millisecond time, then a fixed suffix. For
        // example, shop_id "12" at time 1000 signs "121000" plus the suffix, so the sent values
        // must equal the signed ones.
        String shop_id = PrefsUtil.get("shop_id");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        long time = new Date().getTime();
        params.put("shop_id", shop_id);
        params.put("time",time + "");
        params.put("mac", SignUtil.sign(shop_id + time + "YOUR_SIGN_KEY"));
        VipCardListTask vipCardListTask = new VipCardListTask(ManagerVipActivity.this,loadCallback,params);
        vipCardListTask.execute();
    }


    @Override
    public void onRefresh() {
        // Either tab's pull gesture lands here.
        loadVipCards();
    }
}
