/*
 * Shows a titled text-editing dialog and hands the edited text to a registered SubmitListener when
 * submit is pressed. The title, starting text and hint come from the fragment arguments.
 * onCreateView builds a rounded white card, wires both buttons to onClick, and attaches a
 * LengthLimitWatcher (limit 200, reporting to the tip view). onStart then sizes the window to its
 * content at the top of the screen over a transparent background.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.call.LengthLimitWatcher;
import app.util.DensityUtil;
import app.util.ResourceUtils;

import com.torroren.business.R;

public class InnerEditDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These are filled by loadArguments and stay null when the fragment has no arguments bundle.
     */
    public String title;
    public String content;
    public String hint;
    /**
     * Assigned in onCreateView and read by onClick, so submit depends on the view having been
     * created.
     */
    public EditText inputEdit;

    public static final String KEY_CONTENT = "content";
    public static final String KEY_HINT = "hint";

    /**
     * Reads the title under the literal key "title"; the other two values use the public key
     * constants.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString(KEY_CONTENT);
            hint = getArguments().getString(KEY_HINT);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_opt_cancel:
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                // With no listener set, submit does nothing and the dialog stays open; cancel
                // dismisses either way.
                if (listener != null) {
                    String inner = inputEdit.getText().toString();
                    listener.onSubmit(inner);
                    getDialog().dismiss();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadArguments();

        // The 12dp rounded white shape is drawn on the host view, and onStart makes the window
        // background transparent so only this shape shows.
        GradientDrawable dialogBg = new GradientDrawable();
        dialogBg.setColor(Color.WHITE);
        dialogBg.setCornerRadius(DensityUtil.dpToPx(12.0F));

        // The title bar is removed before the view is returned, because window features must be
        // requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_inner_edit, container, false);
        view.findViewById(R.id.dialog_inner_edit_host).setBackgroundDrawable(dialogBg);

        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);

        TextView titleTxt = (TextView) view.findViewById(R.id.dialog_inner_edit_title);
        TextView inputTip = (TextView) view.findViewById(R.id.dialog_inner_edit_tip);

        titleTxt.setText(title);

        inputEdit = (EditText) view.findViewById(R.id.dialog_inner_edit_value);
        // The watcher is attached before setText, so the initial content also passes through it.
        inputEdit.addTextChangedListener(new LengthLimitWatcher(200, inputTip));

        inputEdit.setText(content);
        inputEdit.setHint(hint);

        setCancelable(true);
        ResourceUtils.showKeyboard(inputEdit);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Stays null until setOnSubmitListener is called.
     */
    public SubmitListener listener;

    public interface SubmitListener {
        void onSubmit(String string);
    }

    public void setOnSubmitListener(SubmitListener listener) {
        this.listener = listener;
    }

}
