/*
 * Screen for adding a walk-in customer to an order. The user types a phone number, may pick a
 * matching or searched member, sets gender, name and remark, then submits. Each edit of the phone
 * field drives the flow. At 11 digits with no member chosen, it queries the customer list and
 * shows matches in the member panel; any other length drops the chosen member and unlocks the
 * name. Picking a row, or returning from SelectCustomerActivity, sets selectedMember and copies
 * its details into the form through fillMemberInfo. submit sends phone, gender, member id, name,
 * remark and the orderId read from the launch intent.
 */
package com.torroren.business.home.order.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomPhoneEdit;
import com.torroren.business.vipmember.ui.SelectCustomerActivity;

import app.call.LengthLimitWatcher;

import app.adapter.ApiCallback;
import app.adapter.DefaultCallback;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;

import app.booking.adapter.BookMemberAdapter;

import app.net.order.OrderApi;

import app.reserve.ReserveApi;

import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ResourceUtils;

/**
 * 添加散客
 */
public class AddCustomerActivity extends SimpleActivity {

    /**
     * Request code for SelectCustomerActivity; onActivityResult only accepts a result carrying
     * this code together with RESULT_OK.
     */
    public static final int REQUEST_CODE_SELECT_MEMBER = 200;
    /**
     * Extra key under which the chosen member comes back as a serialized VipMemberManager.
     */
    public static final String EXTRA_MEMBER_INFO = "MEMBER_INFO";

    @BindView(R.id.add_customer_phone)
    public CustomPhoneEdit etPhone;
    @BindView(R.id.add_customer_iv_male)
    public ImageView ivMale;
    @BindView(R.id.add_customer_iv_female)
    public ImageView ivFemale;
    @BindView(R.id.add_customer_name)
    public EditText etName;
    @BindView(R.id.add_customer_remark)
    public EditText etRemark;
    @BindView(R.id.add_customer_tip)
    public TextView tvTip;
    @BindView(R.id.add_customer_ll_member)
    public LinearLayout llMember;
    @BindView(R.id.add_customer_rv_member)
    public RecyclerView rvMember;

