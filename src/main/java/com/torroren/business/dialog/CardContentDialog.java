/*
 * Shows a bottom-sheet dialog listing what a member card contains, built from the
 * VipMemberCardList passed under the serializable "data" argument. onCreateView reads that
 * argument and chooses how to group the card's items from the index FormatUtils.cardTypeIndex
 * returns for the card type. It wraps each non-empty group in a CardContent and hands the list to
 * CardContentDialogAdapter in a RecyclerView. onStart stretches the window to full width and pins
 * it to the bottom. onDismiss passes the close on to the listener set through setDismissListener.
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
import com.torroren.business.bean.CardContent;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.CardPresentDetailSimple;
import com.torroren.business.bean.VipMemberCardList;

import vipmember.adapter.CardContentDialogAdapter;
import app.util.FormatUtils;

import java.util.ArrayList;

public class CardContentDialog extends DialogFragment {

    /**
     * Card being shown; assigned only from the arguments in onCreateView.
     */
    public VipMemberCardList memberCardList;
    /**
     * Optional callback run from onDismiss; when it is null, nobody is told that the dialog
     * closed.
     */
    public ContentDismissListener dismissListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // With no arguments, or no card under "data", the dialog dismisses itself and returns no
        // view, so the code below can rely on memberCardList being non-null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberCardList = (VipMemberCardList) bundle.getSerializable("data");
            if (memberCardList == null) {
                dismiss();
                return null;
            }
        } else {
            dismiss();
            return null;
        }

        // Title removal has to be requested before the dialog's content is attached, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_card_present, null);

        view.findViewById(R.id.dialog_card_present_cancel).setOnClickListener(v -> dismiss());

        TextView title = (TextView) view.findViewById(R.id.dialog_card_present_title);
        // A null card name shows as an empty title instead of failing.
        title.setText(FormatUtils.nullToEmpty(memberCardList.cardName));

        // Ends up with at most one CardContent, because each switch branch adds at most one group;
        // an index other than 1, 2 or 3 leaves it empty and the list shows nothing.
        ArrayList<CardContent> contentList = new ArrayList<>();
        int subjectType = FormatUtils.cardTypeIndex(memberCardList.cardType);
        switch (subjectType) {
            case 1:
                if (memberCardList.cardProjectList != null) {
                    ArrayList<CardPresentDetailSimple> detailList = new ArrayList<>(memberCardList.cardProjectList);
                    if (detailList.size() > 0) {
                        // The mode handed to the adapter follows the limit rule: timesLimitRule 1
                        // gives mode 2, and any other value gives mode 0.
                        int modeType = memberCardList.timesLimitRule == 1 ? 2 : 0;
                        contentList.add(new CardContent(modeType, detailList));
                    }
                }
                break;
            case 2:
                // Flattens the subject details of every discount entry into one list, turning each
                // CardPresentDetail into a CardPresentDetailSimple with its name, price, duration
                // and discount; entries without details are skipped, so two entries with 2 and 3
                // details give one mode-1 group of 5 rows.
                ArrayList<CardPresentDetailSimple> detailList2 = new ArrayList<>();
                if (memberCardList.discountContentList != null) {
                    for (CardPresent cardPresent : memberCardList.discountContentList) {
                        if (cardPresent.shopSubjectDetails != null) {
                            for (CardPresentDetail detail : cardPresent.shopSubjectDetails) {
                                detailList2.add(new CardPresentDetailSimple(detail.subjectName, detail.subjectPrice,
                                        detail.subjectDuring, detail.discount));
                            }
                        }
                    }
                    if (detailList2.size() > 0) contentList.add(new CardContent(1, detailList2));
                }
                break;
            case 3:
                // Index 3 uses the card's project list as it is, always in mode 2, whatever
                // timesLimitRule holds.
                ArrayList<CardPresentDetailSimple> detailList3 = new ArrayList<>();
                if (memberCardList.cardProjectList != null) {
                    detailList3.addAll(memberCardList.cardProjectList);
                    if (detailList3.size() > 0) contentList.add(new CardContent(2, detailList3));
                }
                break;
        }

        RecyclerView listView = (RecyclerView) view.findViewById(R.id.dialog_card_present_list);
        listView.setAdapter(new CardContentDialogAdapter(contentList));
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));

        // The window may be null, and then no enter or exit animation style is applied.
        Window window = getDialog().getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialog_bottom_anim);

        return view;
    }

    /**
     * Runs for every kind of dismissal, including the cancel button; the superclass is called
     * first, and the listener is told afterwards.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss();
    }

    /**
     * Size, gravity and background are set in onStart because the window layout is applied after
     * onCreateView; the transparent window background leaves only the inflated layout visible.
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

    public void setDismissListener(ContentDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Callback with no arguments, fired from onDismiss each time the dialog closes.
     */
    public interface ContentDismissListener {
        void onDismiss();
    }
}
