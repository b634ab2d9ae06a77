/*
 * Lets the user bind, change or unbind the physical card number of a member card. initData reads
 * the card id, the current number, the card type and the member's name and phone from intent
 * extras, and keeps the starting number in originalContent. The title bar's confirm button sends
 * the field's text through updateCardNo. The unbind dialog sends an empty number through the same
 * call, and on success it posts event 3001 and closes. The back key and the title bar's left
 * button both go through confirmExit, which checks the field against originalContent.
 */
package com.torroren.business.vipmember.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomLabelLayout;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.vipmember.VipMemberApi;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import java.util.concurrent.TimeUnit;

/**
 * 绑定/解绑实体卡
 */
public class CardEditNoActivity extends SimpleActivity {

    @BindView(R.id.edit_card_no_name)
    public CustomLabelLayout llName;
    @BindView(R.id.edit_card_no_phone)
    public CustomLabelLayout llPhone;
    @BindView(R.id.edit_card_no_content)
    public CustomEditNoLayout etContent;
    @BindView(R.id.edit_card_no_un_bind)
    public TextView tvUnBind;
    @BindView(R.id.edit_card_no_tip)
    public TextView tvTip;

    /**
     * Taken from the "card_id" extra and sent with every update.
     */
    public String cardId;          // 会员卡id
    /**
     * Number at open time, never null because of nullToEmpty; the baseline for change detection
     * and for choosing between the bind and edit modes.
     */
    public String originalContent; // 原来的实体卡号

    // 是否编辑过内容
    private boolean isContentChanged() {
        // Plain string inequality, so any difference counts, including added spaces; e.g. original
        // "" and typed "A1" gives true.
        return !etContent.getContent().equals(originalContent);
    }

    // 保存实体卡号
    private void updateCardNo(String no) {
        // The same request serves save and unbind; unbind passes "" as the number.
        ApiClient.createService(VipMemberApi.class)
                .modifyCardNo(cardId, no)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object nothing) {
                        // Fires only after the response passes ResponseTransformer, so a failed
                        // request leaves the screen open.
                        ResourceUtils.postEvent(3001);
                        finish();
                    }
                });
    }

    // 退出编辑，内容有变化时先确认
    private void confirmExit() {
        // With unchanged text it closes at once; otherwise finish is handed to the dialog as the
        // action for the "放弃" button.
        if (isContentChanged()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 acts only on the first press of a held key; returning true consumes it so
        // the default back handling does not also close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        // No local check on the number: whatever the field holds, even empty, is sent.
        initTitleBar("").setLeftClickListener(view -> confirmExit()).setRightText("确定").setRightClickListener(view -> updateCardNo(etContent.getContent()));

        // 类型
        int type = getIntent().getIntExtra("type", 0);
        cardId = getIntent().getStringExtra("card_id");
        originalContent = FormatUtils.nullToEmpty(getIntent().getStringExtra("content"));
        // A non-empty starting number means edit mode: it sets the "编辑" title prefix and shows the
        // unbind button.
        boolean isUpdate = !"".equals(originalContent);
        String cardType;
        // Types 1 to 3 pick a specific card name; any other value, including the default 0 when
        // the extra is missing, falls to the recharge card; e.g. type 2 with content "123" titles
        // "编辑实体折扣卡".
        switch (type) {
            case 1:
                cardType = "实体疗程卡";
                break;
            case 2:
                cardType = "实体折扣卡";
                break;
            case 3:
                cardType = "实体期限卡";
                break;
            default:
                cardType = "实体充值卡";
                break;
        }
        // title
        String title = (isUpdate ? "编辑" : "绑定") + cardType;
        titleBar.setTitle(title);
        // etContent
        etContent.setContent(originalContent);
        etContent.moveCursorToEnd();
        // llName
        String memberName = getIntent().getStringExtra("member_name");
        // An empty name is shown as "未录入" (not entered).
        if ("".equals(memberName)) memberName = "未录入";
        llName.setContent(memberName);
        // llPhone
        String memberPhone = getIntent().getStringExtra("member_phone");
        if ("".equals(memberPhone)) memberPhone = "未录入";
        llPhone.setContent(memberPhone);
        // tvUnBind
        tvUnBind.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        tvUnBind.setOnClickListener(view -> {
            DialogLauncher.showConfirmDialog(this, "确定解绑实体卡", () -> updateCardNo(""));
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_card_no;
    }
}
