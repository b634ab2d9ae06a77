/*
 * Loads one existing bargain activity by the id passed in the launching intent and shows it in an
 * editable form. onDataLoaded fills every widget from the returned activity, then locks fields
 * according to the activity status and release role. The bottom three-button bar routes to delete
 * or end, to preview, or to submit. Preview and submit both run validateInput first and read the
 * same widgets, and preview also copies the values into the shared activityInfo before opening the
 * preview screen. Back navigation compares a few fields with activityInfo to decide whether to ask
 * before discarding. Results from child screens update the project, image-text list, images and
 * video, and an EventBus subscription registered in bindViews and removed in onDestroy closes the
 * screen or refreshes the notice lists.
 */
package com.torroren.business.manager.bargain.ui;

import projectgroup.detail.ProjectGroupDetailRequest;
import projectgroup.detail.ProjectGroupDetailTypes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.bargain.api.BargainApi;
import app.bargain.callback.BargainDeleteCallback;
import app.bargain.callback.BargainSubmitCallback;
import app.event.Message2;
import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ImageLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.Notice;
import com.torroren.business.bean.ProjectGroupDetail;
import com.torroren.business.bean.ProjectGroupInfo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.project.ui.ImageTextActivity;
import com.torroren.business.manager.selectproject.ui.MarketProjectActivity;
import com.torroren.business.view.CustomDaySpacial;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * The ProjectGroupDetail type argument is the result type that onDataLoaded receives and uses to
 * fill the form.
 */
public class BargainEditActivity extends LoadActivity<ProjectGroupDetailTypes.ProjectGroupDetailTask, ProjectGroupDetail> {

	@BindView(R.id.bargain_add_scroll)
	public ScrollView scrollView;
	@BindView(R.id.bargain_add_delete)
	public TextView tvDelete;
	@BindView(R.id.bargain_add_title)
	public AutoLinearLayout llTitle;
	@BindView(R.id.bargain_add_show_tip)
	public TextView tvShowTip;

	@BindView(R.id.bargain_add_project)
	public CustomSelectLayout slProject;

	@BindView(R.id.bargain_add_name)
	public CustomEditLayout elName;
	@BindView(R.id.bargain_add_image)
	public CustomMultiImage miImage;
	@BindView(R.id.bargain_add_video)
	public CustomVideoLayout vlVideo;
	@BindView(R.id.bargain_add_use_time)
	public CustomDaySpacial dsUseTime;
	@BindView(R.id.bargain_add_original_price)
	public CustomEditUnitLayout euOriginalPrice;
	@BindView(R.id.bargain_add_first_cut)
	public CustomWrapEditUnitLayout euFirstCut;
	@BindView(R.id.bargain_add_least_cut)
	public CustomEditUnitLayout euLeastCut;
	@BindView(R.id.bargain_add_times)
	public CustomWrapEditUnitLayout euTimes;
	@BindView(R.id.bargain_add_stock)
	public CustomEditUnitLayout euStock;
	@BindView(R.id.bargain_add_limit)
	public CustomLimitCount lcLimit;
	@BindView(R.id.bargain_add_start_date)
	public CustomSelectTimeLayout stStart;
	@BindView(R.id.bargain_add_end_date)
	public CustomSelectTimeLayout stEnd;
	@BindView(R.id.bargain_add_period)
	public CustomEditUnitLayout euPeriod;
	@BindView(R.id.bargain_add_virtual)
	public CustomSwitchLayout slVirtual;
	@BindView(R.id.bargain_add_show)
	public CustomSwitchLayout slShow;
	@BindView(R.id.bargain_add_image_text)
	public CustomSelectLayout slImageText;
	@BindView(R.id.bargain_add_detail)
	public CustomNoticeLayout nlDetail;
	@BindView(R.id.bargain_add_instructions)
	public CustomNoticeLayout nlInstructions;

