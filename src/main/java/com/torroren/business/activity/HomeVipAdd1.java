/*
 * Runs the screen that creates a member or recharges an existing one with a stored-value plan, a
 * fixed old-member recharge, a times card or a combination. Selection screens report back through
 * EventBus messages handled in onEventMainThread, which set payType and store the chosen amounts;
 * a debounced handler message then redraws the balance or times preview. Typing a phone number
 * queues a delayed lookup whose callback either switches the form to an existing member
 * (memberFound true, isNewVip false) or resets it for a new one. The confirm button validates with
 * checkInput and then starts one network task chosen by payType and member state;
 * createMemberCallback posts the result and closes the screen.
 */
package com.torroren.business.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.SalerItem;
import model.RechargePlan;
import model.VipMember;
import model.TimesCardInfo;

import app.event.Message2;

import listener.ViewClickListener;
import listener.PermissionCallback;

import net.ApiCallbacks.ResponseCallback;

import com.torroren.business.R;
import com.torroren.business.dialog.BirthdayPickerDialog;
import com.torroren.business.view.CustomEdit;
import com.torroren.business.vipmember.ui.CardTimeRechargeActivity;

import task.LoadVipDetailTask;

import vip.ComboNewCardRechargeTask;
import vip.TimesComboNewCardRechargeTask;
import vip.VipNewCardRechargeTask;
import vip.TimesCardNewCardRechargeTask;
import vip.ComboExistingCardRechargeTask;
import vip.TimesComboExistingRechargeTask;
import vip.VipExistingCardRechargeTask;
import vip.TimesCardExistingRechargeTask;
import vip.NewMemberCreateTask;

import app.util.FormatUtils;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import util.SpanTextBuilder;
import app.util.DialogLauncher;
import util.ErrorHandler;
import app.util.BusinessLogger;
import app.util.NumberFormatUtil;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员充值（新会员/老会员）
 *
 */
