/*
 * Edits an existing member's profile: it takes the VipMember passed as "vip", fills the form from
 * it, and closes with a toast if it is absent. Gender, birthday and SMS choices live in fields
 * updated by the radio group, BirthdayPickerDialog and the SMS row. The top-right button validates
 * the form and sends everything through NewMemberCreateTask. On success, saveCallback posts a
 * Message2 of type 3012 carrying the phone and the returned user id, which HomeVipDetail uses to
 * reload, and then closes.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.VipMember;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.dialog.BirthdayPickerDialog;
import com.torroren.business.view.CustomEdit;

import request.NewMemberCreateTask;

import app.util.FormatUtils;
import util.ErrorHandler;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class HomeVipInfo extends BaseActivity implements TextWatcher,
        RadioGroup.OnCheckedChangeListener {

    private EditText nameEdit, memberNoEdit;
    private TextView birthdayView;
    private CustomEdit phoneEdit;
    private RelativeLayout smsLayout;// 短信参与
    private ImageView smsIcon;

    private VipMember member;

    /**
     * Starts at 1 and changes only through onCheckedChanged or a loaded member gender of 0; any
     * other stored gender leaves it at 1.
     */
    private int gender = 1; //1男 0女
    /**
     * These stay empty until a complete birthday is loaded or picked, and they are sent as they
     * are, so a form without a birthday sends three empty strings.
     */
    private String birthYear = "";
    private String birthMonth = "";
    private String birthDay = "";
    /**
     * Replaced by the member's isMsg value, flipped by each tap on the SMS row, and sent as "1" or
     * "0".
     */
    private boolean smsEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews, which needs it; it is null when the caller had no member yet.
        member = (VipMember) getIntent().getSerializableExtra("vip");
        setContentView(R.layout.activity_home_vip_info);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView.setText("会员信息");
        rightView.setText("确定");

        RadioGroup rgGender = (RadioGroup) findViewById(R.id.home_vip_rg_gender);
        rgGender.setOnCheckedChangeListener(this);
        RadioButton rbFemale = (RadioButton) findViewById(R.id.home_vip_rb_gender_female);
        birthdayView = (TextView) findViewById(R.id.home_vip_tv_birthday);
        nameEdit = (EditText) findViewById(R.id.home_vip_et_name);
        phoneEdit = (CustomEdit) findViewById(R.id.home_vip_et_phone);
        phoneEdit.addTextChangedListener(this);
        memberNoEdit = (EditText) findViewById(R.id.home_vip_et_member_no);
        smsLayout = (RelativeLayout) findViewById(R.id.home_vip_rl_sms);
        smsLayout.setOnClickListener(this);
        smsIcon = (ImageView) findViewById(R.id.home_vip_iv_sms);

        if(member!=null){
            // A birthday shows only when all three parts are non-empty. Month and day are padded
            // to two digits, so 1990, 3 and 5 display as 1990-03-05, the format the birthday click
            // later splits on "-".
            if (member.getBirthYear().equals("")
                    || member.getBirthMonth().equals("")
                    || member.getBirthDay().equals("")) {
                birthdayView.setText("请选择出生年月日");
            } else {

                birthYear = member.getBirthYear();
                birthMonth = member.getBirthMonth();
                birthDay = member.getBirthDay();
                if (1 == birthMonth.length()) {
                    birthMonth = "0" + birthMonth;
                }
                if (1 == birthDay.length()) {
                    birthDay = "0" + birthDay;
                }
                birthdayView.setText(birthYear + "-" + birthMonth + "-" + birthDay);
            }

            if (member.getMemberGender() == 0) {
                rbFemale.setChecked(true);
                gender = 0;
            }

            String phone = member.getMemberPhone();

            // The SMS row is shown only when the phone is exactly 13 characters long, the same
            // test afterTextChanged applies while typing; the setText below also triggers that
            // watcher.
            if(phone.length() == 13) {
                smsLayout.setVisibility(View.VISIBLE);
            } else {
                smsLayout.setVisibility(View.GONE);
            }

            phoneEdit.setText(phone);

            memberNoEdit.setText(member.getMemberNo());
            nameEdit.setText(member.getMemberName());
            smsEnabled = member.isMsg();
            smsIcon.setImageResource(smsEnabled ? R.drawable.icon_on : R.drawable.icon_off);
        }else{
            ToastUtil.show(this,"悦客又开小差了");
            finish();
        }
        findViewById(R.id.home_vip_ll_birthday).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.bar_right:
                //保存
                String userName = FormatUtils.getText(nameEdit);
                String memberNo = memberNoEdit.getText().toString().replaceAll(" ", "");
                // validateInput repeats the reads above and shows its own toast on failure, and
                // break leaves the form open.
                if (!validateInput()) break;
                int sex = gender;
                int is_add = 1;
                // The user id comes from the passed member and is_add is always 1; sex and the SMS
                // flag are sent as strings, and spaces are stripped from the phone.
                new NewMemberCreateTask(this, saveCallback, member.getUserId() + "", phoneEdit
                        .getText().toString().replaceAll(" ", ""), userName, sex + "", is_add + "", birthYear, birthMonth, birthDay, smsEnabled?"1":"0", memberNo).execute();
                break;
            case R.id.home_vip_ll_birthday:
                //会员生日
                String[] dates = birthdayView.getText().toString().split("-");
                if (dates.length != 3) {
                    dates = new String[]{"1990", "01", "01"};
                }
                new BirthdayPickerDialog(this, birthdayView, "出生日期", dates[0], dates[1], dates[2], birthdayListener);
                break;
            // 短信开关
            case R.id.home_vip_rl_sms:
                smsEnabled = !smsEnabled;
                smsIcon.setImageResource(smsEnabled ? R.drawable.icon_on : R.drawable.icon_off);
                break;
            case R.id.home_vip_ll_saler:
                Intent intent = new Intent();
                intent.setClass(HomeVipInfo.this, HomeSellerListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.home_vip_rb_gender_male:
                gender = 1;
                break;
            case R.id.home_vip_rb_gender_female:
                gender = 0;
                break;
            default:
                break;
        }
    }

    // 显示短信参与按钮
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Runs after every edit, including setText, which keeps the SMS row in step with the
        // 13-character rule.
        if(s.length() == 13) {
            smsLayout.setVisibility(View.VISIBLE);
        } else {
            smsLayout.setVisibility(View.GONE);
        }
    }

    ApiCallbacks.ResponseCallback saveCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onError() {
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                if (statusCode == 1) {//成功
                    ToastUtil.show(HomeVipInfo.this, "操作成功");

                    JSONObject data = object.getJSONObject("data");
                    // The user_id from the reply travels as the message's extra string and the
                    // stripped phone as its data; HomeVipDetail parses the extra back into an int
                    // and reloads.
                    long userId = data.getLong("user_id");

                    Message2 msg = new Message2(3012);
                    msg.setData(phoneEdit.getText().toString().replaceAll(" ", ""));
                    msg.setExtra(userId + "");
                    EventBus.getDefault().post(msg);

                    finish();
                } else {
                    ErrorHandler.handle(HomeVipInfo.this, statusCode, new Throwable(object
                            .getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeVipInfo.this, 105, e);
            }
        }
    };

    /**
     * Checks run in order and stop at the first failure, each with its own toast: at least one of
     * phone and member number, a phone that passes isPhoneNumber when one is given, and a
     * non-blank name.
     */
    private boolean validateInput(){
        boolean isCan = false;
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        String memberNo = memberNoEdit.getText().toString().replaceAll(" ", "");
        String userName = FormatUtils.getText(nameEdit);
        if(TextUtils.isEmpty(phone) && TextUtils.isEmpty(memberNo)){
            ToastUtil.show(this,"手机号和会员编号请至少填写一个");
        }else if(!TextUtils.isEmpty(phone) && !FormatUtils.isPhoneNumber(phone)){
            ToastUtil.show(this,"客人手机号格式有误");
        }else if(FormatUtils.isBlank(userName)){
            ToastUtil.show(this,"客人姓名不能为空");
        }else{
            isCan = true;
        }
        return isCan;
    }

    //生日
    BirthdayPickerDialog.OnDateSelectedListener birthdayListener = new BirthdayPickerDialog.OnDateSelectedListener() {
        @Override
        public void onDateSelected(String year, String month, String day) {
            String date = year + "-" + month + "-" + day;
            birthYear = year;
            birthMonth = month;
            birthDay = day;
            birthdayView.setText(date);
        }
    };
}