	@BindView(R.id.bargain_add_tb_submit)
	public CustomTwoButtonLayout tbSubmit;
	@BindView(R.id.bargain_add_bottom_host)
	public CustomThreeButtonLayout tbBottom;

	/**
	 * Read from the launching intent in createPresenter and sent with the edit, stop and delete
	 * requests.
	 */
	public String activityId;
	/**
	 * Starts as the loaded activity's project id and is replaced when a project comes back under
	 * request 100; sent with submit and preview and compared in validateInput_changed.
	 */
	public String projectId;
	/**
	 * Set in onDataLoaded; validateInput reads its status, validateInput_changed compares against
	 * its stored values, and previewActivity overwrites several of those fields with the current
	 * form values.
	 */
	public ProjectGroupInfo activityInfo;
	/**
	 * Replaced either from a picked project or by the image-text editor result (request 101), and
	 * turned into JSON by FormatUtils.imageTextJson for submit and preview.
	 */
	public ArrayList<ImageText> imageTexts;

	/**
	 * 提交数据
	 */
	private void submitActivity() {
		// Every value is read from the widgets at call time and sent with activityId; the argument
		// order must match the parameter order of editBargain.
		ApiClient.createService(BargainApi.class).editBargain(
				activityId,
				projectId,
				elName.getContent(),
				miImage.getImagesString(),
				vlVideo.getVideoUrl(),
				vlVideo.getPicUrl(),
				dsUseTime.getType(),
				dsUseTime.getDesc(),
				euOriginalPrice.getContent(),
				euFirstCut.getText(),
				euLeastCut.getContent(),
				euTimes.getText(),
				euStock.getContent(),
				lcLimit.getCount(),
				stStart.getContentText(),
				stEnd.getContentText(),
				euPeriod.getContent(),
				slVirtual.isChecked(),
				slShow.isChecked(),
				FormatUtils.imageTextJson(imageTexts),
				nlDetail.getNoticesJson(),
				nlInstructions.getNoticesJson())
				.compose(new ResponseTransformer())
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribeWith(new ApiCallback<Object>(this) {
					@Override
					public void onSuccess(Object obj) {
						showToast("提交成功");
						// Posts event type 147, which onEventMainThread also handles by finishing,
						// before this screen finishes itself.
						ResourceUtils.postEvent(147);
						finish();
					}
				});
	}

