/*
 * Lets a user edit or delete one VIP member passed in the intent extra vip_member. initData copies
 * the member into the form widgets and keeps a normalised birth text, which hasChanges later
 * compares against to decide whether leaving needs a confirmation. The title bar's right button
 * validates the form and sends the edit request. The delete button asks for confirmation, checks
 * for unconsumed cards, and then either deletes the member or opens MemberNotConsumeActivity. The
 * activity registers with EventBus in bindViews, unregisters in onDestroy, and closes itself on
 * event 3031.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.MemberNotConsume;
import com.torroren.business.bean.MemberNotConsumeWrapper;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomGenderLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import de.greenrobot.event.EventBus;
import app.event.Message2;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.vipmember.VipMemberApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class VipMemberEditActivity extends SimpleActivity {

    @BindView(R.id.vip_member_edit_phone) public CustomPhoneLayout plPhone;
    @BindView(R.id.vip_member_edit_no) public CustomEditNoLayout enNo;
    @BindView(R.id.vip_member_edit_name) public CustomEditLayout elName;
    @BindView(R.id.vip_member_edit_gender) public CustomGenderLayout glGender;
    @BindView(R.id.vip_member_edit_birth) public CustomSelectLayout slBirth;
    @BindView(R.id.vip_member_edit_message) public CustomSwitchLayout slMsg;

    /**
     * The member being edited. It is read from the intent in initData, serves as the baseline for
     * hasChanges, and supplies the id for every request.
     */
    public VipMemberManager memberManager;
    /**
     * The date offered to the picker. Once the birth field shows a value, it is also the source of
     * the year, month and day sent on save.
     */
    public DateTime birthDate;
    /**
     * The birth string as it stood when the screen opened, or empty. hasChanges compares it with
     * the birth field's current text.
     */
    public String birthText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_member_edit;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // The registration here is undone in onDestroy. onEventMainThread only receives events
        // between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The left title-bar button goes through confirmExit, the same path as the back key, so
        // unsaved edits prompt before the screen closes.
        initTitleBar("会员信息")
                .setRightText("确定")
                .setLeftClickListener(v -> confirmExit());

        memberManager = (VipMemberManager) getIntent().getSerializableExtra("vip_member");
        // Without a member there is nothing to show or send, so the screen closes. The return
        // keeps the code below from dereferencing null.
        if (memberManager == null) {
            finish();
            return;
        } else {
            plPhone.setPhone(memberManager.memberPhone);
            enNo.setContent(memberManager.memberNo);
            elName.setContent(memberManager.memberName);
            glGender.setGender(memberManager.memberGender);

            birthText = FormatUtils.nullToEmpty(memberManager.birthDay);
            if ("".equals(birthText)) {
                // No birthday stored: picker starts at 1990-01-01, field stays empty
                birthDate = new DateTime();
                birthDate.year = 1990;
                birthDate.month = 1;
                birthDate.day = 1;
            } else {
                // A value of the form year-month-day splits into three parts. These are parsed
                // into birthDate and rebuilt through FormatUtils.twoDigit, so birthText has the
                // same shape the picker callback writes into the field.
                String[] split = birthText.split("-");
                birthDate = new DateTime();
                if (split.length == 3) {
                    birthDate.year = FormatUtils.parseIntOrZero(split[0]);
                    birthDate.month = FormatUtils.parseIntOrZero(split[1]);
                    birthDate.day = FormatUtils.parseIntOrZero(split[2]);
                    birthText = birthDate.year + "-" + FormatUtils.twoDigit(birthDate.month) + "-" + FormatUtils.twoDigit(birthDate.day);
                    slBirth.setContent(birthText);
                } else {
                    // Any other shape, such as a value with only one dash, leaves the field blank
                    // and birthText empty. birthDate then keeps whatever a new DateTime holds.
                    birthText = "";
                }
            }

            slMsg.setChecked(memberManager.isMsg);
        }
    }

    @OnClick({ R.id.bar_right, R.id.vip_member_edit_delete, R.id.vip_member_edit_birth })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_right:
                // Nothing is sent when validation fails, because validateInput has already shown
                // the reason.
                if (validateInput()) {
                    saveMember();
                }
                break;
            case R.id.vip_member_edit_birth:
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Allowed years run from a hundred years before the current year up to the current
                // year, with birthDate preselected.
                DialogLauncher.showYearDateDialog(this, "选择日期",
                        calendar.get(Calendar.YEAR) - 100,
                        calendar.get(Calendar.YEAR), 0,
                        birthDate,
                        o -> {
                            // A null result leaves the previous date and the field text untouched.
                            if (o != null) {
                                birthDate = (DateTime) o;
                                // The text is written in the same shape initData uses for
                                // birthText, so picking the original date again does not count as
                                // a change.
                                slBirth.setContent(
                                        birthDate.year + "-" + FormatUtils.twoDigit(birthDate.month) + "-"
                                                + FormatUtils.twoDigit(birthDate.day));
                            }
                        });
                break;
            case R.id.vip_member_edit_delete:
                // The unconsumed-card check runs only after the user confirms. The member is never
                // deleted straight from this click.
                DialogLauncher.showConfirmDialogWithButtons(this, "删除会员后将无法恢复", "取消", "删除", () -> checkNotConsumeBeforeDelete());
                break;
        }
    }

    private boolean validateInput() {
        // An empty phone is accepted, but a typed one must pass the widget's own check. The phone
        // is checked before the number, and only the first failure is reported.
        if (plPhone.getPhone().length() > 0 && !plPhone.isValid()) {
            showToast("手机号码输入有误");
            return false;
        } else if (enNo.isContentEmpty()) {
            showToast("编号不能为空");
            return false;
        } else {
            return true;
        }
    }

    private void confirmExit() {
        // Leaves at once when the form matches the loaded member. Otherwise the user must confirm
        // discarding the edits before finish runs.
        if (hasChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    private boolean hasChanges() {
        String phone = plPhone.getPhone();
        String no = enNo.getContent();
        String name = elName.getContent();
        // Each widget is compared with the member as loaded, and the first difference ends the
        // check. The birth field is compared with the normalised birthText, not with the raw
        // stored birthday.
        if (!phone.equals(memberManager.memberPhone)) return true;
        if (!no.equals(memberManager.memberNo)) return true;
        if (!name.equals(memberManager.memberName)) return true;
        if (glGender.getGender() != memberManager.memberGender) return true;
        if (!birthText.equals(slBirth.getContent())) return true;
        if (slMsg.isChecked() != memberManager.isMsg) return true;
        return false;
    }

    private void saveMember() {
        String phone = plPhone.getPhone();
        String no = enNo.getContent();
        String name = elName.getContent();
        int gender = glGender.getGender();
        String birth = slBirth.getContent();
        String year = "", month = "", day = "";
        // Year, month and day are sent as empty strings unless the birth field shows a value. A
        // member with no birthday therefore stays without one, even though birthDate holds the
        // picker default.
        if (birthDate != null && !"".equals(birth)) {
            year = birthDate.year + "";
            month = birthDate.month + "";
            day = birthDate.day + "";
        }
        boolean msg = slMsg.isChecked();
        ApiClient.createService(VipMemberApi.class)
.editVipMember(memberManager.memberId, no, name, gender, phone, year, month, day, msg)
                .compose(new ResponseTransformer())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        showToast("编辑成功");
                        // Event 3030 is posted before the screen finishes.
                        ResourceUtils.postEvent(3030);
                        finish();
                    }
                });
    }

    // Members with unconsumed cards are sent to the card list instead of being deleted
    private void checkNotConsumeBeforeDelete() {
        ApiClient.createService(VipMemberApi.class)
.getUnConsumeCardList(memberManager.memberId)
                .compose(new ResponseTransformer())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<MemberNotConsumeWrapper>() {
                    @Override
                    public void onSuccess(MemberNotConsumeWrapper data) {
                        // A null wrapper, a null list and an empty list all lead straight to
                        // deletion.
                        if (data == null || data.dataList == null || data.dataList.size() <= 0) {
                            deleteMember();
                        } else {
                            // This activity stays open behind MemberNotConsumeActivity, which
                            // receives the member id and the card list. An event 3031 received
                            // later closes this screen.
                            Intent intent = new Intent(VipMemberEditActivity.this, MemberNotConsumeActivity.class);
                            intent.putExtra("id", memberManager.memberId);
                            intent.putExtra("data", data.dataList);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void deleteMember() {
        ApiClient.createService(VipMemberApi.class)
                .deleteMembers(memberManager.memberId, true)
                .compose(new ResponseTransformer())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        showToast("会员删除成功");
                        ResourceUtils.postEvent(3031);
                        finish();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down of a back press opens confirmExit and is consumed.
                // Repeats from a held key fall through to the default handling.
                if (event.getRepeatCount() == 0) {
                    confirmExit();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each Message2 posted while the activity is
     * registered. Types other than 3031 are ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // 3031: the member was deleted
            case 3031:
                finish();
                break;
        }
    }

}
