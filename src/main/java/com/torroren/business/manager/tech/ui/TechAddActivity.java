/*
 * Runs a form screen that creates a new technician record. On start it registers for bus events
 * and fetches the positional category list, while the presenter from createPresenter loads the
 * TECH categories. When those arrive, onDataLoaded fetches the default project split and relabels
 * the sections with the configured title. Clicks open dialogs or child screens whose results come
 * back through onActivityResult into the id, tag and project fields. Submitting validates, sends
 * every field in one addTech call, and then either clears the form for another entry or opens a
 * success screen and closes; both back paths first check hasUnsavedChanges.
 */
package com.torroren.business.manager.tech.ui;

import android.content.Intent;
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
import com.torroren.business.bean.CategoryItem;
import com.torroren.business.bean.CategoryProjectWrapper;
import com.torroren.business.bean.CategoryType;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.TechProjectWrapper;
import com.torroren.business.dialog.EditTwoHundredDialog;
import com.torroren.business.dialog.TypeDialog;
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
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.api.TechApi;
import app.event.Message2;
import app.presenter.product.ProductCategoryContract;
import app.presenter.product.ProductCategoryPager;
import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.api.product.CategoryService;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

import com.torroren.business.dialog.EditOneThousandDialog;
/**
 * Description: 添加技师/工号
 */