	/**
	 * 预览
	 */
	private void previewActivity() {
		// Values are captured into finals so the success callback copies exactly the strings that
		// were sent to the server.
		final String actName = elName.getContent();
		final String actLogo = miImage.getImagesString();
		final String videoUrl = vlVideo.getVideoUrl();
		final String videoPic = vlVideo.getPicUrl();
		final int actType = dsUseTime.getType();
		final String actTip = dsUseTime.getDesc();
		final String oriPrice = euOriginalPrice.getContent();
		final String firPrice = euFirstCut.getText();
		final String leastPrice = euLeastCut.getContent();
		final String cutTime = euTimes.getText();
		final String stockCount = euStock.getContent();
		final String limitCount = lcLimit.getCount();
		final String startTime = stStart.getContentText();
		final String endTime = stEnd.getContentText();
		final String period = euPeriod.getContent();
		final String imageText = FormatUtils.imageTextJson(imageTexts);
		final String detail = nlDetail.getNoticesJson();
		final String instruct = nlInstructions.getNoticesJson();
		BaseResultObserver observer;
		// Unlike submit, the preview request carries no activityId and no per-person limit; the
		// limit is only copied into activityInfo locally.
		ApiClient.createService(BargainApi.class).previewBargain(
				projectId,
				actName,
				actLogo,
				videoUrl,
				videoPic,
				actType,
				actTip,
				oriPrice,
				firPrice,
				leastPrice,
				cutTime,
				stockCount,
				startTime,
				endTime,
				period,
				slVirtual.isChecked(),
				slShow.isChecked(),
				imageText,
				detail,
				instruct)
				.compose(new ResponseTransformer())
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribeWith(observer = new BaseResultObserver<JsonObject>() {
					@Override
					public void onSuccess(JsonObject response) {
						Intent intent = new Intent(BargainEditActivity.this, MarketPreviewActivity.class);
						// Writes the previewed values into the shared activityInfo, so later reads
						// of projectId, activityName, originalPrice and isVirtual in
						// validateInput_changed see the previewed values. Video URL, video picture
						// and use-time type are read from the widgets again here rather than taken
						// from the finals.
						activityInfo.projectId = projectId;
						activityInfo.activityName = actName;
						activityInfo.activityLogo = actLogo;
						activityInfo.videoUrl = vlVideo.getVideoUrl();
						activityInfo.videoScreenUrl = vlVideo.getPicUrl();
						activityInfo.useTimeType = dsUseTime.getType();
						activityInfo.useTimeExplain = actTip;
						activityInfo.originalPrice = oriPrice;
						activityInfo.firstCutPrice = firPrice;
						activityInfo.lowestPrice = leastPrice;
						activityInfo.lowestpriceCutCount = cutTime;
						activityInfo.inventory = stockCount;
						activityInfo.buyNumLimit = limitCount;
						activityInfo.start = startTime;
						activityInfo.end = endTime;
						activityInfo.expityDuring = period;
						activityInfo.isVirtual = slVirtual.isChecked();
						activityInfo.isShowTech = slShow.isChecked();
						activityInfo.imageText = imageText;
						activityInfo.details = detail;
						activityInfo.notes = instruct;
						// If the response has no url member, or it is not a string, the exception
						// is swallowed and the preview opens with an empty url.
						String previewUrl = "";
						try {
							previewUrl = response.get("url").getAsString();
						} catch (Exception e) {

						}
						// Passes the url, a fixed type 3 and the updated activityInfo as extras.
						intent.putExtra("url", previewUrl);
						intent.putExtra("type", 3);
						intent.putExtra("bargain", activityInfo);
						startActivity(intent);
					}
				});
	}

