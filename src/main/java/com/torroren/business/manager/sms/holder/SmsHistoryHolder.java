/*
 * Renders one SMS send-history record: creation and send times, recipient count, message text, a
 * status label, the cost, and extras that depend on status. Success and failure counts appear only
 * for status 1. A cancel control appears only for timed sends still at status 0, and the separator
 * below the row is hidden on the last item. Cancelling goes through SmsApi and hands the result to
 * RequestObserver with this holder and its context.
 */
package com.torroren.business.manager.sms.holder;

import android.content.Context;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.SendHistory;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

import observer.RequestObserver;

import sms.SmsApi;

import app.util.ApiClient;
import app.util.FormatUtils;

import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 发送记录
 */

public class SmsHistoryHolder extends BaseViewHolder<SendHistory> {

    @BindView(R.id.item_sms_history_create_time)
    public TextView tvCreateTime;
    @BindView(R.id.item_sms_history_send_time)
    public TextView tvSendTime;
    @BindView(R.id.item_sms_history_count)
    public TextView tvSendCount;
    @BindView(R.id.item_sms_history_success_count)
    public TextView tvSuccessCount;
    @BindView(R.id.item_sms_history_fail_count)
    public TextView tvFailCount;
    @BindView(R.id.item_sms_history_content)
    public TextView tvContent;
    @BindView(R.id.item_sms_history_status)
    public TextView tvStatus;
    @BindView(R.id.item_sms_history_deduct)
    public TextView tvDeduct;
    @BindView(R.id.item_sms_history_cancel)
    public TextView tvCancel;
    @BindView(R.id.item_sms_history_cancel_host)
    public AutoLinearLayout llCancelHost;
    @BindView(R.id.item_sms_history_line)
    public Space space;


    /**
     * Taken from the item view at construction and passed to RequestObserver when a cancel is
     * issued.
     */
    public Context context;

    public SmsHistoryHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<SendHistory> list, int position, BaseAdapter2<SendHistory> adapter) {

        // Both timestamps go through Long.valueOf before being formatted as month, day and time.
        tvCreateTime.setText("创建时间：" + FormatUtils.formatMonthDayTime(Long.valueOf(item.createTime)));
        tvSendTime.setText("发送时间：" + FormatUtils.formatMonthDayTime(Long.valueOf(item.sendTime)));
        tvSendCount.setText("发送客户：共" + item.sendNum + "个");
        tvContent.setText(FormatUtils.nullToEmpty(item.msgContent));
        tvStatus.setText(historyStatusText(item.sendStatus));
        tvDeduct.setText(FormatUtils.nullToEmpty(item.costNum));

        // Visibility is set in both branches because a recycled row may still show counts from an
        // earlier record.
        if (item.sendStatus == 1) {
            tvSuccessCount.setVisibility(View.VISIBLE);
            tvFailCount.setVisibility(View.VISIBLE);
            tvSuccessCount.setText("成功：" + item.sendSuccessNum);
            tvFailCount.setText("失败：" + item.sendFailNum);
        } else {
            tvSuccessCount.setVisibility(View.GONE);
            tvFailCount.setVisibility(View.GONE);
        }

        // The cancel row shows only when sendWay is "TIME" and sendStatus is 0. In every other
        // case it is hidden, which also hides any click listener left from an earlier bind.
        if ("TIME".equals(item.sendWay)) {
            if (item.sendStatus == 0) {
                llCancelHost.setVisibility(View.VISIBLE);
                // Cancels this record's sendId and runs the response through ResponseTransformer.
                // It then waits 1000 ms on the main-thread scheduler before RequestObserver
                // receives the result.
                tvCancel.setOnClickListener(v -> ApiClient
                        .createService(SmsApi.class)
                        .cancelSend(item.sendId)
                        .compose(new ResponseTransformer())
                        .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribeWith(new RequestObserver(this, context)));
            } else {
                llCancelHost.setVisibility(View.GONE);
            }
        } else {
            llCancelHost.setVisibility(View.GONE);
        }

        // Compares against items, not the list parameter; with five records, only position 4 hides
        // the separator.
        if (position == items.size() - 1) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps statuses 0 to 4 to their labels. Any other value, including negatives, falls to the
     * default revoked label.
     */
    private String historyStatusText(int sendStatus) {
        String content;
        switch (sendStatus) {
            case 0:
                content = "待发送";
                break;
            case 1:
                content = "已发送";
                break;
            case 2:
                content = "发送失败";
                break;
            case 3:
                content = "等待审核";
                break;
            case 4:
                content = "审核失败";
                break;
            default:
                content = "已撤销";
                break;
        }
        return content;
    }
}
