/*
 * Edits how the tech role is labelled and what it may do: a new title for the role, plus switches
 * for seeing customer phone numbers, opening orders and creating its own bookings. onDataLoaded
 * builds the labels from the title stored in PrefsUtil and sets the switches from data.param. The
 * title bar's submit button sends the edited values. On success, a non-empty new title is saved
 * under "tech_title" and event 44 is posted before the screen closes.
 */
package com.torroren.business.manager.set.ui;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ShopParam;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomWrapEditLayout;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.request.booking.ShopSummaryContract;
import app.request.booking.ShopSummaryPresenterImpl;
import app.settings.SettingsApi;
import app.util.ApiClient;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import java.util.concurrent.TimeUnit;

public class SetTechActivity extends LoadActivity<ShopSummaryContract.ShopSummaryPresenter,
        ShopParam> {

    @BindView(R.id.set_tech_title)
    public CustomWrapEditLayout elTitle;
    @BindView(R.id.set_tech_show_phone)
    public CustomSwitchLayout slPhone;
    @BindView(R.id.set_tech_order)
    public CustomSwitchLayout slOrder;
    @BindView(R.id.set_tech_book)
    public CustomSwitchLayout slBook;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_set_tech;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText(PrefsUtil.getTechTitle());
    }

    @Override
    public void onDataLoaded(ShopParam data) {
        // With no ShopParam or no param there is nothing to show, so the screen closes.
        if (data == null || data.param == null) {
            finish();
            return;
        }
        titleBar.setRightText("提交")
                .setRightClickListener(v -> submit());

        // The current role title from preferences is put into each label; for example, title T
        // gives "T端允许T开单" for the order switch.
        String title = PrefsUtil.getTechTitle();
        elTitle.setLabel("“" + title + "”名称修改为");
        slPhone.setLabel(title + "端允许" + title + "查看客人手机号");
        slOrder.setLabel(title + "端允许" + title + "开单");
        slBook.setLabel(title + "端允许" + title + "新建自己的预约");

        slPhone.setChecked(data.param.isAllowToSeePhoneNumber);
        slOrder.setChecked(data.param.isAllowPlaceOrder);
        slBook.setChecked(data.param.isAllowAddReserve);
    }

    @Override
    public ShopSummaryContract.ShopSummaryPresenter createPresenter() {
        return new ShopSummaryPresenterImpl();
    }

    private void submit() {
        // All spaces are removed, so input made only of spaces becomes "". That empty string is
        // still sent, but it leaves the stored title unchanged.
        final String title = elTitle.getText().replaceAll(" ", "");
        ApiClient.createService(SettingsApi.class)
                .saveTechDisplayParam(title, slPhone.isChecked(), slOrder.isChecked(),
                        slBook.isChecked())
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // An empty title skips the preference write and the event, so the local
                        // title stays as it was.
                        if (!"".equals(title)) {
                            PrefsUtil.putString("tech_title", title);
                            ResourceUtils.postEvent(44);
                        }
                        showToast("设置成功");
                        finish();
                    }
                });
    }
}
