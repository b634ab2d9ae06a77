/*
 * Runs a form screen for creating an item with a photo, name, category, price, reward,
 * card-discount flag and public/private visibility, then posts it as one signed request. A photo
 * tap opens a bottom sheet; the camera or gallery result goes to a crop screen, and the cropped
 * file is uploaded by the ImageUploader, whose URL is later read by validation and submission. The
 * discount flag comes back from the shop member-settings screen as EventBus event 68, while
 * category and visibility are set by clicks. isDiscount, isPublic and typeIndex hold the choices
 * until submit() copies them into the request. On a success status the screen broadcasts event 3
 * and closes; otherwise the upload button is re-enabled.
 */
package com.torroren.business.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.event.Message2;

import listener.ActionClickListener;
import listener.CameraClickListener;
import listener.PermissionCallback;

import net.ApiCallbacks;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.dialog.TypePickerDialog;
import com.torroren.business.view.CropHelper;

import task.PostTask;

import app.util.IntentHelper;
import app.util.FormatUtils;
import util.ErrorHandler;
import util.ImageUploader;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ManagerLittleAdd extends BaseActivity implements TextWatcher {

    private ScrollView scrollView;
    private EditText nameEdit, priceEdit, rewardEdit;
    private ImageView headImage, showDownArrow, showIcon, hideIcon;
    private RelativeLayout shopVipLayout, chainVipLayout, showTypeLayout, showLayout, hideLayout;
    private LinearLayout typeLayout, showHostLayout;
    private Dialog imageDialog;
    private View popView;
    private TextView shopVipText, chainVipText, typeText, showTypeText;
    private TextView pickPhotoView, takePhotoView, cancelView;

    /**
     * Created during activity construction, so it posts to the main thread's looper; used to delay
     * scrolling until after the next layout pass.
     */
    private Handler handler = new Handler();
    /**
     * Holds the URL of the last uploaded photo; an empty URL blocks submission in validateInput().
     */
    private ImageUploader imageUploader;

    /**
     * Sent as is_discount "1" or "0"; starts true and is changed only by event 68 from the
     * member-settings screen.
     */
    private boolean isDiscount = true;
    private boolean flag = false;
    /**
     * Sent as is_public: "1" means public, "0" means shown only inside the shop; defaults to
     * public.
     */
    private String isPublic = "1";
    /**
     * Category code sent as "type"; stays 0 until the picker sets it, though validation relies on
     * the category text, not on this value.
     */
    private int typeIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_little_add);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // top
        barTitle.setText(R.string.manager_add_little);
        barRight.setText(R.string.manager_add_little_upload);
        barRight.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.little_add1_scroll);
        nameEdit = (EditText) findViewById(R.id.little_add1_et_name);
        priceEdit = (EditText) findViewById(R.id.little_add1_et_price);
        // Price and reward share this activity as their TextWatcher, so both are limited to two
        // decimal places by afterTextChanged().
        priceEdit.addTextChangedListener(this);
        rewardEdit = (EditText) findViewById(R.id.little_add1_et_reward);
        rewardEdit.addTextChangedListener(this);
        headImage = (ImageView) findViewById(R.id.little_add1_head);
        // Sizes the header photo at a 16:9 ratio of screen width, e.g. 1080 px wide gives
        // 1080*9/16 = 607 px high with integer division; handleCrop() uses the same size when
        // showing the upload.
        headImage.setLayoutParams(new LinearLayout.LayoutParams(App.screenWidth, App.screenWidth * 9 / 16));
        headImage.setOnClickListener(this);
        showDownArrow = (ImageView) findViewById(R.id.little_add1_iv_show_down);
        showIcon = (ImageView) findViewById(R.id.little_add1_iv_show);
        hideIcon = (ImageView) findViewById(R.id.little_add1_iv_hide);
        shopVipLayout = (RelativeLayout) findViewById(R.id.little_add1_rl_shop_vip_set);
        shopVipLayout.setOnClickListener(this);
        chainVipLayout = (RelativeLayout) findViewById(R.id.little_add1_rl_chain_vip_set);
        chainVipLayout.setOnClickListener(this);
        showTypeLayout = (RelativeLayout) findViewById(R.id.little_add1_rl_show_type);
        showTypeLayout.setOnClickListener(this);
        showLayout = (RelativeLayout) findViewById(R.id.little_add1_rl_show);
        showLayout.setOnClickListener(this);
        hideLayout = (RelativeLayout) findViewById(R.id.little_add1_rl_hide);
        hideLayout.setOnClickListener(this);
        typeLayout = (LinearLayout) findViewById(R.id.little_add1_ll_type);
        typeLayout.setOnClickListener(this);
        showHostLayout = (LinearLayout) findViewById(R.id.little_add1_ll_showhost);
        typeText = (TextView) findViewById(R.id.little_add1_tv_type);
        shopVipText = (TextView) findViewById(R.id.little_add1_shop_vip_enable);
        chainVipText = (TextView) findViewById(R.id.little_add1_chain_vip_enable);
        showTypeText = (TextView) findViewById(R.id.little_add1_tv_show_type);

        // 拍照
        popView = getLayoutInflater().inflate(R.layout.pop_upload_image, null);
        pickPhotoView = (TextView) popView.findViewById(R.id.upload_image_pick_photo);
        pickPhotoView.setOnClickListener(new ActionClickListener(this) {
            @Override
            public void onAction() {
                IntentHelper.pickImage(ManagerLittleAdd.this);
                imageDialog.dismiss();
            }
        });
        takePhotoView = (TextView) popView.findViewById(R.id.upload_image_take_photo);
        takePhotoView.setOnClickListener(new CameraClickListener(this) {
            @Override
            public void onAction() {
                IntentHelper.takePhoto(ManagerLittleAdd.this);
                // Dismissing after launching the camera closes the sheet so it is not showing when
                // the user returns.
                imageDialog.dismiss();
            }
        });
        cancelView = (TextView) popView.findViewById(R.id.upload_image_cancle);
        cancelView.setOnClickListener(this);

        // 图片上传
        imageUploader = new ImageUploader(this);
        // 事件监听
        EventBus.getDefault().register(this);
    }

    // 弹出拍照
    public void showImagePicker() {
        // The dialog is created on first use only and then reused, so popView is never attached to
        // two dialogs.
        if (imageDialog == null) {
            imageDialog = new Dialog(this, R.style.MaterialDialogSheet);
            imageDialog.setContentView(popView);
            imageDialog.setCancelable(true);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, making a full-width sheet
            // anchored to the bottom.
            imageDialog.getWindow().setLayout(-1, -2);
            imageDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        imageDialog.show();
    }

    // 上传
    private void submit() {

        // Stops before anything is read or the button disabled, so a failed check leaves the form
        // fully usable.
        if (!validateInput()) {
            return;
        }

        long time_mark = new Date().getTime();
        String mid = PrefsUtil.get("mid");
        String shop_id = PrefsUtil.get("shop_id");
        String name = nameEdit.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        String reward = rewardEdit.getText().toString().trim();
        String token = PrefsUtil.get("token");
        String img = imageUploader.getImageUrl();
        String is_discount = isDiscount ? "1" : "0";
        // An empty reward becomes "0" before it enters both the map and the signature string, so
        // the two always agree.
        if (reward == null || "".equals(reward)) {
            reward = "0";
        }

        // LinkedHashMap keeps insertion order, so the fields are posted in the same order they are
        // concatenated for the signature.
        LinkedHashMap<String, String> postDataMap = new LinkedHashMap<>();
        postDataMap.put("mid", mid);
        postDataMap.put("shop_id", shop_id);
        postDataMap.put("name", name);
        postDataMap.put("type", "" + typeIndex);
        postDataMap.put("price", price);
        postDataMap.put("reward", reward);
        postDataMap.put("img", img);
        postDataMap.put("is_discount", is_discount);
        postDataMap.put("is_public", isPublic);
        postDataMap.put("token", token);
        postDataMap.put("time", "" + time_mark);
        // The mac input is every posted value in map order, ending with the time mark and a fixed
        // suffix, e.g. mid "7", shop "3", name "Tea", type 2, price "10", reward "0", … ; changing
        // any field or its order requires changing this line too.
        String sourceData = mid + shop_id + name + typeIndex + price + reward + img + is_discount + isPublic + token + time_mark + "YOUR_MAC_SALT";
        postDataMap.put("mac", SignUtil.sign(sourceData));

        // 防止重复点击上传
        barRight.setClickable(false);

        // request
        new PostTask(this, loadListener, postDataMap).execute();

    }

    // 输入校验
    private boolean validateInput() {
        // Checks run in order photo, name, category text, price, then lone-dot price and reward;
        // the first failure shows its toast and returns false.
        String name = FormatUtils.getText(nameEdit);
        String type = typeText.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        String reward = rewardEdit.getText().toString().trim();
        String img = imageUploader.getImageUrl();

        if (img == null || "".equals(img)) {
            ToastUtil.show(this, "小项照片不能为空");
            return false;
        }

        if (name == null || "".equals(name)) {
            ToastUtil.show(this, R.string.manager_add_little_name_not_null);
            return false;
        }

        if (type == null || "".equals(type)) {
            ToastUtil.show(this, "请选择小项类目");
            return false;
        }

        if (price == null || "".equals(price)) {
            ToastUtil.show(this, R.string.manager_add_little_price_not_null);
            return false;
        }

        // A lone "." passes the emptiness check but is not a number, so it is rejected here; other
        // values are not parsed at this stage.
        if (".".equals(price)) {
            ToastUtil.show(this, "小项价格输入有误!");
            return false;
        }

        // Reward may be empty (submit() turns it into "0"), so only the lone-dot case is refused.
        if (".".equals(reward)) {
            ToastUtil.show(this, "技师提成输入有误!");
            return false;
        }

        return true;
    }

    // 会员设置点击
    private void openShopVipSet() {
        String towhom_price_str = priceEdit.getText().toString().trim();
        String reward_str = rewardEdit.getText().toString();
        // A non-empty reward is parsed and written back, e.g. "5" becomes "5.0", before the price
        // check can stop the method.
        if (!"".equals(reward_str)) {
            if (".".equals(reward_str.trim())) {
                ToastUtil.show(this, "技师提成输入有误!");
                return;
            }
            double reward_check = Double.parseDouble(reward_str);
            rewardEdit.setText("" + reward_check);
        }
        if (towhom_price_str != null && !"".equals(towhom_price_str)) {
            if (".".equals(towhom_price_str)) {
                ToastUtil.show(this, "小项价格输入有误");
                return;
            }
            // The price is normalized the same way and passed as a double, so the settings screen
            // receives a number rather than text.
            double price = Double.parseDouble(towhom_price_str);
            priceEdit.setText(price + "");
            Intent intent = new Intent(this, ManagerShopVipSet.class);
            // The current discount flag lets the settings screen start in the matching state; its
            // answer comes back as event 68.
            intent.putExtra("is_vip_on", isDiscount); // 是否享受折扣
            intent.putExtra("price", price); // 卖价
            startActivity(intent);
        } else {
            ToastUtil.show(this, "请先设置小项价格");
        }
    }

    // 事件监听
    public void onEventMainThread(Message2 event) {
        // 店铺内折扣
        if (event.getType() == 68) {
            isDiscount = (Boolean) event.getData();
            if (isDiscount) {
                shopVipText.setText("会员卡享受折扣");
            } else {
                shopVipText.setText("会员卡不享受折扣");
            }
        }
    }

    // 点击展示类型-点击向下箭头或说明
    private void toggleShowHost() {
        // The arrow points down while the options are hidden and is turned 180 degrees while they
        // are shown.
        if (showHostLayout.getVisibility() == View.VISIBLE) {
            showHostLayout.setVisibility(View.GONE);
            showDownArrow.setRotation(0);
        } else {
            showHostLayout.setVisibility(View.VISIBLE);
            showDownArrow.setRotation(180);
        }
    }

    // 点击展示类型-隐藏所有展示类型图标
    private void hideShowIcons() {
        showIcon.setVisibility(View.GONE);
        hideIcon.setVisibility(View.GONE);
    }

    /**
     *  点击展示类型-更新展示状态
     *  0-公开  1-不公开
     */
    private void updateShowState(int state) {
        // Both icons are cleared first so only the chosen option shows a mark; a state other than
        // 0 or 1 leaves both hidden, sets null text and keeps isPublic.
        hideShowIcons();
        String typeStr = null;
        switch (state) {
            case 0:
                showIcon.setVisibility(View.VISIBLE);
                typeStr = "公开  客人可以购买该小项";
                isPublic = "1";
                break;
            case 1:
                hideIcon.setVisibility(View.VISIBLE);
                typeStr = "不公开  只在店铺内部展示";
                isPublic = "0";
                break;
        }
        showTypeText.setText(typeStr);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 上传
            case R.id.bar_right:
                submit();
                break;
            // 小项图片
            case R.id.little_add1_head:
                showImagePicker();
                break;
            // 类目选择
            case R.id.little_add1_ll_type:
                String type = typeText.getText().toString();
                new TypePickerDialog(this, findViewById(R.id.little_add1_scroll), type, new TypePickerDialog.OnPickListener() {
                    @Override
                    public void onPick(String chooseItem, int index) {
                        typeText.setText(chooseItem);
                        // Maps the picker's zero-based index to the sent code: index 0 gives 1,
                        // index 9 gives 10, and index 10 wraps to 0.
                        typeIndex = (index + 1) % 11;
                    }
                });
                break;
            // 小项展示类型布局
            case R.id.little_add1_rl_show_type:
                toggleShowHost();
                // Posted instead of called directly so the scroll runs after the expanded options
                // have been laid out and can reach the new bottom.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                break;
            // 公开
            case R.id.little_add1_rl_show:
                updateShowState(0);
                break;
            // 不公开
            case R.id.little_add1_rl_hide:
                updateShowState(1);
                break;
            // 店铺内会员设置
            case R.id.little_add1_rl_shop_vip_set:
                openShopVipSet();
                break;
            // 连锁内会员设置
            case R.id.little_add1_rl_chain_vip_set:
                // Unlike the shop setting, this opens its screen without checks or extras.
                IntentHelper.start(this, ManagerChainVipSet.class);
                break;
            case R.id.upload_image_cancle:
                imageDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 拍照返回
            case 1:
                // Any result other than cancel, including custom codes, crops App.tempFile, which
                // is expected to hold the captured photo.
                if (resultCode != RESULT_CANCELED) {
                    IntentHelper.startCrop(this, Uri.fromFile(App.tempFile), 1, 1);
                }
                break;
            // 相册返回
            case 2:
                // Without returned data or a URI the gallery pick is ignored and nothing is
                // cropped.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // Prefers the file path from the "_data" column. When no path is found, the
                    // content uri is cropped as given.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            int index = cursor.getColumnIndex("_data");
                            if (index >= 0 && cursor.moveToFirst()) {
                                String path = cursor.getString(index);
                                if (path != null) {
                                    IntentHelper.startCrop(this, Uri.fromFile(new File(path)), 1, 1);
                                    return;
                                }
                            }
                        } finally {
                            // Runs even when the path branch returns early, so the cursor is
                            // always closed.
                            cursor.close();
                        }
                    }
                    IntentHelper.startCrop(this, uri, 1, 1);
                }
                break;
            // 裁剪返回
            case 6709:
                // 6709 is the request code handled as the crop result; only it leads to an upload.
                handleCrop(resultCode, data);
                break;
        }
    }

    private void handleCrop(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The crop output path is turned into a File; a cancelled or failed crop skips the
            // upload and keeps any earlier image URL.
            File file = new File(CropHelper.getOutput(data).getPath());
            // Uploads and shows the image at the header's 16:9 size; the URL this produces is what
            // validateInput() and submit() read.
            imageUploader.upload(file, headImage, App.screenWidth, App.screenWidth * 9 / 16);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // 限制小数位数
    @Override
    public void afterTextChanged(Editable editable) {
        // Trims extra decimals, e.g. "12.345": dot at 2, 6-2-1 = 3 digits after it, so delete(5,6)
        // removes "5" leaving "12.34".
        String tmpStr = editable.toString();
        int posDot = tmpStr.indexOf(".");
        if (posDot >= 0) {
            if (tmpStr.length() - posDot - 1 > 2) {
                // Editing the Editable here calls this watcher again, so a longer pasted tail is
                // cut one character per pass until two decimals remain.
                editable.delete(posDot + 3, posDot + 4);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView(); without it the bus would keep delivering
        // events to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    // 请求相机权限
    private void requestCameraPermission() {

        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };

        // When granted, the camera opens and the sheet is dismissed, matching the take-photo
        // listener; a denial does nothing.
        requestRuntimePermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                IntentHelper.takePhoto(ManagerLittleAdd.this);
                imageDialog.dismiss();
            }

            @Override
            public void onDenied() {

            }

            @Override
            public boolean onShowRationale() {
                // Rather than a plain explanation, the rationale dialog links to the app's system
                // details page, where the permission can be turned on.
                new AlertDialog.Builder(ManagerLittleAdd.this)
                        .setTitle("权限申请")
                        .setMessage("请在设置-应用-权限中开启相机权限，以保证功能的正常使用")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The "package" URI with this app's package name makes the
                                // settings intent open this app's page.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .show();
                // Returning true reports that this dialog handled the rationale.
                return true;
            }
        });

    }

    // 点击确定提交后
    ApiCallbacks.ResponseCallback loadListener = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("statusCode");
                // Status 1 is success: event 3 is broadcast for other listeners and the screen
                // closes, leaving the button disabled.
                if (1 == code) {
                    Message2 event = new Message2(3);
                    EventBus.getDefault().post(event);
                    ManagerLittleAdd.this.finish();
                } else {
                    barRight.setClickable(true);
                    // For a failed status the server's message and status code go to ErrorHandler.
                    String errMsg = jsonObject.getString("message");
                    ErrorHandler.handle(ManagerLittleAdd.this, code, new Throwable(errMsg));
                }
            } catch (Exception e) {
                barRight.setClickable(true);
                // A response that is not valid JSON or lacks statusCode is reported under code
                // 101.
                ErrorHandler.handle(ManagerLittleAdd.this, 101, e);
            }
        }

        @Override
        public void onFinish() {
            // Re-enabling here too covers outcomes where onResponse is not reached, so the button
            // never stays locked.
            barRight.setClickable(true);
        }
    };
}
