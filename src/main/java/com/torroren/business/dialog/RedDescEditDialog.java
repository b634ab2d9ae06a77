/*
 * Shows a text box near the top of the screen, prefilled from the "content" argument, and hands
 * the edited text to ContentSubmitListener on submit. onCreateView reads the argument, gives the
 * host view a white rounded background, wires both buttons and attaches a LengthLimitWatcher built
 * with 200 and the tip view. It then fills the box and shows the keyboard.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;

import app.call.LengthLimitWatcher;

import app.util.DensityUtil;
import app.util.ResourceUtils;

public class RedDescEditDialog extends DialogFragment implements View.OnClickListener {

    public EditText editText;
    /**
     * Initial text. It stays null when no arguments are set, which leaves the box empty because
     * setText treats null as empty text.
     */
    public String content;

    private void loadContent() {
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_opt_cancel:
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                // Submit with no listener set leaves the dialog open, while cancel always
                // dismisses it.
                if (listener != null) {
                    String edit = editText.getText().toString();
                    listener.onSubmit(edit);
                    getDialog().dismiss();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadContent();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xffffffff);
        // The corner radius is converted from 12 dp to pixels, the unit GradientDrawable takes.
        drawable.setCornerRadius(DensityUtil.dp2px(12.0F));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_red_desc_edit, container, false);
        view.findViewById(R.id.dialog_red_desc_edit_host).setBackgroundDrawable(drawable);
        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        TextView tipView = (TextView) view.findViewById(R.id.dialog_red_desc_edit_tip);
        editText = (EditText) view.findViewById(R.id.dialog_red_desc_edit_value);
        // The watcher is attached before setText, so it also sees the prefilled content.
        LengthLimitWatcher watcher = new LengthLimitWatcher(200, tipView);
        editText.addTextChangedListener(watcher);
        editText.setText(content);
        setCancelable(true);
        ResourceUtils.showKeyboard(editText);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public ContentSubmitListener listener;

    public void setOnSubmitListener(ContentSubmitListener listener) {
        this.listener = listener;
    }

    public interface ContentSubmitListener {
        void onSubmit(String filter);
    }
}
