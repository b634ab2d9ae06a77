/*
 * Shows a centered tip dialog with a title and up to three text lines, read from the arguments
 * under "title", "textOne", "textTwo" and "textThree". Each line whose value is missing or empty
 * is hidden. The OK button dismisses the dialog. The white rounded card is drawn in code, and
 * onStart makes the window transparent so only that card shows.
 */
package com.torroren.business.view;

import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torroren.business.R;

import app.util.DensityUtil;
import app.util.FormatUtils;

public class BillTipDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GradientDrawable back = new GradientDrawable();
        back.setColor(0xffffffff);
        back.setCornerRadius(DensityUtil.dpToPx(2.0F));
        // Removes the dialog's title bar here, before the fragment's view becomes the dialog
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();
        View view = View.inflate(getActivity(), R.layout.dialog_bill_tip, null);
        CustomTextView title = view.findViewById(R.id.dialog_bill_tip_title);
        TextView text1 = view.findViewById(R.id.dialog_bill_tip_text_one);
        TextView text2 = view.findViewById(R.id.dialog_bill_tip_text_two);
        TextView text3 = view.findViewById(R.id.dialog_bill_tip_text_three);
        view.findViewById(R.id.dialog_bill_tip_background).setBackgroundDrawable(back);
        view.findViewById(R.id.dialog_bill_tip_ok).setOnClickListener(this);

        // Without arguments, the inflated layout's own texts stay as they are.
        if (bundle != null) {
            title.setFormattedText(bundle.getString("title"));
            String text1Value = FormatUtils.nullToEmpty(bundle.getString("textOne"));
            String text2Value = FormatUtils.nullToEmpty(bundle.getString("textTwo"));
            String text3Value = FormatUtils.nullToEmpty(bundle.getString("textThree"));
            text1.setText(text1Value);
            text1.setVisibility("".equals(text1Value) ? View.GONE : View.VISIBLE);
            text2.setText(text2Value);
            text2.setVisibility("".equals(text2Value) ? View.GONE : View.VISIBLE);
            text3.setText(text3Value);
            text3.setVisibility("".equals(text3Value) ? View.GONE : View.VISIBLE);
        }

        // Lets the back key dismiss the dialog as well as the OK button.
        setCancelable(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the size and gravity act on the shown dialog's window. The
        // transparent window background lets the card's rounded corners show.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_bill_tip_ok:
                // 退出对话框
                dismiss();
                break;
            default:
                break;
        }
    }
}
