/*
 * Screen for creating a VIP member or, for an existing member passed in the intent, editing their
 * details and buying a recharge plan or package for them. The "isNewVip" extra picks the mode: new
 * mode shows an editable phone field and a contact picker, while edit mode shows the phone as
 * fixed text and prefills name, gender and birthday from the member. A plan or package chosen
 * elsewhere arrives as a Message2 event, which sets cardType and the chosen object and reveals the
 * pay-type checkboxes. On confirm in edit mode, a PlanPurchaseTask or PackagePurchaseTask runs
 * with createCallback. The pendingCreate and pendingRecharge flags make each callback close the
 * screen only when the other is no longer pending. EventBus registration in onCreate must stay
 * paired with the unregister call in onDestroy.
 */
package com.torroren.business.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import model.PackageInfo;
import model.RechargePlan;
import model.VipMember;

import listener.PermissionCallback;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.dialog.BirthdayPickerDialog;
import com.torroren.business.view.CustomEdit;

import task.PackagePurchaseTask;
import task.PlanPurchaseTask;

import app.util.FormatUtils;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import util.ErrorHandler;

import org.json.JSONObject;

import app.event.Message2;

/**
 * Acts as its own RadioGroup listener, registered on the gender group in initViews, and declares
 * the TextWatcher methods whose afterTextChanged limits decimal places.
 */
public class HomeVipAdd extends BaseActivity implements TextWatcher, RadioGroup.OnCheckedChangeListener {

    private RadioGroup genderGroup;
    private RadioButton femaleRadio;
    private LinearLayout payTypeLayout;
    private CheckBox cashCheck, bankCardCheck, alipayCheck, weixinCheck, underlineCheck;
    private TextView birthdayText, phoneText;
    private TextView payHintText;
    private ImageView contactIcon;

    private EditText nameEdit;
    private CustomEdit phoneEdit;

    private ScrollView scrollView;

    /**
     * 1 is male and 0 is female, matching the mapping in onCheckedChanged and the member
     * comparison in isInfoChanged.
     */
    private int gender = 1;
    /**
     * payType is the code sent with purchase tasks when saleMode is 0, and rechargePayType is
     * written when saleMode is 1; onCreate overrides rechargePayType's initial value.
     */
    private int payType = 3, rechargePayType = 7;
    /**
     * Stay empty until the member's stored birthday or the picker fills them; isInfoChanged
     * compares them as strings.
     */
    private String birthYear = "", birthMonth = "", birthDay = "";

    /**
     * -1 means nothing has been chosen yet: validateInput rejects it, and confirm in edit mode
     * then starts no purchase.
     */
    private int cardType = -1;       // 0: 方案, 1: 套餐

    private RechargePlan cardPackage;
    private PackageInfo rechargeCard;

    /**
     * Selects which pay-type field the checkbox and radio handlers write (0 writes payType, 1
     * writes rechargePayType) and which branch validation and confirm take.
     */
    private int saleMode = 0;

    private boolean isNew = true;

    private Handler handler = new Handler();

    private VipMember member;

    private String pendingText = "";

