/*
 * Lets the user tick self pickup, express delivery, both or neither, and maps that pair of flags
 * to and from a method string. Each host click toggles one flag and redraws only its icon.
 * setMethod sets both flags from a string and redraws both icons, getMethod converts the flags
 * back, and disableClicks freezes the current choice.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

public class CustomDeliveryMethod extends AutoRelativeLayout implements View.OnClickListener {

    public ImageView selfIcon;
    public AutoLinearLayout bySelfHost;
    public ImageView expressIcon;
    public AutoLinearLayout byExpressHost;

    /**
     * Both flags start true, so getMethod returns BOTH until something changes them.
     */
    public boolean bySelf = true;
    public boolean byExpress = true;

    public CustomDeliveryMethod(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_delivery_method, this, true);
        selfIcon = (ImageView) findViewById(R.id.custom_delivery_method_iv_by_self);
        expressIcon = (ImageView) findViewById(R.id.custom_delivery_method_iv_by_express);
        bySelfHost = (AutoLinearLayout) findViewById(R.id.custom_delivery_method_by_self_host);
        bySelfHost.setOnClickListener(this);
        byExpressHost = (AutoLinearLayout) findViewById(R.id.custom_delivery_method_by_express_host);
        byExpressHost.setOnClickListener(this);
    }

    private void updateSelfIcon() {
        if (bySelf) {
            selfIcon.setImageResource(R.mipmap.icon_multi_selected);
        } else {
            selfIcon.setImageResource(R.mipmap.icon_multi_un_selected);
        }
    }

    private void updateExpressIcon() {
        if (byExpress) {
            expressIcon.setImageResource(R.mipmap.icon_multi_selected);
        } else {
            expressIcon.setImageResource(R.mipmap.icon_multi_un_selected);
        }
    }

    /**
     * Express is checked first: express without self gives DISPATCH, express with self gives BOTH,
     * self alone gives PICKUP and neither gives NONE.
     */
    public String getMethod() {
        String method = "NONE";
        if (byExpress && !bySelf) {
            method = "DISPATCH";
        } else if (byExpress) {
            method = "BOTH";
        } else if (!byExpress && bySelf) {
            method = "PICKUP";
        }
        return method;
    }

    public void setMethod(String method) {
        // null becomes empty. Any string other than the three names, NONE included, leaves both
        // flags as they were, while the icons below are still redrawn.
        switch (FormatUtils.nullToEmpty(method)) {
            case "DISPATCH":
                byExpress = true;
                bySelf = false;
                break;
            case "BOTH":
                byExpress = true;
                bySelf = true;
                break;
            case "PICKUP":
                byExpress = false;
                bySelf = true;
                break;
        }
        updateSelfIcon();
        updateExpressIcon();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_delivery_method_by_self_host:
                bySelf = !bySelf;
                updateSelfIcon();
                break;
            case R.id.custom_delivery_method_by_express_host:
                byExpress = !byExpress;
                updateExpressIcon();
                break;
        }
    }

    /**
     * Only the hosts stop taking clicks; setMethod can still change the flags and icons.
     */
    public void disableClicks() {
        bySelfHost.setClickable(false);
        byExpressHost.setClickable(false);
    }

}
