/*
 * Screen for picking goods items to add, filtering them, and posting the chosen ones back through
 * EventBus before closing. onCreate reads the order, technician and user ids from the intent, and
 * initViews starts a LittleListTask whose result lands in listCallback. listCallback rebuilds the
 * full list and the adapter. Each text change schedules a filter 500 ms later through the handler,
 * and filterItems swaps the adapter's contents. Submit sends whatever the adapter currently shows
 * as a type 2005 message. Screens opened with a nonzero orderId also react to incoming events:
 * type 2025 with the same order closes the screen, and type 3 reloads the list.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.LittleItemAdapter;

import model.GoodsItem;

import app.event.Message2;

import net.ApiCallbacks;
import net.LittleListTask;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.torroren.business.R;

import app.util.IntentHelper;
import util.ErrorHandler;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：添加小项
 */

public class AddLittleActivity extends BaseActivity implements TextWatcher {

    EditText keywordInput;
    ListView listView;
    TextView tipText;
    TextView searchEmptyText;
    LinearLayout noDataHost;

    /**
     * items keeps the full fetched list, while the adapter may hold a filtered subset; filtering
     * and clearing the keyword always start again from items.
     */
    LittleItemAdapter adapter;
    ArrayList<GoodsItem> items;

    /**
     * The default of 0 means no technician, and onCreate then shows the "belongs to no technician"
     * tip.
     */
    int techId = 0; // 所选技师的id
    int orderId = 0;
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_little);

        // Missing int extras fall back to 0, and a missing or blank userId becomes "0", so the
        // list request always has a non-empty id.
        orderId = getIntent().getIntExtra("orderId", 0);
        techId = getIntent().getIntExtra("techId", 0);
        userId = getIntent().getStringExtra("userId");
        if (userId == null || userId.equals("")) { userId = "0"; }

        // Only screens tied to an order listen for events, so the close (2025) and refresh (3)
        // messages in onEventMainThread reach only those screens.
        if (orderId != 0) {
            EventBus.getDefault().register(this);
        }
        initViews();

        // This has to come after initViews, because tipText is bound there.
        if (techId == 0) {
            tipText.setText("*所加小项的提成将不归属任何技师");
        } else {
            String techNo = getIntent().getStringExtra("techNo");
            tipText.setText("*所加小项的提成将归属为" + techNo + "技师");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("添加小项");
        submitText.setText("提交");
        keywordInput = (EditText)findViewById(R.id.activity_add_little_keyword);
        keywordInput.addTextChangedListener(AddLittleActivity.this);
        listView = (ListView)findViewById(R.id.activity_add_little_list);
        tipText = (TextView)findViewById(R.id.activity_add_little_tip);
        searchEmptyText = (TextView)findViewById(R.id.activity_add_little_search_no_data);
        // 暂无数据
        noDataHost = (LinearLayout)findViewById(R.id.activity_add_little_no_data_host);
        noDataHost.setOnClickListener(this);

        // The list request starts as soon as views are bound; its response is handled
        // asynchronously in listCallback.
        new LittleListTask(this, listCallback, userId).execute();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // If the list never loaded or came back empty there is no adapter, so tapping submit
            // does nothing and the screen stays open.
            case R.id.bar_right: // 提交
                // 从adapter中取出数据，通过事件传回
                if (adapter != null) {
                    ArrayList<GoodsItem> getItems = new ArrayList<>();
                    for (GoodsItem item : adapter.getItems()) {
                        // An item is dropped only when both its price and its deal price are 0.
                        // For example, 0/0 is dropped, while 0/5 and 8/8 are kept.
                        if (item.getPrice() != item.getDealPrice() || item.getPrice() != 0) {
                            // 两个价格都为0的小项不传递回去
                            getItems.add(item);
                        }
                    }

                    // Because the adapter holds the filtered view, only the items visible under
                    // the current keyword are sent back with techId.
                    Message2 message = new Message2(2005);
                    message.setTechId(techId);
                    message.setItems(getItems);
                    EventBus.getDefault().post(message);

                    finish();
                }
                break;
            // There is no break here, so control falls into default; this has no extra effect.
            case R.id.activity_add_little_no_data_host: // 前往小项管理
                IntentHelper.start(this, ManagerLittleAdd.class);
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 接收事件
    public void onEventMainThread(Message2 message) {
        // Type 2025 closes the screen only when the event's orderId equals this screen's orderId,
        // and type 3 refetches and rebuilds the list.
        if (message.getType() == 2025) {
            // 订单匹配时关闭本页面
            if (message.getOrderId() == orderId) {
                this.finish();
            }
        } else if (message.getType() == 3) {
            // 刷新列表
            new LittleListTask(this, listCallback, userId).execute();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
    @Override
    public void afterTextChanged(Editable editable) {
        // Any pending filter is cancelled, so fast typing filters only once, 500 ms after the last
        // change. Typing "a" then "b" within half a second gives one filter on "ab".
        handler.removeMessages(100);
        // Before the list has loaded, typing changes nothing.
        if (items == null || items.size() == 0) { return; }
        if (keywordInput.getText().length() == 0) {
            // 全显示
            adapter.setItems(items);
            submitText.setVisibility(View.VISIBLE);
            searchEmptyText.setVisibility(View.GONE);
        } else {
            // 延时0.5秒进行过滤
            handler.sendEmptyMessageDelayed(100, 500);
        }
    }

    // 搜索对应项目
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What-code 100 is the delayed filter request that afterTextChanged posts.
            if (msg.what == 100) { filterItems(); }
        }
    };

    /**
     * The keyword is trimmed and lower-cased, and an item matches if it is a substring of the
     * lower-cased name or of that name's short pinyin. When pinyin conversion fails, only the name
     * can match. A keyword of only spaces trims to "", which every name contains, so all items
     * show.
     */
    private void filterItems() {
        if (adapter != null) {
            ArrayList<GoodsItem> filterItems = new ArrayList<>();
            String filterContent = keywordInput.getText().toString().trim().toLowerCase();
            for (int i=0; i<items.size(); i++) {
                GoodsItem item = items.get(i);
                String itemName = item.getName().toLowerCase();
                String pinYin = "";
                try { pinYin = PinyinHelper.getShortPinyin(itemName).toLowerCase(); }
                catch (PinyinException e) { e.printStackTrace(); }
                if (itemName.contains(filterContent)) {
                    filterItems.add(item);
                } else if (pinYin.contains(filterContent)) {
                    filterItems.add(item);
                }
            }

            // The submit button is shown and wired only when something matches; otherwise it is
            // hidden and the "no search result" text appears.
            if (filterItems.size() > 0) {
                submitText.setVisibility(View.VISIBLE);
                submitText.setOnClickListener(this);
                searchEmptyText.setVisibility(View.GONE);
            } else {
                submitText.setVisibility(View.GONE);
                searchEmptyText.setVisibility(View.VISIBLE);
            }
            adapter.setItems(filterItems);
        }
    }

    /**
     * Parses the goods list response, refills items in place, and replaces the adapter. Any parse
     * failure is reported to ErrorHandler with code 105.
     */
    ApiCallbacks.ResponseCallback listCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("statusCode");
                // A statusCode of 1 is treated as success; any other code passes the server's
                // message to ErrorHandler with that code.
                if (statusCode == 1) {
                    if (items == null) {
                        items = new ArrayList<>();
                    } else {
                        items.clear();
                    }

                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray array = data.getJSONArray("datalist");
                    for (int i=0; i<array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        GoodsItem item = new GoodsItem();
                        item.setGoodId(object.getInt("good_id"));
                        item.setGoodVersion(object.getInt("good_version"));
                        item.setImg(object.getString("img"));
                        item.setName(object.getString("name"));
                        item.setPrice(object.getDouble("price"));
                        item.setGoodCount(object.getInt("good_count"));

                        // A missing exp_times counts as 0, and optInt likewise gives a status of 0
                        // when the field is absent.
                        if (object.has("exp_times")) {
                            item.setExpTimes(object.getInt("exp_times"));
                        } else {
                            item.setExpTimes(0);
                        }
                        item.setStatus(object.optInt("status"));

                        // Items with status 2 never enter the list, so they can be neither
                        // filtered nor submitted.
                        if (item.getStatus() != 2) { // 排除状态为2的小项
                            items.add(item);
                        }
                    }

                    // The title shows the count, for example "添加小项(3)" for three items. With no
                    // items the list is detached and the no-data host appears, which opens the
                    // item management screen.
                    if (items.size() > 0) {
                        adapter = new LittleItemAdapter(AddLittleActivity.this, items);
                        listView.setAdapter(adapter);
                        titleText.setText("添加小项(" + items.size() + ")");
                        noDataHost.setVisibility(View.GONE);
                    } else {
                        listView.setAdapter(null);
                        titleText.setText("添加小项");
                        // 没有数据
                        noDataHost.setVisibility(View.VISIBLE);
                    }
                } else {
                    String message = jsonObject.getString("message");
                    ErrorHandler.handle(AddLittleActivity.this, statusCode, new Throwable(message));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorHandler.handle(AddLittleActivity.this, 105, e);
            }
        }

    };

}
