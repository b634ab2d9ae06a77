/*
 * Form screen for creating a staff account from a name, a phone number and a role picked in
 * RoleAddDialogFragment. onDataLoaded stores the role list and arms the two submit buttons. The
 * picked role comes back through onRoleSelected into selectedRoleId, where "0" means none picked.
 * A submit press runs validateInput and then submitStaff, which on success either clears the form
 * for another entry or closes the screen. The back key and the title-bar back button ask before
 * discarding a partly filled form.
 */
package com.torroren.business.manager.staff.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.Role;
import com.torroren.business.bean.RoleItem;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.staff.api.StaffApi;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import contract.StaffContract;
import contract.StaffPresenter;

public class StaffAddActivity extends LoadActivity<StaffContract.Presenter, DataList<Role>> implements StaffContract.View, RoleAddDialogFragment.OnRoleSelectedListener {

    @BindView(R.id.staff_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.staff_add_phone)
    public CustomPhoneLayout plPhone;
    @BindView(R.id.staff_add_role)
    public CustomSelectLayout slRole;
    @BindView(R.id.staff_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    public ArrayList<Role> roleList;
    /**
     * "0" is the no-role value that validateInput and hasUnsavedChanges check for and that
     * resetForm restores.
     */
    public String selectedRoleId = "0";
    /**
     * Set from the submit button index just before submitStaff, and read in its success callback.
     */
    public boolean continueAdding;

    /**
     * 数据效验，全部通过才允许提交
     */
    private boolean validateInput() {
        // Checks run in order and stop at the first failure, so only one toast shows: empty name,
        // then empty phone, then malformed phone, then no role.
        if (elName.isContentEmpty()) {
            showToast("姓名不能为空");
            return false;
        }
        if (plPhone.isEmpty()) {
            showToast("手机号不能为空");
            return false;
        }
        if (!plPhone.isValid()) {
            showToast("手机号格式有误");
            return false;
        }
        if ("0".equals(selectedRoleId)) {
            showToast("请选择角色");
            return false;
        }
        return true;
    }

    /**
     * 不需要确认提交时，直接退出
     * 如果在输入过程中想要退出，提示用户放弃编辑
     */
    private void handleExit() {
        // If any of name, phone or role is filled, the user must confirm. The discard button calls
        // finish, and cancel leaves the form as it is.
        if (hasUnsavedChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    private void submitStaff() {
        // Sends the name, phone and selectedRoleId. Only the success path is handled here and
        // failures are left to ApiCallback. On success it posts event 130, then resets or finishes
        // depending on continueAdding.
        ApiClient.createService(StaffApi.class).addStaff(elName.getContent(), plPhone.getPhone(), selectedRoleId)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        StaffAddActivity.this.showToast("账号添加成功");
                        ResourceUtils.postEvent(130);
                        if (continueAdding) {
                            resetForm();
                        } else {
                            StaffAddActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * 判断内容是否发生过变化
     */
    private boolean hasUnsavedChanges() {
        if (!"".equals(elName.getContent())) return true;
        if (!"0".equals(selectedRoleId)) return true;
        return !plPhone.isEmpty();
    }

    /**
     * 重置表单
     */
    private void resetForm() {
        elName.setContent("");
        selectedRoleId = "0";
        // Moves focus back to the name field so the next entry can be typed straight away.
        elName.requestInputFocus();
        plPhone.setPhone("");
        slRole.setContent("");
    }

    /**
     * 显示角色选择弹框
     */
    private void showRoleDialog() {
        // Looks up a dialog already added under the tag so a second tap does not add another
        // instance. The arguments and this listener are attached only to a newly created one.
        RoleAddDialogFragment existing = (RoleAddDialogFragment) getSupportFragmentManager().findFragmentByTag("RoleAddDialogFragment");
        RoleAddDialogFragment dialog = existing == null ? new RoleAddDialogFragment() : existing;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, "RoleAddDialogFragment");
            ft.commitAllowingStateLoss();
            Bundle arguments = new Bundle();
            arguments.putSerializable(RoleAddDialogFragment.ROLE_LIST_KEY, roleList);
            dialog.setArguments(arguments);
            dialog.setOnRoleSelectedListener(this);
        }
        ft.show(dialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key press is handled here; repeat events from a held key fall
        // through to the default handling. In any state other than STATE_CONTENT, the screen
        // closes without asking.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) {
                handleExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.bar_left, R.id.staff_add_role})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left:
                /*标题栏返回按钮*/
                if (state == STATE_CONTENT) {
                    handleExit();
                } else {
                    finish();
                }
                break;
            case R.id.staff_add_role:
                showRoleDialog();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("添加账号");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_staff_add;
    }


    @Override
    public void onDataLoaded(DataList<Role> data) {
        // A null result leaves roleList null, and the role dialog then gets a null list.
        if (data != null) {
            roleList = data.dataList;
        }
        // Submit is wired only here, so presses before the data loads do not submit.
        tbSubmit.setOnButtonClickListener(index -> {
            if (validateInput()) {
                // Button index 0 keeps the screen open for another entry; any other index closes
                // it. For example, index 0 sets continueAdding to true, so onSuccess calls
                // resetForm instead of finish.
                continueAdding = index == 0;
                submitStaff();
            }
        });
    }

    @Override
    public StaffContract.Presenter createPresenter() {
        return new StaffPresenter();
    }

    @Override
    public void onRoleSelected(RoleItem roleItem) {
        // Shows the role name in the select row and stores its id, which validateInput and
        // submitStaff then use.
        if (roleItem != null) {
            slRole.setContent(roleItem.getName());
            selectedRoleId = roleItem.getId();
        }
    }
}
