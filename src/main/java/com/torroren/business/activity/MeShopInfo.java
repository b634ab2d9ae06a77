/*
 * Shows and edits a shop's profile: logo, name, address, phone numbers, opening hours and a grid
 * of environment photos. onCreate builds the views and grids, then loadShopInfo sends a signed
 * ShopTask request whose callback fills the fields and the photo list; a swipe refresh repeats
 * that request. Pictures come back from the camera or gallery through onActivityResult, where
 * uploadTarget decides their route: straight to the image upload and then ShopImageTask for
 * environment photos, or through a square crop to the logo uploader. Submit validates the form and
 * sends every field, including the startTime/endTime range, in a signed ShopSaveTask request; a
 * location picked on another screen arrives through EventBus.
 */
package com.torroren.business.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.EnvImageAdapter;
import ce.SamplePhotoAdapter;

import model.EnvImage;
import ch.LocationInfo;

import app.event.Message2;

import listener.ActivityClickAction;
import listener.CallbackTask;
import listener.ClickAction;

import net.ApiCallbacks;

import com.qiniu.android.http.ResponseInfo;
import com.torroren.business.App;
import com.torroren.business.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torroren.business.dialog.ServiceTimeRangeDialog;
import com.torroren.business.view.CropUtil;
import com.torroren.business.view.MyGridView;

import task.ShopImageTask;
import task.ShopSaveTask;
import task.ShopTask;

import app.util.IntentHelper;
import app.util.FormatUtils;
import util.ErrorHandler;
import util.ImageUploader;
import app.util.LoadingDialog;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的 - 店铺信息
 */
