/*
 * Shows one walk-in customer passed in the "customer" extra and lets the user edit or delete it
 * through VipMemberApi. initData reads the customer, picks the mode from the "type" extra and
 * fills the phone, name, gender and remark views. In edit mode the title-bar button calls
 * saveCustomer, and the delete text opens a confirm dialog that calls deleteCustomer. Both
 * requests end by posting an event that CustomerListFragment and CustomerManagerActivity answer by
 * reloading, and then close this screen.
 */
package com.torroren.business.vipmember.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomGenderLayout;
import com.torroren.business.view.CustomPhoneLayout;

import app.vipmember.VipMemberApi;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.call.LengthLimitWatcher;

import java.util.concurrent.TimeUnit;

public class CustomerInfoActivity extends SimpleActivity {

    public static final String EXTRA_CUSTOMER = "customer";

    @BindView(R.id.customer_add_phone)
    public CustomPhoneLayout plPhone;
    @BindView(R.id.customer_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.customer_add_gender)
    public CustomGenderLayout glGender;
    @BindView(R.id.customer_add_remark)
    public EditText etRemark;
    @BindView(R.id.customer_add_tip)
    public TextView tvTip;
    @BindView(R.id.customer_add_delete)
    public TextView tvDelete;

    /**
     * Set once in initData from the intent. saveCustomer and deleteCustomer read its memberId, so
     * both rely on initData having run with a non-null customer.
     */
    public VipMemberManager customer;

    @Override
    public void initData() {

        initTitleBar("编辑散客");
        customer = (VipMemberManager) getIntent().getSerializableExtra(EXTRA_CUSTOMER);
        // Without a customer there is nothing to show or send, so the screen closes before any
        // view is filled.
        if (customer == null) {
            finish();
            return;
        }

        // A missing "type" extra counts as 0, which is edit mode. Any other value leaves the title
        // bar with no save action and hides the delete text.
        if (getIntent().getIntExtra("type", 0) == 0) {
            // 编辑用户
            titleBar.setRightText("确定").setRightClickListener(v -> saveCustomer());
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(v -> {
                DialogLauncher.showConfirmDialogWithButtons(this,
                        "删除散客后将无法恢复", "取消", "删除", this::deleteCustomer);
            });
        } else {
            // 已有用户
            titleBar.setTitle("已有散客");
            tvDelete.setVisibility(View.GONE);
        }

        plPhone.setPhone(customer.memberPhone);
        elName.setContent(customer.memberName);
        glGender.setGender(customer.memberGender);

        // The watcher is added before setText, so it also sees the stored remark and not only
        // later typing. It gets the limit of 200 and the tip view.
        etRemark.addTextChangedListener(new LengthLimitWatcher(200, tvTip));
        etRemark.setText(FormatUtils.nullToEmpty(customer.memo));
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_add;
    }

    private void saveCustomer() {
        // The empty check comes first, so an empty phone gets its own message rather than the
        // format error. Name and remark are sent as entered, without checks.
        if (plPhone.isEmpty()) {
            showToast("手机号不能为空");
        } else if (!plPhone.isValid()) {
            showToast("手机号格式错误");
        } else {
            String name = elName.getContent();
            String remark = etRemark.getText().toString();
            VipMemberApi api = ApiClient.createService(VipMemberApi.class);
            api.editFitMember(customer.memberId, plPhone.getPhone(), name, glGender.getGender(), remark)
                    .compose(new ResponseTransformer())
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object o) {
                            // Event 3033 is one of the six types the two customer list screens
                            // answer with loadData(false), so any open list shows the edit.
                            ResourceUtils.postEvent(3033);
                            showToast("编辑成功");
                            finish();
                        }
                    });
        }
    }

    private void deleteCustomer() {
        VipMemberApi api = ApiClient.createService(VipMemberApi.class);
        // The delete goes through ResponseTransformer and a one-second throttleFirst before
        // ApiCallback. On success it posts 3034, which makes open lists reload, and then this
        // screen closes.
        api.deleteFitMember(customer.memberId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        showToast("散客删除成功");
                        ResourceUtils.postEvent(3034);
                        finish();
                    }
                });
    }

}
