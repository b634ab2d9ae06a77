package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.FormatUtils;

//只做显示
public class CustomDistributeValueLayout extends AutoLinearLayout {

    public TextView firstValue;
    public TextView secondValue;

    public CustomDistributeValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_distribute_value_layout, this, true);
        firstValue = (TextView) findViewById(R.id.custom_distribute_value_first);
        secondValue = (TextView) findViewById(R.id.custom_distribute_value_second);
    }

    /**
     * Both values pass through FormatUtils.trimTrailingZero first; any type other than RATIO, null
     * included, takes the prefix branch.
     */
    public void setValues(String distributeType, String sellerValue, String valueDeputy) {
        String sValue = FormatUtils.trimTrailingZero(sellerValue);
        String vDeputy = FormatUtils.trimTrailingZero(valueDeputy);
        if ("RATIO".equals(distributeType)) {
            firstValue.setText(sValue + "%");
            secondValue.setText(vDeputy + "%");
        } else {
            firstValue.setText("\uffe5" + sValue);
            secondValue.setText("\uffe5" + vDeputy);
        }
    }

}
