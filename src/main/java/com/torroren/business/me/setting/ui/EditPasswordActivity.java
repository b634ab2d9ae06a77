/*
 * Lets the user change the account password. On submit, three bound text fields are checked in a
 * fixed order. Only when every check passes are the current and new passwords sent through the
 * shop service, and the screen closes after the server reports success.
 */
package com.torroren.business.me.setting.ui;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.net.shop.ShopService;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.EditTextUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class EditPasswordActivity extends SimpleActivity {

    @BindView(R.id.edit_psd_et_current)
    public EditText etCurrent;
    @BindView(R.id.edit_psd_et_new)
    public EditText etNew;
    @BindView(R.id.edit_psd_et_confirm)
    public EditText etConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_password;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.setting_edit_psd));

        ResourceUtils.showKeyboard(etCurrent);
        EditTextUtil.linkFocusChain(etCurrent, etNew, etConfirm);
        EditTextUtil.setDoneActions(etConfirm);
    }

    @OnClick(R.id.edit_psd_bt_submit)
    public void onViewClicked() {
        String current = etCurrent.getText().toString();
        String newPsd = etNew.getText().toString();
        String confirm = etConfirm.getText().toString();

        // Checks stop at the first failure: each one shows a toast with the reason and moves focus
        // to that field, so the user fixes one field at a time.
        if (FormatUtils.isBlank(current)) {
            showToast("当前密码为空");
            etCurrent.requestFocus();
            return;
        }
        // The current password only has to be non-blank, while the new one needs at least 6
        // characters of any kind, spaces included. So "abc12" (5) is rejected and "abc 12" (6)
        // passes.
        if (TextUtils.isEmpty(newPsd) || newPsd.length() < 6) {
            showToast("新密码长度不能低于6位");
            etNew.requestFocus();
            return;
        }
        if (!newPsd.equals(confirm)) {
            showToast("两次密码不一致");
            etConfirm.requestFocus();
            return;
        }

        // Only the current and new values go to the server, because the confirm field is checked
        // locally. Failures are handled by ApiCallback, which receives this activity.
        ApiClient.createService(ShopService.class).changePassword(current, newPsd)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        showToast("修改成功");
                        finish();
                    }
                });
    }

}
