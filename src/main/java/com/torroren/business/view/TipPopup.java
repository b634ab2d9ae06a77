package com.torroren.business.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The tip a store results figure shows while it is held down: what the figure counts. info picks
 * the figure (0 the total, then the twelve amounts in the order the screen lists them); offset is
 * the figure's place in its row of four (0 to 3, -1 for the total line), which sets where the tip
 * stands under it so that it stays on the screen.
 */
public class TipPopup extends PopupWindow {

    private static final String[] TIPS = {
            "店铺业绩：所选时段店铺的收款合计",
            "线下交易：到店收款（现金、银行卡、第三方支付）",
            "线上交易：顾客在线上下单支付的金额",
            "平台收入：平台结算给店铺的收入",
            "订单金额：订单的实收金额",
            "会员卡充值：会员卡开卡和充值的金额",
            "会员卡消费：用会员卡余额支付的金额",
            "次卡销售：次卡售出的金额",
            "次卡消费：用次卡抵扣的项目金额",
            "现金：现金收款",
            "银行卡：银行卡收款",
            "团购：团购券核销的金额",
            "第三方支付：支付宝、微信等收款",
    };

    private final TextView text;
    private int offset;

    public TipPopup(Context context, int info, int offset) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.parseColor("#CC333333"));
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update(info, offset);
    }

    /** Shows the tip of another figure (same meaning of info and offset as the constructor). */
    public void update(int info, int offset) {
        text.setText(info >= 0 && info < TIPS.length ? TIPS[info] : "");
        this.offset = offset;
    }

    /** Shows the tip under the figure: centred for the total, else from the figure's outer side. */
    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
        }
        if (offset < 0) {
            text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            showAsDropDown(anchor, (anchor.getWidth() - text.getMeasuredWidth()) / 2, 0);
        } else {
            showAsDropDown(anchor, 0, 0, offset < 2 ? Gravity.START : Gravity.END);
        }
    }
}
