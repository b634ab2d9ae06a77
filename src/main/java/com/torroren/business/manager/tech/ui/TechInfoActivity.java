/*
 * Shows an existing staff ("tech") record as an editable form and saves it back to the server.
 * createPresenter reads the tech_id extra and builds a ShopTechLoader, whose result arrives in
 * onDataLoaded. onDataLoaded fills the widgets and copies gender, category, title and skills into
 * fields. Those fields are changed by dialogs, child activities (onActivityResult) and the
 * EventBus handler, then sent by submitEdit. mTech stays the loaded baseline that hasChanges
 * compares against before leaving. mNotSelectMap is filled both by the server query in
 * loadDisabledProjects and by the ProjectListActivity result, and is passed back to that activity
 * on each visit.
 */
package com.torroren.business.manager.tech.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.Category;
import com.torroren.business.bean.CategoryProjectWrapper;
import com.torroren.business.bean.CategoryType;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.ShareInfo;
import com.torroren.business.bean.ShopTech;
import com.torroren.business.bean.TechManager;
import com.torroren.business.bean.TechProjectWrapper;
import com.torroren.business.dialog.EditTwoHundredDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomImageLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTagLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.vipmember.ui.TagActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zxy.tiny.Tiny;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.api.TechApi;
import app.event.Message2;
import app.tech.ShopTechCallbacks;
import app.tech.ShopTechLoader;
import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;
import app.util.PrefsUtil;

import app.api.product.CategoryService;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.torroren.business.dialog.EditOneThousandDialog;
/**
 * Presenter type is the ShopTechLoader callback and loaded data is ShopTech; ShopTechResult lets
 * the loader deliver results back here.
 */
public class TechInfoActivity extends LoadActivity<ShopTechCallbacks.ShopTechCallback, ShopTech> implements ShopTechCallbacks.ShopTechResult {

    @BindView(R.id.tech_add_base_title)
    public TextView tvBaseTitle;

    @BindView(R.id.tech_add_detail_title)
    public TextView tvDetailTitle;

    @BindView(R.id.tech_add_param_title)
    public TextView tvParamTitle;

    @BindView(R.id.tech_add_bind_tip)
    public TextView tvBindTip;

    @BindView(R.id.tech_add_tv_delete)
    public TextView tvDel;

    @BindView(R.id.tech_add_no)
    public EditText etNo;

    @BindView(R.id.tech_add_et_anchor)
    public EditText etAnchor;

    @BindView(R.id.tech_add_name)
    public CustomEditLayout elName;

    @BindView(R.id.tech_add_sex)
    public CustomSelectLayout slSex;

    @BindView(R.id.tech_add_category)
    public CustomSelectLayout slCategory;

    @BindView(R.id.tech_add_title)
    public CustomSelectLayout slTitle;

    @BindView(R.id.tech_add_project)
    public CustomSelectLayout slProject;

    @BindView(R.id.tech_add_phone)
    public CustomPhoneLayout plPhone;

    @BindView(R.id.tech_add_image)
    public CustomImageLayout ilImage;

    @BindView(R.id.tech_add_video)
    public CustomVideoLayout vlVideo;

    @BindView(R.id.tech_add_skill)
    public CustomTagLayout tlSkill;

    @BindView(R.id.tech_add_describe)
    public CustomSelectLayout slDescribe;

    @BindView(R.id.tech_add_show)
    public CustomSwitchLayout slShow;

    @BindView(R.id.tech_add_seek)
    public CustomSeekBar seek;

