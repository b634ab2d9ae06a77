/*
 * Lets the user choose which items of an order to take to checkout. OrderSummaryLoader loads an
 * OrderWrapper for the "orderId" extra and OrderDetailAdapter shows it. A bottom bar reports how
 * many items exist, how many are chosen, their total, and a select-all icon. The selection lives
 * only in the isSelected flags of the ProjectManager and ProductManager objects inside data, which
 * the adapter, refreshSummary, toggleSelectAll and submitCash all read or write, so refreshSummary
 * must run after each change to keep the bar in step. Confirming sends the chosen items to
 * OrderCashActivity and closes this screen.
 */
package com.torroren.business.home.order.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.event.Message2;

import app.util.DecimalMath;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.order.adapter.OrderDetailAdapter;

import app.shop.presenter.OrderSummaryLoader;

/**
 * 自选收银
 */
public class SplitCashActivity extends LoadActivity<OrderSummaryLoader, OrderWrapper> {

    @BindView(R.id.order_split_rv)
    public RecyclerView rvSplit;
    @BindView(R.id.order_split_ll_choose)
    public AutoLinearLayout llChoose;      // 选择
    @BindView(R.id.order_split_tv_count)
    public TextView tvCount;
    @BindView(R.id.order_split_tv_money)
    public TextView tvMoney;
    @BindView(R.id.order_split_ll_confirm)
    public AutoRelativeLayout llConfirm;   // 确定
    @BindView(R.id.order_split_iv_select)
    public ImageView ivSelect;

    public String orderId; // 订单Id

    /**
     * Created in onDataLoaded; stays null until the first load completes.
     */
    public OrderDetailAdapter adapter;

    /**
     * Recomputed by refreshSummary as "every item selected", and flipped by toggleSelectAll before
     * it rewrites the flags.
     */
    public boolean allSelected;    // 全选标志

