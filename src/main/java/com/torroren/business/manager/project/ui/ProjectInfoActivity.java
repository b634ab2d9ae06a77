/*
 * Shows an existing shop project for editing. The presenter, built from the intent's project id,
 * loads a ShopProject, and onDataLoaded copies its fields into the form widgets before loading the
 * category list. Sub-screens and the camera, gallery, crop and video pickers report back through
 * onActivityResult, which updates the widgets and the fields tags, imageTexts, ableTechIds,
 * disableTechIds and notSelectTechs. The right title button runs checkInput and then sends all
 * form values in one updateProject request. In the content state, going back compares the form
 * with projectManager before closing. The activity registers with EventBus in bindViews and
 * unregisters in onDestroy, and Message2 events fill the process and gift fields.
 */
package com.torroren.business.manager.project.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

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
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.ProjectTech;
import com.torroren.business.bean.ProjectTechWrapper;
import com.torroren.business.bean.ShopProject;
import com.torroren.business.dialog.EditTwoHundredDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomImageLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTagLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;
import com.torroren.business.vipmember.ui.TagActivity;
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;

import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.product.CategoryService;

import project2.ProjectApi;

import de.greenrobot.event.EventBus;

import presenter.ProjectAddContract;
import presenter.ProjectAddPresenter;

