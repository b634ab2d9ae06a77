/*
 * Detail screen for one staff account, passed in the intent as "manage_item", where the name and
 * role can be changed or the account deleted. onDataLoaded gets the role list, reads the account
 * and fills the views. For a non-system account it also enables editing and a title-bar submit
 * action. It ticks the matching role in the list so the role dialog opens with that role selected.
 * Role choices come back through onRoleSelected into selectedRoleId. Submit and delete call the
 * staff API and close the screen on success, and back navigation asks before discarding edits.
 */
package com.torroren.business.manager.staff.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.Role;
import com.torroren.business.bean.RoleItem;
import com.torroren.business.bean.StaffManager;
import com.torroren.business.frame.LoadActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.staff.api.StaffApi;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ErrorHandler;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import contract.StaffContract;
import contract.StaffPresenter;

public class StaffInfoActivity extends LoadActivity<StaffContract.Presenter, DataList<Role>> implements StaffContract.View, RoleAddDialogFragment.OnRoleSelectedListener {

    @BindView(R.id.staff_info_et_name)
    public EditText etName;
    @BindView(R.id.staff_info_role)
    public TextView tvRole;
    @BindView(R.id.staff_info_delete)
    public TextView tvDelete;
    @BindView(R.id.staff_info_tv_name)
    public TextView tvName;
    @BindView(R.id.staff_info_tv_phone)
    public TextView tvPhone;
    @BindView(R.id.staff_info_go)
    public ImageView ivGo;

    public ArrayList<Role> roleList;
    /**
     * Set in onDataLoaded from the intent. deleteStaff, updateStaff and hasUnsavedChanges read it,
     * so they depend on the data having loaded first.
     */
    public StaffManager staffManager;
    /**
     * Replaced in onDataLoaded with the account's role id, or with the empty string when it has
     * none.
     */
    public String selectedRoleId = "0";

    /**
     * 数据效验，如果名字为空，不允许提交
     */
    private boolean validateName(){
        String name = etName.getText().toString().trim();
        if (FormatUtils.isBlank(name)){
            showToast("姓名不能为空");
            return false;
        }
        return true;
    }

