/*
 * Shows and edits a half-clock variant of a shop project next to its full-clock counterpart. The
 * presenter is built from the "project_id" intent extra and supplies a ShopProject, whose
 * origShopProject and shopProject are stored in onDataLoaded, which also fills every view. The
 * user edits through text fields, switches and dialogs opened from onViewClicked, and the
 * image-text list comes back through onActivityResult. The title bar's submit runs checkInput and
 * then submitEdit, which sends the whole form in one update call. The back key and the title bar's
 * left button both go through confirmExit, which asks before discarding only when isChanged finds
 * a difference from the loaded shopProject.
 */
package com.torroren.business.manager.project.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.ShopProject;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomLabelLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTagLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.call.TwoDecimalMaxWatcher;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import project2.ProjectApi;

import presenter.ShopProjectPresenter;

public class ProjectViewHalfActivity extends LoadActivity<ShopProjectPresenter, ShopProject> {

    /**
     * Request code for ImageTextActivity; onActivityResult reads the returned list only when the
     * result carries this code.
     */
    public static final int REQUEST_IMAGE_TEXT = 100;

    @BindView(R.id.project_add_half_no)
    public CustomEditNoLayout enNo;
    @BindView(R.id.project_add_half_name)
    public CustomWrapHeightEditLayout elName;
    @BindView(R.id.project_add_half_category)
    public CustomLabelLayout llCategory;
    @BindView(R.id.project_add_half_et_price)
    public EditText etPrice;
    @BindView(R.id.project_add_half_tv_price)
    public TextView tvPrice;
    @BindView(R.id.project_add_half_et_during)
    public EditText etDuring;
    @BindView(R.id.project_add_half_tv_during)
    public TextView tvDuring;
    @BindView(R.id.project_add_half_tech)
    public CustomSelectLayout slTech;
    @BindView(R.id.project_add_half_iv_head)
    public ImageView ivPic;
    @BindView(R.id.project_add_half_text_pic)
    public TextView tvPic;
    @BindView(R.id.project_add_half_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.project_add_half_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.project_add_half_effect)
    public CustomTagLayout tlEffect;
    @BindView(R.id.project_add_half_process)
    public CustomSelectLayout slProcess;
    @BindView(R.id.project_add_half_et_anchor)
    public EditText etAnchor;
    @BindView(R.id.project_add_half_gift)
    public CustomSelectLayout slGift;
    @BindView(R.id.project_add_half_clock)
    public CustomSelectLayout slClock;
    @BindView(R.id.project_add_half_et_turn)
    public EditText etTurn;
    @BindView(R.id.project_add_half_tv_turn)
    public TextView tvTurn;
    @BindView(R.id.project_add_half_et_point)
    public EditText etPoint;
    @BindView(R.id.project_add_half_tv_point)
    public TextView tvPoint;
    @BindView(R.id.project_add_half_et_add)
    public EditText etAdd;
    @BindView(R.id.project_add_half_tv_add)
    public TextView tvAdd;
    @BindView(R.id.project_add_half_seek)
    public CustomSeekBar seek;
    @BindView(R.id.project_add_half_on_site)
    public CustomSelectLayout slSite;
    @BindView(R.id.project_add_half_discount)
    public CustomSwitchLayout slDiscount;
    @BindView(R.id.project_add_half_open)
    public CustomSwitchLayout slOpen;
    @BindView(R.id.project_add_half_time)
    public CustomSwitchLayout slCi;

    /**
     * origShopProject is the full-clock project, read only for limits and hint texts. shopProject
     * is the one being edited: it is the baseline isChanged compares against and the source of
     * projectId for the update. Both are null until onDataLoaded runs with complete data.
     */
    public ProjectManager origShopProject, shopProject;

    /**
     * Kept outside the views and sent by submitEdit as they are. categoryId is a string, the URLs
     * have null turned into empty, and the lists are as loaded, though articles may be replaced by
     * the image-text screen.
     */
    public String categoryId;
    public String logoUrl, videoUrl, videoScreenUrl;
    public ArrayList<ImageText> articles;
    public ArrayList<String> signNames;

    /**
     * Delivery-way code sent with the update. onDataLoaded replaces this default with the loaded
     * value, and the on-site dialog sets it from the picked index.
     */
    public String storeType = "TO_STORE";

