/*
 * Form for adding a member, optionally prefilled from a customer passed under MEMBER_KEY. The
 * presenter's load supplies the next member number, and onDataLoaded then fills the form and wires
 * up the phone watcher and both submit buttons. Typing an 11-digit phone queries the server and
 * sets existingType, which controls the warning row, its view link and an extra confirmation
 * before saving. Back, from the title bar or the key, asks before discarding when the form differs
 * from its blank defaults. Saving posts all fields, then either finishes or opens card recharge
 * for the new member id.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.AddMemberResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomGenderLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.vipmember.VipMemberApi;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

import app.request.member.CustomerSelectionPresenterImpl;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 新增会员/顾客
 */

public class VipMemberAddActivity extends LoadActivity<CustomerSelectionPresenterImpl, JsonObject> implements TextWatcher {

    // 存放Member
    // putSerializable
    public static final String MEMBER_KEY = "vip_member";
    /**
     * Request code for RemarkActivity; its result replaces the remark in onActivityResult.
     */
    public static final int REQUEST_REMARK = 100;

    public String memberNo;

    /**
     * Set from the submit button index just before saving and read in the save success callback.
     */
    public boolean rechargeAfterSave = false; // 提交后是否直接去办卡

    @BindView(R.id.vip_member_add_no)
    public CustomEditNoLayout enNo; // 编号
    @BindView(R.id.vip_member_add_name)
    public CustomEditLayout elName; // 姓名
    @BindView(R.id.vip_member_add_phone)
    public CustomPhoneLayout plPhone; // 手机号
    @BindView(R.id.vip_member_add_gender)
    public CustomGenderLayout glGender; // 性别
    @BindView(R.id.vip_member_add_birth)
    public CustomSelectLayout slBirth; // 生日
    @BindView(R.id.vip_member_add_remark)
    public CustomSelectLayout slRemark; // 备注
    @BindView(R.id.vip_member_add_message)
    public CustomSwitchLayout slMsg; // 推送消息

