/*
 * Builds a half-duration copy of an existing shop project. The presenter is created with the
 * project id from the launching intent and loads the full project. onDataLoaded then prefills the
 * form with halved price, duration and rewards and read-only copies of the rest. The title bar's
 * right button runs checkInput and then submitProject, which posts the form and, on success, posts
 * event 3 and finishes. Leaving by the left button or the back key goes through confirmExit, which
 * asks before discarding only when isModified finds a value that differs from the prefill.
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

import app.call.TwoDecimalMaxWatcher;
import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import project2.ProjectApi;

import de.greenrobot.event.EventBus;

import presenter.ProjectAddPresenter;

import app.adapter.TitleBar;
/*
    生成半个钟项目
 */

public class ProjectAddHalfActivity extends LoadActivity<ProjectAddPresenter, ShopProject> {

	/**
	 * Request code for the image-text editor; onActivityResult accepts a result only when this
	 * code comes back.
	 */
	public static final int REQUEST_CODE_IMAGE_TEXT = 100;

	/**
	 * Read from the intent in createPresenter and sent again with the add request, identifying the
	 * full project that the half one is made from.
	 */
	public String projectId;
	/**
	 * Full project as loaded; null until onDataLoaded sets it, and checkInput and isModified
	 * compare the form against it.
	 */
	public ProjectManager projectManager;
	/**
	 * Starts as the loaded project's article list, is replaced by the image-text editor's result
	 * and is converted to JSON on submit.
	 */
	public ArrayList<ImageText> imageTexts;

	/**
	 * Divider that onDataLoaded shows when the project has no video.
	 */
	@BindView(R.id.project_add_half_line) public View line;
	@BindView(R.id.project_add_half_no) public CustomEditNoLayout enNo;
	@BindView(R.id.project_add_half_name) public CustomWrapHeightEditLayout elName;
	@BindView(R.id.project_add_half_category) public CustomLabelLayout llCategory;
	@BindView(R.id.project_add_half_et_price) public EditText etPrice;
	@BindView(R.id.project_add_half_tv_price) public TextView tvPrice;
	@BindView(R.id.project_add_half_et_during) public EditText etDuring;
	@BindView(R.id.project_add_half_tv_during) public TextView tvDuring;
	@BindView(R.id.project_add_half_tech) public CustomSelectLayout slTech;
	@BindView(R.id.project_add_half_video) public CustomVideoLayout vlVideo;
	@BindView(R.id.project_add_half_iv_head) public ImageView ivPic;
	@BindView(R.id.project_add_half_text_pic) public TextView tvPic;
	@BindView(R.id.project_add_half_image_text) public CustomSelectLayout slImageText;
	@BindView(R.id.project_add_half_effect) public CustomTagLayout tlEffect;
	@BindView(R.id.project_add_half_process) public CustomSelectLayout slProcess;
	@BindView(R.id.project_add_half_et_anchor) public EditText etAnchor;
	@BindView(R.id.project_add_half_gift) public CustomSelectLayout slGift;
	@BindView(R.id.project_add_half_et_turn) public EditText etTurn;
	@BindView(R.id.project_add_half_tv_turn) public TextView tvTurn;
	@BindView(R.id.project_add_half_et_point) public EditText etPoint;
	@BindView(R.id.project_add_half_tv_point) public TextView tvPoint;
	@BindView(R.id.project_add_half_et_add) public EditText etAdd;
	@BindView(R.id.project_add_half_tv_add) public TextView tvAdd;
	@BindView(R.id.project_add_half_seek) public CustomSeekBar seek;
	@BindView(R.id.project_add_half_discount) public CustomSwitchLayout slDiscount;
	@BindView(R.id.project_add_half_time) public CustomSwitchLayout slTime;
	@BindView(R.id.project_add_half_open) public CustomSwitchLayout slOpen;
	@BindView(R.id.project_add_half_clock) public CustomSelectLayout slClock;
	@BindView(R.id.project_add_half_on_site) public CustomSelectLayout slSite;

