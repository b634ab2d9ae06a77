/*
 * Shows a shop's stored profile as an editable form and sends the edited values back to the
 * server. The loaded ShopInfo fills the views and fields in onDataLoaded, which also adds a 提交
 * button that runs validateInput and then submitShopInfo. Until submit, the form's state is split
 * between views and fields: business id, hours and settle time in millis, the full-day flag,
 * address parts and the owner phone. Click handlers, time dialogs, onActivityResult and an
 * EventBus address message each update part of that state. Picked images go through cropping,
 * compression and upload, and imageTarget decides whether each one becomes the logo or an
 * environment image.
 */
package com.torroren.business.me.shopinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.activity.SelectAddressActivity;
import com.torroren.business.bean.Address;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.License;
import com.torroren.business.bean.MainBusiness;
import com.torroren.business.bean.ShopInfo;
import com.torroren.business.dialog.ServiceTimeDialog;
import com.torroren.business.dialog.SettleTimeDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.login.ui.MainBusinessActivity;
import com.torroren.business.view.CustomImageLayout;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adapter.EnvExampleAdapter;

import app.shop2.ShopInfoApi;
import app.shop2.ShopInfoTask;

import app.util.CropUtil;
import app.util.DateUtil;
import app.util.DialogLauncher;
import app.util.PrefsUtil;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

import app.net.shop.ShopService;

/**
 * 门店详情/门店信息编辑
 */
public class ShopInfoActivity extends LoadActivity<ShopInfoApi.ShopInfoCallback, ShopInfo> implements CustomMultiImage.ImageAddListener {

    //logo
    @BindView(R.id.shop_info_image)
    public CustomImageLayout ilImage;

    //门店名称
    @BindView(R.id.shop_info_et_name)
    public EditText etName;

    //服务版本
    @BindView(R.id.shop_info_iv_version)
    public ImageView ivVersion;

    //服务版本到期时间
    @BindView(R.id.shop_info_tv_dead_time)
    public TextView tvDeadTime;

    //额外服务
    @BindView(R.id.shop_info_tv_extra_ll)
    public LinearLayout llExtra;

    //额外服务名称
    @BindView(R.id.shop_info_tv_extra_name)
    public TextView tvExtraName;

    //额外服务到期时间
    @BindView(R.id.shop_info_tv_extra_dead_time)
    public TextView tvExtraDeadTime;

    //推荐人(作为基础版用户)
    @BindView(R.id.shop_info_tv_recommender)
    public TextView tvRecommender;

    //推荐人(作为免费版用户)
    @BindView(R.id.shop_info_et_recommender)
    public EditText etRecommender;

    //联系电话
    @BindView(R.id.shop_info_et_tel)
    public EditText etTel;

    //详细地址
    @BindView(R.id.shop_info_tv_building)
    public TextView tvAddress;

    //门牌号
    @BindView(R.id.shop_info_et_door)
    public EditText etDoor;

    //全天营业
    @BindView(R.id.shop_info_iv_fullday_switch)
    public ImageView ivFullDay;

    //营业时间容器
    @BindView(R.id.shop_info_service_time_host)
    public AutoLinearLayout llServiceTimeHost;

    //营业开始时间
    @BindView(R.id.shop_info_tv_start_time)
    public TextView tvStartTime;

    //营业结束时间
    @BindView(R.id.shop_info_tv_end_time)
    public TextView tvEndTime;

    //结算时间
    @BindView(R.id.shop_info_tv_settle_time)
    public TextView tvSettleTime;

    //提示
    @BindView(R.id.shop_info_tv_tip)
    public TextView tvTip;

    //环境
    @BindView(R.id.shop_info_env)
    public CustomMultiImage miEnv;

    //示例图片
    @BindView(R.id.shop_info_eg)
    public RecyclerView shopEg;

    //视频
    @BindView(R.id.shop_info_video)
    public CustomVideoLayout vlVideo;

    //所属主营业务
    @BindView(R.id.shop_info_business)
    public CustomSelectLayout slBusiness;

    //所属主营业务id
    public String mainBusinessId;

