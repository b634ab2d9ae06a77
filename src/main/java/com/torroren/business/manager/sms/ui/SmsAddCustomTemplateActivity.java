/*
 * Screen for writing a custom SMS template and submitting it for review. Loading through
 * ShopMsgTask supplies the shop's signature; only after that are the Submit action, signature text
 * and text watcher set up. Every edit recomputes a tip showing the length and message count.
 * Submit runs validateInput, and only if it passes does submitTemplate send the text.
 */
package com.torroren.business.manager.sms.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ShopMsg;
import com.torroren.business.frame.LoadActivity;

import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sms.SmsApi;

import app.marketing.ShopMsgTask;

import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ApiClient;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

public class SmsAddCustomTemplateActivity extends LoadActivity<ShopMsgTask, ShopMsg> implements TextWatcher {

    @BindView(R.id.add_custom_template_sign)
    public TextView tvSign;

    @BindView(R.id.add_custom_template_content)
    public EditText etContent;

    @BindView(R.id.add_custom_template_unsubscribe)
    public TextView tvUnsubscribe;

    @BindView(R.id.add_custom_template_tip)
    public TextView tvTip;

    @Override
    public void initData() {
        super.initData();
        initTitleBar("添加模板");
    }

    @Override
    public ShopMsgTask createPresenter() {
        return new ShopMsgTask();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_sms_add_custom_template;
    }

    @Override
    public void onDataLoaded(ShopMsg result) {
        titleBar.setRightText("提交").setRightClickListener((v) -> {
            if (validateInput()) {
                submitTemplate();
            }
        });
        tvSign.setText(FormatUtils.nullToEmpty(result.signName));
        etContent.addTextChangedListener(this);
        // Clearing the field after the watcher is attached fires afterTextChanged once, so the tip
        // shows its initial text straight away.
        etContent.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length leaves out every '#' from the typed text and counts the signature and
        // unsubscribe texts as part of the message. Example: 60 typed characters with 4 '#', a
        // 6-character signature and a 5-character unsubscribe text give 56 + 6 + 5 = 67.
        int length = etContent.getText().toString().replaceAll("#", "").length()
                + tvSign.length() + tvUnsubscribe.length();
        if (length > 0) {
            // This is ceiling division at 67 characters per message: 67 gives 1, 68 gives 2, and
            // 134 gives 2.
            int divide = length / 67;
            if (length % 67 > 0) {
                divide = divide + 1;
            }
            // The braces wrap the two numbers; the string is passed with two colour values to
            // FormatUtils.highlightPlaceholder.
            String tip = "*短信内容共{" + length + "}个字，按{" + divide + "}条计算";
            tvTip.setText(FormatUtils.highlightPlaceholder(tip, 0xFF00AAEE, 0xFF969696));
        } else {
            // This branch runs only when the typed text without '#', the signature and the
            // unsubscribe text are all empty.
            tvTip.setText("*已输入0个字");
        }
    }

    @OnClick({R.id.add_custom_template_sign_tip, R.id.add_custom_template_content_tip, R.id.add_custom_template_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_custom_template_tip:
                DialogLauncher.showTipDialog(this, "如果短信中含有变量的，以实际发送字数为准，按67字/条计算");
                break;
            case R.id.add_custom_template_sign_tip:
                DialogLauncher.showTipDialog(this, "短信签名如需修改，请联系星河客服修改");
                break;
            case R.id.add_custom_template_content_tip:
                DialogLauncher.showTipDialog(this, "1.请勿发送过度营销短信，如需发送请联系星河客服；\n" +
                        "2.请勿发送违法违规内容；\n" +
                        "3.请确保您的模板主题是明确的，例如下面的模板是不明确会被拒绝的\"您好，##\"；\n" +
                        "4.变量格式为##中间加英文、数字或下划线的形式，如#festival#。");
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast. The trimmed text must be
     * non-empty, the '#' count must be even, every #...# pair must enclose a name, and each name
     * may hold only letters, digits or underscore.
     */
    private boolean validateInput() {
        String content = etContent.getText().toString().trim();
        if ("".equals(content)) {
            showToast("请输入短信模板内容");
            return false;
        }
        int jinhao = 0;
        for(int i = 0; i < content.length(); i ++){
            if(content.charAt(i) == '#'){
                jinhao++;
            }
        }
        // Example: "Hi #name# #x" has three '#', so it fails here before the pattern is tried.
        if(jinhao % 2 != 0){
            showToast("#没有成对出现");
            return false;
        }
        // The lazy group pairs '#' marks from left to right. "#a# and #b#" yields a, then b, not
        // "a# and #b".
        String regex = "\\#(.*?)\\#";  // 正则表达式
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String group = matcher.group(1);
            if ("".equals(group)) {
                showToast("短信内容中有变量没有变量名");
                return false;
            }
            // Example: "fest_2" passes, while "fest-2" fails at the hyphen.
            for (char aChar : group.toCharArray()) {
                if (!(Character.isLowerCase(aChar)
                        || Character.isUpperCase(aChar)
                        || Character.isDigit(aChar)
                        || aChar == '_')) {
                    showToast("变量名必须为英文字母、数字或下划线，如#festival#。");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sends the trimmed text, the same string validateInput checked. After ResponseTransformer,
     * the result is delayed one second on the main thread. On success it shows a toast, posts
     * event 22, opens the success screen and finishes, in that order.
     */
    private void submitTemplate() {
        String content = etContent.getText().toString().trim();
        ApiClient.createService(SmsApi.class)
                .addCustomizeTemplate(content)
                .compose(new ResponseTransformer<>())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        SmsAddCustomTemplateActivity.this.showToast("添加成功");
                        ResourceUtils.postEvent(22);
                        SmsAddCustomTemplateActivity.this.openActivity(SmsAddCustomSuccessActivity.class);
                        SmsAddCustomTemplateActivity.this.finish();
                    }
                });
    }
}
