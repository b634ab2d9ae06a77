/*
 * Drives the shop home screen: it fetches the shop's room and order summary from the server and
 * rebuilds two room grids and several counter badges from the JSON reply. A fetch starts once a
 * minute while the fragment is resumed, on pull-to-refresh, and on type 108 Message2 events.
 * onResume creates a Timer whose task posts message 100 to handler, which calls loadData; loadData
 * signs a request with shop_id and the current time and hands it to RequestTask with loadListener
 * as callback. loadListener.onSuccess refills freeRooms and usingRooms, which the grid item click
 * listeners later index by position. Tiles and buttons route through onClick to other activities,
 * and a stored preference flag hides the empty-room tip for good.
 */
package com.torroren.business.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.CollectRoomAdapter;
import adapter.RoomGridAdapter;

import model.FilterEvent;

import listener.ClickAction2;

import net.ApiCallbacks;

import app.event.Message2;

import task.RequestTask;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.activity.BookTableActivity;
import com.torroren.business.activity.HomeArrangeHourActivity1;
import com.torroren.business.activity.HomeAvailableRoom;
import com.torroren.business.activity.HomeOnSiteMapActivity;
import com.torroren.business.activity.HomeVipActivity;
import com.torroren.business.activity.HomeCollectMoneyRoom;
import com.torroren.business.manager.room.ui.RoomAddActivity;
import com.torroren.business.activity.ShopOrderActivity;
import com.torroren.business.activity.order.HomeOrderAndCashActivity;
import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import com.torroren.business.activity.order.KoubeiOrderActivity;