    //营业时间-起始
    public long businessStartMillis;

    //营业时间-结束
    public long businessEndMillis;

    //结算时间
    public long settleTimeMillis;

    //是否全天营业
    public boolean isFullDay;

    //上传图片位置(0为门店logo)
    public int imageTarget = 0;

    //选择主营业务请求码
    public static final int REQUEST_SELECT_BUSINESS = 100;

    //店长电话
    public String ownerPhone;

    //指定地址
    public String province, city, district, latitude, longitude, address;

    //环境预览图的名称
    public String[] envImageNames = {"shop_environment_one.png", "shop_environment_two.png", "shop_environment_three.png"};

    //是否可编辑推荐人
    public boolean recommenderEditable;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_shop_info;
    }

    @Override
    public ShopInfoApi.ShopInfoCallback createPresenter() {
        // A new ShopInfoTask is created each time the base class asks for a presenter.
        return new ShopInfoTask();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration comes after the base binding so onEventMainThread can write to the bound
        // address views. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("门店信息");
    }

    @Override
    public void onDataLoaded(ShopInfo info) {
        // Pull-to-refresh is switched off once data arrives, so a pull cannot reload the form over
        // the user's edits.
        refreshLayout.setEnabled(false);   //禁止下拉刷新
        // With no shopInfo, the empty state is shown and no submit button is configured, so
        // nothing can be sent.
        if (info.shopInfo == null) {
            showEmpty();
            return;
        }

        //配置右上角提交按钮
        titleBar.setRightText("提交").setRightClickListener(v -> {
            // Nothing is sent unless every check passes. A failed check shows its own toast and
            // stops.
            if (validateInput())
                submitShopInfo();
        });

        //门店(公司)logo
        ilImage.setImageUrl(info.shopInfo.shopLogo);
        // Tapping the logo sets imageTarget to 0, so the next crop result is uploaded as the logo.
        ilImage.setPicClickListener(() -> imageTarget = 0);

        //门店名称
        etName.setText(info.shopInfo.shopName);

        //主营业务
        mainBusinessId = FormatUtils.nullToEmpty(info.shopInfo.mainBusiness);
        // The id is stored through nullToEmpty, and validateInput compares it with "" to decide
        // whether a business was chosen.
        slBusiness.setContent(FormatUtils.nullToEmpty(info.shopInfo.mainBusinessName));

        //配置服务版本
        tvDeadTime.setVisibility(View.GONE);
        // The expiry text and both recommender views start hidden, and only the branch that
        // matches the version shows its own ones again.
        tvRecommender.setVisibility(View.GONE);
        etRecommender.setVisibility(View.GONE);
        recommenderEditable = false;
        int version = 0;
        if ("免费版".equals(info.shopInfo.basicServiceName)) {
            //免费版无到期时间
            version = R.mipmap.version_free;
            etRecommender.setVisibility(View.VISIBLE);
            // Only 免费版 makes the recommender editable. That flag later decides which view
            // submitShopInfo reads the recommender from.
            recommenderEditable = true;
        } else if ("基础版".equals(info.shopInfo.basicServiceName)) {
            version = R.mipmap.version_base;
            tvDeadTime.setVisibility(View.VISIBLE);
            tvDeadTime.setText(info.shopInfo.basicExpirationDateNew + "到期");
            tvRecommender.setVisibility(View.VISIBLE);
        } else if ("高级版".equals(info.shopInfo.basicServiceName)) {
            version = R.mipmap.version_advanced;
            tvDeadTime.setVisibility(View.VISIBLE);
            tvDeadTime.setText(info.shopInfo.basicExpirationDateNew + "到期");
            tvRecommender.setVisibility(View.VISIBLE);
        }
        // If the name matches none of the three versions, version stays 0 and the icon keeps its
        // layout default.
        if (version != 0)
            ivVersion.setImageResource(version);

        //处理额外服务
        String extraName = "";
        String extraDeadTime = "";
        boolean hasExtra = false;
        if (info.shopInfo.extraServiceList != null) {
            for (License license : info.shopInfo.extraServiceList) {
                if (license != null) {
                    int serviceId = license.serviceId;
                    // Licenses with ids 200, 300 and 900 are skipped. Each other non-null license
                    // adds one line to the name column and one to the expiry column, so the two
                    // columns line up row by row.
                    if (serviceId != 200 && serviceId != 300 && serviceId != 900) {
                        if (!FormatUtils.isBlank(extraName))
                            extraName = extraName + "\n";
                        extraName = extraName + license.serviceName;
                        if (!FormatUtils.isBlank(extraDeadTime))
                            extraDeadTime = extraDeadTime + "\n";
                        // Id 2000 shows a remaining count instead of a date. An expirationDateNew
                        // of "50" gives "剩余50条", while other ids give "X到期". Two licenses give
                        // "A\nB" in each column.
                        if (2000 == license.serviceId)
                            extraDeadTime = extraDeadTime + "剩余" + license.expirationDateNew + "条";
                        else
                            extraDeadTime = extraDeadTime + license.expirationDateNew + "到期";
                        hasExtra = true;
                    }
                }
            }
        }
        // The extra-service row is hidden when no license passed the filter.
        llExtra.setVisibility(hasExtra ? View.VISIBLE : View.GONE);
        tvExtraName.setText(extraName);
        tvExtraDeadTime.setText(extraDeadTime);

        //推荐人(免费版)
        etRecommender.setText(info.shopInfo.recommender);

        //推荐人(基础版)
        tvRecommender.setText(info.shopInfo.recommender);

        //营业电话
        etTel.setText(info.shopInfo.shopPhone);

        //营业地址
        province = info.shopInfo.province;
        city = info.shopInfo.city;
        district = info.shopInfo.district;
        latitude = info.shopInfo.latitude;
        longitude = info.shopInfo.longitude;
        address = info.shopInfo.address;
        // The address fields come from the server here, but validateInput checks only the text
        // shown in tvAddress.
        tvAddress.setText(info.shopInfo.address);

        //门牌号
        etDoor.setText(info.shopInfo.doorNo);

        //店长电话
        ownerPhone = info.shopInfo.ownerPhone;

        //全天营业
        businessStartMillis = info.shopInfo.businessStartTime;
        businessEndMillis = info.shopInfo.businessEndTime;
        // When the flag is set, the time row is hidden, but the loaded millis are kept and still
        // sent on submit.
        isFullDay = info.shopInfo.is24hBusiness;
        if (isFullDay) {
            ivFullDay.setImageResource(R.mipmap.icon_on);
            llServiceTimeHost.setVisibility(View.GONE);
        } else {
            ivFullDay.setImageResource(R.mipmap.icon_off);
            llServiceTimeHost.setVisibility(View.VISIBLE);
        }
        // Times are shown as HH:mm because the click handlers later split this text on ':' to seed
        // the dialogs.
        tvStartTime.setText(DateUtil.formatDate(businessStartMillis, "HH:mm"));
        tvEndTime.setText(DateUtil.formatDate(businessEndMillis, "HH:mm"));

        //结算时间
        settleTimeMillis = info.shopInfo.settleTime;
        String time = DateUtil.formatDate(settleTimeMillis, "HH:mm");
        tvSettleTime.setText(time);
        // The same settle time appears at both ends of the tip. For 04:00 it reads
        // "*2月2日04:00到2月3日04:00结账的订单金额计入2月2日".
        tvTip.setText("*2月2日" + time + "到2月3日" + time + "结账的订单金额计入2月2日");

        //视频
        String videoUrl = FormatUtils.nullToEmpty(info.shopInfo.videoUrl);   //视频链接
        String videoScreenUrl = FormatUtils.nullToEmpty(info.shopInfo.videoScreenUrl);   //视频封面图
        vlVideo.setVideo(videoUrl, videoScreenUrl);

        //环境
        miEnv.setImages(info.shopInfo.imageList, 0, 6, 1);
        // With this listener set, onImageAdd updates imageTarget before the image pick starts.
        miEnv.setListener(this);

        //示例图片
        List<String> data = Arrays.asList(envImageNames);
        EnvExampleAdapter eg = new EnvExampleAdapter(data);
        shopEg.setAdapter(eg);
        // The three fixed example names from envImageNames are shown in a three-column grid.
        shopEg.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * 验证输入参数
     *
     * @return 当且仅当输入格式正确时返回true
     */
    private boolean validateInput() {
        String name = etName.getText().toString();   //门店名称
        String address = tvAddress.getText().toString();   //详细地址
        // The recommender is read from the edit text even when it is hidden for paid versions.
        String recommender = etRecommender.getText().toString();   //推荐人电话

        // The checks run in order, and only the first failure is shown.
        if (FormatUtils.isBlank(name)) {
            showToast("门店名称不能为空");
            return false;
        }
        // 主营业务
        if ("".equals(mainBusinessId)){
            showToast("请选择主营业务");
            return false;
        }
        // This check reads the displayed address text, which onDataLoaded and onEventMainThread
        // both set.
        if (FormatUtils.isBlank(address)) {
            showToast("请选择门店地址");
            return false;
        }
        // An empty recommender passes. A non-empty one must have exactly 11 characters, so
        // "13800000000" passes and "1380000" fails. Digits are not checked.
        if (!"".equals(recommender) && recommender.length() != 11) {
            showToast("推荐人输入有误");
            return false;
        }
        return true;
    }

    /**
     * 提交门店信息
     */
    private void submitShopInfo() {
        String name = etName.getText().toString();   //门店名称
        String tel = etTel.getText().toString();   //门店联系电话
        String door = etDoor.getText().toString();   //门牌号
        String envImages = miEnv.getImagesString();   //环境介绍图片
        // Free-version shops send the typed recommender. Other shops send the read-only text
        // loaded from the server.
        String recommender = recommenderEditable ? etRecommender.getText().toString() : tvRecommender.getText().toString();   //推荐人
        // The field itself is changed before sending. For example, 22:00 to 02:00 on the same day
        // gives an end before the start, so 86,400,000 ms are added and the end falls on the next
        // day.
        if (businessEndMillis <= businessStartMillis)
            businessEndMillis += 24 * 60 * 60 * 1000L;   //结束时间不晚于开始时间，认为是第二天
        // All form values go in one request. The responses pass through ResponseTransformer, and
        // throttleFirst drops further emissions within 1000 ms of the first.
        ApiClient.createService(ShopService.class)
                .updateShopInfo(ownerPhone, ilImage.getImageUrl(), name, mainBusinessId, tel, latitude, longitude, province, city, district, address, door, businessStartMillis, businessEndMillis, isFullDay, settleTimeMillis, envImages, vlVideo.getVideoUrl(), vlVideo.getPicUrl(), recommender)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        String techTitle = "";
                        try {
                            // If the response has no techTitle, get returns null and the call
                            // throws. The exception is caught, so techTitle stays "".
                            techTitle = FormatUtils.nullToEmpty(response.get("techTitle").getAsString());
                        } catch (Exception e) {
                        }
                        // The preference is written and event 44 is posted only when the title is
                        // non-empty and differs from the stored one.
                        if (!"".equals(techTitle) && !techTitle.equals(PrefsUtil.getTechTitle())) {
                            PrefsUtil.putString("tech_title", techTitle);
                            ResourceUtils.postEvent(44);
                        }
                        //修改门店名称
                        String shopName = name;
                        // The shop name is saved and event 113 is posted on every success, before
                        // the toast and finish.
                        PrefsUtil.putString("shop_name", shopName);
                        ResourceUtils.postEvent(113);
                        ShopInfoActivity.this.showToast("编辑门店信息成功");
                        ShopInfoActivity.this.finish();
                    }
                });
    }

    @OnClick({R.id.shop_info_business, R.id.shop_info_iv_fullday_switch, R.id.shop_info_service_time_host, R.id.shop_info_ll_settle_time_host, R.id.shop_info_ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_info_business:
                // The current id is passed under "id". The choice comes back in onActivityResult
                // under REQUEST_SELECT_BUSINESS.
                Intent intent = new Intent(this, MainBusinessActivity.class);
                intent.putExtra("id", mainBusinessId);
                startActivityForResult(intent, REQUEST_SELECT_BUSINESS);
                break;
            case R.id.shop_info_iv_fullday_switch:

                //全天营业
                isFullDay = !isFullDay;
                refreshFullDayState();
                break;
            case R.id.shop_info_service_time_host:

                //营业时间
                String startTime = tvStartTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                // The labels must be in H:mm or HH:mm form, or parseInt throws.
                String[] startTimeSplit = startTime.split(":");
                String[] endTimeSplit = endTime.split(":");
                // The minute is passed as a half-hour index by integer division. "08:30" gives 8
                // and 1, and "08:45" also gives 8 and 1.
                DialogLauncher.showServiceTimeDialog(this, "选择营业时间", Integer.parseInt(startTimeSplit[0]), Integer.parseInt(startTimeSplit[1]) / 30,
                        Integer.parseInt(endTimeSplit[0]), Integer.parseInt(endTimeSplit[1]) / 30, new ServiceTimeDialog.OnTimeSelectedListener() {
                            @Override
                            public void onTimeSelected(String startHour, String startMin, String endHour, String endMin) {
                                tvStartTime.setText(startHour + ":" + startMin);
                                tvEndTime.setText(endHour + ":" + endMin);

                                // The chosen hour and minute are set on today's date with seconds
                                // zeroed. submitShopInfo then moves an end that is not later than
                                // the start into the next day.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
                                calendar.set(Calendar.MINUTE, Integer.parseInt(startMin));
                                calendar.set(Calendar.SECOND, 0);
                                businessStartMillis = calendar.getTimeInMillis();
                                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endHour));
                                calendar.set(Calendar.MINUTE, Integer.parseInt(endMin));
                                calendar.set(Calendar.SECOND, 0);
                                businessEndMillis = calendar.getTimeInMillis();
                            }
                        });
                break;
            case R.id.shop_info_ll_settle_time_host:

                //结算时间
                String settleTime = tvSettleTime.getText().toString();
                // The settle dialog is seeded the same way. "04:30" gives hour 4 and index 1.
                DialogLauncher.showSettleTimeDialog(this, "选择结算时间", Integer.parseInt(settleTime.split(":")[0]), Integer.parseInt(settleTime.split(":")[1]) / 30, new SettleTimeDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String hour, String min) {
                        String selectedTime = hour + ":" + min;

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(min));
                        calendar.set(Calendar.SECOND, 0);
                        // Only the time of day matters for display, because onDataLoaded and the
                        // tip format this value as HH:mm.
                        settleTimeMillis = calendar.getTimeInMillis();

                        tvSettleTime.setText(selectedTime);
                        tvTip.setText("*2月2日" + selectedTime + "到2月3日" + selectedTime + "结账的订单金额计入2月2日");
                    }
                });
                break;
            // The address picker is opened without a request code. This screen takes a new address
            // only from onEventMainThread.
            case R.id.shop_info_ll_address:

                //详细地址
                openActivity(SelectAddressActivity.class);
                break;
        }
    }

    /**
     * 刷新营业时间状态
     */
    private void refreshFullDayState() {
        // Switching to full-day only hides the time row and keeps the current millis.
        if (isFullDay) {
            ivFullDay.setImageResource(R.mipmap.icon_on);
            llServiceTimeHost.setVisibility(View.GONE);
        } else {
            ivFullDay.setImageResource(R.mipmap.icon_off);
            llServiceTimeHost.setVisibility(View.VISIBLE);

            Calendar start = Calendar.getInstance();
            // Start and end are rebuilt on fixed base dates with only the hour and minute set. The
            // labels are then written to match, since the dialogs read the labels.
            start.setTime(new Date(11 * 24 * 60 * 60 * 1000));
            start.set(Calendar.HOUR_OF_DAY, 8);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            businessStartMillis = start.getTimeInMillis();
            Calendar end = Calendar.getInstance();
            end.setTime(new Date(1006200000L));
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 30);
            end.set(Calendar.SECOND, 0);
            businessEndMillis = end.getTimeInMillis();

            tvStartTime.setText("08:00");
            tvEndTime.setText("23:30");
        }
    }

    @Override
    public void onImageAdd(int which) {
        // The multi-image view passes the slot it is adding to. A value of 0 would send the next
        // crop to the logo, as the logo click does.
        imageTarget = which;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result is dropped before the switch, including a cancelled business
        // selection.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            // A camera photo is read from App.tempFile and sent to cropping at 375 by 375.
            case 1:

                //拍照后得到的照片：裁剪
                CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                break;
            case 2:

                //从相册选取的照片：裁剪
                if (data != null) {
                    // A gallery result without a data Uri ends here with nothing cropped.
                    Uri previewUri = data.getData();
                    if (previewUri == null)
                        return;
                    CropUtil.startCropWithRatio(this, previewUri, 375, 375);
                }
                break;
            case 69:

                //裁剪图片后：裁剪结果
                handleCropResult(data);
                break;
            case 5:

                //选择视频
                if (data != null) {
                    // A picked video arrives as an EntityVideo under "select_video", and its path
                    // serves both as the file and as the preview source.
                    EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                    if (video != null)
                        ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                }
                break;
            case 4:

                //录制视频结果
                File videoFile = App.tempFile;
                // A recorded video is read from the same App.tempFile that camera photos use.
                ImageLoader.uploadVideoWithPreview(this, videoFile, videoFile.getAbsolutePath(), vlVideo);
                break;
            case REQUEST_SELECT_BUSINESS:
                //选择主营业务
                if (data != null) {
                    MainBusiness subBusiness = (MainBusiness) data.getSerializableExtra("data");
                    if (subBusiness != null) {
                        slBusiness.setContent(subBusiness.mainBusinessName);
                        // The id goes through nullToEmpty, matching the "" check in validateInput.
                        mainBusinessId = FormatUtils.nullToEmpty(subBusiness.mainBusinessId);
                    }
                }
                break;
        }

    }

    /**
     * 处理裁剪结果
     */
    private void handleCropResult(Intent data) {
        // The cropped file's Uri is read from the result intent. A null Uri means nothing is
        // compressed or uploaded.
        Uri resultUri = UCrop.getOutput(data);
        if (null != resultUri) {
            //图片压缩
            Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions()).compress((compress, outfile, t) -> {
                // A failed compression or a missing output file ends the flow without a message.
                if (!compress || outfile == null) {
                    return;
                }
                // imageTarget was set by the last logo tap or onImageAdd call, so that source
                // decides where the upload result goes.
                if (imageTarget == 0) {
                    ImageLoader.uploadImage(this, new File(outfile), null, url -> {
                        ilImage.setImageUrl("https://pic.example/" + url);
                        // The compression directory is cleared only after the upload callback
                        // returns a url.
                        Tiny.getInstance().clearCompressDirectory();
                    });
                } else {
                    ImageLoader.uploadImage(this, new File(outfile), null, url -> {
                        // The environment list receives the url exactly as the upload returns it,
                        // without the prefix added for the logo.
                        miEnv.addUploadedImage(url);
                        Tiny.getInstance().clearCompressDirectory();
                    });
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in bindViews.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        // Only type 15 messages are handled, and their data is cast to Address.
        if (msg.getType() == 15) {
            Address address = (Address) msg.getData();
            province = address.getProvince();
            city = address.getCity();
            district = address.getDistrict();
            // Latitude and longitude are turned into strings by concatenation, because the form
            // stores and submits them as strings.
            latitude = address.getLatLng().latitude + "";
            longitude = address.getLatLng().longitude + "";
            // The stored address is rebuilt from province, city, district and street. This differs
            // from the server's address string used in onDataLoaded.
            this.address = address.getProvince() + address.getCity() + address.getDistrict() + address.getStreet();
            tvAddress.setText(this.address);
            // The door-number field is overwritten with the picked street number, replacing
            // anything the user typed.
            etDoor.setText(address.getStreetNumber());
        }
    }

}