	/**
	 * Default until onDataLoaded copies the loaded project's value. The site dialog changes it,
	 * submitProject sends it, and isModified compares it with the loaded value.
	 */
	public String doorType = "TO_STORE";

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_manager_project_add_half;
	}

	@Override
	public ProjectAddPresenter createPresenter() {
		// projectId must be set here, before the presenter exists, because the presenter is built
		// with it.
		projectId = getIntent().getStringExtra("project_id");
		return new ProjectAddPresenter(projectId);
	}

	@Override
	public TitleBar initTitleBar(String title) {
		super.initTitleBar(title);
		// The left button asks for confirmation only once the form content is showing; in other
		// states it closes the screen directly.
		return setTitleText("生成半个钟项目").setRightText("提交").setLeftClickListener(v -> {
			if (state == STATE_CONTENT) confirmExit();
			else finish();
		});
	}

	@Override
	public void onDataLoaded(ShopProject rsp) {
		// A response without a project leaves nothing to halve, so the screen closes instead of
		// filling the form.
		if (rsp == null || rsp.shopProject == null) {
			finish();
			return;
		}
		projectManager = rsp.shopProject;
		// Watchers are attached before the prefills below, so the halved values also pass through
		// them.
		etPrice.addTextChangedListener(new TwoDecimalMaxWatcher());
		etTurn.addTextChangedListener(new TwoDecimalMaxWatcher());
		etPoint.addTextChangedListener(new TwoDecimalMaxWatcher());
		etAdd.addTextChangedListener(new TwoDecimalMaxWatcher());
		enNo.setContent(projectManager.projectNo);
		elName.setValue(projectManager.projectName + "(半个钟)");
		elName.showContent();
		llCategory.setContent(projectManager.categoryName);
		// Price is halved as a double, so a full price of "99" shows 49.5.
		etPrice.setText("" + FormatUtils.parseDoubleOrZero(projectManager.projectPrice) / 2.0);
		// The braces mark the full-clock value for highlighting, so the user sees the amount the
		// half must stay below.
		tvPrice.setText(FormatUtils.highlightPlaceholder("整个钟{" + projectManager.projectPrice + "}元",
				-959964, -6908266));
		// Duration uses integer division, so a 45-minute project shows 22, not 22.5.
		etDuring.setText("" + projectManager.projectDuring / 2);
		tvDuring.setText(FormatUtils.highlightPlaceholder("整个钟{" + projectManager.projectDuring + "}分钟",
				-959964, -6908266));
		slTech.setLabel("可做" + PrefsUtil.getTechTitle());
		slTech.setContent("已添加" + projectManager.canDoTechNum + "个");
		// Technicians are shown for reference only and cannot be changed here.
		slTech.disable();
		String logo = FormatUtils.nullToEmpty(projectManager.projectLogo);
		// Without a logo, the wrapped project name takes the image's place.
		if ("".equals(logo)) {
			ivPic.setVisibility(View.GONE);
			tvPic.setVisibility(View.VISIBLE);
			tvPic.setText(FormatUtils.wrapAtThree(projectManager.projectName));
		} else {
			ivPic.setVisibility(View.VISIBLE);
			tvPic.setVisibility(View.GONE);
			ImageLoader.loadThumbnail(logo, ivPic);
		}
		if (FormatUtils.isBlank(projectManager.videoUrl)) {
			vlVideo.setVisibility(View.GONE);
			line.setVisibility(View.VISIBLE);
		} else {
			vlVideo.setVisibility(View.VISIBLE);
			vlVideo.setVideo(projectManager.videoUrl, projectManager.videoScreenUrl);
			// The video is copied from the full project and its delete control is hidden.
			vlVideo.hideDelete();
		}
		imageTexts = projectManager.articleList;
		slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
		ArrayList<String> tags = projectManager.signNames;
		if (tags != null && tags.size() != 0) {
			tlEffect.setVisibility(View.VISIBLE);
			tlEffect.setTags(tags);
			// Effect tags are shown read-only, and the section is hidden when there are none.
			tlEffect.hideGoTo();
		} else tlEffect.setVisibility(View.GONE);
		slProcess.setContent(FormatUtils.nullToEmpty(projectManager.serviceProcess));
		slGift.setContent(FormatUtils.nullToEmpty(projectManager.freebie));
		// Clock count starts at 0.5, and isModified treats any other value as an edit.
		slClock.setContent("0.5");
		// Rewards are halved as doubles, so a turn reward of 15 shows 7.5.
		etTurn.setText("" + projectManager.turnReward / 2.0);
		tvTurn.setText(FormatUtils.highlightPlaceholder("整个钟{" + projectManager.turnReward + "}元",
				-959964, -6908266));
		etPoint.setText("" + projectManager.pointReward / 2.0);
		tvPoint.setText(FormatUtils.highlightPlaceholder("整个钟{" + projectManager.pointReward + "}元",
				-959964, -6908266));
		etAdd.setText("" + projectManager.addReward / 2.0);
		tvAdd.setText(FormatUtils.highlightPlaceholder("整个钟{" + projectManager.addReward + "}元",
				-959964, -6908266));
		seek.setProgress(projectManager.fictitiousNum);
		doorType = FormatUtils.nullToEmpty(projectManager.doorStoreType);
		slSite.setContent(FormatUtils.deliveryWayText(doorType));
		slDiscount.setChecked(projectManager.isDiscount);
		slOpen.setChecked(projectManager.isOpen);
		slTime.setChecked(projectManager.isTimescard);
	}

	/**
	 * Checks run in order and stop at the first failure with a toast. Price must be non-empty, not
	 * a lone dot and strictly below the full price: with a full price of 99, 99 is rejected and
	 * 49.5 is accepted. Duration must be above zero and below the full duration. Rewards may be
	 * left empty; only a lone dot is rejected.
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
		if (FormatUtils.parseDoubleOrZero(price) >= FormatUtils.parseDoubleOrZero(projectManager.projectPrice)) {
			showToast("价格应小于整个钟的价格");
			return false;
		}
		if ("".equals(during)) {
			showToast("服务时长不能为空");
			return false;
		}
		int newDuring = FormatUtils.parseIntOrZero(during);
		if (newDuring <= 0) {
			showToast("服务时长不得少于1分钟");
			return false;
		}
		if (newDuring >= projectManager.projectDuring) {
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
	 * The dialog's callback finishes the screen, and an unchanged form closes without asking.
	 */
	private void confirmExit() {
		if (isModified()) DialogLauncher.showConfirmDialogWithButtons(this,
				"内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
		else finish();
	}

	/**
	 * Field texts are sent as typed, so checkInput must pass before this is called.
	 */
	private void submitProject() {
		String no = enNo.getContent();
		String price = etPrice.getText().toString();
		String during = etDuring.getText().toString();
		String turn = etTurn.getText().toString();
		String point = etPoint.getText().toString();
		String add = etAdd.getText().toString();
		String process = slProcess.getContent();
		String gift = slGift.getContent();
		String clock = slClock.getContent();
		// throttleFirst lets the first emission through and drops any others within one second of
		// it.
		ApiClient.createService(ProjectApi.class).addHalfProject(projectId, no, price, during,
				FormatUtils.imageTextJson(imageTexts), process, gift, clock,
				turn, point, add, seek.getProgress(), doorType, slDiscount.isChecked(),
				slOpen.isChecked(), slTime.isChecked())
				.compose(new ResponseTransformer())
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribeWith(new ApiCallback<Object>(this) {
					@Override
					public void onSuccess(Object data) {
						ProjectAddHalfActivity.this.showToast("项目添加成功");
						ResourceUtils.postEvent(3);
						ProjectAddHalfActivity.this.finish();
					}
				});
	}

	// 判断是否对已有内容进行了修改
	private boolean isModified() {
		// Any value that differs from what onDataLoaded wrote counts as an edit. The comparisons
		// use the same halving, so an untouched form reports no change.
		String price = etPrice.getText().toString();
		String during = etDuring.getText().toString();
		String turn = etTurn.getText().toString();
		String point = etPoint.getText().toString();
		String add = etAdd.getText().toString();
		// Double equality holds for an untouched field because its text came from the same
		// expression: "49.5" parses back to exactly 99 / 2.0.
		if (!FormatUtils.nullToEmpty(enNo.getContent()).equals(FormatUtils.nullToEmpty(projectManager.projectNo)))
			return true;
		if (FormatUtils.parseDoubleOrZero(price) != FormatUtils.parseDoubleOrZero(projectManager.projectPrice) / 2.0)
			return true;
		// Duration is compared as an integer with the same truncating division, so 22 matches a
		// full duration of 45.
		if (FormatUtils.parseIntOrZero(during) != projectManager.projectDuring / 2) return true;
		if (FormatUtils.parseDoubleOrZero(turn) != projectManager.turnReward / 2.0) return true;
		if (FormatUtils.parseDoubleOrZero(point) != projectManager.pointReward / 2.0) return true;
		if (FormatUtils.parseDoubleOrZero(add) != projectManager.addReward / 2.0) return true;
		// Technicians, video and tags are not compared, because this screen shows them without
		// offering an edit.
		if (!slProcess.getContent().equals(FormatUtils.nullToEmpty(projectManager.serviceProcess))) return true;
		if (!slGift.getContent().equals(FormatUtils.nullToEmpty(projectManager.freebie))) return true;
		if (slDiscount.isChecked() != projectManager.isDiscount) return true;
		if (slOpen.isChecked() != projectManager.isOpen) return true;
		if (slTime.isChecked() != projectManager.isTimescard) return true;
		if (!"0.5".equals(slClock.getContent())) return true;
		return !doorType.equals(FormatUtils.nullToEmpty(projectManager.doorStoreType));
	}

	@OnClick({R.id.project_add_half_clock,
			R.id.project_add_half_on_site,
			R.id.project_add_half_gift,
			R.id.project_add_half_image_text,
			R.id.project_add_half_process,
			R.id.bar_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.project_add_half_clock:
				// Only 0.5 and 0 are offered, and the chosen string is stored as shown.
				final String[] clock = {"0.5", "0"};
				DialogLauncher.showTypeDialog(this, "计钟数", clock, slClock.getContent(),
						which -> slClock.setContent(clock[which]));
				break;
			case R.id.project_add_half_on_site:
				final String[] sites = {"仅到店", "仅上门", "到店+上门"};
				DialogLauncher.showTypeDialog(this, "上门选项", sites, slSite.getContent(), which -> {
					slSite.setContent(sites[which]);
					// The code is derived from the picked index, so the order of sites must match
					// the index order that deliveryWayCode maps from.
					doorType = FormatUtils.deliveryWayCode(which);
				});
				break;
			case R.id.project_add_half_gift:
				etAnchor.requestFocus();
				DialogLauncher.showEditTwoHundredDialog(this, "赠品", slGift.getContent(),
						getString(R.string.project_gift_hint),
						value -> slGift.setContent(value));
				break;
			case R.id.project_add_half_process:
				etAnchor.requestFocus();
				DialogLauncher.showEditTwoHundredDialog(this, "服务流程", slProcess.getContent(),
						getString(R.string.project_process_hint),
						value -> slProcess.setContent(value));
				break;
			case R.id.project_add_half_image_text:
				Intent intent = new Intent(this, ImageTextActivity.class);
				// The current list goes to the editor, and its result comes back through
				// onActivityResult with REQUEST_CODE_IMAGE_TEXT.
				intent.putExtra("data", imageTexts);
				startActivityForResult(intent, REQUEST_CODE_IMAGE_TEXT);
				break;
			case R.id.bar_right:
				// Nothing is sent unless every check passes.
				if (checkInput()) submitProject();
				break;
		}
	}

	@Override
	public void bindViews() {
		super.bindViews();
		// This registration pairs with the unregister in onDestroy; onEventMainThread receives
		// messages only while registered.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled editor, another request code or a missing intent leaves the current list
		// unchanged.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_IMAGE_TEXT && data != null) {
			imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
			slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this on the main thread, matched by its method name. Type 6 carries edited
	 * text: subtype 0 fills the service process and any other subtype fills the gift.
	 */
	public void onEventMainThread(Message2 message) {
		if (message.getType() == 6) {
			if (message.getSubtype() == 0) slProcess.setContent(message.getName());
			else slGift.setContent(message.getName());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, so repeats from a held key go to the default
		// handling. The press is consumed so the activity does not close before confirmExit
		// decides.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (state == STATE_CONTENT) confirmExit();
			else finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