    @BindView(R.id.tech_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    @BindView(R.id.tech_add_bind_host)
    public AutoRelativeLayout rlBindHost;

    @BindView(R.id.tech_add_space)
    public View space;


    /**
     * Baseline record from the loader, set in onDataLoaded. Empty categoryId and positionalId are
     * rewritten to "0" there so hasChanges compares like with like. Delete, submit and the bind
     * click all read it, and those controls only act after it is set.
     */
    public TechManager mTech;

    public String mTechId;                    //来自 tech_id
    /**
     * Index into the {"女","男"} array of the sex dialog, so picking "男" stores 1; hasChanges
     * compares it with mTech.techGender.
     */
    public int mTechSex;                      //性别下标
    public String mCategoryId;                //分类id
    public String mTitleId;                   //职位id

    /**
     * Comma-separated project id lists. Both stay empty strings until a PROJECT_REQUEST result
     * arrives, and submitEdit sends them as they are.
     */
    public String mAbleProjectIds = "";       //可做项目id
    public String mDisableProjectIds = "";    //不可做项目id

    /**
     * Never null after onDataLoaded. TagActivity results replace it, and submitEdit turns it into
     * a JSON string array.
     */
    public ArrayList<String> selectedSkill;   //技能标签

    /**
     * These codes share one switch in onActivityResult with 1, 2, 4, 5 and UCrop.REQUEST_CROP, so
     * they must stay distinct from those.
     */
    public static final int SKILL_REQUEST = 101; //技能选择
    public static final int PROJECT_REQUEST = 100; //绑定项目选择

    @Override
    public ShopTechCallbacks.ShopTechCallback createPresenter() {
        // Stored here because loadDisabledProjects, loadShareInfo, deleteTech, submitEdit and the
        // project picker all use mTechId later.
        mTechId = getIntent().getStringExtra("tech_id");
        return new ShopTechLoader(mTechId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_tech_add;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // 注册微信SDK
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Fills mNotSelectMap from the server so the project picker can start from the saved
        // disabled set.
        loadDisabledProjects();
        // onEventMainThread only receives events after this registration; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The title-bar back arrow follows the same rule as the hardware back key in onKeyDown.
        // Only a loaded form goes through confirmExit; any other state just closes.
        setTitleText(PrefsUtil.getTechTitle() + "详情").setLeftClickListener(v -> {
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
        });
    }

    /**
     * Both lists are null until their category requests succeed, and they are passed as-is to
     * showCategoryAddDialog.
     */
    public ArrayList<Category> mCategories;    //分类列表
    public ArrayList<Category> mTitleCategories;  //职位列表

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera result is read from App.tempFile rather than from data. Both image
                // sources go to a fixed 375x375 crop, which returns under UCrop.REQUEST_CROP.
                case 1://获取图片
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                    break;
                case 2://相册选择
                    if (data == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    CropUtil.startCropWithRatio(this, uri, 375, 375);
                    break;
                case UCrop.REQUEST_CROP: //裁切结束
                    handleCropResult(data);
                    break;
                // The list arrives under "tags", the same key the skill click uses to send the
                // current tags.
                case SKILL_REQUEST:
                    if (data != null) {
                        selectedSkill = (ArrayList<String>) data.getSerializableExtra("tags");
                        tlSkill.setTags(selectedSkill);
                    }
                    break;
                // Example: disable "7,,9" splits into "7", "", "9". The empty piece is skipped, so
                // the map ends as {7, 9}. Clearing first drops entries the server load put there,
                // leaving the picker's result as the only source.
                case PROJECT_REQUEST:
                    if (data != null) {
                        int count = data.getIntExtra("count", 0);
                        slProject.setContent(count == 0 ? "" : "已添加" + count + "个");
                        mAbleProjectIds = FormatUtils.nullToEmpty(data.getStringExtra("able"));
                        mDisableProjectIds = FormatUtils.nullToEmpty(data.getStringExtra("disable"));
                        String[] projectIds = mDisableProjectIds.split(",");
                        mNotSelectMap.clear();
                        for (String s : projectIds) {
                            if (!"".equals(s)) {
                                mNotSelectMap.put(s, true);
                            }
                        }
                    }
                    break;
                // Code 5 carries an EntityVideo under "select_video" and uploads its file with its
                // path as preview source. Code 4 uploads whatever is in App.tempFile.
                case 5:
                    if (data == null) {
                        return;
                    }
                    EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                    if (video != null) {
                        File videoFile = new File(video.path);
                        ImageLoader.uploadVideoWithPreview(this, videoFile, video.path, vlVideo);
                    }
                    break;
                case 4:
                    File videoFile = App.tempFile;
                    ImageLoader.uploadVideoWithPreview(this, videoFile, videoFile.getAbsolutePath(), vlVideo);
                    break;
            }
        }
    }

