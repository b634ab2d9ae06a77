/*
 * Shows a bottom sheet describing a card package from the CardManager passed under the "data"
 * argument: its rules grouped by card type, followed by its gift subjects. onCreateView builds a
 * list of CardPresentSimple groups, at most one for the rules and one for the gifts, and hands it
 * to CardPresentDialogAdapter in a RecyclerView. onStart sizes the window to full width at the
 * bottom. onDismiss notifies the listener set through setDismissListener.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.CardPresentSimple;

import vipmember.adapter.CardPresentDialogAdapter;
import app.util.FormatUtils;

import java.util.ArrayList;

public class CardPresentDialog extends DialogFragment {

    /**
     * Package being shown, read from the arguments in onCreateView.
     */
    public CardManager cardManager;

    /**
     * Optional callback run from onDismiss; when it is null, closing notifies nobody.
     */
    public PresentDismissListener dismissListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardManager = (CardManager) bundle.getSerializable("data");
            if (cardManager == null) dismiss();
        } else dismiss();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_card_present, null);

        view.findViewById(R.id.dialog_card_present_cancel).setOnClickListener(v -> dismiss());

        TextView title = (TextView) view.findViewById(R.id.dialog_card_present_title);
        String cardName = FormatUtils.nullToEmpty(cardManager.packageName);
        // A null or empty package name falls back to a fixed title.
        title.setText("".equals(cardName) ? "自定义充值" : cardName);

        // 第一部分是根据卡种类型分组的本卡规则
        ArrayList<CardPresentSimple> presentList = new ArrayList<>();
        // The rules group is chosen by the index FormatUtils.cardTypeIndex returns; any index
        // other than 1, 2 or 3 adds no rules group, and only the gifts can appear.
        int subjectType = FormatUtils.cardTypeIndex(cardManager.cardType);
        switch (subjectType) {
            case 1:
                ArrayList<CardPresentDetail> detailList = new ArrayList<>();
                if (cardManager.cardProject != null) {
                    if (cardManager.cardProject.shopSubjectDetails != null) {
                        detailList.addAll(cardManager.cardProject.shopSubjectDetails);
                    }
                    if (detailList.size() > 0) {
                        // Index 1 picks mode 3 when timesLimitRule is 1 and mode 1 otherwise;
                        // indexes 2 and 3 pass the index itself as the mode.
                        int modeType = cardManager.timesLimitRule == 1
                                        ? 3 : 1;
                        presentList.add(new CardPresentSimple(modeType, detailList));
                    }
                }
                break;
            case 2:
                // The details of all discount entries are merged into one group, and entries with
                // null details are skipped; for example, entries holding 2 and 3 details give one
                // group of 5.
                ArrayList<CardPresentDetail> detailList2 = new ArrayList<>();
                if (cardManager.discountContentList != null) {
                    for (CardPresent cardPresent : cardManager.discountContentList) {
                        if (cardPresent.shopSubjectDetails != null) {
                            detailList2.addAll(cardPresent.shopSubjectDetails);
                        }
                    }
                    if (detailList2.size() > 0) {
                        presentList.add(new CardPresentSimple(subjectType, detailList2));
                    }
                }
                break;
            case 3:
                ArrayList<CardPresentDetail> detailList3 = new ArrayList<>();
                // Index 3 reads the same cardProject details as index 1 but always uses mode 3,
                // whatever timesLimitRule holds.
                if (cardManager.cardProject != null) {
                    if (cardManager.cardProject.shopSubjectDetails != null) {
                        detailList3.addAll(cardManager.cardProject.shopSubjectDetails);
                    }
                    if (detailList3.size() > 0) {
                        presentList.add(new CardPresentSimple(subjectType, detailList3));
                    }
                }
                break;
        }
        // 第二部分是充值赠送
        ArrayList<CardPresentDetail> detailList4 = new ArrayList<>();
        // Each gift detail takes the subjectType of its parent entry; this writes into the detail
        // objects held by cardManager, and those objects are added to the group as they are.
        if (cardManager.giveSubjectList != null) {
            for (CardPresent cardPresent : cardManager.giveSubjectList) {
                if (cardPresent.shopSubjectDetails != null) {
                    for (CardPresentDetail detail : cardPresent.shopSubjectDetails) {
                        detail.subjectType = cardPresent.subjectType;
                        detailList4.add(detail);
                    }
                }
            }
            if (detailList4.size() > 0) {
                // The gift group always uses mode 0 and is added after any rules group, so it
                // comes last in the list.
                presentList.add(new CardPresentSimple(0, detailList4));
            }
        }

        RecyclerView listView = (RecyclerView) view.findViewById(R.id.dialog_card_present_list);
        listView.setAdapter(new CardPresentDialogAdapter(presentList));
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));

        Window window = getDialog().getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialog_bottom_anim);

        return view;
    }

    /**
     * Runs for every kind of dismissal, including the cancel button; the listener is told after
     * the superclass has finished.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss();
    }

    /**
     * Layout, gravity and a transparent background are applied in onStart because the window is
     * laid out after onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Callback with no arguments, fired from onDismiss each time the dialog closes.
     */
    public interface PresentDismissListener {
        void onDismiss();
    }

    public void setDismissListener(PresentDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
