/*
 * Income summary card showing a total, a fee and deposit tip line, and two detail rows filled from
 * a ShopBillSummery by showSettled or showIncome. Clicks are wired in the constructor: the total
 * label opens a share dialog using values from setShareParams, the tip text opens the same dialog
 * with fixed explanation texts, and the open row launches a mini program through the WeChat SDK or
 * shows a toast when WeChat is not installed. The view's context is cast to Activity for the
 * dialogs.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.ShopBillSummery;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ToastUtil;

/**
 * 收入概览 bill board
 */
public class CustomBillBoardLayout extends AutoRelativeLayout {

    public CustomTextView totalLabel;
    public CustomTextView totalAmount;
    public TextView tipText;
    public CustomTextView incomeLabel;
    public TextView incomeText;
    public CustomTextView refundLabel;
    public TextView refundText;
    public AutoRelativeLayout openHost;
    public View line;

    /**
     * Stay null until setShareParams is called and are passed as they are when the total label is
     * tapped.
     */
    public String shareTitle;
    public String shareDesc;
    public String shareLink;
    public String shareImage;

    public CustomBillBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Created once per view and captured by the open-row click handler below.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        LayoutInflater.from(context).inflate(R.layout.custom_bill_board_layout, this, true);
        totalLabel = findViewById(R.id.custom_bill_board_total_label);
        // The handler casts the context to Activity, so this view must be inflated with an
        // Activity context.
        totalLabel.setOnClickListener(v -> {shareBill(context);});
        totalAmount = findViewById(R.id.custom_bill_board_total_amount);
        tipText = findViewById(R.id.custom_bill_board_tv_tip);
        // Reuses the share dialog with a title and two explanation lines; the fourth argument is
        // left empty.
        tipText.setOnClickListener(v -> {shareBillWithTips(context, "入账金额", "•入账金额=微信小程序收款金额—退款金额—微信支付0.6%手续费。", "•可提现金额：云铺系统对账中统计的金额是当前门店账单金额的累计，不是您微信支付商家助手中当前可提现的金额。", "");});
        incomeLabel = findViewById(R.id.custom_bill_board_tv_income_label);
        incomeText = findViewById(R.id.custom_bill_board_tv_income);
        refundLabel = findViewById(R.id.custom_bill_board_tv_refund_label);
        refundText = findViewById(R.id.custom_bill_board_tv_refund);
        openHost = findViewById(R.id.custom_bill_board_open_host);
        openHost.setOnClickListener(v -> {
            // Checked at tap time, so installing WeChat later takes effect without rebuilding the
            // view.
            if (api.isWXAppInstalled()) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";       // 填小程序原始id
                req.path = "pages/guide/account/account";                  //拉起小程序页面的路径
                // Opens the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;   // 正式版
                api.sendReq(req);
            } else {
                ToastUtil.showRes(R.string.install_wx_tip);
            }
        });
        line = findViewById(R.id.custom_bill_board_line);
    }

    public void setTotalLabelText(String label) {
        totalLabel.setFormattedText(label);
    }

    // 已结算
    public void showSettled(ShopBillSummery summery) {
        // A null summary leaves every text as it was.
        if (summery != null) {
            totalAmount.setFormattedText(summery.splitAmt);

            // The absolute value is formatted first and any minus sign is added in front of the
            // currency symbol. Example: accountAmt -12.5 becomes "-" + "￥" + trimmed "12.5" + "。".
            String accLabel = "￥" + FormatUtils.trimTrailingZero("" + Math.abs(summery.accountAmt)) + "。";
            if (summery.accountAmt < 0) {
                // 负数展示
                accLabel = "-" + accLabel;
            }
            // The fee is always shown with a leading minus over its absolute value, whatever its
            // sign in the data.
            tipText.setText("微信支付手续费-￥" + FormatUtils.trimTrailingZero("" + Math.abs(summery.feeAmt))
                    + "，入账" + accLabel);
            incomeText.setText("￥" + FormatUtils.trimTrailingZero(summery.settleAmt) + " / " + summery.settleNum + "笔");
            // In the settled view this row shows the absolute fee with no count, unlike
            // showIncome.
            refundText.setText("-￥" + FormatUtils.trimTrailingZero("" + Math.abs(summery.feeAmt)));
        }
    }

    // 收入
    public void showIncome(ShopBillSummery summery) {
        if (summery != null) {
            // The income view totals tradeAmt, while the settled view uses splitAmt.
            totalAmount.setFormattedText(summery.tradeAmt);

            String accLabel = "￥" + FormatUtils.trimTrailingZero("" + Math.abs(summery.accountAmt)) + "。";
            if (summery.accountAmt < 0) {
                // 负数展示
                accLabel = "-" + accLabel;
            }
            tipText.setText("微信支付手续费-￥" + FormatUtils.trimTrailingZero("" + Math.abs(summery.feeAmt))
                    + "，入账" + accLabel);
            incomeText.setText("￥" + FormatUtils.trimTrailingZero(summery.incomeAmt) + " / " + summery.incomeNum + "笔");
            // Refunds are shown as a minus over the absolute amount, followed by the refund count.
            refundText.setText("-￥" + FormatUtils.trimTrailingZero("" + Math.abs(summery.refundAmt)) + " / " + summery.refundNum + "笔");
        }
    }

    public void setRefundLabel(String label) {
        refundLabel.setFormattedText(label);
    }

    public void hideOpenHost() {
        openHost.setVisibility(GONE);
    }

    public void setTotalLabel(CharSequence label) {
        // Passes the CharSequence through setRawText, unlike setTotalLabelText, which uses
        // setFormattedText.
        totalLabel.setRawText(label);
    }

    public void setIncomeLabel(String label) {
        incomeLabel.setFormattedText(label);
    }

    public void setShareParams(String title, String desc, String link, String image) {
        shareTitle = title;
        shareDesc = desc;
        shareLink = link;
        shareImage = image;
    }

    private void shareBill(Context context) {
        // Same Activity cast as the constructor's click handlers; the share fields may still be
        // null here.
        DialogLauncher.showBillTipDialog(((Activity) context), shareTitle, shareDesc, shareLink, shareImage);
    }

    private void shareBillWithTips(Context context, String title, String tips1, String tips2, String tips3) {
        DialogLauncher.showBillTipDialog(((Activity) context), title, tips1, tips2, tips3);
    }

    public void setTipVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE.
        tipText.setVisibility(visibility);
    }

    public void hideLine() {
        line.setVisibility(GONE);
    }

}
