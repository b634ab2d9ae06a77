/*
 * Collects the fields of a new service project, checks them and sends them to the server.
 * initViews wires every row to onClick and keeps each chosen option in a string or boolean field.
 * Sub-screens for the group card, member discount, third-party prices, commission, half-hour
 * service and free-text editing are started with intents, and their results come back as EventBus
 * Message2 events in onEventMainThread. The cover image is picked or shot, cropped and uploaded
 * through ImageUploader, and its stored path becomes the logo. The upload button runs checkInput,
 * then submit builds a signed parameter map for ProjectSubmitTask, whose callback either finishes
 * the screen or re-enables the button.
 */
package com.torroren.business.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import model.ProjectHalfSetData;

import listener.CallbackTask;
import listener.ClickAction;
import listener.ViewClickListener;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.App;
import com.torroren.business.R;

import com.torroren.business.view.CropUtil;

import task.ProjectSubmitTask;

import app.util.IntentHelper;
import app.util.FormatUtils;
import app.util.ToastUtil;
import util.SignUtil;
import util.ImageUploader;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;

import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 添加新项目
 */

public class ManagerProjectAdd extends BaseActivity implements TextWatcher {
	/**
	 * Used to post scrollView.fullScroll after a list expands, so the scroll runs after the
	 * visibility change has been laid out.
	 */
	private Handler handler = new Handler();
	private ScrollView scrollView;

	/**
	 * Row that opens the half-hour settings; setCountClock shows it only while the project counts
	 * as one clock.
	 */
	private RelativeLayout halfSetLayout;

	private boolean isShopVipOn = true;// 门市价是否参与会员卡折扣
	/**
	 * Set by submit when the store price parses to 0, and read by the success callback to choose
	 * which toast to show.
	 */
	private boolean isFreePrice = false;// 门市价是否为0，如果门市价为0，项目不公开

	/**
	 * Replaced by the half-hour screen's result event; submit sends it as is_add_half "1" or "0".
	 */
	private boolean isHalf = false;// 是否半个钟服务
	private boolean isHalfDiscount = true;// 半个钟服务是否参与折扣
	private boolean isHalfTimesCard = true;// 半个钟服务是否可用次卡

	// 内容选项
	private String tuanPrice = "-1";
	/**
	 * Holds the index passed to setAddClockType, so the default "3" matches the add-clock row and
	 * the check in hasChanges.
	 */
	private String addModel = "3";
	/**
	 * Holds setServiceType's index plus one, so "1" is the first service type.
	 */
	private String type = "1";
	/**
	 * Holds setLiveType's index directly, so "0" is the first row.
	 */
	private String onSiteType = "0";
	/**
	 * Holds setShowType's index, so "0" is public; submit forces "1" when the price is 0.
	 */
	private String isOpen = "0";
	/**
	 * Stays null until a type-6 event arrives while actionType is 0; checkInput rejects an empty
	 * value and hasChanges treats null as untouched.
	 */
	private String serviceProcess = null;
	private String freebie = "";
	private String meituanPrice = "";
	private String dianpingPrice = "";
	/**
	 * One of "1", "0.5" or "0", written by setCountClock and sent as count_clock.
	 */
	private String countClock = "1";// 默认计一个钟，半个钟，0钟

	/**
	 * Half-hour defaults, restored by resetHalfSet; openHalfSet replaces the zeros with half the
	 * project's values before opening the half-hour screen.
	 */
	private String halfPrice = "0";
	private String halfCountClock = "0.5";
	private String halfReward = "0";
	private String halfDuring = "0";

	private String nuomiPrice = "";
	private String turnReward = "";
	private String reward = "";
	private String addReward = "";
	private String recReward = "";

	/**
	 * Check marks for the add-clock choices; setAddClockType hides all four and then shows the
	 * selected one.
	 */
	private ImageView addClockAddIcon, addClockDianIcon, addClockLunIcon, addClockNoneIcon;
	private ImageView typeZuIcon, typeAnIcon, typeBanIcon, typeSpyIcon, typeAiIcon, typeHuoIcon;
	private ImageView liveCanIcon, liveOnlyIcon, shopOnlyIcon;
	private ImageView showIcon, hideIcon;
	private ImageView addClockDownArrow, serviceDownArrow, liveDownArrow, showDownArrow;

	private ImageView countClockNumDownArrow;
	private ImageView countClockOneIcon, countClockZeroIcon;

	private LinearLayout addClockHost, countClockNumHost;
	private LinearLayout serviceHost, liveHost, showHost;
	/**
	 * Expansion state for three of the lists; the show and count-clock lists read their host's
	 * visibility instead.
	 */
	private boolean addClockExpanded, serviceExpanded, liveExpanded, isTuanOn;

	private ImageView headImage;
	private EditText nameInput, shopPriceInput, serviceTimeInput;
	private TextView tuanPriceText, shopVipEnableText;
	private TextView addClockTypeText, serviceTypeText, liveTypeText, showTypeText;
	private TextView serviceProcessText, giftText;

	private TextView countClockNumText;

	/**
	 * Owns the uploaded image path that checkInput, hasChanges and submit read as the logo.
	 */
	private ImageUploader imageHelper;
	private Dialog imageDialog;
	private View imageDialogView;
	/**
	 * Starts from the "tuan_count" extra, is updated by the group-card event and is passed back on
	 * to the group-card screen.
	 */
	private int tuanCount;

