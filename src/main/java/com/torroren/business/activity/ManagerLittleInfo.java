/*
 * Edits one shop goods record, named by the "id" intent extra: onCreate binds the views, then
 * loadDetail fetches the record, and loadCallback passes its data to fillData, which fills the
 * inputs and stores a snapshot in savedInfo. A replacement photo goes through a bottom-sheet
 * dialog, then the camera or gallery, then a square crop, then ImageUploader, whose URL is what
 * submit sends. submit and toggleShelf each build a signed parameter map; on status 1 they post
 * Message2(3) on EventBus and finish. Back navigation compares the snapshot with the current
 * inputs before offering a discard dialog. The EventBus registration made in initViews is undone
 * in onDestroy.
 */
package com.torroren.business.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import model.ItemInfo;

import app.event.Message2;

import listener.CallbackTask;
import listener.ClickAction;

import net.ApiCallbacks;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.dialog.TypePickerDialog;
import com.torroren.business.view.CropUtil;

import task.OrderItem;
import task.SaveTask;
import task.ShelfTask;

import app.util.IntentHelper;
import app.util.FormatUtils;
import util.ImageUploader;
import app.util.NumberFormatUtil;
import app.util.PrefsUtil;
import util.ErrorHandler;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One afterTextChanged watcher serves both priceInput and rewardInput to cap decimals. The bar and
 * form rows route their clicks through onClick here.
 */
public class ManagerLittleInfo extends BaseActivity implements TextWatcher {

    private ScrollView scrollView;
    /**
     * Created on the main thread, so posted runnables run there after the current layout pass.
     */
    private Handler handler = new Handler();

    private FrameLayout picHost;
    private ImageView headImage;
    private EditText nameInput, priceInput, rewardInput;
    private TextView tipText, typeText, deleteText;
    private LinearLayout typeLayout, mengLayout;
    /**
     * Indexed directly by the server's "type" value in fillData and hasUnsavedChanges, so valid
     * codes are 0 to 10.
     */
    private String[] typeNames = new String[]{
            "其他", "水果", "饮料", "小吃", "零食", "茶水", "药水", "精油", "艾条", "耗品", "补差"
    };
    /**
     * Type code sent as "type" in submit; set from the loaded record and from the type picker.
     */
    private int typeIndex;
    /**
     * Read from the intent in loadDetail and included in all three signed requests.
     */
    private String goodId;
    /**
     * 1 means the item is on the shelf; any other value locks the form behind mengLayout and hides
     * the submit button.
     */
    private int isUsed;

    /**
     * Holds the current image URL: seeded with the loaded one in fillData, replaced after a crop
     * upload, read by submit.
     */
    private ImageUploader imageUploader;

    /**
     * Mirrors is_discount; changed by the VIP settings screen through a type 68 EventBus message.
     */
    private boolean vipDiscountEnabled;
    /**
     * 1 for public, 0 for internal only; sent as is_public on submit.
     */
    private int isPublic;
    private LinearLayout showHostLayout;
    private ImageView showDownIcon;
    private ImageView showIcon, hideIcon;
    private TextView vipEnableText, showTypeText;

    private View popUploadView;
    private TextView pickPhotoText, takePhotoText, cancelPhotoText;
    private Dialog uploadDialog;

