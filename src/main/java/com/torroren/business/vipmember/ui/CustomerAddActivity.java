/*
 * Adds a walk-in customer from a phone number, a name, a gender and a remark. Every edit of the
 * phone field checks its length, and at 11 characters it asks the server for existing members with
 * that number and shows a notice row, otherwise it hides the row. The lookup sets hadMember and
 * customer, and a click on the notice row reads them to open either the member screen or the
 * customer info screen. The title bar's right button validates the phone, posts the new customer,
 * sends event 3032 and closes the screen.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomGenderLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.call.LengthLimitWatcher;
import app.util.ApiClient;
import app.util.ResourceUtils;
import app.vipmember.VipMemberApi;

/**
 * Implements TextWatcher so that initData can register the activity itself on the phone field.
 */
public class CustomerAddActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.customer_add_phone)
    public CustomPhoneLayout plPhone;//手机号
    @BindView(R.id.customer_add_had_host)
    public AutoLinearLayout llHadHost;//已有用户
    @BindView(R.id.customer_add_had_tip)
    public TextView tvHadTip;//已有用户提示
    @BindView(R.id.customer_add_tv_view)
    public TextView tvView;//查看散客/会员
    @BindView(R.id.customer_add_line)
    public View line;//分割线

    @BindView(R.id.customer_add_name)
    public CustomEditLayout elName;//名称
    @BindView(R.id.customer_add_gender)
    public CustomGenderLayout glGender;//性别
    @BindView(R.id.customer_add_remark)
    public EditText etRemark;//备注
    @BindView(R.id.customer_add_tip)
    public TextView tvTip;//备注字数限制提示

    /**
     * Decides where a click on the notice row leads. It becomes true when the lookup returns a
     * type other than CUSTOMER and false on a CUSTOMER match.
     */
    public boolean hadMember = false;//手机号已属于会员
    /**
     * Set only on a CUSTOMER match, from the first list entry. It keeps its old value otherwise,
     * but the notice row is hidden then, so that value cannot be reached through a click.
     */
    public VipMemberManager customer;//已存在的散客

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_add;
    }

    @Override
    public void initData() {
        // Tapping the right title text "确定" runs submitCustomer.
        initTitleBar("添加散客").setRightText("确定").setRightClickListener(view -> submitCustomer());
        // LengthLimitWatcher receives the limit 200 and tvTip, the view that shows the remark's
        // length notice.
        etRemark.addTextChangedListener(new LengthLimitWatcher(200, tvTip));
        plPhone.addPhoneWatcher(this);//手机号监听
        //添加（查看xx）下划线
        tvView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvView.getPaint().setAntiAlias(true);
    }

    /**
     * 手机号监听--自动检索--根据用户类型（散客/会员）匹配查看按钮文字
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Only afterTextChanged acts, once the new text is in place.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // The lookup runs only at exactly 11 characters. Typing the 11th digit sends one request,
        // and deleting back to 10 hides the notice.
        if (plPhone.getPhone().length() == 11) {
            checkPhoneExists(plPhone.getPhone());
        } else {
            // The notice row and the divider line are shown in turn, never together.
            llHadHost.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 验证手机号是否已存在--自动检索
     */
    private void checkPhoneExists(String phone) {
        addDisposable(ApiClient.createService(VipMemberApi.class).getFitMembersByPhone(phone)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DataList<VipMemberManager>>() {
                    @Override
                    public void onSuccess(DataList<VipMemberManager> data) {
                        // A non-empty list means the phone is taken. The type is read from the
                        // list wrapper, not from the individual entries.
                        if (data.dataList.size() > 0) {//已存在
                            llHadHost.setVisibility(View.VISIBLE);
                            line.setVisibility(View.GONE);
                            // Writing the constant first means a null memberType falls into the
                            // member branch instead of throwing.
                            if ("CUSTOMER".equals(data.memberType)) {//类型--散客
                                tvHadTip.setText("该手机已存在散客，无法重复添加");
                                tvView.setText("查看散客");
                                hadMember = false;
                                customer = data.dataList.get(0);//用于跳转
                            } else {//其他类型
                                tvHadTip.setText("该手机已存在会员，无法进行添加");
                                tvView.setText("查看会员");
                                hadMember = true;
                            }
                        } else {//没存在
                            llHadHost.setVisibility(View.GONE);
                            line.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.customer_add_had_host)
    public void onViewClicked(View view) {
        // This switches on the id although only customer_add_had_host is bound, so more ids can be
        // added as further cases.
        switch (view.getId()) {
            case R.id.customer_add_had_host://点击查看已有用户
                if (hadMember) {//会员--跳转到会员页面
                    Intent member = new Intent(this, ViewMemberActivity.class);
                    // The member screen gets only the phone number, while the customer screen
                    // below gets the found object plus type 1.
                    member.putExtra("phone", plPhone.getPhone());
                    startActivity(member);
                } else {//散客，跳转到散客页面
                    Intent customerActivity = new Intent(this, CustomerInfoActivity.class);
                    customerActivity.putExtra("customer", customer);
                    customerActivity.putExtra("type", 1);
                    startActivity(customerActivity);
                }
                break;
        }
    }

    /**
     * 点击事件--创建散客
     */
    private void submitCustomer() {
        // Emptiness is checked before format so that an empty field gets its own message.
        // Submission does not look at hadMember or the notice row.
        if (plPhone.isEmpty()) {//手机号不能为空
            showToast("手机号不能为空");
        } else if (!plPhone.isValid()) {//手机格式错误
            showToast("手机号格式错误");
        } else {
            // Name and remark are sent as entered, even when empty.
            String name = elName.getContent();
            String remark = etRemark.getText().toString();
            //添加注册散客
            ApiClient.createService(VipMemberApi.class).addFitMember(plPhone.getPhone(),
                    name, glGender.getGender(), remark
            )
                    .compose(new ResponseTransformer())
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object data) {
                            ResourceUtils.postEvent(3032);
                            showToast("添加成功");
                            finish();
                        }
                    });
        }
    }
}
