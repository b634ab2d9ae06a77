/*
 * Lets the user pick a group-buy platform, see which projects of the order it can cover, and enter
 * an amount. The platforms are radioMeituan, radioDianping and radioNuomi, which map to groupType
 * 1, 2 and 3. The Order2 from the intent is edited in place. When OK is pressed, onDestroy stores
 * the amount, rebuilds order.groupItems if the selection differs from what the order held, and
 * posts Message2 4001 with the order. A cancel posts 4002, unless isChange. initViews attaches the
 * radio listener before checking a button, so the first check fills the list through the listener.
 */
package com.torroren.business.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import adapter.GroupAdapter;

import model.Order2;
import model.ProjectItem;

import app.event.Message2;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.view.DeductHeaderView;
import com.torroren.business.view.DisableRadioButton;
import com.torroren.business.view.MyListView;

import util.CollectFilter;
import app.util.DensityUtil;
import de.greenrobot.event.EventBus;

import app.call.DecimalMaxWatcher;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 团购收银对话框（弹窗）
 */
public class HomeOrderCollectMoneyGroupDialog extends AppCompatActivity implements View.OnClickListener {

    // 团购（美团、点评、糯米）
    DisableRadioButton radioMeituan, radioDianping, radioNuomi;
    // 可团购项目
    MyListView canPayList;
    // 可团购项目对应的label和adapter
    TextView noDataView;
    ArrayList<ProjectItem> canPayItems;
    GroupAdapter adapter;
    // 当前选中的订单，传递进来的
    Order2 order;
    // 输入框和左侧label
    TextView inputTitle;
    EditText inputView;
    /**
     * Read from the intent; it changes when CollectFilter.apply runs and whether cancelling posts
     * 4002.
     */
    boolean isChange = false;
    // 处理选中项目能否团购的开关
    boolean firstCheck = true;