    /**
     * Holds the customers found by phone; tapping a row makes that customer selectedMember.
     */
    public BookMemberAdapter memberAdapter;
    /**
     * Member chosen from the search list or the select screen; null means a walk-in, and submit
     * then sends a null customer id. While set, it stops new phone searches, and for type MEMBER
     * it locks name and gender.
     */
    public VipMemberManager selectedMember;
    /**
     * 1 for male and 0 for female, as written by selectMale and selectFemale; starts as male.
     */
    public int gender = 1;
    public String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_add_customer;
    }

    @Override
    public void initData() {
        setTitleText("添加散客")
                .setRightText("确定")
                .setRightClickListener(view -> submit());

        // Remark edits go to a LengthLimitWatcher built with 200 and the tip view.
        etRemark.addTextChangedListener(new LengthLimitWatcher(200, tvTip));

        // Adapter starts without items; rows arrive only from phone search results.
        memberAdapter = new BookMemberAdapter(null);
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.addItemDecoration(new DividerDecoration(this));

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Spaces are stripped first, so an entry of 13 characters that includes 2 spaces
                // counts as 11 and triggers a search.
                String phone = editable.toString().replaceAll(" ", "");
                boolean isPhone = phone.length() == 11;
                if (isPhone) {
                    // Once a member is chosen, a complete number is not searched again, which also
                    // keeps fillMemberInfo's own phone update from reopening the list.
                    if (selectedMember != null) return;
                    addDisposable(ApiClient.createService(ReserveApi.class)
                            .getCustomerList(phone)
                            .compose(new ResponseTransformer<>())
                            .subscribeWith(new DefaultCallback<DataList<VipMemberManager>>() {
                                @Override
                                public void onSuccess(DataList<VipMemberManager> info) {
                                    // The field is read again because the response can arrive
                                    // after more typing; results show only if the current number
                                    // is still the same 11 characters that were queried, otherwise
                                    // the panel is hidden.
                                    String newPhone = etPhone.getText().toString().replaceAll(" ", "");
                                    if (newPhone.length() == 11 && newPhone.equals(phone) &&
                                            info.dataList != null && info.dataList.size() > 0) {
                                        for (VipMemberManager vip : info.dataList) {
                                            // Each result is tagged with the searched number as
                                            // its searchKey before the adapter gets the list.
                                            if (vip != null) vip.searchKey = newPhone;
                                        }
                                        llMember.setVisibility(View.VISIBLE);
                                        memberAdapter.setItems(info.dataList);
                                    } else {
                                        llMember.setVisibility(View.GONE);
                                    }
                                }
                            }));
                } else {
                    // An incomplete number cancels a chosen member and clears its remark; the name
                    // is reset, unlocked and given its hint either way, and the result panel
                    // hides.
                    if (selectedMember != null) {
                        etRemark.setText("");
                        selectedMember = null;
                    }
                    etName.setText("");
                    etName.setHint("请输入");
                    etName.setEnabled(true);
                    llMember.setVisibility(View.GONE);
                }
            }
        });

        memberAdapter.setItemClickListener((adapter, view, position) -> {
            selectedMember = memberAdapter.getItem(position);
            fillMemberInfo();
        });

        ResourceUtils.showKeyboard(etPhone);
    }

    @OnClick({R.id.add_customer_ll_male, R.id.add_customer_ll_female, R.id.add_customer_bg, R.id.add_customer_member_bg, R.id.add_customer_iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_customer_ll_male:
                // Members of type MEMBER keep the gender copied from their record, so taps on the
                // gender rows are ignored for them.
                if (selectedMember != null && "MEMBER".equals(selectedMember.memberType))
                    return;
                selectMale();
                break;
            case R.id.add_customer_ll_female:
                if (selectedMember != null && "MEMBER".equals(selectedMember.memberType))
                    return;
                selectFemale();
                break;
            // Tapping either background closes the result panel without choosing anyone.
            case R.id.add_customer_bg:
            case R.id.add_customer_member_bg:
                llMember.setVisibility(View.GONE);
                break;
            case R.id.add_customer_iv_select:
                startActivityForResult(new Intent(this, SelectCustomerActivity.class), REQUEST_CODE_SELECT_MEMBER);
                break;
        }
    }

    private void selectMale() {
        gender = 1;
        ivMale.setImageResource(R.mipmap.icon_single_selected);
        ivFemale.setImageResource(R.mipmap.icon_single_un_selected);
    }

    private void selectFemale() {
        gender = 0;
        ivMale.setImageResource(R.mipmap.icon_single_un_selected);
        ivFemale.setImageResource(R.mipmap.icon_single_selected);
    }


    @Override
    public void initOrientation() {
        super.initOrientation();
        // Order id from the launching intent, kept for submit.
        orderId = getIntent().getStringExtra("order_id");
    }

    private void submit() {
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        // Blank and badly formatted phones are rejected with separate toasts before any request is
        // made.
        if (FormatUtils.isBlank(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (!FormatUtils.isPhoneNumber(phone)) {
            showToast("手机号格式错误");
            return;
        }
        int gender = this.gender;
        String customerId;
        if (selectedMember == null) {
            customerId = null;
        } else {
            customerId = selectedMember.memberId;
        }
        String userName = etName.getText().toString();
        String memo = etRemark.getText().toString();
        ApiClient.createService(OrderApi.class)
                .addCustomer(phone, gender, customerId, userName, memo, orderId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object info) {
                        // Success posts event 2039, shows a toast and closes the screen.
                        ResourceUtils.postEvent(2039);
                        showToast("添加成功");
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_MEMBER) {
            selectedMember = (VipMemberManager) data.getSerializableExtra(EXTRA_MEMBER_INFO);
            fillMemberInfo();
        }
    }

    private void fillMemberInfo() {
        // Copies the chosen member into the form and requires selectedMember to be non-null. It
        // hides the result panel and fills the name, locked with no hint for type MEMBER and
        // editable otherwise. It picks female only when memberGender is 0 and male for any other
        // value, then writes phone and remark.
        llMember.setVisibility(View.GONE);
        etName.setText(FormatUtils.nullToEmpty(selectedMember.memberName));
        if ("MEMBER".equals(selectedMember.memberType)) {
            etName.setEnabled(false);
            etName.setHint("");
        } else {
            etName.setEnabled(true);
            etName.setHint("请输入");
        }
        if (selectedMember.memberGender == 0) {
            selectFemale();
        } else {
            selectMale();
        }
        // The local copy lets the next two lines run even when the phone watcher fired by setText
        // clears selectedMember, which it does when the number is not 11 characters.
        VipMemberManager member = selectedMember;
        etPhone.setText(member.memberPhone);
        etRemark.setText(member.memo);
    }
}