	/**
	 * Records which editor was opened last, so the next type-6 event fills the service process (0)
	 * or the freebie (1).
	 */
	private int actionType = 0;// 服务流程 还是赠品

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_manager_project_add);
		// Views are looked up in initViews, so the layout has to be set first.
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(R.string.manager_add_project);
		submitView.setText(R.string.upload);
		// The upload button goes through submitListener, which submits only when checkInput
		// passes.
		submitView.setOnClickListener(submitListener);

		scrollView = (ScrollView) findViewById(R.id.project_add1_host);
		tuanPriceText = (TextView) findViewById(R.id.project_add1_tuan_price);
		shopVipEnableText = (TextView) findViewById(R.id.project_add1_shop_vip_enable);
		addClockTypeText = (TextView) findViewById(R.id.project_add1_addclock_type);
		countClockNumText = (TextView) findViewById(R.id.project_add1_countclock_num);
		serviceTypeText = (TextView) findViewById(R.id.project_add1_service_type);
		liveTypeText = (TextView) findViewById(R.id.project_add1_tv_live_type);
		showTypeText = (TextView) findViewById(R.id.project_add1_tv_show_type);

		addClockHost = (LinearLayout) findViewById(R.id.project_add1_ll_addclockhost);
		countClockNumHost = (LinearLayout) findViewById(R.id.project_add1_ll_countclock_num_host);
		serviceHost = (LinearLayout) findViewById(R.id.project_add1_ll_servicehost);
		liveHost = (LinearLayout) findViewById(R.id.project_add1_ll_livehost);
		showHost = (LinearLayout) findViewById(R.id.project_add1_ll_showhost);

		((LinearLayout) findViewById(R.id.project_add1_ll_service_process)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.project_add1_ll_gift)).setOnClickListener(this);

		serviceProcessText = (TextView) findViewById(R.id.project_add1_tv_service_process);
		giftText = (TextView) findViewById(R.id.project_add1_tv_gift);

		nameInput = (EditText) findViewById(R.id.project_add1_name);
		shopPriceInput = (EditText) findViewById(R.id.project_add1_shop_price);
		// This activity is the price field's TextWatcher; afterTextChanged trims the input to two
		// decimal places.
		shopPriceInput.addTextChangedListener(this);
		serviceTimeInput = (EditText) findViewById(R.id.project_add1_service_time);

		// 圈团卡，会员专享，第三方平台，提成配置，半钟服务
		((RelativeLayout) findViewById(R.id.project_add1_rl_tuan_set)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_shop_vip_set)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_chain_vip_set)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_third_set)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_ti_set)).setOnClickListener(this);
		// Kept in a field because setCountClock toggles its visibility.
		halfSetLayout = (RelativeLayout) findViewById(R.id.project_add1_rl_half_set);
		halfSetLayout.setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.project_add1_rl_addclock_type)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_countclock_num)).setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.project_add1_rl_countclock_num_one)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_countclock_num_zero)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_service_type)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_addclock_add)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_addclock_dian)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_addclock_lun)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_addclock_none)).setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.project_add1_rl_live_type)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_type_zu)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_type_an)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_type_ban)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_type_spy)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_type_ai)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_type_huo)).setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.project_add1_rl_live_can)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_live_only)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_shop_only)).setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.project_add1_rl_show_type)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_show)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_add1_rl_hide)).setOnClickListener(this);

		addClockAddIcon = (ImageView) findViewById(R.id.project_add1_iv_addclock_add);
		addClockDianIcon = (ImageView) findViewById(R.id.project_add1_iv_addclock_dian);
		addClockLunIcon = (ImageView) findViewById(R.id.project_add1_iv_addclock_lun);
		addClockNoneIcon = (ImageView) findViewById(R.id.project_add1_iv_addclock_none);

		typeZuIcon = (ImageView) findViewById(R.id.project_add1_iv_type_zu);
		typeAnIcon = (ImageView) findViewById(R.id.project_add1_iv_type_an);
		typeBanIcon = (ImageView) findViewById(R.id.project_add1_iv_type_ban);
		typeSpyIcon = (ImageView) findViewById(R.id.project_add1_iv_type_spy);
		typeAiIcon = (ImageView) findViewById(R.id.project_add1_iv_type_ai);
		typeHuoIcon = (ImageView) findViewById(R.id.project_add1_iv_type_huo);

		liveCanIcon = (ImageView) findViewById(R.id.project_add1_iv_live_can);
		liveOnlyIcon = (ImageView) findViewById(R.id.project_add1_iv_live_only);
		shopOnlyIcon = (ImageView) findViewById(R.id.project_add1_iv_shop_only);

		showIcon = (ImageView) findViewById(R.id.project_add1_iv_show);
		hideIcon = (ImageView) findViewById(R.id.project_add1_iv_hide);

		addClockDownArrow = (ImageView) findViewById(R.id.project_add1_addclock_down);
		serviceDownArrow = (ImageView) findViewById(R.id.project_add1_service_down);
		liveDownArrow = (ImageView) findViewById(R.id.project_add1_live_down);
		showDownArrow = (ImageView) findViewById(R.id.project_add1_show_down);

		countClockNumDownArrow = (ImageView) findViewById(R.id.project_add1_countclock_num_down);
		countClockOneIcon = (ImageView) findViewById(R.id.project_add1_iv_countclock_num_one);
		countClockZeroIcon = (ImageView) findViewById(R.id.project_add1_iv_countclock_num_zero);

		headImage = (ImageView) findViewById(R.id.project_add1_head);
		// Sizes the cover to the full screen width at a 16:9 ratio, the same size onImageResult
		// passes to the uploader.
		headImage.setLayoutParams(new LinearLayout.LayoutParams(App.screenWidth,
				App.screenWidth * 9 / 16));
		headImage.setOnClickListener(this);

		// Defaults to 0 when the starting intent has no "tuan_count" extra.
		tuanCount = getIntent().getIntExtra("tuan_count", 0);

		// 图片选择框
		imageDialogView = getLayoutInflater().inflate(R.layout.pop_upload_image, null);
		((TextView) imageDialogView.findViewById(R.id.upload_image_pick_photo))
				.setOnClickListener(new CallbackTask(this) {
					@Override
					public void onCallback() {
						// The chosen image comes back through onActivityResult, which sends it on
						// to cropping.
						IntentHelper.pickPhoto(ManagerProjectAdd.this);
						imageDialog.dismiss();
					}
				});

		((TextView) imageDialogView.findViewById(R.id.upload_image_take_photo))
				.setOnClickListener(new ClickAction(this) {
					@Override
					public void onAction() {
						// The captured photo also comes back through onActivityResult.
						IntentHelper.takePhoto(ManagerProjectAdd.this);
						imageDialog.dismiss();
					}
				});
		((TextView) imageDialogView.findViewById(R.id.upload_image_cancle))
				.setOnClickListener(this);

		// 上图工具类
		imageHelper = new ImageUploader(ManagerProjectAdd.this);

		// Registration lets onEventMainThread receive sub-screen results; onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	/**
	 * Clears every add-clock check mark so that exactly one is shown after setAddClockType runs.
	 */
	private void hideAddClockIcons() {
		addClockAddIcon.setVisibility(View.GONE);
		addClockDianIcon.setVisibility(View.GONE);
		addClockLunIcon.setVisibility(View.GONE);
		addClockNoneIcon.setVisibility(View.GONE);
	}

	/**
	 * Maps the row index to a check mark and a label, and stores the index itself as addModel; for
	 * example index 1 shows the rotating-clock mark and sets addModel to "1".
	 */
	private void setAddClockType(int index) {
		String title = "";

		hideAddClockIcons();
		switch (index) {
			case 0:
				addClockDianIcon.setVisibility(View.VISIBLE);
				title = "计入点钟数";
				break;
			case 1:
				addClockLunIcon.setVisibility(View.VISIBLE);
				title = "计入轮钟数";
				break;
			case 2:
				addClockNoneIcon.setVisibility(View.VISIBLE);
				title = "不计钟数";
				break;
			case 3:
				addClockAddIcon.setVisibility(View.VISIBLE);
				title = "计入加钟数";
				break;
		}

		// An index outside 0 to 3 still becomes addModel, but it leaves every icon hidden and the
		// label empty.
		addModel = "" + (index);

		addClockTypeText.setText(title);
	}

	/**
	 * Clears both count-clock check marks before setCountClock shows the chosen one.
	 */
	private void hideCountClockIcons() {
		countClockOneIcon.setVisibility(View.GONE);
		countClockZeroIcon.setVisibility(View.GONE);
	}

	/**
	 * 选择一个钟之外的计钟数时，重置半个钟的设置
	 */
	private void resetHalfSet() {
		// Restores the same values the fields start with, so submit sends default half-hour data
		// and hasChanges can match its defaults again.
		isHalf = false;
		halfPrice = "0";
		halfCountClock = "0.5";
		halfReward = "0";
		halfDuring = "0";
		isHalfDiscount = true;
		isHalfTimesCard = true;

	}

	/**
	 * Index 0 sets one clock and shows the half-hour row; indexes 1 and 2 hide that row and clear
	 * the half-hour settings.
	 */
	private void setCountClock(int index) {
		hideCountClockIcons();
		switch (index) {
			case 0:
				countClockOneIcon.setVisibility(View.VISIBLE);
				countClock = "1";
				halfSetLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				countClock = "0.5";
				halfSetLayout.setVisibility(View.GONE);
				// Clearing here keeps a half-hour setup from being submitted for a project that no
				// longer counts as one clock.
				resetHalfSet();
				break;
			case 2:
				countClockZeroIcon.setVisibility(View.VISIBLE);
				countClock = "0";
				halfSetLayout.setVisibility(View.GONE);
				resetHalfSet();
				break;
		}

		// The label shows the stored value itself, for example "0".
		countClockNumText.setText(countClock);
	}

	private void hideTypeIcons() {
		typeZuIcon.setVisibility(View.GONE);
		typeAnIcon.setVisibility(View.GONE);
		typeBanIcon.setVisibility(View.GONE);
		typeSpyIcon.setVisibility(View.GONE);
		typeAiIcon.setVisibility(View.GONE);
		typeHuoIcon.setVisibility(View.GONE);
	}

	/**
	 * Shows the selected type's mark and label and stores the index plus one; index 2, for
	 * example, gives type "3" and the in-office massage label.
	 */
	private void setServiceType(int index) {
		// The first type's label is the default, so index 0 only needs its icon.
		int textId = R.string.manager_add_project_zuliao;

		hideTypeIcons();
		switch (index) {
			case 0:
				typeZuIcon.setVisibility(View.VISIBLE);
				break;
			case 1:
				typeAnIcon.setVisibility(View.VISIBLE);
				textId = R.string.manager_add_project_massage;
				break;
			case 2:
				typeBanIcon.setVisibility(View.VISIBLE);
				textId = R.string.manager_add_project_massage_inoffice;
				break;
			case 3:
				typeSpyIcon.setVisibility(View.VISIBLE);
				textId = R.string.manager_add_project_spa;
				break;
			case 4:
				typeAiIcon.setVisibility(View.VISIBLE);
				textId = R.string.manager_add_project_ai;
				break;
			case 5:
				typeHuoIcon.setVisibility(View.VISIBLE);
				textId = R.string.manager_add_project_huo;
				break;
		}
		type = "" + (index + 1);

		serviceTypeText.setText(textId);
	}

	private void hideLiveIcons() {
		liveCanIcon.setVisibility(View.GONE);
		liveOnlyIcon.setVisibility(View.GONE);
		shopOnlyIcon.setVisibility(View.GONE);
	}

	/**
	 * Same pattern as setServiceType, but onSiteType keeps the raw index, so index 2 gives "2" and
	 * the shop-only label.
	 */
	private void setLiveType(int index) {
		int textId = R.string.manager_add_project_type_both;

		hideLiveIcons();
		switch (index) {
			case 0:
				liveCanIcon.setVisibility(View.VISIBLE);
				break;
			case 1:
				liveOnlyIcon.setVisibility(View.VISIBLE);
				textId = R.string.manager_add_project_type_door_only;
				break;
			case 2:
				shopOnlyIcon.setVisibility(View.VISIBLE);
				textId = R.string.manager_add_project_type_shop_only;
				break;
		}
		onSiteType = "" + index;
		liveTypeText.setText(textId);
	}

	/**
	 * Flips liveExpanded and rotates the arrow 180 degrees while the list is open.
	 */
	private void toggleLiveList() {
		liveExpanded = !liveExpanded;
		if (liveExpanded) {
			liveDownArrow.setRotation(180);
			liveHost.setVisibility(View.VISIBLE);
		} else {
			liveDownArrow.setRotation(0);
			liveHost.setVisibility(View.GONE);
		}
	}

	private void toggleShowList() {
		// Decides from the host's current visibility, so it needs no separate flag.
		if (showHost.getVisibility() == View.VISIBLE) {
			showHost.setVisibility(View.GONE);
			showDownArrow.setRotation(0);
		} else {
			showHost.setVisibility(View.VISIBLE);
			showDownArrow.setRotation(180);
		}
	}

	private void hideShowIcons() {
		showIcon.setVisibility(View.GONE);
		hideIcon.setVisibility(View.GONE);
	}

	/**
	 * Index 0 gives public ("0") and index 1 gives hidden ("1"); content stays null for any other
	 * index.
	 */
	private void setShowType(int index) {
		hideShowIcons();

		String content = null;
		switch (index) {
			case 0:
				showIcon.setVisibility(View.VISIBLE);
				content = "公开  客人可以预约该项目";
				break;
			case 1:
				hideIcon.setVisibility(View.VISIBLE);
				content = "不公开  只在店铺内部展示";
				break;
		}

		isOpen = "" + index;
		showTypeText.setText(content);
	}

	/**
	 * Checks the fields in order and stops at the first failure with a toast: image, name, store
	 * price, group price, half-hour price, duration, half-hour duration and service process. It
	 * returns true only when every check passes.
	 */
	private boolean checkInput() {
		boolean valid = false;

		String name = FormatUtils.getText(nameInput);
		String price = shopPriceInput.getText().toString().trim();
		String duringText = serviceTimeInput.getText().toString().trim();
		int during = 0;

		String imagePath = imageHelper.getImagePath();

		if (imagePath == null || "".equals(imagePath)) {// 判断logo是否为空
			ToastUtil.showRes(this, R.string.manager_add_project_image_not_null);
		} else if (name == null || "".equals(name)) {// 判断名字是否为空
			ToastUtil.showRes(this, R.string.manager_add_project_name_not_null);
		} else if ("".equals(price)) {// 判断门市价是否为空
			ToastUtil.show(this, "门市价不能为空");
		} else if (".".equals(price)) {
			ToastUtil.show(this, "门市价输入有误");
		} else {
			double priceShouldGreater = Double.parseDouble(price);

			if (isTuanOn) {// 设置了圈团卡
				double priceTuan = 0;
				try {
					// If tuanPrice does not parse, it is treated as 0, so any positive store price
					// passes this check.
					priceTuan = Double.parseDouble(tuanPrice);
				} catch (Exception ignore) {
				}
				// The store price must be strictly higher; with price 100 and group price 100 the
				// check fails and the method returns false.
				if (priceShouldGreater <= priceTuan) {
					ToastUtil.show(this, "项目门市价应高于团购价");
					return false;
				}
			}

			if (isHalf) {// 设置了半钟服务
				double priceHalf = 0;
				try {
					// An unparsable halfPrice counts as 0 here as well.
					priceHalf = Double.parseDouble(halfPrice);
				} catch (Exception ignore) {
				}
				if (priceShouldGreater <= priceHalf) {
					ToastUtil.show(this, "项目门市价应高于半个钟的价格");
					return false;
				}
			}

			if ("".equals(duringText)) {// 服务时长为空
				ToastUtil.showRes(this, R.string.manager_add_project_service_time_not_null);
			} else {// 判断服务时长是否大于1
				// Duration is parsed as a whole number of minutes; a value that is not an integer
				// throws here.
				during = Integer.parseInt(duringText);

				if (during <= 0) {
					ToastUtil.show(this, "服务时长不得少于1分钟");
				} else {

					// 判断时长是否大于半个钟的时长
					if (isHalf) {
						int during_half = 0;
						try {
							during_half = Integer.parseInt(halfDuring);
						} catch (Exception ignore) {
						}
						// For example, a project duration of 60 with a half-hour duration of 30
						// passes, while a half-hour duration of 60 fails.
						if (during <= during_half) {
							ToastUtil.show(this, "半个钟的服务时长应少于项目的服务时长");
							return false;
						}

					}

					if (FormatUtils.isEmpty(serviceProcess)) {// 服务流程未设置
						ToastUtil.showRes(this, R.string.manager_add_project_service_process_not_null);
					} else {
						valid = true;
					}
				}
			}
		}
		return valid;
	}

	/**
	 * Builds the bottom-sheet dialog on first use and reuses it afterwards; it is full width,
	 * sized to its content and placed at the bottom.
	 */
	public void showImageDialog() {
		if (imageDialog == null) {
			imageDialog = new Dialog(this, R.style.MaterialDialogSheet);
			imageDialog.setContentView(imageDialogView);
			imageDialog.setCancelable(true);
			imageDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			imageDialog.getWindow().setGravity(Gravity.BOTTOM);
		}
		imageDialog.show();
	}

	/**
	 * Same toggle as toggleLiveList, for the add-clock list.
	 */
	private void toggleAddClockList() {
		addClockExpanded = !addClockExpanded;
		if (addClockExpanded) {
			addClockDownArrow.setRotation(180);
			addClockHost.setVisibility(View.VISIBLE);
		} else {
			addClockDownArrow.setRotation(0);
			addClockHost.setVisibility(View.GONE);
		}
	}

	/**
	 * Same visibility-based toggle as toggleShowList, for the count-clock list.
	 */
	private void toggleCountClockList() {
		if (countClockNumHost.getVisibility() == View.VISIBLE) {
			countClockNumDownArrow.setRotation(0);
			countClockNumHost.setVisibility(View.GONE);
		} else {
			countClockNumDownArrow.setRotation(180);
			countClockNumHost.setVisibility(View.VISIBLE);
		}
	}

	private void toggleServiceList() {
		serviceExpanded = !serviceExpanded;
		if (serviceExpanded) {
			serviceDownArrow.setRotation(180);
			serviceHost.setVisibility(View.VISIBLE);
		} else {
			serviceDownArrow.setRotation(0);
			serviceHost.setVisibility(View.GONE);
		}
	}

	/**
	 * Requires a usable store price, rewrites the field in its parsed form (for example "12."
	 * becomes "12.0") and passes that price, the current group-card state and tuanCount to the
	 * group-card screen.
	 */
	private void openTuanSet() {
		String price = shopPriceInput.getText().toString().trim();
		if ("".equals(price)) {
			ToastUtil.show(this, "请先设置项目的门市价");
		} else if (".".equals(price)) {
			ToastUtil.show(this, "项目门市价输入有误");
		} else {

			if (!"".equals(price)) {
				shopPriceInput.setText("" + Double.parseDouble(price));
			}

			Intent intent = new Intent(this, ManagerProjectTuanSet.class);
			intent.putExtra("is_tuan_on", isTuanOn);
			intent.putExtra("price", "" + Double.parseDouble(price));
			intent.putExtra("tuan_price", tuanPrice);
			// is_times is always 0 from this screen.
			intent.putExtra("is_times", 0);
			intent.putExtra("tuanCount", tuanCount);
			startActivity(intent);
		}
	}

	/**
	 * Unlike openTuanSet, the price is passed as a double extra, not as a string.
	 */
	private void openShopVipSet() {
		String price = shopPriceInput.getText().toString().trim();
		if ("".equals(price)) {
			ToastUtil.show(this, "请先设置项目的门市价");
		} else if (".".equals(price)) {
			ToastUtil.show(this, "项目门市价输入有误");
		} else {

			// Parsed once and used both to rewrite the field and as the extra.
			double priceDouble = Double.parseDouble(price);
			shopPriceInput.setText("" + priceDouble);

			Intent intent = new Intent(this, ManagerShopVipSet.class);
			intent.putExtra("is_vip_on", isShopVipOn);
			intent.putExtra("price", priceDouble);
			startActivity(intent);
		}
	}

	// 直接把meituanPrice, dianpingPrice等存在这里的值带过去，然后传回来再赋值,
	private void openThirdSet() {
		// The result comes back as a type-72 event that overwrites all three prices.
		Intent intent = new Intent(this, ManagerProjectThirdSet.class);
		intent.putExtra("meituan_price", meituanPrice);
		intent.putExtra("dianping_price", dianpingPrice);
		intent.putExtra("nuomi_price", nuomiPrice);
		startActivity(intent);
	}

	/**
	 * Passes the four commission values under the screen's own keys; the result returns as a
	 * type-71 event.
	 */
	private void openTiSet() {
		Intent intent = new Intent(this, ManagerProjectTiSet.class);
		intent.putExtra("lun_price", turnReward);
		intent.putExtra("dian_price", reward);
		intent.putExtra("add_price", addReward);
		intent.putExtra("tui_price", recReward);
		startActivity(intent);
	}

	/**
	 * Needs a store price and a positive duration before it opens the half-hour screen with both
	 * the project's values and the current half-hour settings.
	 */
	private void openHalfSet() {

		String price = shopPriceInput.getText().toString().trim();
		String duringStr = serviceTimeInput.getText().toString().trim();

		if ("".equals(price)) {
			ToastUtil.show(this, "请先设置项目的门市价");
		} else if (".".equals(price)) {
			ToastUtil.show(this, "项目门市价输入有误");
		} else {

			if (!"".equals(price)) {
				shopPriceInput.setText("" + Double.parseDouble(price));
			}

			if ("".equals(duringStr)) {
				ToastUtil.show(this, "请先设置服务时长");
			} else if (Double.parseDouble(duringStr) <= 0) {// 判断服务时长是否大于1
				ToastUtil.show(this, "服务时长不得少于1分钟");
			} else {

				// 未开启半个钟且半个钟的价格、时长、提成都为0时，按项目的一半给出默认值
				if (!isHalf) {
					double priceNum = Double.parseDouble(halfPrice);
					double duringNum = Double.parseDouble(halfDuring);
					double rewardNum = Double.parseDouble(halfReward);
					if (priceNum == 0 && duringNum == 0 && rewardNum == 0) {

						// Example: price "100", duration "45" and turnReward "20" give halfPrice
						// "50.0", halfDuration "22" by integer division, and halfReward "10.0".
						halfPrice = "" + Double.parseDouble(price) / 2;
						halfDuring = "" + Integer.parseInt(duringStr) / 2;
						if (!"".equals(turnReward)) {
							halfReward = "" + Double.parseDouble(turnReward) / 2;
						} else {
							halfReward = "0";
						}
					}
				}

				Intent intent = new Intent(this, ManagerProjectHalfSet.class);

				// 表示主页面上输入的门市价，服务时长，提成
				intent.putExtra("project_price", price);
				// Raw text from the main form is sent so the half-hour screen can check its own
				// values against it.
				intent.putExtra("project_during", duringStr);
				intent.putExtra("project_ti", turnReward);

				// 表示半个钟的信息
				intent.putExtra("is_half", isHalf);
				intent.putExtra("half_price", halfPrice);
				intent.putExtra("half_count_clock", halfCountClock);
				intent.putExtra("half_ti", halfReward);
				intent.putExtra("half_during", halfDuring);

				// 表示半个钟的折扣，次卡
				intent.putExtra("is_half_discount", isHalfDiscount);
				intent.putExtra("is_half_ci", isHalfTimesCard);
				startActivity(intent);
			}
		}

	}

	/**
	 * Runs on the main thread for every Message2 posted while the activity is registered, and
	 * dispatches on the event type to update the matching fields and labels.
	 */
	public void onEventMainThread(Message2 event) {
		if (event.getType() == 6) {// 服务流程，赠品
			// actionType, set in onClick before the editor opens, decides which field the returned
			// text fills.
			if (actionType == 0) {
				serviceProcess = event.getText();
				// The text is normalized before it is stored and shown, so submit sends the
				// normalized form.
				serviceProcess = FormatUtils.normalize(serviceProcess);
				serviceProcessText.setText(serviceProcess);
			} else {
				freebie = event.getText();
				freebie = FormatUtils.normalize(freebie);
				giftText.setText(freebie);
			}
		} else if (event.getType() == 69) {// 圈团卡
			// The data is unboxed as a Boolean, so this event type must carry one.
			isTuanOn = (Boolean) event.getData();
			tuanCount = event.getCount();
			if (isTuanOn) {
				// tuanPrice is replaced only when the card is on; when it is off the old value
				// stays until submit sets it to "0".
				tuanPrice = event.getText();
				tuanPriceText.setText(tuanPrice + "元");
			} else {
				tuanPriceText.setText("");
			}
		} else if (event.getType() == 68) {// 会员专享
			isShopVipOn = (Boolean) event.getData();
			if (isShopVipOn) {
				shopVipEnableText.setText("会员卡享受折扣");
			} else {
				shopVipEnableText.setText("会员卡不享受折扣");
			}
		} else if (event.getType() == 72) {// 第三方平台
			meituanPrice = event.getText();
			dianpingPrice = event.getSecondText();
			// The third price arrives through the data slot and is cast to String.
			nuomiPrice = (String) event.getData();
		} else if (event.getType() == 71) {// 提成设置
			turnReward = event.getText();
			reward = event.getSecondText();
			addReward = event.getThirdText();
			// The fourth commission arrives through the data slot and is cast to String.
			recReward = (String) event.getData();
		} else if (event.getType() == 115) {// 半个钟返回
			// The whole half-hour state is replaced from one ProjectHalfSetData object.
			hasHalfSetResult = true;
			ProjectHalfSetData params = (ProjectHalfSetData) event.getData();
			isHalf = params.isHalf();
			halfPrice = params.getHalfPrice();
			halfCountClock = params.getHalfCountClock();
			halfReward = params.getHalfReward();
			halfDuring = params.getHalfDuring();
			isHalfDiscount = params.isHalfDiscount();
			isHalfTimesCard = params.isHalfTimesCard();
		}
	}

	/**
	 * Set when the half-hour screen returns a result; nothing else in this class reads it.
	 */
	private boolean hasHalfSetResult = false;// 是否从半个钟的界面返回了

	/**
	 * Returns true when any field differs from its starting value. A third-party price or
	 * commission of "" or "0.0" counts as unchanged, because those screens can return "0.0" for an
	 * untouched value.
	 */
	private boolean hasChanges() {
		return !("".equals(imageHelper.getImagePath())
				&& "".equals(nameInput.getText().toString())
				&& "".equals(shopPriceInput.getText().toString())
				// 圈团卡，会员卡，第三方平台，提成，加钟类型，点钟数，半钟服务
				&& isTuanOn == false && isShopVipOn == true
				&& ("".equals(meituanPrice) || "0.0".equals(meituanPrice))
				&& ("".equals(dianpingPrice) || "0.0".equals(dianpingPrice))
				&& ("".equals(nuomiPrice) || "0.0".equals(nuomiPrice))
				&& "".equals(serviceTimeInput.getText().toString()) && serviceProcess == null
				&& "".equals(freebie)
				&& ("".equals(turnReward) || "0.0".equals(turnReward))
				&& ("".equals(reward) || "0.0".equals(reward))
				&& ("".equals(addReward) || "0.0".equals(addReward))
				&& ("".equals(recReward) || "0.0".equals(recReward))
				&& "3".equals(addModel)

				&& "1".equals(countClock)
				&& isHalf == false
				&& "0.5".equals(halfCountClock)
				&& isHalfDiscount == true
				&& isHalfTimesCard == true
				// 项目的公开状态，类型，上门到店设置
				&& "1".equals(type) && "0".equals(onSiteType) && "0".equals(isOpen));
	}

	/**
	 * Builds the request parameters, replacing empty commissions and third-party prices with "0",
	 * then signs the same values and starts ProjectSubmitTask.
	 */
	private void submit() {
		// Milliseconds since the epoch, sent as "time" and included in the signature.
		long time = new Date().getTime();
		String mid = PrefsUtil.getString("mid");
		String shopId = PrefsUtil.getString("shop_id");
		String token = PrefsUtil.getString("token");

		String logo = imageHelper.getImagePath();
		String name = FormatUtils.getText(nameInput);
		String price = shopPriceInput.getText().toString().trim();
		String during = serviceTimeInput.getText().toString().trim();

		// LinkedHashMap keeps the parameters in the order they are put.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("mid", mid);

		params.put("shop_id", shopId);
		params.put("project_name", name);
		params.put("shop_price", price);
		params.put("on_site_price", price);
		params.put("during", during);
		params.put("service_process", serviceProcess);
		params.put("freebie", freebie);

		// Defaults are written back into the fields before they are put and signed, so the map and
		// the mac use the same values.
		if ("".equals(reward)) {
			reward = "0";
		}
		if ("".equals(turnReward)) {
			turnReward = "0";
		}
		if ("".equals(addReward)) {
			addReward = "0";
		}
		if ("".equals(recReward)) {
			recReward = "0";
		}

		params.put("reward", reward);
		params.put("turn_reward", turnReward);
		params.put("add_reward", addReward);
		params.put("rec_reward", recReward);

		params.put("add_model", addModel);
		params.put("type", type);
		params.put("on_site_type", onSiteType);
		params.put("logo", logo);

		// 门市价为0时项目不公开
		if (Double.parseDouble(price) == 0) {
			isFreePrice = true;
			isOpen = "1";// 不公开
		}

		params.put("is_open", isOpen);// 是否公开

		String isTuanOnStr = "0";
		if (isTuanOn) {
			isTuanOnStr = "1";
		} else {
			// When the group card is off, group_price is sent and signed as "0" whatever was
			// entered earlier.
			tuanPrice = "0";
		}
		params.put("group_price", tuanPrice);
		params.put("is_group", isTuanOnStr);// 代表服务端的是否支持圈团卡

		String isVipOn = "0";
		if (isShopVipOn) {
			isVipOn = "1";
		}
		params.put("is_discount", isVipOn);

		if ("".equals(meituanPrice)) {
			meituanPrice = "0";
		}
		params.put("mt_price", meituanPrice);

		if ("".equals(dianpingPrice)) {
			dianpingPrice = "0";
		}
		params.put("dp_price", dianpingPrice);

		if ("".equals(nuomiPrice)) {
			nuomiPrice = "0";
		}
		params.put("nm_price", nuomiPrice);

		String isHalfStr = "0";
		if (isHalf) {
			isHalfStr = "1";
		}

		String isDiscountStr = "0";
		if (isHalfDiscount) {
			isDiscountStr = "1";
		}

		String isTimesCardStr = "0";
		if (isHalfTimesCard) {
			isTimesCardStr = "1";
		}

		params.put("count_clock", countClock);
		params.put("is_add_half", isHalfStr);
		params.put("half_price", halfPrice);
		params.put("half_count_clock", halfCountClock);
		params.put("half_reward", halfReward);
		params.put("half_during", halfDuring);

		params.put("half_is_discount", isDiscountStr);
		params.put("half_is_timescard", isTimesCardStr);

		params.put("token", token);
		params.put("time", time + "");

		// The signature input joins the values in this exact order, with price twice because it is
		// sent as both shop_price and on_site_price, and ends with the token, the time and a
		// constant suffix. Any change to a sent value or its order has to be made here as well.
		params.put("mac", SignUtil.sign(mid + shopId + name + price + price + during + serviceProcess
				+ freebie + reward + turnReward + addReward + recReward + addModel + type
				+ onSiteType + logo + isOpen + tuanPrice + isTuanOnStr + isVipOn + meituanPrice
				+ dianpingPrice + nuomiPrice

				+ countClock + isHalfStr + halfPrice + halfCountClock + halfReward + halfDuring
				+ isDiscountStr + isTimesCardStr

				+ token + time + "YOUR_MAC_SECRET"));

		// The button stays disabled while the request runs; every failure path in uploadListener
		// re-enables it.
		submitView.setClickable(false);
		new ProjectSubmitTask(this, uploadListener, params).execute();
	}

	/**
	 * Submits only when checkInput returns true; each failed check has already shown its toast.
	 */
	private ViewClickListener submitListener = new ViewClickListener() {
		@Override
		public void onViewClick(View view) {
			if (checkInput()) {
				submit();
			}
		}
	};

	/**
	 * Handles the server reply for ProjectSubmitTask.
	 */
	ApiCallbacks.ResponseCallback uploadListener = new ApiCallbacks.ResponseCallback() {

		@Override
		public void onFailure() {
			submitView.setClickable(true);
		}

		@Override
		public void onSuccess(String result) {
			try {
				JSONObject reponse = new JSONObject(result);
				// Only statusCode 1 counts as success; any other code is passed to ErrorHandler
				// with the server's message.
				int code = reponse.getInt("statusCode");
				if (1 == code) {
					if (isFreePrice)
						ToastUtil.showLongText(ManagerProjectAdd.this, "由于项目门市价为0元，已自动将该项目改为不公开项目！");
					else
						ToastUtil.show(ManagerProjectAdd.this, "项目添加成功");
					// The Message2(3) event is posted before finish, while this activity still
					// exists.
					EventBus.getDefault().post(new Message2(3));
					finish();
				} else {
					submitView.setClickable(true);
					ErrorHandler.handle(ManagerProjectAdd.this, code,
							new Throwable(reponse.getString("message")));
				}
			} catch (Exception e) {
				// A reply that is not JSON or has no statusCode lands here and is reported with
				// code 101.
				submitView.setClickable(true);
				ErrorHandler.handle(ManagerProjectAdd.this, 101, e);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initViews, so events stop reaching this activity after
		// it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.bar_left:
				// Back in the title bar closes at once when nothing differs from the defaults;
				// otherwise confirmDiscard asks first.
				if (!hasChanges()) {
					finish();
				} else {
					confirmDiscard();
				}
				break;
			case R.id.project_add1_head:
				showImageDialog();
				break;
			case R.id.project_add1_rl_tuan_set:
				openTuanSet();
				break;
			case R.id.project_add1_rl_shop_vip_set:
				openShopVipSet();
				break;
			case R.id.project_add1_rl_chain_vip_set:
				IntentHelper.open(this, ManagerChainVipSet.class);
				break;
			case R.id.project_add1_rl_third_set:
				openThirdSet();
				break;
			case R.id.project_add1_ll_service_process: // 进入服务流程界面
				actionType = 0;
				// The editor gets the type and the current label text; its result comes back as a
				// type-6 event.
				Intent intent = new Intent(this, ManagerProjectAddEdit.class);
				intent.putExtra("type", actionType);
				intent.putExtra("content", serviceProcessText.getText());
				startActivity(intent);
				break;
			case R.id.project_add1_ll_gift:
				actionType = 1;
				Intent intent2 = new Intent(this, ManagerProjectAddEdit.class);
				intent2.putExtra("type", actionType);
				intent2.putExtra("content", giftText.getText());
				startActivity(intent2);
				break;
			case R.id.project_add1_rl_ti_set:
				openTiSet();
				break;
			case R.id.project_add1_rl_addclock_type:
				toggleAddClockList();
				// The scroll is posted so it runs after the newly shown list has been laid out,
				// which brings it into view.
				handler.post(new Runnable() {
					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
				break;
			case R.id.project_add1_rl_addclock_add:
				setAddClockType(3);
				break;
			case R.id.project_add1_rl_addclock_dian:
				setAddClockType(0);
				break;
			case R.id.project_add1_rl_addclock_lun:
				setAddClockType(1);
				break;
			case R.id.project_add1_rl_addclock_none:
				setAddClockType(2);
				break;
			// 计入钟数
			case R.id.project_add1_rl_countclock_num:
				toggleCountClockList();
				handler.post(new Runnable() {
					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
				break;
			// 1钟
			case R.id.project_add1_rl_countclock_num_one:
				setCountClock(0);
				break;
			// 0钟
			case R.id.project_add1_rl_countclock_num_zero:
				setCountClock(2);
				break;
			case R.id.project_add1_rl_half_set:
				openHalfSet();
				break;
			case R.id.project_add1_rl_service_type:
				toggleServiceList();
				handler.post(new Runnable() {
					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
				break;
			case R.id.project_add1_rl_type_zu:
				setServiceType(0);
				break;
			case R.id.project_add1_rl_type_an:
				setServiceType(1);
				break;
			case R.id.project_add1_rl_type_ban:
				setServiceType(2);
				break;
			case R.id.project_add1_rl_type_spy:
				setServiceType(3);
				break;
			case R.id.project_add1_rl_type_ai:
				setServiceType(4);
				break;
			case R.id.project_add1_rl_type_huo:
				setServiceType(5);
				break;
			case R.id.project_add1_rl_live_type:
				toggleLiveList();
				handler.post(new Runnable() {
					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
				break;
			case R.id.project_add1_rl_live_can:
				setLiveType(0);
				break;
			case R.id.project_add1_rl_live_only:
				setLiveType(1);
				break;
			case R.id.project_add1_rl_shop_only:
				setLiveType(2);
				break;
			case R.id.project_add1_rl_show_type:
				toggleShowList();
				handler.post(new Runnable() {
					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
				break;
			case R.id.project_add1_rl_show:
				setShowType(0);
				break;
			case R.id.project_add1_rl_hide:
				setShowType(1);
				break;
			case R.id.upload_image_cancle:
				// imageDialog exists here because the cancel button is inside it and the dialog is
				// built before it is first shown.
				imageDialog.dismiss();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				// Request 1 crops the file at App.tempFile unless the user cancelled.
				if (resultCode != RESULT_CANCELED) {// 进入裁剪界面
					IntentHelper.cropImage(this, Uri.fromFile(App.tempFile), 1, 1);
				}
				break;
			case 2:
				// Request 2 reads the uri from the returned intent; a null intent or uri ends here
				// without cropping.
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						// Resolves the picked uri to a file path through the DATA column. Without
						// a cursor or a path the raw uri is cropped instead.
						Cursor cursor = getContentResolver().query(uri, null, null, null, null);
						if (cursor != null) {
							String realPath = null;
							try {
								int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
								if (cursor.moveToFirst() && column >= 0) {
									realPath = cursor.getString(column);
								}
							} finally {
								// Closed once the path has been read.
								cursor.close();
							}
							// 转Uri
							IntentHelper.cropImage(this, realPath != null ? Uri.fromFile(new File(realPath)) : uri, 1, 1);
						} else {
							// 转Uri
							IntentHelper.cropImage(this, uri, 1, 1);
						}
					}
				}
				break;
			// Request 6709 carries the crop result.
			case 6709:
				onImageResult(resultCode, data);
				break;
		}
	}

	/**
	 * Only RESULT_OK is used; the crop output file is uploaded and shown in headImage at the 16:9
	 * screen-width size.
	 */
	private void onImageResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			File resultFile = new File(CropUtil.getOutput(data).getPath());
			imageHelper.upload(resultFile, headImage, App.screenWidth, App.screenWidth * 9 / 16);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Limits the price to two decimals by removing the character just after them. For example,
	 * "12.345" has the dot at index 2 and 6 - 2 - 1 = 3 digits after it, so delete(5, 6) leaves
	 * "12.34".
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		int index = text.indexOf(".");
		if (index >= 0) {
			if (text.length() - index - 1 > 2) {
				// Deleting from the Editable triggers this watcher again, and each pass removes
				// one extra digit until at most two remain.
				s.delete(index + 3, index + 4);
			}
		}

	}

	/**
	 * 小数位数控制
	 */
	class DecimalTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		/**
		 * Same two-decimal trimming as the activity's own afterTextChanged.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			int index = text.indexOf(".");
			if (index >= 0) {
				if (text.length() - index - 1 > 2) {
					s.delete(index + 3, index + 4);
				}
			}
		}

	}

	/**
	 * The first back key press is consumed here and follows the same close-or-confirm rule as the
	 * title-bar back button; repeated key events and other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!hasChanges()) {
				finish();
			} else {
				confirmDiscard();
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Asks before leaving with unsaved input; the dialog cannot be cancelled by touching outside
	 * it, the positive button finishes the activity and the negative button only closes the
	 * dialog.
	 */
	private void confirmDiscard() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(ManagerProjectAdd.this);
		dialog.setTitle("否放弃编辑");
		dialog.setMessage("内容已发生变化,是否放弃编辑");
		dialog.setPositiveButton("放弃", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ManagerProjectAdd.this.finish();
			}
		});
		dialog.setNegativeButton("取消", null);
		dialog.setCancelable(false);
		dialog.show();
	}
}