	/**
	 * 校验输入
	 *
	 * @return true 通过校验
	 */
	private boolean validateInput() {
		// Checks run in a fixed order; the first failure shows a toast, scrolls to the failing
		// widget and returns false, so only one problem is reported per attempt.
		if (elName.isContentEmpty()) {
			showToast("请填写活动名称");
			ResourceUtils.scrollToView(scrollView, elName);
			return false;
		}
		if (FormatUtils.containsSquareBracket(elName.getContent())) {
			showToast("活动名称中不能包含【】字符");
			ResourceUtils.scrollToView(scrollView, elName);
			return false;
		}
		if (miImage.isEmpty()) {
			showToast("请添加图片");
			ResourceUtils.scrollToView(scrollView, miImage);
			return false;
		}
		if (euOriginalPrice.isContentEmpty()) {
			showToast("请填写原价");
			ResourceUtils.scrollToView(scrollView, euOriginalPrice);
			return false;
		}
		// A lone "." passes the emptiness check but is not a number, so it is rejected before the
		// numeric comparison.
		if (".".equals(euOriginalPrice.getContent())) {
			showToast("原价输入有误");
			ResourceUtils.scrollToView(scrollView, euOriginalPrice);
			return false;
		}
		if (euOriginalPrice.getDoubleValue() <= 0) {
			showToast("原价需大于0元");
			ResourceUtils.scrollToView(scrollView, euOriginalPrice);
			return false;
		}
		if (euLeastCut.isContentEmpty()) {
			showToast("请填写最低价");
			ResourceUtils.scrollToView(scrollView, euLeastCut);
			return false;
		}
		if (".".equals(euLeastCut.getContent())) {
			showToast("最低价输入有误");
			ResourceUtils.scrollToView(scrollView, euLeastCut);
			return false;
		}
		if (euLeastCut.getDoubleValue() <= 0) {
			showToast("最低价需大于0元");
			ResourceUtils.scrollToView(scrollView, euLeastCut);
			return false;
		}
		if (euFirstCut.isEmpty()) {
			showToast("请填写首刀金额");
			ResourceUtils.scrollToView(scrollView, euFirstCut);
			return false;
		}
		if (".".equals(euFirstCut.getText())) {
			showToast("首刀金额输入有误");
			ResourceUtils.scrollToView(scrollView, euFirstCut);
			return false;
		}
		if (euFirstCut.getDoubleValue() <= 0) {
			showToast("首刀金额需大于0元");
			ResourceUtils.scrollToView(scrollView, euFirstCut);
			return false;
		}
		// The first cut must be strictly below the original price: original 100 with a first cut
		// of 100 fails.
		if (euOriginalPrice.getDoubleValue() <= euFirstCut.getDoubleValue()) {
			showToast("首刀金额需小于原价");
			ResourceUtils.scrollToView(scrollView, euFirstCut);
			return false;
		}
		// The lowest price must stay below what remains after the first cut: original 100 and
		// first cut 30 leave 70, so a lowest price of 70 fails and 69.99 passes.
		if (euLeastCut.getDoubleValue() >= (euOriginalPrice.getDoubleValue() - euFirstCut.getDoubleValue())) {
			showToast("最低价需小于原价减首刀金额");
			ResourceUtils.scrollToView(scrollView, euLeastCut);
			return false;
		}
		if (euTimes.isEmpty()) {
			showToast("请填写砍到底价次数");
			ResourceUtils.scrollToView(scrollView, euTimes);
			return false;
		}
		// Together with the next check this keeps the cut count within 2..30 inclusive.
		if (euTimes.getIntValue() < 2) {
			showToast("砍到底价次数至少需2次");
			ResourceUtils.scrollToView(scrollView, euTimes);
			return false;
		}
		if (euTimes.getIntValue() > 30) {
			showToast("砍到底价次数最多不超过30次");
			ResourceUtils.scrollToView(scrollView, euTimes);
			return false;
		}
		if (euStock.isContentEmpty()) {
			showToast("请填写库存");
			ResourceUtils.scrollToView(scrollView, euStock);
			return false;
		}
		// Zero stock is rejected only while the status is TO_START; in other statuses a stock of 0
		// passes.
		if ("TO_START".equals(activityInfo.activityStatus) && euStock.getIntValue() <= 0) {
			showToast("库存数量至少需1个");
			ResourceUtils.scrollToView(scrollView, euStock);
			return false;
		}
		// The per-person limit is optional; when it is filled it must be at least 1.
		if (!lcLimit.isEmpty() && lcLimit.getCountValue() <= 0) {
			showToast("每人限购数量至少需1个");
			ResourceUtils.scrollToView(scrollView, lcLimit);
			return false;
		}
		if (stStart.isContentEmpty()) {
			showToast("请选择活动开始时间");
			ResourceUtils.scrollToView(scrollView, stStart);
			return false;
		}
		if (stEnd.isContentEmpty()) {
			showToast("请选择活动结束时间");
			ResourceUtils.scrollToView(scrollView, stEnd);
			return false;
		}
		// Compared in milliseconds, so an end equal to the start is rejected.
		if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
			showToast("活动结束时间应晚于活动开始时间");
			ResourceUtils.scrollToView(scrollView, stEnd);
			return false;
		}
		// Each detail notice needs a non-empty title and only non-empty detail lines. The loop
		// never stops early, so isChecked is set on every notice before refreshAdapter redraws the
		// list.
		boolean flag = true;
		ArrayList<Notice> notices = nlDetail.getNotices();
		for (Notice notice : notices) {
			notice.isChecked = true;
			if (!"".equals(FormatUtils.nullToEmpty(notice.title))) {
				for (String s : notice.details) {
					if ("".equals(FormatUtils.nullToEmpty(s))) {
						flag = false;
					}
				}
			} else {
				flag = false;
			}
		}
		if (!flag) {
			showToast("详细内容部分未填写");
			nlDetail.refreshAdapter();
			ResourceUtils.scrollToView(scrollView, nlDetail);
			return false;
		}
		// The use-time description is required only for TO_START activities.
		if ("TO_START".equals(activityInfo.activityStatus) && dsUseTime.isDescEmpty()) {
			showToast("请填写使用时段说明");
			ResourceUtils.scrollToView(scrollView, dsUseTime);
			return false;
		}
		if (euPeriod.isContentEmpty()) {
			showToast("请填写有效天数");
			ResourceUtils.scrollToView(scrollView, euPeriod);
			return false;
		}
		// Together with the next check this keeps the validity days within 7..360 inclusive.
		if (euPeriod.getIntValue() < 7) {
			showToast("有效天数至少需7天");
			ResourceUtils.scrollToView(scrollView, euPeriod);
			return false;
		}
		if (euPeriod.getIntValue() > 360) {
			ResourceUtils.scrollToView(scrollView, euPeriod);
			showToast("有效天数最长不超过360天");
			return false;
		}
		// Same notice rule as the detail list, applied to the purchase-instructions list.
		boolean _flag = true;
		ArrayList<Notice> _notices = nlInstructions.getNotices();
		for (Notice notice : _notices) {
			notice.isChecked = true;
			if (!"".equals(FormatUtils.nullToEmpty(notice.title))) {
				for (String s : notice.details) {
					if ("".equals(FormatUtils.nullToEmpty(s))) {
						_flag = false;
					}
				}
			} else {
				_flag = false;
			}
		}
		if (!_flag) {
			showToast("购买须知部分未填写");
			nlInstructions.refreshAdapter();
			ResourceUtils.scrollToView(scrollView, nlInstructions);
			return false;
		}
		return true;
	}

	/**
	 * Shows the discard confirmation only when validateInput_changed reports a difference, with
	 * finish as the dialog's action; otherwise the screen finishes at once.
	 */
	private void handleBack() {
		boolean flag = validateInput_changed();
		if (flag) {
			DialogLauncher.showConfirmDialogWithButtons(
					this,
					"内容已发生变化，是否放弃编辑的内容？",
					"取消",
					"放弃",
					this::finish);
		} else {
			finish();
		}

	}

	/**
	 * 校验输入是否变化
	 */
	private boolean validateInput_changed() {
		if ("FINISH".equals(activityInfo.activityStatus)) {
			return false;
		}
		if (!projectId.equals(activityInfo.projectId)) {
			return true;
		}
		if (!elName.getContent().equals(activityInfo.activityName)) {
			return true;
		}
		if (euOriginalPrice.getDoubleValue() != FormatUtils.parseDoubleOrZero(activityInfo.originalPrice)) {
			return true;
		}
		if (!stStart.getContentText().equals(FormatUtils.formatDateTimeMinute(activityInfo.startTime))) {
			return true;
		}
		if (!stEnd.getContentText().equals(FormatUtils.formatDateTimeMinute(activityInfo.endTime))) {
			return true;
		}
		if (slVirtual.isChecked() != activityInfo.isVirtual) {
			return true;
		}
		return false;
	}

	/**
	 * 连锁发布的活动：锁定字段并隐藏删除按钮
	 */
	private void lockChainFields() {
		lockEditingFields();
		tvDelete.setVisibility(View.GONE);
	}

	/**
	 * 锁定可编辑字段
	 */
	private void lockEditingFields() {
		clearEditFields();
		euStock.showDisplayMode();
		lcLimit.showLabelOnly();
		stEnd.disable();
		slShow.disable();
		tbBottom.setVisibility(View.GONE);
		tvDelete.setVisibility(View.VISIBLE);
	}

	/**
	 * 将基础字段设为不可编辑
	 */
	private void clearEditFields() {
		slProject.disable();
		elName.showReadOnly();
		vlVideo.hideIfEmpty();
		dsUseTime.showSpecialPrice();
		euOriginalPrice.showDisplayMode();
		euFirstCut.showContent();
		euLeastCut.showDisplayMode();
		euTimes.showContent();
		stStart.disable();
		euPeriod.showDisplayMode();
		slVirtual.disable();
	}

	/**
	 * After confirmation, calls stopBargain for activityId at most once per second, and
	 * BargainSubmitCallback handles the response.
	 */
	private void showEndDialog() {
		DialogLauncher.showConfirmDialog(this, "结束后将无法再恢复，确定立即结束此砍价？", () -> {
			BargainSubmitCallback stopCallback = ApiClient.createService(BargainApi.class)
					.stopBargain(activityId)
					.compose(new ResponseTransformer<>())
					.throttleFirst(1000L, TimeUnit.MILLISECONDS)
					.subscribeWith(new BargainSubmitCallback(this, this));
		});
	}

	/**
	 * After confirmation, calls deleteBargain for activityId at most once per second, and
	 * BargainDeleteCallback handles the response.
	 */
	private void showDeleteDialog() {
		DialogLauncher.showConfirmDialog(this, "确定删除该砍价", () -> {
			BargainDeleteCallback deleteCallback = ApiClient.createService(BargainApi.class)
					.deleteBargain(activityId)
					.compose(new ResponseTransformer<>())
					.throttleFirst(1000L, TimeUnit.MILLISECONDS)
					.subscribeWith(new BargainDeleteCallback(this, this));
		});
	}

	@OnClick({R.id.bargain_add_project, R.id.bargain_add_image_text, R.id.bargain_add_delete})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// The project picker receives the current projectId and type 2 and returns its choice
			// under request 100.
			case R.id.bargain_add_project: {
				Intent intent = new Intent(this, MarketProjectActivity.class);
				intent.putExtra("id", projectId);
				intent.putExtra("type", 2);
				startActivityForResult(intent, 100);
				break;
			}
			// The image-text editor receives the current list and returns the edited list under
			// request 101.
			case R.id.bargain_add_image_text: {
				Intent intent = new Intent(this, ImageTextActivity.class);
				intent.putExtra("data", imageTexts);
				startActivityForResult(intent, 101);
				break;
			}
			// Goes through the same confirmation as the delete action of the bottom bar.
			case R.id.bargain_add_delete: {
				showDeleteDialog();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only RESULT_OK results are handled; a cancelled child screen leaves the form untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Request code 2 takes the Uri from the result data and sends it to cropping with
				// a 375 by 375 ratio; a null intent or Uri is ignored.
				case 2: {
					if (intent != null) {
						Uri uri = intent.getData();
						if (uri == null) return;
						CropUtil.startCropWithRatio(this, uri, 375, 375);
					}
					break;
				}
				case 1: {
					// Request code 1 crops App.tempFile instead of reading the result data.
					Uri uri = Uri.fromFile(App.tempFile);
					CropUtil.startCropWithRatio(this, uri, 375, 375);
					break;
				}
				case UCrop.REQUEST_CROP: {
					handleCropResult(intent);
					break;
				}
				// Code 4 uploads App.tempFile into the video layout; code 5 uploads the file at
				// the path of the EntityVideo in the select_video extra.
				case 4: {
					ImageLoader.uploadVideoWithPreview(this, App.tempFile, App.tempFile.getAbsolutePath(), vlVideo);
					break;
				}
				case 5: {
					if (intent != null) {
						EntityVideo entityVideo = (EntityVideo) intent.getSerializableExtra("select_video");
						if (entityVideo != null) {
							ImageLoader.uploadVideoWithPreview(this, new File(entityVideo.path), entityVideo.path, vlVideo);
						}
					}
					break;
				}
				case 100: {
					// A picked project rewrites projectId, the project summary, the name and the
					// original price, appends the project logo to the images when it is non-empty,
					// passes the project to the detail notices and replaces the image-text list.
					ProjectManager project = (ProjectManager) intent.getSerializableExtra("project");
					if (project != null) {
						projectId = project.projectId;
						// The summary is the name, a ￥ price passed through trimTrailingZero, then
						// "/" with the duration and a minute label.
						slProject.setContent(FormatUtils.nullToEmpty(project.projectName) + " ￥" + FormatUtils.trimTrailingZero(project.projectPrice) + "/" + project.projectDuring + "分钟");
						elName.setContent(project.projectName);
						euOriginalPrice.setContentText(project.projectPrice);
						String url = FormatUtils.nullToEmpty(project.projectLogo);
						if (!"".equals(url)) {
							miImage.addImage(url);
						}
						nlDetail.setProjectInfo(project);
						imageTexts = project.articleList;
						FormatUtils.fillImageLayout(imageTexts, slImageText);
					}
					break;
				}
				case 101: {
					if (intent != null) {
						// Replaces the list with the editor's result and shows FormatUtils'
						// summary of it in the select row.
						imageTexts = (ArrayList<ImageText>) intent.getSerializableExtra("data");
						slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
					}
					break;
				}
			}
		}
	}

	@Override
	public void bindViews() {
		super.bindViews();
		// Pairs with unregister in onDestroy; without it onEventMainThread receives no events.
		EventBus.getDefault().register(this);
	}

	@Override
	public void initData() {
		super.initData();
		setTitleText("编辑砍价");
	}

	@Override
	public void onDataLoaded(ProjectGroupDetail response) {
		// A null response or missing activity closes the screen.
		if (response != null && response.activity != null) {
			// Hides the title row and the two-button bar and shows the three-button bottom bar
			// instead.
			llTitle.setVisibility(View.GONE);
			tbSubmit.setVisibility(View.GONE);
			tbBottom.setVisibility(View.VISIBLE);
			activityInfo = response.activity;
			projectId = activityInfo.projectId;
			// Here the price is shown as stored, without the trimTrailingZero step used after a
			// project is picked.
			String pName = activityInfo.projectName + " ￥" + activityInfo.projectPrice + "/" + activityInfo.projectDuring + "分钟";
			slProject.setContent(pName);
			elName.setContent(activityInfo.activityName);
			String status = FormatUtils.nullToEmpty(activityInfo.activityStatus);
			// isChain starts from the release role but is forced true for any status other than
			// TO_START; it then selects mode 1 instead of 0 for images and both notice lists.
			boolean isChain = "CHAIN".equals(activityInfo.releaseRole);
			if ("TO_START".equals(status)) {
				// Before the start the first button deletes; in any other status it ends the
				// activity.
				tbBottom.setFirstText("删除");
			} else {
				isChain = true;
				tbBottom.setFirstText("立即结束");
			}
			miImage.setImages(activityInfo.imageList, isChain ? 1 : 0, 6);
			vlVideo.setVideo(activityInfo.videoUrl, activityInfo.videoScreenUrl);
			euOriginalPrice.setContentText(activityInfo.originalPrice);
			euFirstCut.setValue(activityInfo.firstCutPrice);
			euLeastCut.setContentText(activityInfo.lowestPrice);
			euTimes.setValue(activityInfo.lowestpriceCutCount);
			euStock.setContentText(activityInfo.inventory);
			lcLimit.setCount(activityInfo.buyNumLimit);
			stStart.setTime(activityInfo.startTime);
			stEnd.setTime(activityInfo.endTime);
			slVirtual.setChecked(activityInfo.isVirtual);
			slShow.setChecked(activityInfo.isShowTech);
			// The title stored in preferences is used in the show-switch label and its tip text.
			String title = PrefsUtil.getTechTitle();
			slShow.setLabel("展示" + title);
			tvShowTip.setText("*开启展示" + title + "，可以让客人看到" + title + "头像，增强购买欲望");
			imageTexts = activityInfo.articleList;
			FormatUtils.fillImageLayout(imageTexts, slImageText);
			dsUseTime.setSpecial(activityInfo.useTimeType, activityInfo.useTimeExplain);
			euPeriod.setContentText(activityInfo.expityDuring);
			// IN_PROGRESS freezes the base fields and FINISH freezes everything and hides the
			// bottom bar; other statuses stay fully editable unless the chain lock below applies.
			if ("IN_PROGRESS".equals(status)) {
				clearEditFields();
			} else if ("FINISH".equals(status)) {
				lockEditingFields();
			}
			// No title-bar handler is installed for FINISH, which matches validateInput_changed
			// reporting no change in that status.
			if (!"FINISH".equals(status)) {
				titleBar.setLeftClickListener((v) -> {
					// The discard check runs only when state is STATE_CONTENT; in any other state
					// the screen just closes.
					if (state == STATE_CONTENT) {
						handleBack();
					} else {
						finish();
					}
				});
			}
			// Null notice lists are replaced by empty lists on activityInfo itself before they are
			// handed to the notice layouts.
			if (activityInfo.descriptions == null) {
				activityInfo.descriptions = new ArrayList<>();
			}
			nlDetail.setNotices(activityInfo.descriptions, isChain ? 1 : 0);
			if (activityInfo.buyerNotes == null) {
				activityInfo.buyerNotes = new ArrayList<>();
			}
			nlInstructions.setNotices(activityInfo.buyerNotes, isChain ? 1 : 0);
			// Button 0 deletes or ends depending on status, button 1 previews and any other index
			// submits; preview and submit run only when validateInput passes.
			tbBottom.setOnButtonClickListener((which) -> {
				if (which == 0) {
					if ("TO_START".equals(status)) {
						showDeleteDialog();
					} else {
						showEndDialog();
					}
				} else if (which == 1) {
					if (validateInput()) {
						previewActivity();
					}
				} else {
					if (validateInput()) {
						submitActivity();
					}
				}
			});
			// Runs last, so for chain-released activities it applies the full lock on top of the
			// status-based lock and hides the delete link.
			if ("CHAIN".equals(activityInfo.releaseRole)) {
				lockChainFields();
			}
		} else {
			finish();
		}
	}

	@Override
	public ProjectGroupDetailRequest createPresenter() {
		// When the extra is missing, finish is called but execution continues, so a request is
		// still built with a null id.
		activityId = getIntent().getStringExtra("activityId");
		if (activityId == null) {
			finish();
		}
		return new ProjectGroupDetailRequest(activityId);
	}

	private void handleCropResult(Intent intent) {
		// A null crop output is ignored silently. Otherwise the image is compressed with Tiny and
		// uploaded, the URL is appended to the multi-image widget, and the compression directory
		// is cleared only inside the upload callback.
		final Uri resultUri = UCrop.getOutput(intent);
		if (resultUri != null) {
			Tiny.getInstance()
					.source(resultUri)
					.asFile()
					.withOptions(new Tiny.FileCompressOptions())
					.compress((isSuccess, outfile, throwable) -> {
						// A failed compression or a missing output file stops here with a toast,
						// and nothing is uploaded.
						if (!isSuccess || outfile == null) {
							showToast("图片处理失败");
							return;
						}
						ImageLoader.uploadImage(this, new File(outfile), null, (url) -> {
							miImage.addUploadedImage(url);
							Tiny.getInstance().clearCompressDirectory();
						});
					});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Event type 147, which submitActivity also posts, closes this screen; type 37 redraws both
	 * notice lists.
	 */
	public void onEventMainThread(Message2 message) {
		switch (message.type) {
			case 147:
				finish();
				break;
			case 37: {
				nlDetail.refreshAdapter();
				nlInstructions.refreshAdapter();
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first back press of a repeat sequence, using the same rule as the title
		// bar: the discard check when content is shown, a plain finish otherwise; other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (state == STATE_CONTENT) {
				handleBack();
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_manager_bargain_add;
	}
}
