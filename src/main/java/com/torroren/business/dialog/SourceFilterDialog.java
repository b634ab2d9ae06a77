/*
 * Shows a bottom-sheet dialog with two linked wheels. The outer wheel is filled from outList, and
 * the inner wheel is filled from the dataMap list keyed by the chosen outer text. onCreateView
 * reads the arguments first, then sets the starting positions from selectedOut and selectedIn, and
 * from then on keeps outIndex and inIndex in step with each finished scroll. Scrolling the outer
 * wheel swaps in a new inner adapter and moves the inner wheel back to 0. On confirm, the texts at
 * outIndex and inIndex go to confirmListener; any button click then dismisses, and onDismiss
 * notifies dismissListener.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.popup.WheelTextAdapter;
import app.util.FormatUtils;
import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;

public class SourceFilterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle keys read by loadArguments: OUT_SELECT_ARG and IN_SELECT_ARG hold the preselected
     * strings, LIST_ARG the outer items as a serializable ArrayList, and MAP_ARG the inner lists
     * keyed by outer item text.
     */
    public static final String OUT_SELECT_ARG = "out_select";
    public static final String IN_SELECT_ARG = "in_select";
    public static final String LIST_ARG = "list";
    public static final String MAP_ARG = "map";

    /**
     * Receives the texts shown at the stored outer and inner positions when confirm is pressed.
     */
    public interface OnConfirmListener {
        void onConfirm(String out, String in);
    }
    /**
     * Called from onDismiss, so it fires after confirm, after cancel and after any other
     * dismissal.
     */
    public interface OnDismissListener {
        void dismiss();
    }

    public String selectedOut;     // 主渠道
    public String selectedIn;      // 子渠道
    public ArrayList<String> outList;
    public WheelTextAdapter outAdapter;
    public WheelTextAdapter inAdapter;
    public WheelView inWheel;
    /**
     * Keys are outer item texts and each value is the inner wheel list for that item; lookups use
     * get, so an outer item with no key gives a null inner list.
     */
    public HashMap<String, ArrayList<String>> dataMap;
    /**
     * Updated to the outer wheel position after each finished scroll; confirm reads the outer
     * adapter text at this index.
     */
    public int outIndex;   // first
    public int inIndex;    // second

    public SourceFilterDialog.OnConfirmListener confirmListener;
    public SourceFilterDialog.OnDismissListener dismissListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Arguments must be loaded before the wheels are built, because the starting positions
        // come from searching outList and dataMap for the selected strings.
        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_source_filter, null);
        TextView title = (TextView) view.findViewById(R.id.pop_window_title);
        title.setText("来源渠道");
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        WheelView outWheel = (WheelView) view.findViewById(R.id.dialog_source_filter_out);
        inWheel = (WheelView) view.findViewById(R.id.dialog_source_filter_in);

        if (outList != null) {
            outAdapter = new WheelTextAdapter(getActivity(), outList);
            outWheel.setViewAdapter(outAdapter);
            // indexOf gives -1 when selectedOut is not in outList. The wheel is then shown at 0,
            // and outIndex and selectedOut follow the shown item.
            outIndex = outList.indexOf(selectedOut);
            if (outIndex < 0) {
                outIndex = 0;
                if (!outList.isEmpty()) selectedOut = outList.get(0);
            }
            outWheel.setCurrentItem(outIndex < 0 ? 0 : outIndex);
            outWheel.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {}
                @Override
                public void onScrollingFinished(WheelView wheel) {
                    try {
                        // refill the inner wheel with the entries of the chosen outer item
                        outIndex = wheel.getCurrentItem();
                        String direction = outAdapter.getItemText(outIndex).toString();
                        // Any exception thrown while rebuilding the inner wheel is caught and
                        // printed here instead of leaving the scroll callback.
                        inAdapter = new WheelTextAdapter(getActivity(), dataMap.get(direction));
                        inWheel.setViewAdapter(inAdapter);
                        // Going back to 0 keeps inIndex inside the new list, whose length may
                        // differ from the previous one.
                        inIndex = 0;
                        inWheel.setCurrentItem(inIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        
        // The inner wheel is filled only when selectedOut has a dataMap entry. Its scroll
        // listener is always added.
        if (dataMap.get(selectedOut) != null) {
            inAdapter = new WheelTextAdapter(getActivity(), dataMap.get(selectedOut));
            inWheel.setViewAdapter(inAdapter);
            ArrayList<String> list = dataMap.get(selectedOut);
            if (list != null) {
                // Math.max turns indexOf's -1 into the first entry; e.g. list [A, B] with
                // selectedIn "C" gives inIndex 0, and with "B" gives 1.
                inIndex = Math.max(list.indexOf(selectedIn), 0);
            }
            inWheel.setCurrentItem(inIndex < 0 ? 0 : inIndex);
        }
        inWheel.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {}
                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // Without this update, confirm would read the inner text at the position set
                    // by the last refill or by the initial setup.
                    inIndex = wheel.getCurrentItem();
                }
            });

        Window window = getDialog().getWindow();
        // Only the bottom slide animation is set here; size, gravity and background are applied in
        // onStart.
        if (window != null) window.setWindowAnimations(R.style.dialog_bottom_anim);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_window_confirm:
                // Texts are read from the adapters at the stored indices, so they match what the
                // wheels show. Confirm with no listener or no outList still dismisses.
                if (confirmListener != null && outList != null) {
                    String direction = outAdapter.getItemText(outIndex).toString();
                    String channelId = inAdapter.getItemText(inIndex).toString();
                    confirmListener.onConfirm(direction, channelId);
                }
                break;
            default:
                break;
        }
        // Runs for both buttons, so confirm and cancel both close the dialog.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width and content height, pinned to the bottom of the screen, so the dialog
            // shows as a bottom sheet.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            selectedOut = FormatUtils.nullToEmpty(args.getString(OUT_SELECT_ARG));
            selectedIn = FormatUtils.nullToEmpty(args.getString(IN_SELECT_ARG));
            // Unchecked casts: the caller must store an ArrayList<String> and a HashMap<String,
            // ArrayList<String>> under these keys.
            outList = (ArrayList<String>) args.getSerializable(LIST_ARG);
            dataMap = (HashMap<String, ArrayList<String>>) args.getSerializable(MAP_ARG);
        }
    }

    /**
     * The listener is a plain field and is not stored in the arguments Bundle, so it has to be set
     * on the instance that is shown.
     */
    public void setConfirmListener(SourceFilterDialog.OnConfirmListener l) {
        confirmListener = l;
    }

    public void setDismissListener(SourceFilterDialog.OnDismissListener l) {
        dismissListener = l;
    }

}
