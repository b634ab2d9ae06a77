/*
 * Lists the merchant's shops ten per page with a keyword search and lets the user pick one. On
 * confirm it either sends a bind request and saves the answer to preferences, or, when the "type"
 * extra is nonzero, posts the chosen id on EventBus. Keyword edits empty the list, raise
 * listGeneration and schedule a delayed reload through shopListHandler, while scrolling to the end
 * loads the next page. loadShops signs each request and drops answers sent before the last clear.
 * listCallback appends rows and pre-selects the saved or chosen shop. pageId, selectedShopId and
 * the footer plus scroll-listener pair are shared by the loading, paging and confirm paths.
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

import adapter.ShopAdapter;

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
import app.util.ToastUtil;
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
public class HomeSelectShopActivity extends BaseActivity implements TextWatcher, AbsListView.OnScrollListener {

    public static final int TYPE_DEFAULT = 1;

    private EditText keywordEdit;
    private TextView countText;
    private TextView emptyTip;

    private ListView shopList;
    private View loadingView;
    private View footerView;
    private ShopAdapter adapter;

    /**
     * Backing list handed to the adapter; pages are appended to it and only clearShops empties it.
     */
    private List<ShopItem> shops = new ArrayList<>();

    /**
     * Read from the "type" extra with default 0. With 0, confirm sends a bind request; with any
     * other value, confirm posts the id instead, and fewer shops can be picked.
     */
    private int type;
    /**
     * Page to request next, starting at 1; raised before each scroll-triggered load and lowered
     * again when that load fails.
     */
    private int pageId = 1;
    /**
     * Chosen shop id. clearShops does not reset it, so a pick survives a new search and is marked
     * again when that shop shows up in the results.
     */
    private String selectedShopId;
    /**
     * Raised each time the list is cleared; responses to requests sent before that are ignored.
     */
    private int listGeneration;

    /**
     * Delivers the delayed search: message 99 restarts paging at page 1 and loads with whatever
     * the search box holds at that moment.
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

        // 类型
        type = getIntent().getIntExtra("type", 0);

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

                // Only verified values 2 and 4 can be picked; for example, a shop with verified 3
                // shows the toast and the previous selection stays as it was.
                if (selectedShop.getVerified() != 2 && selectedShop.getVerified() != 4) { // 认证状态不是2或4
                    ToastUtil.show(HomeSelectShopActivity.this, "该店铺尚未认证通过，无法更换");
                    return;
                }

                // With type 0 every verified shop passes; with type 1 only shops not yet bound
                // pass; any other type rejects every shop.
                if (type != 0 && (type != 1 || selectedShop.isBindKb())) { // 非默认模式下，类型不为1或店铺已绑定口碑
                    ToastUtil.show(HomeSelectShopActivity.this, "该店铺已绑定过口碑店铺");
                    return;
                }

                // The old mark is cleared first so at most one row is flagged; the notify then
                // redraws all rows.
                clearSelection();
                selectedShop.setSelected(true);
                adapter.notifyDataSetChanged();

                // ID
                selectedShopId = selectedShop.getShopId();
            }
        });

        adapter = new ShopAdapter(this, shops, type);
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
                if (PrefsUtil.getString("shop_id").equals(selectedShopId)) {
                    finish();
                    return;
                }

                if (selectedShopId == null) {
                    ToastUtil.show(HomeSelectShopActivity.this, "请选择店铺");
                    return;
                }

                if (type == 0) { // 默认模式
                    submitBind();
                } else { // 其他模式
                    // Other types hand the id to EventBus subscribers as a Message2 with code 120
                    // and close without a network request.
                    Message2 msg = new Message2(120);
                    msg.setData(selectedShopId);
                    EventBus.getDefault().post(msg);
                    finish();
                }
                break;
        }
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
        // The mac signs the same values as the parameters in their order, then a fixed suffix. For
        // mid "m1", an empty keyword, page 2 and time 1000 it signs
        // "m1"+""+"2"+"10"+"1000"+suffix, so the "10" must stay equal to page_size.
        params.put("mac", SignUtil.sign(mid + keyword + pageId + "10" + time + "YOUR_MAC_SALT"));

        // Captures the generation at send time. clearShops raises it, so an answer arriving after
        // the list was cleared is dropped instead of appended to the new search's rows.
        final int generation = listGeneration;
        new ShopListTask(HomeSelectShopActivity.this, new ApiCallbacks.ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                if (generation == listGeneration) {
                    listCallback.onSuccess(response);
                }
            }

            @Override
            public void onFailure() {
                if (generation == listGeneration) {
                    listCallback.onFailure();
                }
            }
        }, params).execute();
    }

    /**
     * 提交绑定
     */
    private void submitBind() {
        // Disabled until the bind answer arrives so repeated taps send a single request; every
        // failure path in bindCallback enables it again.
        rightButton.setClickable(false);

        String mid = PrefsUtil.getString("mid");
        String token = PrefsUtil.getString("token");

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long time = new Date().getTime();

        params.put("shop_id", selectedShopId);
        params.put("mid", mid);
        params.put("token", token);
        params.put("time", "" + time);
        // Signs shop id, mid, token and time in the same order as the parameters, followed by the
        // fixed suffix.
        params.put("mac", SignUtil.sign(selectedShopId + mid + token + time + "YOUR_MAC_SALT"));

        new ShopBindTask(HomeSelectShopActivity.this, bindCallback, params).execute();
    }

    /**
     * 清空店铺列表
     */
    public void clearShops() {
        // Cancels a pending delayed reload and invalidates in-flight list answers before emptying
        // the list.
        shopListHandler.removeMessages(99);
        listGeneration++;
        shops.clear();
        adapter.notifyDataSetChanged();

        // Shown at once; listCallback hides it again when rows arrive.
        emptyTip.setVisibility(View.VISIBLE);
    }

    /**
     * Handles one page of results. Status 1 appends the rows; any other status, or a parse error,
     * rolls back like a network failure and then reports.
     */
    ApiCallbacks.ResponseCallback listCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("statusCode");

                if (1 == code) { // 成功
                    // Removes the loading footer, which is present only when this load was started
                    // by scrolling to the end.
                    shopList.removeFooterView(footerView);

                    JSONObject temp = object.getJSONObject("data");
                    JSONArray arr = temp.getJSONObject("datalist").getJSONArray("list");

                    // totalshop is shown as the server sends it, not counted from the list.
                    countText.setText("已绑定店铺(" + temp.getString("totalshop") + ")");

                    int length = arr.length();
                    // A short page ends paging by detaching the scroll listener, while a full page
                    // keeps it. With exactly 20 shops, page 3 comes back empty, and only then does
                    // paging stop.
                    if (length < 10) { // 最后一页了
                        shopList.setOnScrollListener(null);
                    } else { // 还有更多
                        shopList.setOnScrollListener(HomeSelectShopActivity.this);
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

                        // The shop saved under "shop_id" is pre-selected and becomes
                        // selectedShopId unless another shop is already selected. Confirming
                        // without a tap therefore matches the saved id and just closes.
                        if (selectedShopId == null ? savedId.equals(id) : selectedShopId.equals(id)) { // 当前选中的店铺
                            shopItem.setSelected(true);
                            selectedShopId = id;
                        } else {
                            shopItem.setSelected(false);
                        }

                        // A missing hasBindKb counts as not bound.
                        if (item.has("hasBindKb")) {
                            shopItem.setBindKb(item.getBoolean("hasBindKb"));
                        } else {
                            shopItem.setBindKb(false);
                        }

                        shops.add(shopItem);
                    }

                    // Tests the whole accumulated list, so an empty later page does not bring the
                    // tip back.
                    if (shops.size() > 0) {
                        emptyTip.setVisibility(View.GONE);
                    } else {
                        emptyTip.setVisibility(View.VISIBLE);
                    }

                    adapter.notifyDataSetChanged();
                } else { // 失败
                    // onFailure runs first, so pageId is rolled back before the error is reported.
                    onFailure();
                    ErrorHandler.handle(HomeSelectShopActivity.this, code, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                onFailure();
                // Parse failures, such as a missing field, are reported with code 101 after the
                // same rollback.
                ErrorHandler.handle(HomeSelectShopActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            // Undoes the increment from onScrollStateChanged without going below 1, so the next
            // scroll retries the same page.
            if (pageId > 1) {
                pageId--;
            }
            shopList.removeFooterView(footerView);
            // Re-attaching the listener lets the user retry by scrolling to the end again.
            shopList.setOnScrollListener(HomeSelectShopActivity.this);
        }
    };

    /**
     * Handles the bind answer. Status 1 copies the shop's details into preferences, posts Message2
     * with code 108 and closes; other outcomes re-enable the confirm button.
     */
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
                    // Only is_broadcast 1 counts as on; any other value is stored as false.
                    boolean isVoiceOn = temp.getInt("is_broadcast") == 1; // 语音播报是否开启
                    int verified = temp.getInt("verified"); // 认证状态

                    // Stores the selected id, not an id read from the response.
                    PrefsUtil.put("shop_id", selectedShopId);
                    PrefsUtil.put("shop_name", shopName);
                    PrefsUtil.put("shop_mid", shopMid);
                    PrefsUtil.put("legal_phone", phone);
                    PrefsUtil.put("create_time", createTime);
                    PrefsUtil.put("is_voice_on", isVoiceOn);
                    PrefsUtil.put("verified", verified);
                    PrefsUtil.put("start_time", temp.getLong("start_time"));
                    PrefsUtil.put("end_time", temp.getLong("end_time"));

                    EventBus.getDefault().post(new Message2(108));
                    finish();
                } else { // 失败
                    rightButton.setClickable(true);

                    ErrorHandler.handle(HomeSelectShopActivity.this, code, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                rightButton.setClickable(true);

                ErrorHandler.handle(HomeSelectShopActivity.this, 101, e);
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
        // Delays the search by 800 ms. Each edit replaces the pending message, so typing two
        // letters 300 ms apart loads once, 800 ms after the second.
        shopListHandler.sendEmptyMessageDelayed(99, 800);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check passes once the list stops with its last row visible.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) { // 滑动停止，最后一条可见
            // Shows the loading footer and detaches the listener so further scroll events cannot
            // start a second request. pageId is raised before loadShops reads it.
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
