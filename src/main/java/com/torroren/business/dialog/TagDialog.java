/*
 * Shows a rounded input card near the top of the screen for adding one text value, with its
 * heading and prompts built from the title argument. onCreateView reads the existing labels and
 * the title, styles the card and asks for the keyboard on the input field. Submit passes the typed
 * text to the listener only when it is not blank and not already in labels. Otherwise a toast
 * names the problem and the dialog stays open.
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
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class TagDialog extends DialogFragment implements View.OnClickListener{

    public interface OnSubmitListener {
        void onSubmit(String value);
    }

    /**
     * Key for the list of existing values used by the duplicate check; the title is read under the
     * literal key "title".
     */
    public static final String LABELS_ARG = "labels";
    public String title;
    public OnSubmitListener listener;
    public ChineseEditText inputEdit;
    public ArrayList<String> labels;

    private void loadArguments() {
        if (getArguments() != null) {
            // Unchecked cast: the caller must store an ArrayList<String> under LABELS_ARG.
            labels = (ArrayList<String>) getArguments().getSerializable(LABELS_ARG);
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        loadArguments();
        // This white drawable with 12 dp corners is the card background; onStart makes the window
        // transparent so only the rounded card shows.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DensityUtil.dpToPx(12.0F));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the tech skill layout, so the view ids are the same ones TechSkillDialog uses.
        View view = inflater.inflate(R.layout.dialog_tech_skill, container, false);
        view.findViewById(R.id.dialog_tech_skill_host).setBackgroundDrawable(drawable);
        TextView titleV = (TextView) view.findViewById(R.id.dialog_tech_skill_title);
        titleV.setText("添加" + title);
        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        inputEdit = (ChineseEditText) view.findViewById(R.id.dialog_tech_skill_value);

        setCancelable(true);
        // The keyboard is requested for the input right after inflation, before the dialog is on
        // screen.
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
                // With no listener, submit does nothing and the dialog stays open, unlike cancel.
                if (listener != null) {
                    String value = inputEdit.getText().toString();
                    if (FormatUtils.isBlank(value)) {
                        ToastUtil.showText("请填写" + title);
                        break;
                    }
                    // Exact, case-sensitive match through List.contains; e.g. with labels [a, b],
                    // input "a" shows the already-exists toast and "A" is submitted.
                    if (labels != null && labels.contains(value)) {
                        ToastUtil.showText("该" + title + "已存在");
                        break;
                    }
                    // The listener runs before the dismiss, so the dialog is still showing while
                    // it runs.
                    listener.onSubmit(value);
                    getDialog().dismiss();
                }
                break;
        }
    }

    public void setListener(OnSubmitListener l) {
        this.listener = l;
    }

}
