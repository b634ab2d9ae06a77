/*
 * Shows a merchant's shops in two tabs, one list for bound shops and one for shops awaiting
 * binding, each filled by its own signed network request. onCreate builds the views and starts
 * both loads; each load's callback parses a JSON reply into the list behind that tab's adapter,
 * updates the tab title count and empty tip, and stops that tab's refresh spinner. Reloads also
 * come from pull-to-refresh on the visible tab, from EventBus Message2 events, and from a "type"
 * intent extra that also picks the shown tab. tabIndex must stay in step with which frame is
 * visible, since onRefresh uses it to pick the list to reload.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.BandedShopAdapter;
import adapter.UnbandedShopAdapter;

import model.ShopInfo;

import app.event.Message2;

import net.ApiCallbacks;

import request.ShopInfoRequest;

import com.torroren.business.R;
import com.torroren.business.me.myshop.ui.MyShopInfoActivity;

import task.BandedShopsTask;

import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
  * 我的店铺
  */
public class MeMyShopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Matched against the "type" intent extra in onNewIntent and onResume; any other value, or a
     * missing extra (read as -1), changes neither tab nor data.
     */
    public static int TYPE_BANDED = 100;
    public static int TYPE_UNBANDED = 101;
    private TextView bandedTabText, unbandedTabText;
    private View bandedIndicator, unbandedIndicator;
    /**
     * 0 means the bound tab is shown and 1 the awaiting tab; only showBandedTab and
     * showUnbandedTab change it, and onRefresh reads it.
     */
    private int tabIndex = 0;
    private TextView bandedEmptyTip, unbandedEmptyTip;
    private FrameLayout bandedFrame, unbandedFrame;
    private SwipeRefreshLayout bandedSwipe, unbandedSwipe;

    /*
      * 已绑定店铺
      */
    private BandedShopAdapter bandedAdapter;
    /**
     * Created once in initViews and passed to the adapter; callbacks clear and refill this same
     * instance, and the item click handler indexes it by list position.
     */
    private List<ShopInfo> bandedShops;
    /*
      * 待绑定店铺
      */
    private UnbandedShopAdapter unbandedAdapter;
    /**
     * Refilled in place by unbandedCallback, like bandedShops.
     */
    private List<ShopInfo> unbandedShops;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_myshop);
        // initViews must run before the loads, because the callbacks write into the lists,
        // adapters and views it creates.
        initViews();
        loadBandedShops();
        loadUnbandedShops();
    }


    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("我的店铺");
        rightView.setVisibility(View.GONE);

        ((RelativeLayout) findViewById(R.id.my_shop_rl_banded)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.my_shop_rl_unbanded)).setOnClickListener(this);
        bandedTabText = (TextView) findViewById(R.id.my_shop_tv_banded); /* 已绑定店铺切换的文字 */
        unbandedTabText = (TextView) findViewById(R.id.my_shop_tv_unbanded); /* 待绑定店铺切换的文字 */
        bandedIndicator = findViewById(R.id.my_shop_v_banded); /* 已绑定店铺切换的tab标记 */
        unbandedIndicator = findViewById(R.id.my_shop_v_unbanded); /* 待绑定店铺切换的tab标记 */
        bandedEmptyTip = (TextView) findViewById(R.id.my_shop_banded_nothing_tip); /* 没有已绑定店铺的提示语 */
        unbandedEmptyTip = (TextView) findViewById(R.id.my_shop_unband_nothing_tip); /* 没有待绑定店铺的提示语 */

        ListView bandedList = (ListView) findViewById(R.id.my_shop_banded_list); /* 已绑定店铺列表 */
        bandedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MeMyShopActivity.this, MyShopInfoActivity.class);
                // The click position indexes bandedShops directly, which lines up because the
                // list's adapter was built over that same list.
                intent.putExtra("shopId", bandedShops.get(position).getShopId());
                startActivity(intent);
            }
        });
        ListView unbandList = (ListView) findViewById(R.id.my_shop_unband_list); /* 待绑定店铺列表 */

        // Both lists start empty, so each tab shows nothing until its first successful callback.
        bandedShops = new ArrayList<>();
        bandedAdapter = new BandedShopAdapter(this, bandedShops);
        bandedList.setAdapter(bandedAdapter);

        unbandedShops = new ArrayList<>();
        unbandedAdapter = new UnbandedShopAdapter(this, unbandedShops);
        unbandList.setAdapter(unbandedAdapter);

        bandedFrame = (FrameLayout) findViewById(R.id.my_shop_frame1);
        unbandedFrame = (FrameLayout) findViewById(R.id.my_shop_frame2);
        bandedSwipe = (SwipeRefreshLayout) findViewById(R.id.my_shop_swipe1);
        bandedSwipe.setOnRefreshListener(this);
        unbandedSwipe = (SwipeRefreshLayout) findViewById(R.id.my_shop_swipe2);
        unbandedSwipe.setOnRefreshListener(this);
        // Paired with the unregister in onDestroy; Message2 events arrive on the main thread
        // through onEventMainThread.
        EventBus.getDefault().register(this);

    }

    /* 接收通知 */
    public void onEventMainThread(Message2 event) {
        // Codes other than 111, 106 and 107 are ignored.
        if (event.getCode() == 111){
            /* 更新已绑定店铺及待绑定店铺 */
            loadBandedShops();
            loadUnbandedShops();
        }else if (event.getCode() == 106){
            /* 更新我的绑定店铺 */
            loadBandedShops();
        }else if (event.getCode() == 107){
            /* 更新待绑定店铺 */
            loadUnbandedShops();
        }
    }

    /**
      * 显示已绑定店铺列表
      */
    private void showBandedTab() {
        /* 设置标签文字颜色 */
        bandedTabText.setTextColor(getResources().getColor(R.color.background_bar));
        /* 设置指示器的显示 */
        bandedIndicator.setVisibility(View.VISIBLE);

        /* 设置标签文字颜色 */
        unbandedTabText.setTextColor(getResources().getColor(R.color.three_level));
        /* 设置指示器的隐藏 */
        unbandedIndicator.setVisibility(View.GONE);

        // Keeps tabIndex matched to the visible frame so a pull on this tab reloads this tab's
        // list.
        tabIndex = 0;
        bandedFrame.setVisibility(View.VISIBLE);
        unbandedFrame.setVisibility(View.GONE);
    }

    /**
      * 显示待绑定店铺列表
      */
    private void showUnbandedTab() {
        bandedTabText.setTextColor(getResources().getColor(R.color.three_level));
        bandedIndicator.setVisibility(View.GONE);

        unbandedTabText.setTextColor(getResources().getColor(R.color.background_bar));
        unbandedIndicator.setVisibility(View.VISIBLE);

        tabIndex = 1;
        bandedFrame.setVisibility(View.GONE);
        unbandedFrame.setVisibility(View.VISIBLE);
    }


    /**
      * 加载已绑定的店铺
      */
    private void loadBandedShops() {

        String mid = PrefsUtil.getString("mid");
        // LinkedHashMap keeps the parameters in the order mid, time, mac when iterated.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // The same millisecond value goes into "time" and into the signed string, e.g. mid "m1" at
        // time 1000 signs "m11000" followed by the fixed suffix.
        long time = new Date().getTime();
        map.put("mid", mid);
        map.put("time", time + "");
        map.put("mac", SignUtil.sign(mid + time + "SIGN_SALT_PLACEHOLDER"));

        BandedShopsTask task = new BandedShopsTask(this, bandedCallback, map);
        task.execute();

    }


    /**
      * 加载待绑定的店铺
      */
    private void loadUnbandedShops() {

        // Builds the same signed parameters as loadBandedShops but sends them with ShopInfoRequest
        // to unbandedCallback.
        String mid = PrefsUtil.getString("mid");
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        long time = new Date().getTime();
        map.put("mid", mid);
        map.put("time", time + "");
        map.put("mac", SignUtil.sign(mid + time + "SIGN_SALT_PLACEHOLDER"));

        ShopInfoRequest task = new ShopInfoRequest(this, unbandedCallback, map);
        task.execute();

    }


    /**
     * On statusCode 1 it replaces bandedShops with the entries of data.datalist; on another code
     * it passes that code and the "message" text to ErrorHandler; on any exception it reports code
     * 101. Every path stops the bound tab's spinner.
     */
    ApiCallbacks.ResponseCallback bandedCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);
                int statusCode = json.getInt("statusCode");
                if (1 == statusCode) {
                    // The list is cleared before parsing, so an exception midway leaves only the
                    // entries added so far, which the catch block then shows through
                    // notifyDataSetChanged.
                    bandedShops.clear();
                    JSONObject data = json.getJSONObject("data");
                    JSONArray array = data.getJSONArray("datalist");
                    int length = array.length();
                    // The title shows the reply's entry count, e.g. three entries give "已绑定店铺(3)".
                    bandedTabText.setText("已绑定店铺(" + length + ")");
                    if (length > 0) {
                        bandedEmptyTip.setVisibility(View.GONE);
                    } else {
                        bandedEmptyTip.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < length; i++) {
                        ShopInfo shop = new ShopInfo();
                        JSONObject obj = array.getJSONObject(i);
                        shop.setShopId(obj.getString("shop_id"));
                        shop.setShopName(obj.getString("shop_name"));
                        // Here "verified" becomes the status and "mapping_id" the record id; the
                        // awaiting handler fills the same fields from invite fields.
                        shop.setStatus(obj.getInt("verified"));
                        shop.setRecordId(obj.getString("mapping_id"));
                        bandedShops.add(shop);
                    }
                    bandedAdapter.notifyDataSetChanged();
                    bandedSwipe.setRefreshing(false);
                } else {
                    bandedSwipe.setRefreshing(false);
                    String message = json.getString("message");
                    ErrorHandler.handle(MeMyShopActivity.this, statusCode, new Throwable(message));
                }

            } catch (Exception e) {
                bandedSwipe.setRefreshing(false);
                bandedAdapter.notifyDataSetChanged();
                ErrorHandler.handle(MeMyShopActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            // A network failure only stops the spinner; list, count and empty tip keep their
            // previous state.
            bandedSwipe.setRefreshing(false);
        }
    };


    /**
     * Mirrors bandedCallback for the awaiting tab, writing into unbandedShops, unbandedTabText and
     * unbandedEmptyTip.
     */
    ApiCallbacks.ResponseCallback unbandedCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);
                int statusCode = json.getInt("statusCode");
                if (1 == statusCode) {
                    unbandedShops.clear();
                    JSONObject data = json.getJSONObject("data");
                    JSONArray array = data.getJSONArray("datalist");
                    int length = array.length();
                    unbandedTabText.setText("待绑定店铺(" + length + ")");
                    if (length > 0) {
                        unbandedEmptyTip.setVisibility(View.GONE);
                    } else {
                        unbandedEmptyTip.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < length; i++) {
                        ShopInfo shopinfo = new ShopInfo();
                        JSONObject obj = array.getJSONObject(i);
                        shopinfo.setShopId(obj.getString("shop_id"));
                        shopinfo.setShopName(obj.getString("shop_name"));
                        // Here "invite_status" becomes the status and "invite_id" the record id.
                        shopinfo.setStatus(obj.getInt("invite_status"));
                        shopinfo.setRecordId(obj.getString("invite_id"));
                        unbandedShops.add(shopinfo);
                    }
                    unbandedAdapter.notifyDataSetChanged();
                    unbandedSwipe.setRefreshing(false);
                } else {
                    unbandedSwipe.setRefreshing(false);
                    String message = json.getString("message");
                    ErrorHandler.handle(MeMyShopActivity.this, statusCode, new Throwable(message));
                }

            } catch (Exception e) {
                unbandedSwipe.setRefreshing(false);
                unbandedAdapter.notifyDataSetChanged();
                ErrorHandler.handle(MeMyShopActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            // As for the bound tab, only the spinner is stopped.
            unbandedSwipe.setRefreshing(false);
        }
    };


    @Override
    public void onClick(View v) {
        // The base handler runs first; only the two tab header ids switch tabs, and other ids
        // change nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_shop_rl_banded:
                showBandedTab();
                break;
            case R.id.my_shop_rl_unbanded:
                showUnbandedTab();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Any tabIndex other than 0 reloads the awaiting list.
        if (tabIndex == 0) {
            loadBandedShops();
        } else {
            loadUnbandedShops();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // With a matching type the list reload is started before its tab is shown; the data
        // arrives later through the callback.
        int type = intent.getIntExtra("type", -1);
        if (type == TYPE_UNBANDED) {
            loadUnbandedShops();
            showUnbandedTab();
        } else if (type == TYPE_BANDED) {
            loadBandedShops();
            showBandedTab();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onNewIntent, which makes the new intent the one that
        // getIntent() returns, so the tab chosen there stays.
        int type = getIntent().getIntExtra("type", -1);
        // On first start this runs after onCreate, so a launch with TYPE_BANDED starts a second
        // bound-list request besides the one from onCreate.
        if (type == TYPE_UNBANDED) {
            loadUnbandedShops();
            showUnbandedTab();
        } else if (type == TYPE_BANDED) {
            loadBandedShops();
            showBandedTab();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initViews so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }
}