    /**
     * Makes the five checkboxes behave as one single-choice group. The early return on unchecked
     * events matters because the setChecked(false) calls below fire this listener again with
     * isChecked false, and those calls must not change anything. Example: tapping alipay with
     * saleMode 0 sets payType to 4 and unchecks the other four.
     */
    private CompoundButton.OnCheckedChangeListener payTypeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (!isChecked) {
                return;
            }
            CheckBox[] boxes = {cashCheck, bankCardCheck, alipayCheck, weixinCheck, underlineCheck};
            // Parallel to boxes by index, so both arrays must be reordered together.
            int[] types = {3, 6, 4, 5, 7};
            for (int i = 0; i < boxes.length; i++) {
                if (boxes[i] == button) {
                    if (saleMode == 0) {
                        payType = types[i];
                    } else if (saleMode == 1) {
                        rechargePayType = types[i];
                    }
                } else {
                    boxes[i].setChecked(false);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNew = getIntent().getBooleanExtra("isNewVip", true);
        // Edit mode starts recharges with code 3 and new mode with code 7, replacing the field's
        // initial value.
        rechargePayType = isNew ? 7 : 3;
        // May be null; initViews closes the screen when the member is null in edit mode.
        member = (VipMember) getIntent().getSerializableExtra("vip");
        setContentView(R.layout.new_activity_home_vip_add);
        initViews();
        // Registered after initViews, so the event handler finds payTypeLayout already bound.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(isNew ? "新建会员" : "会员充值");

        genderGroup = (RadioGroup) findViewById(R.id.home_vip_rg_gender);
        genderGroup.setOnCheckedChangeListener(this);
        femaleRadio = (RadioButton) findViewById(R.id.home_vip_rb_gender_female);
        payTypeLayout = (LinearLayout) findViewById(R.id.home_vip_rg_paytype);
        cashCheck = (CheckBox) findViewById(R.id.home_vip_rb_paytype_cash);
        bankCardCheck = (CheckBox) findViewById(R.id.home_vip_rb_paytype_bankcard);
        alipayCheck = (CheckBox) findViewById(R.id.home_vip_rb_paytype_alipay);
        weixinCheck = (CheckBox) findViewById(R.id.home_vip_rb_paytype_weixin);
        underlineCheck = (CheckBox) findViewById(R.id.home_vip_rb_paytype_underline);
        cashCheck.setOnCheckedChangeListener(payTypeListener);
        bankCardCheck.setOnCheckedChangeListener(payTypeListener);
        alipayCheck.setOnCheckedChangeListener(payTypeListener);
        weixinCheck.setOnCheckedChangeListener(payTypeListener);
        underlineCheck.setOnCheckedChangeListener(payTypeListener);
        scrollView = (ScrollView) findViewById(R.id.home_vip_sv);
        birthdayText = (TextView) findViewById(R.id.home_vip_tv_birthday);
        contactIcon = (ImageView) findViewById(R.id.home_vip_iv_contact);
        // The contact picker exists only when creating a member, because edit mode keeps the
        // stored phone.
        contactIcon.setVisibility(isNew ? View.VISIBLE : View.GONE);
        contactIcon.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.home_vip_et_name);
        phoneEdit = (CustomEdit) findViewById(R.id.home_vip_et_phone);
        phoneText = (TextView) findViewById(R.id.home_vip_tv_phone);

        phoneEdit.setVisibility(isNew ? View.VISIBLE : View.GONE);
        phoneText.setVisibility(isNew ? View.GONE : View.VISIBLE);

        if (member != null) {
            // Prefills the birthday only when all three parts are non-empty; otherwise it shows
            // the placeholder prompt. This assumes the getters never return null, since equals is
            // called on them.
            if (!member.getBirthYear().equals("") && !member.getBirthMonth().equals("") && !member.getBirthDay().equals("")) {
                birthYear = member.getBirthYear();
                birthMonth = member.getBirthMonth();
                birthDay = member.getBirthDay();
                birthdayText.setText(birthYear + "-" + birthMonth + "-" + birthDay);
            } else {
                birthdayText.setText("请选择出生年月日");
            }
            // Only female needs an explicit check, because gender already defaults to 1.
            if (member.getGender() == 0) {
                femaleRadio.setChecked(true);
                gender = 0;
            }
            phoneText.setText(member.getPhone());
            nameEdit.setText(member.getName());
        } else if (!isNew) {
            ToastUtil.show(this, "云小店又开小差了");
            finish();
        }

        findViewById(R.id.home_vip_ll_birthday).setOnClickListener(this);
        findViewById(R.id.home_vip_tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        Intent intent;
        switch (view.getId()) {
            case R.id.home_vip_ll_birthday:
                // Reuses the shown birthday as the dialog's start date. "1985-07-12" splits into
                // three parts, but the placeholder contains no "-" and splits into one part, so
                // the fallback 1990-01-01 is used.
                String[] date = birthdayText.getText().toString().split("-");
                if (date.length != 3) {
                    date = new String[]{"1990", "01", "01"};
                }
                BirthdayPickerDialog birthdayDialog = new BirthdayPickerDialog(this, birthdayText,
                        "出生日期", date[0], date[1], date[2], birthdayListener);
                break;
            case R.id.home_vip_iv_contact:
                // From API 23 the picker opens only after the runtime READ_CONTACTS check; older
                // versions open it directly. Request code 3 ties both paths to onActivityResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestContactPermission();
                }else{
                    intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.home_vip_tv_ok:
                // Removes every space before normalizing, so "Li  Ming" is checked and compared as
                // "LiMing".
                String name = FormatUtils.normalize(nameEdit.getText().toString().replaceAll(" ", ""));
                String phone = phoneEdit.getText().toString().replaceAll(" ", "");
                if (isNew) {
                    validateInput();
                } else {
                    // Both flags are reset on each tap so that values left from an earlier tap
                    // cannot hold back or trigger closing the screen.
                    pendingRecharge = false;
                    pendingCreate = false;
                    if (FormatUtils.isEmpty(name)) {
                        ToastUtil.show(this, "客人姓名不能为空");
                        return;
                    } else if (isInfoChanged(name)) {
                        pendingRecharge = true;
                    }
                    if (saleMode == 0) {
                        if (cardType == 0) {
                            pendingCreate = true;
                            // Ids are turned into strings with "" + before being passed to the
                            // task; the plan purchase also sends the plan amount.
                            new PlanPurchaseTask(this, createCallback, "" + member.getId(),
                                    cardPackage.getPlanId(), cardPackage.getAmount(), "" + payType).execute();
                        } else if (cardType == 1) {
                            pendingCreate = true;
                            new PackagePurchaseTask(this, createCallback, "" + member.getId(),
                                    rechargeCard.getPackageId(), "" + payType).execute();
                        }
                        // With no purchase started and no details changed, the user is told to
                        // change the details or recharge.
                        if (!pendingCreate && !pendingRecharge) {
                            ToastUtil.show(this, "请修改信息或充值");
                        }
                    } else {
                        if (isRechargeValid()) {
                            pendingCreate = true;
                        }
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Matches the request code 3 used when launching the contact picker.
            case 3:
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = getContentResolver().query(contactData, null, null, null, null);
                    // A null or empty cursor leaves both fields untouched; the cursor is still
                    // closed below when it is non-null.
                    if (c != null && c.moveToFirst()) {
                        String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String phone = "";
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER holds "1" when the contact has numbers; any other value
                        // skips the phone query.
                        if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                            // Each row overwrites phone, so a contact with several numbers gets
                            // the last row the cursor returns.
                            while (phones.moveToNext()) {
                                phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            phones.close();
                        }
                        // A contact without numbers sets the phone field to "".
                        phoneEdit.setText(phone);
                        nameEdit.setText(name);
                    }
                    if (c != null) {
                        c.close();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //--------------------------------------------------------------------------------------------------------- 验证用户输入是否正确
    private boolean validateInput() {
        // Checks run in order and stop at the first failure: an empty name, then (in new mode) a
        // malformed phone, then a missing card choice when saleMode is 0. When saleMode is 1 the
        // result comes from isRechargeValid, and any other saleMode passes. Each failure shows its
        // own toast and returns false.
        String name = FormatUtils.getText(nameEdit);
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        if (FormatUtils.isEmpty(name)) {
            ToastUtil.show(this, "客人姓名不能为空");
        } else if (isNew && !FormatUtils.isPhoneNumber(phone)) {
            ToastUtil.show(this, "客人手机号格式有误");
        } else {
            switch (saleMode) {
                case 0:
                    if (cardType == -1) {
                        ToastUtil.show(this, "请选择套餐");
                        return false;
                    }
                    break;
                case 1:
                    return isRechargeValid();
            }
            return true;
        }
        return false;
    }

    /**
     * True when any of name, the three birth parts or gender differs from the member. Example:
     * changing only gender from 1 to 0 gives true. The caller must ensure member is non-null.
     */
    private boolean isInfoChanged(String name) {
        return !(name.equals(member.getName()) &&
                birthYear.equals(member.getBirthYear()) &&
                birthMonth.equals(member.getBirthMonth()) &&
                birthDay.equals(member.getBirthDay()) &&
                gender == member.getGender());
    }

    private boolean isRechargeValid() {
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Reads the group's current checked id rather than the checkedId argument; the pay-type
        // cases apply only if this listener is attached to a group holding those buttons.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.home_vip_rb_gender_male:
                gender = 1;
                break;
            case R.id.home_vip_rb_gender_female:
                gender = 0;
                break;
            case R.id.home_vip_rb_paytype_cash:
                if (saleMode == 0) {
                    payType = 3;
                } else if (saleMode == 1) {
                    rechargePayType = 3;
                    payHintText.setVisibility(View.GONE);
                }
                break;
            case R.id.home_vip_rb_paytype_bankcard:
                if (saleMode == 0) {
                    payType = 6;
                } else if (saleMode == 1) {
                    rechargePayType = 6;
                    payHintText.setVisibility(View.GONE);
                }
                break;
            case R.id.home_vip_rb_paytype_alipay:
                if (saleMode == 0) {
                    payType = 4;
                } else if (saleMode == 1) {
                    rechargePayType = 4;
                    payHintText.setVisibility(View.GONE);
                }
                break;
            case R.id.home_vip_rb_paytype_weixin:
                if (saleMode == 0) {
                    payType = 5;
                } else if (saleMode == 1) {
                    rechargePayType = 5;
                    payHintText.setVisibility(View.GONE);
                }
                break;
            case R.id.home_vip_rb_paytype_underline:
                // Posting the scroll defers it until the current event and layout pass finish, so
                // fullScroll reaches the updated bottom.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                if (saleMode == 0) {
                    payType = 7;
                } else if (saleMode == 1) {
                    rechargePayType = 7;
                    payHintText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    //--------------------------------------------------------------------------------------------------------- 充值显示  金额, 增送, 项目
    public void onEventMainThread(Message2 message) {
        // Called on the main thread by EventBus. A later event replaces the earlier choice,
        // because cardType and the stored object are overwritten each time. Either case reveals
        // the pay-type checkboxes and shows a toast summarising the choice.
        switch (message.getType()) {
            //--------------------------------------------------------------------------------------------------------- 选择方案
            case 2023:
                cardType = 0;
                cardPackage = (RechargePlan) message.getData();
                payTypeLayout.setVisibility(View.VISIBLE);
                ToastUtil.show(this, "充" + cardPackage.getAmount() + "元，送" + cardPackage.getGift());
                break;
            //--------------------------------------------------------------------------------------------------------- 选择套餐
            case 2024:
                cardType = 1;
                rechargeCard = (PackageInfo) message.getData();
                payTypeLayout.setVisibility(View.VISIBLE);
                ToastUtil.show(this, rechargeCard.getName() + ":" + rechargeCard.getTimes() + "次");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i1) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i1) {

    }

    @Override
    public void afterTextChanged(Editable et) {
        // Keeps at most two digits after the first dot. Example: "12.345" has its dot at index 2
        // and 6 − 2 − 1 = 3 > 2, so the character at index 5 is deleted, giving "12.34". The
        // deletion calls this method again, which then sees two decimals and stops.
        String s = et.toString();
        int posDot = s.indexOf(".");
        if (posDot >= 0) {
            if (s.length() - posDot - 1 > 2) {
                et.delete(posDot + 3, posDot + 4);
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------- 选择生日日期
    BirthdayPickerDialog.OnDateSelectedListener birthdayListener = new BirthdayPickerDialog.OnDateSelectedListener() {
        @Override
        public void onDateSelected(String year, String month, String day) {
            // Stores the three parts for isInfoChanged and shows them joined by "-", the form
            // onClick splits back into parts.
            String birthday = year + "-" + month + "-" + day;
            birthYear = year;
            birthMonth = month;
            birthDay = day;
            birthdayText.setText(birthday);
        }
    };

    //--------------------------------------------------------------------------------------------------------- 添加vip 回调

    boolean pendingCreate = false;
    /**
     * A statusCode of 1 clears pendingCreate and, when no recharge is pending, shows success,
     * posts Message2(3012) and closes the screen. Status -111 is ignored. Other statuses go to
     * ErrorHandler with the server's message, and parse errors go to ErrorHandler with code 105.
     */
    ApiCallbacks.ResponseCallback createCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(String json) {
            try {
                JSONObject object = new JSONObject(json);
                int status = object.getInt("statusCode");
                if (status == 1) {
                    pendingCreate = false;
                    if (!pendingRecharge) {
                        ToastUtil.show(HomeVipAdd.this, "操作成功");
                        EventBus.getDefault().post(new Message2(3012));
                        finish();
                    }
                } else if (status != -111) {
                    ErrorHandler.handle(HomeVipAdd.this, status, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeVipAdd.this, 105, e);
            }
        }
    };

    boolean pendingRecharge = false;
    /**
     * Mirrors createCallback with the roles swapped: success clears pendingRecharge and closes the
     * screen only when pendingCreate is already false.
     */
    ApiCallbacks.ResponseCallback rechargeCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(String json) {
            try {
                JSONObject object = new JSONObject(json);
                int status = object.getInt("statusCode");
                if (status == 1) {
                    pendingRecharge = false;
                    if (!pendingCreate) {
                        ToastUtil.show(HomeVipAdd.this, "操作成功");
                        EventBus.getDefault().post(new Message2(3012));
                        finish();
                    }
                } else if (status != -111) {
                    ErrorHandler.handle(HomeVipAdd.this, status, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeVipAdd.this, 105, e);
            }
        }
    };

    //--------------------------------------------------------------------------------------------------------- 获取手机通讯录的权限
    public void requestContactPermission() {
        // Requests READ_CONTACTS through checkPermissions. On grant, opens the picker with request
        // code 3. onRationale shows a dialog leading to the app's settings page, and denial does
        // nothing.
        checkPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new PermissionCallback() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onGranted() {
                // 若权限申请成功, 打开联系人列表
                if ("Xiaomi".equals(Build.MANUFACTURER)) {
                    // For the manufacturer string checked above, the launch is wrapped so that any
                    // exception shows the settings dialog instead of crashing.
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, 3);
                    } catch (Exception e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeVipAdd.this)
                                .setTitle("权限申请")
                                .setMessage("请在设置-应用-权限中开启读取联系人权限，以保证功能的正常使用")
                                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens this app's own details page by building a
                                        // "package" URI from getPackageName().
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .setCancelable(false);
                        builder.show();
                        e.printStackTrace();
                    }
                }else{
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 3);
                }
            }

            @Override
            public boolean onRationale() {
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeVipAdd.this)
                        .setTitle("权限申请")
                        .setMessage("请在设置-应用-权限中开启读取联系人权限，以保证功能的正常使用")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false);
                builder.show();
                return true;
            }

            @Override
            public void onDenied() {
            }
        });
    }
}
