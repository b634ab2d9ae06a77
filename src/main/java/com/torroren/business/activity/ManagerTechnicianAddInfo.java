/*
 * Collects details for a technician and submits them along with the phone, work number and id
 * taken from the intent. ManagerTechnicianAdd opens it for an unregistered technician. The user
 * edits the name, picks gender and onsite type, and can set a head image through a camera or
 * gallery pick, then a crop, then an upload. Submit sends AddInfoTask with the uploaded image URL.
 * On status 1 it posts a Message2 event, opens ManagerTechnicianCheck with the returned ids and
 * finishes.
 */
package com.torroren.business.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.Message2;

import listener.CallbackTask;
import listener.ClickAction;

import net.ApiCallbacks;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.view.CropUtil;

import task.AddInfoTask;

import app.util.IntentHelper;
import app.util.FormatUtils;
import util.ErrorHandler;
import util.ImageUploader;
import de.greenrobot.event.EventBus;

import java.io.File;

import org.json.JSONObject;

public class ManagerTechnicianAddInfo extends BaseActivity {

    /**
     * These defaults are sent if the user never taps a gender or service-type option.
     */
    int gender = GENDER_FEMALE;
    int onsiteType = ONSITE_SHOP;

    // 获取数据
    private String phone, techNo, techName;
    private int techId;

    // 编辑信息
    private EditText nameEdit;
    private TextView femaleView, maleView;
    private TextView shopOnlyView, doorOnlyView, allView;

    // 头像上传管理
    private ImageUploader imageUploader;
    private ImageView headImage;
    private Dialog photoDialog;
    private View photoDialogView;

    // 上传技师信息回调
    ApiCallbacks.ResponseCallback requestCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int statusCode = jsonObject.getInt("statusCode");
                // Success reads the same four keys ManagerTechnicianCheck expects; a missing key
                // throws and is reported with code 101 while this screen stays open.
                if (1 == statusCode) {
                    // 成功
                    EventBus.getDefault().post(new Message2(1008));

                    String phone = jsonObject.getString("contact_phone");
                    String techNo = jsonObject.getString("tech_no");
                    int techId = jsonObject.getInt("tech_id");
                    int applyId = jsonObject.getInt("apply_id");

                    Intent intent = new Intent();
                    intent.setClass(ManagerTechnicianAddInfo.this, ManagerTechnicianCheck.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("techNo", techNo);
                    intent.putExtra("techId", techId);
                    intent.putExtra("applyId", applyId);
                    startActivity(intent);

                    // 关闭
                    finish();
                } else {
                    ErrorHandler.handle(ManagerTechnicianAddInfo.this, statusCode,
                            new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerTechnicianAddInfo.this, 101, e);
            }
        }

        @Override
        public void onError() {

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_technician_add_info);
        phone = getIntent().getStringExtra("phone");
        techNo = getIntent().getStringExtra("techNo");
        techName = getIntent().getStringExtra("techName");
        // techId falls back to 0 when the extra is missing.
        techId = getIntent().getIntExtra("techId", 0);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText("添加技师");

        // 初始化头像弹窗选项
        photoDialogView = getLayoutInflater().inflate(R.layout.pop_upload_image, null);
        // 从相册选择
        ((TextView) photoDialogView.findViewById(R.id.upload_image_pick_photo))
                .setOnClickListener(new CallbackTask(this) {
                    @Override
                    public void onClicked() {
                        // photoDialog already exists here, because these options are reachable
                        // only from the dialog that showPhotoDialog created.
                        IntentHelper.pickPhoto(ManagerTechnicianAddInfo.this);
                        photoDialog.dismiss();
                    }
                });
        // 从相机选择
        ((TextView) photoDialogView.findViewById(R.id.upload_image_take_photo))
                .setOnClickListener(new ClickAction(this) {
                    @Override
                    public void onClicked() {
                        IntentHelper.takePhoto(ManagerTechnicianAddInfo.this);
                        photoDialog.dismiss();
                    }
                });
        // 取消
        ((TextView) photoDialogView.findViewById(R.id.upload_image_cancle)).setOnClickListener(this);

