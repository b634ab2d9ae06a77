/*
 * Shows a rounded text entry card near the top of the screen for adding one skill label. The
 * skills argument lists the labels that already exist. Submit passes the typed text to the
 * listener only when it is not blank and not already present. A failed check shows a toast and
 * keeps the dialog open, and cancel dismisses without a callback.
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
import android.view.WindowManager;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.view.ChineseEditText;

import java.util.ArrayList;

import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class TechSkillDialog extends DialogFragment implements View.OnClickListener{

    public interface OnSubmitListener {
        void onSubmit(String skill);
    }

    /**
     * Key for the serializable ArrayList<String> of existing labels; the cast in loadArguments
     * assumes that type.
     */
    public static final String SKILLS_ARG = "skills";
    public OnSubmitListener listener;
    public ChineseEditText inputEdit;
    public ArrayList<String> skills;

    private void loadArguments() {
        if (getArguments() != null) {
            skills = (ArrayList<String>) getArguments().getSerializable(SKILLS_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        loadArguments();
        // A rounded white card on a transparent window (set in onStart) gives the dialog its 12 dp
        // corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DensityUtil.dpToPx(12.0F));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the layout_ attributes on the layout's root are not applied;
        // onStart sizes the window to wrap its content.
        View view = View.inflate(getActivity(), R.layout.dialog_tech_skill, null);
        view.findViewById(R.id.dialog_tech_skill_host).setBackgroundDrawable(drawable);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_opt_cancel);
        TextView submit = (TextView) view.findViewById(R.id.dialog_opt_submit);
        inputEdit = (ChineseEditText) view.findViewById(R.id.dialog_tech_skill_value);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);

        setCancelable(true);
        // The keyboard is requested for the input before the view is attached to the dialog.
        ResourceUtils.showKeyboard(inputEdit);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                // With no listener, submit does nothing and the dialog stays up.
                if (listener != null) {
                    String skill = inputEdit.getText().toString();
                    if (FormatUtils.isBlank(skill)) {
                        // The prompt includes a title read from PrefsUtil when the button is
                        // clicked, not when the dialog is created.
                        ToastUtil.showText("请填写" + PrefsUtil.getTechTitle() + "标签");
                        break;
                    }
                    // Exact match through List.contains; a null skills list skips the check, so
                    // any non-blank text is accepted.
                    if (skills != null && skills.contains(skill)) {
                        ToastUtil.showText("该标签已存在");
                        break;
                    }
                    listener.onSubmit(skill);
                    getDialog().dismiss();
                }
                break;
        }
    }

    public void setListener(OnSubmitListener l) {
        this.listener = l;
    }

}
