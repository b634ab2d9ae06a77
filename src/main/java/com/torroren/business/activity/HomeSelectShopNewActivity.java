/*
 * Lists the merchant's shops ten per page with a keyword search and lets the user pick any of
 * them. On confirm it sends a bind request and saves the answer to preferences, including the
 * shop's hasBindKb flag. Keyword edits empty the list and schedule a delayed reload through
 * shopListHandler, while scrolling to the end loads the next page. Each list request remembers its
 * keyword, and an answer is applied only if the search box still holds that keyword. pageId,
 * selectedShopId and the footer plus scroll-listener pair are shared by the loading, paging and
 * confirm paths.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import adapter.SimpleShopAdapter;

import ch.ShopItem;

import app.event.Message2;

import net.ApiCallbacks;

import cn.ShopBindTask;
import cn.ShopListTask;

import com.torroren.business.R;

import util.ErrorHandler;
import app.util.LoadingDialog;
import app.util.PrefsUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as TextWatcher for the search box and as scroll listener for paging; the scroll listener
 * is attached only while another page may exist.
 */
public class HomeSelectShopNewActivity extends BaseActivity implements TextWatcher, AbsListView.OnScrollListener {

    private EditText keywordEdit;
    private TextView countText;
    private TextView emptyTip;

    private ListView shopList;
    private View footerView;
    private SimpleShopAdapter adapter;

    /**
     * Backing list handed to the adapter; pages are appended and only clearShops empties it.
     */
    private List<ShopItem> shops = new ArrayList<>();

    /**
     * Next page to request, starting at 1; raised on scroll-to-end and lowered again when that
     * load fails.
     */
    private int pageId = 1;
    /**
     * Chosen shop id. clearShops leaves it alone, so the pick is marked again if that shop appears
     * in a later search.
     */
    private String selectedShopId;

