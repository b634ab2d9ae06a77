/*
 * Renders one step of a refund's progress timeline as a list row. bindData sets the step title and
 * draws the connector lines from the row's position and the final step's status. It shows the time
 * only when one exists. It then picks the icon and the detail rows from the step type, and for
 * some types from whether the step is CURRENT. Visibility is set again on each bind because a
 * RecyclerView holder is reused for other rows.
 */
package com.torroren.business.manager.refund.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RefundProgress;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class RefundProgressHolder extends BaseViewHolder<RefundProgress> {

    @BindView(R.id.item_refund_process_pic)
    public ImageView ivPic;
    @BindView(R.id.item_refund_process_blue_line)
    public View blueLne;
    @BindView(R.id.item_refund_process_gray_line)
    public View grayLine;
    @BindView(R.id.item_refund_process_status)
    public TextView tvStatus;
    @BindView(R.id.item_refund_process_customer)
    public TextView tvCustomer;
    @BindView(R.id.item_refund_process_reason)
    public TextView tvReason;
    @BindView(R.id.item_refund_process_time)
    public TextView tvTime;

    public RefundProgressHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<RefundProgress> items, int position, BaseAdapter2<RefundProgress> adapter) {
        tvStatus.setText(FormatUtils.nullToEmpty(item.stepTypeName));
        int size = items.size();
        // The last step draws no connectors. Every other row shows the blue line. The gray line
        // appears only on the second-to-last row, and only when the final step's status is TOBE.
        // With four steps whose last is TOBE, rows 0 and 1 show blue only, row 2 shows blue and
        // gray, and row 3 shows neither.
        if (position == size - 1) {
            blueLne.setVisibility(View.GONE);
            grayLine.setVisibility(View.GONE);
        } else {
            blueLne.setVisibility(View.VISIBLE);
            // Any exception while reading the final item's status, such as a null element, falls
            // back to hiding the gray line.
            try {
                if (position == size - 2 && "TOBE".equals(items.get(size - 1).stepStatus)) {
                    grayLine.setVisibility(View.VISIBLE);
                } else {
                    grayLine.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                grayLine.setVisibility(View.GONE);
            }
        }

        String type = FormatUtils.nullToEmpty(item.stepType);
        String name = FormatUtils.nullToEmpty(item.stepUserName);
        String phone = FormatUtils.nullToEmpty(item.stepUserPhone);
        String reason = FormatUtils.nullToEmpty(item.stepReason);
        String status = FormatUtils.nullToEmpty(item.stepStatus);

        // Set on every bind, so a reused row that showed a time earlier hides it when this step's
        // time is null. The formatted text is assigned either way.
        tvTime.setVisibility(item.stepTime == null ? View.GONE : View.VISIBLE);
        tvTime.setText(FormatUtils.formatDateTimeMinute(item.stepTime));
        // Hidden by default and shown again only by the REFUSE case, so no other step type keeps a
        // reason row from an earlier bind.
        tvReason.setVisibility(View.GONE);
        // A stepType matching no case changes only the status, connector lines, time and reason row.
        switch (type) {
            case "APPLY":
                // The customer row hides only when both name and phone are empty. With just one
                // present the text keeps the joining space; an empty name and phone 123 gives "
                // 123".
                tvCustomer.setVisibility(("".equals(name) && "".equals(phone)) ? View.GONE : View.VISIBLE);
                tvCustomer.setText(name + " " + phone);
                // A CURRENT apply step gets the success icon; any other status gets the pass icon.
                if ("CURRENT".equals(status)) {
                    ivPic.setImageResource(R.mipmap.icon_refund_success);
                } else {
                    ivPic.setImageResource(R.mipmap.icon_refund_pass);
                }
                break;
            case "CHECK":
                tvCustomer.setVisibility(("".equals(name) && "".equals(phone)) ? View.GONE : View.VISIBLE);
                tvCustomer.setText(name + " " + phone);
                ivPic.setImageResource(R.mipmap.icon_refund_pass);
                break;
            case "COMMIT":
                tvCustomer.setVisibility(View.VISIBLE);
                tvCustomer.setText("退款申请已被" + item.channelName + "受理");
                if ("CURRENT".equals(status)) {
                    ivPic.setImageResource(R.mipmap.icon_refund_success);
                } else {
                    ivPic.setImageResource(R.mipmap.icon_refund_pass);
                }
                break;
            case "SUCCESS":
                // Only a CURRENT success step shows the success icon and the channel with its
                // refund number. Otherwise it gets the wait icon and the customer row is hidden.
                if ("CURRENT".equals(status)) {
                    ivPic.setImageResource(R.mipmap.icon_refund_success);

                    tvCustomer.setVisibility(View.VISIBLE);
                    tvCustomer.setText(item.channelName + "退款单号：" + item.refundNo);
                } else {
                    ivPic.setImageResource(R.mipmap.icon_refund_wait);
                    tvCustomer.setVisibility(View.GONE);
                }
                break;
            case "REFUSE":
                tvCustomer.setVisibility(("".equals(name) && "".equals(phone)) ? View.GONE : View.VISIBLE);
                tvCustomer.setText(name + " " + phone);
                // The reason row appears only for a nonempty reason, shown after the rejection
                // label.
                tvReason.setVisibility("".equals(reason) ? View.GONE : View.VISIBLE);
                tvReason.setText("驳回原因：" + reason);
                ivPic.setImageResource(R.mipmap.icon_refund_fail);
                break;
            case "FAIL":
                // A failure puts the reason in the customer row rather than in tvReason, and hides
                // that row when the reason is empty.
                tvCustomer.setVisibility("".equals(reason) ? View.GONE : View.VISIBLE);
                tvCustomer.setText(reason);
                ivPic.setImageResource(R.mipmap.icon_refund_fail);
                break;
            case "TOBE":
                tvCustomer.setVisibility(View.GONE);
                ivPic.setImageResource(R.mipmap.icon_refund_wait);
                break;
        }
    }
}