public class TechAddActivity extends LoadActivity<ProductCategoryContract.ProductCategoryListener,
        DataList<Category>> implements
        ProductCategoryContract.ProductCategoryLoader {

    @BindView(R.id.tech_add_base_title)
    public TextView tvBaseTitle;
    @BindView(R.id.tech_add_no)
    public EditText etNo;
    @BindView(R.id.tech_add_sex)
    public CustomSelectLayout slSex;
    @BindView(R.id.tech_add_name)
    public CustomEditLayout slName;
    @BindView(R.id.tech_add_phone)
    public CustomPhoneLayout plPhone;
    @BindView(R.id.tech_add_category)
    public CustomSelectLayout slCategory;
    @BindView(R.id.tech_add_title)
    public CustomSelectLayout slTitle;
    @BindView(R.id.tech_add_project)
    public CustomSelectLayout slProject;

    @BindView(R.id.tech_add_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.tech_add_image)
    public CustomImageLayout ilImage;
    @BindView(R.id.tech_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.tech_add_describe)
    public CustomSelectLayout slDescribe;
    @BindView(R.id.tech_add_et_anchor)
    public EditText etAnchor;
    @BindView(R.id.tech_add_skill)
    public CustomTagLayout tlSkill;

    @BindView(R.id.tech_add_param_title)
    public TextView tvParamTitle;
    @BindView(R.id.tech_add_seek)
    public CustomSeekBar seek;

    @BindView(R.id.tech_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.tech_add_bind_tip)
    public TextView tvBindTip;
    @BindView(R.id.tech_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * categoryList comes from the presenter load and titleList from loadCategories. Each stays
     * null until its request succeeds, and each is handed to its category dialog as it is at click
     * time.
     */
    public ArrayList<Category> categoryList, titleList;
    /**
     * Index into the {"女","男"} array of the sex dialog; 0 is the default and is sent to addTech as
     * the sex value.
     */
    public int sexIndex = 0;
    /**
     * The project strings are comma-joined ids with no trailing comma. categoryId and titleId use
     * "0" for nothing chosen, and hasUnsavedChanges and the clear branches of the category dialogs
     * rely on that value.
     */
    public String ableProjectIds = "", disableProjectIds = "", categoryId = "0",
            titleId = "0";
    /**
     * Keys are the ids from disableProjectIds, rebuilt on each project-screen result and passed
     * back to that screen as not_select; every value put is true.
     */
    public HashMap<String, Boolean> selectedProjects = new HashMap<>();
    /**
     * Set from the submit button index just before submitTech and read in its success callback to
     * pick reset or leave.
     */
    public boolean keepAdding;

    //下级页面的requestCode
    public static final int REQUEST_PROJECT = 100;
    /**
     * These codes share onActivityResult with the media codes 1, 2, 4, 5 and UCrop.REQUEST_CROP,
     * so they must not collide with them.
     */
    public static final int REQUEST_SKILL = 101;

    /**
     * Replaced by the list returned from the tag screen, so after REQUEST_SKILL it can be a
     * different object from the one created here.
     */
    public ArrayList<String> skillTags = new ArrayList<>(); // 擅长的技能

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_tech_add;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Balanced by the unregister in onDestroy; without it onEventMainThread never receives
        // description updates.
        EventBus.getDefault().register(this);
        // Titles load alongside the presenter's category load, and neither waits for the other.
        loadCategories();
    }

    @Override
    public void initData() {
        super.initData();
        // The title bar arrow mirrors onKeyDown: only the content state asks for confirmation, and
        // any other state closes at once.
        initTitleBar("添加" + PrefsUtil.getTechTitle()).setLeftClickListener(v -> {
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
        });
    }

    @Override
    public ProductCategoryContract.ProductCategoryListener createPresenter() {
        // The presenter loads TECH categories; its result arrives in onDataLoaded.
        return new ProductCategoryPager(CategoryType.TECH.name());
    }

    @Override
    public void onDataLoaded(DataList<Category> dataList) {
        loadTechProjects();
        if (dataList != null) {
            this.categoryList = dataList.dataList;
        }
        String title = PrefsUtil.getTechTitle();
        tvBaseTitle.setText(title + "基础信息");
        tvDetailTitle.setText(title + "详情");
        vlVideo.setTip("*上传" + title + "介绍视频，建议手机横屏拍摄，时长不超过15秒");
        tvParamTitle.setText(title + "参数");
        slShow.setLabel("客人可以看到该" + PrefsUtil.getTechTitle());
        tvBindTip.setText("让" + title + "绑定小程序");
        // The submit handler is attached only here, so the form can't be submitted before the
        // category load completes.
        tbSubmit.setOnButtonClickListener(new CustomTwoButtonLayout.TwoButtonClickListener() {
            @Override
            public void onSelected(int which) {
                if (validateInput()) {
                    // Button 0 keeps the screen open for another entry; for example, which 1 leads
                    // to the success screen once the request succeeds.
                    keepAdding = which == 0;
                    submitTech();
                }
            }
        });
    }

    /**
     * Requires a non-blank number, with space characters stripped, so "  " fails. The phone is
     * optional: only a non-empty phone that the layout reports invalid is rejected.
     */
    private boolean validateInput() {
        if (etNo.getText().toString().replaceAll(" ", "").isEmpty()) {
            showToast("请输入" + PrefsUtil.getTechTitle() + "工号或艺名");
            return false;
        }
        if (plPhone.getPhone().length() > 0 && !plPhone.isValid()) {
            showToast("手机号格式有误");
            return false;
        }
        return true;
    }

    @OnClick({R.id.tech_add_sex, R.id.tech_add_category, R.id
            .tech_add_title, R.id.tech_add_project, R.id.tech_add_describe, R.id.tech_add_skill})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tech_add_sex:
                String content = slSex.getContent();
                final String[] strings = {"女", "男"};
                // The current text is passed along with the options; index 0 is 女 and 1 is 男,
                // matching how sexIndex is sent.
                DialogLauncher.showTypeDialog(this, "性别", strings, content,
                        new TypeDialog.OnSelectListener() {
                            @Override
                            public void onSelect(int index) {
                                slSex.setContent(strings[index]);
                                sexIndex = index;
                            }
                        });
                break;
            case R.id.tech_add_category:
                DialogLauncher.showCategoryAddDialog(this, 1, categoryList,
                        CategoryType.TECH,
                        (CategoryItem item) -> {
                            // A null item clears the selection and restores the "0" value that
                            // hasUnsavedChanges treats as untouched.
                            if (item != null) {
                                slCategory.setContent(item.getName());
                                categoryId = item.getId();
                            } else {
                                slCategory.setContent("");
                                categoryId = "0";
                            }
                        });
                break;
            case R.id.tech_add_title:
                DialogLauncher.showCategoryAddDialog(this, 1, titleList,
                        CategoryType.POSITIONAL, (CategoryItem item) -> {
                            if (item != null) {
                                slTitle.setContent(item.getName());
                                titleId = item.getId();
                            } else {
                                slTitle.setContent("");
                                titleId = "0";
                            }
                        });
                break;
            case R.id.tech_add_project:
                Intent intent = new Intent(this, ProjectListActivity.class);
                // tech_id "0" requests projects for a technician not yet created; the disabled-id
                // map travels in not_select, and the answer is handled under REQUEST_PROJECT.
                intent.putExtra("tech_id", "0");
                intent.putExtra("not_select", selectedProjects);
                startActivityForResult(intent, REQUEST_PROJECT);
                break;
            case R.id.tech_add_describe:
                etAnchor.requestFocus();
                // The submitted text goes into slDescribe; a bus event of type 127 can also set
                // the same row.
                DialogLauncher.showEditOneThousandDialog(this, PrefsUtil.getTechTitle() + "简介",
                        slDescribe.getContent(),
                        "从业经历、兴趣爱好、拥有证书等",
                        new EditOneThousandDialog.OnValueSubmitListener() {
                            @Override
                            public void onSubmit(String result) {
                                slDescribe.setContent(result);
                            }
                        });
                break;
            case R.id.tech_add_skill:
                Intent intent1 = new Intent(this, TagActivity.class);
                // The current tags are sent, and the returned list replaces skillTags in
                // onActivityResult.
                intent1.putExtra("type", 2);
                intent1.putExtra("tags", skillTags);
                startActivityForResult(intent1, REQUEST_SKILL);
                break;
            default:
                break;
        }
    }

    /**
     * Only success is handled, so on failure titleList stays null and the title dialog gets null.
     */
    private void loadCategories() {
        ApiClient.createService(CategoryService.class)
                .getCategoryList(CategoryType.POSITIONAL.name())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<DataList<Category>>() {
                    @Override
                    public void onSuccess(DataList<Category> data) {
                        titleList = data.dataList;
                    }
                });
    }

    private void submitTech() {
        // Same space stripping as validateInput; skillTags is sent as a JSON array string, and
        // seek progress and the show switch go as they are.
        String no = etNo.getText().toString().replaceAll(" ", "");
        ApiClient.createService(TechApi.class).addTech(no, sexIndex, slName.getContent()
                , plPhone.getPhone(), categoryId, titleId, ableProjectIds, disableProjectIds
                , ilImage.getImageUrl(), vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                slDescribe.getContent(), FormatUtils.toJsonStringArray(skillTags),
                seek.getProgress(), slShow.isChecked()).compose(new ResponseTransformer()).
                throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeWith(new ApiCallback<JsonObject>(this) {
            @Override
            public void onSuccess(JsonObject jr) {
                showToast("添加" + PrefsUtil.getTechTitle() + "成功");
                ResourceUtils.postEvent(10);
                // keepAdding clears the form in place; otherwise the phone and the new id go to
                // the success screen and this screen closes.
                if (keepAdding) {
                    resetForm();
                } else {
                    Intent intent = new Intent(TechAddActivity.this, AddTechSuccessActivity.class);
                    intent.putExtra("phone", plPhone.getPhone());
                    String id = "";
                    // A missing or non-string techId is swallowed, leaving the extra as an empty
                    // string.
                    try {
                        id = jr.get("techId").getAsString();
                    } catch (Exception ignore) {
                    }
                    intent.putExtra("tech_id", id);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Fetches the project list for tech "0" and splits each project by isSelected into
     * ableProjectIds and disableProjectIds. For example, projects 3 (selected), 5 (not) and 8
     * (selected) give "3,8", "5" and the label 已添加2个. A null wrapper or list leaves every field
     * unchanged.
     */
    private void loadTechProjects() {
        ApiClient.createService(TechApi.class).getProjectListV2("0").
                compose(new ResponseTransformer()).
                subscribeWith(new BaseResultObserver<TechProjectWrapper>() {
                    @Override
                    public void onSuccess(TechProjectWrapper techProjectWrapper) {
                        if (techProjectWrapper != null && techProjectWrapper.dataList != null) {
                            int size = 0;
                            StringBuilder yesBuilder = new StringBuilder();
                            StringBuilder noBuilder = new StringBuilder();
                            for (CategoryProjectWrapper wrapper : techProjectWrapper.dataList) {
                                ArrayList<ProjectManager> projectList = wrapper.projectList;
                                if (projectList != null) {
                                    for (ProjectManager entity : projectList) {
                                        if (entity.isSelected) {
                                            size += 1;
                                            yesBuilder.append(entity.projectId);
                                            yesBuilder.append(",");
                                        } else {
                                            noBuilder.append(entity.projectId);
                                            noBuilder.append(",");
                                        }
                                    }
                                }
                            }
                            // Drops the trailing comma; the length check keeps an empty builder
                            // from throwing on deleteCharAt(-1).
                            if (yesBuilder.length() > 0) {
                                yesBuilder.deleteCharAt(yesBuilder.length() - 1);
                            }
                            if (noBuilder.length() > 0) {
                                noBuilder.deleteCharAt(noBuilder.length() - 1);
                            }
                            ableProjectIds = yesBuilder.toString();
                            disableProjectIds = noBuilder.toString();
                            slProject.setContent("已添加" + size + "个");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, picker, crop or child screen changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case 1: { // 拍照
                    // The camera photo is read back from App.tempFile rather than the Intent, then
                    // cropped square at 375 by 375.
                    Uri uri = Uri.fromFile(App.tempFile);
                    CropUtil.startCropWithRatio(this, uri, 375, 375);
                    break;
                }
                case 2: { // 相册选图
                    if (data == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    CropUtil.startCropWithRatio(this, uri, 375, 375);
                    break;
                }
                case 4: { // 拍摄视频
                    // The same temp file serves as both the upload source and the preview path.
                    ImageLoader.uploadVideoWithPreview(this, App.tempFile, App.tempFile.getAbsolutePath(), vlVideo);
                    break;
                }
                case 5: { // 相册选视频
                    if (data == null) return;
                    // video.path supplies both the file to upload and the preview path.
                    EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                    if (video != null) {
                        ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                    }
                    break;
                }
                case REQUEST_PROJECT:
                    if (data != null) {
                        int count = data.getIntExtra("count", 0);
                        // A count of 0 clears the label instead of showing 已添加0个.
                        if (count > 0) {
                            slProject.setContent("已添加" + count + "个");
                        } else {
                            slProject.setContent("");
                        }
                        ableProjectIds = FormatUtils.nullToEmpty(data.getStringExtra("able"));
                        disableProjectIds = FormatUtils.nullToEmpty(data.getStringExtra("disable"));
                        // The disabled string is split to rebuild selectedProjects, and empty
                        // pieces are skipped. For example, "4,9" gives keys 4 and 9, and "" gives
                        // no keys.
                        String[] split = disableProjectIds.split(",");
                        selectedProjects.clear();
                        for (String s : split) {
                            if (!"".equals(s)) {
                                selectedProjects.put(s, true);
                            }
                        }
                    }
                    break;
                case REQUEST_SKILL:
                    if (data == null) return;
                    // The returned list becomes skillTags itself, so resetForm later clears this
                    // object.
                    skillTags = (ArrayList<String>) data.getSerializableExtra("tags");
                    tlSkill.setTags(skillTags);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compresses the cropped image to a file and uploads it; on success it stores a URL built from
     * the returned path on ilImage and empties the compression directory. A null crop output,
     * failed compression or null file ends the chain without feedback.
     */
    private void handleCropResult(Intent data) {
        Uri output = UCrop.getOutput(data);
        if (output != null) {
            Tiny.getInstance().source(output).
                    asFile().
                    withOptions(new Tiny.FileCompressOptions()).
                    compress(new Tiny.FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            if (!isSuccess || outfile == null) {
                                return;
                            }
                            ImageLoader.uploadImage(TechAddActivity.this, new File(outfile), null,
                                    new ImageLoader.OnUploadSuccess() {
                                        @Override
                                        public void onSuccess(String path) {
                                            ilImage.setImageUrl("https://pic.example/" + path);
                                            Tiny.getInstance().clearCompressDirectory();
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in bindViews, so the destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bus callback on the main thread; only type 127 is acted on, copying the event name into the
     * description row.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 127: //技师服务简介
                slDescribe.setContent(event.getName());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a repeating back key is handled here; other keys and repeats go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void confirmExit() {
        // With changes present, the confirmation dialog gets finish as its action; with none, the
        // screen closes at once.
        if (hasUnsavedChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this,
                    "内容已发生变化，是否放弃编辑的内容？",
                    "取消", "放弃",
                    this::finish);
        } else {
            finish();
        }
    }

    /**
     * Compares each field with the state resetForm leaves: empty texts, sexIndex 0, "0" ids, no
     * disabled projects, empty media URLs, no tags, progress 0 and the show switch on. The first
     * difference returns true. The number is checked unstripped here, so "  " counts as a change.
     */
    private boolean hasUnsavedChanges() {
        if (!etNo.getText().toString().isEmpty()) {
            return true;
        }
        if (sexIndex != 0) {
            return true;
        }
        if (!slName.isContentEmpty()) {
            return true;
        }
        if (!plPhone.isEmpty()) {
            return true;
        }
        if (!"0".equals(categoryId)) {
            return true;
        }
        if (!"0".equals(titleId)) {
            return true;
        }
        if (selectedProjects.size() > 0) {
            return true;
        }
        if (!"".equals(ilImage.getImageUrl())) {
            return true;
        }
        if (!"".equals(vlVideo.getVideoUrl())) {
            return true;
        }
        if (!slDescribe.isContentEmpty()) {
            return true;
        }
        if (skillTags.size() != 0) {
            return true;
        }
        if (seek.getProgress() != 0) {
            return true;
        }
        if (!slShow.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * Restores the blank form after a keepAdding submit. loadTechProjects runs asynchronously, so
     * when its response arrives it overwrites the project strings cleared below and resets the
     * project label.
     */
    private void resetForm() {
        etNo.setText("");
        sexIndex = 0;
        // 女 matches sexIndex 0.
        slSex.setContent("女");
        slName.setContent("");
        plPhone.setPhone("");
        etNo.requestFocus();
        slCategory.setContent("");
        categoryId = "0";
        slTitle.setContent("");
        titleId = "0";
        loadTechProjects();     // 重新加载项目列表
        selectedProjects.clear();
        ableProjectIds = "";
        disableProjectIds = "";
        ilImage.setImageUrl("");
        vlVideo.setVideo("", "");
        slDescribe.setContent("");
        tlSkill.clearTags();
        skillTags.clear();
        seek.setProgress(0);
        // On is the default that hasUnsavedChanges treats as unchanged.
        slShow.setChecked(true);
    }
}
