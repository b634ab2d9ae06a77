/*
 * Screen for changing the courier and tracking number of one package in an order. initData reads
 * the "id", "position" and "data" extras. When the address has packages, it fills the receiver
 * details, the buyer message and the chosen package's courier, number and goods; otherwise the
 * screen finishes. Tapping the courier opens SelectExpressActivity, and its result replaces
 * logisticsId. The submit button checks both fields, then submit sends the new and original values
 * and posts event 62, which ExpressPackageActivity listens for to reload.
 */
package com.torroren.business.manager.store.ui;

import api.mallgoods.ShopMallGoodsService;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Express;
import com.torroren.business.bean.StoreOrderAddress;
import com.torroren.business.bean.StoreOrderExpress;
import com.torroren.business.frame.SimpleActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.ResponseTransformer;

import store.StoreOrderGoodsAdapter;

import app.adapter.ApiCallback;

/**
 * 修改物流信息
 */
public class EditExpressActivity extends SimpleActivity {

    @BindView(R.id.edit_express_tv_name) TextView tvName; // 收货人
    @BindView(R.id.edit_express_tv_phone) TextView tvPhone; // 手机号码
    @BindView(R.id.edit_express_tv_address) TextView tvAddress; // 收货地址
    @BindView(R.id.edit_express_rl_message) AutoRelativeLayout rlMessageHost;
    @BindView(R.id.edit_express_tv_message) TextView tvMessage;
    @BindView(R.id.edit_express_tv_express_company) TextView tvExpressCompany;
    @BindView(R.id.edit_express_et_express_no) EditText etExpressNo;
    @BindView(R.id.edit_express_goods_list) RecyclerView rvList;

    /**
     * onActivityResult accepts a result only when it carries this request code.
     */
    public static final int REQUEST_SELECT_EXPRESS = 100; // 选择物流公司请求码

    private String orderId;
    /**
     * Starts as the empty string so the submit check can tell that no courier is chosen. It is
     * replaced by the package's own id in initData and by a selection result.
     */
    private String logisticsId = ""; // 当前选择物流公司ID
    /**
     * Set only when the "position" extra is within the package list. submit reads its original
     * courier id and tracking number.
     */
    private StoreOrderExpress selectedExpress; // 当前被选中物流

    // 提交
    private void submit() {
        // Sends the new courier id and trimmed number first, followed by the package's logistics
        // id and tracking number as they were loaded.
        String expressNo = etExpressNo.getText().toString().trim();
        ApiClient.createService(ShopMallGoodsService.class)
                .updateOrderLogistics(orderId, logisticsId, expressNo,
                        selectedExpress.logisticsId, selectedExpress.trackingNo)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        EditExpressActivity.this.showToast("修改成功");
                        ResourceUtils.postEvent(62); // 修改成功事件码
                        EditExpressActivity.this.finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection, a different request code or missing data leaves the current
        // courier unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_EXPRESS && data != null) {
            Express e = (Express) data.getSerializableExtra("data");
            if (e != null) {
                logisticsId = e.logisticsId;
                tvExpressCompany.setText(FormatUtils.nullToEmpty(e.logisticsName));
            }
        }
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("id");
        // Defaults to the first package when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        StoreOrderAddress orderAddress = (StoreOrderAddress) getIntent().getSerializableExtra("data");
        if (orderAddress != null) {
            if (orderAddress.logisticsList != null
                    && orderAddress.logisticsList.size() > 0) {
                initTitleBar("修改物流信息").setRightText("提交").setRightClickListener(view -> {
                    String expressNo = etExpressNo.getText().toString().trim();
                    if ("".equals(logisticsId)) {
                        showToast("请选择快递公司");
                    } else if ("".equals(expressNo)) {
                        showToast("请填写快递单号");
                    } else {
                        submit();
                    }
                });

                tvName.setText("收货人：" + FormatUtils.nullToEmpty(orderAddress.receiverName));
                tvPhone.setText(FormatUtils.nullToEmpty(orderAddress.receiverPhone));
                tvAddress.setText("收货地址：" + FormatUtils.nullToEmpty(orderAddress.receiverAddress));
                String message = FormatUtils.nullToEmpty(orderAddress.buyerMessage);
                // The message row is hidden when the buyer message is empty and shown otherwise.
                rlMessageHost.setVisibility("".equals(message) ? View.GONE : View.VISIBLE);
                tvMessage.setText(message);

                ArrayList<StoreOrderExpress> list = orderAddress.logisticsList;
                // Skips the package fields when position is out of range, leaving the courier and
                // number blank.
                if (position < list.size()) {
                    // 获取单个物流包裹
                    selectedExpress = list.get(position);
                    logisticsId = selectedExpress.logisticsId;
                    tvExpressCompany.setText(FormatUtils.nullToEmpty(selectedExpress.logisticsName));
                    etExpressNo.setText(FormatUtils.nullToEmpty(selectedExpress.trackingNo)); // 物流单号
                    // Puts the cursor after the prefilled tracking number so typing appends to it.
                    etExpressNo.setSelection(etExpressNo.getText().length());
                    if (selectedExpress.goodsList != null) {
                        rvList.setHasFixedSize(true);
                        rvList.setNestedScrollingEnabled(false);
                        StoreOrderGoodsAdapter adapter = new StoreOrderGoodsAdapter(
                                selectedExpress.goodsList, 2);
                        rvList.setAdapter(adapter);
                        rvList.setLayoutManager(new LinearLayoutManager(this));
                    }
                }
                // Returning here skips finish, which runs only when the data extra or its package
                // list is missing or empty.
                return;
            }
        }
        finish();
    }

    @OnClick(R.id.edit_express_tv_express_company)
    public void onViewClicked() {
        Intent intent = new Intent(this, SelectExpressActivity.class);
        // Passes the current courier id on to the selection screen as "id".
        intent.putExtra("id", logisticsId);
        startActivityForResult(intent, REQUEST_SELECT_EXPRESS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_express;
    }
}
