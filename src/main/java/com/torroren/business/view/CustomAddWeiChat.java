/*
 * Underlined "加微信" text view that, on tap, copies the current phone number to the clipboard as
 * plain text labelled "phone" and shows a toast.
 */
package com.torroren.business.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.util.ToastUtil;

public class CustomAddWeiChat extends AppCompatTextView {

    public String phone;

    public CustomAddWeiChat(Context context, AttributeSet attrs) {
        super(context, attrs);

        setText("加微信");
        // setFlags replaces all paint flags with the underline alone, so anti-aliasing has to be
        // turned back on in the next line.
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
        // 复制手机号
        setOnClickListener(v -> {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("phone", phone));
            ToastUtil.showText("手机号复制成功，去添加客户微信");
        });
    }

    // 手机号
    public void setPhone(String phone) {
        // Read only when the view is tapped, so the latest value set before the tap is the one
        // copied.
        this.phone = phone;
    }

}