        // 初始化布局
        TextView phoneText = (TextView) findViewById(R.id.technician_add_info_phone);
        TextView noText = (TextView) findViewById(R.id.technician_add_info_no);
        nameEdit = (EditText) findViewById(R.id.technician_add_info_name);

        // 性别选择
        femaleView = (TextView) findViewById(R.id.technician_add_info_gender_female);
        maleView = (TextView) findViewById(R.id.technician_add_info_gender_male);

        // 服务类型选择
        shopOnlyView = (TextView) findViewById(R.id.technician_add_info_onsite_shoponly);
        doorOnlyView = (TextView) findViewById(R.id.technician_add_info_onsite_dooronly);
        allView = (TextView) findViewById(R.id.technician_add_info_onsite_all);

        // 监听
        maleView.setOnClickListener(this);
        femaleView.setOnClickListener(this);
        shopOnlyView.setOnClickListener(this);
        doorOnlyView.setOnClickListener(this);
        allView.setOnClickListener(this);

        // 赋值
        if ("null".equals(phone)) {
            phone = "";
        }
        phoneText.setText(phone);
        // For example, a techNo of "12" displays as "12号".
        noText.setText(techNo + "号");
        nameEdit.setText(techName);

        headImage = (ImageView) findViewById(R.id.technician_add_info_head);
        // The head image fills the screen width at a 16:9 ratio using integer division; for
        // example, a width of 1080 gives 1080 * 9 / 16 = 607.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                App.screenWidth, App.screenWidth * 9 / 16);
        headImage.setLayoutParams(layoutParams);
        headImage.setOnClickListener(this);
        findViewById(R.id.technician_add_btn_submit).setOnClickListener(this);