    /**
     * Stops at the first failed rule and shows a toast. Price must be non-empty, not a lone dot,
     * and below the full-clock price: with a full price of "100", "100" is rejected and "59.5"
     * passes. Duration must parse to at least 1 and stay below the full-clock duration: with 60,
     * both "0" and "60" fail and "45" passes. The three reward fields only reject a lone dot, so
     * they may be left empty.
     */
    private boolean checkInput() {
        String price = etPrice.getText().toString();
        String during = etDuring.getText().toString();
        String turn = etTurn.getText().toString();
        String point = etPoint.getText().toString();
        String add = etAdd.getText().toString();

        if ("".equals(price)) {
            showToast("价格不能为空");
            return false;
        }
        if (".".equals(price)) {
            showToast("价格输入有误");
            return false;
        }
        if (FormatUtils.parseDoubleOrZero(price) >= FormatUtils.parseDoubleOrZero(origShopProject.projectPrice)) {
            showToast("价格应小于整个钟的价格");
            return false;
        }

        if ("".equals(during)) {
            showToast("服务时长不能为空");
            return false;
        }
        int duringInt = FormatUtils.parseIntOrZero(during);
        if (duringInt <= 0) {
            showToast("服务时长不得少于1分钟");
            return false;
        }
        if (duringInt >= origShopProject.projectDuring) {
            showToast("服务时长应少于整个钟的时长");
            return false;
        }

        if (".".equals(turn)) {
            showToast("轮钟提成输入有误");
            return false;
        }
        if (".".equals(point)) {
            showToast("点钟提成输入有误");
            return false;
        }
        if (".".equals(add)) {
            showToast("加钟提成输入有误");
            return false;
        }

        return true;
    }

    /**
     * Used by both the back key and the title bar's left button. With unsaved changes it opens a
     * confirm dialog with finish as its callback; otherwise it finishes at once.
     */
    private void confirmExit() {
        if (isChanged()) {
            DialogLauncher.showConfirmDialogWithButtons(this,
                    "内容已发生变化，是否放弃编辑的内容？",
                    "取消", "放弃",
                    this::finish);
        } else {
            this.finish();
        }
    }

