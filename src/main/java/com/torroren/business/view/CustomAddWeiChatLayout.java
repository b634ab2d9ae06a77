/*
 * Plain "加微信" text view, without the underline, that copies the stored phone number to the
 * clipboard and shows a toast on tap.
 */
package com.torroren.business.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.util.ToastUtil;

public class CustomAddWeiChatLayout extends AppCompatTextView {

    public String phone;

    public CustomAddWeiChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("加微信");
        // 复制手机号
        setOnClickListener(v -> {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("phone", phone));
            ToastUtil.showText("手机号复制成功，去添加客户微信");
        });
    }

    public void setPhone(String phone) {
        // Read when the view is tapped, not when it is set.
        this.phone = phone;
    }

}
