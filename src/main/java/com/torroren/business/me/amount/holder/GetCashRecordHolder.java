/*
 * Fills one withdrawal-record row by writing the apply time, destination account, amount and
 * status from item into the five bound text views. describeAccount picks the account label from
 * accountType. updateStatus returns the status label and also sets the status color and the
 * receive-time line as side effects, so it must run while tvStatus and tvReceiveTime are bound.
 */
package com.torroren.business.me.amount.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.GetCashList;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class GetCashRecordHolder extends BaseViewHolder<GetCashList> {

    @BindView(R.id.item_get_cash_record_create_time) public TextView tvCreateTime;
    @BindView(R.id.item_get_cash_record_account) public TextView tvAccount;
    @BindView(R.id.item_get_cash_record_receive_time) public TextView tvReceiveTime;
    @BindView(R.id.item_get_cash_record_amount) public TextView tvAmount;
    @BindView(R.id.item_get_cash_record_status) public TextView tvStatus;

    public GetCashRecordHolder(View v) {
        super(v);
    }

    @Override
    public void bindData(List<GetCashList> list, int position, BaseAdapter2<GetCashList> adapter) {
        tvCreateTime.setText("提现时间：" + FormatUtils.formatDateTimeMinute(item.applyTime));
        tvAccount.setText("提  现  到：" + describeAccount());
        tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.cashAmt));
        tvStatus.setText(updateStatus());
    }

    private String describeAccount() {
        // Only the exact string "WEIXIN" selects the WeChat label with accountName; any other
        // value, null included, falls to the Alipay label with accountNo.
        String describe = "WEIXIN".equals(item.accountType) ?
                "微信(" + FormatUtils.nullToEmpty(item.accountName) + ")" :
                "支付宝(" + FormatUtils.nullToEmpty(item.accountNo) + ")";
        return describe;
    }

    private String updateStatus() {
        String status;
        // cashStatus must not be null, because a switch on a null String throws
        // NullPointerException; any value other than SUCCESS or FAIL counts as pending. Every
        // branch sets both the color and tvReceiveTime, so neither keeps text or color from an
        // earlier bind.
        switch (item.cashStatus) {
            case "SUCCESS":
                status = "已打款";
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.one_level));
                tvReceiveTime.setText("到账时间：" + FormatUtils.formatDateTimeMinute(item.accountTime));
                break;
            case "FAIL":
                status = "打款失败";
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.red));
                tvReceiveTime.setText("反馈时间：" + FormatUtils.formatDateTimeMinute(item.accountTime));
                break;
            default:
                status = "待打款";
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvReceiveTime.setText("到账时间：1个工作日内到账");
                break;
        }
        return status;
    }
}
