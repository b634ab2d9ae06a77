/*
 * Shows the signed-in staff member's profile: the masked phone, an editable name, a broadcast
 * on/off icon, and an admin-transfer or resign entry chosen by role. Once the base class has
 * loaded a StaffManager, onDataLoaded fills the views and installs a confirm button that sends the
 * name and broadcast flag in one updateStaff request. The broadcast field is local state that the
 * icon toggles and only the confirm button sends. EventBus messages of type 139 or 143 reload the
 * data. Registration in initData is paired with unregistration in onDestroy.
 */
package com.torroren.business.me.person.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.StaffManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.me.setting.ui.EditPasswordActivity;
import com.torroren.business.view.SettingItemView;

import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.person.callback.PersonInfoSaveCallback;
import app.util.ApiClient;
import app.util.FormatUtils;

import presenter.PersonInfoContract;
import presenter.PersonInfoPresenter;

import app.net.shop.ShopService;

import de.greenrobot.event.EventBus;

public class PersonInfoActivity extends LoadActivity<PersonInfoContract.Presenter, StaffManager> implements PersonInfoContract.View {

    @BindView(R.id.activity_person_info_tv_phone)                  // 手机号
    public TextView tvPhone;
    @BindView(R.id.activity_person_info_tv_phone_prompt)           // 手机号提示语
    public TextView tvPhonePrompt;
    @BindView(R.id.activity_person_info_et_name)                   // 姓名
    public EditText etName;
    @BindView(R.id.activity_person_info_iv_voice)
    public ImageView ivVoice;
    @BindView(R.id.activity_person_info_ll_phone)                  // 手机号
    public LinearLayout llPhone;
    @BindView(R.id.activity_person_info_siv_assign)                // 转让超管或离职
    public SettingItemView sivAssign;
    @BindView(R.id.activity_person_info_tv_close)                  // 关闭
    public SettingItemView tvClose;

    /**
     * Pending broadcast setting. It is seeded from the loaded data, flipped by the icon, and
     * reaches the server only when the confirm button is pressed.
     */
    public boolean broadcast;   // 播报开关状态

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public PersonInfoContract.Presenter createPresenter() {
        return new PersonInfoPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("个人信息");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDataLoaded(StaffManager data) {
        // The confirm button is installed only after data has loaded. A name that
        // FormatUtils.isBlank rejects shows a toast and sends no request.
        setTitleText("个人信息")
                .setRightText("确定")
                .setRightClickListener(v -> {
                    if (FormatUtils.isBlank(etName.getText().toString()))
                        showToast("姓名不能为空");
                    else {
                        // Sends the current broadcast flag and the typed name together. The
                        // callback gets this activity as both its context and its view.
                        ApiClient.createService(ShopService.class)
                                .updateStaff(broadcast, etName.getText().toString())
                                .compose(new ResponseTransformer())
                                .subscribeWith(new PersonInfoSaveCallback(this, this));
                    }
                });
        // Reads the inherited data field rather than the parameter. A null or empty phone shows
        // the bind prompt and leaves tvPhone untouched.
        if (TextUtils.isEmpty(this.data.contactPhone)) {
            tvPhonePrompt.setText("绑定手机号");
        } else {
            tvPhonePrompt.setText("更换号码");
            if (this.data.contactPhone.length() == 11) {
                // Masks 11-digit numbers by keeping indexes 0-2 and 7 onward, so "13812345678"
                // becomes "138****5678". Numbers of any other length are shown unmasked.
                tvPhone.setText(this.data.contactPhone.substring(0, 3) + "****" + this.data.contactPhone.substring(7));
            } else {
                tvPhone.setText(this.data.contactPhone);
            }
        }
        etName.setText(this.data.staffName);
        // Overwritten on every load, so a toggle not yet confirmed is lost when the data reloads.
        broadcast = this.data.isBroadcast;
        updateVoiceIcon();
        // Super admins get the transfer entry and a visible close row. Everyone else gets the
        // resign entry, and the close row is hidden.
        if (this.data.isSuperAdmin) {
            sivAssign.setTitle("转让超级管理员");
            tvClose.setVisibility(View.VISIBLE);
        } else {
            sivAssign.setTitle("我要离职");
            tvClose.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessor for another object to read an activity's pending broadcast flag.
     */
    public static boolean isBroadcast(PersonInfoActivity activity) {
        return activity.broadcast;
    }

    /**
     * Keeps the icon in step with broadcast; it is called after each load and each toggle.
     */
    private void updateVoiceIcon() {
        if (broadcast) {
            ivVoice.setImageResource(R.mipmap.icon_on);
        } else {
            ivVoice.setImageResource(R.mipmap.icon_off);
        }
    }

    @OnClick({R.id.activity_person_info_iv_voice,
            R.id.activity_person_info_ll_phone,
            R.id.activity_person_info_siv_assign,
            R.id.activity_person_info_tv_close,
            R.id.activity_person_info_ll_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.activity_person_info_ll_password:       // 修改密码

                openActivity(EditPasswordActivity.class);
                break;

            case R.id.activity_person_info_iv_voice:          // 播报开关状态

                // Changes only the local flag and the icon; nothing is sent until confirm.
                broadcast = !broadcast;
                updateVoiceIcon();
                break;

            case R.id.activity_person_info_ll_phone:          // 手机号

                // Without a phone this opens the bind flow. With one, it opens the change flow and
                // passes the current number.
                if (TextUtils.isEmpty(data.contactPhone)) {
                    openActivity(BindPhoneFirstStepActivity.class);
                } else {
                    // 更换号码
                    ChangePhoneFirstStepActivity.start(this, data.contactPhone);
                }
                break;

            case R.id.activity_person_info_siv_assign:        // "转让超级管理员"或 "我要离职"

                // Both targets receive the whole StaffManager under "info". TransferAdminActivity
                // reads that same key as EXTRA_INFO.
                if (data.isSuperAdmin) {
                    Intent intent = new Intent(this, TransferAdminActivity.class);
                    intent.putExtra("info", data);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LeaveActivity.class);
                    intent.putExtra("info", data);
                    startActivity(intent);
                }
                break;

            case R.id.activity_person_info_tv_close:          // "关闭"

                openActivity(CloseAllShopActivity.class);
                break;

        }
    }

    /**
     * EventBus delivers Message2 posts here on the main thread. Only types 139 and 143 trigger
     * loadData(false); every other type is ignored.
     */
    public void onEventMainThread(Message2 message) {
        int type = message.getType();
        if (type == 139
                || type == 143)
            loadData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
