/*
 * Collects the first page of shop verification data: a cropped storefront photo, a shop name, a
 * chosen building with its location, a detailed address and at least one phone number. Tapping the
 * bar's right button validates these and passes them as string extras to ShopAuthSecondStep. The
 * photo goes from a bottom-sheet dialog to the gallery or camera, back through onActivityResult
 * into a 1:1 crop, and the cropped file is handed to headUploader. The building and coordinates
 * arrive as a LocationInfo over EventBus after the building row opens
 * BaiduSuggestionSearchActivity.
 */
package com.torroren.business.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ce.SamplePhotoAdapter;

import ch.LocationInfo;

import app.event.Message2;

import listener.CallbackTask;
import listener.ClickAction;
import listener.ClickAction2;
import listener.PermissionCallback;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.view.CropUtil;

import app.util.IntentHelper;
import app.util.AppActivityManager;
import app.util.FormatUtils;
import util.ImageUploader;
import app.util.BusinessLogger;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.io.File;

public class ShopAuthFirstStep extends BaseActivity {

	private ImageView headImage;
	private EditText nameInput;
	private TextView buildingView;
	private EditText addressInput;
	private EditText telInput;
	private EditText phoneInput;
	
	/**
	 * Inflated once in initViews and reused as the content of photoDialog, so its click handlers
	 * are wired only once.
	 */
	private View popupView;
	/**
	 * Stays null until the first showPhotoDialog call; the popup's buttons can only be tapped
	 * while it is showing, so their dismiss calls find it set.
	 */
	private Dialog photoDialog;
	
