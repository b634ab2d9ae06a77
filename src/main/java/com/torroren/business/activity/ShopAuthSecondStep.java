/*
 * Collects the licence photo and the legal person's details, checks them, and posts them together
 * with the first step's fields carried in the intent. Tapping the photo opens a picker. Its result
 * is resolved to a file path and handed to ImageUploader, which uploads and shows the image and
 * keeps the image name that submit later requires. A successful answer closes both this screen and
 * the first step's screen.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.torroren.business.App;
import com.torroren.business.R;

import java.io.File;
import java.util.LinkedHashMap;

import app.util.AppActivityManager;
import app.util.IntentHelper;
import app.util.PrefsUtil;
import app.util.ToastUtil;
import net.ApiCallbacks;
import net.HttpTask;
import util.ErrorHandler;
import util.ImageUploader;

import org.json.JSONObject;

/**
 * 店铺认证 第二步: the business licence photo and the legal person (name, ID number). "提交" sends
 * them with the first step's fields (intent extras head_name, name, address, latitude, longitude,
 * province, city, district, doornum, qq, tel, shop_phone) to v1/shop/auth; on success both steps
 * close.
 */
public class ShopAuthSecondStep extends BaseActivity {

    /**
     * Keys copied from the intent into the request in this order, each sent under the same key.
     */
    private static final String[] FIRST_STEP = {"head_name", "name", "address", "latitude", "longitude", "province",
            "city", "district", "doornum", "qq", "tel", "shop_phone"};

    private ImageView licenceImage;
    private EditText legalNameInput, idNoInput;
    private ImageUploader licenceUploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_auth_second_step);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("店铺认证");
        rightText.setText("提交");
        rightText.setVisibility(View.VISIBLE);
        licenceImage = (ImageView) findViewById(R.id.shop_auth_second_licence);
        licenceImage.setOnClickListener(this);
        legalNameInput = (EditText) findViewById(R.id.shop_auth_second_legal_name);
        idNoInput = (EditText) findViewById(R.id.shop_auth_second_id_no);
        licenceUploader = new ImageUploader(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.shop_auth_second_licence) {
            IntentHelper.pickPhoto(this);
        } else if (v.getId() == R.id.bar_right) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with a returned URI is handled; a cancelled pick leaves the current
        // image and uploaded name as they were.
        if (requestCode != 2 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The URI's own path is kept as a fallback when the media store gives no DATA value for
        // it.
        String path = uri.getPath();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) path = cursor.getString(0);
            cursor.close();
        }
        // The image is shown at screen width by three quarters of it; for example, 1080 wide gives
        // 810 high.
        licenceUploader.upload(new File(path), licenceImage, App.screenWidth, App.screenWidth * 3 / 4);
    }

    private void submit() {
        String legalName = legalNameInput.getText().toString().trim();
        String idNo = idNoInput.getText().toString().trim().replaceAll(" ", "");
        // The licence counts only once the uploader holds an image name, so a photo that is still
        // uploading or has failed blocks the submit.
        if (licenceUploader.getImageName() == null || licenceUploader.getImageName().length() == 0) {
            ToastUtil.show(this, "请上传营业执照");
            return;
        }
        if (legalName.length() == 0) {
            ToastUtil.show(this, "请输入法人姓名");
            return;
        }
        // Spaces are already stripped, so a number typed in groups passes when its characters
        // total 15 or 18; no other check is made here.
        if (idNo.length() != 15 && idNo.length() != 18) {
            ToastUtil.show(this, "身份证号码输入有误");
            return;
        }
        // Insertion order is kept: mid, then the first-step fields, then the licence name, legal
        // name and ID number.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("mid", PrefsUtil.getString("mid"));
        for (String key : FIRST_STEP) {
            String value = getIntent().getStringExtra(key);
            // A first-step field missing from the intent is sent as an empty string.
            params.put(key, value == null ? "" : value);
        }
        params.put("licence_name", licenceUploader.getImageName());
        params.put("legal_name", legalName);
        params.put("id_no", idNo);
        new HttpTask(this, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("statusCode");
                    if (code == 1) {
                        ToastUtil.show(ShopAuthSecondStep.this, "资料已提交，请等待审核");
                        // Asks the activity manager to close the first-step screen as well before
                        // this one finishes.
                        AppActivityManager.getInstance().finishActivityByClass(ShopAuthFirstStep.class);
                        finish();
                    } else {
                        ErrorHandler.handle(ShopAuthSecondStep.this, code, new Throwable(json.getString("message")));
                    }
                } catch (Exception e) {
                    ErrorHandler.handle(ShopAuthSecondStep.this, 101, e);
                }
            }

            @Override
            public void onFailure() {
                // A transport failure only shows a toast; the form stays filled so the user can
                // retry.
                ToastUtil.show(ShopAuthSecondStep.this, "网络异常，请稍后重试");
            }
        }, "v1/shop/auth", params).execute();
    }
}
