/*
 * Lets the user type a reply to one evaluation, named by the evaluate_id argument, and sends it
 * through EvaluateService. The typed text is kept as a draft in PrefsUtil under that id. The draft
 * is loaded into the field on open and written back on every dismiss until a reply succeeds. A
 * successful reply posts an event, marks the dialog as submitted, removes the draft and closes the
 * dialog.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;

import app.call.LengthLimitWatcher;

import java.util.concurrent.TimeUnit;

import app.api.evaluate.EvaluateService;

import app.util.ApiClient;
import app.util.ResourceUtils;
import app.util.PrefsUtil;
import app.util.ToastUtil;

import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;

public class EditEvaluateDialog extends DialogFragment {

    /**
     * Used both as the reply target and as the preference key for the draft.
     */
    private String evaluateId;

    private EditText contentEdit;

    /**
     * Set on success so that onDismiss does not save the text again after the draft was removed.
     */
    private boolean submitted = false;

    /**
     * True while a reply request is in flight, and it blocks further sends until the stream
     * terminates.
     */
    private boolean sending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadArguments();
        View v = inflater.inflate(R.layout.dialog_edit_evaluate, container, false);

        contentEdit = (EditText) v.findViewById(R.id.dialog_edit_evaluate_content);
        TextView submitView = (TextView) v.findViewById(R.id.dialog_edit_evaluate_send);
        submitView.setOnClickListener(e -> {
            String content = contentEdit.getText().toString().trim();
            // The trimmed text is checked, so whitespace-only input shows the prompt toast and
            // sends nothing.
            if ("".equals(content)) {
                ToastUtil.showText("请输入回复内容");
                return;
            }
            submitEvaluate(content);
        });

        TextView tipView = (TextView) v.findViewById(R.id.dialog_edit_evaluate_tip);
        contentEdit.addTextChangedListener(new LengthLimitWatcher(200, tipView));

        // Restores any draft saved for this evaluation by an earlier dismiss.
        String content = PrefsUtil.getString(evaluateId);
        contentEdit.setText(content);

        setCancelable(true);
        ResourceUtils.showKeyboard(contentEdit);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal without a successful reply, by back or by tapping outside, stores the
        // trimmed text as the draft.
        if (!submitted) {
            String content = contentEdit.getText().toString().trim();
            PrefsUtil.putString(evaluateId, content);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置背景 0 透明， 1 黑色
            params.dimAmount = 0.0f;
            window.setAttributes(params);

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // With dimAmount 0 and a transparent background, only the inflated layout shows,
            // stretched to full width at the bottom.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    // Bundle数据
    private void loadArguments() {
        if (getArguments() == null) {
            return;
        }
        evaluateId = getArguments().getString("evaluate_id");
    }

    // 回复评价
    private void submitEvaluate(String content) {
        // Stops repeated taps from starting a second request.
        if (sending) {
            return;
        }
        sending = true;
        // throttleFirst keeps only the first emission in each 1000 ms window, and doOnTerminate
        // clears sending on completion or error so another attempt can start.
        ApiClient.createService(EvaluateService.class)
                .replyEvaluate(evaluateId, content)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .doOnTerminate(() -> sending = false)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ResourceUtils.postEvent(11);
                        // submitted must be set before dismiss, because dismiss triggers
                        // onDismiss, which would otherwise save the text again.
                        submitted = true;
                        // 删除临时存储的评价内容
                        PrefsUtil.remove(evaluateId);
                        dismiss();
                    }
                });
    }

}