    /**
     * Message 99 is the delayed search: it restarts at page 1 and loads with the current text.
     */
    private Handler shopListHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 99:
                    pageId = 1;
                    loadShops();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_select_shop);

        initViews();
        loadShops();
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleText.setText("更换店铺");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("确定");
        rightButton.setOnClickListener(this);

        keywordEdit = (EditText) findViewById(R.id.home_select_shop_keyword);
        keywordEdit.addTextChangedListener(this);

        countText = (TextView) findViewById(R.id.home_select_shop_count);

        emptyTip = (TextView) findViewById(R.id.home_select_shop_nothing_tip);

        // 加载中
        footerView = getLayoutInflater().inflate(R.layout.more, null);

        // 列表适配
        shopList = (ListView) findViewById(R.id.home_select_shop_list);
        shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // 被点击的店铺
                ShopItem selectedShop = shops.get(position);

                // Any row can be picked here. The old mark is cleared first so only one row stays
                // flagged.
                clearSelection();
                selectedShop.setSelected(true);
                adapter.notifyDataSetChanged();

                // ID
                selectedShopId = selectedShop.getShopId();
            }
        });

        adapter = new SimpleShopAdapter(this, shops);
        shopList.setAdapter(adapter);
    }

    /**
     * 清楚选中状态
     */
    private void clearSelection() {
        for (int i = 0; i < shops.size(); i++) {
            shops.get(i).setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.bar_right: // 确认
                // 和已选中的店铺一致
                if (selectedShopId == null || PrefsUtil.getString("shop_id").equals(selectedShopId)) {
                    finish();
                    return;
                }

                submitBind();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载店铺列表
     */
    private void loadShops() {
        String mid = PrefsUtil.getString("mid");
        String keyword = keywordEdit.getText().toString().trim();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long time = new Date().getTime();

        params.put("mid", mid);
        params.put("shop_name", keyword);
        params.put("page_id", "" + pageId);
        params.put("page_size", "10");
        params.put("time", "" + time);
        // The mac covers mid, keyword, page, page size and time in parameter order, plus a fixed
        // suffix; the "10" must match page_size.
        params.put("mac", SignUtil.sign(mid + keyword + pageId + "10" + time + "YOUR_MAC_SALT"));

        // Keeps the keyword as sent, trimmed like the box text it is compared with below. For
        // example, an answer for "ab" arriving after the box reads "abc" is dropped, while a box
        // reading " ab " still matches.
        final String requestKeyword = keyword;
        new ShopListTask(HomeSelectShopNewActivity.this, new ApiCallbacks.ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                // A response for a keyword that is no longer current is dropped.
                if (requestKeyword.equals(keywordEdit.getText().toString().trim())) {
                    listCallback.onSuccess(response);
                }
            }

            @Override
            public void onFailure() {
                if (requestKeyword.equals(keywordEdit.getText().toString().trim())) {
                    listCallback.onFailure();
                }
            }
        }, params).execute();
    }

    /**
     * 提交绑定
     */
    private void submitBind() {
        // Blocks repeated taps while binding; each failure path of bindCallback enables the button
        // again.
        rightButton.setClickable(false);

        String mid = PrefsUtil.getString("mid");
        String token = PrefsUtil.getString("token");

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long time = new Date().getTime();

        params.put("shop_id", selectedShopId);
        params.put("mid", mid);
        params.put("token", token);
        params.put("time", "" + time);
        params.put("mac", SignUtil.sign(selectedShopId + mid + token + time + "YOUR_MAC_SALT"));

        new ShopBindTask(HomeSelectShopNewActivity.this, bindCallback, params).execute();
    }

    /**
     * 清空店铺列表
     */
    public void clearShops() {
        // Cancels a pending delayed reload so only the latest edit starts a load.
        shopListHandler.removeMessages(99);
        shops.clear();
        adapter.notifyDataSetChanged();

        emptyTip.setVisibility(View.VISIBLE);
    }

    /**
     * Status 1 appends the page's rows; any other status, or a parse error, rolls back via
     * onFailure and then reports.
     */
    ApiCallbacks.ResponseCallback listCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("statusCode");

                if (1 == code) { // 成功
                    // Drops the loading footer, present only when this load came from scrolling to
                    // the end.
                    shopList.removeFooterView(footerView);

                    JSONObject temp = object.getJSONObject("data");
                    JSONArray arr = temp.getJSONObject("datalist").getJSONArray("list");

                    countText.setText("已绑定店铺(" + temp.getString("totalshop") + ")");

                    int length = arr.length();
                    // Fewer than 10 rows ends paging, while a full page keeps the listener. If the
                    // total is a multiple of 10, the next request returns empty and stops it.
                    if (length < 10) { // 最后一页了
                        shopList.setOnScrollListener(null);
                    } else { // 还有更多
                        shopList.setOnScrollListener(HomeSelectShopNewActivity.this);
                    }

                    // 已保存的ID
                    String savedId = PrefsUtil.getString("shop_id");
                    for (int i = 0; i < length; i++) {
                        ShopItem shopItem = new ShopItem();

                        JSONObject item = arr.getJSONObject(i);
                        String id = item.getString("shop_id");
                        shopItem.setShopId(id);
                        shopItem.setShopName(item.getString("shop_name"));
                        shopItem.setVerified(item.getInt("verified"));

                        // The saved shop is pre-selected and becomes selectedShopId unless another
                        // shop is already selected, so confirming without a tap just closes.
                        if (selectedShopId == null ? savedId.equals(id) : selectedShopId.equals(id)) { // 当前选中的店铺
                            shopItem.setSelected(true);
                            selectedShopId = id;
                        } else {
                            shopItem.setSelected(false);
                        }

                        // Absent hasBindKb means not bound.
                        if (item.has("hasBindKb")) {
                            shopItem.setBindKb(item.getBoolean("hasBindKb"));
                        } else {
                            shopItem.setBindKb(false);
                        }

                        shops.add(shopItem);
                    }

                    // Tested on the whole list, so an empty follow-up page keeps the tip hidden.
                    if (shops.size() > 0) {
                        emptyTip.setVisibility(View.GONE);
                    } else {
                        emptyTip.setVisibility(View.VISIBLE);
                    }

                    adapter.notifyDataSetChanged();
                } else { // 失败
                    onFailure();
                    ErrorHandler.handle(HomeSelectShopNewActivity.this, code, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                onFailure();
                ErrorHandler.handle(HomeSelectShopNewActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            // Reverses the scroll increment without going below 1, so the next scroll retries the
            // same page.
            if (pageId > 1) {
                pageId--;
            }
            shopList.removeFooterView(footerView);
            // Restoring the listener lets scrolling to the end retry the load.
            shopList.setOnScrollListener(HomeSelectShopNewActivity.this);
        }
    };

    ApiCallbacks.ResponseCallback bindCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("statusCode");

                if (1 == code) { // 成功
                    LoadingDialog.dismissDialog();

                    JSONObject temp = object.getJSONObject("data");

                    String shopName = temp.getString("shop_name"); // 店铺名
                    String shopMid = temp.getString("shop_mid"); // 店铺的mid
                    String phone = temp.getString("legal_phone"); // 法人电话
                    long createTime = temp.getLong("create_time"); // 创建时间
                    // Only value 1 turns voice on.
                    boolean isVoiceOn = temp.getInt("is_broadcast") == 1; // 语音播报是否开启
                    int verified = temp.getInt("verified"); // 认证状态

                    // Saves the selected id, not an id from the response.
                    PrefsUtil.put("shop_id", selectedShopId);
                    PrefsUtil.put("shop_name", shopName);
                    PrefsUtil.put("shop_mid", shopMid);
                    PrefsUtil.put("legal_phone", phone);
                    PrefsUtil.put("create_time", createTime);
                    PrefsUtil.put("is_voice_on", isVoiceOn);
                    PrefsUtil.put("verified", verified);
                    PrefsUtil.put("start_time", temp.getLong("start_time"));
                    PrefsUtil.put("end_time", temp.getLong("end_time"));
                    // getBoolean throws when hasBindKb is absent. The catch then re-enables the
                    // button and reports code 101, while the preferences written above stay
                    // written.
                    PrefsUtil.put("is_bind_kb", temp.getBoolean("hasBindKb"));

                    // Subscribers receive Message2 with code 108 only after every preference above
                    // is written.
                    EventBus.getDefault().post(new Message2(108));
                    finish();
                } else { // 失败
                    rightButton.setClickable(true);

                    ErrorHandler.handle(HomeSelectShopNewActivity.this, code, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                rightButton.setClickable(true);

                ErrorHandler.handle(HomeSelectShopNewActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            rightButton.setClickable(true);
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearShops();
        // Delays the load by 800 ms. clearShops already removed the earlier message, so only the
        // last edit within 800 ms loads.
        shopListHandler.sendEmptyMessageDelayed(99, 800);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The list has stopped with its last row visible.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) { // 滑动停止，最后一条可见
            // Shows the loading footer and detaches the listener so no second request starts.
            // pageId is raised before loadShops reads it.
            shopList.addFooterView(footerView);
            shopList.setOnScrollListener(null);
            pageId++;
            loadShops();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