    /**
     * Used as a set: keys are project ids and every value put in is true. It is sent to
     * ProjectListActivity as "not_select".
     */
    public HashMap<String, Boolean> mNotSelectMap = new HashMap<>(); //不可做项目id

    /**
     * 从本店移除
     */
    private void deleteTech() {
        // Sends the mapping id and tech id. On success it posts event 10 (the same event
        // submitEdit sends) and closes. It is reachable only through the delete text, which
        // onDataLoaded makes visible, so mTech is set by then.
        ApiClient
                .createService(TechApi.class)
                .leaveJob(mTech.mappingId, mTechId)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        showToast(PrefsUtil.getTechTitle() + "已成功从本店移除");
                        ResourceUtils.postEvent(10);
                        finish();
                    }
                });
    }

    /**
     * 信息校验
     */
    private boolean validateInput() {
        // Spaces are stripped before the emptiness check, so a value of only spaces fails.
        // submitEdit strips them the same way, so "A 12" is saved as "A12".
        if (etNo.getText().toString().replaceAll(" ", "").isEmpty()) {
            showToast("请输入" + PrefsUtil.getTechTitle() + "工号或艺名");
            return false;
        }

        // Phone is optional: an empty value passes, and only a non-empty one must be valid.
        if (plPhone.getPhone().length() > 0 && !plPhone.isValid()) {
            showToast("手机号格式有误");
            return false;
        }

        return true;
    }

    /**
     * 提交编辑
     */
    private void submitEdit() {
        final String techNo = etNo.getText().toString().replaceAll(" ", "");
        // All form fields go out in one request. Category and title ids are "0" when none is
        // chosen, and the switch state and seek progress are sent with them.
        ApiClient
                .createService(TechApi.class)
                .editTech(
                        mTech.mappingId, mTechId, techNo, mTechSex,elName.getContent(),
                        plPhone.getPhone(), mCategoryId, mTitleId, mAbleProjectIds, mDisableProjectIds,
                        ilImage.getImageUrl(), vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        slDescribe.getContent(), FormatUtils.toJsonStringArray(selectedSkill),
                        seek.getProgress(), slShow.isChecked()
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        showToast("编辑" + PrefsUtil.getTechTitle() + "成功");
                        ResourceUtils.postEvent(10);
                        finish();
                    }
                });
    }

    /**
     * Null until loadShareInfo succeeds; shareToMiniProgram returns without feedback while it is
     * null.
     */
    public ShareInfo mShareInfo;
    public IWXAPI wxApi;

    /**
     * 获取小程序分享数据
     */
    private void loadShareInfo() {
        // Called from onDataLoaded only when the record is not yet bound to the mini program. The
        // subscription is handed to addDisposable, unlike the other requests here.
        addDisposable(ApiClient
                .createService(TechApi.class)
                .getTechMiniShareInfo(mTechId)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo result) {
                        mShareInfo = result;
                    }
                }));
    }

    /**
     * 加载分类列表
     */
    private void loadTechCategories() {
        ApiClient
                .createService(CategoryService.class)
                .getCategoryList(CategoryType.TECH.name())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<DataList<Category>>() {
                    @Override
                    public void onSuccess(DataList<Category> info) {
                        // Marks the entry whose id equals mCategoryId so the dialog can show the
                        // current choice, stopping at the first match. It relies on onDataLoaded
                        // having set mCategoryId before starting this request.
                        mCategories = info.dataList;
                        if (mCategories == null) {
                            return;
                        }
                        for (Category category : mCategories) {
                            if (category.getId().equals(mCategoryId)) {
                                category.setSelected(true);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 获取不可做的项目
     */
    private void loadDisabledProjects() {
        ApiClient
                .createService(TechApi.class)
                .getProjectListV2(mTechId)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<TechProjectWrapper>() {
                    @Override
                    public void onSuccess(TechProjectWrapper info) {
                        // Walks every category group and records each project whose isSelected is
                        // false. Groups with a null project list are skipped.
                        if (info == null || info.dataList == null) {
                            return;
                        }
                        for (CategoryProjectWrapper projectWrapper : info.dataList) {
                            if (projectWrapper.projectList == null) {
                                continue;
                            }
                            for (ProjectManager project : projectWrapper.projectList) {
                                if (!project.isSelected) {
                                    mNotSelectMap.put(project.projectId, true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 加载职位列表
     */
    private void loadPositionalCategories() {
        ApiClient
                .createService(CategoryService.class)
                .getCategoryList(CategoryType.POSITIONAL.name())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<DataList<Category>>() {
                    @Override
                    public void onSuccess(DataList<Category> info) {
                        // Same marking as loadTechCategories, but for titles, matched against
                        // mTitleId.
                        mTitleCategories = info.dataList;
                        if (mTitleCategories == null) {
                            return;
                        }
                        for (Category category : mTitleCategories) {
                            if (category.getId().equals(mTitleId)) {
                                category.setSelected(true);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 退出前确认
     */
    private void confirmExit() {
        if (hasChanges()) {
            // The dialog's buttons are cancel and abandon; only abandon runs finish.
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    /**
     * Compares each field with the baseline in mTech and returns at the first difference. Before
     * the content is shown there is no baseline, so it reports no change. Skill tags, video and
     * project selections are not part of the comparison.
     */
    private boolean hasChanges() {
        if (state != STATE_CONTENT) {
            return false;
        }

        if (!etNo.getText().toString().equals(mTech.techNo)) {
            return true;
        }

        if (mTechSex != mTech.techGender) {
            return true;
        }

        if(!elName.getContent().equals(mTech.techName))
        {
            return true;
        }

        if (!plPhone.getPhone().equals(mTech.techPhone)) {
            return true;
        }

        // Both sides hold "0" when no category is set, because onDataLoaded writes "0" into mTech
        // and clearing in the dialog stores "0".
        if (!mCategoryId.equals(mTech.categoryId)) {
            return true;
        }

        if (!mTitleId.equals(mTech.positionalId)) {
            return true;
        }
        if (!ilImage.getImageUrl().equals(mTech.techAvatar)) {
            return true;
        }

        if (!slDescribe.getContent().equals(mTech.introduction)) {
            return true;
        }

        // Seek progress was set from fictitiousNum, so only moving the bar makes these differ.
        if (seek.getProgress() != mTech.fictitiousNum) {
            return true;
        }

        if (slShow.isChecked() != mTech.isShow) {
            return true;
        }

        return false;
    }

    /**
     * 使用微信分享小程序
     */
    private void shareToMiniProgram() {
        // Checks that WeChat is installed first, so the user gets a toast even if share data has
        // not arrived yet.
        if (!wxApi.isWXAppInstalled()) {
            showToast(R.string.install_wx_tip);
            return;
        }
        if (mShareInfo == null) {
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = mShareInfo.appUrl;
        miniProgram.userName = mShareInfo.userName;
        miniProgram.path = mShareInfo.path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = mShareInfo.title;
        msg.description = mShareInfo.content;
        // Thumbnail comes from a bundled image, compressed as JPEG at quality 60.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.tech_share_logo);
        msg.thumbData = ImageLoader.compressBitmap(bmp, Bitmap.CompressFormat.JPEG, 60, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A unique transaction string per request lets replies be told apart.
        req.transaction = FormatUtils.uniqueName("webpage");
        req.message = msg;
        // WXSceneSession sends the card to a chat conversation rather than to moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 更新简介
     */
    public void onEventMainThread(Message2 message2) {
        // Only type 127 is handled; the message's name becomes the description text.
        if (message2.getType() == 127) {
            slDescribe.setContent(message2.getName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {
        // Besides the superclass behaviour, this posts event 10 and closes the screen.
        super.hideLoading();
        ResourceUtils.postEvent(10);
        finish();
    }

    @Override
    public void onDataLoaded(ShopTech info) {
        // bar_right is handled in onViewClicked as validate-then-submit.
        titleBar.setRightText("提交");
        // With no record there is nothing to edit, so the screen closes.
        if (info == null || info.tech == null) {
            finish();
            return;
        }

        String title = PrefsUtil.getTechTitle();
        tvBaseTitle.setText(title + "基础信息");
        tvDetailTitle.setText(title + "详情");

        vlVideo.setTip("*上传" + title + "介绍视频，建议手机横屏拍摄，时长不超过15秒");

        tvParamTitle.setText(title + "参数");
        slShow.setLabel("客人可以看到该" + PrefsUtil.getTechTitle());
        tvBindTip.setText("让" + title + "绑定小程序");

        mTech = info.tech;

        etNo.setText(FormatUtils.nullToEmpty(mTech.techNo));

        mTechSex = mTech.techGender;
        slSex.setContent(FormatUtils.genderText(mTechSex));

        elName.setContent(mTech.techName);

        plPhone.setPhone(mTech.techPhone);

        // Example: null categoryId becomes "", so mTech.categoryId is set to "0" and mCategoryId
        // reads "0"; "5" passes through as "5". Writing back into mTech keeps hasChanges from
        // reporting a change that never happened.
        mCategoryId = FormatUtils.nullToEmpty(mTech.categoryId);
        if ("".equals(mCategoryId)) {
            mTech.categoryId = "0";
        }
        mCategoryId = mTech.categoryId;
        slCategory.setContent(FormatUtils.nullToEmpty(mTech.categoryName));

        mTitleId = FormatUtils.nullToEmpty(mTech.positionalId);
        if ("".equals(mTitleId)) {
            mTech.positionalId = "0";
        }
        mTitleId = mTech.positionalId;
        slTitle.setContent(FormatUtils.nullToEmpty(mTech.positionalName));

        // Example: 3 projects shows "已添加3个", and 0 shows an empty label. This matches the text
        // built for PROJECT_REQUEST results.
        slProject.setContent(mTech.canDoProjectNum == 0 ? "" : "已添加" + mTech.canDoProjectNum + "个");

        ilImage.setImageUrl(mTech.techAvatar);

        String video = FormatUtils.nullToEmpty(mTech.videoUrl);
        String videoPicData = FormatUtils.nullToEmpty(mTech.videoScreenUrl);
        vlVideo.setVideo(video, videoPicData);

        slDescribe.setContent(FormatUtils.nullToEmpty(mTech.introduction));

        slShow.setChecked(mTech.isShow);

        // A null list is replaced so the tag view, the TagActivity extra and submitEdit always get
        // a list.
        selectedSkill = mTech.specialities;
        if (selectedSkill == null) {
            selectedSkill = new ArrayList<>();
        }
        tlSkill.setTags(selectedSkill);

        seek.setProgress(mTech.fictitiousNum);

        // The bind row is shown only for records not yet bound, and only then is share data
        // fetched.
        if (mTech.isBindMini) {
            rlBindHost.setVisibility(View.GONE);
        } else {
            rlBindHost.setVisibility(View.VISIBLE);
            loadShareInfo();
        }

        // Switches to edit layout: the delete text shows, and the spacer and bottom button bar are
        // hidden.
        space.setVisibility(View.GONE);
        tvDel.setVisibility(View.VISIBLE);
        tbSubmit.setVisibility(View.GONE);

        // Started after mCategoryId and mTitleId are set so their callbacks can mark the current
        // selections.
        loadTechCategories();
        loadPositionalCategories();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key. Both branches return true so
        // the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 图片裁切完毕
     */
    private void handleCropResult(Intent result) {
        // The cropped image is compressed by Tiny; on failure or no output file nothing changes.
        // After upload, the image view gets the host prefix plus the returned path, and Tiny's
        // compress directory is cleared.
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions()).compress((isSuccess, outfile, t) -> {
                if (!isSuccess || outfile == null) {
                    return;
                }
                File outputFile = new File(outfile);
                ImageLoader.uploadImage(this, outputFile, null, path -> {
                    ilImage.setImageUrl("https://pic.images.example/" + path);
                    Tiny.getInstance().clearCompressDirectory();
                });
            });
        }
    }

    @OnClick({R.id.bar_right, R.id.tech_add_bind_host,
            R.id.tech_add_tv_delete, R.id.tech_add_category, R.id.tech_add_title, R.id.tech_add_describe,
            R.id.tech_add_project, R.id.tech_add_sex, R.id.tech_add_skill, R.id.tech_add_show
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tech_add_bind_host:
                // The check uses the phone saved on the server, not the edited field. A new number
                // must therefore be submitted before sharing; until then the click only shows
                // toasts.
                if (FormatUtils.isPhoneNumber(mTech.techPhone)) { //如果有本人手机号绑定小程序，立即分享
                    shareToMiniProgram();
                } else {
                    if (plPhone.isEmpty()) {
                        showToast("请填写" + PrefsUtil.getTechTitle() + "手机号并提交");
                        return;
                    }
                    if (!plPhone.isValid()) {
                        showToast("手机号格式有误");
                        return;
                    }
                    showToast("点击右上角的提交按钮");
                }
                break;

            case R.id.bar_right:
                if (validateInput()) {
                    submitEdit();
                }
                break;

            case R.id.tech_add_title:
                // Clearing the selection stores "0", which matches the onDataLoaded
                // normalisation.
                DialogLauncher.showCategoryAddDialog(this, 1, mTitleCategories, CategoryType.POSITIONAL, category -> {
                    if (category != null) {
                        slTitle.setContent(category.getName());
                        mTitleId = category.getId();
                    } else {
                        slTitle.setContent("");
                        mTitleId = "0";
                    }
                });
                break;

            case R.id.tech_add_category:
                // Same flow as the title picker, for the tech category list.
                DialogLauncher.showCategoryAddDialog(this, 1, mCategories, CategoryType.TECH, category -> {
                    if (category != null) {
                        slCategory.setContent(category.getName());
                        mCategoryId = category.getId();
                    } else {
                        slCategory.setContent("");
                        mCategoryId = "0";
                    }
                });

                break;

            case R.id.tech_add_describe:
                etAnchor.requestFocus();
                // Opens a text dialog prefilled with the current description; submitting writes
                // the new text back into slDescribe.
                DialogLauncher.showEditOneThousandDialog(this, PrefsUtil.getTechTitle() + "简介",
                        slDescribe.getContent(),
                        "从业经历、兴趣爱好、拥有证书等",
                        (EditOneThousandDialog.OnValueSubmitListener) s -> slDescribe.setContent(s));
                break;
            case R.id.tech_add_tv_delete:
                // Removal happens only after the user confirms.
                DialogLauncher.showConfirmDialog(this, "确定将该" + PrefsUtil.getTechTitle() + "从本店移除？", () -> deleteTech());
                break;
            case R.id.tech_add_sex:
                // Array order fixes the index: 0 is "女" and 1 is "男". The chosen index goes
                // straight into mTechSex.
                final String[] sexArray = {"女", "男"};
                DialogLauncher.showTypeDialog(this, "性别", sexArray, slSex.getContent(),
                        (pos) -> {
                            slSex.setContent(sexArray[pos]);
                            mTechSex = pos;
                        });
                break;
            case R.id.tech_add_project: {
                // Sends the current disabled-id set so the picker starts from it; the choice
                // returns under PROJECT_REQUEST.
                Intent intent = new Intent(this, ProjectListActivity.class);
                intent.putExtra("tech_id", mTechId);
                intent.putExtra("not_select", mNotSelectMap);
                startActivityForResult(intent, PROJECT_REQUEST);
            }

            break;

            case R.id.tech_add_skill:
                // Sends the current tags so TagActivity starts from them; the result returns under
                // SKILL_REQUEST.
                Intent techIntent = new Intent(this, TagActivity.class);
                techIntent.putExtra("type", 2);
                techIntent.putExtra("tags", selectedSkill);
                startActivityForResult(techIntent, SKILL_REQUEST);
                break;
        }
    }
}
