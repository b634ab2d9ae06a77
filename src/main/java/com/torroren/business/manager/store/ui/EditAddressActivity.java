/*
 * Screen that edits the delivery address of an order. createPresenter reads the "id" extra and
 * builds a ReceiverAddressRequest. onDataLoaded then prefills the form, adds the title-bar confirm
 * button and sets up the province/city/district picker. The picker reads and writes the name, code
 * and list fields, which submit also reads. Confirming runs validateInput and then submit, which
 * sends updateOrderAddress and on success posts event 61 and closes the screen. If the loaded
 * result has no address, the screen finishes at once.
 */
package com.torroren.business.manager.store.ui;

import api.mallgoods.ShopMallGoodsService;

import app.shop.request.ReceiverAddressRequest;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Area;
import com.torroren.business.bean.AreaWrapper;
import com.torroren.business.bean.ReceiverAddress;
import com.torroren.business.bean.ReceiverAddressWrapper;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;
import com.torroren.business.view.CustomWrapHeightSelectLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;

/**
 * 修改收货地址
 */
public class EditAddressActivity extends LoadActivity<ReceiverAddressRequest, ReceiverAddressWrapper> {

    @BindView(R.id.edit_address_name) CustomEditLayout elName; // 收货人
    @BindView(R.id.edit_address_phone) CustomPhoneLayout plPhone; // 手机号码
    @BindView(R.id.edit_address_area) CustomWrapHeightSelectLayout slArea; // 省市区
    @BindView(R.id.edit_address_no) CustomWrapHeightEditLayout elNo; // 详细地址

    /**
     * Set in createPresenter from the intent and sent back unchanged by submit as the address to
     * update.
     */
    private String addressId;
    /**
     * areaList holds provinces, and cityList and districtList hold the children of the currently
     * selected province and city. The picker opens only when all three are non-null.
     */
    private ArrayList<Area> areaList, cityList, districtList; // 省市区三联数据
    /**
     * The codes are what submit sends. The names are shown in slArea and passed to the picker as
     * its starting selection.
     */
    private String provinceName, provinceCode, cityName, cityCode, areaName, areaCode; // 当前选择市区名称、id

    // 校验输入
    private boolean validateInput() {
        // Checks run in this order and only the first failure is shown. For example, an empty name
        // plus a bad phone shows only the name toast and returns false.
        if (elName.isContentEmpty()) {
            showToast("请输入收件人");
        } else if (plPhone.isEmpty()) {
            showToast("请输入手机号码");
        } else if (!plPhone.isValid()) {
            showToast("手机号码输入有误");
        } else if (slArea.isEmpty()) {
            showToast("请选择省市区");
        } else if (elNo.isEmpty()) {
            showToast("请输入详细地址");
        } else {
            return true;
        }
        return false;
    }

    // 提交
    private void submit() {
        // The area codes come from the fields filled during prefill or by the picker, not from the
        // text shown in slArea.
        ApiClient.createService(ShopMallGoodsService.class)
                .updateOrderAddress(addressId, elName.getContent(), plPhone.getPhone(),
                        provinceCode, cityCode, areaCode, elNo.getText())
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        EditAddressActivity.this.showToast("修改成功");
                        // Code 61 is this screen's success event; EditExpressActivity posts 62 for
                        // its own edits.
                        ResourceUtils.postEvent(61); // 修改成功事件码
                        EditAddressActivity.this.finish();
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("修改收货信息");
    }

    @Override
    public void onDataLoaded(ReceiverAddressWrapper result) {
        // region 加载地址信息
        if (result != null && result.addressInfo != null) {
            // 确定按钮
            titleBar.setRightText("确定").setRightClickListener(view -> {
                if (validateInput()) submit(); // 提交
            });

            // 收货信息
            ReceiverAddress ra = result.addressInfo;
            // 姓名、电话
            elName.setContent(ra.receiverName);
            plPhone.setPhone(ra.telephone);
            // 地址
            provinceName = FormatUtils.nullToEmpty(ra.province);
            cityName = FormatUtils.nullToEmpty(ra.city);
            areaName = FormatUtils.nullToEmpty(ra.area);
            // The area text is filled only when all three names are non-empty. Otherwise slArea
            // stays empty and validateInput rejects the form until the user picks an area.
            if (!"".equals(provinceName) && !"".equals(cityName) && !"".equals(areaName)) {
                slArea.setValue(provinceName + "/" + cityName + "/" + areaName);
            }
            // 详细地址
            elNo.setValue(ra.addressDetail);
            // endregion

            // region 加载地址selector数据
            areaList = ra.areaList; // 省份列表
            ArrayList<String> areaIds = ra.areaCode;
            // Reading indexes 0 to 2 needs at least three codes. The two loadArea calls then fetch
            // the saved province's cities and the saved city's districts asynchronously, and the
            // picker stays inert until both arrive. With fewer codes, for example two, the else
            // branch instead defaults to the first province's cities and that city's districts.
            if (areaIds != null && areaIds.size() > 2) {
                provinceCode = ra.areaCode.get(0);
                cityCode = ra.areaCode.get(1);
                areaCode = ra.areaCode.get(2);
                loadArea(1, provinceCode);
                loadArea(2, cityCode);
            } else if (areaList != null && areaList.size() > 0) {
                cityList = areaList.get(0).children;
                if (cityList != null && cityList.size() > 0) {
                    districtList = cityList.get(0).children;
                }
            }
            // 选择省市区
            slArea.setOnClickListener(view -> {
                // Guards against opening the picker while lists are still loading or missing.
                if (areaList == null || cityList == null || districtList == null) return;
                DialogLauncher.showSelectAreaDialog(this, areaList,
                        cityList, districtList,
                        provinceName, cityName, areaName,
                        (province, city, district, cList, dList) -> {
                            provinceName = province.label;
                            provinceCode = province.value;
                            cityName = city.label;
                            cityCode = city.value;
                            areaName = district.label;
                            areaCode = district.value;

                            cityList = cList;
                            districtList = dList;

                            slArea.setValue(provinceName + "/" + cityName + "/" + areaName);
                        });
            });
            // endregion
        } else {
            finish();
        }
    }

    @Override
    public ReceiverAddressRequest createPresenter() {
        // Runs when the presenter is built, which stores addressId before any submit can happen.
        addressId = getIntent().getStringExtra("id");
        return new ReceiverAddressRequest(addressId);
    }

    // 加载省市
    private void loadArea(final int key, String code) {
        ApiClient.createService(ShopMallGoodsService.class)
                .getAddress(code)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<AreaWrapper>() {
                    @Override
                    public void onSuccess(AreaWrapper areaWrapper) {
                        if (key == 1) {
                            cityList = areaWrapper.map;
                        } else {
                            districtList = areaWrapper.map;
                        }
                    }
                });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_address;
    }
}
