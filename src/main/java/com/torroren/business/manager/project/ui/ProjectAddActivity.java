/*
 * Runs the add-project form: the presenter built in createPresenter loads project categories, and
 * onDataLoaded then wires the form, fills the default values and calls loadTechs to fetch the
 * technician list asynchronously. Picker screens for technicians, tags and image-text return
 * through onActivityResult, which updates the shared fields (ableTechIds, disableTechIds,
 * notSelectedTechs, tags, imageTexts). Photos are cropped, compressed and uploaded before their
 * URL is stored. The submit buttons run checkInput and then submitProject. On success the activity
 * either finishes or calls resetForm, and resetForm must restore the same defaults that
 * hasUnsavedChanges compares against.
 */
package com.torroren.business.manager.project.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.Category;
import com.torroren.business.bean.CategoryTechWrapper;
import com.torroren.business.bean.CategoryType;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.ProjectTech;
import com.torroren.business.bean.ProjectTechWrapper;
import com.torroren.business.dialog.TypeDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomImageLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTagLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;
import com.torroren.business.vipmember.ui.TagActivity;
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.presenter.product.ProductCategoryContract;
import app.presenter.product.ProductCategoryPager;

import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.PrefsUtil;
import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ApiClient;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;

import project2.ProjectApi;

/**
 * 添加项目
 */
