/*
 * Fills a withdrawal-application row from a WithdrawApply entry and, in mode 0, wires reject,
 * mark-withdrawn and approve actions to server calls. In every mode the row shows applicant,
 * receiver, account, amount and apply time. Each of those lines, except the applicant, is built by
 * FormatUtils.highlightPlaceholder from a label, a value wrapped in braces and two colors. In mode
 * 0 the row shows three action buttons; in any other mode it hides them and shows a status line.
 * Each action opens a dialog, then calls a DistributionApi method through ResponseTransformer and
 * throttleFirst, with a callback that receives this holder and a view context.
 */
package com.torroren.business.manager.distribute.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.WithdrawApply;

import callback.RefuseWithdrawCallback;
import callback.MarkWithdrawnCallback;
import callback.AcceptWithdrawCallback;

import app.distribution.api.DistributionApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.DialogLauncher;
import app.util.ApiClient;
import app.util.FormatUtils;

import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class WithdrawHolder extends BaseViewHolder<WithdrawApply> {

    @BindView(R.id.item_distribute_withdraw_applicant)
    public TextView tvApplicant;
    @BindView(R.id.item_distribute_withdraw_receiver)
    public TextView tvReceiver;
    @BindView(R.id.item_distribute_withdraw_account)
    public TextView tvAccount;
    @BindView(R.id.item_distribute_withdraw_amount)
    public TextView tvAmount;
    @BindView(R.id.item_distribute_withdraw_time)
    public TextView tvTime;

    @BindView(R.id.item_distribute_withdraw_status)
    public TextView tvStatus;
    @BindView(R.id.item_distribute_withdraw_reject)
    public TextView tvReject;
    @BindView(R.id.item_distribute_withdraw_note)
    public TextView tvNote;
    @BindView(R.id.item_distribute_withdraw_pass)
    public TextView tvPass;

    /**
     * Fixed at construction: 0 shows the action buttons, and any other value shows the read-only
     * status line.
     */
    public int mode;

    public WithdrawHolder(View itemView, int mode) {
        super(itemView);
        this.mode = mode;
    }

    /**
     * Reads the entry from the inherited item field; items, position and adapter are not
     * consulted.
     */
    @Override
    public void bindData(final List<WithdrawApply> items, final int position, final BaseAdapter2<WithdrawApply> adapter) {

        // Name and phone are joined by two spaces; a null part becomes empty after nullToEmpty.
        tvApplicant.setText(FormatUtils.nullToEmpty(item.userName)+ "  " + FormatUtils.nullToEmpty(item.contactPhone));

        String accountName = FormatUtils.nullToEmpty(this.item.accountName);
        // An empty receiver name is replaced by three spaces, so the braced segment is never
        // empty.
        accountName = "".equals(accountName) ? "   " : accountName;
        tvReceiver.setText(FormatUtils.highlightPlaceholder("收  款  人：{" + accountName + "}",
                Color.parseColor("#FF323232"), Color.parseColor("#FF646464")));

        String accountType;
        // BANKCARD shows the bank name, WEIXIN and ALIPAY show fixed labels, and any other value,
        // including a missing type, shows nothing before the account number.
        switch (FormatUtils.nullToEmpty(this.item.accountType)) {
            case "BANKCARD":
                accountType = FormatUtils.nullToEmpty(this.item.bankName);
                break;
            case "WEIXIN":
                accountType = "微信";
                break;
            case "ALIPAY":
                accountType = "支付宝";
                break;
            default:
                accountType = "";
                break;
        }
        // Example: an ALIPAY entry with accountNo "1234" puts the ALIPAY label followed by
        // "(1234)" inside the braces.
        tvAccount.setText(FormatUtils.highlightPlaceholder("收款账号：{" + accountType + "(" +
                FormatUtils.nullToEmpty(this.item.accountNo) + ")}",
                Color.parseColor("#FF323232"), Color.parseColor("#FF646464")));

        // The amount is shown as given, with a ￥ prefix; this line differs from the others only in
        // its first color.
        tvAmount.setText(FormatUtils.highlightPlaceholder("申请金额：{￥" +
                        FormatUtils.nullToEmpty(this.item.cashAmt) + "}",
                Color.parseColor("#FFFF5923"), Color.parseColor("#FF646464")));

        tvTime.setText(FormatUtils.highlightPlaceholder("申请时间：{" +
                        FormatUtils.formatDateTimeMinute(this.item.applyTime) + "}",
                Color.parseColor("#FF323232"), Color.parseColor("#FF646464")));

        if (mode == 0) {

            // 待审核，显示3个按钮
            tvStatus.setVisibility(View.GONE);

            // All four visibilities are set in both branches, because a holder can be rebound with
            // a different mode's layout state.
            tvReject.setVisibility(View.VISIBLE);
            tvNote.setVisibility(View.VISIBLE);
            tvPass.setVisibility(View.VISIBLE);

            // Requires the row's context to be an Activity; the cast throws otherwise. Nothing is
            // sent until the confirm action runs.
            tvReject.setOnClickListener(view -> DialogLauncher.showConfirmDialog((Activity) tvReject.getContext(),
                    "是否驳回提现申请", () -> {

                        // item.cashId is read when the dialog is confirmed, not at bind time;
                        // throttleFirst passes the first emission and drops others within 1000 ms
                        // after it.
                        RefuseWithdrawCallback mSubscription = ApiClient.createService(DistributionApi.class)
                                .refuseWithdraw(item.cashId)
                                .compose(new ResponseTransformer<>())
                                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                .subscribeWith(new RefuseWithdrawCallback(this, tvReject.getContext()));

                    }));

            // The note dialog receives the whole entry, and its result decides what happens next.
            tvNote.setOnClickListener(view -> DialogLauncher.showDistributionWithdrawNoteDialog((Activity) tvNote.getContext(),
                    item, result -> {

                        // Only a result of 1 marks the application as withdrawn; any other result
                        // does nothing.
                        if (result == 1) {

                            ApiClient.createService(DistributionApi.class)
                                    .markWithdrawn(item.cashId)
                                    .compose(new ResponseTransformer<>())
                                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                    .subscribeWith(new MarkWithdrawnCallback(this, tvPass.getContext()));

                        }

                    }));

            // Same confirm-then-call pattern as reject, but it calls acceptWithdraw with an
            // AcceptWithdrawCallback.
            tvPass.setOnClickListener(view -> DialogLauncher.showConfirmDialog((Activity) tvPass.getContext(),
                    "是否通过提现申请", () -> {

                        AcceptWithdrawCallback mSubscription = ApiClient.createService(DistributionApi.class)
                                .acceptWithdraw(item.cashId)
                                .compose(new ResponseTransformer<>())
                                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                .subscribeWith(new AcceptWithdrawCallback(this, tvPass.getContext()));

                    }));

        } else {

            // 已处理，不可点击 显示状态文字
            tvStatus.setVisibility(View.VISIBLE);

            // Buttons are hidden rather than having their listeners cleared, so listeners left
            // from an earlier mode-0 bind cannot be tapped.
            tvReject.setVisibility(View.GONE);
            tvNote.setVisibility(View.GONE);
            tvPass.setVisibility(View.GONE);

            String status;
            // SUCCESS and FAIL get their own labels; any other value, including a missing status,
            // falls back to the pending label.
            switch (FormatUtils.nullToEmpty(this.item.checkStatus)) {
                case "SUCCESS":
                    status = "已通过";
                    break;
                case "FAIL":
                    status = "已驳回";
                    break;
                default:
                    status = "待审核";
                    break;
            }
            // Example: SUCCESS with isMark true gives the approved label, then "(", the
            // marked-withdrawn label followed by two spaces, the check time and ")"; with isMark
            // false the marked-withdrawn part is left out.
            status += "("
                    + (this.item.isMark ? "记为已提现  " : "")
                    + FormatUtils.formatDateTimeMinute(this.item.checkTime) + ")";
            tvStatus.setText(status);

        }

    }

}
