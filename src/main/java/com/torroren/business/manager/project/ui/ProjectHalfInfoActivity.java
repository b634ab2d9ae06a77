/*
 * Edits a partial-clock project: a sub-project whose price, duration and rewards are checked
 * against parentInfo, the whole-clock project it belongs to. The presenter, built with the
 * project_id extra, loads a ShopProject. onDataLoaded then fills the form and keeps the loaded
 * ProjectManager as the baseline for later checks. The title bar's right button runs
 * validateInputs and then submitEdit, which posts every field through ProjectApi.updateProject.
 * Back from the title bar or the key goes through confirmExit, which compares the form with the
 * baseline in isDataChanged. The image-text list is edited in ImageTextActivity and returned
 * through onActivityResult.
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

import java.util.ArrayList;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import project2.ProjectApi;

import presenter.ProjectAddContract;
import presenter.ProjectAddPresenter;

public class ProjectHalfInfoActivity extends LoadActivity<ProjectAddContract.Presenter, ShopProject>
		implements ProjectAddContract.View {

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
	@BindView(R.id.project_add_half_line)
	public View line;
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
	 * Request code that links the image-text launch in onViewClicked to its result in
	 * onActivityResult.
	 */
	public static final int REQUEST_IMAGE_TEXT = 100;

	/**
	 * Set in createPresenter, so it is available before any data loads. Sent again as the id in
	 * submitEdit.
	 */
	public String projectId;
	/**
	 * Snapshot of the loaded project. validateInputs reads its parentInfo limits, and
	 * isDataChanged uses it as the unchanged baseline.
	 */
	public ProjectManager projectManager;
	public String categoryId;
	public String logoUrl;
	public ArrayList<ImageText> imageTexts;
	public ArrayList<String> signNames;
	/**
	 * Delivery-way code, as opposed to the text shown in slSite. It is loaded from the project,
	 * replaced by the on-site dialog, sent on submit and compared in isDataChanged.
	 */
	public String doorStoreType;

	@Override
	public ProjectAddContract.Presenter createPresenter() {
		projectId = getIntent().getStringExtra("project_id");
		return new ProjectAddPresenter(projectId);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_manager_project_add_half;
	}

	@Override
	public void initData() {
		super.initData();
		// When the loaded content is showing (state is STATE_CONTENT), back may lose edits and so
		// asks first. In any other state it just closes.
		initTitleBar("项目详情").setLeftClickListener(v -> {
			if (state == STATE_CONTENT) {
				confirmExit();
			} else {
				finish();
			}
		});
	}

	@Override
	public void onDataLoaded(ShopProject s) {
		// Without parentInfo the limits used in validateInputs and the hint lines below have
		// nothing to read, so the screen closes instead.
		if (s == null || s.shopProject == null || s.shopProject.parentInfo == null) {
			finish();
		} else {
			titleBar.setRightText("提交");
			projectManager = s.shopProject;

			// The watchers are attached only after a successful load, before the fields are
			// filled.
			etPrice.addTextChangedListener(new TwoDecimalMaxWatcher());
			etTurn.addTextChangedListener(new TwoDecimalMaxWatcher());
			etPoint.addTextChangedListener(new TwoDecimalMaxWatcher());
			etAdd.addTextChangedListener(new TwoDecimalMaxWatcher());

			enNo.setContent(projectManager.projectNo);
			elName.setValue(projectManager.projectName);
			elName.showContent();
			categoryId = projectManager.categoryId + "";
			llCategory.setContent(projectManager.categoryName);
			etPrice.setText(FormatUtils.nullToEmpty(projectManager.projectPrice));
			// Each hint line shows the matching parentInfo value wrapped in braces, and that
			// string is what FormatUtils.highlightPlaceholder receives.
			String price = "整个钟{" + projectManager.parentInfo.projectPrice + "}元";
			tvPrice.setText(FormatUtils.highlightPlaceholder(price, 0xFFF15A24, 0xFF969696));
			etDuring.setText(projectManager.projectDuring + "");
			String during = "整个钟{" + projectManager.parentInfo.projectDuring + "}分钟";
			tvDuring.setText(FormatUtils.highlightPlaceholder(during, 0xFFF15A24, 0xFF969696));
			slTech.setLabel("可做" + PrefsUtil.getTechTitle());
			slTech.setContent( "已添加" + projectManager.canDoTechNum + "个");
			// The technician count is display-only on this screen.
			slTech.disable();
			logoUrl = FormatUtils.nullToEmpty(projectManager.projectLogo);
			// With no logo, the project name is shown as text in place of the image.
			if ("".equals(logoUrl)) {
				ivPic.setVisibility(View.GONE);
				tvPic.setVisibility(View.VISIBLE);
				tvPic.setText(FormatUtils.wrapAtThree(projectManager.projectName));
			} else {
				ivPic.setVisibility(View.VISIBLE);
				tvPic.setVisibility(View.GONE);
				ImageLoader.loadThumbnail(logoUrl, ivPic);
			}
			if (FormatUtils.isBlank(projectManager.videoUrl)) {
				vlVideo.setVisibility(View.GONE);
				line.setVisibility(View.VISIBLE);
			} else {
				vlVideo.setVisibility(View.VISIBLE);
				vlVideo.setVideo(projectManager.videoUrl, projectManager.videoScreenUrl);
				vlVideo.hideDelete();
			}
			// imageTexts is also what gets passed to ImageTextActivity and serialised on submit,
			// so it must track what slImageText shows.
			imageTexts = projectManager.articleList;
			slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
			signNames = projectManager.signNames;
			if (signNames == null || signNames.size() == 0) {
				tlEffect.setVisibility(View.GONE);
			} else {
				tlEffect.setVisibility(View.VISIBLE);
				tlEffect.setTags(signNames);
				tlEffect.hideGoTo();
			}
			slProcess.setContent(FormatUtils.nullToEmpty(projectManager.serviceProcess));
			slGift.setContent(FormatUtils.nullToEmpty(projectManager.freebie));
			slClock.setContent(FormatUtils.trimTrailingZero(FormatUtils.nullToEmpty(projectManager.countClock)));
			etTurn.setText(projectManager.turnReward + "");
			String turn = "整个钟{" + projectManager.parentInfo.turnReward + "}元";
			tvTurn.setText(FormatUtils.highlightPlaceholder(turn, 0xFFF15A24, 0xFF969696));
			etPoint.setText(projectManager.pointReward + "");
			String point = "整个钟{" + projectManager.parentInfo.pointReward + "}元";
			tvPoint.setText(FormatUtils.highlightPlaceholder(point, 0xFFF15A24, 0xFF969696));
			etAdd.setText(projectManager.addReward + "");
			String add = "整个钟{" + projectManager.parentInfo.addReward + "}元";
			tvAdd.setText(FormatUtils.highlightPlaceholder(add, 0xFFF15A24, 0xFF969696));
			seek.setProgress(projectManager.fictitiousNum);
			doorStoreType = FormatUtils.nullToEmpty(projectManager.doorStoreType);
			slSite.setContent(FormatUtils.deliveryWayText(doorStoreType));
			slDiscount.setChecked(projectManager.isDiscount);
			slOpen.setChecked(projectManager.isOpen);
			slCi.setChecked(projectManager.isTimescard);
		}
	}

	@OnClick({R.id.bar_right, R.id.project_add_half_clock, R.id.project_add_half_gift,
			R.id.project_add_half_image_text, R.id.project_add_half_on_site, R.id.project_add_half_process})
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.bar_right: // 提交
				if (validateInputs()) {
					submitEdit();
				}
				break;
			case R.id.project_add_half_clock: // 计钟数
				// Choices for the clock count. The dialog receives the current content, and the
				// chosen index is mapped back into this array.
				final String[] clock = new String[]{"0.5", "0"};
				DialogLauncher.showTypeDialog(this, "计钟数", clock, slClock.getContent(),
						selectedIndex -> slClock.setContent(clock[selectedIndex]));
				break;
			case R.id.project_add_half_gift: // 赠品
				etAnchor.requestFocus();
				DialogLauncher.showEditTwoHundredDialog(this, "赠品", slGift.getContent(),
						getString(R.string.project_gift_hint), value -> slGift.setContent(value));
				break;
			case R.id.project_add_half_image_text: // 图文
				Intent intentImageText = new Intent(this, ImageTextActivity.class);
				intentImageText.putExtra("data", imageTexts);
				startActivityForResult(intentImageText, REQUEST_IMAGE_TEXT);
				break;
			case R.id.project_add_half_on_site: // 上门选项
				final String[] delivery = new String[]{"仅到店", "仅上门", "到店+上门"};
				// The dialog index selects both the label shown and, through
				// FormatUtils.deliveryWayCode, the code kept in doorStoreType. The two arrays must
				// stay in the same order.
				DialogLauncher.showTypeDialog(this, "上门选项", delivery, slSite.getContent(), (selectedIndex -> {
					slSite.setContent(delivery[selectedIndex]);
					doorStoreType = FormatUtils.deliveryWayCode(selectedIndex);
				}));
				break;
			case R.id.project_add_half_process: // 服务流程
				etAnchor.requestFocus();
				DialogLauncher.showEditTwoHundredDialog(this, "服务流程", slProcess.getContent(),
						getString(R.string.project_process_hint), value -> slProcess.setContent(value));
				break;
		}
	}

	/**
	 * 提交校验
	 */
	private boolean validateInputs() {
		// Checks run in order, and the first failure shows one toast and stops. The reward fields
		// are only rejected when they hold a lone "."; an empty reward passes.
		String projectPrice = etPrice.getText().toString();
		String projectDuring = etDuring.getText().toString();
		String turnReward = etTurn.getText().toString();
		String pointReward = etPoint.getText().toString();
		String addReward = etAdd.getText().toString();
		if ("".equals(projectPrice)) {
			showToast("价格不能为空");
			return false;
		} else if (".".equals(projectPrice)) {
			showToast("价格输入有误");
			return false;
		} else if (FormatUtils.parseDoubleOrZero(projectPrice) >= FormatUtils.parseDoubleOrZero(projectManager.parentInfo.projectPrice)) {
			showToast("价格应小于整个钟的价格");
			return false;
		} else if ("".equals(projectDuring)) {
			showToast("服务时长不能为空");
			return false;
		}
		// A duration that parses to 0 or less is refused. With a parent duration of 60, an entry
		// of 60 is refused and 45 passes.
		int during = FormatUtils.parseIntOrZero(projectDuring);
		if (during <= 0) {
			showToast("服务时长不得少于1分钟");
			return false;
		} else if (during >= projectManager.parentInfo.projectDuring) {
			showToast("服务时长应少于整个钟的时长");
			return false;
		} else if (".".equals(turnReward)) {
			showToast("轮钟提成输入有误");
			return false;
		} else if (".".equals(pointReward)) {
			showToast("点钟提成输入有误");
			return false;
		} else if (".".equals(addReward)) {
			showToast("加钟提成输入有误");
			return false;
		}
		return true;
	}

	/**
	 * 提交编辑
	 */
	private void submitEdit() {
		// The fields are read again here, after validateInputs has passed on the same values.
		String projectPrice = etPrice.getText().toString();
		String projectDuring = etDuring.getText().toString();
		String turnReward = etTurn.getText().toString();
		String pointReward = etPoint.getText().toString();
		String addReward = etAdd.getText().toString();
		ApiClient.createService(ProjectApi.class)
				.updateProject(projectId, enNo.getContent(), elName.getText(), categoryId,
						projectPrice, projectDuring, "", "", logoUrl, vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
						FormatUtils.imageTextJson(imageTexts), FormatUtils.toJsonStringArray(signNames),
						slProcess.getContent(), slGift.getContent(), slClock.getContent(), turnReward, pointReward, addReward,
						seek.getProgress(), doorStoreType, slDiscount.isChecked(), slOpen.isChecked(), slCi.isChecked())
				.compose(new ResponseTransformer())
				.subscribeWith(new ApiCallback<Object>(this) {
					@Override
					public void onSuccess(Object o) {
						showToast("编辑项目成功");
						// Posts event 3 before closing, so screens listening for it can refresh.
						ResourceUtils.postEvent(3);
						finish();
					}
				});
	}

	/**
	 * 内容是否已修改
	 */
	private boolean isDataChanged() {
		// Compares the form with projectManager field by field and returns true at the first
		// difference. Numbers are compared after parsing, so a price loaded as "50" and entered as
		// "50.0" both become 50.0 and count as unchanged. Name, category, logo, video, image texts
		// and tags are not compared.
		String projectNo = enNo.getContent();
		String projectPrice = etPrice.getText().toString();
		String projectDuring = etDuring.getText().toString();
		String turnReward = etTurn.getText().toString();
		String pointReward = etPoint.getText().toString();
		String addReward = etAdd.getText().toString();
		String clock = slClock.getContent();
		if (!projectNo.equals(FormatUtils.nullToEmpty(projectManager.projectNo))) {
			return true;
		} else if (FormatUtils.parseDoubleOrZero(projectPrice) != FormatUtils.parseDoubleOrZero(projectManager.projectPrice)) {
			return true;
		} else if (FormatUtils.parseIntOrZero(projectDuring) != projectManager.projectDuring) {
			return true;
		} else if (FormatUtils.parseDoubleOrZero(turnReward) != projectManager.turnReward) {
			return true;
		} else if (FormatUtils.parseDoubleOrZero(pointReward) != projectManager.pointReward) {
			return true;
		} else if (FormatUtils.parseDoubleOrZero(addReward) != projectManager.addReward) {
			return true;
		} else if (!slProcess.getContent().equals(FormatUtils.nullToEmpty(projectManager.serviceProcess))) {
			return true;
		} else if (!slGift.getContent().equals(FormatUtils.nullToEmpty(projectManager.freebie))) {
			return true;
		} else if (slDiscount.isChecked() != projectManager.isDiscount) {
			return true;
		} else if (slOpen.isChecked() != projectManager.isOpen) {
			return true;
		} else if (slCi.isChecked() != projectManager.isTimescard) {
			return true;
		} else if (FormatUtils.parseDoubleOrZero(clock) != FormatUtils.parseDoubleOrZero(projectManager.countClock)) {
			return true;
		}
		return !doorStoreType.equals(FormatUtils.nullToEmpty(projectManager.doorStoreType));
	}

	/**
	 * 确认退出
	 */
	private void confirmExit() {
		// Asks only when something differs. Choosing the discard button runs finish, and the other
		// button leaves the user on the screen.
		if (isDataChanged()) {
			DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？",
					"取消", "放弃", this::finish);
		} else {
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result leaves the current image-text list untouched.
		if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_TEXT && data != null) {
			imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
			slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled here and consumed by returning true. Repeats from a held
		// key fall through to the default handling.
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
}
