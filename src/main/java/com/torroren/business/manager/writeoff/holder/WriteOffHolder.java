/*
 * Fills one voucher row from a WriteOff: the status string picks a label, a strike-through on the
 * code and whether the settle time shows. The ticket code is then grouped with spaces and the time
 * text set. Every branch resets the paint flags, because a reused row keeps whatever an earlier
 * bind left.
 */
package com.torroren.business.manager.writeoff.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.WriteOff;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class WriteOffHolder extends BaseViewHolder<WriteOff> {

    @BindView(R.id.item_write_off_code)
    public TextView tvCode;
    @BindView(R.id.item_write_off_status)
    public TextView tvStatus;
    @BindView(R.id.item_write_off_time)
    public TextView tvTime;

    public WriteOffHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<WriteOff> items, int position, BaseAdapter2<WriteOff> adapter) {

        // A null status becomes "" and matches no branch below.
        String status = FormatUtils.nullToEmpty(item.voucherStatus);

        // Only these five statuses are handled; any other value leaves the code paint, label and
        // time visibility exactly as the previous bind of this row set them.
        if ("PAY".equals(status)) {
            // setFlags replaces every flag, so this also removes a strike-through left from a
            // REFUND or SETTLE row.
            tvCode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            tvStatus.setText("待核销");
            tvTime.setVisibility(View.GONE);
        } else if ("INREFUND".equals(status)) {
            tvCode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            tvStatus.setText("退款中");
            tvTime.setVisibility(View.GONE);
        } else if ("REFUND".equals(status)) {
            tvCode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            tvStatus.setText("已退款");
            tvTime.setVisibility(View.GONE);
        } else if ("REFUND_FAIL".equals(status)) {
            tvCode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            tvStatus.setText("退款失败");
            tvTime.setVisibility(View.GONE);
        } else if ("SETTLE".equals(status)) {
            tvCode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            // The label depends on isOurShopSettle, and only settled rows show the time.
            tvStatus.setText(item.isOurShopSettle ? "本店已核销" : "他店已核销");
            tvTime.setVisibility(View.VISIBLE);
        }

        //超过8位时前8位每4位用空格分隔
        String spaceCode = FormatUtils.nullToEmpty(item.ticketCode);
        // Example: "123456789012" becomes "1234 5678 9012"; a code of exactly eight characters or
        // fewer is left unspaced.
        if (spaceCode.length() > 8) {
            spaceCode = spaceCode.substring(0, 4) + " " + spaceCode.substring(4, 8) + " " + spaceCode.substring(8);
        }
        tvCode.setText(spaceCode);

        // Set on every bind, even when the time view is hidden.
        tvTime.setText(FormatUtils.formatDateTimeMinute(item.settleTime));
    }

}
