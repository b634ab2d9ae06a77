/*
 * Lets a manager add a technician by phone number and work number; the phone can also be picked
 * from the device contacts. On submit, the input is validated and AddTechTask is sent, with the
 * submit button disabled until a failure re-enables it. On success, the response's isLogin flag
 * chooses between ManagerTechnicianCheck and ManagerTechnicianAddInfo, passing phone, number and
 * ids as extras, and this screen finishes. Below API 23 the contacts picker opens directly; from
 * 23 up it opens after a READ_CONTACTS permission check. Its result returns with request code 3
 * and fills the phone field.
 */
package com.torroren.business.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import model.ContactInfo;

import app.event.Message2;

import listener.PermissionCallback;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.view.CustomEdit;

import task.AddTechTask;

import app.util.FormatUtils;
import util.ErrorHandler;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ManagerTechnicianAdd extends BaseActivity {

    // 添加参数
    private CustomEdit phoneEdit;
    private EditText techNoEdit;

    // 提交按钮
    private TextView submitButton;

    // 提交回调
    ApiCallbacks.ResponseCallback requestCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int statusCode = jsonObject.getInt("statusCode");
                if (1 == statusCode) {
                    // 成功
                    EventBus.getDefault().post(new Message2(10));

                    // Each of these keys must be present. A missing key throws JSONException,
                    // which the catch below reports with code 101 while leaving the screen open.
                    boolean isLogin = jsonObject.getBoolean("isLogin");
                    String phone = jsonObject.getString("contact_phone");
                    String techNo = jsonObject.getString("tech_no");
                    int techId = jsonObject.getInt("tech_id");

                    Intent intent = new Intent();

                    if (isLogin) {
                        // 已注册
                        int applyId = jsonObject.getInt("apply_id");
                        intent.setClass(ManagerTechnicianAdd.this, ManagerTechnicianCheck.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("techNo", techNo);
                        intent.putExtra("techId", techId);
                        intent.putExtra("applyId", applyId);
                        startActivity(intent);
                    } else {
                        // 未注册
                        String techName = jsonObject.getString("tech_name");
                        intent.setClass(ManagerTechnicianAdd.this, ManagerTechnicianAddInfo.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("techNo", techNo);
                        intent.putExtra("techName", techName);
                        intent.putExtra("techId", techId);
                        startActivity(intent);
                    }

                    // 关闭
                    finish();
                } else {
                    submitButton.setClickable(true);
                    ErrorHandler.handle(ManagerTechnicianAdd.this, statusCode,
                            new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                submitButton.setClickable(true);
                ErrorHandler.handle(ManagerTechnicianAdd.this, 101, e);
            }
        }

        @Override
        public void onError() {
            submitButton.setClickable(true);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_technician_add);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText("添加技师");
        // The title bar's right button is hidden because submission goes through submitButton
        // instead.
        rightView.setVisibility(View.GONE);

        // 参数编辑
        phoneEdit = (CustomEdit) findViewById(R.id.technician_add_et_phone);
        techNoEdit = (EditText) findViewById(R.id.technician_add_et_no);
        ImageView contactsView = (ImageView) findViewById(R.id.technician_add_iv_contacts);
        contactsView.setOnClickListener(this);

        // 提交
        submitButton = (TextView) findViewById(R.id.technician_add_btn_submit);
        submitButton.setOnClickListener(this);

        // 注册事件，接收通讯录选择结果
        EventBus.getDefault().register(this);
    }

    private void submitAdd() {
        // Disabled before the request starts so that repeated taps cannot send duplicate requests.
        submitButton.setClickable(false);
        // All spaces are removed from the phone, not just the outer ones; for example, "138 0013
        // 8000" becomes "13800138000". The work number is only trimmed.
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        String techNo = techNoEdit.getText().toString().trim();
        new AddTechTask(this, requestCallback, phone, techNo).execute();
    }

    /**
     * Checks in order: empty phone, phone format, then empty work number. Only the first failure
     * is shown as a toast.
     */
    private boolean validateInput() {
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        String techNo = techNoEdit.getText().toString().trim();
        if (FormatUtils.isEmpty(phone)) {
            ToastUtil.show(this, "手机号不能为空");
            return false;
        } else if (!FormatUtils.isPhone(phone)) {
            ToastUtil.show(this, "手机号格式有误");
            return false;
        } else if (FormatUtils.isEmpty(techNo)) {
            ToastUtil.show(this, "技师工号不能为空");
            return false;
        }
        return true;
    }

    /**
     * EventBus calls this on the main thread for every Message2. Only type 13 is handled, and its
     * data is cast to ContactInfo to fill the phone field.
     */
    public void onEventMainThread(Message2 event) {
        if (event.getType() == 13) {
            ContactInfo contactInfo = (ContactInfo) event.getData();
            phoneEdit.setText(contactInfo.getPhone());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.technician_add_iv_contacts:
                // Runtime permissions apply from API 23, so the picker is opened through the
                // permission flow there. Older versions open it directly with the same request
                // code.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestContactPermission();
                } else {
                    Intent intentPlus = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intentPlus, 3);
                }
                break;

            case R.id.technician_add_btn_submit:
                if (validateInput())
                    submitAdd();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 3:
                // Only a RESULT_OK return reads the picked contact; data is expected to carry the
                // contact URI.
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    ContentResolver contentResolver = getContentResolver();
                    Cursor cursor = contentResolver.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            String phoneNo = "";
                            // 取出ID
                            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                            // 判断是否有电话
                            String hasPhone = cursor.getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            // HAS_PHONE_NUMBER is compared as text: "1" means true, and any other
                            // value means false.
                            boolean hasNo = Boolean
                                    .parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false");
                            if (hasNo) {
                                // Looks up the phone rows belonging to the picked contact's _ID.
                                Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                                // With no phone cursor the switch is left and the phone field is
                                // not changed.
                                if (phoneCursor == null)
                                    break;
                                // Each row overwrites phoneNo, so a contact with two numbers ends
                                // up with the one in the last row returned.
                                while (phoneCursor.moveToNext()) {
                                    phoneNo = phoneCursor.getString(phoneCursor
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }
                                phoneCursor.close();
                            }
                            // A contact without a number sets the field to an empty string,
                            // clearing any previous value.
                            phoneEdit.setText(phoneNo);
                        }
                        cursor.close();
                    }
                }
                break;

            default:
                break;

        }
    }

    /**
     * 读取通讯录前先检查权限
     */
    public void requestContactPermission() {
        // checkPermissions reports through three callbacks. onGranted opens the picker with
        // request code 3, onRefused shows a dialog leading to this app's settings page, and
        // onDenied does nothing.
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        checkPermissions(permissions, new PermissionCallback() {

            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onGranted() {
                // 同意权限
                if ("Xiaomi".equals(Build.MANUFACTURER)) {
                    try {
                        Intent intentPlus = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intentPlus, 3);
                    } catch (Exception e) {
                        new AlertDialog.Builder(ManagerTechnicianAdd.this)
                                .setTitle("权限申请")
                                .setMessage("请在设置-应用-权限中开启读取联系人权限，以保证功能的正常使用")
                                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:"
                                        // URI for this app opens its own details page, where the
                                        // permission can be switched on.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .setCancelable(false)
                                .show();
                        e.printStackTrace();
                    }
                } else {
                    Intent intentPlus = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intentPlus, 3);
                }
            }

            @Override
            public void onDenied() {

            }

            @Override
            public boolean onRefused() {
                // 拒绝权限
                new AlertDialog.Builder(ManagerTechnicianAdd.this)
                        .setTitle("权限申请")
                        .setMessage("请在设置-应用-权限中开启读取联系人权限，以保证功能的正常使用")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .show();
                // Returns true to checkPermissions once the dialog is shown.
                return true;
            }

        });
    }

}
