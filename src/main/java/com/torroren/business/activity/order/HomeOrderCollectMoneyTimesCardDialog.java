/*
 * Lists the order's projects that can be paid with times cards and, on OK, writes the choice back
 * into the Order2 from the intent. Projects are filtered by CollectFilter using
 * order.timesCardInfo and isGroupChecked. On confirm, onDestroy rebuilds order.timesCardItems if
 * anything differs and posts Message2 4003. The message carries the order only when a change was
 * found. Cancel posts nothing.
 */
package com.torroren.business.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CanPayAdapter;

import model.Order2;
import model.ProjectItem;
import model.TimesCardItem;

import app.event.Message2;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.view.DeductHeaderView;

import util.CollectFilter;
import app.util.DensityUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HomeOrderCollectMoneyTimesCardDialog extends AppCompatActivity implements View.OnClickListener {

    // 可次卡项目
    ListView canPayList;
    // 可次卡项目对应的label和adapter
    TextView noDataView;
    ArrayList<ProjectItem> canPayItems;
    CanPayAdapter adapter;
    // 当前选中的订单，传递进来的
    Order2 order;
    boolean isChange = false;
    boolean firstCheck = true;
    // 是否选择了团购
    boolean isGroupChecked = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = (Order2) getIntent().getSerializableExtra("order");
        isChange = getIntent().getBooleanExtra("isChange", false);
        isGroupChecked = getIntent().getBooleanExtra("isGroupChecked", false);
        if (order == null) finish();
        setContentView(R.layout.activity_dialog_collect_money_times_card);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The same sizing as the group dialog: two thirds of the screen height, and full width
        // less 10dp per side.
        layoutParams.height = App.screenHeight * 2 / 3;
        layoutParams.width = App.screenWidth - DensityUtil.dp2px(this, 10.0F) * 2;
        window.setAttributes(layoutParams);
        initViews();
        // Runs after initViews because it writes into canPayList and noDataView.
        loadItems();
    }

    private void initViews() {
        canPayList = (ListView) findViewById(R.id.fragment_collect_money_group_canpay_list);
        noDataView = (TextView) findViewById(R.id.fragment_collect_money_group_no_data);
        findViewById(R.id.fragment_collect_money_times_cancel).setOnClickListener(this);
        findViewById(R.id.fragment_collect_money_times_ok).setOnClickListener(this);
    }

    private void loadItems() {
        if (canPayItems == null) canPayItems = new ArrayList<>();
        else canPayItems.clear();
        for (ProjectItem item : order.projects) {
            if (CollectFilter.matches(item, order.timesCardInfo, isGroupChecked))
                canPayItems.add(item);
        }
        if (canPayItems.size() > 0) {
            canPayList.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            // The header is added only with the first adapter, so reloading does not repeat it.
            if (adapter == null) {
                adapter = new CanPayAdapter(this, canPayItems, order.timesCardInfo);
                canPayList.addHeaderView(new DeductHeaderView(this, "项目", "单价", "待扣数量", "抵扣数量"));
                canPayList.setAdapter(adapter);
            } else adapter.setItems(canPayItems, order.timesCardInfo);
        } else {
            canPayList.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("无项目可用次卡");
        }
    }

    boolean confirmed = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_collect_money_times_cancel:
                finish();
                break;
            case R.id.fragment_collect_money_times_ok:
                confirmed = true;
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmed) {
            // 4003 is posted on every confirm; setOrder below is reached only when a change was
            // detected.
            Message2 message = new Message2(4003);
            // 先与来时的订单比较一下，看是否有修改
            boolean b = false;
            ArrayList<ProjectItem> newGroups = adapter == null ? new ArrayList<ProjectItem>() : adapter.getItems();
            // A null list is replaced by an empty one, and only a count mismatch on an existing
            // list marks a change here.
            if (order.timesCardItems == null) order.timesCardItems = new ArrayList<>();
            else if (order.timesCardItems.size() != newGroups.size()) {
                b = true;
            }
            if (!b) {
                for (ProjectItem item : newGroups) {
                    // Any item whose times-remaining differs from its times-deduct marks a change.
                    if (item.getTimesRemain() != item.getTimesDeduct()) {
                        b = true;
                        break;
                    }
                }
            }
            // Rebuilds the list from the adapter items. Each item gets timesDeduct equal to
            // timesRemain, and items with timesRemain above zero are copied and wrapped. For
            // example, timesRemain 2 with timesDeduct 0 marks a change, and the copy gets
            // remainCount 2 and timesDeduct 2.
            if (b) {
                order.timesCardItems.clear();
                for (ProjectItem item : newGroups) {
                    item.setTimesDeduct(item.getTimesRemain());
                    if (item.getTimesRemain() > 0) {
                        ProjectItem newItem = item.copy();
                        newItem.setRemainCount(newItem.getTimesRemain());
                        newItem.setTimesDeduct(newItem.getTimesRemain());
                        order.timesCardItems.add(TimesCardItem.of(newItem));
                    }
                }
                message.setOrder(order);
            }
            EventBus.getDefault().post(message);
        }
    }
}