    @Override
    public void initData() {
        super.initData();
        setTitleText("请选择收银项");
        EventBus.getDefault().register(this);
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // Reads the "orderId" key, which differs from the "order_id" key the payment and log
        // screens use.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public OrderSummaryLoader createPresenter() {
        return new OrderSummaryLoader(orderId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_split_order;
    }

    @Override
    public void onDataLoaded(OrderWrapper data) {
        rvSplit.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the inherited data field, so it shares the same item objects whose
        // flags the summary reads and toggleSelectAll writes.
        adapter = new OrderDetailAdapter(this.data);
        rvSplit.setAdapter(adapter);
        refreshSummary();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // Type 2042 makes the summary recount the flags and the list redraw; other types are
            // ignored.
            case 2042:
                refreshSummary();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.order_split_ll_choose, R.id.order_split_ll_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_split_ll_choose:
                toggleSelectAll();
                break;
            case R.id.order_split_ll_confirm:
                submitCash();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新汇总信息
     */
    private void refreshSummary() {
        // Nothing is updated, not even the bar, until an order with orderInfo has loaded.
        if (data == null || data.orderInfo == null) return;
        int itemCount = 0, preSelectCount = 0;
        String preSelectMoney = "0";
        if (data.orderInfo.serviceList != null) for (TechManager techManager : data.orderInfo.serviceList) {
            if (techManager == null) continue;
            // A service group counts as selected only when every project and goods item under it
            // is selected, so a group with no items is marked selected.
            boolean isSelected = true;
            if (techManager.projectList != null) for (ProjectManager projectManager : techManager.projectList) {
                itemCount++;
                if (projectManager.isSelected) {
                    preSelectCount++;
                    // Projects add their price once and goods add price times quantity, e.g. a
                    // selected project at 30 plus 2 goods at 12.5 adds 30 + 25 to the total.
                    preSelectMoney = DecimalMath.addStringsScale2(preSelectMoney, projectManager.projectPrice);
                } else {
                    isSelected = false;
                }
            }
            if (techManager.goodsList != null) for (ProductManager productManager : techManager.goodsList) {
                itemCount++;
                if (productManager.isSelected) {
                    preSelectCount++;
                    preSelectMoney = DecimalMath.addStringsScale2(preSelectMoney,
                            DecimalMath.multiplyStrings(productManager.goodsPrice, productManager.goodsNum + ""));
                } else {
                    isSelected = false;
                }
            }
            techManager.isSelect = isSelected;
        }
        // Order-level goods count toward the totals but belong to no group, so no isSelect flag is
        // set for them.
        if (data.orderInfo.goodsList != null) for (ProductManager productManager : data.orderInfo.goodsList) {
            itemCount++;
            if (productManager.isSelected) {
                preSelectCount++;
                preSelectMoney = DecimalMath.addStringsScale2(preSelectMoney,
                        DecimalMath.multiplyStrings(productManager.goodsPrice, productManager.goodsNum + ""));
            }
        }
        // With zero items both counts are 0, so allSelected is true and the icon shows selected,
        // while the confirm button below stays disabled.
        allSelected = itemCount == preSelectCount;
        ivSelect.setImageResource(itemCount == preSelectCount ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
        tvCount.setText("共有" + itemCount + "个，已选" + preSelectCount + "个");
        // The confirm button is enabled and blue only when at least one item is chosen.
        if (preSelectCount > 0) {
            tvMoney.setText("(￥" + preSelectMoney + ")");
            llConfirm.setEnabled(true);
            llConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
        } else {
            tvMoney.setText("");
            llConfirm.setEnabled(false);
            llConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.confirm_bg));
        }
    }

    /**
     * 提交Cash
     */
    private void submitCash() {
        // Walks the items in the same order as refreshSummary. Each chosen item becomes a map of
        // consumeId and consumeType: projects use detailId with PROJECT, and goods use
        // orderGoodsId with GOODS.
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        if (data != null && data.orderInfo != null) {
            if (data.orderInfo.serviceList != null) for (TechManager techManager : data.orderInfo.serviceList) {
                if (techManager == null) continue;
                if (techManager.projectList != null) for (ProjectManager projectManager : techManager.projectList) {
                    if (projectManager.isSelected) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("consumeId", projectManager.detailId);
                        map.put("consumeType", "PROJECT");
                        list.add(map);
                    }
                }
                if (techManager.goodsList != null) for (ProductManager productManager : techManager.goodsList) {
                    if (productManager.isSelected) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("consumeId", productManager.orderGoodsId);
                        map.put("consumeType", "GOODS");
                        list.add(map);
                    }
                }
            }
            if (data.orderInfo.goodsList != null) for (ProductManager productManager : data.orderInfo.goodsList) {
                if (productManager.isSelected) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("consumeId", productManager.orderGoodsId);
                    map.put("consumeType", "GOODS");
                    list.add(map);
                }
            }
        }
        // With nothing chosen the user gets a toast and stays here. Otherwise OrderCashActivity
        // receives the order id, the member id and the list, and this screen finishes.
        if (list.size() == 0) {
            showToast("请选择收银项");
        } else {
            startActivity(OrderCashActivity.createIntent(this, data.orderInfo.orderId, data.orderInfo.memberId, list));
            finish();
        }
    }

    /**
     * 全选/反选
     */
    private void toggleSelectAll() {
        // The new state comes from the items' current selection, as last counted by refreshSummary.
        allSelected = !allSelected;
        // Every project and goods flag, both in groups and at order level, takes the new value.
        // refreshSummary then recounts and resets allSelected from the real counts; e.g. with no
        // items, the flip to false is undone back to true.
        if (data != null && data.orderInfo != null) {
            if (data.orderInfo.serviceList != null) for (TechManager techManager : data.orderInfo.serviceList) {
                if (techManager == null) continue;
                if (techManager.projectList != null) for (ProjectManager projectManager : techManager.projectList) {
                    projectManager.isSelected = allSelected;
                }
                if (techManager.goodsList != null) for (ProductManager productManager : techManager.goodsList) {
                    productManager.isSelected = allSelected;
                }
            }
            if (data.orderInfo.goodsList != null) for (ProductManager productManager : data.orderInfo.goodsList) {
                productManager.isSelected = allSelected;
            }
        }
        refreshSummary();
        // The list redraws after the flags change so the rows show the new values.
        adapter.notifyDataSetChanged();
    }

}
