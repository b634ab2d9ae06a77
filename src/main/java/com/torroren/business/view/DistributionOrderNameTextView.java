package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name of a distribution order's activity with its icons: the chain icon for an activity set
 * by head office, and for a card group or card seckill order the card kind icon.
 */
public class DistributionOrderNameTextView extends ActivityNameTextView {

    public DistributionOrderNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistributionOrderNameTextView(Context context) {
        super(context);
    }

    public void setData(String name, String releaseRole, String orderType) {
        if ("CARD_GROUP".equals(orderType) || "CARD_SECKILL".equals(orderType)) {
            setCardNameWithIcons(name, releaseRole, orderType);
        } else {
            setNameWithIcon(name, 0, releaseRole);
        }
    }
}