public class HomeVipAdd1 extends BaseActivity implements
        TextWatcher, CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    public static final int CARD_TYPE_VIP = 0;
    public static final int CARD_TYPE_TIMES = 1;
    public static final int CARD_TYPE_NEW_MEMBER = 2;
    public static final int CARD_TYPE_SALER = 3;

    // 新建会员的条件是：电话和会员编号至少写一个
    private boolean isNewVip = true;// 是否新会员
    /**
     * Member passed in the "vip" extra, or created by memberFetchCallback once a lookup matches;
     * on an existing-member path a null value makes the confirm button return without doing
     * anything.
     */
    private VipMember memberInfo;

    private CheckBox cbCash;
    private CheckBox cbBankcard;
    private CheckBox cbAlipay;
    private CheckBox cbWeixin;
    private CheckBox cbUnderline;
    private CheckBox cbVip;
    private TextView tvOldVipTip;
    /**
     * Payment checkboxes in the order getPayType scans them; selectPayType unchecks every box but
     * the one picked, so after a pick at most one is checked.
     */
    private CheckBox[] payTypeBoxes;
    private EditText etCardNo;
    private LinearLayout layoutCardNo;
    /**
     * Whether the member gets SMS notices; sent to every task as "1" or "0", and the row that
     * toggles it only has a click listener in new-member mode.
     */
    private boolean smsOn = true;
    private RelativeLayout rlSms;
    private CustomEdit etPhone;
    private EditText etMemberNo;
    private EditText etName;
    private RadioButton rbFemale;
    private RadioButton rbMale;
    private LinearLayout layoutPayType;// 支付方式
    private LinearLayout layoutPayTypeTitle;// 支付方式标题
    private ImageView ivBirthday;
    private TextView tvBirthday;
    /**
     * Stored-value plan delivered by event 2023; the confirm button and the preview read it only
     * while payType is 0.
     */
    private RechargePlan storedValuePlan;
    /**
     * Phone from the "userPhone" extra, echoed back in event 3012 after a successful save; it
     * stays "" when the screen opens with a member or a user id.
     */
    private String userPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to new-member mode when the caller sends no flag; memberFetchCallback can later
        // turn it off.
        isNewVip = getIntent().getBooleanExtra("isNewVip", true);
        memberInfo = (VipMember) getIntent().getSerializableExtra("vip");
        // 0 means no user id was given; initView only loads details when this is above 0 and the
        // screen is not in new-member mode.
        userId = getIntent().getIntExtra("user_id", 0);
        if (memberInfo != null) {
            // Balance, discount and times-card arrays are taken before initView, so the first
            // preview and the pickers opened by events 3009 and 3008 start from the member's
            // current card state.
            oldVipBalance = NumberFormatUtil.format(memberInfo.getBalance());
            consume_discount = memberInfo.getDiscount();
            timesCardIds = memberInfo.getTimesCardIds();
            timesCardTimes = memberInfo.getTimesCardTimes();
            // Reads both arrays by the same index, so they are treated as parallel arrays of
            // project id and remaining count.
            for (int i = 0; i < timesCardIds.length; i++) {
                BusinessLogger.log("id:" + timesCardIds[i] + "      times:"
                        + timesCardTimes[i]);
            }
        }

        // The layout must be set before initView looks up views, and EventBus registration comes
        // after, so event handlers always find the views assigned.
        setContentView(R.layout.new_activity_home_vip_add);
        initView();
        EventBus.getDefault().register(this);
    }

    /**
     * Confirm-button handler: takes name and member number either from the editable fields (new
     * member not matched by a lookup) or from the stored member, validates, then starts one task
     * per payType and member state; every task reports to createMemberCallback.
     */
    private ViewClickListener okClickListener = new ViewClickListener() {

        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.home_vip_tv_ok:
                    String name = "";
                    // The new-and-not-found test used throughout: in that state the name comes
                    // from the edit field, otherwise from the read-only label that was filled from
                    // the member.
                    if (isNewVip && !memberFound)
                        name = FormatUtils.getText(etName);
                    else
                        name = tvName.getText().toString();
                    String cardNo = etCardNo.getText().toString();
                    // Existing-member paths read memberInfo below, so without it the click is
                    // dropped; this runs before checkInput, so no toast appears.
                    if (!(isNewVip && !memberFound) && memberInfo == null)
                        return;
                    String memberNo = "";
                    // Spaces are stripped from the typed member number before it is sent.
                    if (isNewVip && !memberFound)
                        memberNo = etMemberNo.getText().toString()
                                .replaceAll(" ", "");
                    else
                        memberNo = memberInfo.getMemberNo();

                    // checkInput shows its own toast on failure, so nothing more is reported here.
                    if (!checkInput())
                        return;

                    // This runs after checkInput, so a failed validation keeps the picked saler.
                    // Only picking a saler again (event 3021) sets it back.
                    if (getPayType() == 7) {
                        // 线下转入不传营销人
                        salerId = "0";
                    }
                    // payType is the recharge kind chosen through events: -1 none, 0 stored-value
                    // plan (2023), 1 fixed old-member recharge (3006), 2 times card (104), 3
                    // combination (3007); it is separate from getPayType(), which gives the
                    // payment-method code.
                    switch (payType) {

                        case -1:// 仅调整账户信息
                            // checkInput rejects payType -1 while isNewVip is true, so this branch
                            // runs for an existing or looked-up member whose account fields differ
                            // from memberInfo, identified by its user id.
                            String phone = "";
                            if (isNewVip)
                                phone = etPhone.getText().toString()
                                        .replaceAll(" ", "");
                            else
                                phone = memberInfo.getPhone();

                            String memno = "";
                            if (isNewVip)
                                memno = etMemberNo.getText().toString()
                                        .replaceAll(" ", "");
                            else
                                memno = memberInfo.getMemberNo();

                            // Shares createMemberCallback with the recharge tasks, so a success
                            // here also posts event 3012 and closes the screen.
                            new NewMemberCreateTask(HomeVipAdd1.this,
                                    createMemberCallback, memberInfo.getUserId() + "", // 客户user_id
                                    phone,
                                    name,
                                    gender + "",
                                    "1",
                                    birthYear,
                                    birthMonth,
                                    birthDay,
                                    smsOn ? "1" : "0", memno).execute();
                            break;

                        case 0:// 会员卡
                            // A new, unmatched person is sent with the typed phone; an existing or
                            // matched member is identified by user id instead.
                            if (isNewVip && !memberFound) {// 新会员
                                String phone2 = "";
                                phone2 = etPhone.getText().toString()
                                        .replaceAll(" ", "");
                                // The birthday flag is "0" when no year was picked and "1"
                                // otherwise; plan id and amount come from storedValuePlan, and the
                                // payment code from getPayType().
                                new VipNewCardRechargeTask(HomeVipAdd1.this,
                                        createMemberCallback,
                                        name,// 客户姓名
                                        phone2,// 客户手机号
                                        gender + "",
                                        birthYear.equals("") ? "0" : "1",
                                        birthYear,
                                        birthMonth,
                                        birthDay,
                                        cardNo,
                                        smsOn ? "1" : "0",
                                        salerId,
                                        storedValuePlan.getPlanId(),
                                        storedValuePlan.getRechargeAmt(),
                                        getPayType() + "", FormatUtils.toParam(memo),
                                        memberNo).execute();
                            } else {// 老会员
                                // Existing member: sends memberInfo's user id and member number
                                // instead of the typed phone and number.
                                new VipExistingCardRechargeTask(
                                        HomeVipAdd1.this, createMemberCallback,
                                        name,// 客户姓名
                                        memberInfo.getUserId() + "",// 客户user_id
                                        gender + "",
                                        (birthYear.equals("") ? "0" : "1"),
                                        birthYear,
                                        birthMonth,
                                        birthDay,
                                        cardNo,// 会员卡号
                                        smsOn ? "1" : "0",
                                        salerId,
                                        storedValuePlan.getPlanId(),
                                        storedValuePlan.getRechargeAmt(),
                                        getPayType() + "",
                                        FormatUtils.toParam(memo),
                                        memberInfo.getMemberNo()).execute();
                            }
                            break;

                        case 2:// 次卡
                            if (isNewVip && !memberFound) {
                                String phone3 = "";
                                phone3 = etPhone.getText().toString()
                                        .replaceAll(" ", "");

                                // Project id and amount come from timesCardInfo, stored by event
                                // 104.
                                new TimesCardNewCardRechargeTask(
                                        HomeVipAdd1.this,
                                        createMemberCallback,
                                        name,// 客户姓名
                                        phone3,// 客户手机号
                                        gender + "",
                                        (birthYear.equals("") ? "0" : "1"),//
                                        // 客户生日状态0未录入生日
                                        // 1已录入生日
                                        birthYear, birthMonth, birthDay, cardNo,
                                        smsOn ? "1" : "0",
                                        salerId,
                                        timesCardInfo.getProjectId(),// 项目id
                                        timesCardInfo.getAmount(),
                                        getPayType() + "", FormatUtils.toParam(memo),
                                        memberNo).execute();
                            } else {
                                new TimesCardExistingRechargeTask(
                                        HomeVipAdd1.this, createMemberCallback,
                                        name,// 客户姓名
                                        memberInfo.getUserId() + "",// 客户user_id
                                        gender + "",
                                        (birthYear.equals("") ? "0" : "1"),// 客户生日状态0未录入生日
                                        // 1已录入生日
                                        birthYear, birthMonth, birthDay, cardNo,
                                        smsOn ? "1" : "0",
                                        salerId,
                                        timesCardInfo.getProjectId(),// 项目id
                                        timesCardInfo.getAmount(),
                                        getPayType() + "", FormatUtils.toParam(memo),
                                        memberInfo.getMemberNo()).execute();
                            }
                            break;

                        case 1:// 固定
                            if (isNewVip && !memberFound) {
                                String phone4 = "";
                                phone4 = etPhone.getText().toString()
                                        .replaceAll(" ", "");
                                // Fields of oldVipAmts, split from event 3006's '|' string, go out
                                // by position: [0] recharge, [1] gift, [2] as given; the discount
                                // is the member's consume_discount when the string had three
                                // fields, else field [3].
                                new ComboNewCardRechargeTask(HomeVipAdd1.this,
                                        createMemberCallback,
                                        name,// 客户姓名
                                        phone4,// 客户手机号
                                        gender + "",
                                        (birthYear.equals("") ? "0" : "1"),// 客户生日状态0未录入生日
                                        // 1已录入生日
                                        birthYear, birthMonth, birthDay, cardNo,
                                        smsOn ? "1" : "0",
                                        salerId,
                                        oldVipAmts[0],// 充值金额
                                        oldVipAmts[1],// 赠送金额
                                        oldVipAmts.length == 3 ? consume_discount
                                                : oldVipAmts[3],// 折扣
                                        oldVipAmts[2],
                                        getPayType() + "", FormatUtils.toParam(memo),
                                        memberNo).execute();
                            } else {
                                // Same field positions as the new-member branch; only the member
                                // identity sent differs.
                                new ComboExistingCardRechargeTask(
                                        HomeVipAdd1.this, createMemberCallback,
                                        name,// 客户姓名
                                        memberInfo.getUserId() + "",// 客户user_id
                                        gender + "",
                                        (birthYear.equals("") ? "0" : "1"),// 客户生日状态0未录入生日
                                        // 1已录入生日
                                        birthYear, birthMonth, birthDay, cardNo,
                                        smsOn ? "1" : "0",
                                        salerId,
                                        oldVipAmts[0],// 充值金额
                                        oldVipAmts[1],// 赠送金额
                                        oldVipAmts.length == 3 ? consume_discount
                                                : oldVipAmts[3],// 折扣
                                        oldVipAmts[2],
                                        getPayType() + "", FormatUtils.toParam(memo),
                                        memberInfo.getMemberNo()).execute();
                            }
                            break;

                        case 3:// 组合
                            if (isNewVip && !memberFound) {// 新会员
                                String phone5 = "";
                                phone5 = etPhone.getText().toString()
                                        .replaceAll(" ", "");
                                // timesCardAmts comes from event 3007: [0] is only shown in the
                                // label, [1], [2] and [3] are sent by position, and [4] is sent
                                // when present, otherwise "0".
                                new TimesComboNewCardRechargeTask(
                                        HomeVipAdd1.this,
                                        createMemberCallback,
                                        name,// 客户姓名
                                        phone5,// 客户手机号
                                        gender + "",
                                        (birthYear.equals("") ? "0" : "1"),// 客户生日状态0未录入生日
                                        // 1已录入生日
                                        birthYear, birthMonth, birthDay, cardNo,
                                        smsOn ? "1" : "0",
                                        salerId,
                                        timesCardAmts[1],// 项目id
                                        timesCardAmts[2],// 次数
                                        timesCardAmts[3],
                                        timesCardAmts.length == 5 ? timesCardAmts[4]
                                                : "0", getPayType() + "",
                                        FormatUtils.toParam(memo), memberNo).execute();
                            } else {// 老会员
                                // Same field layout as the new-member branch, with user id and
                                // member number in place of the typed phone and number.
                                new TimesComboExistingRechargeTask(
                                        HomeVipAdd1.this, createMemberCallback,
                                        name,// 客户姓名
                                        memberInfo.getUserId() + "",// 客户user_id
                                        gender + "",
                                        (birthYear.equals("") ? "0" : "1"),// 客户生日状态0未录入生日
                                        // 1已录入生日
                                        birthYear, birthMonth, birthDay, cardNo,
                                        smsOn ? "1" : "0",

                                        salerId,
                                        timesCardAmts[1],// 项目id
                                        timesCardAmts[2],// 次数
                                        timesCardAmts[3],
                                        timesCardAmts.length == 5 ? timesCardAmts[4]
                                                : "0", getPayType() + "",
                                        FormatUtils.toParam(memo),
                                        memberInfo.getMemberNo()).execute();
                            }
                            break;
                    }
                    break;
            }
        }
    };


    /**
     * 校验输入，不通过时提示并返回false
     *
     * @return
     */
    private boolean checkInput() {
        // Phone and member number are read from the edit fields in every mode, but the checks that
        // use them apply only to a new, unmatched person.
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        String memberno = etMemberNo.getText().toString().replaceAll(" ", "");

        String name = "";
        if (isNewVip && !memberFound)
            name = FormatUtils.getText(etName);
        else
            name = tvName.getText().toString();

        // Checks run in a fixed order: phone or number present, phone format, name, recharge kind
        // or account change, payment method, then member-card payment; the first failure shows its
        // toast and returns false.
        if (isNewVip && !memberFound
                && TextUtils.isEmpty(phone)
                && TextUtils.isEmpty(memberno)) {
            ToastUtil.show(this, "手机和会员编号至少要填写一个");
            return false;
        }

        // A phone is optional when a member number is given, but a typed one must pass
        // FormatUtils.isPhone.
        if (isNewVip && !memberFound && !TextUtils.isEmpty(phone)
                && !FormatUtils.isPhone(phone)) {
            ToastUtil.show(this, "客人手机号格式有误");
            return false;
        }
        // Applies in both modes; for an existing member this tests the label text copied from the
        // member.
        if (FormatUtils.isEmpty(name)) {
            ToastUtil.show(this, "客人姓名不能为空");
            return false;
        }
        // No recharge kind chosen: a new member is refused, while an existing member may save only
        // when some account field differs from memberInfo.
        if (payType == -1) {
            if (isNewVip) {
                ToastUtil.show(this, "请选择会员卡或次卡进行充值");
                return false;
            } else {// 老会员不充值只调整账户信息
                // Compares the form's name, birth parts, gender and SMS flag with memberInfo one
                // by one; any single difference allows the save.
                boolean adjuest = !name.equals(memberInfo.getName())
                        || !birthYear.equals(memberInfo.getBirthYear())
                        || !birthMonth.equals(memberInfo.getBirthMonth())
                        || !birthDay.equals(memberInfo.getBirthDay())
                        || gender != memberInfo.getGender()
                        || smsOn != memberInfo.isMsgOn();
                if (!adjuest) {
                    ToastUtil.show(this, "请选择一种充值类型或修改账户信息");
                    return false;
                }
            }
        } else {
            // With a recharge kind chosen, one payment box must be checked; getPayType() returns
            // -1 when none is.
            if (getPayType() == -1) {
                ToastUtil.show(this, "请选择一种收款方式");
                return false;
            }
        }

        // A times card or combination for a new, unmatched person cannot be paid from a member
        // card; the event handlers hide cbVip in that state, and this rejects a box left checked.
        if ((payType == 2 || payType == 3)
                && isNewVip && !memberFound && cbVip.isChecked()) {// 新会员
            ToastUtil.show(this, "新会员无法使用会员卡支付");
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events posted after the screen closes no longer reach it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Base-class setup runs first; tvTitle, used right after, comes from the base class.
        super.initView();
        tvTitle.setText(isNewVip ? "新建会员" : "会员充值");

        ((RadioGroup) findViewById(R.id.home_vip_rg_gender))
                .setOnCheckedChangeListener(this);
        rbFemale = (RadioButton) findViewById(R.id.home_vip_rb_gender_female);
        rbMale = (RadioButton) findViewById(R.id.home_vip_rb_gender_male);
        // Gender can be changed only in new-member mode; an existing member sees a fixed value.
        rbFemale.setClickable(isNewVip);
        rbMale.setClickable(isNewVip);

        cbCash = (CheckBox) findViewById(R.id.home_vip_rb_paytype_cash);
        cbCash.setOnCheckedChangeListener(this);
        cbBankcard = (CheckBox) findViewById(R.id.home_vip_rb_paytype_bankcard);
        cbBankcard.setOnCheckedChangeListener(this);
        cbAlipay = (CheckBox) findViewById(R.id.home_vip_rb_paytype_alipay);
        cbAlipay.setOnCheckedChangeListener(this);
        cbWeixin = (CheckBox) findViewById(R.id.home_vip_rb_paytype_weixin);
        cbWeixin.setOnCheckedChangeListener(this);
        cbUnderline = (CheckBox) findViewById(R.id.home_vip_rb_paytype_underline);
        cbUnderline.setOnCheckedChangeListener(this);
        cbVip = (CheckBox) findViewById(R.id.home_vip_rb_paytype_vip);
        cbVip.setOnCheckedChangeListener(this);
        // This order is the scan order of getPayType, with the member-card box first.
        payTypeBoxes = new CheckBox[]{cbVip, cbCash, cbBankcard, cbAlipay,
                cbWeixin, cbUnderline};
        // Cash is the default method; checking it runs onCheckedChanged and selectPayType exactly
        // like a tap.
        cbCash.setChecked(true);
        tvBirthday = (TextView) findViewById(R.id.home_vip_tv_birthday);
        rlSms = (RelativeLayout) findViewById(R.id.home_vip_rl_sms);
        // For a new member the SMS row is hidden until afterTextChanged sees a full-length phone,
        // and only in that mode does tapping it toggle SMS.
        rlSms.setVisibility(isNewVip ? View.GONE : View.VISIBLE);
        rlSms.setOnClickListener(isNewVip ? this : null);

        findViewById(R.id.home_vip_ll_single_vip).setOnClickListener(this);
        findViewById(R.id.home_vip_ll_single_timescard).setOnClickListener(this);
        tvSingleVip = (TextView) findViewById(R.id.home_vip_tv_single_vip);
        tvSingleTimesCard = (TextView) findViewById(R.id.home_vip_tv_single_timescard);
        tvSinglePreview = (TextView) findViewById(R.id.home_vip_tv_single_preview);

        ivSms = (ImageView) findViewById(R.id.home_vip_iv_sms);
        ivContact = (ImageView) findViewById(R.id.home_vip_iv_contact);
        // Contact picking is offered only while the phone is editable, that is for a new member.
        ivContact.setVisibility(isNewVip ? View.VISIBLE : View.GONE);
        ivContact.setOnClickListener(this);
        etCardNo = (EditText) findViewById(R.id.home_vip_et_card_no);
        layoutCardNo = (LinearLayout) findViewById(R.id.home_vip_card_no_layout);
        // A card number is entered only when creating a member; a matching lookup hides this row
        // again.
        layoutCardNo.setVisibility(isNewVip ? View.VISIBLE : View.GONE);
        layoutPayType = (LinearLayout) findViewById(R.id.home_vip_rg_paytype);
        layoutPayTypeTitle = (LinearLayout) findViewById(R.id.home_vip_rg_paytype_title);
        etName = (EditText) findViewById(R.id.home_vip_et_name);
        tvName = (TextView) findViewById(R.id.home_vip_tv_name);
        // New members get edit fields and existing members read-only labels; memberFetchCallback
        // swaps them when a lookup matches.
        etName.setVisibility(isNewVip ? View.VISIBLE : View.GONE);
        tvName.setVisibility(isNewVip ? View.GONE : View.VISIBLE);
        etPhone = (CustomEdit) findViewById(R.id.home_vip_et_phone);
        etPhone.addTextChangedListener(this);
        tvPhone = (TextView) findViewById(R.id.home_vip_tv_phone);
        etPhone.setVisibility(isNewVip ? View.VISIBLE : View.GONE);
        tvPhone.setVisibility(isNewVip ? View.GONE : View.VISIBLE);

        etMemberNo = (EditText) findViewById(R.id.home_vip_et_member_no);
        tvMemberNo = (TextView) findViewById(R.id.home_vip_tv_member_no);
        etMemberNo.setVisibility(isNewVip ? View.VISIBLE : View.GONE);
        tvMemberNo.setVisibility(isNewVip ? View.GONE : View.VISIBLE);

        findViewById(R.id.home_vip_ll_saler).setOnClickListener(this);
        tvSaler = (TextView) findViewById(R.id.home_vip_tv_saler);
        tvOldVipTip = (TextView) findViewById(R.id.home_vip_oldvip_tip);

        // The form is filled from one of three sources: a passed member, a user id whose details
        // are loaded, or optional name and phone extras for a new person.
        if (memberInfo != null) {
            // 生日
            if (memberInfo.getBirthYear().equals("") || memberInfo.getBirthMonth().equals("")
                    || memberInfo.getBirthDay().equals("")) {// 未录入生日
                // Any empty birth part counts as no birthday; birthYear, birthMonth and birthDay
                // then stay "", so the tasks send the not-entered flag.
                tvBirthday.setText("未录入生日");
                tvBirthday.setTextColor(getResources().getColor(
                        R.color.four_level));
            } else {
                birthYear = memberInfo.getBirthYear();
                birthMonth = memberInfo.getBirthMonth();
                birthDay = memberInfo.getBirthDay();
                // Single digits are padded in the label, so "3" becomes "03" and the label reads like
                // 1990-03-05, which onClick splits back into three parts.
                String labelMonth = birthMonth;
                String labelDay = birthDay;
                if (1 == birthMonth.length()) {
                    labelMonth = "0" + birthMonth;
                }
                if (1 == birthDay.length()) {
                    labelDay = "0" + birthDay;
                }
                tvBirthday.setText(birthYear + "-" + labelMonth + "-"
                        + labelDay);
                tvBirthday.setTextColor(getResources().getColor(
                        R.color.one_level));
            }
            // Gender 0 shows only the female button with its check mark removed, any other value
            // only the male one; the value is copied to gender for the tasks.
            if (memberInfo.getGender() == 0) {// 女
                rbFemale.setChecked(true);
                gender = 0;
                rbFemale.setButtonDrawable(null);
                rbMale.setVisibility(View.GONE);
                rbFemale.setVisibility(View.VISIBLE);
            } else {// 男
                rbMale.setChecked(true);
                gender = 1;
                rbMale.setButtonDrawable(null);
                rbFemale.setVisibility(View.GONE);
                rbMale.setVisibility(View.VISIBLE);
            }

            String phone = memberInfo.getPhone();
            tvPhone.setText(phone);
            // The SMS row appears only when the member has a phone; an empty phone gets a
            // placeholder in the lighter color.
            if (phone != null && !phone.equals("")) {
                rlSms.setVisibility(View.VISIBLE);
                tvPhone.setTextColor(getResources().getColor(R.color.one_level));
            } else {
                rlSms.setVisibility(View.GONE);
                tvPhone.setText("未录入手机号码");
                tvPhone.setTextColor(getResources()
                        .getColor(R.color.four_level));
            }

            String memberNo = memberInfo.getMemberNo();
            tvMemberNo.setText(memberNo);
            if (memberNo != null && !memberNo.equals("")) {
                tvMemberNo.setTextColor(getResources().getColor(
                        R.color.one_level));
            } else {
                tvMemberNo.setText("未录入会员编号");
                tvMemberNo.setTextColor(getResources().getColor(
                        R.color.four_level));
            }

            tvName.setText(memberInfo.getName());

            // SMS state starts from the member, so an unchanged flag does not count as an account
            // change in checkInput.
            smsOn = memberInfo.isMsgOn();
            ivSms.setImageResource(smsOn ? R.drawable.icon_on
                    : R.drawable.icon_off);
        } else {
            // Existing-member mode with a user id but no member object loads the details;
            // memberFetchCallback then fills the form the same way as for a phone match.
            if (!isNewVip && userId > 0) {

                // 从普通客户直接转换过来的
                new LoadVipDetailTask(this, memberFetchCallback, userId + "",
                        "", false).execute();
            } else {
                // Optional prefill for a new person; the text "null" is treated as no phone.
                // Setting the phone runs afterTextChanged, which can queue a lookup.
                userPhone = getIntent().getStringExtra("userPhone");
                String userName = getIntent().getStringExtra("userName");
                if (userPhone != null && !"".equals(userPhone)
                        && !"null".equals(userPhone)) {
                    etPhone.setText(userPhone == null
                            && userPhone.equals("") ? "" : userPhone);
                }
                if (userName != null && !"".equals(userName)) {
                    etName.setText(userName == null && userName.equals("") ? ""
                            : userName);
                }
            }
        }
        llBirthday = (LinearLayout) findViewById(R.id.home_vip_ll_birthday);
        // The birthday picker is wired only in new-member mode; memberFetchCallback removes it
        // again when a lookup matches.
        llBirthday.setOnClickListener(isNewVip ? this : null);
        ivBirthday = (ImageView) findViewById(R.id.home_vip_iv_birthday);
        ivBirthday.setVisibility(isNewVip ? View.VISIBLE : View.GONE);

        // The confirm button has its own listener instead of going through onClick.
        findViewById(R.id.home_vip_tv_ok).setOnClickListener(okClickListener);

        tvMemoTitle = (TextView) findViewById(R.id.home_vip_memo_title);
        tvMemoDetails = (TextView) findViewById(R.id.home_vip_memo_details);

        // memo starts as "", so the first display shows the add-memo prompt; event 72 reruns the
        // same test, and text ending in "null" also counts as empty.
        if (this.memo == null || this.memo.equals("")
                || this.memo.endsWith("null")) {
            tvMemoTitle.setVisibility(View.GONE);
            tvMemoDetails.setText("添加备注");
        } else {
            tvMemoTitle.setVisibility(View.VISIBLE);
            tvMemoDetails.setText(this.memo);
        }
        findViewById(R.id.home_vip_memo_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; this switch covers the ids registered in
        // initView.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.home_vip_ll_birthday:
                // 获取原先的生日
                String birth = tvBirthday.getText().toString();
                // The label is split on '-': placeholder texts give one part, so the picker opens
                // at 1990-01-01, while a member label such as 1990-03-05 opens at that date.
                String[] birthArr = birth.split("-");
                if (birthArr.length != 3) {
                    birthArr = new String[]{"1990", "01", "01"};
                }
                // The dialog writes into tvBirthday and reports the picked parts to
                // dateSelectCallback.
                new BirthdayPickerDialog(this,
                        tvBirthday, "出生日期", birthArr[0], birthArr[1],
                        birthArr[2], dateSelectCallback);
                break;
            case R.id.home_vip_rl_sms:
                // Only the flag and the icon change here; the value goes out with the next task.
                smsOn = !smsOn;
                ivSms.setImageResource(smsOn ? R.drawable.icon_on
                        : R.drawable.icon_off);
                break;
            case R.id.home_vip_iv_contact:// 手机通讯录

                // From Android 6.0 reading contacts needs a runtime permission, so the picker
                // opens from the permission callback; older versions open it directly with request
                // code 3, read in onActivityResult.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    requestContactPermission();
                } else {
                    Intent ietnt = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(ietnt, 3);
                }
                break;
            case R.id.home_vip_ll_saler:
                // The seller list answers with event 3021, not with an activity result.
                Intent ints = new Intent();
                ints.setClass(this, HomeSellerListActivity.class);
                startActivity(ints);
                break;
            case R.id.home_vip_ll_single_vip:// 直接选择会员充值
                // Switching from a times card or combination to a member-card recharge asks for
                // confirmation and hands event 3009 to the dialog; with no times card chosen the
                // event is posted at once.
                if (payType == 2
                        || payType == 3) {// 已选次卡时需确认
                    DialogLauncher.show(this, new Message2(3009),
                            "是否继续", "继续操作可能会清空已选择的次卡", "继续", "取消");
                    return;
                }
                EventBus.getDefault().post(new Message2(3009));
                break;
            case R.id.home_vip_ll_single_timescard:// 直接选择次卡
                // Mirror of the case above: leaving a member-card recharge asks first, and event
                // 3008 then opens the times-card picker.
                if (payType == 0 || payType == 1) {// 已选会员卡时需确认
                    DialogLauncher
                            .show(this, new Message2(3008),
                                    "是否继续", "继续操作可能会清空已选择的会员卡", "继续", "取消");
                    return;
                }
                EventBus.getDefault().post(new Message2(3008));
                break;

            case R.id.home_vip_memo_layout://备注
                Intent inte = new Intent();
                inte.setClass(this, HomeVipMemoActivity.class);
                // The memo screen gets the current text and sends the edited one back as event 72.
                inte.putExtra("memo", memo);
                startActivity(inte);
                break;
        }
    }

    /**
     * 生日选择器回调
     */
    BirthdayPickerDialog.OnDateSelectedListener dateSelectCallback = new BirthdayPickerDialog.OnDateSelectedListener() {

        @Override
        public void onDateSelected(String year, String month, String day) {
            // Stores the picked parts exactly as given, without padding, and switches the label to
            // the entered-text color.
            String birth = year + "-" + month + "-" + day;
            birthYear = year;
            birthMonth = month;
            birthDay = day;
            tvBirthday.setText(birth);
            tvBirthday.setTextColor(getResources().getColor(R.color.one_level));
        }
    };

    /**
     * Read-only name label; its text is the name sent for an existing or matched member.
     */
    private TextView tvName;// 老会员不可修改姓名
    private ImageView ivSms;
    private ImageView ivContact;
    private TextView tvPhone;

    private int userId;// 普通客户转会员的id，不为空则表示选择普通客户充值会员
    private TextView tvMemberNo;
    private LinearLayout llBirthday;
    private TextView tvSaler;// 选择营销人员
    /**
     * "0" means no seller; event 3021 replaces it, and the confirm button resets it to "0" for
     * offline-transfer payment.
     */
    private String salerId = "0";
    private TextView tvSingleVip;
    private TextView tvSingleTimesCard;
    private TextView tvSinglePreview;

    /**
     * "" means no birthday; every task derives its birthday flag from birthYear alone.
     */
    private String birthYear = "";
    private String birthMonth = "";
    private String birthDay = "";
    private int gender = 1;// 是否男性1男0女

    /**
     * Set by memberFetchCallback; together with isNewVip it decides between edit fields and stored
     * member data on every path.
     */
    private boolean memberFound = false; // 手机号对应的会员是否已经存在
    /**
     * Main-thread handler for two debounced jobs: what 98 redraws the recharge preview, what 99
     * looks up a member by the typed phone. Senders remove pending messages of the same kind
     * first, so only the last request within 500 ms runs.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 98:
                    // Picks the preview for the current recharge kind; each case reads the data
                    // stored by the event that set that payType.
                    switch (payType) {
                        case -1:
                            tvSinglePreview.setVisibility(View.GONE);
                            break;

                        case 0:
                            tvSinglePreview.setVisibility(View.VISIBLE);
                            // Stored-value preview: balance after adding the plan's amount and
                            // gift at the plan's discount.
                            tvSinglePreview.setText(buildBalanceHint(
                                    storedValuePlan.getRechargeAmt(),
                                    storedValuePlan.getSendAmt(),
                                    String.valueOf(storedValuePlan.getDiscount())));
                            break;

                        case 2:
                            tvSinglePreview.setVisibility(View.VISIBLE);
                            tvSinglePreview.setText(buildTimesHint(timesCardInfo
                                    .getProjectId(), timesCardInfo.getTimes()));
                            break;

                        case 1:
                            tvSinglePreview.setVisibility(View.VISIBLE);
                            // hasFixedDiscount keeps the member's own discount; otherwise field
                            // [3] of the fixed string is the new one.
                            tvSinglePreview.setText(buildBalanceHint(
                                    oldVipAmts[0],
                                    oldVipAmts[1],
                                    hasFixedDiscount ? consume_discount
                                            : oldVipAmts[3]));
                            break;

                        case 3:
                            tvSinglePreview.setVisibility(View.VISIBLE);
                            // Project id and count come from fields [1] and [2]; field [2] must
                            // parse as an int or parseInt throws.
                            tvSinglePreview.setText(buildTimesHint(
                                    timesCardAmts[1],
                                    Integer.parseInt(timesCardAmts[2])));
                            break;

                    }
                    break;
                case 99:
                    // User id "0" with the typed phone, spaces removed, asks the lookup task to
                    // search by phone.
                    new LoadVipDetailTask(HomeVipAdd1.this, memberFetchCallback,
                            "0", etPhone.getText().toString()
                            .replaceAll(" ", ""), false).execute();
                    break;
            }
        }
    };
    /**
     * Handles both lookups, by user id from initView and by phone from message 99. statusCode 1
     * fills the read-only views from data.memberinfo, data.membercard and data.timescard and locks
     * editing; any other status, or a response that fails to parse, resets the form for new-member
     * entry.
     */
    ResponseCallback memberFetchCallback = new ResponseCallback() {

        @Override
        public void onFailure() {
        }

        @Override
        public void onResponse(String responseInfo) {
            try {
                int statusCode = new JSONObject(responseInfo)
                        .getInt("statusCode");
                if (1 == statusCode) {
                    JSONObject data = new JSONObject(responseInfo)
                            .getJSONObject("data");
                    JSONObject membercard = data.isNull("membercard") ? null
                            : data.getJSONObject("membercard");
                    JSONObject memberinfo = data.getJSONObject("memberinfo");
                    // A phone lookup may start without a member object, so one is created to hold
                    // the returned ids and fields.
                    if (memberInfo == null)
                        memberInfo = new VipMember();
                    // Closes the soft keyboard, since the phone field is about to be hidden.
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    ivContact.setVisibility(View.GONE);
                    // 显示查询到的手机号对应的会员，并自动跳转到会员充值
                    memberInfo.setUserId(memberinfo.getInt("user_id"));
                    // 手机
                    String phone = memberinfo.getString("member_phone");
                    tvPhone.setText(phone);
                    if (phone != null && !phone.equals("")) {
                        tvPhone.setTextColor(getResources().getColor(
                                R.color.one_level));
                        rlSms.setVisibility(View.VISIBLE);
                    } else {
                        tvPhone.setText("未录入手机号码");
                        tvPhone.setTextColor(getResources().getColor(
                                R.color.four_level));
                        rlSms.setVisibility(View.GONE);
                    }
                    memberInfo.setPhone(phone);
                    tvPhone.setVisibility(View.VISIBLE);
                    etPhone.setVisibility(View.GONE);
                    // 会员号
                    String memberNo = memberinfo.getString("member_no");
                    memberInfo.setMemberNo(memberNo);
                    tvMemberNo.setText(memberNo);
                    if (memberNo != null && !memberNo.equals("")) {
                        tvMemberNo.setTextColor(getResources().getColor(
                                R.color.one_level));
                    } else {
                        tvMemberNo.setText("未录入会员编号");
                        tvMemberNo.setTextColor(getResources().getColor(
                                R.color.four_level));
                    }
                    tvMemberNo.setVisibility(View.VISIBLE);
                    etMemberNo.setVisibility(View.GONE);

                    tvName.setText(memberinfo.getString("member_name"));
                    tvName.setVisibility(View.VISIBLE);
                    etName.setVisibility(View.GONE);

                    // Birth parts are stored as the server returns them; when all three are empty
                    // the joined text is "--" and shows as not entered.
                    birthYear = memberinfo.getString("birth_year");
                    birthMonth = memberinfo.getString("birth_month");
                    birthDay = memberinfo.getString("birth_day");
                    String birth = birthYear + "-" + birthMonth + "-"
                            + birthDay;
                    if (birth.equals("--")) {
                        tvBirthday.setText("未录入生日");
                        tvBirthday.setTextColor(getResources().getColor(
                                R.color.four_level));
                    } else {
                        tvBirthday.setText(birth);
                        tvBirthday.setTextColor(getResources().getColor(
                                R.color.one_level));
                    }
                    ivBirthday.setVisibility(View.GONE);
                    // For a matched member the birthday, and below the gender and SMS controls,
                    // become read-only.
                    llBirthday.setOnClickListener(null);

                    memberInfo.setGender(memberinfo.getInt("member_gender"));
                    if (memberInfo.getGender() == 0) {// 女
                        rbFemale.setChecked(true);
                        gender = 0;
                        rbFemale.setButtonDrawable(null);
                        rbMale.setVisibility(View.GONE);
                        rbFemale.setVisibility(View.VISIBLE);
                    } else {// 男
                        rbMale.setChecked(true);
                        gender = 1;
                        rbMale.setButtonDrawable(null);
                        rbFemale.setVisibility(View.GONE);
                        rbMale.setVisibility(View.VISIBLE);
                    }
                    rbMale.setClickable(false);
                    rbFemale.setClickable(false);

                    smsOn = memberinfo.getInt("is_msg") == 1;
                    ivSms.setImageResource(smsOn ? R.drawable.icon_on
                            : R.drawable.icon_off);
                    rlSms.setOnClickListener(null);

                    if (membercard != null && membercard.length() != 0) {
                        oldVipBalance = membercard.getString("balance");
                        // The server discount is a fraction and is turned into the 10-based form
                        // used elsewhere: "0.85" × 10 = 8.50, scaled to one place gives "8.5".
                        consume_discount = new BigDecimal(
                                membercard.getString("consume_discount"))
                                .multiply(BigDecimal.TEN).setScale(1,
                                        BigDecimal.ROUND_HALF_UP).toString();
                    }
                    JSONArray timescards = data.isNull("timescard") ? null
                            : data.getJSONArray("timescard");
                    // Builds the parallel arrays of project id and remaining count that
                    // buildTimesHint searches and event 3008 passes to the picker; a null or empty
                    // list keeps the previous arrays.
                    if (timescards != null && timescards.length() > 0) {
                        int len = timescards.length();
                        timesCardIds = new String[len];
                        timesCardTimes = new double[len];
                        for (int i = 0; i < len; i++) {
                            JSONObject card = timescards.getJSONObject(i);
                            timesCardIds[i] = card.getString("project_id");
                            timesCardTimes[i] = card.getInt("rest_num");
                        }
                    }

                    // From here the form is an existing-member recharge: card number hidden, title
                    // changed, and isNewVip cleared so the new-member checks no longer apply.
                    memberFound = true;
                    layoutCardNo.setVisibility(View.GONE);
                    if (isNewVip) {
                        ToastUtil.show(HomeVipAdd1.this, "该会员已存在，自动切换为会员充值");
                    }
                    tvTitle.setText("会员充值");
                    isNewVip = false;
                } else {
                    // 该手机号未注册，允许进行会员新建
                    layoutCardNo.setVisibility(View.VISIBLE);
                    // The name field is cleared only when an earlier lookup had matched; otherwise
                    // text the user typed is kept.
                    if (memberFound)
                        etName.setText("");
                    memberFound = false;
                    tvName.setText("");
                    birthYear = "";
                    birthMonth = "";
                    birthDay = "";
                    tvBirthday.setText("请选择出生年月日");
                    tvBirthday.setTextColor(getResources().getColor(
                            R.color.four_level));
                    rbMale.setChecked(true);

                    // Balance and discount go back to no balance and discount 10, so previews
                    // treat the person as new.
                    oldVipBalance = "0";
                    consume_discount = "10";
                    tvTitle.setText("新建会员");
                }
            } catch (Exception e) {
                // A response that cannot be parsed is treated like no match, except that the name
                // field is always cleared.
                Log.e("sdj", "", e);
                // 该手机号未注册，允许进行会员新建
                layoutCardNo.setVisibility(View.VISIBLE);
                memberFound = false;
                tvName.setText("");
                etName.setText("");
                birthYear = "";
                birthMonth = "";
                birthDay = "";
                tvBirthday.setText("请选择出生年月日");
                rbMale.setChecked(true);

                oldVipBalance = "0";
                consume_discount = "10";
                tvTitle.setText("新建会员");
            }
            // After any lookup, the member-card option follows the member state while a times card
            // or combination is chosen; a checked member-card box moves to cash when it is hidden.
            if (payType == 3 || payType == 2) {
                if (isNewVip && !memberFound) {// 新会员
                    cbVip.setVisibility(View.GONE);
                    if (cbVip.isChecked()) {
                        selectPayType(cbCash);
                    }
                } else {
                    cbVip.setVisibility(View.VISIBLE);
                }
            }
            // Redraws the preview with the balance and discount just loaded or reset.
            handler.removeMessages(98);
            handler.sendEmptyMessageDelayed(98, 500);
        }

    };

    /**
     * Shared result handler for every task started by the confirm button.
     */
    ResponseCallback createMemberCallback = new ResponseCallback() {

        @Override
        public void onFailure() {
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject obj = new JSONObject(response);
                int statusCode = obj.getInt("statusCode");
                // On success the returned user id and the prefilled phone are posted as event 3012
                // and the screen closes; other status codes go to ErrorHandler with the server
                // message, and parse errors with code 105.
                if (statusCode == 1) {
                    int userId = obj.getJSONObject("data").getInt("user_id");
                    ToastUtil.show(HomeVipAdd1.this, "操作成功");
                    EventBus.getDefault().post(
                            new Message2(3012,
                                    userPhone, userId));
                    finish();
                } else {
                    ErrorHandler.handle(HomeVipAdd1.this, statusCode, new Throwable(
                            obj.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeVipAdd1.this, 105, e);
            }
        }
    };

    /**
     * EventBus calls this on the main thread, so the handlers update views directly. Each
     * recharge-kind event sets payType, shows its label and blanks the other kind's label; payType
     * alone then decides which stored selection the preview and confirm button read.
     */
    public void onEventMainThread(Message2 msg) {
        switch (msg.getCode()) {
            case 2023:// 会员卡充值项选择回调
                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTypeTitle.setVisibility(View.VISIBLE);
                payType = 0;
                storedValuePlan = (RechargePlan) msg.getObject();

                // A gift amount that fails to parse counts as zero, so the label leaves out the
                // gift part.
                BigDecimal sendAmt_s;
                try {
                    sendAmt_s = new BigDecimal(storedValuePlan.getSendAmt());
                } catch (Exception e) {
                    sendAmt_s = BigDecimal.ZERO;
                }
                String tip = "充" + storedValuePlan.getRechargeAmt();
                if (sendAmt_s.compareTo(BigDecimal.ZERO) != 0) {
                    tip += "送" + storedValuePlan.getSendAmt();
                }
                // The plan discount falls back to 10 when unparsable. Equal to the member's
                // current discount it reads "(原折扣)"; otherwise the plan's discount flag chooses
                // between a discount label and "(无折扣)". E.g. amount 1000, gift 100, discount 10
                // for a new person gives "充1000送100(原折扣)".
                BigDecimal planDiscount;
                try {
                    planDiscount = new BigDecimal(storedValuePlan.getDiscount());
                } catch (Exception e) {
                    planDiscount = BigDecimal.TEN;
                }
                if (planDiscount
                        .compareTo(new BigDecimal(consume_discount)) == 0) {
                    tip += "(原折扣)";
                } else {
                    if (storedValuePlan.getDiscountFlag() == 1) {
                        tip += "(" + storedValuePlan.getDiscount() + "折卡)";
                    } else {
                        tip += "(无折扣)";
                    }
                }
                tvSingleVip.setText(tip);
                oldVipAmts = null;
                tvSingleTimesCard.setText("");
                timesCardAmts = null;
                // 直接选择充值项关闭CheckBox
                if (cbVip.isChecked()) {
                    // A stored-value recharge cannot be paid from a member card, so a checked
                    // member-card box is switched to cash and the box is hidden.
                    cbCash.setChecked(true);
                    selectPayType(cbCash);
                }
                cbVip.setVisibility(View.GONE);
                handler.removeMessages(98);
                handler.sendEmptyMessageDelayed(98, 500);
                break;

            case 3006:// 老会员固定充值项回调
                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTypeTitle.setVisibility(View.VISIBLE);
                payType = 1;
                // The picker returns '|'-separated fields; three fields mean the member keeps the
                // current discount (hasFixedDiscount), more mean field [3] is the new discount.
                // E.g. a three-field string starting "500|0|" gives the tip "充500(原折扣)".
                oldVipAmts = ((String) msg.getData()).split("\\|");
                hasFixedDiscount = oldVipAmts.length == 3;

                BigDecimal sendAmt;
                try {
                    sendAmt = new BigDecimal(oldVipAmts[1]);
                } catch (Exception e) {
                    sendAmt = BigDecimal.ZERO;
                }
                String tip2 = "充" + oldVipAmts[0];
                if (sendAmt.compareTo(BigDecimal.ZERO) != 0) {
                    tip2 += "送" + oldVipAmts[1];
                }
                tip2 += hasFixedDiscount ? "(原折扣)" : "(" + oldVipAmts[3] + "折卡)";
                tvSingleVip.setText(tip2);
                tvSingleTimesCard.setText("");
                timesCardAmts = null;
                // 默认选择线下转入
                cbUnderline.setChecked(true);
                // Fixed old-member recharges default to offline transfer, which also shows that
                // method's note.
                selectPayType(cbUnderline);
                cbVip.setVisibility(View.GONE);
                handler.removeMessages(98);
                handler.sendEmptyMessageDelayed(98, 500);
                break;

            case 104:// 次卡选择回调
                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTypeTitle.setVisibility(View.VISIBLE);
                payType = 2;
                // timesCardInfo is not cleared by the other recharge events; it is read only while
                // payType is 2.
                timesCardInfo = (TimesCardInfo) msg.getObject();
                tvSingleTimesCard.setText(timesCardInfo.getName() + "("
                        + timesCardInfo.getTimes() + "次)");
                timesCardAmts = null;
                // Member-card payment is offered only to an existing or matched member.
                if (isNewVip && !memberFound) {// 新会员
                    cbVip.setVisibility(View.GONE);
                } else {
                    cbVip.setVisibility(View.VISIBLE);
                }
                tvSingleVip.setText("");
                oldVipAmts = null;
                handler.removeMessages(98);
                handler.sendEmptyMessageDelayed(98, 500);
                break;

            case 3007:// 组合选择回调
                layoutPayType.setVisibility(View.VISIBLE);
                layoutPayTypeTitle.setVisibility(View.VISIBLE);
                payType = 3;
                // Field [0] is the display name and [2] the count shown in the label; the confirm
                // button sends the rest by position.
                timesCardAmts = ((String) msg.getData()).split("\\|");
                tvSingleTimesCard.setText(timesCardAmts[0] + "("
                        + timesCardAmts[2] + "次)");
                tvSingleVip.setText("");
                oldVipAmts = null;
                // 默认选择线下转入
                cbUnderline.setChecked(true);
                selectPayType(cbUnderline);
                if (isNewVip && !memberFound) {// 新会员
                    cbVip.setVisibility(View.GONE);
                } else {
                    cbVip.setVisibility(View.VISIBLE);
                }
                handler.removeMessages(98);
                handler.sendEmptyMessageDelayed(98, 500);
                break;

            case 3008:// 打开次卡充值项选择
                Intent timesIntent = new Intent();
                timesIntent.setClass(this, CardTimeRechargeActivity.class);
                // A previous combination choice is handed back to the picker, along with the
                // member's times-card ids and counts.
                if (timesCardAmts != null) {
                    timesIntent.putExtra("amtStrings", timesCardAmts);
                }
                timesIntent.putExtra("timesCardIds", timesCardIds);
                timesIntent.putExtra("timesCardTimes", timesCardTimes);
                startActivity(timesIntent);
                break;

            case 3009:// 打开会员卡充值项选择
                Intent vipIntent = new Intent();
                vipIntent.setClass(this, HomeVipRechargeActivity.class);
                if (oldVipAmts != null) {
                    vipIntent.putExtra("amtStrings", oldVipAmts);
                }
                // Passes the previous fixed choice, if any, and the member's current balance and
                // 10-based discount.
                vipIntent.putExtra("oldVipBalance", oldVipBalance);
                vipIntent.putExtra("oldVipDiscount", consume_discount);
                startActivity(vipIntent);
                break;

            case 3021://选择营销人回调
                SalerItem item = (SalerItem) msg.getObject();
                // The label shows the seller's name and number; salerId is the value the tasks
                // send.
                tvSaler.setText(item.getName() + "(" + item.getNumber() + "号)");
                salerId = item.getId();
                break;

            case 72:// 备注返回
                // Memo text returned by the memo screen; the same empty and "null"-suffix test as
                // in initView picks between the prompt and the text. It is sent through
                // FormatUtils.toParam.
                memo = msg.getName();
                if (this.memo == null || this.memo.equals("")
                        || this.memo.endsWith("null")) {
                    tvMemoTitle.setVisibility(View.GONE);
                    tvMemoDetails.setText("添加备注");
                } else {
                    tvMemoTitle.setVisibility(View.VISIBLE);
                    tvMemoDetails.setText(this.memo);
                }
                break;
        }

    }

    private TextView tvMemoTitle;
    private TextView tvMemoDetails;
    private String memo = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // Only the contact picker uses request code 3; a cancelled pick leaves the form
                // unchanged.
                if (resultCode != RESULT_OK) {
                    break;
                }
                Uri uri_contact = data.getData();
                Cursor cursr = getContentResolver().query(uri_contact, null,
                        null, null, null);
                if (cursr == null) {
                    break;
                }
                // Reads the contact id, name and has-phone flag from the first row of the picked
                // contact.
                if (cursr.moveToFirst()) {
                    String contactId = cursr.getString(cursr
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursr
                            .getString(cursr
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String numberHolder = "";
                    // HAS_PHONE_NUMBER holds "1" when the contact has at least one number.
                    boolean HasNumber = Boolean
                            .parseBoolean(cursr
                                    .getString(
                                            cursr.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                                    .equalsIgnoreCase("1") ? "true" : "false");

                    if (HasNumber) {
                        // Queries that contact's phone rows; the loop overwrites numberHolder on
                        // each row, so the last number wins.
                        Cursor c = getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = " + contactId, null, null);
                        if (c == null) {
                            break;
                        }
                        // 取最后一个号码
                        while (c.moveToNext()) {
                            numberHolder = c.getString(c
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        c.close();
                    }
                    // Writing the phone runs afterTextChanged, which may queue a member lookup; a
                    // contact without a number sets the phone to empty.
                    etPhone.setText(numberHolder);
                    etName.setText(name);
                }
                cursr.close();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change drops any pending lookup, and a new one is queued 500 ms out only when the
        // text is exactly 13 characters, so a lookup runs once typing pauses at that length.
        handler.removeMessages(99);
        if (s.length() == 13) {
            handler.sendEmptyMessageDelayed(99, 500);
            rlSms.setVisibility(View.VISIBLE);
        } else {
            // Any other length hides the SMS row.
            rlSms.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tracks gender from the radio group: 1 male, 0 female, the same values sent to the tasks.
        switch (checkedId) {
            case R.id.home_vip_rb_gender_male:
                gender = 1;
                break;

            case R.id.home_vip_rb_gender_female:
                gender = 0;
                break;
        }
    }

    /* -------------------------------老会员充值------------------------------- */
    private String[] oldVipAmts;
    /**
     * True when the fixed old-member string had three fields; the preview then keeps the old
     * balance as is instead of rescaling it by discount.
     */
    private boolean hasFixedDiscount;
    /**
     * Defaults describe a person with no card: no balance, and discount 10 meaning no discount.
     */
    private String oldVipBalance = "0";
    private String consume_discount = "10";

    /**
     * 生成充值后会员卡余额的提示文字
     */
    private CharSequence buildBalanceHint(String shouldPayStr, String sendStr,
                                          String discountStr) {
        // Empty or lone '.' inputs count as zero so BigDecimal parsing does not fail on partial
        // amounts.
        if (shouldPayStr.equals("") || shouldPayStr.equals(".")) {
            shouldPayStr = "0";
        }
        if (sendStr.equals("") || sendStr.equals(".")) {
            sendStr = "0";
        }
        // A missing discount means 10, no discount.
        if (discountStr == null || discountStr.equals("") || discountStr.equals(".")) {
            discountStr = "10";
        }

        BigDecimal bshouldPayStr = new BigDecimal(shouldPayStr);// 应付
        BigDecimal bsendStr = new BigDecimal(sendStr);// 赠送
        BigDecimal bdiscountStr = new BigDecimal(discountStr);// 折扣
        // 老会员余额与折扣
        BigDecimal oldAmtStr;
        try {
            oldAmtStr = new BigDecimal(oldVipBalance);
        } catch (Exception e) {
            oldAmtStr = BigDecimal.ZERO;
        }
        // consume_discount is the divisor in the rescale below. An unparsable value or 0 falls
        // back to 10.
        BigDecimal consume_discounts;
        try {
            consume_discounts = new BigDecimal(consume_discount);
        } catch (Exception e) {
            consume_discounts = BigDecimal.TEN;
        }
        if (consume_discounts.signum() == 0) {
            consume_discounts = BigDecimal.TEN;
        }

        BusinessLogger.log("oldVipBalance:" + oldVipBalance);
        BusinessLogger.log("oldVipDiscount:" + consume_discount);

        BigDecimal allAmt;
        CharSequence result;
        // With the member's discount kept, the old balance carries over unchanged: balance 200,
        // recharge 500, gift 50 gives 750.00.
        if (hasFixedDiscount) {// 老会员为固定充值项，余额按原折扣计算
            // 充值后余额为应付+赠送+老会员原余额
            allAmt = bshouldPayStr.add(bsendStr).add(oldAmtStr);
            // Braces mark the parts SpanTextBuilder colors blue; the old balance is labelled with
            // the member's discount and the new one with the recharge discount.
            result = SpanTextBuilder
                    .from("*充值后会员卡余额由"
                            + formatBalance(oldAmtStr, consume_discounts) + "变为"
                            + formatBalance(allAmt, bdiscountStr)).marker("{}")
                    .markColor(getResources().getColor(R.color.blue))
                    .textColor(getResources().getColor(R.color.two_level)).build();
        } else {
            // 充值后余额为应付+赠送+老会员原余额*新折扣÷老会员原折扣
            allAmt = bshouldPayStr.add(bsendStr).add(
                    oldAmtStr.multiply(bdiscountStr).divide(consume_discounts,
                            2, BigDecimal.ROUND_HALF_UP));
            // Otherwise the old balance is rescaled by new ÷ old discount to two places: balance
            // 200 at 8.5 moving to a 9.0 plan with recharge 1000 and gift 100 gives 200 × 9.0 ÷
            // 8.5 = 211.76, total 1311.76.
            result = SpanTextBuilder
                    .from("*充值后会员卡余额由"
                            + formatBalance(oldAmtStr, consume_discounts) + "变为"
                            + formatBalance(allAmt, bdiscountStr)).marker("{}")
                    .markColor(getResources().getColor(R.color.blue))
                    .textColor(getResources().getColor(R.color.two_level)).build();
        }
        return result;
    }

    private String formatBalance(BigDecimal amt, BigDecimal dis) {
        // A discount of 0 or 10 is labelled as a card without discount. E.g. 211.764 at 10 gives
        // "{211.76元(无折扣卡)}", and at 8.5 the label reads "(8.5折卡)".
        boolean isRest = dis.compareTo(BigDecimal.ZERO) != 0
                && dis.compareTo(BigDecimal.TEN) != 0;
        String msg = "{" + amt.setScale(2, BigDecimal.ROUND_HALF_UP) + "元("
                + (isRest ? dis.setScale(1, BigDecimal.ROUND_HALF_UP) + "折卡)"
                : "无折扣卡)") + "}";
        return msg;
    }

    /**
     * -------------------------------次卡充值-------------------------------
     */
    private TimesCardInfo timesCardInfo;// 当前充值的次卡信息
    /**
     * Parallel to timesCardIds: the remaining count at the same index.
     */
    private double[] timesCardTimes;// 当前顾客拥有的所有次卡id对应的次数
    private String[] timesCardIds;// 当前顾客拥有的所有次卡id

    /**
     * 生成充值后次卡剩余次数的提示文字
     */
    private CharSequence buildTimesHint(String cardId, int addTime) {
        // Starts from 0 when the member has no card for this project or no cards at all.
        double beforeAddTime = 0;
        if (timesCardIds != null)
            for (int i = 0; i < timesCardIds.length; i++) {
                if (timesCardIds[i].equals(cardId)) {// 找到对应的次卡id
                    beforeAddTime = timesCardTimes[i];
                    break;
                }
            }
        // Counts are doubles, so 3 remaining plus 10 reads "3.0次" to "13.0次".
        double afterAddTime = beforeAddTime + addTime;
        CharSequence result = SpanTextBuilder
                .from("*充值后次卡剩余次数由{" + beforeAddTime + "次}" + "变为{"
                        + afterAddTime + "次}").marker("{}")
                .markColor(getResources().getColor(R.color.blue))
                .textColor(getResources().getColor(R.color.two_level)).build();
        return result;
    }

    /**
     * --------------------------------组合充值--------------------------------
     */
    private String[] timesCardAmts;// 固定组合充值

    /**
     * ***********************************选择支付方式*********************************
     */

    private int payType = -1;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking any box hides the offline-transfer note; the unchecking done by selectPayType
        // also passes through here.
        if (!isChecked) {
            tvOldVipTip.setVisibility(View.GONE);
            return;
        }

        switch (buttonView.getId()) {
            case R.id.home_vip_rb_paytype_cash:
                selectPayType(buttonView);
                break;
            case R.id.home_vip_rb_paytype_bankcard:
                selectPayType(buttonView);
                break;
            case R.id.home_vip_rb_paytype_alipay:
                selectPayType(buttonView);
                break;
            case R.id.home_vip_rb_paytype_weixin:
                selectPayType(buttonView);
                break;
            case R.id.home_vip_rb_paytype_underline:
                selectPayType(buttonView);
                // Shown after selectPayType because unchecking the other boxes there calls this
                // listener with false, which hides the note.
                tvOldVipTip.setVisibility(View.VISIBLE);
                break;
            case R.id.home_vip_rb_paytype_vip:
                selectPayType(buttonView);
                break;
        }
    }

    private void selectPayType(CompoundButton buttonView) {
        switch (buttonView.getId()) {
            case R.id.home_vip_rb_paytype_underline:// 线下转入
                // Sets the note text before the other boxes are unchecked; the caller sets its
                // visibility.
                tvOldVipTip.setText("*可用于线下会员余额转移到本系统，不计入业绩统计");
                break;
        }
        // 其他CheckBox取消点击
        for (CheckBox box : payTypeBoxes) {
            // Leaves only the given box checked; boxes already unchecked raise no callback.
            if (box == buttonView) {
                continue;
            }
            box.setChecked(false);
        }

    }

    /**
     * Maps the first checked box in payTypeBoxes order to the payment code sent to the server:
     * cash 3, bank card 6, cbAlipay 4, cbWeixin 5, offline transfer 7, member card 8; none checked
     * gives -1.
     */
    private int getPayType() {
        for (CheckBox box : payTypeBoxes) {
            if (box.isChecked()) {
                switch (box.getId()) {
                    case R.id.home_vip_rb_paytype_cash:
                        return 3;
                    case R.id.home_vip_rb_paytype_bankcard:
                        return 6;
                    case R.id.home_vip_rb_paytype_alipay:
                        return 4;
                    case R.id.home_vip_rb_paytype_weixin:
                        return 5;
                    case R.id.home_vip_rb_paytype_underline:
                        return 7;
                    case R.id.home_vip_rb_paytype_vip:
                        return 8;
                }
            }
        }
        return -1;
    }

    /**
     * 申请通讯录权限
     */
    public void requestContactPermission() {
        // Asks for READ_CONTACTS: granting opens the contact picker with request code 3, a
        // permanent denial offers the app's system settings page, and a plain denial does nothing.
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                new PermissionCallback() {
                    @Override
                    public boolean onDeniedForever() {
                        new AlertDialog.Builder(HomeVipAdd1.this).setTitle("权限申请").setMessage("请在设置-应用-权限中开启读取联系人权限，以保证功能的正常使用")
                                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(mIntent);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", null).setCancelable(false).show();
                        return true;
                    }

                    @Override
                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    public void onGranted() {
                        Intent ietnt;
                        // On devices reporting this manufacturer the picker start is wrapped, so a
                        // failure shows the settings prompt and logs the stack trace.
                        if ("Xiaomi".equals(Build.MANUFACTURER)) {
                            try {
                                ietnt = new Intent(Intent.ACTION_PICK,
                                        ContactsContract.Contacts.CONTENT_URI);
                                startActivityForResult(ietnt, 3);
                            } catch (Exception e) {
                                new AlertDialog.Builder(HomeVipAdd1.this).setTitle("权限申请").setMessage("请在设置-应用-权限中开启读取联系人权限，以保证功能的正常使用")
                                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                                startActivity(mIntent);
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton("取消", null).setCancelable(false).show();
                                e.printStackTrace();
                            }
                        } else {
                            ietnt = new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(ietnt, 3);
                        }
                    }

                    @Override
                    public void onDenied() {
                    }
                });
    }


}
