/*
 * Shows one SMS template review: the application time, the template text and a review status, with
 * a tip icon and a clickable status area that explains a failure. reviewStatusText both returns
 * the label and sets the tip icon, which appears only for "FAIL". For the same status, the click
 * handler shows a tip dialog with failReason. The separator below is hidden on the last item.
 */
package com.torroren.business.manager.sms.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.SmsTemplate;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.util.DialogLauncher;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 短信审核
 */

public class SmsReviewHolder extends BaseViewHolder<SmsTemplate> {

    @BindView(R.id.item_sms_review_time)
    public TextView tvTime;
    @BindView(R.id.item_sms_review_content)
    public TextView tvContent;
    @BindView(R.id.item_sms_review_status)
    public TextView tvStatus;
    @BindView(R.id.item_sms_review_status_host)
    public AutoLinearLayout llStatusHost;
    @BindView(R.id.item_sms_review_tip)
    public ImageView ivTip;
    @BindView(R.id.item_sms_review_space)
    public View space;

    public SmsReviewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<SmsTemplate> list, int position, BaseAdapter2<SmsTemplate> adapter) {

        tvTime.setText("申请时间：" + FormatUtils.formatDateTimeMinute(item.applicationTime));
        tvContent.setText(FormatUtils.nullToEmpty(item.templateContent));
        // The String switch in reviewStatusText throws on null, so the status goes through
        // nullToEmpty first; an empty value then gets the in-review label.
        String status = FormatUtils.nullToEmpty(item.templateStatus);
        tvStatus.setText(reviewStatusText(status));

        llStatusHost.setOnClickListener(v -> {
            if ("FAIL".equals(status)) {
                // This casts the item view's context, so the holder requires rows inflated within
                // an Activity.
                DialogLauncher.showTipDialog((Activity) tvTime.getContext(),
                        FormatUtils.nullToEmpty(item.failReason));
            }
        });

        // Compares against items; with three templates, only position 2 hides the separator.
        if (position == items.size() - 1) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }
    }

    private String reviewStatusText(String templateStatus) {
        String content;
        // Hidden first so that a recycled row that showed a failure does not keep the icon for
        // another status.
        ivTip.setVisibility(View.GONE);
        switch (templateStatus) {
            case "SUCCESS":
                content = "审核成功";
                break;
            case "FAIL":
                ivTip.setVisibility(View.VISIBLE);
                content = "审核失败";
                break;
            default:
                content = "审核中";
                break;
        }
        return content;
    }
}