    /**
     * On each platform switch this sets order.groupType, may run CollectFilter.apply, rebuilds
     * canPayItems from the projects that match the type, and shows either the list or the no-data
     * label.
     */
    RadioGroup.OnCheckedChangeListener groupCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkType) {
            int groupType = 0;
            switch (checkType) {
                case R.id.fragment_collect_money_group_mt:
                    noDataView.setText("订单中无项目支持美团");
                    inputTitle.setText("美团优惠买单");
                    groupType = 1;
                    break;
                case R.id.fragment_collect_money_group_dz:
                    noDataView.setText("订单中无项目支持大众");
                    inputTitle.setText("大众闪惠买单");
                    groupType = 2;
                    break;
                case R.id.fragment_collect_money_group_nm:
                    noDataView.setText("订单中无项目支持糯米");
                    inputTitle.setText("糯米到店付");
                    groupType = 3;
                    break;
            }
            // groupType stays 0 if the checked id is none of the three buttons.
            order.groupType = groupType;
            // Without isChange the filter is applied on every callback.
            if (!isChange){
                CollectFilter.apply(order.projects, groupType);
            }
            // With isChange, the first callback (the one from initViews) skips apply and later
            // switches run it. In both modes firstCheck becomes false after the first callback.
            if (isChange && !firstCheck) {
                CollectFilter.apply(order.projects, groupType);
            } else firstCheck = false;
            // The same list object is cleared and refilled, so an existing adapter is handed the
            // same list.
            if (canPayItems == null) {
                canPayItems = new ArrayList<>();
            } else canPayItems.clear();
            if (order.projects != null) {
                for (ProjectItem item : order.projects) {
                    if (CollectFilter.matches(item, groupType))
                        canPayItems.add(item);
                }
            }
            if (canPayItems.size() > 0) {
                canPayList.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                // The adapter and its header row are created only once; later switches just swap
                // the items, so headers do not stack up.
                if (adapter == null) {
                    adapter = new GroupAdapter(HomeOrderCollectMoneyGroupDialog.this, canPayItems);
                    canPayList.addHeaderView(new DeductHeaderView(HomeOrderCollectMoneyGroupDialog.this, "项目", "单价", "待扣数量", "抵扣数量"));
                    canPayList.setAdapter(adapter);
                } else adapter.setItems(canPayItems);
            } else {
                canPayList.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = (Order2) getIntent().getSerializableExtra("order");
        isChange = getIntent().getBooleanExtra("isChange", false);
        // Returns before any view exists, so neither the listener nor onDestroy's confirmed branch
        // can touch a null order.
        if (order == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_dialog_collect_money_group);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is two thirds of the screen height and the full width less 10dp on each side.
        // For example, a 1080px screen at 3x density gives 1080 - 30 * 2 = 1020px.
        layoutParams.height = App.screenHeight * 2 / 3;
        layoutParams.width = App.screenWidth - DensityUtil.dp2px(this, 10.0F) * 2;
        window.setAttributes(layoutParams);
        initViews();
    }

    private void initViews() {
        ((RadioGroup) findViewById(R.id.fragment_collect_money_group_layout)).setOnCheckedChangeListener(groupCheckListener);
        radioMeituan = (DisableRadioButton) findViewById(R.id.fragment_collect_money_group_mt);
        radioDianping = (DisableRadioButton) findViewById(R.id.fragment_collect_money_group_dz);
        radioNuomi = (DisableRadioButton) findViewById(R.id.fragment_collect_money_group_nm);
        inputTitle = (TextView) findViewById(R.id.fragment_collect_money_group_input_title);
        inputView = (EditText) findViewById(R.id.fragment_collect_money_group_input);
        inputView.addTextChangedListener(new DecimalMaxWatcher());
        // The saved amount is shown only when it is positive. stripTrailingZeros with
        // toPlainString turns 12.50 into "12.5" and 100.00 into "100".
        if (order.groupAmount != null && order.groupAmount.compareTo(BigDecimal.ZERO) > 0)
            inputView.setText(order.groupAmount.stripTrailingZeros().toPlainString());
        canPayList = (MyListView) findViewById(R.id.fragment_collect_money_group_canpay_list);
        noDataView = (TextView) findViewById(R.id.fragment_collect_money_group_no_data);
        findViewById(R.id.fragment_collect_money_group_cancel).setOnClickListener(this);
        findViewById(R.id.fragment_collect_money_group_ok).setOnClickListener(this);

        // The saved platform is restored when the order has group items or a nonzero type; a
        // groupType outside 1 to 3 checks no button. A fresh order defaults to radioMeituan.
        if ((order.groupItems != null && order.groupItems.size() != 0) || order.groupType != 0) {
            switch (order.groupType) {
                case 1:
                    radioMeituan.setChecked(true);
                    break;
                case 2:
                    radioDianping.setChecked(true);
                    break;
                case 3:
                    radioNuomi.setChecked(true);
                    break;
            }
        } else {
            radioMeituan.setChecked(true);
        }
    }

    /**
     * cancelled starts true and confirmed is set only by OK, so any other way of closing, such as
     * back, counts as cancel in onDestroy.
     */
    boolean cancelled = true;
    boolean confirmed = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_collect_money_group_cancel:
                cancelled = true;
                finish();
                break;
            case R.id.fragment_collect_money_group_ok:
                confirmed = true;
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmed) {
            Message2 message = new Message2(4001);
            try {
                // Empty or unparsable input stores zero instead of failing.
                order.groupAmount = new BigDecimal(inputView.getText().toString());
            } catch (Exception e) {
                order.groupAmount = BigDecimal.ZERO;
            }
            // 先与来时的订单比较一下，看是否有修改
            boolean b = false;
            // adapter is still null when no platform ever matched a project; the comparison then
            // uses an empty list.
            ArrayList<ProjectItem> newGroups = adapter == null ? new ArrayList<ProjectItem>() : adapter.getItems();
            if (order.groupItems == null) {
                order.groupItems = new ArrayList<>();
            } else {
                // A different item count marks a change. With more than one saved item, a first
                // item whose type differs from the current groupType also marks a change.
                if (order.groupItems.size() != newGroups.size()) b = true;
                else if (order.groupItems.size() > 1 && order.groupItems.get(0).getGroupType() != order.groupType) b = true;
            }
            if (!b) {
                // Any item whose remaining count differs from its deduct count also marks a
                // change.
                for (ProjectItem item : newGroups) {
                    if (item.getRemainCount() != item.getDeductCount()) {
                        b = true;
                        break;
                    }
                }
            }
            // When rebuilding, each adapter item's deduct count is set to its remaining count.
            // Items with a remaining count above zero are copied, tagged with the checked
            // platform's type, and added to groupItems.
            if (b) {
                order.groupItems.clear();
                if (adapter != null) {
                    for (ProjectItem item : adapter.getItems()) {
                        item.setDeductCount(item.getRemainCount());
                        if (item.getRemainCount() > 0) {
                            ProjectItem newItem = item.copy();
                            newItem.setRemainCount(newItem.getRemainCount());
                            newItem.setDeductCount(newItem.getRemainCount());
                            if (radioMeituan.isChecked()) newItem.setGroupType(1);
                            if (radioDianping.isChecked()) newItem.setGroupType(2);
                            if (radioNuomi.isChecked()) newItem.setGroupType(3);
                            order.groupItems.add(newItem);
                        }
                    }
                }
            }
            // The change result and isChange travel as the strings "true" or "false".
            message.setFlag(b + "");
            message.setOrder(order);
            message.setChange(isChange + "");
            EventBus.getDefault().post(message);
        } else if (cancelled && !isChange) EventBus.getDefault().post(new Message2(4002));
    }
}
