/*
 * Shows a bottom sheet with up to three choices for what to add, and reports the tapped choice to
 * the listener set through setTypeSelectListener as a type number. Each choice is hidden when its
 * boolean argument is true. The title argument fills the header, and every click closes the
 * dialog.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class CardPresentAddDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys; a true value under a key hides that choice, and a missing key reads as false,
     * so the choice shows.
     */
    public static final String PROJECT = "PROJECT";
    public static final String GOODS = "GOODS";
    public static final String GROUP = "GROUP";

    public TypeSelectListener typeSelectListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The title argument is passed to CustomTextView.setFormattedText unchanged.
        String title = getArguments().getString("title");
        boolean without_project = getArguments().getBoolean(PROJECT);
        boolean without_goods = getArguments().getBoolean(GOODS);
        boolean without_group = getArguments().getBoolean(GROUP);

        View view = View.inflate(getActivity(), R.layout.dialog_card_present_add, null);

        CustomTextView titleTv = (CustomTextView) view.findViewById(R.id.dialog_card_present_add_title);
        titleTv.setFormattedText(title);

        AutoLinearLayout projectHost = (AutoLinearLayout) view.findViewById(R.id.dialog_card_present_add_project_host);
        projectHost.setOnClickListener(this);
        projectHost.setVisibility(without_project ? View.GONE : View.VISIBLE);

        AutoLinearLayout goodsHost = (AutoLinearLayout) view.findViewById(R.id.dialog_card_present_add_goods_host);
        goodsHost.setOnClickListener(this);
        goodsHost.setVisibility(without_goods ? View.GONE : View.VISIBLE);

        AutoLinearLayout groupHost = (AutoLinearLayout) view.findViewById(R.id.dialog_card_present_add_group_host);
        groupHost.setOnClickListener(this);
        groupHost.setVisibility(without_group ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.dialog_card_present_add_cancel).setOnClickListener(this);

        Window window = getDialog().getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialog_bottom_anim);

        return view;
    }

    /**
     * Makes the window full width at the bottom of the screen with a white window background.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    /**
     * Project, goods and group map to types 0, 1 and 2; the cancel button matches no case, so it
     * only reaches dismiss, which runs after every click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_card_present_add_project_host:
                typeSelectListener.onTypeSelected(0);
                break;
            case R.id.dialog_card_present_add_goods_host:
                typeSelectListener.onTypeSelected(1);
                break;
            case R.id.dialog_card_present_add_group_host:
                typeSelectListener.onTypeSelected(2);
                break;
        }
        dismiss();
    }

    /**
     * Receives 0, 1 or 2 for the choice tapped; it is not called when cancel is tapped.
     */
    public interface TypeSelectListener {
        void onTypeSelected(int type);
    }

    public void setTypeSelectListener(TypeSelectListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }
}