    @BindView(R.id.vip_member_add_had_host)
    public AutoLinearLayout llHadHost;
    @BindView(R.id.vip_member_add_had_tip)
    public TextView tvHadTip;
    @BindView(R.id.vip_member_add_tv_view)
    public TextView tvView;
    @BindView(R.id.vip_member_add_line)
    public View line;
    @BindView(R.id.vip_member_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * The last date picked in the dialog; when set, it is also the dialog's starting value.
     */
    public DateTime birthDate;

    public VipMemberManager existingCustomer; // 手机号对应类型为散客的原会员
    /**
     * Set only by the phone lookup and reset to 0 when the phone length is not 11. The submit
     * handler and the view link read it.
     */
    public int existingType = 0; // 手机号类型
    // 0 手机号不存在
    // 1 手机号对应类型为会员
    // 2 手机号对应类型为散客
    public VipMemberManager originalMember; // 传入的顾客

    /**
     * Stays empty unless a customer was passed in, and is sent unchanged with every save.
     */
    public String memberId = ""; // 传入顾客ID

    @Override
    public void initData() {
        super.initData();
        // Type 0 titles the screen as adding a member; any other value titles it as a card signup
        // for a walk-in customer.
        switch (getIntent().getIntExtra("type", 0)) {
            case 0:
                initTitleBar("添加会员");
                break;
            default:
                initTitleBar("散客办卡");
                break;
        }
        // 返回
        titleBar.setLeftClickListener((View v) -> {
            // 会员ID没获取以及返回直接返回
            if (state != STATE_CONTENT) {
                // Until state is STATE_CONTENT, back leaves with no edit check. hasUnsavedChanges
                // would return false then anyway.
                finish();
                return;
            }
            // 会员数据未发生变化时直接返回
            if (!hasUnsavedChanges()) {
                finish();
                return;
            }
            // 发生变化时显示放弃框
            confirmDiscard();
        });
    }

    @Override
    public CustomerSelectionPresenterImpl createPresenter() {
        return new CustomerSelectionPresenterImpl();
    }

    @Override
    public void onDataLoaded(JsonObject response) {
        // The loaded memberNo is both the number first shown and the baseline that
        // hasUnsavedChanges compares the number field against.
        memberNo = response.get("memberNo").getAsString();
        originalMember = (VipMemberManager) getIntent().getSerializableExtra(MEMBER_KEY);
        // Only phone, name, remark, id and gender are prefilled. Number, birthday and the message
        // switch keep their defaults.
        if (originalMember != null) {
            plPhone.setPhone(originalMember.memberPhone);
            elName.setContent(originalMember.memberName);
            slRemark.setContent(FormatUtils.nullToEmpty(originalMember.memo));
            memberId = FormatUtils.nullToEmpty(originalMember.memberId);
            glGender.setGender(originalMember.memberGender);
        }
        enNo.setContent(FormatUtils.nullToEmpty(memberNo));
        // 查看按钮加下划线
        tvView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvView.getPaint().setAntiAlias(true);
        // 监听手机号输入
        plPhone.addPhoneWatcher(this);
        // 提交按钮
        tbSubmit.setOnButtonClickListener((int index) -> {
            // Input is checked first. Index 1 means save and then open card recharge. When the
            // phone belongs to a walk-in customer (existingType 2), saving waits for the user to
            // confirm overwriting them.
            if (validateInput()) {
                // 0 保存会员并返回
                // 1 保存会员，并跳转到办卡界面
                rechargeAfterSave = index == 1;
                if (existingType == 2) {
                    DialogLauncher.showConfirmDialogWithButtons(
                            this,
                            "该手机已存在散客，继续添加将覆盖散客信息，确定继续新建",
                            "取消新建",
                            "继续新建",
                            () -> saveMember()
                    );
                } else saveMember();
            }
        });
    }

    /**
     * 判断是否有未保存的修改内容
     */
    private boolean hasUnsavedChanges() {
        // Compares each field with the blank form's defaults, not with prefilled values. Any
        // phone, a number other than memberNo, any name, a gender other than 1, any birthday or
        // remark, or the message switch turned off each count as a change.
        if (state != STATE_CONTENT) return false;
        // 手机号改变
        if (!plPhone.isEmpty()) return true;
        // 编号改变
        if (!enNo.getContent().equals(memberNo)) return true;
        // 姓名改变
        if (!elName.isContentEmpty()) return true;
        // 性别改变
        if (glGender.getGender() != 1) return true;
        // 生日是否改变
        if (!slBirth.isContentEmpty()) return true;
        // 卡备注改变
        if (!slRemark.isContentEmpty()) return true;
        // 推送消息
        return slMsg.isChecked() != true;
    }


    /**
     * 输入内容验证
     *
     * @return 是否输入合法
     */
    private boolean validateInput() {
        // Only the number is required. The phone may be empty, but anything typed there must pass
        // isValid.
        if (enNo.isContentEmpty()) {
            showToast("编号不能为空");
            return false;
        }
        if (plPhone.getPhone().length() > 0 && !plPhone.isValid()) {
            showToast("手机号码输入有误");
            return false;
        }
        return true;
    }

    /**
     * 提交
     */
    private void saveMember() {
        // 获取控件中内容
        String memberNo = enNo.getContent();
        String memberName = elName.getContent();
        String phone = plPhone.getPhone();
        String content = slBirth.getContent();
        String y = "";
        String m = "";
        String d = "";
        // Birthday parts are sent only when a date was picked and the field still shows text;
        // otherwise all three are empty strings. Example: month 3, day 5 are sent as "3" and "5",
        // unpadded.
        if (birthDate != null && !"".equals(content)) {
            y = birthDate.year + "";
            m = birthDate.month + "";
            d = birthDate.day + "";
        }
        String memo = slRemark.getContent();
        boolean isSend = slMsg.isChecked();

        // memberId is empty for a new customer and is the passed-in id otherwise. throttleFirst
        // keeps only the first emission in a one-second window.
        ApiClient.createService(VipMemberApi.class)
                .addVipMember(
                        memberId,
                        memberNo,
                        memberName,
                        glGender.getGender(),
                        phone,
                        y,
                        m,
                        d,
                        memo,
                        isSend
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // 顾客添加成功
                        ResourceUtils.postEvent(3012);
                        // The id for the recharge screen comes from the response's memberId field.
                        // This screen finishes in both cases.
                        if (rechargeAfterSave) {
                            Intent intent = new Intent(VipMemberAddActivity.this, VipMemberRechargeSelectCardActivity.class);
                            intent.putExtra("member_id",
                                    result.get("memberId").getAsString());
                            startActivity(intent);
                        }
                        finish();
                    }
                });
    }

    /**
     * 顾客添加成功跳转到顾客详情界面
     */
    private void openAddSuccess(AddMemberResult addMemberResult) {
        ResourceUtils.postEvent(3012);
        Intent intent = new Intent(this, MemberAddSuccessActivity.class);
        intent.putExtra("member_info", addMemberResult.memberInfo);
        intent.putExtra("mini_program_info", addMemberResult.miniProgramInfo);
        startActivity(intent);
        finish();
    }

    /**
     * 查看/创建按钮的点击
     */
    @OnClick({R.id.vip_member_add_had_host, R.id.vip_member_add_remark, R.id.vip_member_add_birth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_member_add_had_host: //查看已有会员或会员信息
                // Only types 1 and 2 open a screen: a member match lists members by the current
                // phone, and a walk-in match shows the first customer found. Type 0 does nothing.
                if (existingType == 1) {
                    Intent intent = new Intent(this, ViewMemberActivity.class);
                    intent.putExtra(ViewMemberActivity.PHONE_KEY, plPhone.getPhone());
                    startActivity(intent);
                } else if (existingType == 2) {
                    Intent intent = new Intent(this, CustomerInfoActivity.class);
                    intent.putExtra("customer", existingCustomer);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.vip_member_add_remark: //备注
                Intent intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("content", slRemark.getContent());
                // The current remark is passed in for editing; the edited text comes back through
                // onActivityResult under REQUEST_REMARK.
                startActivityForResult(intent, REQUEST_REMARK);
                break;
            case R.id.vip_member_add_birth: { //生日
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The picker spans the hundred years up to the current year. With no earlier pick
                // it starts at a fixed default date.
                int startYear = calendar.get(Calendar.YEAR) - 100; //开始的年份
                int endYear = calendar.get(Calendar.YEAR); //结束的年份
                DateTime dateTime;
                if (birthDate != null) dateTime = birthDate;
                else {
                    dateTime = new DateTime();
                    dateTime.year = 1990;
                    dateTime.month = 1;
                    dateTime.day = 1;
                }
                DialogLauncher.showYearDateDialog(
                        this,
                        "选择日期",
                        startYear,
                        endYear,
                        0,
                        dateTime,
                        (Object dateTime2) -> {
                            // A null result leaves birthDate and the field unchanged.
                            if (dateTime2 != null) {
                                birthDate = (DateTime) dateTime2;
                                slBirth.setContent(birthDate.year + "-" + FormatUtils.twoDigit(birthDate.month) + "-" + FormatUtils.twoDigit(birthDate.day));
                            }
                        }
                );
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats of a held-down back key are ignored. Returning true consumes the key, so only
        // this handler decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 会员ID没获取以及返回直接返回
            if (state != STATE_CONTENT) {
                finish();
                return true;
            }
            // 会员数据未发生变化时直接返回
            if (!hasUnsavedChanges()) {
                finish();
                return true;
            }
            // 会员信息发生变化时给出提示
            confirmDiscard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 二次确认是否放弃更改内容
     */
    private void confirmDiscard() {
        // The passed action discards the edits by finishing without saving.
        DialogLauncher.showConfirmDialogWithButtons(
                this,
                "内容已发生变化，是否放弃编辑的内容？",
                "取消",
                "放弃",
                () -> finish()
        );
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_vip_member_add;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The lookup runs only at exactly 11 digits, and for a prefilled customer only when the
        // number differs from theirs. Any other length hides the warning and resets existingType
        // to 0.
        String phone = plPhone.getPhone();
        if (phone.length() == 11) {
            if (originalMember == null) checkPhoneExists(phone);
            else if (!phone.equals(originalMember.memberPhone)) {
                checkPhoneExists(phone);
            }
        } else { // 还原状态
            llHadHost.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            existingType = 0;
        }
    }

    /**
     * 验证手机号是否已存在
     */
    private void checkPhoneExists(String phone) {
        // Not throttled: each qualifying edit sends its own request, and each response overwrites
        // existingType and the warning row.
        ApiClient.createService(VipMemberApi.class)
                .getFitMembersByPhone(phone)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<DataList<VipMemberManager>>() {
                    @Override
                    public void onSuccess(DataList<VipMemberManager> result) {
                        if (result.dataList.size() > 0) {
                            llHadHost.setVisibility(View.VISIBLE);
                            line.setVisibility(View.GONE);
                            // A memberType of "CUSTOMER" means a walk-in match: type 2, with the
                            // first entry kept for viewing. Any other non-empty result is treated
                            // as a member match, type 1.
                            if ("CUSTOMER".equals(result.memberType)) {
                                tvHadTip.setText("该手机已存在散客，继续添加将覆盖散客信息");
                                tvView.setText("查看散客");
                                existingType = 2;
                                existingCustomer = result.dataList.get(0);
                            } else {
                                tvHadTip.setText("该手机已存在会员，无法重复添加");
                                tvView.setText("查看会员");
                                existingType = 1;
                            }
                        } else {
                            llHadHost.setVisibility(View.GONE);
                            line.setVisibility(View.VISIBLE);
                            existingType = 0;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data changes the remark; a cancel leaves it as it
        // was.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_REMARK:
                    String content = data.getStringExtra("content");
                    slRemark.setContent(content);
                    break;
            }
        }
    }

}