public class ProjectAddActivity
        extends LoadActivity<ProductCategoryContract.ProductCategoryListener, DataList<Category>>
        implements ProductCategoryContract.ProductCategoryLoader {

    /** 可做技师ID串 */
    public String ableTechIds = "";
    /** 不可做技师ID串 */
    public String disableTechIds = "";
    /** 上门方式 */
    public String siteMode = "TO_STORE";
    // 是否连续添加的标识变量
    public boolean isAddAnother = false;

    /**
     * Request codes for the picker screens opened in onViewClicked. onActivityResult switches on
     * them next to the literal codes 1, 2, 4 and 5 and UCrop.REQUEST_CROP, so each value must
     * differ from every other case label in that switch.
     */
    public static final int REQUEST_TAGS = 100;
    public static final int REQUEST_TECH = 101;
    public static final int REQUEST_IMAGE_TEXT = 102;

    /**
     * ButterKnife fills these fields when the view binding runs, which is why they cannot be
     * private; they are unusable before that point.
     */
    @BindView(R.id.project_add_scroll)          public ScrollView scrollView;
    @BindView(R.id.project_add_no)              public CustomEditNoLayout enNo;
    @BindView(R.id.project_add_name)            public CustomWrapHeightEditLayout elName;
    @BindView(R.id.project_add_category)        public CustomSelectLayout slCategory;
    @BindView(R.id.project_add_price)           public CustomEditUnitLayout euPrice;
    @BindView(R.id.project_add_during)          public CustomEditUnitLayout euDuring;
    /**
     * Focus target only: onViewClicked gives it focus before the process and gift dialogs open.
     */
    @BindView(R.id.project_add_et_anchor)       public EditText etAnchor;
    @BindView(R.id.project_add_tech)            public CustomSelectLayout slTech;
    @BindView(R.id.project_add_image)           public CustomImageLayout ilImage;
    @BindView(R.id.project_add_video)           public CustomVideoLayout vlVideo;
    @BindView(R.id.project_add_image_text)      public CustomSelectLayout slImageText;
    @BindView(R.id.project_add_effect)          public CustomTagLayout tlEffect;
    @BindView(R.id.project_add_process)         public CustomSelectLayout slProcess;
    @BindView(R.id.project_add_gift)            public CustomSelectLayout slGift;
    @BindView(R.id.project_add_clock)           public CustomSelectLayout slClock;
    @BindView(R.id.project_add_turn)            public CustomEditUnitLayout euTurn;
    @BindView(R.id.project_add_point)           public CustomEditUnitLayout euPoint;
    @BindView(R.id.project_add_add)             public CustomEditUnitLayout euAdd;
    /**
     * The raw progress value is sent as-is in submitProject, and resetForm puts it back to 0.
     */
    @BindView(R.id.project_add_seek)            public CustomSeekBar seek;
    /**
     * Shows only a label; the matching code that is actually submitted is kept in siteMode, so the
     * two must be changed together.
     */
    @BindView(R.id.project_add_on_site)         public CustomSelectLayout slSite;
    /**
     * The discount and open switches both default to checked (see resetForm), which is why
     * hasUnsavedChanges counts an unchecked switch as an edit.
     */
    @BindView(R.id.project_add_discount)        public CustomSwitchLayout slDiscount;
    @BindView(R.id.project_add_open)            public CustomSwitchLayout slOpen;
    /**
     * The button index reaches onSelected, and index 0 turns on "save and add another" through
     * isAddAnother.
     */
    @BindView(R.id.project_add_tb_submit)       public CustomTwoButtonLayout tbSubmit;

    /**
     * "0" is the sentinel for "no category chosen": checkInput rejects it, hasUnsavedChanges
     * treats any other value as an edit, and the category dialog replaces it.
     */
    public String categoryId = "0";                // 选择的分类ID
    /**
     * Keyed by technician id with the value always true. It is sent to TechListActivity as
     * "not_select" and rebuilt from the returned disable ids, while loadTechs leaves it untouched.
     */
    public HashMap<String, Boolean> notSelectedTechs = new HashMap<>();    // 不支持的技师IDs(第一次进来为空)

    /**
     * Replaced as a whole by the list TagActivity returns, and serialised with
     * FormatUtils.toJsonStringArray on submit.
     */
    public ArrayList<String> tags = new ArrayList<>();             // 特效标签
    /**
     * Replaced by the list ImageTextActivity returns, then turned into JSON by
     * FormatUtils.imageTextJson on submit.
     */
    public ArrayList<ImageText> imageTexts = new ArrayList<>();    // 图文
    /**
     * Stays null until onDataLoaded receives non-null data, and is handed to the category dialog
     * as it stands.
     */
    public ArrayList<Category> categories;                         // 项目分类列表

    @Override
    public ProductCategoryContract.ProductCategoryListener createPresenter() {
        // Passes the PROJECT category type name so the pager loads project categories, which are
        // delivered to onDataLoaded.
        return new ProductCategoryPager(CategoryType.PROJECT.name());
    }

    /**
     * 读取分类
     */
    @Override
    public void onDataLoaded(DataList<Category> dataList) {
        // With a null result the list keeps its previous value (null on first load), but the rest
        // of the form setup below still runs.
        if (dataList != null) {
            categories = dataList.dataList;
        }

        // 项目技师标题
        slTech.setLabel("可做" + PrefsUtil.getTechTitle());
        // 初始化技师列表
        loadTechs();

        // 初始化图文
        FormatUtils.fillImageLayout(imageTexts, slImageText);

        // The submit listener is attached only here, so the buttons do nothing until the category
        // load has completed.
        tbSubmit.setOnButtonClickListener(new CustomTwoButtonLayout.TwoButtonClickListener() {
            @Override
            public void onSelected(int type) {
                // Validation runs first, so a rejected form never changes isAddAnother or sends a
                // request.
                if (checkInput()) {
                    isAddAnother = (type == 0);
                    submitProject();
                }
            }
        });

        // These defaults must match the baseline in hasUnsavedChanges and resetForm: clock "1",
        // and the "仅到店" label paired with siteMode "TO_STORE".
        slClock.setContent("1");    // 默认计钟数为1次
        slSite.setContent("仅到店");  // 默认可以上门方式为不上门
    }

    @Override
    public void bindViews() {
        super.bindViews();

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_project_add;
    }

    @Override
    public void initData() {
        super.initData();

        // The title-bar back arrow behaves like the hardware back key in onKeyDown: the
        // unsaved-changes check applies only in the content state, and loading or error states
        // close at once.
        setTitleText("添加项目").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_CONTENT) handleExit();
                else finish();
            }
        });
    }

    /**
     * 检查输入是否合法
     */
    private boolean checkInput() {
        // Checks run in this order and stop at the first failure, so only one toast is shown per
        // attempt.
        if (elName.isEmpty()) {
            showToast("名称不能为空");
            return false;
        }
        if ("0".equals(categoryId)) {
            showToast("请选择分类");
            return false;
        }
        if (euPrice.isContentEmpty()) {
            showToast("价格不能为空");
            return false;
        }
        // A lone "." is not empty, so it passes the check above but is not a number; only that
        // exact string is rejected here, and values such as "1." are not checked.
        if (".".equals(euPrice.getContent())) {
            showToast("价格输入有误");
            return false;
        }
        if (euDuring.isContentEmpty()) {
            showToast("服务时长不能为空");
            return false;
        }
        // Catches values such as "0"; for example a duration of 0 shows the minimum-one-minute
        // toast.
        if (euDuring.getIntValue() <= 0) {
            showToast("服务时长不得少于1分钟");
            return false;
        }
        // The three commission fields are optional: an empty value passes and only a bare "." is
        // rejected.
        if (".".equals(euTurn.getContent())) {
            showToast("轮钟提成输入有误");
            return false;
        }
        if (".".equals(euPoint.getContent())) {
            showToast("点钟提成输入有误");
            return false;
        }
        if (".".equals(euAdd.getContent())) {
            showToast("加钟提成输入有误");
            return false;
        }

        // Runs only once every check has passed, scrolling the form to the discount switch before
        // submitProject is called.
        ResourceUtils.scrollToView(scrollView, slDiscount);
        return true;
    }

    /**
     * 退出检查
     */
    private void handleExit() {
        // 检查内容是否已发生变化
        if (hasUnsavedChanges()) {
            // this::finish is passed to the confirm dialog as its action, so the screen closes
            // only through that dialog button.
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    /**
     * 提交信息
     */
    private void submitProject() {
        // Arguments are matched to ProjectApi.addProject by position, so their order must follow
        // that method's parameter list. The tech id strings can still be empty if loadTechs has
        // not answered yet.
        ApiClient.createService(ProjectApi.class)
                .addProject(
                        enNo.getContent(),
                        elName.getText(),
                        categoryId,
                        euPrice.getContent(),
                        euDuring.getContent(),
                        ableTechIds,
                        disableTechIds,
                        ilImage.getImageUrl(),
                        vlVideo.getVideoUrl(),
                        vlVideo.getPicUrl(),
                        FormatUtils.imageTextJson(imageTexts),
                        FormatUtils.toJsonStringArray(tags),
                        slProcess.getContent(),
                        slGift.getContent(),
                        slClock.getContent(),
                        euTurn.getContent(),
                        euPoint.getContent(),
                        euAdd.getContent(),
                        seek.getProgress(),
                        siteMode,
                        slDiscount.isChecked(),
                        slOpen.isChecked())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    // throttleFirst above keeps only the first item emitted within each 1000 ms
                    // window of this stream before it reaches this callback.
                    @Override
                    public void onSuccess(Object data) {
                        showToast("项目添加成功");

                        // Posts event code 3 through ResourceUtils on every success, before the
                        // reset or finish branch runs.
                        ResourceUtils.postEvent(3);

                        // 如果是连添
                        if (isAddAnother) {
                            // 重设表单
                            resetForm();

                        } else {
                            // A plain save closes the screen; the "add another" path keeps it open
                            // and clears the fields.
                            finish();
                        }

                    }
                });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 项目可做技师 加载
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 初始化技师列表
     */
    private void loadTechs() {
        // Asks for the technician list with project id "0", the same id that onViewClicked passes
        // to TechListActivity for a project that does not exist yet.
        ApiClient.createService(ProjectApi.class)
                .getTechList("0")
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<ProjectTechWrapper>() {
                    @Override
                    public void onSuccess(ProjectTechWrapper data) {
                        // A missing body or list leaves the tech id strings and the summary as
                        // they were.
                        if (data == null || data.dataList == null) return;

                        // 已选技师数
                        int selected = 0;
                        // 把所有技师分成可做和不可做两串
                        StringBuilder tech1 = new StringBuilder();
                        // Example: techs 7 (selected), 9 (not selected) and 12 (selected) give
                        // tech1 "7,12," and tech2 "9,"; after trimming this becomes "7,12" and
                        // "9", and the summary reads 已添加2个.
                        StringBuilder tech2 = new StringBuilder();

                        // 循环所有序列，取出每序列里的技师，合并在一起
                        for (CategoryTechWrapper wrapper : data.dataList) {

                            // Technicians arrive grouped into wrappers; a wrapper with a null list
                            // is skipped rather than failing the whole merge.
                            ArrayList<ProjectTech> techList = wrapper.techList;
                            if (techList == null) continue;

                            // 序列里取技师
                            for (ProjectTech p : techList) {
                                if (p.isSelected) {
                                    selected ++;
                                    tech1.append(p.techId).append(",");
                                } else {
                                    tech2.append(p.techId).append(",");
                                }
                            }
                        }

                        // 把两串去掉尾部多出的逗号
                        if (tech1.length() > 0) tech1.deleteCharAt(tech1.length() - 1);
                        // Trims only when something was appended, so an empty builder is never cut
                        // and simply yields "".
                        if (tech2.length() > 0) tech2.deleteCharAt(tech2.length() - 1);

                        // 设定可做、不可做技师IDs
                        ableTechIds = tech1.toString();
                        // Overwrites whatever ids were stored before, including ids returned from
                        // TechListActivity.
                        disableTechIds = tech2.toString();

                        // 设定提示
                        slTech.setContent("已添加" + selected + "个");
                    }
                });
    }

    /**
     * 已添加信息
     */
    private boolean hasUnsavedChanges() {
        // Compares each field with the default set in onDataLoaded and resetForm, and returns true
        // at the first difference.
        if (!enNo.isContentEmpty()) return true;
        if (!elName.isEmpty()) return true;
        if (!"0".equals(categoryId)) return true;
        if (!euPrice.isContentEmpty()) return true;
        if (!euDuring.isContentEmpty()) return true;
        if (!euTurn.isContentEmpty()) return true;
        if (!euPoint.isContentEmpty()) return true;
        if (!euAdd.isContentEmpty()) return true;
        // The image counts as changed as soon as its URL is not the empty string.
        if (!"".equals(ilImage.getImageUrl())) return true;
        if (!slProcess.isContentEmpty()) return true;
        if (!slGift.isContentEmpty()) return true;
        // Both switches default to checked, so an unchecked switch counts as an edit.
        if (!slDiscount.isChecked()) return true;
        if (!slOpen.isChecked()) return true;
        // The clock default is "1", so choosing "0" in the dialog marks the form as changed.
        if (!"1".equals(slClock.getContent())) return true;
        if (!"TO_STORE".equals(siteMode)) return true;
        return false;
    }

    /**
     * 重设表单
     */
    private void resetForm() {
        // Brings back every default that hasUnsavedChanges checks, so after a successful "add
        // another" the form counts as unchanged.
        enNo.setContent("");
        elName.setValue("");

        slCategory.setContent("");
        // Returns categoryId to the "0" sentinel so that checkInput requires a new category
        // choice.
        categoryId = "0";

        euPrice.setContentText("");
        euDuring.setContentText("");

        slTech.setContent("");
        ableTechIds = "";
        disableTechIds = "";
        // loadTechs is not run again, so after a reset the technician selection stays empty until
        // the picker is used, and the picker opens with no technician excluded.
        notSelectedTechs.clear();

        ilImage.reset();
        vlVideo.reset();
        slImageText.setContent("");
        // The list is cleared in place as well as the summary label, so the next ImageTextActivity
        // opens with no entries.
        imageTexts.clear();

        tlEffect.clearTags();
        tags.clear();

        slProcess.setContent("");
        slGift.setContent("");
        // Same clock default as onDataLoaded, which keeps hasUnsavedChanges false after a reset.
        slClock.setContent("1");    // 默认计钟数为1次

        euTurn.setContentText("");
        euPoint.setContentText("");
        euAdd.setContentText("");

        // Puts focus back on the number field so the next project can be typed straight away.
        enNo.requestInputFocus();

        seek.setProgress(0);
        siteMode = "TO_STORE";
        slSite.setContent("仅到店");
        // Both switches go back to checked, matching the baseline in hasUnsavedChanges.
        slDiscount.setChecked(true);
        slOpen.setChecked(true);
    }

    /**
     * 活动回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK is handled; a cancelled picker leaves every field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                /********** 下面是图片和视频添加 ************/

                // 拍照获取图片
                case 1:
                    // The camera wrote the photo to App.tempFile, which is then cropped with the
                    // same 375, 375 arguments used for gallery images.
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                    break;

                // 相册获取图片
                case 2:
                    // Returns early when there is no intent or no data URI, so nothing is cropped.
                    if (intent == null) return;
                    Uri uri = intent.getData();
                    if (uri == null) {
                        return;
                    }
                    CropUtil.startCropWithRatio(this, uri, 375, 375);
                    break;

                // 添加图片UCrop裁剪回调
                case UCrop.REQUEST_CROP:
                    // The cropped file goes on to compression and upload in handleCropResult.
                    handleCropResult(intent);
                    break;

                // 拍照获取视频
                case 4:
                    // The recorded video is read from App.tempFile, and its absolute path is also
                    // used as the preview source.
                    File camera = App.tempFile;
                    ImageLoader.uploadVideoWithPreview(this, camera, camera.getAbsolutePath(), vlVideo);
                    break;

                // 从视频列表选择视频
                case 5:
                    if (intent == null) return;
                    // Uploads only when the "select_video" extra is present, using the entity's
                    // path both for the file and for the preview.
                    EntityVideo entityVideo = (EntityVideo) intent.getSerializableExtra("select_video");
                    if (entityVideo != null) {
                        ImageLoader.uploadVideoWithPreview(this, new File(entityVideo.path), entityVideo.path, vlVideo);
                    }
                    break;


                /************** 下面是其它数据选择 ***************/

                // 从标签添加返回
                case REQUEST_TAGS:
                    if (intent == null) return;
                    // The returned list replaces the field, so later clicks send this list back to
                    // TagActivity.
                    tags = (ArrayList<String>) intent.getSerializableExtra("tags");
                    tlEffect.setTags(tags);
                    break;

                // 从技师列表返回
                case REQUEST_TECH:
                    if (intent == null) return;

                    // 设定简要信息
                    int count = intent.getIntExtra("count",0);
                    if (count > 0) {
                        slTech.setContent("已添加" + count + "个");
                    } else {
                        slTech.setContent("");
                    }

                    // 可做、不可做技师ID赋值
                    ableTechIds = intent.getStringExtra("able");
                    disableTechIds = intent.getStringExtra("disable");

                    // 技师不可选列表
                    if (disableTechIds != null) {
                        // Example: "3,,8" splits into "3", "" and "8"; the empty piece is skipped,
                        // leaving {3=true, 8=true}.
                        String[] array = disableTechIds.split(",");
                        // The map is cleared only inside this branch, so a null disable string
                        // leaves the previous exclusions in place.
                        notSelectedTechs.clear();
                        for (String id: array) {
                            if (!"".equals(id)) {
                                notSelectedTechs.put(id, true);
                            }
                        }
                    }
                    break;

                // 从图文列表返回
                case REQUEST_IMAGE_TEXT:
                    if (intent == null) return;
                    // Replaces the list, then shows the summary text FormatUtils builds from it.
                    imageTexts = (ArrayList<ImageText>) intent.getSerializableExtra("data");
                    slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                    break;
            }
        }
    }

    /**
     * 添加图片UCrop裁剪回调处理
     */
    private void handleCropResult(Intent result) {
        // A null output from UCrop ends the handling without any message.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // 压缩图片，准备上传
            Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions()).compress(
                    (isSuccess, outfile, t) -> {
                            // A failed or empty compression shows a toast and the image is not
                            // uploaded.
                            if (!isSuccess || outfile == null) {
                                showToast("图片添加失败");
                                return;
                            }
                            // The upload callback receives a key, which is added to a fixed host
                            // prefix to form the image URL.
                            ImageLoader.uploadImage(ProjectAddActivity.this, new File(outfile), null, key -> {

                                        // 图片地址
                                        ilImage.setImageUrl("https://images.example/" + key);
                                        // 清除压缩缓存
                                        Tiny.getInstance().clearCompressDirectory();
                                    }
                            );
                    }
            );
        }
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press, with repeat count 0, is handled and consumed; key repeats fall
        // through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) handleExit();
            else finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击事件处理集合
     */
    @OnClick({ R.id.project_add_category, R.id.project_add_tech, R.id.project_add_image_text,
            R.id.project_add_effect, R.id.project_add_process, R.id.project_add_gift,
            R.id.project_add_clock, R.id.project_add_on_site })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // 分类
            case R.id.project_add_category:
                // Passes categories as it stands, which is still null if the category load has not
                // finished.
                DialogLauncher.showCategoryAddDialog(this, 0, categories, CategoryType.PROJECT, category -> {
                    if (category != null) {
                        slCategory.setContent(category.getName());
                        // A null result leaves the label and categoryId unchanged.
                        categoryId = category.getId();
                    }
                });
                break;

            // 可做技师
            case R.id.project_add_tech:
                Intent ableIntent = new Intent(this, TechListActivity.class);
                ableIntent.putExtra("project_id", "0");
                // Sends the current exclusion map so the picker can start from the last returned
                // selection.
                ableIntent.putExtra("not_select", notSelectedTechs);
                startActivityForResult(ableIntent, REQUEST_TECH);
                break;

            // 图文
            case R.id.project_add_image_text:
                Intent imageTextIntent = new Intent(this, ImageTextActivity.class);
                imageTextIntent.putExtra("data", imageTexts);
                startActivityForResult(imageTextIntent, REQUEST_IMAGE_TEXT);
                break;

            // 特效
            case R.id.project_add_effect:
                Intent intent = new Intent(this, TagActivity.class);
                // Sends the current tags along with a type of 1 to TagActivity.
                intent.putExtra("type", 1);
                intent.putExtra("tags", tags);
                startActivityForResult(intent, REQUEST_TAGS);
                break;

            // 服务流程
            case R.id.project_add_process:
                // Moves focus to the anchor field before the text dialog opens.
                etAnchor.requestFocus();
                DialogLauncher.showEditTwoHundredDialog(this, "服务流程",
                        slProcess.getContent(), getString(R.string.project_process_hint), content -> slProcess.setContent(content));
                break;

            // 额外赠品
            case R.id.project_add_gift:
                etAnchor.requestFocus();
                DialogLauncher.showEditTwoHundredDialog(this, "赠品",
                        slGift.getContent(), getString(R.string.project_gift_hint), content -> slGift.setContent(content));
                break;

            // 计钟数
            case R.id.project_add_clock:
                String curClock = slClock.getContent();
                final String[] clocks = new String[] { "1", "0" };
                // The dialog returns an index into clocks; for example, index 1 sets the content
                // to "0".
                DialogLauncher.showTypeDialog(this, "计钟数", clocks, curClock, (TypeDialog.OnSelectListener) id -> slClock.setContent(clocks[id]));
                break;

            // 上门方式
            case R.id.project_add_on_site:
                String curSite = slSite.getContent();
                final String[] sites = new String[] { "仅到店", "仅上门", "到店+上门"};
                // The same index picks both the label and, through FormatUtils.deliveryWayCode,
                // the code stored in siteMode, so the two always change together.
                DialogLauncher.showTypeDialog(this, "上门选项", sites, curSite, (TypeDialog.OnSelectListener) id -> {
                    slSite.setContent(sites[id]);
                    siteMode = FormatUtils.deliveryWayCode(id);
                });
                break;
        }
    }

}
