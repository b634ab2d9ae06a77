/*
 * Composes and sends a marketing SMS. The merchant picks customers through SmsCustomerActivity's
 * result and receives a template as a type-144 Message2. Placeholder values arrive as type-145
 * events, and the merchant chooses instant or timed sending. ShopMsgTask loads the shop's sign
 * name and remaining message count into onDataLoaded. placeholderNames and placeholderValues are
 * parallel lists shared by the adapter, renderTemplate and both validators. The test button sends
 * to one phone number. Submit sends the batch and, on success, opens SmsSendSuccessActivity and
 * finishes this screen.
 */
package com.torroren.business.manager.sms.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ShopMsg;
import com.torroren.business.bean.SmsTemplate;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.me.mall.ui.MallActivity;
import com.torroren.business.view.CustomPhoneEdit;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.adapter.DividerDecoration;
import app.event.Message2;
import app.marketing.ShopMsgTask;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;

import smsadapter.PlaceholderAdapter;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import sms.SmsApi;

import com.google.gson.JsonObject;

public class SmsManagerActivity extends LoadActivity<ShopMsgTask, ShopMsg> {

    /**
     * Matched in onActivityResult to recognise the customer picker's reply.
     */
    public static final int REQUEST_CODE_CUSTOMER = 100;

    @BindView(R.id.manager_sms_customer) public TextView tvCustomer;
    @BindView(R.id.manager_sms_template) public TextView tvTemplate;
    @BindView(R.id.manager_sms_content_host) public AutoLinearLayout llContentHost;
    @BindView(R.id.manager_sms_list) public RecyclerView rvList;
    @BindView(R.id.manager_sms_line) public View line;
    @BindView(R.id.manager_sms_instant) public TextView tvInstant;
    @BindView(R.id.manager_sms_delay) public TextView tvDelay;
    @BindView(R.id.manager_sms_time_host) public AutoLinearLayout llTimeHost;
    @BindView(R.id.manager_sms_time) public TextView tvTime;
    @BindView(R.id.manager_sms_phone) public CustomPhoneEdit etPhone;
    @BindView(R.id.manager_sms_content) public TextView tvContent;
    @BindView(R.id.manager_sms_tip) public TextView tvTip;
    @BindView(R.id.manager_sms_count) public TextView tvCount;

    /**
     * Null until the customer picker returns, and validateSendForm refuses to send while it is
     * null.
     */
    public String customerIds;
    /**
     * Set by event 144. validateTestForm rejects a test send while it is null.
     */
    public SmsTemplate template;
    /**
     * Placeholder sign prefix, replaced by the loaded shop sign name before templates are usually
     * chosen.
     */
    public String signName = "【示例平台】";
    /**
     * The signed template text with its #name# markers left in. renderTemplate rebuilds the
     * display from it after every value change.
     */
    public String content;
    /**
     * Index i of placeholderValues fills placeholderNames[i]. The adapter holds this same list
     * instance, so the list is only cleared and refilled in place, never replaced.
     */
    public ArrayList<String> placeholderNames;
    public ArrayList<String> placeholderValues;

    public PlaceholderAdapter adapter;
    /**
     * Makes setupPlaceholderList run its setup once, whichever of onDataLoaded or event 144 calls
     * it first.
     */
    public boolean firstLoad = true;

    /**
     * Unselected and selected radio icons for the two send-mode labels.
     */
    public Drawable un, se;
    public boolean instantSend = true;
    /**
     * Parsed from tvTime's minute-precision text, so its seconds are always zero.
     */
    public long sendTimeMillis;

