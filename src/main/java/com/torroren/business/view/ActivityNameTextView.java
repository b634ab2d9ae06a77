/*
 * Builds the text as one or two placeholder spaces followed by a name, and attaches an IconSpan to
 * each space. Which icons are used depends on a type string and a count, or on a chain type and a
 * project type. Both setters replace the whole text, and a null name counts as empty.
 */
package com.torroren.business.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.torroren.business.R;

import app.util.FormatUtils;

import app.chart.IconSpan;

public class ActivityNameTextView extends AppCompatTextView {

    /**
     * Kept from construction because every IconSpan is created with it.
     */
    public Context context;

    public ActivityNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ActivityNameTextView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The three ifs exclude each other, so at most one rule is set, and a null type counts as not
     * CHAIN. Example: name "Tea", type "CHAIN", num 1 gives rule 3 and the text "  Tea", with a
     * chain icon over index 0 and a special-day icon over index 1. A non-chain type with num other
     * than 1 keeps rule 0 and shows the plain name.
     */
    public void setNameWithIcon(String name, int num, String type) {
        name = FormatUtils.nullToEmpty(name);
        String newName = name;
        int rule = 0;
        if ("CHAIN".equals(type) && num == 1) {
            rule = 3;
            newName = "  " + newName;
        }
        if (!"CHAIN".equals(type) && num == 1) {
            rule = 2;
            newName = " " + newName;
        }
        if ("CHAIN".equals(type) && num != 1) {
            rule = 1;
            newName = " " + newName;
        }
        if (rule == 0) {
            setText(newName);
        } else {
            // Each span covers exactly one of the prepended spaces, so the span ranges must match
            // the number of spaces added above.
            SpannableString sp = new SpannableString(newName);
            if (rule == 1) {
                sp.setSpan(new IconSpan(context, R.mipmap.icon_chain), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (rule == 2) {
                sp.setSpan(new IconSpan(context, R.mipmap.icon_day_special), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sp.setSpan(new IconSpan(context, R.mipmap.icon_chain), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new IconSpan(context, R.mipmap.icon_day_special), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(sp);
        }
    }

    /**
     * Always sets spanned text. Chain names get two spaces: the chain icon, then the group icon
     * for CARD_GROUP or the sniping icon otherwise. Other names get one space, with the sniping
     * icon only for CARD_SECKILL and the group icon for any other project type, including null.
     */
    public void setCardNameWithIcons(String cardName, String chainType, String projectType) {
        cardName = FormatUtils.nullToEmpty(cardName);
        int rule;
        String newName;
        if ("CHAIN".equals(chainType)) {
            newName = "  " + cardName;
            rule = "CARD_GROUP".equals(projectType) ? 2 : 3;
        } else {
            newName = " " + cardName;
            rule = "CARD_SECKILL".equals(projectType) ? 1 : 0;
        }
        SpannableString sp = new SpannableString(newName);
        switch (rule) {
            case 0:
                sp.setSpan(new IconSpan(context, R.mipmap.icon_card_group), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                sp.setSpan(new IconSpan(context, R.mipmap.icon_card_sniping), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                sp.setSpan(new IconSpan(context, R.mipmap.icon_chain), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new IconSpan(context, R.mipmap.icon_card_group), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                sp.setSpan(new IconSpan(context, R.mipmap.icon_chain), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new IconSpan(context, R.mipmap.icon_card_sniping), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        setText(sp);
    }
}