import com.torroren.business.dialog.EditOneThousandDialog;
public class ProjectInfoActivity extends LoadActivity<ProjectAddContract.Presenter, ShopProject>
        implements ProjectAddContract.View {

    /**
     * Request codes for the sub-screens. onActivityResult also switches on 1, 2, 4, 5 and
     * UCrop.REQUEST_CROP, so these values must stay distinct from those.
     */
    public static final int REQUEST_TAG = 100;
    public static final int REQUEST_TECH = 101;
    public static final int REQUEST_IMAGE_TEXT = 102;

    @BindView(R.id.project_info_no)
    public CustomEditNoLayout enNo;

    @BindView(R.id.project_info_name)
    public CustomWrapHeightEditLayout elName;

    @BindView(R.id.project_info_category)
    public CustomSelectLayout slCategory;

    @BindView(R.id.project_info_price)
    public CustomEditUnitLayout euPrice;

    @BindView(R.id.project_info_during)
    public CustomEditUnitLayout euDuring;

    @BindView(R.id.project_info_discount)
    public CustomSwitchLayout slDiscount;

    @BindView(R.id.project_info_open)
    public CustomSwitchLayout slOpen;

    @BindView(R.id.project_info_tech)
    public CustomSelectLayout slTech;

    @BindView(R.id.project_info_image)
    public CustomImageLayout ilImage;

    @BindView(R.id.project_info_video)
    public CustomVideoLayout vlVideo;

    @BindView(R.id.project_info_image_text)
    public CustomSelectLayout slImageText;

    @BindView(R.id.project_info_effect)
    public CustomTagLayout tlEffect;

    @BindView(R.id.project_info_process)
    public CustomSelectLayout slProcess;

    @BindView(R.id.project_info_gift)
    public CustomSelectLayout slGift;

    @BindView(R.id.project_info_clock)
    public CustomSelectLayout slClock;

    @BindView(R.id.project_info_turn)
    public CustomEditUnitLayout euTurn;

    @BindView(R.id.project_info_point)
    public CustomEditUnitLayout euPoint;

    @BindView(R.id.project_info_add)
    public CustomEditUnitLayout euAdd;

    @BindView(R.id.project_info_seek)
    public CustomSeekBar seek;

    @BindView(R.id.project_info_on_site)
    public CustomSelectLayout slSite;

    @BindView(R.id.project_info_et_anchor)
    public EditText etAnchor;    // 用于去除焦点

    // 成员变量
    public String projectId;

    /**
     * Server copy of the project, set in onDataLoaded. hasChanges compares the form against it,
     * which is why the back handlers call confirmExit only in the content state.
     */
    public ProjectManager projectManager;

    /**
     * Filled by loadCategories and still null until that request succeeds. It is handed as it is
     * to the category dialog.
     */
    public ArrayList<Category> categories;

    /**
     * Effect tags shown in tlEffect. The tag picker's result replaces the whole list, and it is
     * turned into a JSON array on submit.
     */
    public ArrayList<String> tags;

    /**
     * Image-text entries from the project. The image-text screen's result replaces the list, and
     * it is serialized by FormatUtils on submit.
     */
    public ArrayList<ImageText> imageTexts;

    /**
     * Category id kept as text. Both the selection loop in loadCategories and hasChanges compare
     * it as a String against other ids.
     */
    public String categoryId;

    /**
     * Comma-separated technician ids returned by the technician screen. Both this and
     * disableTechIds start empty and are sent unchanged if that screen is never opened.
     */
    public String ableTechIds = "";

    public String disableTechIds = "";

    /**
     * Keys are technician ids that are not selected for this project. loadTechs seeds the map, the
     * REQUEST_TECH result rebuilds it, and the technician screen receives it as the not_select
     * extra.
     */
    public HashMap<String, Boolean> notSelectTechs = new HashMap<>();  // 未选择的技师

    /**
     * Holds the code form of the door option, while slSite shows its text. FormatUtils converts
     * between the two in both directions.
     */
    public String doorStoreType;     // 上门类型

    @Override
    public ProjectAddContract.Presenter createPresenter() {
        // The id is read while the presenter is created. loadTechs, the technician screen and
        // submitEdit all reuse it later.
        projectId = getIntent().getStringExtra("project_id");
        return new ProjectAddPresenter(projectId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_project_info;
    }

    @Override
    public void initData() {
        super.initData();

        // The back arrow follows the same rule as onKeyDown, so both ways of leaving go through
        // the same unsaved-changes check.
        setTitleText("\u9879\u76ee\u8be6\u60c5")
                .setLeftClickListener(v -> {
                    // Only when state is 4 does going back pass through confirmExit, which
                    // reads projectManager. Any other state closes the screen directly.
                    if (state == STATE_CONTENT) {
                        confirmExit();
                    } else {
                        finish();
                    }
                });
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // Requests the list of technicians already added. Its results add entries to
        // notSelectTechs whenever they arrive, independently of onDataLoaded.
        loadTechs();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDataLoaded(ShopProject project) {
        // A missing wrapper or inner project closes the screen. Because of this, the rest of the
        // method and later handlers can rely on projectManager being set.
        if (project == null || project.shopProject == null) {
            finish();
            return;
        }

        // 提交按钮
        titleBar.setRightText("\u63d0\u4ea4");

        projectManager = project.shopProject;

        // 项目内容
        enNo.setContent(projectManager.projectNo);
        elName.setValue(projectManager.projectName);
        slCategory.setContent(FormatUtils.nullToEmpty(projectManager.categoryName));
        // Concatenation with an empty string turns the id into text, so later comparisons with
        // Category ids are between Strings.
        categoryId = "" + projectManager.categoryId;

        // 价格、时长与技师
        euPrice.setContentText("" + projectManager.projectPrice);
        euDuring.setContentText("" + projectManager.projectDuring);
        slTech.setLabel("\u53ef\u505a" + PrefsUtil.getTechTitle());
        // Shows nothing for zero; otherwise the count is placed between a prefix and a suffix, so
        // a count of 3 gives prefix + "3" + suffix.
        slTech.setContent(projectManager.canDoTechNum == 0 ? "" : "\u5df2\u6dfb\u52a0" + projectManager.canDoTechNum + "\u4e2a");

        // 项目封面
        ilImage.setImageUrl(projectManager.projectLogo);

        // 项目视频
        String videoUrl = FormatUtils.nullToEmpty(projectManager.videoUrl);
        String screenUrl = FormatUtils.nullToEmpty(projectManager.videoScreenUrl);
        vlVideo.setVideo(videoUrl, screenUrl);

        // 项目图文介绍
        imageTexts = projectManager.articleList;
        FormatUtils.fillImageLayout(imageTexts, slImageText);

        // 项目功效标签
        tags = projectManager.signNames;
        // A null tag list is replaced with an empty one, so tlEffect and the tag picker always
        // receive a list.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tlEffect.setTags(tags);

        // 服务流程
        slProcess.setContent(FormatUtils.nullToEmpty(projectManager.serviceProcess));

        // 赠送
        slGift.setContent(FormatUtils.nullToEmpty(projectManager.freebie));

        // 计钟数
        if (FormatUtils.parseDoubleOrZero(projectManager.countClock) == 1) {
            slClock.setContent("1");
        } else {
            slClock.setContent("0");
        }

        // 奖励
        euTurn.setContentText("" + projectManager.turnReward);
        euPoint.setContentText("" + projectManager.pointReward);
        euAdd.setContentText("" + projectManager.addReward);

        // 促单值
        seek.setProgress(projectManager.fictitiousNum);

        // 上门类型
        doorStoreType = FormatUtils.nullToEmpty(projectManager.doorStoreType);
        // slSite shows the text for the stored code, while doorStoreType keeps the code itself for
        // submit and for hasChanges.
        slSite.setContent(FormatUtils.deliveryWayText(doorStoreType));

        // 优惠与上下架
        slDiscount.setChecked(projectManager.isDiscount);
        slOpen.setChecked(projectManager.isOpen);

        // Categories are loaded only after the project, so categoryId is already set when the
        // selection loop compares ids.
        loadCategories();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 摄像头
                case 1: {
                    Uri uri = Uri.fromFile(App.tempFile);
                    CropUtil.startCropWithRatio(this, uri, 375, 375);
                    break;
                }

                // 相册（获取图片→裁剪）
                case 2: {
                    // return and break have the same effect here, because nothing follows the
                    // switch.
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

                // 处理裁剪结果
                case UCrop.REQUEST_CROP: {
                    handleCropResult(data);
                    break;
                }

                // 摄像头拍摄结果
                case 4: {
                    // The recorded video is in App.tempFile, and its absolute path is also used as
                    // the preview source for the upload.
                    File file = App.tempFile;
                    ImageLoader.uploadVideoWithPreview(this,
                            file, file.getAbsolutePath(), vlVideo);
                    break;
                }

                // 从本地视频选择结果
                case 5: {
                    if (data == null) {
                        return;
                    }

                    // The chosen video arrives as a serialized EntityVideo. Its path is used both
                    // as the file to upload and as the preview source.
                    EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                    if (video != null) {
                        String videoPath = video.path;
                        ImageLoader.uploadVideoWithPreview(this,
                                new File(videoPath), videoPath, vlVideo);
                    }
                    break;
                }

                // 图文介绍
                case REQUEST_IMAGE_TEXT: {
                    if (data != null) {
                        // The edited list replaces the previous one, and the summary line is
                        // rebuilt from it.
                        imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                        slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                    }
                    break;
                }

                // 设置功效
                case REQUEST_TAG: {
                    if (data != null) {
                        // The picked tags replace the whole list, and tlEffect is redrawn.
                        tags = (ArrayList<String>) data.getSerializableExtra("tags");
                        tlEffect.setTags(tags);
                    }
                    break;
                }

                // 选择技师→返回列表
                case REQUEST_TECH: {
                    if (data == null) return;

                    // A missing count reads as 0, which clears the label.
                    int count = data.getIntExtra("count", 0);
                    if (count > 0) {
                        slTech.setContent("\u5df2\u6dfb\u52a0" + count + "\u4e2a");
                    } else {
                        slTech.setContent("");
                    }

                    ableTechIds = data.getStringExtra("able");
                    disableTechIds = data.getStringExtra("disable");

                    // The map is rebuilt from the comma list, skipping empty pieces. For example,
                    // "a,,b," splits into "a", "" and "b", so only a and b are added. If the extra
                    // is null, the map keeps its previous entries.
                    if (disableTechIds != null) {
                        String[] ids = disableTechIds.split(",");
                        notSelectTechs.clear();
                        for (String id : ids) {
                            if (!"".equals(id)) {
                                notSelectTechs.put(id, true);
                            }
                        }
                    }

                    break;
                }

                default:
                    break;
            }
        }
    }

    // 裁剪结果压缩后上传
    private void handleCropResult(Intent data) {
        // Compresses the cropped file with Tiny, uploads it, then shows the image from the
        // returned path and clears Tiny's compress directory. If compression fails or gives no
        // file, nothing is uploaded.
        Uri output = UCrop.getOutput(data);
        if (output != null) {
            Tiny.getInstance().source(output).asFile().withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, outfile, throwable) -> {
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        ImageLoader.uploadImage(this, new File(outfile), null, url -> {
                            ilImage.setImageUrl("https://pic.shop.example/" + url);
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
        }
    }

    @OnClick({
            R.id.bar_right,             // 完成
            R.id.project_info_category, // 选择分类
            R.id.project_info_tech,     // 选择技师
            R.id.project_info_image_text,   // 添加图文介绍
            R.id.project_info_effect,   // 添加功效
            R.id.project_info_process,  // 服务流程
            R.id.project_info_gift,     // 赠品
            R.id.project_info_clock,     // 计钟数
            R.id.project_info_on_site}) // 上门类型
    public void onViewClicked(View view) {
        // Each case either validates and submits, or opens a picker whose callback writes straight
        // into the matching widget or field.
        switch (view.getId()) {
            case R.id.bar_right: {
                // Submission happens only if every check in checkInput passes.
                if (!checkInput()) {
                    return;
                }

                submitEdit();
                break;
            }

            case R.id.project_info_category: {
                // categories may still be null here if loadCategories has not returned. The
                // callback updates both the visible name and categoryId.
                DialogLauncher.showCategoryAddDialog(this, 0, categories,
                        CategoryType.PROJECT, item -> {
                            if (item != null) {
                                slCategory.setContent(item.getName());
                                categoryId = item.getId();
                            }
                        });
                break;
            }

            case R.id.project_info_tech: {
                Intent techIntent = new Intent(this, TechListActivity.class);
                techIntent.putExtra("project_id", projectId);
                // Sends the current set of unselected technician ids so the list screen starts
                // from the same selection.
                techIntent.putExtra("not_select", notSelectTechs);
                startActivityForResult(techIntent, REQUEST_TECH);
                break;
            }

            case R.id.project_info_image_text: {
                Intent imageTextIntent = new Intent(this, ImageTextActivity.class);
                imageTextIntent.putExtra("data", imageTexts);
                startActivityForResult(imageTextIntent, REQUEST_IMAGE_TEXT);
                break;
            }

            case R.id.project_info_effect: {
                Intent tagIntent = new Intent(this, TagActivity.class);
                tagIntent.putExtra("type", 1);
                tagIntent.putExtra("tags", tags);
                startActivityForResult(tagIntent, REQUEST_TAG);
                break;
            }

            case R.id.project_info_process: {
                // Moves focus to the hidden anchor before the dialog opens, taking it away from
                // whichever edit field had it.
                etAnchor.requestFocus();
                DialogLauncher.showEditOneThousandDialog(this, "\u670d\u52a1\u6d41\u7a0b",
                        slProcess.getContent(), getString(R.string.project_process_hint),
                        (EditOneThousandDialog.OnValueSubmitListener) value -> slProcess.setContent(value));
                break;
            }

            case R.id.project_info_gift: {
                etAnchor.requestFocus();
                DialogLauncher.showEditOneThousandDialog(this, "\u8d60\u54c1",
                        slGift.getContent(), getString(R.string.project_gift_hint),
                        (EditOneThousandDialog.OnValueSubmitListener) value -> slGift.setContent(value));
                break;
            }

            case R.id.project_info_clock: {
                // The array order matches the dialog positions, so the chosen index maps straight
                // back to "1" or "0".
                String[] types = {"1", "0"};
                DialogLauncher.showTypeDialog(this,
                        "\u8ba1\u949f\u6570", types, slClock.getContent(),
                        (position) -> slClock.setContent(types[position]));
                break;
            }

            case R.id.project_info_on_site: {
                // The chosen position, 0 to 2, is turned into a code by
                // FormatUtils.deliveryWayCode, while slSite keeps the matching text.
                String[] types = {"\u4ec5\u5230\u5e97", "\u4ec5\u4e0a\u95e8", "\u5230\u5e97+\u4e0a\u95e8"};
                DialogLauncher.showTypeDialog(this, "\u4e0a\u95e8\u9009\u9879", types, slSite.getContent(),
                        (position) -> {
                            slSite.setContent(types[position]);
                            doorStoreType = FormatUtils.deliveryWayCode(position);
                        });
                break;
            }

            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, with a toast. A lone decimal point is
     * rejected for the price and the three reward fields, and the duration must be at least 1 as
     * read by getIntValue. Empty reward fields pass.
     */
    private boolean checkInput() {
        if (elName.isEmpty()) {
            showToast("\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }

        if (euPrice.isContentEmpty()) {
            showToast("\u4ef7\u683c\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }

        if (".".equals(euPrice.getContent())) {
            showToast("\u4ef7\u683c\u8f93\u5165\u6709\u8bef");
            return false;
        }

        if (euDuring.isContentEmpty()) {
            showToast("\u670d\u52a1\u65f6\u957f\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }

        if (euDuring.getIntValue() <= 0) {
            showToast("\u670d\u52a1\u65f6\u957f\u4e0d\u5f97\u5c11\u4e8e1\u5206\u949f");
            return false;
        }

        if (".".equals(euTurn.getContent())) {
            showToast("\u8f6e\u949f\u63d0\u6210\u8f93\u5165\u6709\u8bef");
            return false;
        }

        if (".".equals(euPoint.getContent())) {
            showToast("\u70b9\u949f\u63d0\u6210\u8f93\u5165\u6709\u8bef");
            return false;
        }

        if (".".equals(euAdd.getContent())) {
            showToast("\u52a0\u949f\u63d0\u6210\u8f93\u5165\u6709\u8bef");
            return false;
        }

        return true;
    }

    // 返回处理→提交确认
    private void confirmExit() {
        // A confirm dialog appears only when some compared field differs, and only its confirm
        // button finishes the activity. With no changes, the screen closes at once.
        if (hasChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this,
                    "\u5185\u5bb9\u5df2\u53d1\u751f\u53d8\u5316\uff0c\u662f\u5426\u653e\u5f03\u7f16\u8f91\u7684\u5185\u5bb9\uff1f",
                    "\u53d6\u6d88", "\u653e\u5f03", this::finish);
        } else {
            finish();
        }
    }

    // 编辑项目网络请求 - 提交
    private void submitEdit() {
        // Sends every form value in one request. On success it shows a toast, posts event 3
        // through ResourceUtils and closes. Other outcomes are left to BaseResultObserver.
        ApiClient.createService(ProjectApi.class)
                .updateProject(projectId, enNo.getContent(), elName.getText(), categoryId,
                        euPrice.getContent(), euDuring.getContent(), ableTechIds, disableTechIds,
                        ilImage.getImageUrl(), vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        FormatUtils.imageTextJson(imageTexts), FormatUtils.toJsonStringArray(tags),
                        slProcess.getContent(), slGift.getContent(), slClock.getContent(), euTurn.getContent(),
                        euPoint.getContent(), euAdd.getContent(), seek.getProgress(),
                        doorStoreType, slDiscount.isChecked(), slOpen.isChecked(), true)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        showToast("\u7f16\u8f91\u9879\u76ee\u6210\u529f");
                        ResourceUtils.postEvent(3);
                        finish();
                    }
                });
    }

    // 网络请求 - 项目分类
    private void loadCategories() {
        ApiClient.createService(CategoryService.class)
                .getCategoryList(CategoryType.PROJECT.name())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<DataList<Category>>() {
                    @Override
                    public void onSuccess(DataList<Category> data) {
                        // categories is assigned even when the list is null, so the dialog may
                        // still receive null.
                        categories = data.dataList;

                        if (categories == null) {
                            return;
                        }

                        // Marks only the first category whose id equals categoryId, then stops.
                        for (Category item : categories) {
                            if (categoryId.equals(item.getId())) {
                                item.setSelected(true);
                                break;
                            }
                        }
                    }
                });
    }

    // 网络请求 - 已添加技师列表
    private void loadTechs() {
        ApiClient.createService(ProjectApi.class)
                .getTechList(projectId)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<ProjectTechWrapper>() {
                    @Override
                    public void onSuccess(ProjectTechWrapper o) {

                        // An empty response, or a group with no technicians, adds nothing.
                        if (o == null || o.dataList == null) return;
                        ArrayList<CategoryTechWrapper> categoryTechs = o.dataList;

                        for (CategoryTechWrapper categoryTech : categoryTechs) {
                            ArrayList<ProjectTech> techs = categoryTech.techList;

                            if (techs == null) continue;

                            for (ProjectTech tech : techs) {
                                // Only unselected technicians are recorded here, and existing
                                // entries are never removed by this loop.
                                if (!tech.isSelected) notSelectTechs.put(tech.techId, true);
                            }
                        }
                    }
                });
    }

    // 界面信息是否改变
    private boolean hasChanges() {
        // Returns true at the first differing field. Numeric fields compare parsed values, so
        // typing "100.0" over a stored price of 100 counts as unchanged. Video, image-text, tags,
        // technicians and the seek value are not part of the comparison.
        if (!enNo.getContent().equals(FormatUtils.nullToEmpty(projectManager.projectNo))) {
            return true;
        }

        // The name is compared without converting null to empty, so a null stored name always
        // counts as changed.
        if (!elName.getText().equals(projectManager.projectName)) {
            return true;
        }

        // Compared as text, in the same form that onDataLoaded built categoryId.
        if (!categoryId.equals("" + projectManager.categoryId)) {
            return true;
        }

        if (euPrice.getDoubleValue() != FormatUtils.parseDoubleOrZero(projectManager.projectPrice)) {
            return true;
        }

        if (euDuring.getIntValue() != projectManager.projectDuring) {
            return true;
        }

        if (euTurn.getDoubleValue() != projectManager.turnReward) {
            return true;
        }

        if (euPoint.getDoubleValue() != projectManager.pointReward) {
            return true;
        }

        if (euAdd.getDoubleValue() != projectManager.addReward) {
            return true;
        }

        if (!ilImage.getImageUrl().equals(FormatUtils.nullToEmpty(projectManager.projectLogo))) {
            return true;
        }

        if (!slProcess.getContent().equals(FormatUtils.nullToEmpty(projectManager.serviceProcess))) {
            return true;
        }

        if (!slGift.getContent().equals(FormatUtils.nullToEmpty(projectManager.freebie))) {
            return true;
        }

        if (slDiscount.isChecked() != projectManager.isDiscount) {
            return true;
        }

        if (slOpen.isChecked() != projectManager.isOpen) {
            return true;
        }

        // Compared numerically, so "1" and "1.0" count as equal.
        double countClock = FormatUtils.parseDoubleOrZero(slClock.getContent());
        if (countClock != FormatUtils.parseDoubleOrZero(projectManager.countClock)) {
            return true;
        }

        // doorStoreType was set from the project with null turned into empty, so an untouched
        // field compares equal.
        return !doorStoreType.equals(FormatUtils.nullToEmpty(projectManager.doorStoreType));
    }

    // 接收选择标签事件
    public void onEventMainThread(Message2 event) {
        // Only type 6 is handled. Subtype 0 fills the process field, and any other subtype fills
        // the gift field.
        if (event.getType() == 6) {   // 来自服务流程、赠品的标签

            if (event.getSubtype() == 0) {    // 服务流程
                slProcess.setContent(event.getName());
            } else {    // 赠品
                slGift.setContent(event.getName());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here; repeats fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }

            // Consuming the event stops the default back handling from also closing the activity
            // while the confirm dialog is shown.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in bindViews, so the activity stops receiving Message2 events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