    // 选择器默认数据
    public ArrayList<String> selectedYears;
    /**
     * Wheel lists returned by the time picker and passed back to it on the next open.
     * validateSendForm nulls selectedYears when the chosen time has passed.
     */
    public ArrayList<String> selectedMonths;
    public ArrayList<String> selectedDays;
    public ArrayList<String> selectedHours;
    public ArrayList<String> selectedMinutes;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_sms;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The title bar's right button opens the send history.
        initTitleBar("短信营销").setRightText("发送记录").setRightClickListener(view -> openActivity(SmsHistoryActivity.class));
        // 发送方式选择图标
        un = ContextCompat.getDrawable(this, R.mipmap.icon_single_un_selected);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set here.
        // Without them the icons would have zero size.
        un.setBounds(0, 0, un.getMinimumWidth(), un.getMinimumHeight());
        se = ContextCompat.getDrawable(this, R.mipmap.icon_single_selected);
        se.setBounds(0, 0, se.getMinimumWidth(), se.getMinimumHeight());
    }

    @Override
    public void onDataLoaded(ShopMsg shopMsg) {
        // Only templates chosen after this load use the new sign. A content string built earlier
        // keeps the old one.
        signName = FormatUtils.nullToEmpty(shopMsg.signName);

        DecimalFormat formatter = new DecimalFormat();
        // Groups digits in threes; for example, 12345 shows as 12,345 in a locale that groups with
        // commas.
        formatter.setGroupingSize(3);
        tvCount.setText(formatter.format(shopMsg.remainderMsg));

        // May run after event 144 has already built the list, in which case firstLoad makes it a
        // no-op.
        setupPlaceholderList();
    }

    private void setupPlaceholderList() {
        // Creating new lists on a reload would cut the adapter off from placeholderNames.
        if (firstLoad) {
            placeholderNames = new ArrayList<>();
            placeholderValues = new ArrayList<>();
            rvList.setHasFixedSize(true);
            rvList.setNestedScrollingEnabled(false);
            adapter = new PlaceholderAdapter(placeholderNames);
            rvList.setAdapter(adapter);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.addItemDecoration(new DividerDecoration(this));
            firstLoad = false;
        }
    }

    @Override
    public ShopMsgTask createPresenter() {
        return new ShopMsgTask();
    }

    @OnClick({R.id.manager_sms_customer, R.id.manager_sms_template, R.id.manager_sms_instant, R.id.manager_sms_delay,
            R.id.manager_sms_time, R.id.manager_sms_test, R.id.manager_sms_submit, R.id.manager_sms_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manager_sms_customer:
                // The reply comes back through onActivityResult with REQUEST_CODE_CUSTOMER.
                Intent intent1 = new Intent(this, SmsCustomerActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_CUSTOMER);
                break;

            case R.id.manager_sms_template:
                // The chosen template comes back as a type-144 EventBus message, not as an
                // activity result.
                openActivity(SmsTemplateActivity.class);
                break;

            case R.id.manager_sms_instant:
                selectInstantSend();
                break;

            case R.id.manager_sms_delay:
                selectDelaySend();
                // Each tap on delayed sending resets the time to the default.
                setDefaultSendTime();
                break;

            case R.id.manager_sms_time:
                // Text of the form year-month-day hour:minute is split into five parts to seed the
                // picker. Any other shape, including empty text before delayed sending is picked,
                // makes the tap do nothing.
                String[] ymd = tvTime.getText().toString().split(" ");
                if (ymd.length > 1) {
                    String[] yearArray = ymd[0].split("-");
                    if (yearArray.length < 3) return;
                    String[] hourArray = ymd[1].split(":");
                    if (hourArray.length <= 1) return;
                    DialogLauncher.showGroupUpTimeDialog(this, "发送时间", yearArray[0],
                            yearArray[1], yearArray[2], hourArray[0], hourArray[1],
                            selectedYears, selectedMonths, selectedDays, selectedHours,
                            selectedMinutes, (year, month, day, hour, minutes, years, months, days, hours, minutesList) -> {
                                // Rebuilds the same year-month-day hour:minute form so that the
                                // next tap can split it again.
                                String dateTime = year + "-" + month + "-" + day + " " + hour + ":" + minutes;
                                sendTimeMillis = FormatUtils.parseDateTime(dateTime).getTime();
                                tvTime.setText(dateTime);

                                // Keeps the picker's lists so that the next open starts from them.
                                selectedYears = years;
                                selectedMonths = months;
                                selectedDays = days;
                                selectedHours = hours;
                                selectedMinutes = minutesList;
                            });
                }
                break;

            case R.id.manager_sms_test:
                if (validateTestForm()) {
                    // Spaces are stripped from the number here, just as validateTestForm strips
                    // them before checking it.
                    String phone = etPhone.getText().toString().replaceAll(" ", "");
                    // Values are sent as a JSON string array in placeholder order.
                    String vars = FormatUtils.toJsonStringArray(placeholderValues);
                    ApiClient.createService(SmsApi.class)
                            .sendTestMessage(phone, template.templateId, vars)
                            .compose(new ResponseTransformer())
                            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                            .subscribeWith(new ApiCallback<JsonObject>(this) {
                                @Override
                                public void onSuccess(JsonObject response) {
                                    DecimalFormat formatter = new DecimalFormat();
                                    formatter.setGroupingSize(3);
                                    // The server's remaining message count replaces the displayed
                                    // count.
                                    long remainderMsg = response.get("remainderMsg").getAsLong();
                                    tvCount.setText(formatter.format(remainderMsg));
                                    SmsManagerActivity.this.showToast("发送成功");
                                }
                            });
                }
                break;

            case R.id.manager_sms_submit:
                if (validateSendForm()) {
                    sendSms();
                }
                break;

            case R.id.manager_sms_recharge:
                Intent intent = new Intent(this, MallActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one that returns no data leaves the earlier customer selection
        // unchanged.
        if (requestCode == REQUEST_CODE_CUSTOMER
                && resultCode == RESULT_OK && data != null) {
            // The count shows 0 if the select_count extra is absent.
            tvCustomer.setText("已选择" + data.getIntExtra("select_count", 0) + "个客户");
            customerIds = data.getStringExtra("select_customers");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // Each of these event types reloads the shop data through loadData(false), which
            // refreshes the sign name and remaining count.
            case 146:
            case 151:
            case 153:
            case 155:
                loadData(false);
                break;

            case 144:
                // The content area stays hidden until a template has been chosen.
                llContentHost.setVisibility(View.VISIBLE);
                template = (SmsTemplate) message.getData();
                String title = FormatUtils.nullToEmpty(template.title);
                tvTemplate.setText(title);
                // The text is the sign, then the template body, then the unsubscribe suffix. Null
                // parts become empty strings.
                content = signName + FormatUtils.nullToEmpty(template.templateContent) + "回T退订";
                String shopName = PrefsUtil.getString("shop_name");
                // 将商户数据填充进模板
                setupPlaceholderList();
                placeholderNames.clear();
                placeholderValues.clear();
                // Non-greedy matching pairs up hashes in order; for example, "A#x#B#y#" yields x,
                // then y.
                Matcher matcher = Pattern.compile("\\#(.*?)\\#").matcher(content);
                while (matcher.find()) {
                    String key = matcher.group(1);
                    // A placeholder named 店铺名 is prefilled with the stored shop name, and every
                    // other placeholder starts empty.
                    if ("店铺名".equals(key)) {
                        placeholderValues.add(shopName);
                    } else {
                        placeholderValues.add("");
                    }
                    placeholderNames.add(key);
                }
                adapter.notifyDataSetChanged();
                // The divider is shown only when the template has placeholders.
                line.setVisibility(placeholderNames.size() > 0 ? View.VISIBLE : View.GONE);
                // 信息计数与颜色标记、模板渲染
                renderTemplate(content);
                break;

            case 145:
                // The event's subtype is the placeholder index and its name is the new value,
                // which replaces the old value in place.
                placeholderValues.set(message.getSubtype(), message.getName());
                renderTemplate(content);
                break;
        }
    }

    /**
     * Returns the index of the time-th '#' counting from 1, or -1 if there are fewer; for example,
     * ("a#b#", 2) gives 3.
     */
    private int indexOfHash(String template, int time) {
        int count = 0;
        for (int i = 0; i < template.length(); i++) {
            if (template.charAt(i) == '#') {
                count++;
                if (count == time) return i;
            }
        }
        return -1;
    }

    /**
     * Placeholder i sits between hashes 2i+1 and 2i+2. Each is replaced by "#{v}#", working from
     * the last placeholder back, so the hashes before it are never shifted. For example, "Hi #name#!"
     * with value "Li" becomes "Hi #{Li}#!". An empty value shows the placeholder name instead.
     */
    private void renderTemplate(String template) {
        String t = template;
        for (int i = placeholderValues.size() - 1; i >= 0; i--) {
            String v = FormatUtils.nullToEmpty(placeholderValues.get(i));
            if ("".equals(v)) {
                v = FormatUtils.nullToEmpty(placeholderNames.get(i));
            }
            // Hashes 2i+1 and 2i+2 bound placeholder i. Each replacement keeps one hash on either
            // side, so the placeholders not yet replaced keep their hash counts.
            t = t.substring(0, indexOfHash(t, 2 * i + 1))
                    + "#{" + v + "}#"
                    + t.substring(indexOfHash(t, 2 * i + 1 + 1) + 1);
        }
        tvContent.setText(FormatUtils.highlightPlaceholder(t, 0xFF323232, 0xFF969696));

        // Two characters per placeholder are subtracted from the displayed length. For example,
        // 100 characters with 2 placeholders count as 96.
        int count = tvContent.getText().length() - placeholderNames.size() * 2;
        if (count > 0) {
            // One message holds 67 characters, and partial messages round up: 134 gives 2
            // messages, while 135 gives 3.
            int cost = count / 67;
            String tip = cost * 67 == count
                    ? ("*短信内容共{" + count + "}个字，按{" + cost + "}条计算")
                    : ("*短信内容共{" + count + "}个字，按{" + (cost + 1) + "}条计算");
            tvTip.setText(FormatUtils.highlightPlaceholder(tip, 0xFF00AAEE, 0xFF969696));
        } else {
            // Shown when the adjusted count is zero or negative.
            tvTip.setText("*已输入0个字");
        }
    }

    private boolean validateSendForm() {
        // Checks run in order, and the first failure shows its toast and stops.
        if (customerIds == null) {
            showToast("请选择发送客户");
            return false;
        }
        // The template is checked through its title text, which event 144 fills.
        if ("".equals(tvTemplate.getText().toString())) {
            showToast("请选择短信模板");
            return false;
        }
        for (int i = 0; i < placeholderNames.size(); i++) {
            // Values are trimmed here but not in validateTestForm, so a value of only spaces
            // passes a test send but blocks the real send.
            if ("".equals(placeholderValues.get(i).trim())) {
                showToast("请输入" + placeholderNames.get(i));
                return false;
            }
        }
        // 校验时间合法性
        if (!instantSend) {
            Date date = new Date();
            // A timed send whose time has passed gets a fresh default time. selectedYears is
            // cleared, so the picker does not reuse those years.
            if (sendTimeMillis < date.getTime()) {
                showToast("发送时间已过，请重新选择");
                selectedYears = null;
                setDefaultSendTime();
                return false;
            }
        }
        return true;
    }

    private boolean validateTestForm() {
        // The phone number is checked first, before the template and placeholders.
        if (!FormatUtils.isPhoneNumber(etPhone.getText().toString().replaceAll(" ", ""))) {
            showToast("请输入测试手机号");
            return false;
        }
        if (template == null) {
            showToast("请选择短信模板");
            return false;
        }
        for (int i=0; i<placeholderNames.size(); i++) {
            if ("".equals(placeholderValues.get(i))) {
                showToast("请输入" + placeholderNames.get(i));
                return false;
            }
        }
        return true;
    }

    private void sendSms() {
        String vars = FormatUtils.toJsonStringArray(placeholderValues);
        String sendType = instantSend ? "IMM" : "TIME";
        // Timed sends add ":00" to the minute-precision text so the time carries seconds. Instant
        // sends pass null.
        String sendTime = instantSend ? null : tvTime.getText().toString() + ":00";
        ApiClient.createService(SmsApi.class)
                .sendMessage(customerIds, template.templateId, vars, sendType, sendTime)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Passes the send mode and the remaining count on. finish() removes this
                        // form from the back stack.
                        Intent intent = new Intent(SmsManagerActivity.this, SmsSendSuccessActivity.class);
                        intent.putExtra("is_instant", instantSend);
                        intent.putExtra("left", response.get("remainderMsg").getAsInt());
                        SmsManagerActivity.this.startActivity(intent);
                        SmsManagerActivity.this.finish();
                    }
                });
    }

    /**
     * Before 9:00 the default is 9:00 today, and from 23:00 it is 9:00 tomorrow. Otherwise it is
     * the next minute: 14:20 becomes 14:21, and 14:59 becomes 15:00.
     */
    private void setDefaultSendTime() {
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        if (hour < 9) {
            instance.set(Calendar.HOUR_OF_DAY, 9);
            instance.set(Calendar.MINUTE, 0);
        } else if (hour >= 23) {
            instance.add(Calendar.DAY_OF_YEAR, 1);
            instance.set(Calendar.HOUR_OF_DAY, 9);
            instance.set(Calendar.MINUTE, 0);
        } else {
            int minute = instance.get(Calendar.MINUTE);
            if (minute + 1 >= 60) {
                instance.add(Calendar.HOUR_OF_DAY, 1);
                instance.set(Calendar.MINUTE, 0);
            } else {
                instance.set(Calendar.MINUTE, minute + 1);
            }
        }
        String dateTime = FormatUtils.formatDateTimeMinute(instance.getTimeInMillis());
        // Formatting to minutes and parsing back drops the seconds left over from the current
        // time.
        sendTimeMillis = FormatUtils.parseDateTime(dateTime).getTime();
        tvTime.setText(dateTime);
    }

    private void selectInstantSend() {
        instantSend = true;
        // Both icons are cleared first, then the chosen label gets the selected one.
        resetSendModeIcons();
        tvInstant.setCompoundDrawables(se, null, null, null);
        llTimeHost.setVisibility(View.GONE);
    }

    private void selectDelaySend() {
        instantSend = false;
        resetSendModeIcons();
        tvDelay.setCompoundDrawables(se, null, null, null);
        llTimeHost.setVisibility(View.VISIBLE);
    }

    private void resetSendModeIcons() {
        tvInstant.setCompoundDrawables(un, null, null, null);
        tvDelay.setCompoundDrawables(un, null, null, null);
    }

}
