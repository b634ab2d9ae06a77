/*
 * Screen for creating a new shop. It collects name, main business, address, door number and an
 * optional referrer phone, loads licenses through LicenseListLoader and lets the user pick one in
 * ShopLicenseDialogFragment. The business choice arrives in onActivityResult, the address in a
 * type-15 Message2 event, and the license in onItemClick. The title-bar confirm button validates
 * input, calls createShop and then switchShop to the new shop, saves the returned login info to
 * preferences, posts events and finishes. That button is installed only in onDataLoaded, so it
 * appears once the license load finishes or shows empty.
 */
package com.torroren.business.me.openshop.ui;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.activity.SelectAddressActivity;
import com.torroren.business.bean.Address;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.License;
import com.torroren.business.bean.LoginInfo;
import com.torroren.business.bean.MainBusiness;
import com.torroren.business.bean.ShopInfo;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.login.ui.MainBusinessActivity;
import com.torroren.business.view.CustomSelectLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.api.license.LicenseContract;
import app.api.license.LicenseListLoader;
import app.event.Message2;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import de.greenrobot.event.EventBus;

import app.net.shop.ShopService;

public class OpenShopActivity extends LoadActivity<LicenseContract.LicenseLoader, DataList<License>>
        implements
        LicenseContract.LicenseLoadCallback,
        BaseAdapter2.OnItemClickListener {

    @BindView(R.id.open_shop_et_name)
    public EditText etName;
    @BindView(R.id.open_shop_business)
    public CustomSelectLayout slBusiness;
    @BindView(R.id.open_shop_tv_area)
    public TextView tvArea;
    @BindView(R.id.open_shop_et_door)
    public EditText etDoor;
    @BindView(R.id.open_shop_et_recommend)
    public EditText etRecommend;
    @BindView(R.id.open_shop_tv_version)
    public TextView tvVersion;
    @BindView(R.id.open_shop_ll_version)
    public AutoRelativeLayout rlVersion;

    /**
     * Null means no license is bound, and createShop then receives a null license id.
     */
    public License selectedLicense;
    /**
     * Index into the loaded license list, not the dialog list, with -1 meaning nothing chosen. The
     * dialog has an extra "暂不绑定" row at 0, so dialog position 3 maps to index 2 here.
     */
    public int selectedPosition = -1;

    /**
     * Set by onEventMainThread and null until an address event arrives; submitShop reads its city,
     * district, province and coordinates.
     */
    public Address address;
    /**
     * Empty string means no business chosen. onActivityResult stores the id through nullToEmpty so
     * that a null id keeps this rule.
     */
    public String mainBusinessId = "";

    @Override
    public LicenseContract.LicenseLoader createPresenter() {
        return new LicenseListLoader();
    }

    /**
     * Checks fields in order and stops at the first failure with a toast, so only one message
     * shows at a time. The referrer is optional, but when given it must be exactly 11 characters;
     * a 10-character entry fails, and the characters are not checked to be digits.
     */
    private boolean validateInput() {

        String name = etName.getText().toString();
        String area = tvArea.getText().toString();
        String recommend = etRecommend.getText().toString();

        if (FormatUtils.isBlank(name)) {
            showToast("门店名称不能为空");
            return false;
        }
        if ("".equals(mainBusinessId)) {
            showToast("请选择主营业务");
            return false;
        }
        if (FormatUtils.isBlank(area)) {
            showToast("请选择门店地址");
            return false;
        }
        if (!"".equals(recommend)) {
            if (recommend.length() != 11) {
                showToast("推荐人输入有误");
                return false;
            }
        }

        return true;
    }

    /**
     * The door number and referrer are sent as typed, including when empty.
     */
    private void submitShop() {

        if (!validateInput()) {
            return;
        }

        ShopService service = ApiClient.createService(ShopService.class);
        service.createShop(
                tvArea.getText().toString(),
                address.getCity(),
                address.getDistrict(),
                etDoor.getText().toString(),
                address.getLatLng().latitude,
                selectedLicense == null ? null : selectedLicense.licenseId,
                address.getLatLng().longitude,
                address.getProvince(),
                etRecommend.getText().toString(),//推荐人mobile
                etName.getText().toString(),//店铺名称
                mainBusinessId//主营业务id
        )
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<ShopInfo>(this) {
                    @Override
                    public void onSuccess(ShopInfo info) {
                        // A response without shopInfo ends with no switch, no toast and no finish.
                        if (info != null && info.shopInfo != null) {

                            ResourceUtils.postEvent(138);

                            ShopService service = ApiClient.createService(ShopService.class);
                            // Switches the session to the new shop using the stored merchant id
                            // "mid". On success saveLoginInfo overwrites "mid", the token and the
                            // shop keys.
                            service.switchShop(info.shopInfo.shopId, PrefsUtil.getString("mid"))
                                    .compose(new ResponseTransformer())
                                    .subscribeWith(new BaseResultObserver<LoginInfo>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // The shop already exists at this point, so the screen
                                            // still hides loading and closes when the switch
                                            // fails.
                                            hideLoading();
                                            finish();
                                        }

                                        @Override
                                        public void onSuccess(LoginInfo info) {
                                            hideLoading();

                                            saveLoginInfo(info);
                                            showToast("操作成功");

                                            ResourceUtils.postEvent(1015);
                                            finish();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.open_shop_business, R.id.open_shop_tv_area})
    public void onViewClicked(View view) {
        // Business opens MainBusinessActivity with the current id under "id" and request code 1,
        // which onActivityResult handles. Area opens SelectAddressActivity, and the chosen address
        // is expected back as a type-15 Message2 event.
        switch (view.getId()) {
            case R.id.open_shop_business://主营业务

                Intent intent = new Intent(this, MainBusinessActivity.class);
                intent.putExtra("id", mainBusinessId);
                startActivityForResult(intent, 1);

                break;
            case R.id.open_shop_tv_area:

                openActivity(SelectAddressActivity.class);

                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_open_shop;
    }

    /**
     * An empty load still goes through onDataLoaded with null, so the confirm button is installed
     * and the version row is hidden.
     */
    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        onDataLoaded((DataList<License>) null);
    }

    @Override
    public void onDataLoaded(DataList<License> data) {

        // Set on every load, replacing the earlier listener, so submitting works even when there
        // are no licenses.
        titleBar.setRightText("确认").setRightClickListener(v ->
                submitShop());

        // With no licenses the version row stays hidden and selectedLicense stays null.
        if (data == null || data.dataList == null || data.dataList.isEmpty()) {
            rlVersion.setVisibility(View.GONE);
            return;
        }

        rlVersion.setVisibility(View.VISIBLE);
        rlVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the fragment is tagged with this listener's class name
                ShopLicenseDialogFragment existingFragment = (ShopLicenseDialogFragment)
                        getFragmentManager().findFragmentByTag(getClass().getSimpleName());
                // Reuses a fragment already in the manager under the tag. Only a newly created
                // fragment gets the list, the current selection and this activity as its listener.
                ShopLicenseDialogFragment dialogFragment = existingFragment;
                if (dialogFragment == null) {
                    dialogFragment = new ShopLicenseDialogFragment();
                }

                FragmentTransaction transaction =
                        getFragmentManager().beginTransaction();

                if (existingFragment == null) {
                    transaction.add(dialogFragment, getClass().getSimpleName());
                    transaction.commitAllowingStateLoss();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ShopLicenseDialogFragment.ARG_LICENSE, data.dataList);
                    // Passing selectedPosition lets a reopened dialog mark the last pick; -1 marks
                    // none.
                    bundle.putInt(ShopLicenseDialogFragment.ARG_POSITION, selectedPosition);
                    dialogFragment.setArguments(bundle);

                    dialogFragment.setItemClickListener(OpenShopActivity.this);
                }

                transaction.show(dialogFragment);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection changes only for request 1 with RESULT_OK and a non-null MainBusiness
        // under "data"; cancelling keeps the previous choice.
        if (requestCode == 1) {
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    MainBusiness mainBusiness = (MainBusiness) data.getSerializableExtra("data");
                    if (mainBusiness != null) {
                        slBusiness.setContent(mainBusiness.mainBusinessName);
                        mainBusinessId = FormatUtils.nullToEmpty(mainBusiness.mainBusinessId);
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        setTitleText("新开门店");

        // Paired with unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //地址回调
    public void onEventMainThread(Message2 message) {

        // Other message types are ignored. The shown address joins province, city, district and
        // street, and the door field is prefilled with the street number with the cursor placed at
        // its end.
        if (message.getType() == 15) {
            address = (Address) message.getData();
            String content = address.getProvince() + address.getCity()
                    + address.getDistrict() + address.getStreet();
            tvArea.setText(content);
            tvArea.setTextColor(getResources().getColor(R.color.one_level));

            etDoor.setText(address.getStreetNumber());
            etDoor.requestFocus();
            etDoor.setSelection(etDoor.getText().length());
        }

    }

    /**
     * Copies the switch response into preferences. Shop and merchant keys are written only when
     * those parts are present, so absent parts leave the old values in place, while isLogined is
     * always set to true.
     */
    private void saveLoginInfo(LoginInfo info) {

        if (info == null) {
            return;
        }

        PrefsUtil.putBoolean("is_voice_on", info.isBroadcast);

        if (info.shop != null) {
            PrefsUtil.putString("shop_mid", info.shop.shopMid);
            PrefsUtil.putString("shop_name", info.shop.shopName);
            PrefsUtil.putLong("create_time", info.shop.createTime);
            PrefsUtil.putString("shop_id", info.shop.shopId);
            PrefsUtil.putLong("start_time", info.shop.businessStartTime);
            PrefsUtil.putLong("end_time", info.shop.businessEndTime);
            // True if any extra service has id 1000, 5000 or 8000; a null list gives false.
            boolean isBuyGroup = false;
            if (info.shop.extraServiceList != null) {
                for (License license : info.shop.extraServiceList) {
                    if (license.serviceId == 1000
                            || license.serviceId == 5000
                            || license.serviceId == 8000) {
                        isBuyGroup = true;
                        break;
                    }
                }
            }
            PrefsUtil.putBoolean("is_buy_group", isBuyGroup);
        }
        if (info.merchant != null) {
            PrefsUtil.putString("mid", info.merchant.mid);
            PrefsUtil.putString("token", info.merchant.token);
            PrefsUtil.putString("phone", info.merchant.contactPhone);
        }

        PrefsUtil.putInt("shop_count", info.totalShop);
        PrefsUtil.putBoolean("isLogined", true);
        PrefsUtil.putString("tech_title", info.techTitle);
    }

    @Override
    public void onItemClick(BaseAdapter2 baseAdapter, View view, int position) {

        // Position comes from the dialog list, where 0 is "暂不绑定", so 0 or below clears the choice.
        // Position 2 selects dataList index 1.
        if (position <= 0) {
            selectedLicense = null;
            tvVersion.setText("");
        } else {
            selectedLicense = data.dataList.get(position - 1);
            tvVersion.setText(selectedLicense.serviceName + " " + selectedLicense.expirationDateNew + "到期");
        }

        // Stored as position minus one, so dialog row 0 becomes -1, which the dialog reads as no
        // selection.
        selectedPosition = position - 1;
    }
}
