/*
 * Shows a rounded white dialog at the top of the screen with a text field held to two lines and 30
 * characters, and hands the entered text to a listener on submit. onCreateView reads the title,
 * starting content and hint from the arguments. It registers this fragment as the field's
 * TextWatcher before setting the content, so preset text is trimmed and the tip line filled at
 * once. afterTextChanged applies the limits and updates the tip, and onClick passes the text on
 * and closes the dialog.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;

import app.util.DensityUtil;
import app.util.ResourceUtils;

public class FestivalEditDialog extends DialogFragment implements View.OnClickListener, TextWatcher {

    /**
     * Assigned in onCreateView before the watcher is added, since afterTextChanged writes to it.
     */
    public TextView tipView;
    public EditText editText;

    public String title, content, hint;
    /**
     * Argument key for the hint text shown when the field is empty.
     */
    public static final String HINT_KEY = "hint";

    public OnTextSubmitListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadArguments();
        // The rounded white panel is drawn in code, with a 12dp corner radius converted to pixels.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(DensityUtil.dipToPx(12.0F));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_group_edit, container, false);
        view.findViewById(R.id.dialog_group_edit_host).setBackgroundDrawable(shape);
        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.dialog_group_edit_title);
        tipView = (TextView) view.findViewById(R.id.dialog_group_edit_tip);
        title.setText(this.title);
        editText = (EditText) view.findViewById(R.id.dialog_group_edit_value);
        // Added before setText so the preset content passes through the same line and length
        // limits.
        editText.addTextChangedListener(this);
        editText.setText(this.content);
        editText.setHint(this.hint);
        setCancelable(true);
        ResourceUtils.showKeyboard(editText);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Content-sized window with a transparent background, so only the rounded panel is
            // visible.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_opt_cancel:
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                // Without a listener submit neither sends nor closes.
                if (listener != null) {
                    listener.onTextSubmitted(editText.getText().toString());
                    getDialog().dismiss();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is taken before any deletion so the cut runs to the end of the original text.
        int length = s.length();
        String text = s.toString();
        int indexFirst = text.indexOf('\n');
        if (indexFirst != -1) {
            // Text from the second newline onward is removed: "a\nb\nc" has its second newline at
            // index 3, so 3 to 5 is deleted, leaving "a\nb".
            int indexSecond = text.indexOf('\n', indexFirst + 1);
            if (indexSecond != -1) {
                // 最多只能输入两行
                s.delete(indexSecond, length);
            }
        }
        String tip;
        // Re-read because the line cut above may have shortened the text.
        int currentCount = s.length();
        if (currentCount > 0) {
            // Remaining allowance, for example 12 characters leave 18. Editing the Editable here
            // calls afterTextChanged again, and on that pass the length is 30, so the delete
            // removes nothing.
            int limit = 30 - currentCount;
            if (limit <= 0) {
                s.delete(30, currentCount);
                tip = "*抱歉，您不能再输入了！最多展示两行";
            } else {
                tip = "*还可输入" + limit + "个字，最多展示两行";
            }
        } else {
            tip = "*最多可输入30个字，最多展示两行";
        }
        tipView.setText(tip);
    }


    /**
     * 读取传入参数
     */
    private void loadArguments() {
        // With no arguments bundle the title, content and hint stay null.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            content = args.getString("content");
            hint = args.getString(HINT_KEY);
        }
    }


    /**
     * Receives the field's full text when submit is tapped.
     */
    public interface OnTextSubmitListener {
        void onTextSubmitted(String substance);
    }

    public void setOnTextSubmitListener(OnTextSubmitListener listener) {
        this.listener = listener;
    }

}