public class MeShopInfo extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Side length in pixels of one square cell. It is computed in initEditGrid and handed to both
     * grid adapters, and stays zero until that method runs.
     */
    private int itemSize; // 网格中每个矩形块的尺寸
    private ImageView headImage;
    private TextView buildingText;
    private TextView startTimeText;
    private TextView endTimeText;
    private EditText nameEdit;
    private EditText addressEdit;
    private EditText telEdit;
    private EditText phoneEdit;

    /**
     * Set only by a type-15 event from the address search screen; while it is null, saveShop sends
     * no coordinates, region or door number.
     */
    private LocationInfo location;
    /**
     * Data object from the latest successful shop info response; fillShopInfo reads every
     * displayed field from it.
     */
    private JSONObject shopData;

    private GridView sampleGrid; // 模范环境照
    private EnvImageAdapter editAdapter;
    /**
     * Photos shown in the upload grid. Being public and static, the list is reachable outside this
     * instance, and onDestroy clears it.
     */
    public static List<EnvImage> envImages;
    /**
     * Set just before the picker dialog opens, then read in onActivityResult and handleCropResult
     * to route the returned picture.
     */
    private int uploadTarget = 0; // 0:上传环境图 1:上传店标
    /**
     * The picker layout is inflated once in initViews; showUploadDialog wraps it in a dialog on
     * first use and reuses that dialog.
     */
    private View pickView;
    private Dialog pickDialog;
    /**
     * Performs the logo upload and later supplies the uploaded key to saveShop.
     */
    private ImageUploader photoHelper;
    /**
     * Key returned by the image host for the latest environment photo; addEnvImage sends it as
     * img_url.
     */
    private String imageKey;
    private SwipeRefreshLayout refreshLayout;

    private ImageView fullDaySwitch;
    private RelativeLayout serviceTimeLayout;
    /**
     * True when the shop opens all day; saveShop then replaces the range with 4:00 to 28:00, which
     * is 14,400,000 to 100,800,000 ms.
     */
    private boolean fullDay;
    /**
     * Both times are milliseconds: server values are compared against the all-day pair, while
     * picked values come from a Calendar.
     */
    private long startTime; // 营业开始时间
    private long endTime; // 营业结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first because it creates refreshLayout and the text fields that the
        // info callback writes. initEditGrid sets itemSize and sampleGrid before initSampleGrid
        // uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_shop_info);
        initViews();
        initEditGrid();
        initSampleGrid();
        loadShopInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        barTitle.setText("店铺信息");
        barRight.setText("提交");
        // 选择照片的对话框
        pickView = getLayoutInflater().inflate(R.layout.pop_upload_image, null);
        TextView pickPhotoText = (TextView) pickView.findViewById(R.id.upload_image_pick_photo);
        // Both picker options start an activity whose result is handled in onActivityResult; the
        // sheet is dismissed right after the activity starts.
        pickPhotoText.setOnClickListener(new CallbackTask(MeShopInfo.this) {
            @Override
            public void onCallback() {
                IntentHelper.pickPhoto(MeShopInfo.this);
                pickDialog.dismiss();
            }
        });
        TextView takePhotoText = (TextView) pickView.findViewById(R.id.upload_image_take_photo);
        takePhotoText.setOnClickListener(new ClickAction(MeShopInfo.this) {
            @Override
            public void onClick() {
                IntentHelper.takePhoto(MeShopInfo.this);
                pickDialog.dismiss();
            }
        });
        TextView cancleText = (TextView) pickView.findViewById(R.id.upload_image_cancle);
        // The cancel item, the logo, the all-day switch and the hours row are all routed through
        // onClick below.
        cancleText.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.shop_info_swipe);
        refreshLayout.setOnRefreshListener(this);
        headImage = (ImageView) findViewById(R.id.me_shop_info_head);
        // The logo area is full width with a 16:9 height; a 1080 px screen gives 1080*9/16 = 607
        // px after integer division.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(App.screenWidth, (App.screenWidth * 9 / 16));
        headImage.setLayoutParams(layout);
        headImage.setOnClickListener(this);
        buildingText = (TextView) findViewById(R.id.me_shop_info_tv_building);
        startTimeText = (TextView) findViewById(R.id.me_shop_info_tv_starttime);
        endTimeText = (TextView) findViewById(R.id.me_shop_info_tv_endtime);
        nameEdit = (EditText) findViewById(R.id.me_shop_info_et_name);
        addressEdit = (EditText) findViewById(R.id.me_shop_info_et_address);
        telEdit = (EditText) findViewById(R.id.me_shop_info_et_tel);
        phoneEdit = (EditText) findViewById(R.id.me_shop_info_et_phone);

        fullDaySwitch = (ImageView) findViewById(R.id.me_shop_info_iv_fullday_switch);
        fullDaySwitch.setOnClickListener(this);

        serviceTimeLayout = (RelativeLayout) findViewById(R.id.me_shop_info_service_time_host);
        serviceTimeLayout.setOnClickListener(this);

        LinearLayout addressLayout = (LinearLayout) findViewById(R.id.me_shop_info_ll_address);
        addressLayout.setOnClickListener(new ActivityClickAction(MeShopInfo.this) {
            @Override
            public void onClick() {
                // The search screen reports its choice as a Message2 event, which
                // onEventMainThread handles.
                IntentHelper.open(MeShopInfo.this, BaiduSuggestionSearchActivity.class);
            }
        });
        photoHelper = new ImageUploader(this);
        // Registered here and unregistered in onDestroy; without this registration no location
        // event would arrive.
        EventBus.getDefault().register(this);
    }

    // 上传环境照模块
    private void initEditGrid() {
        // Converts 10 dp to pixels; at density 3 that is 30 px.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // Three cells with four gaps span the screen: at 1080 px width and 30 px padding, (1080 -
        // 4*30)/3 = 320 px.
        itemSize = (int) ((App.screenWidth - 4 * padding) / 3);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        linearParams.setMargins((int) padding, (int) padding, (int) padding, (int) padding);
        // sample
        sampleGrid = (GridView) findViewById(R.id.me_shop_info_gv_sample);
        // edit
        MyGridView gridView = (MyGridView) findViewById(R.id.me_shop_info_gv_upload_edit);

        // 模范环境照
        // params
        sampleGrid.setNumColumns(3);
        // NO_STRETCH keeps every column at exactly itemSize, so padding and spacing produce the
        // four equal gaps.
        sampleGrid.setColumnWidth(itemSize);
        sampleGrid.setStretchMode(GridView.NO_STRETCH);
        sampleGrid.setPadding((int)padding, (int)padding, (int)padding, (int)padding);
        sampleGrid.setHorizontalSpacing((int)padding);
        sampleGrid.setVerticalSpacing((int)padding);

        // 上传环境照
        int width = (int) ((App.screenWidth - padding) / 3);
        // params
        gridView.setNumColumns(3);
        // The upload grid uses a wider column of (width - padding)/3, e.g. (1080 - 30)/3 = 350 px,
        // while its adapter still gets itemSize.
        gridView.setColumnWidth(width);
        gridView.setStretchMode(GridView.NO_STRETCH);

        // 编辑环境照事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The grid shows one more cell than there are photos. With 3 photos, positions 0 to 2
            // open the gallery at that index and position 3 opens the picker.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == envImages.size()) { // 最后一个按钮，点击打开相册或拍照
                    uploadTarget = 0;
                    showUploadDialog();
                } else { // 其它按钮，点击打开大图
                    Intent intent = new Intent(MeShopInfo.this, GalaryActivity.class);
                    intent.putExtra("position", position);
                    // Type 1 marks the uploaded photos here; initSampleGrid uses type 0 for the
                    // sample photos.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
        // data
        envImages = new ArrayList<>();
        // edit adapter
        editAdapter = new EnvImageAdapter(this, envImages, itemSize);
        // The adapter receives the same list that loadEnvImages and uploadCallback later refill or
        // extend, each followed by notifyDataSetChanged.
        gridView.setAdapter(editAdapter);
    }

    // 模范环境照
    private void initSampleGrid() {
        // Sample photos need only the cell size; a click opens the gallery in type 0 at the tapped
        // index.
        SamplePhotoAdapter adapter = new SamplePhotoAdapter(this, itemSize);
        sampleGrid.setAdapter(adapter);

        // 浏览模范环境照事件
        sampleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MeShopInfo.this, GalaryActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Handles the shop info reply. statusCode 1 fills the form and the photo grid; other codes go
     * to ErrorHandler with that code, and parse exceptions with 101. Every path stops the refresh
     * spinner, including a network failure.
     */
    ApiCallbacks.ResponseCallback shopInfoCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("statusCode");
                if (1 == code) {
                    shopData = object.getJSONObject("data");
                    fillShopInfo();
                    // A missing imgs array throws here, after the form has already been filled,
                    // and ends in the catch branch.
                    loadEnvImages(shopData.getJSONArray("imgs"));
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setRefreshing(false);
                    ErrorHandler.handle(MeShopInfo.this, code, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                refreshLayout.setRefreshing(false);
                ErrorHandler.handle(MeShopInfo.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * 加载商铺数据
     */
    private void fillShopInfo() throws JSONException {
        // The logo shows a placeholder while it loads and is cached in memory and on disk; EXIF
        // orientation is honoured.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_big)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(
                shopData.getString("logo"),
                headImage,
                options);
        nameEdit.setText(shopData.getString("shop_name"));
        addressEdit.setText(shopData.getString("address"));
        buildingText.setText(shopData.getString("door_no"));
        String tel = shopData.getString("contact_phone");
        telEdit.setText(tel);
        phoneEdit.setText(shopData.getString("shop_phone"));

        startTime = shopData.getLong("start_time");
        endTime = shopData.getLong("end_time");
        // 4 * 60 * 60 * 1000 = 14,400,000 and 28 * 60 * 60 * 1000 = 100,800,000. Only that exact
        // pair counts as all day, and it is the same pair saveShop sends.
        fullDay = (startTime == 4 * 60 * 60 * 1000 && endTime == 28 * 60 * 60 * 1000);
        // Runs before the labels are set, so a shop that is not open all day shows the stored
        // times as they came from the server.
        updateFullDayState();
        startTimeText.setText(FormatUtils.formatTime(startTime));
        endTimeText.setText(FormatUtils.formatTime(endTime));
    }

    /**
     * Refills the list in place from the imgs array, one EnvImage per element, then refreshes the
     * grid; an empty array leaves the list empty.
     */
    private void loadEnvImages(JSONArray imgs) throws JSONException {
        envImages.clear();
        for (int i = 0; i < imgs.length(); i++) {
            EnvImage image = new EnvImage();
            JSONObject object = imgs.getJSONObject(i);
            image.setEnvId(object.getString("shop_env_id"));
            image.setImgUrl(object.getString("img_url"));
            envImages.add(image);
        }
        editAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the switch state and hides the hours row while all day is on. If all day is turned off
     * while the times still hold the 4:00–28:00 pair, a default of 8:00 to 23:30 is put in, so the
     * row never shows that pair.
     */
    private void updateFullDayState() {
        if (fullDay) {
            fullDaySwitch.setImageResource(R.drawable.icon_on);
            serviceTimeLayout.setVisibility(View.GONE);
        } else {
            fullDaySwitch.setImageResource(R.drawable.icon_off);
            serviceTimeLayout.setVisibility(View.VISIBLE);
            if (startTime == 4 * 60 * 60 * 1000 && endTime == 28 * 60 * 60 * 1000) {
                // 关闭 24 小时营业时使用默认时间段
                Calendar can = Calendar.getInstance();
                // The base instant is 11 days after the epoch, 950,400,000 ms; the hour, minute
                // and second are then set in the local time zone.
                can.setTime(new Date(11 * 24 * 60 * 60 * 1000));
                can.set(Calendar.HOUR_OF_DAY, 8);
                can.set(Calendar.MINUTE, 0);
                can.set(Calendar.SECOND, 0);
                startTime = can.getTimeInMillis();
                can = Calendar.getInstance();
                // The end uses a later base instant, and its hour and minute are then overwritten
                // with 23:30.
                can.setTime(new Date(11 * 24 * 60 * 60 * 1000 + 15 * 60 * 60 * 1000 + 30 * 60 * 1000));
                can.set(Calendar.HOUR_OF_DAY, 23);
                can.set(Calendar.MINUTE, 30);
                can.set(Calendar.SECOND, 0);
                endTime = can.getTimeInMillis();
                // The labels are set directly because onClick parses them as hour:minute to preset
                // the range dialog.
                startTimeText.setText("8:00");
                endTimeText.setText("23:30");
            }
        }
    }

    /**
     * Requests shop data only when a shop id is stored and is not "0"; otherwise it only stops the
     * refresh spinner.
     */
    private void loadShopInfo() {
        String shopId = PrefsUtil.get("shop_id");
        if (!"".equals(shopId) && !"0".equals(shopId)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The same millis value is sent as time and hashed, together with the shop id and a
            // fixed suffix, by SignUtil into mac.
            long millis = new Date().getTime();
            map.put("shop_id", shopId);
            map.put("time", millis + "");
            map.put("mac", SignUtil.sign(shopId + millis + "YOUR_MAC_SALT"));
            new ShopTask(this, shopInfoCallback, map).execute();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Builds the signed save request from the form, the stored ids and the chosen times. It then
     * disables the submit button until saveCallback either re-enables it or closes the screen.
     */
    private void saveShop() {
        String shopId = PrefsUtil.get("shop_id");
        String merchantId = PrefsUtil.get("mid");
        String token = PrefsUtil.get("token");
        String logo;
        // --可传--
        String shopName = nameEdit.getText().toString();
        String lat = "";
        String lng = "";
        String province = "";
        String city = "";
        String dist = "";
        String biz = "";
        String address = addressEdit.getText().toString();
        String telephone = telEdit.getText().toString();
        // Spaces are stripped from the mobile number exactly as in validateInput, so the checked
        // value is the value sent.
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        // 提交数据
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        long millis = new Date().getTime();
        map.put("mid", merchantId);
        map.put("shop_id", shopId);
        // Key from the last logo upload. It is sent only when present, but it is always part of
        // the signature string, where a null key becomes the text null.
        logo = photoHelper.getImageKey();
        if (!(null == logo || "".equals(logo))) { // logo
            map.put("logo", logo);
        }
        map.put("shop_name", shopName);
        // Location fields are sent only after a pick on the search screen; otherwise they stay
        // empty strings inside the signature.
        if (location != null) {
            biz = location.getBuilding();
            lat = location.getLatLng().latitude + "";
            lng = location.getLatLng().longitude + "";
            province = location.getProvince();
            city = location.getCity();
            dist = location.getDistrict();
            map.put("latitude", lat);
            map.put("longitude", lng);
            map.put("province", province);
            map.put("city", city);
            map.put("district", dist);
            map.put("door_no", biz);
        }
        map.put("address", address);
        // 营业时间
        if (fullDay) {
            startTime = 4 * 60 * 60 * 1000;
            endTime = 28 * 60 * 60 * 1000;
        } else {
            if (endTime <= startTime) {
                endTime += 24 * 60 * 60 * 1000;
            }
        }
        map.put("start_time", startTime + "");
        map.put("end_time", endTime + "");

        // qq is always sent empty and is not part of the signature.
        map.put("qq", "");
        map.put("contact_phone", telephone);
        map.put("shop_phone", phone);
        map.put("token", token);
        map.put("time", millis + "");
        // The signature concatenates the sent fields in exactly this order, followed by token,
        // timestamp and a fixed suffix.
        map.put("mac", SignUtil.sign(merchantId + shopId + logo + shopName + lat + lng + province + city + dist + biz + address + startTime + endTime + telephone + phone + token + millis + "YOUR_MAC_SALT"));
        barRight.setClickable(false);
        new ShopSaveTask(this, saveCallback, map).execute();
    }

    /**
     * statusCode 1 confirms the save: the trimmed name is stored in preferences, a Message2 of
     * type 113 is posted and the screen closes. Error codes, parse errors and network failure all
     * re-enable the submit button so the user can retry.
     */
    ApiCallbacks.ResponseCallback saveCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("statusCode");
                if (1 == code) { // 操作成功
                    ToastUtil.show(MeShopInfo.this, "编辑成功");
                    // 记录临时数据
                    String newShopName = nameEdit.getText().toString().trim();
                    PrefsUtil.put("shop_name", newShopName);
                    EventBus.getDefault().post(new Message2(113));
                    finish();
                } else { // 操作失败
                    barRight.setClickable(true);
                    ErrorHandler.handle(MeShopInfo.this, code, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                barRight.setClickable(true);
                ErrorHandler.handle(MeShopInfo.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            barRight.setClickable(true);
        }
    };

    /**
     * Nothing is sent while validation fails. The keyboard is hidden only after the request
     * starts, and peekDecorView may return null before the window has a decor view.
     */
    private void onSaveClicked() {
        if (validateInput()) {
            saveShop();
            // 取消键盘
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Built on first use as a full-width sheet at the bottom of the screen holding pickView, then
     * reused on later opens.
     */
    public void showUploadDialog() {
        if (pickDialog == null) {
            pickDialog = new Dialog(this, R.style.MaterialDialogSheet);
            pickDialog.setContentView(pickView);
            pickDialog.setCancelable(true);
            pickDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            pickDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        pickDialog.show();
    }

    /**
     * EventBus calls this on the main thread for each posted Message2. Only type 15 is handled,
     * and its data must be a LocationInfo or the cast throws.
     */
    public void onEventMainThread(Message2 eventMessage) {
        if (eventMessage.getType() == 15) {
            location = (LocationInfo) eventMessage.getData();
            // Filling buildingText is what lets validateInput pass its street or building check.
            buildingText.setText(location.getBuilding());
            addressEdit.setText(location.getAddress());
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its shared views first; the cases below cover submit, the logo,
        // picker cancel, the all-day switch and the hours row.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bar_right: // 提交
                onSaveClicked();
                break;
            case R.id.me_shop_info_head: // 上传/修改店标
                // Marks the next picture as the logo, so onActivityResult sends it to the square
                // crop.
                uploadTarget = 1;
                showUploadDialog();
                break;
            case R.id.upload_image_cancle:
                pickDialog.dismiss();
                break;
            case R.id.me_shop_info_iv_fullday_switch: // 24小时营业开关
                fullDay = !fullDay;
                updateFullDayState();
                break;
            case R.id.me_shop_info_service_time_host: // 营业时间
                // The labels must read hour:minute. The minute divided by 30 gives the half-hour
                // index, so 8:30 presets hour 8, index 1, and 23:00 presets hour 23, index 0.
                String selStartTime = startTimeText.getText().toString();
                String selEndTime = endTimeText.getText().toString();
                String[] startArray = selStartTime.split(":");
                String[] endArray = selEndTime.split(":");
                int startHour = Integer.parseInt(startArray[0]);
                int startIndex = Integer.parseInt(startArray[1]) / 30;
                int endHour = Integer.parseInt(endArray[0]);
                int endIndex = Integer.parseInt(endArray[1]) / 30;
                new ServiceTimeRangeDialog(this, findViewById(R.id.me_shop_info_ll_bottom), startHour, startIndex, endHour, endIndex,
                        new ServiceTimeRangeDialog.OnRangeSelectListener() {
                    @Override
                    public void onRangeSelected(String startHour, String startMinute, String endHour, String endMinute) {
                        startTimeText.setText(startHour + ":" + startMinute);
                        endTimeText.setText(endHour + ":" + endMinute);
                        // 保存当前选择的营业时间
                        Calendar can = Calendar.getInstance();
                        can.setTime(new Date(946656000L));
                        can.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
                        can.set(Calendar.MINUTE, Integer.parseInt(startMinute));
                        can.set(Calendar.SECOND, 0);
                        startTime = can.getTimeInMillis();
                        can.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endHour));
                        can.set(Calendar.MINUTE, Integer.parseInt(endMinute));
                        can.set(Calendar.SECOND, 0);
                        endTime = can.getTimeInMillis();
                    }
                });
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; clearing the static list drops the photos it
        // would otherwise keep after this screen closes.
        EventBus.getDefault().unregister(this);
        if (envImages != null) {
            envImages.clear();
        }
    }

    /**
     * 校验输入数据的可用性
     */
    private boolean validateInput() {
        // Checks run in order and only the first failure is shown: name, street or building,
        // detailed address, then at least one of the two phones. An empty name with empty phones
        // shows only the name message.
        String shopName = FormatUtils.getText(nameEdit);
        String town = buildingText.getText().toString();
        String address = FormatUtils.getText(addressEdit);
        String tel = telEdit.getText().toString();
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        boolean ok = false;
        if (null == shopName || "".equals(shopName)) {
            ToastUtil.show(this, "店铺名不能为空");
        } else if ("".equals(town)) {
            ToastUtil.show(this, "请选择街道或大厦名称");
        } else if (null == address || "".equals(address)) {
            ToastUtil.show(this, "具体地址不能为空");
        } else if (FormatUtils.isEmpty(phone) && FormatUtils.isEmpty(tel)) {
            ToastUtil.show(this, "至少填写一个店铺电话");
        } else {
            ok = true;
        }
        return ok;
    }

    /**
     * 上传图片
     */
    private void uploadImage(File photoFile) {
        // Without a network the user gets a toast and nothing is uploaded.
        if (!photoHelper.isNetworkAvailable()) {
            ToastUtil.show(this, "世界上最遥远的距离就是没有网络");
            return;
        }
        // 上传七牛云
        com.qiniu.android.storage.UploadManager uploadManager = app.util.ImageLoader.uploadManager();
        String token = PrefsUtil.getString("qiNiuToken");
        long size = photoFile.length();
        // 文件不小于 1M 时压缩得更多
        int quality = 25;
        if (size < 1000000) {
            quality = 70;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        // If the file cannot be decoded the bitmap is null, and the method ends without an upload
        // or a loading dialog.
        if (null != bitmap) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            byte[] data = outputStream.toByteArray();
            Log.e("after_size", data.length + "");
            // The loading dialog stays up until LoadingDialog.dismissLoading runs, either in the
            // failure branches here or in uploadCallback.
            new LoadingDialog(this, R.string.uploading);
            // No key is passed with the data; the key is read from the response instead.
            uploadManager.put(data, null, token, new com.qiniu.android.storage.UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        try {
                            // 商家环境照
                            imageKey = response.getString("key");
                            // Registering the photo with the shop keeps the loading dialog open
                            // until uploadCallback closes it.
                            addEnvImage();
                        } catch (JSONException e) {
                            LoadingDialog.dismissLoading();
                            e.printStackTrace();
                        }
                    } else {
                        LoadingDialog.dismissLoading();
                    }
                }
            }, null);
        }
    }

    /**
     * 添加环境照
     */
    private void addEnvImage() {
        // Signed like the other requests: mid, shop id, image key, token and timestamp in that
        // order, followed by a fixed suffix.
        long time = new Date().getTime();
        String mid = PrefsUtil.get("mid");
        String shopId = PrefsUtil.get("shop_id");
        String token = PrefsUtil.get("token");
        // 请求数据
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mid", mid);
        map.put("shop_id", shopId);
        map.put("img_url", imageKey);
        map.put("token", token);
        map.put("time", time + "");
        map.put("mac", SignUtil.sign(mid + shopId + imageKey + token + time + "YOUR_MAC_SALT"));
        new ShopImageTask(this, uploadCallback, map).execute();
    }

    /**
     * On statusCode 1 the returned id and URL become a new EnvImage at the end of the list, just
     * before the add cell. Every path closes the loading dialog that uploadImage opened.
     */
    ApiCallbacks.ResponseCallback uploadCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("statusCode");
                if (1 == code) { // 操作成功
                    JSONObject data = object.getJSONObject("data");
                    EnvImage envImage = new EnvImage();
                    envImage.setEnvId(data.getString("shop_env_id"));
                    envImage.setImgUrl(data.getString("img_url"));
                    envImages.add(envImage);
                    editAdapter.notifyDataSetChanged();
                    LoadingDialog.dismissLoading();
                } else { // 操作失败
                    LoadingDialog.dismissLoading();
                    ErrorHandler.handle(MeShopInfo.this, code, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                LoadingDialog.dismissLoading();
                ErrorHandler.handle(MeShopInfo.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            LoadingDialog.dismissLoading();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the camera, gallery and crop screens arrive here. uploadTarget, set when
        // the picker opened, decides whether a picture is uploaded as it is or cropped 1:1 for the
        // logo.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: the picture is read from App.tempFile, and any result other than a
            // cancel counts.
            case 1:
                // 拍照
                if (resultCode != RESULT_CANCELED) {
                    if (uploadTarget == 0) { // 环境照
                        uploadImage(App.tempFile);
                    } else { // 店标
                        IntentHelper.cropImage(MeShopInfo.this, Uri.fromFile(App.tempFile), 1, 1);
                    }
                }
                break;
            case 2:
                // 从相册选择图片
                if (data != null) {
                    Uri photoUri = data.getData();
                    if (photoUri != null) {
                        Cursor cursor = getContentResolver().query(photoUri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                // The file path comes from the DATA column of the first row. The URI
                                // built from it is what the logo crop receives; without a path, the
                                // picked URI is used as a file browser's is.
                                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                                String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                                File temp = path != null ? new File(path) : new File(photoUri.getPath());
                                Uri uri = path != null ? Uri.fromFile(temp) : photoUri;
                                if (uploadTarget == 0) { // 环境照
                                    uploadImage(temp);
                                } else { // 店标
                                    IntentHelper.cropImage(MeShopInfo.this, uri, 1, 1);
                                }
                            } finally {
                                cursor.close();
                            }
                        } else { // 文件浏览器
                            if (uploadTarget == 0) { // 环境照
                                uploadImage(new File(photoUri.getPath()));
                            } else { // 店标
                                IntentHelper.cropImage(MeShopInfo.this, photoUri, 1, 1);
                            }
                        }
                    }
                }
                break;
            case 6709:
                // 裁剪结果
                handleCropResult(resultCode, data);
                break;
        }
    }

    /**
     * 处理裁剪的结果
     */
    private void handleCropResult(int resultCode, Intent data) {
        // A cancelled crop changes nothing. For the logo, the cropped file is uploaded and shown
        // in headImage at screen width on both sides, and saveShop later reads its key.
        if (resultCode == RESULT_OK) {
            Uri resultUri = CropUtil.getOutput(data);
            File photoFile = new File(resultUri.getPath());
            if (uploadTarget == 0) { // 环境照
                uploadImage(photoFile);
            } else { // 店标
                photoHelper.uploadLogo(photoFile, headImage, App.screenWidth, App.screenWidth);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadShopInfo();
    }
}