    /**
     * Snapshot of the loaded values; stays null until a load succeeds, so hasUnsavedChanges
     * reports false before then.
     */
    private ItemInfo savedInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_little_info);
        // Views must be bound before loadDetail, because its callback writes into them.
        initViews();
        loadDetail();
    }

    @Override
    protected void initViews() {
        super.initViews();
        barTitle.setText(R.string.manager_little_info);
        barRight.setText("提交");
        barRight.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.little_info1_scroll);

        /* 照片 */
        picHost = (FrameLayout) findViewById(R.id.project_little1_pic_host);
        // Gives the photo area a 16:9 box at screen width, e.g. 1080 wide gives 1080*9/16 = 607
        // with integer division.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                App.screenWidth, App.screenWidth * 9 / 16);
        picHost.setLayoutParams(param);
        headImage = (ImageView) findViewById(R.id.little_info1_head);
        headImage.setOnClickListener(this);

        /* name */
        showDownIcon = (ImageView) findViewById(R.id.little_info1_iv_show_down);
        showIcon = (ImageView) findViewById(R.id.little_info1_iv_show);
        hideIcon = (ImageView) findViewById(R.id.little_info1_iv_hide);
        nameInput = (EditText) findViewById(R.id.little_info1_et_name);

        /* price */
        priceInput = (EditText) findViewById(R.id.little_info1_et_price);
        priceInput.addTextChangedListener(this);

        /* reward */
        rewardInput = (EditText) findViewById(R.id.little_info1_et_reward);
        rewardInput.addTextChangedListener(this);

        /* type */
        tipText = (TextView) findViewById(R.id.little_info1_tip);
        typeText = (TextView) findViewById(R.id.little_info1_tv_type);
        typeLayout = (LinearLayout) findViewById(R.id.little_info1_ll_type);
        typeLayout.setOnClickListener(this);
        mengLayout = (LinearLayout) findViewById(R.id.little_info1_meng);

        /* delete */
        deleteText = (TextView) findViewById(R.id.little_info1_btn_delete);
        deleteText.setOnClickListener(this);

        /* vip */
        RelativeLayout r = (RelativeLayout) findViewById(R.id.little_info1_shop_vip_set);
        r.setOnClickListener(this);
        r = (RelativeLayout) findViewById(R.id.little_info1_chain_vip_set);
        r.setOnClickListener(this);
        vipEnableText = (TextView) findViewById(R.id.little_info1_shop_vip_enable);

        /* showtype */
        r = (RelativeLayout) findViewById(R.id.little_info1_rl_show_type);
        r.setOnClickListener(this);
        r = (RelativeLayout) findViewById(R.id.little_info1_rl_show);
        r.setOnClickListener(this);
        r = (RelativeLayout) findViewById(R.id.little_info1_rl_hide);
        r.setOnClickListener(this);
        showHostLayout = (LinearLayout) findViewById(R.id.little_info1_ll_showhost);
        vipEnableText = (TextView) findViewById(R.id.little_info1_shop_vip_enable);
        showTypeText = (TextView) findViewById(R.id.little_info1_tv_show_type);

        /* pop-up window */
        popUploadView = getLayoutInflater().inflate(R.layout.pop_upload_image, null);
        pickPhotoText = (TextView) popUploadView.findViewById(R.id.upload_image_pick_photo);
        pickPhotoText.setOnClickListener(new CallbackTask(ManagerLittleInfo.this) {
            @Override
            public void onAction() {
                IntentHelper.pickImage(ManagerLittleInfo.this);
                // uploadDialog is set here, because these views can only be tapped while the
                // dialog is showing.
                uploadDialog.dismiss();
            }
        });
        takePhotoText = (TextView) popUploadView.findViewById(R.id.upload_image_take_photo);
        takePhotoText.setOnClickListener(new ClickAction(this) {
            @Override
            public void onAction() {
                IntentHelper.openCamera(ManagerLittleInfo.this);
                uploadDialog.dismiss();
            }
        });
        cancelPhotoText = (TextView) popUploadView.findViewById(R.id.upload_image_cancle);
        cancelPhotoText.setOnClickListener(this);

        imageUploader = new ImageUploader(this);
        // Registration lets onEventMainThread receive Message2 from the VIP settings screen;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }


    /* 填充数据 */
    private void fillData(JSONObject data) throws JSONException {

        // A new snapshot on every load, so hasUnsavedChanges compares against the latest server
        // data.
        savedInfo = new ItemInfo();

        /* pic */
        String picto = data.getString("img");
        // Seeding the uploader means an untouched image is submitted again with its existing URL.
        imageUploader.setUrl(picto);
        savedInfo.setImage(picto);

        // Shows R.drawable.shop while loading, caches in memory and on disk, and honours EXIF
        // orientation.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.shop)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ImageLoader.getInstance().displayImage(
                data.getString("img"), headImage, displayOptions);

        /* name */
        String name = data.getString("name");
        nameInput.setText(name);
        savedInfo.setName(name);

        /* type */
        typeIndex = data.getInt("type");
        // An out-of-range type throws here; loadCallback catches it and closes the screen.
        typeText.setText(typeNames[typeIndex]);
        savedInfo.setType(typeIndex);

        /* price */
        String price = NumberFormatUtil.format(data.getString("price"));
        // The snapshot keeps the full formatted value. The input drops everything from a dot at
        // index 5, e.g. "12345.00" shows as "12345".
        savedInfo.setPrice(price);
        if (price.length() >= 6 && price.indexOf('.') == 5)
            price = (String) price.subSequence(0, 5);
        priceInput.setText(price);

        /* reward */
        String reward = NumberFormatUtil.format(data.getString("reward"));
        savedInfo.setReward(reward);
        if (reward.length() >= 6 && reward.indexOf('.') == 5)
            reward = (String) reward.subSequence(0, 5);
        rewardInput.setText(reward);

        /* isused */
        isUsed = data.getInt("is_used");
        // Off the shelf: overlay and tip shown, submit hidden, and the bottom button now offers to
        // put the item on the shelf.
        if (1 != isUsed) {
            mengLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            barRight.setVisibility(View.GONE);
            deleteText.setText("上架项目");
        } else {
            mengLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            barRight.setVisibility(View.VISIBLE);
            deleteText.setText("下架项目");
        }

        /* isPublic */
        isPublic = data.getInt("is_public");
        savedInfo.setPublic(isPublic);
        // Only 1 counts as public; any other value shows the hide icon.
        if (isPublic == 1) {
            showIcon.setVisibility(View.VISIBLE);
            hideIcon.setVisibility(View.GONE);
            showTypeText.setText("公开  客人可以购买该小项");
        } else {
            hideIcon.setVisibility(View.VISIBLE);
            showIcon.setVisibility(View.GONE);
            showTypeText.setText("不公开  只在店铺内部展示");
        }

        /* vipDiscount */
        int isDiscount = data.getInt("is_discount");
        if (isDiscount == 1) {
            vipDiscountEnabled = true;
            vipEnableText.setText("会员卡享受折扣");
        } else {
            vipEnableText.setText("会员卡不享受折扣");
            vipDiscountEnabled = false;
        }
        savedInfo.setDiscount(vipDiscountEnabled);
    }

    private void submit() {
        // Disabled to block double submits; re-enabled when validation fails or when saveCallback
        // reports failure, and left off on success because the screen finishes.
        barRight.setClickable(false);
        if (checkInput()) {
            String name = nameInput.getText().toString().trim();
            String price = priceInput.getText().toString().trim();
            String reward = rewardInput.getText().toString().trim();

            /* 隐藏软键盘 */
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            /* 封装参数 */
            String img = imageUploader.getUrl();
            long time = new Date().getTime();
            String mid = PrefsUtil.getValue("mid");
            String shopId = PrefsUtil.getValue("shop_id");
            String isDiscount = "0";
            if (vipDiscountEnabled) isDiscount = "1";
            // An empty reward is sent as "0"; price needs no default because checkInput already
            // rejects it when empty.
            if ("".equals(reward)) reward = "0";
            String token = PrefsUtil.getValue("token");

            /* 签名 */
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // Signature input is the values in a fixed order followed by the salt; the server must
            // rebuild it in the same order. Ints such as typeIndex and isPublic are appended as
            // decimal text.
            String part = mid + shopId + goodId + img + name + typeIndex + price + reward + isPublic + isDiscount +
                    token + time + "SIGN_SALT_PLACEHOLDER";
            String mac = SignUtil.sign(part);
            params.put("mid", mid);
            params.put("shop_id", shopId);
            params.put("good_id", goodId);
            params.put("img", img);
            params.put("name", name);
            params.put("type", typeIndex + "");
            params.put("price", price);
            params.put("reward", reward);
            params.put("is_public", isPublic + "");
            params.put("is_discount", isDiscount);
            params.put("token", token);
            params.put("time", time + "");
            params.put("mac", mac);

            // The result arrives in saveCallback.
            new SaveTask(this, saveCallback, params).execute();
        } else {
            barRight.setClickable(true);
        }
    }

    /* 检查输入框是否为空 */
    private boolean checkInput() {
        // FormatUtils.getText may yield null, which is treated like an empty name.
        String name = FormatUtils.getText(nameInput);
        String price = priceInput.getText().toString().trim();
        String reward = rewardInput.getText().toString().trim();
        if (name == null || "".equals(name)) {
            ToastUtil.show(this, R.string.manager_little_info_name_not_null);
            return false;
        } else if ("".equals(price)) {
            ToastUtil.show(this, R.string.manager_little_info_price_not_null);
            return false;
        } else if (".".equals(price)) {
            ToastUtil.show(this, "小项价格输入有误!");
            return false;
        } else if (".".equals(reward)) {
            ToastUtil.show(this, "技师提成输入有误!");
            return false;
        }
        return true;
    }

    public void showPicDialog() {
        // Built on first use as a full-width sheet anchored to the bottom, then reused.
        if (uploadDialog == null) {
            uploadDialog = new Dialog(ManagerLittleInfo.this, R.style.MaterialDialogSheet);
            uploadDialog.setContentView(popUploadView);
            uploadDialog.setCancelable(true);
            uploadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            uploadDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        uploadDialog.show();
    }

    /* 提交 */
    ApiCallbacks.ResponseCallback saveCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            int status;
            try {
                JSONObject json = new JSONObject(response);
                status = json.getInt("statusCode");
                // Status 1 broadcasts Message2 type 3 and closes. Any other status passes the
                // server "message" to ErrorHandler. Parse failures are reported with code 101.
                // Every failure path re-enables the submit button.
                if (1 == status) {
                    EventBus.getDefault().post(new Message2(3));
                    finish();
                } else {
                    barRight.setClickable(true);
                    ErrorHandler.handle(ManagerLittleInfo.this, status, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                barRight.setClickable(true);
                ErrorHandler.handle(ManagerLittleInfo.this, 101, e);
            }
        }

        @Override
        public void onError() {
            barRight.setClickable(true);
        }
    };

    /* 上架或者下架项目 */
    private void confirmToggleShelf() {
        // When the item is off the shelf, this reapplies the locked layout that fillData set.
        if (1 != isUsed) {
            mengLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            barRight.setVisibility(View.GONE);
            deleteText.setText(R.string.manager_little_info_add);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ManagerLittleInfo.this);
        builder.setTitle(R.string.warning);
        // The message matches the current state; the positive button asks for the opposite state.
        if (isUsed == 1) {
            builder.setMessage(R.string.manager_little_info_offline_little);
        } else {
            builder.setMessage(R.string.manager_little_info_online_little);
        }
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Option 0 takes the item off the shelf; option 1 puts it back on.
                if (isUsed == 1) {
                    toggleShelf(0);
                } else {
                    toggleShelf(1);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(false);
        builder.show();
    }

    private void toggleShelf(int option) {
        // Disabled until shelfCallback reports failure; on success the screen finishes instead.
        deleteText.setClickable(false);
        long time = new Date().getTime();
        String mid = PrefsUtil.getValue("mid");
        String shopId = PrefsUtil.getValue("shop_id");
        String token = PrefsUtil.getValue("token");
        // Option 0 maps to is_used "2"; any other option maps to "1".
        String isUsed = "1";
        if (option == 0) {
            isUsed = "2";
        }
        // Signed in the order mid, shop id, good id, is_used, token, time, salt.
        String part = mid + shopId + goodId + isUsed + token + time + "SIGN_SALT_PLACEHOLDER";
        String mac = SignUtil.sign(part);
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("mid", mid);
        params.put("shop_id", shopId);
        params.put("good_id", goodId);
        params.put("is_used", isUsed);
        params.put("token", token);
        params.put("time", time + "");
        params.put("mac", mac);
        new ShelfTask(this, shelfCallback, params).execute();
    }

    /**
     * Same status handling as saveCallback, but it re-enables the shelf button instead.
     */
    ApiCallbacks.ResponseCallback shelfCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            int status;
            try {
                JSONObject json = new JSONObject(response);
                status = json.getInt("statusCode");
                if (1 == status) {
                    EventBus.getDefault().post(new Message2(3));
                    finish();
                } else {
                    deleteText.setClickable(true);
                    ErrorHandler.handle(ManagerLittleInfo.this, status, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                deleteText.setClickable(true);
                ErrorHandler.handle(ManagerLittleInfo.this, 101, e);
            }
        }

        @Override
        public void onError() {
            deleteText.setClickable(true);
        }
    };


    /* 跳转到会员卡设置界面 */
    private void openVipSet() {

        // Price is trimmed and reward is not. Each non-empty value other than "." is rewritten
        // through Double, e.g. "12" becomes "12.0".
        String originPrice = priceInput.getText().toString().trim();
        String originRward = rewardInput.getText().toString();
        if (!"".equals(originRward) && !".".equals(originRward)) {
            double value = Double.parseDouble(originRward);
            rewardInput.setText(value + "");
        }

        if ("".equals(originPrice)) {
            ToastUtil.show(this, "请先设置小项价格");
        } else if (".".equals(originPrice)) {
            ToastUtil.show(this, "小项价格输入有误");
        } else {
            // Passes the normalised price and the current discount flag to the VIP settings
            // screen. The answer comes back as a type 68 event.
            double price = Double.parseDouble(originPrice);
            priceInput.setText(price + "");
            Intent i = new Intent(this, ManagerShopVipSet.class);
            i.putExtra("is_vip_on", vipDiscountEnabled);
            i.putExtra("price", price);
            startActivity(i);
        }
    }

    /**
     * EventBus delivers this on the main thread. Type 68 carries a Boolean that is unboxed here,
     * so a null payload would throw. Other types are ignored.
     */
    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            case 68: // VIP折扣设置完成
                boolean on = (boolean) msg.getData();
                vipDiscountEnabled = on;
                if (vipDiscountEnabled) {
                    vipEnableText.setText("会员卡享受折扣");
                } else {
                    vipEnableText.setText("会员卡不享受折扣");
                }
                break;
        }
    }

    /**
     * The arrow is rotated 180 degrees while the visibility panel is open and reset when it
     * closes.
     */
    private void toggleShowPanel() {
        if (showHostLayout.getVisibility() == View.VISIBLE) {
            showHostLayout.setVisibility(View.GONE);
            showDownIcon.setRotation(0);
        } else {
            showHostLayout.setVisibility(View.VISIBLE);
            showDownIcon.setRotation(180);
        }
    }

    private void hideShowIcons() {
        showIcon.setVisibility(View.GONE);
        hideIcon.setVisibility(View.GONE);
    }

    /**
     * Option 0 sets isPublic to 1 and option 1 sets it to 0. Any other value leaves both icons
     * hidden and sets null text.
     */
    private void setPublicState(int option) {
        hideShowIcons();
        String text = null;
        switch (option) {
            case 0:
                showIcon.setVisibility(View.VISIBLE);
                text = "公开  客人可以购买该小项";
                isPublic = 1;
                break;
            case 1:
                hideIcon.setVisibility(View.VISIBLE);
                text = "不公开  只在店铺内部展示";
                isPublic = 0;
                break;
        }
        showTypeText.setText(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_left:
                // The discard prompt appears only when edits exist and submit is visible; an
                // off-shelf item, whose submit is hidden, closes directly.
                if (hasUnsavedChanges() && barRight.getVisibility() == View.VISIBLE) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;
            case R.id.bar_right:
                submit();
                break;
            case R.id.little_info1_head:
                showPicDialog();
                break;
            case R.id.upload_image_cancle:
                uploadDialog.dismiss();
                break;
            case R.id.little_info1_ll_type:
                // The current label is passed so the picker can preselect it.
                final String old = typeText.getText().toString();
                new TypePickerDialog(this, findViewById(R.id.little_info1_scroll), old,
                        new TypePickerDialog.OnPickListener() {
                            @Override
                            public void onPick(String text, int index) {
                                typeText.setText(text);
                                // Picker positions are shifted by one and wrap at 11, e.g.
                                // position 0 gives type 1 and position 10 gives type 0.
                                typeIndex = (index + 1) % 11; // 数组和服务器索引错开一位
                            }
                        });
                break;
            case R.id.little_info1_rl_show_type:
                toggleShowPanel();
                // Posted so the scroll runs after the panel's new visibility has been laid out;
                // otherwise it would scroll to the old bottom.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.little_info1_rl_show:
                setPublicState(0);
                break;
            case R.id.little_info1_rl_hide:
                setPublicState(1);
                break;
            case R.id.little_info1_shop_vip_set:
                openVipSet();
                break;
            case R.id.little_info1_chain_vip_set:
                IntentHelper.startActivity(this, ManagerChainVipSet.class);
                break;
            case R.id.little_info1_btn_delete:
                confirmToggleShelf();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 打开相机
                // Any result other than RESULT_CANCELED is taken as a photo captured into
                // App.tempFile, which is then cropped square.
                if (resultCode != RESULT_CANCELED) {
                    // Crops the camera file with a 1:1 aspect ratio.
                    IntentHelper.openCrop(this, Uri.fromFile(App.tempFile), 1, 1);
                }
                break;
            case 2: // 打开相册
                if (data != null) {
                    Uri res = data.getData();
                    if (res != null) {
                        // Content URIs are resolved to a file path through the "_data" column.
                        // Without a cursor or a path, the URI is handed to the crop as is.
                        Cursor cursor = getContentResolver().query(res, null, null, null, null);
                        String path = null;
                        if (cursor != null) {
                            try {
                                int col = cursor.getColumnIndex("_data");
                                if (col >= 0 && cursor.moveToFirst()) path = cursor.getString(col);
                            } finally {
                                cursor.close();
                            }
                        }
                        if (path != null) {
                            IntentHelper.openCrop(this, Uri.fromFile(new File(path)), 1, 1);
                        } else {
                            IntentHelper.openCrop(this, res, 1, 1);
                        }
                    }
                }
                break;
            // The crop screen returns under this request code.
            case 6709: // 打开裁剪
                handleCropResult(resultCode, data);
                break;
        }
    }

    /* 裁剪回调方法 */
    private void handleCropResult(int resultCode, Intent data) {
        // Cancelled or failed crops are ignored. A successful one uploads the output file and
        // shows it in headImage at the 16:9 picture size.
        if (resultCode == Activity.RESULT_OK) {
            Uri path = CropUtil.getOutputFile(data);
            File f = new File(path.getPath());
            imageUploader.upload(f, headImage, App.screenWidth, App.screenWidth * 9 / 16);
        }
    }

    /**
     * Only the positive button closes the screen; cancelling keeps the edits.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ManagerLittleInfo.this);
        builder.setTitle("是否放弃编辑");
        builder.setMessage("内容已发生变化,是否放弃编辑的内容");
        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns at the first field that differs. Price and reward are formatted on both sides,
     * because the snapshot holds formatted values. Type is compared by its label rather than by
     * typeIndex.
     */
    private boolean hasUnsavedChanges() {
        if (savedInfo != null) {
            if (!savedInfo.getImage().equals(imageUploader.getUrl())) return true;
            if (!savedInfo.getName().equals(nameInput.getText().toString())) return true;
            if (!typeNames[savedInfo.getType()].equals(typeText.getText().toString())) return true;
            if (!savedInfo.getPrice().equals(NumberFormatUtil.format(priceInput.getText().toString()))) return true;
            if (!savedInfo.getReward().equals(NumberFormatUtil.format(rewardInput.getText().toString()))) return true;
            if (savedInfo.getPublic() != isPublic) return true;
            if (savedInfo.isDiscount() != vipDiscountEnabled) return true;
        }
        return false;
    }

    private void loadDetail() {
        // The load request is signed over only the good id, time and salt.
        goodId = getIntent().getStringExtra("id");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        long time = new Date().getTime();
        String part = goodId + time + "SIGN_SALT_PLACEHOLDER";
        String mac = SignUtil.sign(part);
        params.put("good_id", goodId);
        params.put("time", time + "");
        params.put("mac", mac);
        new OrderItem(this, loadCallback, params).execute();
    }

    ApiCallbacks.ResponseCallback loadCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            int status;
            try {
                JSONObject json = new JSONObject(response);
                status = json.getInt("statusCode");
                // A failed status leaves the screen open with empty fields. Exceptions, including
                // JSONException or a bad index thrown from fillData, close it. A network error
                // also closes it.
                if (1 == status) {
                    fillData(json.getJSONObject("data"));
                } else {
                    ErrorHandler.handle(ManagerLittleInfo.this, status, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                finish();
                ErrorHandler.handle(ManagerLittleInfo.this, 101, e);
            }
        }

        @Override
        public void onError() {
            finish();
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Removes the third decimal digit, e.g. "1.234" becomes "1.23". Deleting changes the Editable,
     * which calls this watcher again, so longer pasted fractions are trimmed one digit per pass.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String edit = editable.toString();
        int point = edit.indexOf(".");
        if (point >= 0) {
            if (edit.length() - point - 1 > 2) { // 小数超过两位时删除第三位
                editable.delete(point + 3, point + 4);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key is handled. It is consumed, so back follows the
        // same discard check as the bar's left button.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (hasUnsavedChanges() && barRight.getVisibility() == View.VISIBLE) {
                showDiscardDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }
}