    /**
     * 不需要确认提交时，直接退出
     * 如果在输入过程中想要退出，提示用户放弃编辑
     */
    private void handleExit() {
        if (hasUnsavedChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    private void deleteStaff(){
        ApiClient.createService(StaffApi.class).deleteStaff(staffManager.staffId)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // When the deleted account's mid matches the one PrefsUtil holds,
                        // ErrorHandler.logoutAndRelogin is called instead of showing the success
                        // toast and posting event 130.
                        if (PrefsUtil.getMid().equals(staffManager.mid)){
                            ErrorHandler.logoutAndRelogin(StaffInfoActivity.this);
                            StaffInfoActivity.this.finish();
                        } else {
                            StaffInfoActivity.this.showToast("账号删除成功");
                            ResourceUtils.postEvent(130);
                            StaffInfoActivity.this.finish();
                        }
                    }
                });
    }

    private void updateStaff(){
        String staffId = staffManager.staffId;
        String name = etName.getText().toString().trim();
        // The phone is sent back unchanged from the loaded account; only the name and role can be
        // edited here.
        String phone = staffManager.contactPhone;
        String roleId = selectedRoleId;

        // On success it shows a toast, posts event 130 and closes; failures are left to
        // ApiCallback.
        ApiClient.createService(StaffApi.class).editStaff(staffId, name, phone, roleId)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        StaffInfoActivity.this.showToast("账号信息修改成功");
                        ResourceUtils.postEvent(130);
                        StaffInfoActivity.this.finish();
                    }
                });
    }

    /**
     * 判断内容是否发生过变化
     */
    private boolean hasUnsavedChanges() {
        // The untrimmed field text is compared, so added trailing spaces count as a change even
        // though updateStaff would send the trimmed name.
        String nameIn = etName.getText().toString();
        String name = staffManager.staffName;
        if (!nameIn.equals(name)) return true;

        String roleId = staffManager.roleId;
        // A role change counts only when the account had a role id to begin with.
        return roleId != null && !selectedRoleId.equals(roleId);
    }

    /**
     * 显示角色选择弹框
     */
    private void showRoleDialog() {
        // Reuses a dialog already registered under this tag. Arguments are set only on a new
        // instance; the listener is set on either.
        RoleAddDialogFragment existing = (RoleAddDialogFragment) getSupportFragmentManager().findFragmentByTag("RoleAddDialogFragment");
        RoleAddDialogFragment dialog = existing == null ? new RoleAddDialogFragment() : existing;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, "RoleAddDialogFragment");
            Bundle arguments = new Bundle();
            arguments.putSerializable(RoleAddDialogFragment.ROLE_LIST_KEY, roleList);
            dialog.setArguments(arguments);
        }
        dialog.setOnRoleSelectedListener(this);
        ft.show(dialog);
        // Committing after show puts the add and the show into one commit.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key press is handled here; repeats fall through. In any state other
        // than STATE_CONTENT, the screen closes without asking.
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

    @OnClick({R.id.bar_left, R.id.staff_info_role, R.id.staff_info_delete})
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
            case R.id.staff_info_role:
                showRoleDialog();
                break;
            case R.id.staff_info_delete:
                // deleteStaff runs only after the user confirms in the dialog.
                DialogLauncher.showConfirmDialog(this, "确定删除该账号？", ()-> deleteStaff());
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("账号详情");
    }

    @Override
    public StaffContract.Presenter createPresenter() {
        return new StaffPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_staff_info;
    }


    @Override
    public void onDataLoaded(DataList<Role> data) {
        if (data != null) {
            roleList = data.dataList;
        }
        // Read only once data has loaded, so staffManager stays null until then. A missing extra
        // closes the screen before any view is filled.
        staffManager = (StaffManager) getIntent().getSerializableExtra("manage_item");
        if (staffManager == null) {
            finish();
            return;
        }

        //系统账号不可编辑和删除
        if ("SYSTEM".equals(staffManager.source)){
            // A SYSTEM account gets a read-only name label, no delete button, a role row that
            // cannot be clicked and no arrow icon, and no submit action is added.
            etName.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            tvRole.setClickable(false);
            ivGo.setVisibility(View.GONE);
        } else {
            etName.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            tvRole.setClickable(true);
            ivGo.setVisibility(View.VISIBLE);
            // Only editable accounts get the submit action, which checks the name before calling
            // updateStaff.
            titleBar.setRightText("提交").setRightClickListener(view ->
                    {if (validateName()) updateStaff();}
            );
        }

        etName.setText(FormatUtils.nullToEmpty(staffManager.staffName));
        tvName.setText(FormatUtils.nullToEmpty(staffManager.staffName));
        String phone = FormatUtils.nullToEmpty(staffManager.contactPhone);
        // A phone of 11 or more characters is shown in groups of 3, 4 and the rest. For example,
        // "12345678901" becomes "123 4567 8901". A shorter value leaves tvPhone as the layout set
        // it.
        if (phone.length() >= 11) {
            tvPhone.setText(phone.substring(0,3) + " " + phone.substring(3,7) + " " + phone.substring(7));
        }
        tvRole.setText(FormatUtils.nullToEmpty(staffManager.roleName));
        // Starting from the account's own role keeps hasUnsavedChanges false for the role until
        // the user picks a different one.
        selectedRoleId = FormatUtils.nullToEmpty(staffManager.roleId);

        // Ticks the role whose id matches, so the dialog's initSelectedItem finds it as the entry
        // selection; the first match wins.
        if (roleList != null) {
            for (Role role : roleList) {
                if (role.roleId.equals(selectedRoleId)) {
                    role.setSelected(true);
                    break;
                }
            }
        }
    }

    @Override
    public void onRoleSelected(RoleItem roleItem) {
        // Updates only the label and the id; nothing is sent until submit.
        if (roleItem != null) {
            tvRole.setText(roleItem.getName());
            selectedRoleId = roleItem.getId();
        }
    }
}
