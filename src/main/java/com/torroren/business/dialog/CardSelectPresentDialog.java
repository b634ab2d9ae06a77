/*
 * Shows a bottom-docked dialog for one membership card, read from the "data" argument. The dialog
 * sums up the card and lists each subject group whose kinds the user must still choose.
 * onCreateView builds the shared presents list from the card's discount groups and then its gift
 * groups, and hands that list to PresentAdapter. On submit, validateSelection checks that every
 * group has enough choices. onClick then drops the unselected details and writes two JSON arrays
 * into the card's mainOptional and giveOptional fields. Finally it passes the card to
 * SubmitListener, and DismissListener hears about every dismissal.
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
import com.torroren.business.view.CardBackgroundLayout;
import com.torroren.business.view.CustomTextView;

import vipmember.adapter.PresentAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ToastUtil;
import app.util.BusinessLogger;
import app.util.FormatUtils;

/**
 * @discription:多选规则
 */

public class CardSelectPresentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Card taken from the arguments in onCreateView; it supplies the header text, and its
     * mainOptional and giveOptional fields are overwritten on submit.
     */
    public CardManager cardManager;

    public SubmitListener submitListener;

    /**
     * Groups that need a choice, main groups first and then gift groups. They are the same objects
     * held in the card's lists, so flags and pruned details set here change the card's own data.
     */
    public ArrayList<CardPresent> presents = new ArrayList<>();

    public DismissListener dismissListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardManager = (CardManager) bundle.getSerializable("data");
            if (cardManager == null) {
                dismiss();
            }
        } else {
            dismiss();
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(getActivity(), R.layout.dialog_card_select_present, null);
        // 初始化
        rootView.findViewById(R.id.dialog_card_select_present_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_card_select_present_submit).setOnClickListener(this);
        View bg = rootView.findViewById(R.id.dialog_card_select_present_bg);
        TextView type = (TextView) rootView.findViewById(R.id.dialog_card_select_present_type);
        CustomTextView name = (CustomTextView) rootView.findViewById(R.id.dialog_card_select_present_name);
        TextView val = (TextView) rootView.findViewById(R.id.dialog_card_select_present_desc);
        TextView validate = (TextView) rootView.findViewById(R.id.dialog_card_select_present_period);
        CustomTextView describe = (CustomTextView) rootView.findViewById(R.id.dialog_card_select_present_gift);
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.dialog_card_select_present_list);
        // 数据
        int typeCode = FormatUtils.cardTypeIndex(cardManager.cardType);
        ((CardBackgroundLayout) bg).showPicOrColorAlpha(typeCode, FormatUtils.nullToEmpty(cardManager.faceBlankUrl), 12);
        type.setText(FormatUtils.cardTypeName(cardManager.cardType));
        name.setFormattedText(cardManager.packageName);
        String value = "";
        switch (typeCode) {
            case 0:
                value = "充￥" + FormatUtils.trimTrailingZero(cardManager.packagePrice);
                // The gift part is appended only when the parsed giving amount is above zero; the
                // discount part is appended only when isDiscount is set.
                double giveAmount = FormatUtils.parseDoubleOrZero(cardManager.totalGivingAmt);
                if (cardManager.isDiscount) {
                    value += " " + FormatUtils.trimTrailingZero(cardManager.cardDiscount) + "折卡";
                }
                if (giveAmount > 0) {
                    value += " 送￥" + FormatUtils.trimTrailingZero(cardManager.totalGivingAmt);
                }
                break;
            case 1:
                String subType = FormatUtils.nullToEmpty(cardManager.projectName);
                // Without a project name the summary comes from the kind counts: total 5 and
                // optional 2 gives "项目5选2", while total 3 and optional 3 gives "共3个项目".
                if ("".equals(subType)) {
                    if (cardManager.totalKindNum == cardManager.optionalKindNum) {
                        subType = "共" + cardManager.totalKindNum + "个项目";
                    } else {
                        subType = "项目" + cardManager.totalKindNum + "选" + cardManager.optionalKindNum;
                    }
                }
                // timesLimitRule 1 puts "共" before the count, as in "项目5选2 共10次"; any other rule
                // gives "项目5选2 10次".
                if (cardManager.timesLimitRule == 1) {
                    value = subType + " 共" + cardManager.totalTimesNum + "次";
                } else {
                    value = subType + " " + cardManager.totalTimesNum + "次";
                }
                break;
            case 2:
                value = FormatUtils.trimTrailingZero(cardManager.cardDiscount) + "折";
                // The "起" suffix marks a card whose discounts differ, for example "8折起".
                if (!cardManager.isSameDiscount) {
                    value += "起";
                }
                break;
            case 3:
                // The daily cap useLimitTimes is shown only when isUseLimit is set.
                if (cardManager.isUseLimit) {
                    value = "不限次 每天最多" + cardManager.useLimitTimes + "次";
                } else {
                    value = "不限次";
                }
                break;
        }
        val.setText(value);
        validate.setText(cardManager.isPermanentEffective ? "永久有效" : "有效期 " + cardManager.effectiveDays + "天");
        describe.setFormattedText(cardManager.giveSubjectProfiles);
        // Only groups where totalKindNum differs from optionalKindNum are listed, because a group
        // that takes all its kinds leaves nothing to pick. Discount groups are marked isPresent
        // false, and for typeCode 3 each of their details is flagged isPeriodCard.
        if (cardManager.discountContentList != null) {
            for (CardPresent present : cardManager.discountContentList) {
                if (present.totalKindNum != present.optionalKindNum) {
                    present.isPresent = false;
                    if (typeCode == 3) {
                        if (present.shopSubjectDetails != null) {
                            for (CardPresentDetail detail : present.shopSubjectDetails) {
                                detail.isPeriodCard = true;
                            }
                        }
                    }
                    presents.add(present);
                }
            }
        }
        // Gift groups are appended after the discount groups with isPresent true. That flag later
        // picks the JSON array they go to and adds the "赠送" prefix in the toast.
        if (cardManager.giveSubjectList != null) {
            for (CardPresent present : cardManager.giveSubjectList) {
                if (present.totalKindNum != present.optionalKindNum) {
                    present.isPresent = true;
                    presents.add(present);
                }
            }
        }
        // The adapter shares this list. validateSelection and onClick later read totalSelect and
        // isSelected on these same objects.
        rv.setAdapter(new PresentAdapter(presents));
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return rootView;
    }

    /**
     * Runs on every dismissal, whether from cancel, submit or a tap outside, and then notifies the
     * optional DismissListener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Docks the window to the bottom at full width with wrapped height over a transparent
     * background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Stops at the first group whose totalSelect is below optionalKindNum and toasts how many are
     * still missing. For example, optional 3 with 1 selected shows "还要选择2个" plus the subject type
     * name, with "赠送" in front for gift groups. Returns true when every group is satisfied or the
     * list is empty.
     */
    private boolean validateSelection() {
        for (CardPresent present : presents) {
            if (present.totalSelect < present.optionalKindNum) {
                String type = FormatUtils.subjectTypeName(present.subjectType);
                if (present.isPresent) {
                    type = "赠送" + type;
                }
                ToastUtil.showText("还要选择" + (present.optionalKindNum - present.totalSelect) + "个" + type);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_card_select_present_cancel:
                dismiss();
                break;
            // 提交
            case R.id.dialog_card_select_present_submit:
                if (validateSelection()) {
                    JSONArray mainArray = new JSONArray();
                    JSONArray presentArray = new JSONArray();
                    for (CardPresent present : presents) {
                        // Walks backwards so that remove(index) never shifts an element that has
                        // not been checked yet; afterwards each group holds only its selected
                        // details.
                        for (int index = present.shopSubjectDetails.size() - 1; index >= 0; index--) {
                            if (!present.shopSubjectDetails.get(index).isSelected) {
                                present.shopSubjectDetails.remove(index);
                            }
                        }
                        // Sets totalKindNum to the optional count, so this group no longer meets
                        // the listing condition in onCreateView.
                        present.totalKindNum = present.optionalKindNum;
                        JSONObject content = new JSONObject();
                        try {
                            // Only main groups carry bizId, taken from the card's versionId.
                            if (!present.isPresent) {
                                content.put("bizId", cardManager.versionId);
                            }
                            content.put("subjectType", present.subjectType);
                            JSONArray detailArray = new JSONArray();
                            for (CardPresentDetail detail : present.shopSubjectDetails) {
                                JSONObject detailObject = new JSONObject();
                                detailObject.put("subjectId", detail.subjectId);
                                detailObject.put("properties", detail.properties);
                                detailArray.put(detailObject);
                            }
                            content.put("detailList", detailArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (present.isPresent) {
                            presentArray.put(content);
                        } else {
                            mainArray.put(content);
                        }
                    }
                    BusinessLogger.logDebug("   main:" + mainArray.toString());
                    BusinessLogger.logDebug("   give:" + presentArray.toString());
                    // Both selections are stored on the card as JSON array strings, for example
                    // [{"subjectType":…,"detailList":[{"subjectId":…,"properties":…}]}].
                    cardManager.mainOptional = mainArray.toString();
                    cardManager.giveOptional = presentArray.toString();
                    // The dialog closes only when a SubmitListener is set; without one it stays
                    // open, although the card fields above have already been changed.
                    if (submitListener != null) {
                        submitListener.onSubmit(cardManager);
                        dismiss();
                    }
                }
                break;
        }
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Receives the same card instance with mainOptional and giveOptional filled in.
     */
    public interface SubmitListener {

        void onSubmit(CardManager cardManager);
    }

    public interface DismissListener {

        void onDismiss();
    }
}
