/*
 * Lists a technician's leave requests and refreshes them by pull-down or on an app event. The tech
 * id comes from the "tech_id" extra, and the shop id and token come from stored preferences. A
 * signed POST runs on create, on each swipe refresh, and on each Message2 event of type 1004. Each
 * successful response replaces the shown rows through responseCallback. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy.
 */
package com.torroren.business.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import adapter.TechLorneRioAdapter;

import bean.AskLeave;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.SignedPostTask;

import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;
import app.util.BusinessLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TechLorneRioList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private TextView emptyTipView;

    private String techId;
    private TechLorneRioAdapter adapter;
    private List<AskLeave> leaveList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_lornerio_list);
        // Registering here makes onEventMainThread receive events from creation onward, and the
        // unregister in onDestroy pairs with it.
        EventBus.getDefault().register(this);

        initViews();
        // initViews must run before loadLeaveList, because it sets techId for the request and
        // creates the list and adapter that the callback fills.
        loadLeaveList();
    }

    @Override
    protected void initViews() {
        super.initViews();

        techId = getIntent().getStringExtra("tech_id");

        barTitle.setText("请假列表");
        barRight.setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ask_leave_list_swipe);
        refreshLayout.setOnRefreshListener(this);

        emptyTipView = (TextView) findViewById(R.id.ask_leave_nothing_tip);
        ListView listView = (ListView) findViewById(R.id.ask_leave_list);

        // The callback only clears and refills this one list and never reassigns the field, then
        // notifies the adapter.
        leaveList = new ArrayList<>();
        adapter = new TechLorneRioAdapter(this, leaveList);
        listView.setAdapter(adapter);
    }

    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.warning);
        builder.setMessage("是否取消请假申请");
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /*
     * 查询技师请假列表信息
     */
    private void loadLeaveList() {
        final String shopId = PrefsUtil.getString("shop_id");
        final String token = PrefsUtil.getString("token");

        // 签名和参数填充
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        // The time is in milliseconds since the epoch and is sent both as "time" and inside the
        // signature.
        long t = new Date().getTime();
        param.put("tech_id", techId);
        param.put("shop_id", shopId);
        param.put("token", token);
        // The page size is fixed at 10000, so a single request is expected to return all rows
        // without paging.
        param.put("page_size", "10000"); // 当前默认展示1w数据
        param.put("time", "" + t);
        // The signature string joins tech id, shop id, token, page size and time in parameter
        // order, followed by a fixed suffix. For example, "7", "3", "ab", "10000" and 1000 give
        // "73ab100001000" before the suffix. Any change to a parameter value must be made here as
        // well.
        param.put("mac", SignUtil.sign(techId + shopId + token + "10000" + t + "SIGN_SALT_PLACEHOLDER"));

        new SignedPostTask(this, responseCallback, param).execute();
    }

    ApiCallbacks.ResponseCallback responseCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String json) {
            try {
                BusinessLogger.log(json);
                JSONObject jsonAll = new JSONObject(json);
                // A missing or non-integer statusCode throws and lands in the catch block, which
                // reports code 101.
                int code = jsonAll.getInt("statusCode");
                // 状态码为1时成功，其他表示失败
                if (1 == code) {
                    List<AskLeave> parsed = new ArrayList<>();

                    JSONArray jsonList = jsonAll.getJSONObject("data").getJSONArray("list");
                    int length = jsonList.length();
                    // The empty tip is set from the array length before the rows are parsed.
                    if (length > 0) {
                        emptyTipView.setVisibility(View.GONE);
                    } else {
                        emptyTipView.setVisibility(View.VISIBLE);
                    }
                    // A missing or mistyped field in any row throws and jumps to the catch block,
                    // so leaveList keeps its previous rows.
                    for (int i = 0; i < length; i++) {
                        AskLeave lorneRio = new AskLeave();
                        JSONObject ask = jsonList.getJSONObject(i);
                        lorneRio.setOffId(ask.getString("off_id"));
                        lorneRio.setStartTime(ask.getLong("start_time"));
                        lorneRio.setEndTime(ask.getLong("end_time"));
                        lorneRio.setDays(ask.getInt("days"));
                        lorneRio.setIsAccepted(ask.getInt("is_accepted"));
                        lorneRio.setType(ask.getInt("type"));
                        lorneRio.setExpiredFlag(ask.getInt("expired_flag"));
                        lorneRio.setDescription(ask.getString("description"));
                        lorneRio.setIsCanceled(ask.getInt("is_canceled"));
                        lorneRio.setMercId(ask.getInt("merc_id"));

                        parsed.add(lorneRio);
                    }

                    // The old rows are dropped so a reload replaces the list instead of appending.
                    // This happens only after a success code and a complete parse.
                    leaveList.clear();
                    leaveList.addAll(parsed);
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                } else {
                    // Every path, including onFailure, stops the refresh spinner, whatever the
                    // outcome.
                    refreshLayout.setRefreshing(false);
                    // 异常处理
                    ErrorHandler.handle(TechLorneRioList.this, code, new Throwable(jsonAll.getString("message")));
                }
            } catch (Exception e) {
                refreshLayout.setRefreshing(false);
                // Code 101 covers parse errors and any other exception thrown while handling the
                // response.
                ErrorHandler.handle(TechLorneRioList.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * EventBus delivers to this method on the main thread because of its name. Only type 1004
     * triggers a reload, and other types are ignored.
     */
    public void onEventMainThread(Message2 event) {
        int what = event.getType();
        // 事件响应 -- 请假
        if (what == 1004) {
            loadLeaveList(); // 查询请假列表
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture turns the spinner on, and the response callback turns it off.
        loadLeaveList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