import app.util.IntentHelper;
import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe layout's pull gesture calls onRefresh; the
 * setOnClickListener(this) calls and the overridden onClick imply BaseFragment already acts as a
 * View.OnClickListener.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout blankLayout, koubeiLayout;
    private TextView orderPopText, freeTitleText, collectTitleText, freeNoDataText, collectNoDataText, freeGotoText, waitText, buyText, koubeiPopText;
    private ImageView collectGotoImage, freeAddImage, usingAddImage, usingTipImage;
    private RelativeLayout availableRoomLayout, collectMoneyRoomLayout, usingTipHost;
    private GridView availableRoomGrid, collectRoomGrid;
    private SwipeRefreshLayout swipeLayout;

    // 可用房间
    private List<FilterEvent> freeRooms;
    // 使用中房间
    private List<FilterEvent> usingRooms;

    // Timer
    private Timer timer;
    /**
     * Both timer and timerTask are replaced in every onResume, because a cancelled java.util.Timer
     * rejects new tasks; onPause, onDestroy and loadData cancel them.
     */
    private TimerTask timerTask;
    /**
     * Bound to the thread that constructs the fragment, normally the main thread, so the
     * TimerTask, which fires on the Timer's background thread, reaches the views only through this
     * handler. Only message code 100 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                loadData();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard matters because onCreateView can run again for the same instance when the view
        // is recreated, and EventBus rejects registering an object twice; the matching unregister
        // is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews reads getView(), so it must run after onCreateView has returned the inflated
        // layout, which onActivityCreated guarantees.
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not in front. timer is set here because onResume
        // always runs before onPause; cancelling a timer that loadData already cancelled has no
        // effect.
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is needed on each resume, since the one cancelled in onPause, or in loadData
        // when no shop id is stored, cannot schedule again.
        timer = new Timer("HomeTimer");
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(100);
            }
        };
        // Delay 0 makes the first load run right away on resume, then every 60 * 1000 ms, i.e. 60
        // seconds. This overload is fixed-delay, so a late run pushes later runs back instead of
        // bunching them.
        timer.schedule(timerTask, 0, 60 * 1000);
    }

    @Override
    protected void initViews() {
        super.initViews();
        View view = getView();
        ((LinearLayout) view.findViewById(R.id.home_ll_vip)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.home_ll_order)).setOnClickListener(this);
        orderPopText = (TextView) view.findViewById(R.id.home_order_pop);
        koubeiPopText = (TextView) view.findViewById(R.id.home_koubei_pop);
        freeTitleText = (TextView) view.findViewById(R.id.home_tv_free);
        collectTitleText = (TextView) view.findViewById(R.id.home_tv_collect);
        freeNoDataText = (TextView) view.findViewById(R.id.home_free_no_data);
        collectNoDataText = (TextView) view.findViewById(R.id.home_collect_no_data);
        freeGotoText = (TextView) view.findViewById(R.id.home_free_goto);
        collectGotoImage = (ImageView) view.findViewById(R.id.home_collect_goto);
        freeAddImage = (ImageView) view.findViewById(R.id.home_free_add);
        // This add button and usingAddImage below both open the room-add screen through onClick;
        // loadListener shows them only when the shop reports no rooms at all.
        freeAddImage.setOnClickListener(this);

        usingAddImage = (ImageView) view.findViewById(R.id.home_using_add);
        usingAddImage.setOnClickListener(this);
        ((ImageView) view.findViewById(R.id.home_using_close)).setOnClickListener(this);
        usingTipImage = (ImageView) view.findViewById(R.id.home_using_tip);
        buyText = (TextView) view.findViewById(R.id.home_tv_buy);
        waitText = (TextView) view.findViewById(R.id.home_tv_wait);
        ((LinearLayout) view.findViewById(R.id.home_ll_map)).setOnClickListener(new ClickAction2(context, this) {
            @Override
            public void onAction() {
                IntentHelper.start(HomeFragment.this.context, HomeOnSiteMapActivity.class);
            }
        });
        ((LinearLayout) view.findViewById(R.id.home_ll_arrange_hour)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.home_ll_book)).setOnClickListener(this);
        koubeiLayout = (LinearLayout) view.findViewById(R.id.home_ll_koubei);
        koubeiLayout.setOnClickListener(this);
        blankLayout = (LinearLayout) view.findViewById(R.id.home_ll_blank);
        availableRoomLayout = (RelativeLayout) view.findViewById(R.id.home_rl_available_room);
        availableRoomLayout.setOnClickListener(this);
        collectMoneyRoomLayout = (RelativeLayout) view.findViewById(R.id.home_rl_collect_money_room);
        collectMoneyRoomLayout.setOnClickListener(this);
        usingTipHost = (RelativeLayout) view.findViewById(R.id.home_using_tip_host);
        availableRoomGrid = (GridView) view.findViewById(R.id.home_gv_available_room);
        // position indexes freeRooms, which after deduplication in onSuccess holds one room per
        // people_num, so a tap passes that room to ShopOrderActivity; the cast relies on
        // FilterEvent being Serializable. The grid has no adapter, hence no items to tap, until
        // the first successful load.
        availableRoomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShopOrderActivity.class);
                intent.putExtra("room", (Serializable) freeRooms.get(position));
                startActivity(intent);
            }
        });
        collectRoomGrid = (GridView) view.findViewById(R.id.home_gv_collect_room);
        collectRoomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // usingRooms holds the waitpaylist, onclocklist and waitonlist rooms in that
                // order, the same list the grid's adapter was built from, so position maps
                // straight to an entry; only the order id and room number are passed on.
                FilterEvent entity = usingRooms.get(position);
                Intent intent = new Intent(context, HomeOrderDetailsActivity.class);
                intent.putExtra("orderId", entity.getOrderId());
                intent.putExtra("roomNo", entity.getRoomNo());
                startActivity(intent);
            }
        });
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.home_swipe);
        swipeLayout.setOnRefreshListener(this);

        // Set here as well as on event 108, because the bind flag may already be stored when the
        // view is created.
        updateKoubeiVisibility();
    }

    /**
     * 根据是否已绑定口碑，显示或隐藏相应的视图
     */
    private void updateKoubeiVisibility() {
        // Reads the stored is_bind_kb flag, defaulting to false, so an unset flag shows
        // blankLayout; the two views are always toggled opposite to each other.
        if (PrefsUtil.getBoolean("is_bind_kb", false)) {
            koubeiLayout.setVisibility(View.VISIBLE);
            blankLayout.setVisibility(View.GONE);
        } else {
            koubeiLayout.setVisibility(View.GONE);
            blankLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载数据
     */
    protected void loadData() {
        // The millisecond timestamp is sent as time and is also part of the mac input, so each
        // signature is tied to the moment of the request.
        long time = new Date().getTime();
        String shopId = PrefsUtil.getString("shop_id");
        // With a shop id stored as empty or "0", polling stops until the next onResume creates a
        // new timer, and any pull-to-refresh spinner is cleared since no request will answer it.
        if ("".equals(shopId) || "0".equals(shopId)) {
            timer.cancel();
            swipeLayout.setRefreshing(false);
        } else {
            // LinkedHashMap keeps the parameters in insertion order: shop_id, time, then mac.
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("shop_id", shopId);
            params.put("time", "" + time);
            // The signed text is the shop id, then the timestamp, then a fixed suffix; for shop 12
            // at time 1000 it starts with "121000".
            params.put("mac", SignUtil.sign(shopId + time + "MAC_SECRET_PLACEHOLDER"));
            // The reply is handled by loadListener; every outcome there ends the refresh spinner.
            new RequestTask(context, loadListener, params).execute();
        }
    }

    /**
     * EventBus delivers each posted Message2 here on the main thread; only type 108 triggers a
     * reload and a recheck of the bind flag. Delivery continues while paused, since registration
     * lasts until onDestroy.
     */
    public void onEventMainThread(Message2 event) {
        if (event.getType() == 108) {
            loadData();
            updateKoubeiVisibility();
        }
    }

    /**
     * Any exception while parsing, including a missing key, stops the spinner and is passed to
     * ErrorHandler with code 101; a statusCode other than 1 is reported with the server's message.
     * A failure part way through leaves earlier views already updated.
     */
    ApiCallbacks.ResponseCallback loadListener = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object0 = new JSONObject(response);
                int statusCode = object0.getInt("statusCode");
                if (1 == statusCode) {
                    // freeRooms is replaced rather than cleared, so the old adapter keeps its own
                    // list until the new adapter is set below.
                    freeRooms = new ArrayList<FilterEvent>();
                    int roomCount = 0;
                    JSONObject object = object0.getJSONObject("data");
                    JSONArray array0 = object.getJSONArray("freelist");
                    // room_count is the shop's total number of rooms, while freelist holds only
                    // free ones; it decides whether empty sections show a no-data text or an
                    // add-room prompt.
                    int roomCount1 = object.getInt("room_count");
                    int length0 = array0.length();
                    roomCount = length0;
                    // Example: an empty freelist with room_count 5 shows the no-free-rooms text;
                    // an empty freelist with room_count 0 means the shop has no rooms yet, so the
                    // add image shows instead.
                    if (0 == roomCount) {
                        freeTitleText.setText("可用包间");
                        freeGotoText.setVisibility(View.GONE);
                        availableRoomLayout.setClickable(false);
                        availableRoomGrid.setVisibility(View.GONE);
                        if (roomCount1 > 0) {
                            freeNoDataText.setVisibility(View.VISIBLE);
                            freeAddImage.setVisibility(View.GONE);
                        } else {
                            freeNoDataText.setVisibility(View.GONE);
                            freeAddImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The count is the raw freelist length before deduplication: five free
                        // rooms where two seat four people give a title count of 5 but only four
                        // tiles.
                        freeTitleText.setText("可用包间" + "(" + roomCount + ")");
                        freeNoDataText.setVisibility(View.GONE);
                        freeAddImage.setVisibility(View.GONE);
                        freeGotoText.setVisibility(View.VISIBLE);
                        availableRoomLayout.setClickable(true);
                        availableRoomGrid.setVisibility(View.VISIBLE);
                    }
                    // room_show is read once and copied onto every room from all four lists.
                    int isShowTimeLeft = object.getInt("room_show");
                    int type = 0;
                    // 每种人数只保留一个包间
                    Map<String, String> map = new HashMap<String, String>();
                    for (int m = 0; m < roomCount; m++) {
                        FilterEvent room = new FilterEvent();
                        JSONObject object1 = array0.getJSONObject(m);
                        room.setRoomId(object1.getString("room_id"));
                        room.setRoomName(object1.getString("room_name"));
                        room.setRoomNo(object1.getString("room_no"));
                        room.setRoomShow(isShowTimeLeft);
                        type = object1.getInt("people_num");
                        room.setPeopleNum(type);
                        if (map.containsKey("" + type) == false) {
                            map.put("" + type, "" + type);
                            freeRooms.add(room);
                        }
                    }
                    // The column count returned here is also handed to CollectRoomAdapter further
                    // down.
                    int columns = IntentHelper.setupGrid(context, availableRoomGrid, 3, freeRooms.size());
                    RoomGridAdapter adapter1 = new RoomGridAdapter(context, freeRooms, columns);
                    availableRoomGrid.setAdapter(adapter1);

                    // Rebuilt from three arrays appended in turn: waitpaylist, then onclocklist,
                    // then waitonlist.
                    usingRooms = new ArrayList<FilterEvent>();
                    JSONArray array1 = object.getJSONArray("waitpaylist");
                    JSONArray array2 = object.getJSONArray("onclocklist");
                    JSONArray array3 = object.getJSONArray("waitonlist");
                    int waitnum = object.getInt("waitnum");
                    int cardNum = object.getInt("cardnum");
                    // cardnum and waitnum each drive a text badge that is hidden at zero and shows
                    // the count otherwise.
                    if (0 == cardNum) {
                        buyText.setVisibility(View.GONE);
                    } else {
                        buyText.setVisibility(View.VISIBLE);
                        buyText.setText("待办卡" + "(" + cardNum + ")");
                    }
                    if (0 == waitnum) {
                        waitText.setVisibility(View.GONE);
                    } else {
                        waitText.setVisibility(View.VISIBLE);
                        waitText.setText("等待中" + "(" + waitnum + ")");
                    }
                    int len0 = array1.length();
                    int len1 = array2.length();
                    int len2 = array3.length();

                    // All three arrays empty means nothing is in use, so the grid and its header
                    // link are hidden and either the tip or the plain no-data text is shown.
                    if (0 == len0 && 0 == len1 && 0 == len2) {
                        collectTitleText.setText("使用中包间");
                        collectGotoImage.setVisibility(View.GONE);
                        collectMoneyRoomLayout.setClickable(false);
                        collectRoomGrid.setVisibility(View.GONE);
                        // close_using_tip is stored by the confirm button in showCloseTipDialog;
                        // once true, this branch always shows the plain text instead of the tip.
                        boolean hasClose = PrefsUtil.getBoolean("close_using_tip", false);
                        if (false == hasClose) {
                            usingTipHost.setVisibility(View.VISIBLE);
                            collectNoDataText.setVisibility(View.GONE);
                            // Same total-room test as the free section: a shop with rooms gets a
                            // passive tip image, one with none gets the clickable variant plus the
                            // add button.
                            if (roomCount1 > 0) {
                                usingTipImage.setImageResource(R.drawable.icon_no_using_room);
                                usingAddImage.setVisibility(View.GONE);
                            } else {
                                usingTipImage.setImageResource(R.drawable.icon_no_using_room_click);
                                usingAddImage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            usingTipHost.setVisibility(View.GONE);
                            collectNoDataText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The count sums the three arrays, e.g. 2 awaiting payment, 3 in use and 1
                        // waiting gives 6.
                        collectTitleText.setText("使用中包间" + "(" + ((len0 + len1 + len2)) + ")");
                        collectNoDataText.setVisibility(View.GONE);
                        usingTipHost.setVisibility(View.GONE);
                        collectGotoImage.setVisibility(View.VISIBLE);
                        collectMoneyRoomLayout.setClickable(true);
                        collectRoomGrid.setVisibility(View.VISIBLE);
                    }
                    //待付款包间
                    for (int m0 = 0; m0 < len0; m0++) {
                        FilterEvent room1 = new FilterEvent();
                        JSONObject object1 = array1.getJSONObject(m0);
                        room1.setRoomId(object1.getString("room_id"));
                        room1.setOrderId(object1.getString("order_id"));
                        room1.setRoomName(object1.getString("room_name"));
                        room1.setRoomShow(isShowTimeLeft);
                        room1.setRoomNo(object1.getString("room_no"));
                        room1.setPeopleNum(object1.getInt("people_num"));
                        room1.setDeposit(object1.getDouble("deposit"));
                        room1.setPrice(object1.getDouble("price"));
                        room1.setUseType(object1.getInt("use_type"));
                        room1.setPayStatus(object1.getInt("pay_status"));
                        room1.setOrderStatus(object1.getInt("order_status"));
                        room1.setIsCard(object1.getInt("is_card"));
                        // A JSON null reads back through getString as the text "null", so this
                        // check skips setEndTime rather than letting getLong fail on it; the
                        // room's end time is then left at whatever FilterEvent holds by default.
                        if (!object1.getString("end_time").equals("null"))
                            room1.setEndTime(object1.getLong("end_time"));
                        if (!object1.getString("real_end_time").equals("null"))
                            room1.setRealEndTime(object1.getLong("real_end_time"));
                        // avatars and wait states are parallel arrays: index k of both describes
                        // the k-th entry of techavatar. An empty techavatar gives two zero-length
                        // arrays.
                        JSONArray arrayavatar = object1.getJSONArray("techavatar");
                        int len_tech = arrayavatar.length();
                        String[] avatararr = new String[len_tech];
                        int[] iswait = new int[len_tech];
                        for (int k = 0; k < len_tech; k++) {
                            JSONObject techobj = arrayavatar.getJSONObject(k);
                            avatararr[k] = techobj.getString("avatar");
                            iswait[k] = techobj.getInt("is_wait");
                        }
                        room1.setAvatars(avatararr);
                        room1.setWaitStates(iswait);
                        usingRooms.add(room1);
                    }
                    //使用中包间
                    for (int m0 = 0; m0 < len1; m0++) {
                        FilterEvent room1 = new FilterEvent();
                        JSONObject object1 = array2.getJSONObject(m0);
                        room1.setRoomId(object1.getString("room_id"));
                        room1.setOrderId(object1.getString("order_id"));
                        room1.setRoomName(object1.getString("room_name"));
                        room1.setRoomShow(isShowTimeLeft);
                        room1.setRoomNo(object1.getString("room_no"));
                        room1.setPeopleNum(object1.getInt("people_num"));
                        room1.setDeposit(object1.getDouble("deposit"));
                        room1.setPrice(object1.getDouble("price"));
                        room1.setUseType(object1.getInt("use_type"));
                        room1.setPayStatus(object1.getInt("pay_status"));
                        room1.setOrderStatus(object1.getInt("order_status"));
                        room1.setIsCard(object1.getInt("is_card"));
                        if (!object1.getString("end_time").equals("null"))
                            room1.setEndTime(object1.getLong("end_time"));
                        if (!object1.getString("real_end_time").equals("null"))
                            room1.setRealEndTime(object1.getLong("real_end_time"));
                        JSONArray arrayavatar = object1.getJSONArray("techavatar");
                        int len_tech = arrayavatar.length();
                        String[] avatararr = new String[len_tech];
                        int[] iswait = new int[len_tech];
                        for (int k = 0; k < len_tech; k++) {
                            JSONObject techobj = arrayavatar.getJSONObject(k);
                            avatararr[k] = techobj.getString("avatar");
                            iswait[k] = techobj.getInt("is_wait");
                        }
                        room1.setAvatars(avatararr);
                        room1.setWaitStates(iswait);
                        usingRooms.add(room1);
                    }
                    //等待上钟包间
                    for (int m0 = 0; m0 < len2; m0++) {
                        FilterEvent room1 = new FilterEvent();
                        JSONObject object1 = array3.getJSONObject(m0);
                        room1.setRoomId(object1.getString("room_id"));
                        room1.setOrderId(object1.getString("order_id"));
                        room1.setRoomName(object1.getString("room_name"));
                        room1.setRoomShow(isShowTimeLeft);
                        room1.setRoomNo(object1.getString("room_no"));
                        room1.setPeopleNum(object1.getInt("people_num"));
                        room1.setDeposit(object1.getDouble("deposit"));
                        room1.setPrice(object1.getDouble("price"));
                        room1.setUseType(object1.getInt("use_type"));
                        room1.setPayStatus(object1.getInt("pay_status"));
                        room1.setOrderStatus(object1.getInt("order_status"));
                        room1.setIsCard(object1.getInt("is_card"));
                        if (!object1.getString("end_time").equals("null"))
                            room1.setEndTime(object1.getLong("end_time"));
                        if (!object1.getString("real_end_time").equals("null"))
                            room1.setRealEndTime(object1.getLong("real_end_time"));
                        JSONArray arrayavatar = object1.getJSONArray("techavatar");
                        int len_tech = arrayavatar.length();
                        String[] avatararr = new String[len_tech];
                        int[] iswait = new int[len_tech];
                        for (int k = 0; k < len_tech; k++) {
                            JSONObject techobj = arrayavatar.getJSONObject(k);
                            avatararr[k] = techobj.getString("avatar");
                            iswait[k] = techobj.getInt("is_wait");
                        }
                        room1.setAvatars(avatararr);
                        room1.setWaitStates(iswait);
                        usingRooms.add(room1);
                    }
                    // Each tile is a third of the screen width minus 10 dp. Example: a 1080 px
                    // screen at density 3 turns 10 dp into 30 px, so (1080 - 30) / 3 = 350 px per
                    // tile.
                    int columnBalance = 10;
                    float result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, columnBalance, getResources().getDisplayMetrics());
                    int realHeight = (int) ((App.screenWidth - result) / 3.0F);
                    // The grid is made exactly as wide as all tiles side by side, e.g. 4 rooms at
                    // 350 px give 1400 px; with no rooms the width is 0, but the grid is hidden in
                    // that case.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realHeight * usingRooms.size(), LinearLayout.LayoutParams.MATCH_PARENT);
                    collectRoomGrid.setLayoutParams(params);
                    collectRoomGrid.setColumnWidth(realHeight);
                    collectRoomGrid.setStretchMode(GridView.NO_STRETCH);
                    // One column per room, with stretching off, puts every tile on a single row at
                    // the fixed width computed above.
                    collectRoomGrid.setNumColumns(usingRooms.size());

                    CollectRoomAdapter adapter = new CollectRoomAdapter(context, usingRooms, columns);
                    collectRoomGrid.setAdapter(adapter);
                    // ordercount and koubeiOrderCount each feed a numeric badge that is hidden at
                    // zero.
                    int pendingOrderCount = object.getInt("ordercount");
                    if (0 == pendingOrderCount) {
                        orderPopText.setVisibility(View.GONE);
                    } else {
                        orderPopText.setVisibility(View.VISIBLE);
                        orderPopText.setText("" + pendingOrderCount);
                    }
                    int pendingOrderCount1 = object.getInt("koubeiOrderCount");
                    if (0 == pendingOrderCount1) {
                        koubeiPopText.setVisibility(View.GONE);
                    } else {
                        koubeiPopText.setVisibility(View.VISIBLE);
                        koubeiPopText.setText("" + pendingOrderCount1);
                    }
                    // The spinner is stopped only after every view update, so it stays up for the
                    // whole rebuild.
                    swipeLayout.setRefreshing(false);
                } else {
                    swipeLayout.setRefreshing(false);
                    // The server's message text becomes the Throwable message, passed along with
                    // the non-success statusCode.
                    ErrorHandler.handle(getActivity(), statusCode, new Throwable(object0.getString("message")));
                }
            } catch (Exception e) {
                swipeLayout.setRefreshing(false);
                ErrorHandler.handle(getActivity(), 101, e);
            }
        }

        @Override
        public void onFailure() {
            // On a failed request the views keep the data from the last successful load; only the
            // spinner is cleared.
            swipeLayout.setRefreshing(false);
        }
    };

    /**
     * Not cancelable, so only the two buttons close it. Confirming hides the tip, shows the plain
     * no-data text and stores close_using_tip, so later loads take the branch that skips the tip.
     */
    private void showCloseTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("关闭之后将不再显示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                usingTipHost.setVisibility(View.GONE);
                collectNoDataText.setVisibility(View.VISIBLE);
                PrefsUtil.putBoolean("close_using_tip", true);
            }
        });
        // A null listener means the cancel button only dismisses the dialog and leaves the tip
        // visible.
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onClick(View view) {
        // BaseFragment's onClick runs first for every view, then the id switch picks the
        // destination.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.home_rl_available_room:
                IntentHelper.start(context, HomeAvailableRoom.class); // 可用包间
                break;
            case R.id.home_free_add:
            // Both add buttons fall through to the same room-add screen.
            case R.id.home_using_add:
                IntentHelper.start(context, RoomAddActivity.class); // 添加包间
                break;
            case R.id.home_rl_collect_money_room:
                IntentHelper.start(context, HomeCollectMoneyRoom.class); // 收款包间
                break;
            case R.id.home_using_close:
                showCloseTipDialog(); // 关闭tip
                break;
            case R.id.home_ll_order:
                IntentHelper.start(context, HomeOrderAndCashActivity.class); // 订单和收款
                break;
            case R.id.home_ll_book:
                IntentHelper.start(context, BookTableActivity.class); // 预订台位
                break;
            case R.id.home_ll_arrange_hour:
                IntentHelper.start(context, HomeArrangeHourActivity1.class); //排钟中心
                break;
            case R.id.home_ll_vip:
                IntentHelper.start(context, HomeVipActivity.class); // 会员
                break;
            case R.id.home_ll_koubei:
                IntentHelper.start(context, KoubeiOrderActivity.class); // 口碑订单
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A manual pull runs the same load as the timer; the timer's schedule is left unchanged.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        // Both null checks cover a fragment destroyed before onResume ever ran, when neither
        // object was created.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

}