	private ImageUploader headUploader;
	/**
	 * Null until the first type-15 event; onClick reads it only after validateInput has passed.
	 */
	private LocationInfo location;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBarRight = true;
		setContentView(R.layout.activity_shop_auth_first_step);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		barTitle.setText("店铺认证");
		barRight.setText("下一步");
		headImage = (ImageView) findViewById(R.id.shop_auth_first_head);
		// Full screen width at a 16:9 ratio, for example 1080 * 9 / 16 = 607 pixels high, since
		// integer division drops the .5.
		headImage.setLayoutParams(new LinearLayout.LayoutParams(
				App.screenWidth, App.screenWidth * 9 / 16));
		headImage.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.shop_auth_first_name);
		buildingView = (TextView) findViewById(R.id.shop_auth_first_building);
		addressInput = (EditText) findViewById(R.id.shop_auth_first_address);
		telInput = (EditText) findViewById(R.id.shop_auth_first_tel);
		LinearLayout lay_building = (LinearLayout) this.findViewById(
				R.id.shop_auth_first_ll_building);
		lay_building.setOnClickListener(new ClickAction2(this) {
			
			@Override
			public void doClick() {
				IntentHelper.open(ShopAuthFirstStep.this, BaiduSuggestionSearchActivity.class);
			}
		});
		RelativeLayout lay = (RelativeLayout) this.findViewById(R.id.shop_auth_first_rl_service_line);
		lay.setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.shop_auth_first_phone);
		
		// Despite its name, this holds 10dp converted to pixels, used both as the grid padding and
		// as the gap between cells.
		float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		// Three columns share the width left after four gaps (left padding, two inner gaps, right
		// padding): with 1080px and a 30px gap, (1080 - 120) / 3 = 320px per column.
		int spacing = (int) ((App.screenWidth - 4 * density) / 3);
		GridView gallery = (GridView) findViewById(R.id.shop_auth_first_gv_sample);
		gallery.setNumColumns(3);
		gallery.setColumnWidth(spacing);
		gallery.setStretchMode(GridView.NO_STRETCH);
		gallery.setPadding((int) density, (int) density, (int) density, (int) density);
		gallery.setHorizontalSpacing((int) density);
		gallery.setVerticalSpacing((int) density);
		gallery.setAdapter(new SamplePhotoAdapter(this, spacing));
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens GalaryActivity with the tapped index as "position" and a fixed "type" of
				// 0.
				Intent intent = new Intent(ShopAuthFirstStep.this, GalaryActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("type", 0);
				startActivity(intent);
			}
		});
		
		
		popupView = getLayoutInflater().inflate(R.layout.pop_upload_image, null);
		((TextView) popupView.findViewById(R.id.upload_image_pick_photo))
				.setOnClickListener(new CallbackTask(this) {

					@Override
					public void doClick() {
						// 从相册选取
						IntentHelper.pickPhoto(ShopAuthFirstStep.this);
						photoDialog.dismiss();
					}
				});
		((TextView) popupView.findViewById(R.id.upload_image_take_photo))
				.setOnClickListener(new ClickAction(this) {

					@Override
					public void doClick() {
						// 调用系统相机
						IntentHelper.takePhoto(ShopAuthFirstStep.this);
						photoDialog.dismiss();
					}
				});
		((TextView) popupView.findViewById(R.id.upload_image_cancle))
				.setOnClickListener(this);
		
		// Paired with unregister in onDestroy; events then reach onEventMainThread on the main
		// thread.
		EventBus.getDefault().register(this);
		headUploader = new ImageUploader(this);
		AppActivityManager.getInstance().add(this);
	}
	
	/**
	 * The dialog is built on first use and reused; full width with bottom gravity makes it sit as
	 * a sheet at the bottom.
	 */
	public void showPhotoDialog() {
		if (photoDialog == null) {
			photoDialog = new Dialog(this, R.style.MaterialDialogSheet);
			photoDialog.setContentView(popupView);
			photoDialog.setCancelable(true);
			photoDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			photoDialog.getWindow().setGravity(Gravity.BOTTOM);
		}
		photoDialog.show();
	}
	
	/**
	 * Type 15 carries a LocationInfo: the building fills the read-only view, the address prefills
	 * the editable field, and the cursor moves to its end so typing continues after it. Type 105
	 * closes this screen, and other types are ignored.
	 */
	public void onEventMainThread(Message2 msg) {
		if (msg.getType() == 15) {
			location = (LocationInfo) msg.getData();
			buildingView.setText(location.getBuilding());
			addressInput.setText(location.getAddress());
			addressInput.requestFocus();
			addressInput.setSelection(addressInput.getText().length());
		} else if (msg.getType() == 105) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bar_right:
			// A true result means location and its LatLng were non-null, so the reads below can't
			// meet a missing location.
			if (validateInput()) {
				Intent intent = new Intent(this,
						ShopAuthSecondStep.class);
				intent.putExtra("head_name", headUploader.getImageName());
				intent.putExtra("name", nameInput.getText().toString());
				// The address extra comes from location, not from the edited addressInput; the
				// building name is sent as "doornum", coordinates become strings, and spaces are
				// stripped from both numbers.
				intent.putExtra("address", location.getAddress());
				intent.putExtra("latitude", location.getLatLng().latitude + "");
				intent.putExtra("longitude", location.getLatLng().longitude + "");
				intent.putExtra("province", location.getProvince());
				intent.putExtra("city", location.getCity());
				intent.putExtra("district", location.getDistrict());
				intent.putExtra("doornum", location.getBuilding());
				intent.putExtra("qq", "");
				intent.putExtra("tel", telInput.getText().toString().replaceAll(" ", ""));
				intent.putExtra("shop_phone", phoneInput.getText().toString().replaceAll(" ", ""));
				startActivity(intent);
			}
			break;
		case R.id.shop_auth_first_head:
			showPhotoDialog();
			break;
		case R.id.shop_auth_first_rl_service_line:
			// On API 23 and up the permission goes through the runtime flow; below that,
			// permissions are granted at install, so this check only passes when the manifest
			// declares it.
			if (Build.VERSION.SDK_INT >= 23) {
				requestCallPermission();
			} else {
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
					startActivity(intent);
				}
			}
			break;
		// The popup's cancel row was wired to this listener in initViews.
		case R.id.upload_image_cancle:
			photoDialog.dismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks the fields in a fixed order and toasts only the first problem found, returning true
	 * only when all pass. At least one phone number is required; the phone has its spaces stripped
	 * before the check, while tel is checked as typed.
	 */
	private boolean validateInput() {
		String name = FormatUtils.getText(nameInput);
		String doorNum = buildingView.getText().toString();
		String address = FormatUtils.getText(addressInput);
		String tel = telInput.getText().toString();
		String headName = headUploader.getImageName();
		String phone = phoneInput.getText().toString().replaceAll(" ", "");
		if (headName == null || "".equals(headName)) {
			ToastUtil.show(this, "请上传店面照");
		} else if (name == null || "".equals(name)) {
			ToastUtil.show(this, "店铺名不能为空");
		} else if ("".equals(doorNum)) {
			ToastUtil.show(this, "请选择街道或大厦名称");
		} else if (location.getLatLng() == null) {
			ToastUtil.show(this, "没有定位到具体位置,请重新选择");
		} else if (address == null || "".equals(address)) {
			ToastUtil.show(this, "具体地址不能为空");
		} else if (FormatUtils.isEmpty(phone) && FormatUtils.isEmpty(tel)) {
			ToastUtil.show(this, "至少填写一个店铺电话");
		} else {
			return true;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 照片流处理，得到可操作文件
		switch (requestCode) {
		case 1:
			// Code 1 returns no data; the image is read from App.tempFile, and a cancelled result
			// stops before cropping.
			if (resultCode == Activity.RESULT_CANCELED) {
				return;
			}
			// 裁剪图片
			IntentHelper.cropImage(this, Uri.fromFile(App.tempFile),
					1, 1);
			break;
		case 2:
			// 得到图片的全路径
			if (data == null)
				return;
			Uri uri = data.getData();
			if (uri == null)
				return;
			// Code 2 tries to turn the returned URI into a file path through the MediaStore DATA
			// column, falling back to the URI itself when the query returns null, the cursor is
			// empty or the column is missing.
			Cursor cs = getContentResolver().query(uri, null, null, null, null);
			if (cs != null) {
				String path = null;
				try {
					int index = cs.getColumnIndex(MediaStore.MediaColumns.DATA);
					if (cs.moveToFirst() && index >= 0) {
						path = cs.getString(index);
					}
				} finally {
					// The finally block closes the cursor even if reading the column throws.
					cs.close();
				}
				Uri realUri = path != null ? Uri.fromFile(new File(path)) : uri;
				IntentHelper.cropImage(this, realUri,
						1, 1);
			} else {
				IntentHelper.cropImage(this, uri, 1, 1);
			}
			break;
		// Crop results arrive under 6709; any other request code is ignored.
		case 6709:
			handleCropResult(resultCode, data);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only RESULT_OK is handled, so a cancelled crop leaves the previous photo and image name in
	 * place.
	 */
	private void handleCropResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// 裁剪成功
			File file = new File(CropUtil.getOutput(data).getPath());
			headUploader.upload(file, headImage, App.screenWidth, App.screenWidth);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this the bus would keep a reference to the destroyed activity and keep
		// delivering events to it.
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * onGranted checks the permission again before dialing, since ACTION_CALL needs it; onDenied
	 * does nothing; onNeverAskAgain shows a dialog that cannot be cancelled, offering the system
	 * settings, and returns true.
	 */
	private void requestCallPermission() {
		requestRuntimePermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
			@TargetApi(Build.VERSION_CODES.KITKAT)
			@Override
			public void onGranted () {
				BusinessLogger.debug(Build.MANUFACTURER + "***************************");
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
				if(ActivityCompat.checkSelfPermission(ShopAuthFirstStep.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					startActivity(intent);
				}
			}

			@Override
			public void onDenied () {

			}

			@Override
			public boolean onNeverAskAgain () {
				new AlertDialog.Builder(ShopAuthFirstStep.this)
						.setTitle("权限申请")
						.setMessage("请在设置-应用-权限中开启拨打电话权限，以保证功能的正常使用")
						.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
							@Override
							public void onClick (DialogInterface dialog, int which) {
								// Opens this app's details page in system settings, where the call
								// permission can be switched on.
								Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								intent.setData(Uri.fromParts("package", getPackageName(), null));
								startActivity(intent);
								dialog.dismiss();
							}
						})
						.setNegativeButton("取消", null)
						.setCancelable(false)
						.show();
				return true;
			}
		});
	}
}