    /**
     * Sends every form value in one updateProject call keyed by shopProject.projectId, so
     * onDataLoaded must have run first. Reward fields go as raw text, articles and tags are turned
     * into JSON through FormatUtils, the seek bar as its integer progress, and two positions as
     * fixed empty strings.
     */
    private void submitEdit() {
        String price = etPrice.getText().toString();
        String during = etDuring.getText().toString();
        String turn = etTurn.getText().toString();
        String point = etPoint.getText().toString();
        String add = etAdd.getText().toString();

        // throttleFirst drops any further emission within 1000 ms of the first. ApiCallback
        // receives the activity, and its onSuccess below handles the result.
        ApiClient
                .createService(ProjectApi.class)
                .updateProject(shopProject.projectId, enNo.getContent(), elName.getText(),
                        categoryId, price, during, "", "",
                        logoUrl, videoUrl, videoScreenUrl, FormatUtils.imageTextJson(articles),
                        FormatUtils.toJsonStringArray(signNames), slProcess.getContent(),
                        slGift.getContent(), slClock.getContent(),
                        turn, point, add, seek.getProgress(),
                        storeType, slDiscount.isChecked(),
                        slOpen.isChecked(), slCi.isChecked())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        ProjectViewHalfActivity.this.showToast("编辑项目成功");
                        // After a successful update the screen posts event 3 through ResourceUtils
                        // and then closes itself.
                        ResourceUtils.postEvent(3);
                        ProjectViewHalfActivity.this.finish();
                    }
                });
    }

    //检查是否发生变化
    private boolean isChanged() {
        // Number, process, gift and store type are compared as text, with null loaded values read
        // as empty; the switches are compared as booleans. Only the fields tested below decide the
        // result.
        String no = enNo.getContent();

        String price = etPrice.getText().toString();
        String during = etDuring.getText().toString();
        String turn = etTurn.getText().toString();
        String point = etPoint.getText().toString();
        String add = etAdd.getText().toString();

        String process = slProcess.getContent();
        String gift = slGift.getContent();
        String clock = slClock.getContent();

        if (!no.equals(FormatUtils.nullToEmpty(shopProject.projectNo))) {
            return true;
        }
        // Both sides are parsed to doubles, so typing "50" against a stored "50.00" counts as
        // unchanged.
        if (FormatUtils.parseDoubleOrZero(price) != FormatUtils.parseDoubleOrZero(shopProject.projectPrice)) {
            return true;
        }
        // projectDuring is an int, so the text is parsed as an int before comparing.
        if (FormatUtils.parseIntOrZero(during) != shopProject.projectDuring) {
            return true;
        }
        if (FormatUtils.parseDoubleOrZero(turn) != shopProject.turnReward) {
            return true;
        }
        if (FormatUtils.parseDoubleOrZero(point) != shopProject.pointReward) {
            return true;
        }
        if (FormatUtils.parseDoubleOrZero(add) != shopProject.addReward) {
            return true;
        }

        if (!process.equals(FormatUtils.nullToEmpty(shopProject.serviceProcess))) {
            return true;
        }
        if (!gift.equals(FormatUtils.nullToEmpty(shopProject.freebie))) {
            return true;
        }
        if (slDiscount.isChecked() != shopProject.isDiscount) {
            return true;
        }
        if (slOpen.isChecked() != shopProject.isOpen) {
            return true;
        }
        if (slCi.isChecked() != shopProject.isTimescard) {
            return true;
        }
        // countClock is shown through trimTrailingZero in onDataLoaded, so the comparison is
        // numeric and a trimmed "0.5" still matches a stored "0.50".
        if (FormatUtils.parseDoubleOrZero(clock) != FormatUtils.parseDoubleOrZero(shopProject.countClock)) {
            return true;
        }

        // storeType starts from the loaded doorStoreType, so this differs only after a new pick in
        // the on-site dialog.
        if (!storeType.equals(FormatUtils.nullToEmpty(shopProject.doorStoreType))) {
            return true;
        }

        return false;

    }

    @Override
    public void onDataLoaded(ShopProject data) {
        // If the data or either project is missing, the screen closes, since checkInput, isChanged
        // and submitEdit read these projects.
        if (data == null || null == data.origShopProject || null == data.shopProject) {
            finish();
            return;
        }

        // The watchers are added before the setText calls below, so the loaded values pass through
        // them too.
        etPrice.addTextChangedListener(new TwoDecimalMaxWatcher());
        etTurn.addTextChangedListener(new TwoDecimalMaxWatcher());
        etPoint.addTextChangedListener(new TwoDecimalMaxWatcher());
        etAdd.addTextChangedListener(new TwoDecimalMaxWatcher());

        origShopProject = data.origShopProject;
        shopProject = data.shopProject;

        enNo.setContent(shopProject.projectNo);
        elName.setValue(shopProject.projectName);
        elName.showContent();

        // Stored as text with + "" because the update call takes categoryId as a string.
        categoryId = shopProject.categoryId + "";
        llCategory.setContent(shopProject.categoryName);

        etPrice.setText(FormatUtils.nullToEmpty(shopProject.projectPrice));
        // The full-clock value sits in braces for highlightPlaceholder, which is given two ARGB
        // colours; a full price of 100 gives 整个钟{100}元. The other hints below are built the same
        // way.
        String priceHint = "整个钟{" + origShopProject.projectPrice + "}元";
        tvPrice.setText(FormatUtils.highlightPlaceholder(priceHint, 0xFFF15A24, 0xFF969696));
        etDuring.setText(shopProject.projectDuring + "");
        String duringHint = "整个钟{" + origShopProject.projectDuring + "}分钟";
        tvDuring.setText(FormatUtils.highlightPlaceholder(duringHint, 0xFFF15A24, 0xFF969696));

        // The technician row is display only: it shows the count from the loaded project and is
        // disabled.
        slTech.setLabel("可做" + PrefsUtil.getTechTitle());
        slTech.setContent("已添加" + shopProject.canDoTechNum + "个");
        slTech.disable();

        // With no logo, the image is hidden and the project name is shown as text through
        // wrapAtThree instead. logoUrl keeps the empty value and is sent that way on submit.
        logoUrl = FormatUtils.nullToEmpty(shopProject.projectLogo);
        if ("".equals(logoUrl)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.wrapAtThree(shopProject.projectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(logoUrl, ivPic);
        }

        // The video row is hidden when no URL is loaded. When it is shown, its delete control is
        // hidden, so the video cannot be removed from this screen.
        videoUrl = FormatUtils.nullToEmpty(shopProject.videoUrl);
        videoScreenUrl = FormatUtils.nullToEmpty(shopProject.videoScreenUrl);
        if ("".equals(videoUrl)) {
            vlVideo.setVisibility(View.GONE);
        } else {
            vlVideo.setVisibility(View.VISIBLE);
            vlVideo.setVideo(videoUrl, videoScreenUrl);
            vlVideo.hideDelete();
        }

        // articles refers to the loaded list. The image-text screen can replace it through
        // onActivityResult, and submitEdit serialises whatever it holds at submit time.
        articles = shopProject.articleList;
        slImageText.setContent(FormatUtils.imageTextSummary(articles));

        signNames = shopProject.signNames;
        // The tag row is hidden for a null or empty list; when it is shown, its go-to control is
        // hidden.
        if (null == signNames || signNames.size() == 0) {
            tlEffect.setVisibility(View.GONE);
        } else {
            tlEffect.setVisibility(View.VISIBLE);
            tlEffect.setTags(signNames);
            tlEffect.hideGoTo();
        }

        slProcess.setContent(FormatUtils.nullToEmpty(shopProject.serviceProcess));
        slGift.setContent(FormatUtils.nullToEmpty(shopProject.freebie));
        slClock.setContent(FormatUtils.trimTrailingZero(FormatUtils.nullToEmpty(shopProject.countClock)));

        // Rewards are numbers on shopProject and become editable text with + "". Their hints show
        // the full-clock rewards.
        etTurn.setText(shopProject.turnReward + "");
        String turnHint = "整个钟{" + origShopProject.turnReward + "}元";
        tvTurn.setText(FormatUtils.highlightPlaceholder(turnHint, 0xFFF15A24, 0xFF969696));
        etPoint.setText(shopProject.pointReward + "");
        String pointHint = "整个钟{" + origShopProject.pointReward + "}元";
        tvPoint.setText(FormatUtils.highlightPlaceholder(pointHint, 0xFFF15A24, 0xFF969696));
        etAdd.setText(shopProject.addReward + "");
        String addHint = "整个钟{" + origShopProject.addReward + "}元";
        tvAdd.setText(FormatUtils.highlightPlaceholder(addHint, 0xFFF15A24, 0xFF969696));

        // The seek bar starts at fictitiousNum, and its progress at submit time is what gets sent.
        seek.setProgress(shopProject.fictitiousNum);

        // The loaded code replaces the TO_STORE default, and the row shows the label
        // deliveryWayText gives for it.
        storeType = FormatUtils.nullToEmpty(shopProject.doorStoreType);
        slSite.setContent(FormatUtils.deliveryWayText(storeType));

        slDiscount.setChecked(shopProject.isDiscount);
        slOpen.setChecked(shopProject.isOpen);
        slCi.setChecked(shopProject.isTimescard);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the image-text screen keeps the
        // current articles.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_IMAGE_TEXT:
                if (null != data) {
                    // The returned list, read from the same "data" key used to send it, replaces
                    // articles outright.
                    articles = (ArrayList<ImageText>) data.getSerializableExtra("data");
                    slImageText.setContent(FormatUtils.imageTextSummary(articles));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled (repeat count 0), and it is consumed by returning true
        // whatever the state.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // only a loaded page can hold unsaved edits
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(value = {R.id.project_add_half_clock, R.id.project_add_half_gift,
            R.id.project_add_half_process, R.id.project_add_half_on_site,
            R.id.project_add_half_image_text, R.id.bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_add_half_clock:
                // The picked index selects the string shown in slClock; isChanged and the update
                // both read the value back from that row.
                String[] days = {"0.5", "0"};
                DialogLauncher.showTypeDialog(this, "计钟数", days, slClock.getContent(),
                        index -> slClock.setContent(days[index]));
                break;
            case R.id.project_add_half_gift:
                // Moves focus to etAnchor before the edit dialog opens, taking it off whichever
                // text field had it.
                etAnchor.requestFocus();
                DialogLauncher.showEditTwoHundredDialog(this, "赠品", slGift.getContent(),
                        getString(R.string.project_gift_hint),
                        content -> slGift.setContent(content));
                break;
            case R.id.project_add_half_process:
                etAnchor.requestFocus();
                DialogLauncher.showEditTwoHundredDialog(this, "服务流程", slProcess.getContent(),
                        getString(R.string.project_process_hint),
                        content -> slProcess.setContent(content));
                break;
            case R.id.project_add_half_on_site:
                // The order of these labels must match the index mapping in deliveryWayCode, since
                // storeType is derived from the picked index.
                String[] ways = {"仅到店", "仅上门", "到店+上门"};
                DialogLauncher.showTypeDialog(this, "上门选项", ways, slSite.getContent(),
                        index -> {
                            slSite.setContent(ways[index]);
                            storeType = FormatUtils.deliveryWayCode(index);
                        });
                break;
            case R.id.project_add_half_image_text:
                // Sends the current articles under "data"; the edited list returns in
                // onActivityResult with REQUEST_IMAGE_TEXT.
                Intent intent = new Intent(this, ImageTextActivity.class);
                intent.putExtra("data", articles);
                startActivityForResult(intent, REQUEST_IMAGE_TEXT);
                break;
            case R.id.bar_right: //提交
                // submitEdit is called only when every rule in checkInput passes.
                if (checkInput()) {
                    submitEdit();
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The left button mirrors the back key: it asks for confirmation when content is shown,
        // and otherwise closes at once.
        initTitleBar("查看半个钟项目")
                .setRightText("提交")
                .setLeftClickListener(v -> {
                    if (state == STATE_CONTENT) {
                        confirmExit();
                    } else {
                        finish();
                    }
                });
    }

    @Override
    public ShopProjectPresenter createPresenter() {
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // presenter.
        String projectId = getIntent().getStringExtra("project_id");
        return new ShopProjectPresenter(projectId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_project_add_half;
    }

}
