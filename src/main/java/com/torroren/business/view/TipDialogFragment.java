/*
 * Shows a centered dialog that displays the "content" argument on a white card with rounded
 * corners; its confirm button dismisses the dialog. onCreateView reads the argument and builds the
 * content, and onStart then sizes the window, centers it and makes its background transparent.
 */
package com.torroren.business.view;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.util.DensityUtil;

import com.torroren.business.R;

public class TipDialogFragment extends DialogFragment implements View.OnClickListener {
    public String content;

    /**
     * Without arguments, content stays null, and the text view is then given null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            this.content = getArguments().getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dp(5.0f));
        readArguments();
        // The no-title feature must be requested before the dialog's content is set up, hence
        // here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null parent means the root's layout params from the XML are not
        // applied; the window size is set in onStart instead.
        View view = inflater.inflate(R.layout.dialog_tip, null);
        view.findViewById(R.id.dialog_tip_background).setBackgroundDrawable(background);
        TextView title = (TextView) view.findViewById(R.id.dialog_tip_content);
        view.findViewById(R.id.dialog_tip_sure).setOnClickListener(this);
        // Lets the dialog be cancelled with the back key as well as closed by its button.
        setCancelable(true);
        title.setText(this.content);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, once the dialog window exists. The transparent window background lets
        // the rounded corners of the white drawable show.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_tip_sure) {
            dismiss();
        }
    }
}
