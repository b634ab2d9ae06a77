/*
 * Edits an order's remark. The screen opens pre-filled from the orderRemark extra, shows how many
 * of 200 characters remain, and saves through the setMemo call with SaveRemarkTask as the
 * subscriber.
 */
package com.torroren.business.home.order.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.net.order.OrderApi;

import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.PrefsUtil;

import app.adapter.ResponseTransformer;

import order.SaveRemarkTask;

public class EditOrderRemarkActivity extends SimpleActivity {

    @BindView(R.id.order_remark_et_remark) public EditText etRemark;
    @BindView(R.id.order_remark_tv_prompt) public TextView tvPrompt;

    public String remark;
    /**
     * The intent key under which callers pass the current remark.
     */
    public static final String EXTRA_ORDER_REMARK = "orderRemark";
    // 订单ID
    public String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_order_remark;
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        if (getIntent() != null) {
            remark = getIntent().getStringExtra(EXTRA_ORDER_REMARK);
            orderId = getIntent().getStringExtra("order_id");
        }
    }

    @Override
    public void initData() {
        initTitleBar("添加备注").setRightText("保存").setRightClickListener(v -> {
            // 保存
            final String memo = etRemark.getText().toString();
            // Only an empty original together with blank input skips the request, so clearing an
            // existing remark still sends one.
            if (TextUtils.isEmpty(remark) && FormatUtils.isBlank(memo)) {
                // 未修改备注内容，直接返回
                finish();
            } else {
                // 修改备注内容
                ApiClient.createService(OrderApi.class)
                        .setMemo(memo, orderId)
                        .compose(new ResponseTransformer())
                        .subscribeWith(new SaveRemarkTask(this, this, memo));
            }
        });

        // 监听输入，实时显示字数变化
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the characters left out of 200: 50 typed characters leave 150.
                int remain = 200 - editable.toString().length();
                tvPrompt.setText("*还可输入" + remain + "字");
            }
        });

        etRemark.setHint("其他管理员和" + PrefsUtil.getTechTitle() + "可以在订单详情中看到您添加的备注");
        // setText runs after the watcher is attached, so the counter reflects the pre-filled
        // remark at once; a null remark shows as empty text.
        etRemark.setText(remark);
        // Places the cursor after the existing text.
        etRemark.setSelection(etRemark.length());
    }
}