        // The uploader keeps the URL of the last upload, which the submit handler reads through
        // getImageUrl.
        imageUploader = new ImageUploader(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // 提交信息
            case R.id.technician_add_btn_submit:
                // Submits without validation. All numbers are sent as strings: gender as "0" or
                // "1", and onsite type as "0", "1" or "2" from the constants below. A null name
                // text becomes an empty string.
                new AddInfoTask(this, requestCallback, techId + "", phone, techNo,
                        imageUploader.getImageUrl(), gender + "", FormatUtils.nullToEmpty(nameEdit.getText().toString()), onsiteType + "").execute();
                break;

            case R.id.technician_add_info_head:
                // 弹出图片选择器
                showPhotoDialog();
                break;

            // Each selection case sets its field and restyles the group: the chosen view gets the
            // green round background with white text, and the others turn transparent with
            // two_level text.
            case R.id.technician_add_info_gender_female:
                // 选择女性
                gender = GENDER_FEMALE;
                femaleView.setBackgroundResource(R.drawable.shape_round_green);
                femaleView.setTextColor(getResources().getColor(R.color.white));
                maleView.setBackgroundColor(Color.TRANSPARENT);
                maleView.setTextColor(getResources().getColor(R.color.two_level));
                break;

            case R.id.technician_add_info_gender_male:
                // 选择男性
                gender = GENDER_MALE;
                maleView.setBackgroundResource(R.drawable.shape_round_green);
                maleView.setTextColor(getResources().getColor(R.color.white));
                femaleView.setBackgroundColor(Color.TRANSPARENT);
                femaleView.setTextColor(getResources().getColor(R.color.two_level));
                break;

            case R.id.technician_add_info_onsite_shoponly:
                onsiteType = ONSITE_SHOP;
                shopOnlyView.setBackgroundResource(R.drawable.shape_round_green);
                shopOnlyView.setTextColor(getResources().getColor(R.color.white));
                doorOnlyView.setBackgroundColor(Color.TRANSPARENT);
                doorOnlyView.setTextColor(getResources().getColor(R.color.two_level));
                allView.setBackgroundColor(Color.TRANSPARENT);
                allView.setTextColor(getResources().getColor(R.color.two_level));
                break;

            case R.id.technician_add_info_onsite_dooronly:
                onsiteType = ONSITE_DOOR;
                doorOnlyView.setBackgroundResource(R.drawable.shape_round_green);
                doorOnlyView.setTextColor(getResources().getColor(R.color.white));
                allView.setBackgroundColor(Color.TRANSPARENT);
                allView.setTextColor(getResources().getColor(R.color.two_level));
                shopOnlyView.setBackgroundColor(Color.TRANSPARENT);
                shopOnlyView.setTextColor(getResources().getColor(R.color.two_level));
                break;

            case R.id.technician_add_info_onsite_all:
                onsiteType = ONSITE_ALL;
                allView.setBackgroundResource(R.drawable.shape_round_green);
                allView.setTextColor(getResources().getColor(R.color.white));
                doorOnlyView.setBackgroundColor(Color.TRANSPARENT);
                doorOnlyView.setTextColor(getResources().getColor(R.color.two_level));
                shopOnlyView.setBackgroundColor(Color.TRANSPARENT);
                shopOnlyView.setTextColor(getResources().getColor(R.color.two_level));
                break;

            case R.id.upload_image_cancle:
                photoDialog.dismiss();
                break;

            default:
                break;
        }
    }

    // 弹出图片选择器
    public void showPhotoDialog() {
        // Created once and reused, so later taps only show the existing bottom sheet.
        if (photoDialog == null) {
            photoDialog = new Dialog(this, R.style.MaterialDialogSheet);
            photoDialog.setContentView(photoDialogView);
            photoDialog.setCancelable(true);
            photoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        photoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1 is a camera result, 2 a gallery result, and 6709 a crop result.
        switch (requestCode) {
            // 拍照
            case 1:
                // The camera photo is read from App.tempFile, not from data. Any result other than
                // RESULT_CANCELED moves on to cropping.
                if (resultCode != RESULT_CANCELED) {
                    Uri uri = Uri.fromFile(App.tempFile);
                    // The camera photo is read from App.tempFile, not from data. Any result other
                    // than RESULT_CANCELED moves on to cropping.
                    IntentHelper.cropImage(this, uri, 1, 1);
                }
                break;

            // 相册
            case 2:
                // A gallery return without data, such as a cancelled pick, does nothing.
                if (data == null)
                    break;
                Uri uri = data.getData();
                if (uri != null) {
                    ContentResolver contentResolver = getContentResolver();
                    Cursor cursor = contentResolver.query(uri, null, null, null, null);
                    if (cursor != null) {
                        // The "_data" column holds a file path, and that path is cropped instead
                        // of the content URI. Without a cursor or a path, the URI itself is cropped.
                        int dataIndex = cursor.getColumnIndex("_data");
                        String path = null;
                        if (dataIndex >= 0 && cursor.moveToFirst()) {
                            path = cursor.getString(dataIndex);
                        }
                        cursor.close();
                        if (path != null) {
                            uri = Uri.fromFile(new File(path));
                        }
                        IntentHelper.cropImage(this, uri, 1, 1);
                    } else {
                        IntentHelper.cropImage(this, uri, 1, 1);
                    }
                }
                break;

            // 裁剪
            case 6709:
                handleCropResult(resultCode, data);
                break;
        }
    }

    private void handleCropResult(int resultCode, Intent data) {
        // Only a successful crop is uploaded. The cropped file goes to imageUploader with
        // headImage as the target view and the screen width as both dimensions.
        if (resultCode == RESULT_OK) {
            final Uri resultUri = CropUtil.getOutput(data);
            File originFile = new File(resultUri.getPath());
            imageUploader.upload(originFile, headImage, App.screenWidth, App.screenWidth);
        }
    }

    /**
     * Codes sent as strings in the submit request; gender and onsite type start at GENDER_FEMALE
     * and ONSITE_SHOP.
     */
    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;

    public static final int ONSITE_ALL = 0;
    public static final int ONSITE_DOOR = 1;
    public static final int ONSITE_SHOP = 2;

}
