/*
 * Shows one group-buy order for confirmation, lets the user pick how many of its unsettled units
 * to redeem, and submits that count through WriteOffApi. onCreateView calls readArguments and then
 * bindViews, which fill the order fields, store countView and notSettleNum, and set the starting
 * count. The plus and minus buttons and the submit call all read and write that shared count text.
 * On success the dialog posts event 64, opens WriteOffSuccessActivity with the server result, the
 * submitted count and the type, then dismisses itself.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectGroupOrder;
import com.torroren.business.bean.ProjectGroupOrderInfo;
import com.torroren.business.bean.WriteOffResultWrapper;
import com.torroren.business.manager.writeoff.ui.WriteOffSuccessActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;

import java.util.concurrent.TimeUnit;

import api.WriteOffApi;

import app.util.ApiClient;
import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

public class WriteOffDialog extends DialogFragment implements View.OnClickListener {

    /**
     * GROUP_ORDER_KEY serves twice: as the argument key for the ProjectGroupOrderInfo this dialog
     * reads, and as the extra key for the WriteOffResultWrapper it passes to the success screen.
     */
    public static final String GROUP_ORDER_KEY = "group_order";
    public static final String GROUP_CODE_KEY = "group_code";
    public static final String COUNT_KEY = "count";
    public static final String VERIFY_KEY = "verify";

    public ProjectGroupOrderInfo orderInfo;
    public String groupCode;
    public String type;
    public String verify;
    /**
     * Upper bound for incrementCount, copied from the order in bindViews; it is also the count
     * shown when the dialog opens.
     */
    public int notSettleNum;

    /**
     * Holds the chosen count as text; the stepper methods parse and rewrite it, and submitWriteOff
     * sends it unchanged as the count parameter.
     */
    public TextView countView;

    /**
     * Elapsed-realtime millis of the last accepted submit; 0 means nothing has been submitted yet.
     */
    private long lastSubmitTime;

    private void submitWriteOff() {
        long now = SystemClock.elapsedRealtime();
        // Ignores a second tap within one second of the last accepted one. elapsedRealtime is
        // monotonic, so changing the wall clock cannot undo the guard. Example: accepted at 5000
        // ms, a tap at 5600 is dropped and one at 6100 goes through.
        if (lastSubmitTime != 0L && now - lastSubmitTime < 1000L) return;
        lastSubmitTime = now;
        // Captured once so the success screen gets exactly the count that was sent, even if the
        // stepper changes while the request is pending.
        final String countText = countView.getText().toString();
        ApiClient.createService(WriteOffApi.class)
                .writeOff(groupCode,
                        orderInfo.orderType,
                        countText,
                        type,
                        verify)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<WriteOffResultWrapper>(getActivity()) {
                    @Override
                    public void onSuccess(WriteOffResultWrapper result) {
                        ResourceUtils.postEvent(64);
                        Intent intent = new Intent(WriteOffDialog.this.getActivity(), WriteOffSuccessActivity.class);
                        // The extra holds the server's result wrapper, not the order passed in as
                        // an argument.
                        intent.putExtra(GROUP_ORDER_KEY, result);
                        intent.putExtra(COUNT_KEY, countText);
                        intent.putExtra("type", WriteOffDialog.this.type);
                        WriteOffDialog.this.getActivity().startActivity(intent);
                        // Dismissed only after the next activity has started. On failure nothing
                        // here runs, so the dialog stays open for another attempt.
                        WriteOffDialog.this.dismiss();
                    }
                });
    }


    private void readArguments() {
        if (getArguments() != null) {
            orderInfo = (ProjectGroupOrderInfo) getArguments().getSerializable(GROUP_ORDER_KEY);
            groupCode = getArguments().getString(GROUP_CODE_KEY);
            type = getArguments().getString("type");
            verify = getArguments().getString(VERIFY_KEY);
        }
        // With no usable order the dialog closes itself; onCreateView repeats the same check and
        // returns no view.
        if (orderInfo == null || orderInfo.orderInfo == null) dismiss();
    }

    private void decrementCount() {
        int count = FormatUtils.parseIntOrZero(countView.getText().toString());
        // The count never drops below 1: at 1 the text is left unchanged.
        if (count > 1) {
            countView.setText((count - 1) + "");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_write_off_sub:
                decrementCount();
                break;
            case R.id.dialog_write_off_add:
                incrementCount();
                break;
            case R.id.dialog_opt_cancel:
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                submitWriteOff();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        // Stops before touching orderInfo.orderInfo, which bindViews reads without further null
        // checks.
        if (orderInfo == null || orderInfo.orderInfo == null) return null;
        // The white background with 12dp rounded corners goes on the inner host view. onStart
        // makes the window background transparent so the corners are visible.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DensityUtil.dpToPx(12.0F));
        // Must come before the content view is created, so the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_write_off, container, false);
        view.findViewById(R.id.dialog_write_off_host).setBackgroundDrawable(drawable);
        bindViews(view);
        setCancelable(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Top gravity with wrap-content size keeps the dialog at the top of the screen at its
            // natural size.
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    private void bindViews(View view) {
        TextView write_off_expire = (TextView) view.findViewById(R.id.dialog_write_off_expire);
        TextView write_off_title = (TextView) view.findViewById(R.id.dialog_write_off_title);
        ActivityNameTextView write_off_name = (ActivityNameTextView) view.findViewById(R.id.dialog_write_off_name);
        CustomPriceLayout write_off_price = (CustomPriceLayout) view.findViewById(R.id.dialog_write_off_price);
        TextView write_off_project_name = (TextView) view.findViewById(R.id.dialog_write_off_project_name);
        TextView write_off_customer = (TextView) view.findViewById(R.id.dialog_write_off_customer);
        TextView write_off_phone = (TextView) view.findViewById(R.id.dialog_write_off_phone);
        TextView write_off_left = (TextView) view.findViewById(R.id.dialog_write_off_left);
        countView = (TextView) view.findViewById(R.id.dialog_write_off_count);
        TextView write_off_use_time = (TextView) view.findViewById(R.id.dialog_write_off_use_time);
        ImageView write_off_add = (ImageView) view.findViewById(R.id.dialog_write_off_add);
        ImageView write_off_sub = (ImageView) view.findViewById(R.id.dialog_write_off_sub);
        write_off_add.setOnClickListener(this);
        write_off_sub.setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        // 设置数据
        write_off_title.setText(FormatUtils.nullToEmpty(orderInfo.activityType) + "核销");
        ProjectGroupOrder order = orderInfo.orderInfo;
        // The expiry notice is shown only for expired orders.
        write_off_expire.setVisibility(order.isExpired ? View.VISIBLE : View.GONE);
        String name = FormatUtils.nullToEmpty(order.projectName);
        String minute = FormatUtils.formatMinutes(order.projectDuring);
        // PROJECT orders show the project name with a single price and hide the separate project
        // line. Any other order type shows the activity name, a project line (hidden when the name
        // is empty), and the activity price next to the original price. The minute text is
        // appended to every price.
        if ("PROJECT".equals(orderInfo.orderType)) {
            write_off_name.setNameWithIcon(name,
                    order.useTimeType,
                    order.releaseRole);
            write_off_project_name.setVisibility(View.GONE);
            write_off_price.setPrice("￥" + FormatUtils.trimTrailingZero(order.projectPrice) + minute, "");
        } else {
            write_off_name.setNameWithIcon(order.activityName,
                    order.useTimeType,
                    order.releaseRole);
            write_off_project_name.setVisibility("".equals(name) ? View.GONE : View.VISIBLE);
            write_off_project_name.setText("项目：" + name);
            write_off_price.setPrice("￥" + FormatUtils.trimTrailingZero(order.activityPrice) + minute,
                    "￥" + FormatUtils.trimTrailingZero(order.originalPrice) + minute);
        }
        String customerName = FormatUtils.nullToEmpty(order.userNick);
        String phoneNumber = FormatUtils.nullToEmpty(order.userPhone);
        // The customer, phone and use-time lines each hide themselves when their value is null or
        // empty.
        if ("".equals(customerName)) write_off_customer.setVisibility(View.GONE);
        else {
            write_off_customer.setVisibility(View.VISIBLE);
            write_off_customer.setText("客人：" + customerName);
        }
        if ("".equals(phoneNumber)) write_off_phone.setVisibility(View.GONE);
        else {
            write_off_phone.setVisibility(View.VISIBLE);
            write_off_phone.setText("电话：" + phoneNumber);
        }
        String explain = FormatUtils.nullToEmpty(order.useTimeExplain);
        if ("".equals(explain)) write_off_use_time.setVisibility(View.GONE);
        else {
            write_off_use_time.setVisibility(View.VISIBLE);
            write_off_use_time.setText("使用时段：" + order.useTimeExplain);
        }
        notSettleNum = order.notSettleNum;
        // With fewer than two unsettled units there is nothing to choose, so the stepper is hidden
        // and the count stays fixed at notSettleNum.
        if (notSettleNum < 2) {
            write_off_add.setVisibility(View.GONE);
            write_off_sub.setVisibility(View.GONE);
        }
        write_off_left.setText("x" + notSettleNum);
        // The default count is every unsettled unit; for example, with 3 left the dialog opens at
        // 3 and the minus button can lower it to 1.
        countView.setText(notSettleNum + "");
    }

    private void incrementCount() {
        int count = FormatUtils.parseIntOrZero(countView.getText().toString());
        // The count never rises above notSettleNum: with 3 left, a count of 3 stays 3.
        if (count < notSettleNum) {
            countView.setText((count + 1) + "");
        }
    }
}
