/*
 * Shows one walk-in customer's detail screen: a header card filled from the loaded CustomerInfo,
 * plus three tabbed sections for operation records, consumption records and visit logs with a
 * health remark and tags. createPresenter reads member_id from the launching intent. onDataLoaded
 * then wires the tabs, starts four independent API requests and fills the header from shopFit, or
 * closes the screen when shopFit is absent. Sub-screens started for a result report back through
 * onActivityResult by request code. EventBus messages, registered in bindViews and unregistered in
 * onDestroy, trigger reloads or close the screen. vipMember and tags are shared state that click
 * handlers read after the loads have set them.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CustomerInfo;
import com.torroren.business.bean.CustomerRecord;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.HealthLog;
import com.torroren.business.bean.MemberHealth;
import com.torroren.business.bean.Tag;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.bean.VipMemberOperation;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.me.bind.ui.BindActivity;
import com.torroren.business.view.CustomAddWeiChatLayout;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.view.CustomNoDataLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomThreeLabelLayout;
import com.torroren.business.view.TagsLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.call.PhoneCallClickListener;

import vipmember.adapter.CustomerRecordAdapter;
import vipmember.adapter.HealthLogAdapter;
import vipmember.adapter.MemberOperationAdapter;

import app.vipmember.VipMemberApi;

import app.request.member.CustomerInfoPresenterImpl;

import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ImageLoader;

import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;

import app.event.Message2;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The generic arguments tie the screen to CustomerInfoPresenterImpl and to CustomerInfo, which is
 * the type onDataLoaded receives.
 */
public class CustomerDetailActivity extends LoadActivity<CustomerInfoPresenterImpl, CustomerInfo> {
    /**
     * These intent keys are used both to send the current text to the remark screens and to read
     * the edited text back in onActivityResult, so each key must match on both sides.
     */
    public static final String MEMBER_REMARK_KEY = "member_remark";
    public static final String HEALTH_REMARK_KEY = "health_remark";
    public static final String SPEND_TYPE_KEY = "spend_type";
    public static final String SPEND_SUB_TYPE_KEY = "spend_sub_type";
    public static final String RECORD_ID_KEY = "record_id";
    /**
     * The request codes tell results apart in onActivityResult, so the three values must stay
     * distinct.
     */
    public static final int REQUEST_MEMBER_REMARK = 100;
    public static final int REQUEST_HEALTH_REMARK = 101;
    public static final int REQUEST_TAGS = 102;
    @BindView(R.id.customer_detail_tab)
    public CustomThreeLabelLayout tlTab;
    @BindView(R.id.customer_detail_head)
    public ImageView ivHead;
    @BindView(R.id.customer_detail_name)
    public TextView tvName;
    @BindView(R.id.customer_detail_sex_age)
    public CustomAgeLayout alSex; // sex & age
    @BindView(R.id.customer_detail_phone)
    public TextView tvPhone;
    @BindView(R.id.customer_detail_call)
    public ImageView ivCall;
    @BindView(R.id.customer_detail_consume)
    public TextView tvConsume;
    @BindView(R.id.customer_detail_last)
    public TextView tvLast;
    @BindView(R.id.customer_detail_source)
    public TextView tvSource;
    @BindView(R.id.customer_detail_become)
    public TextView tvBecome;
    @BindView(R.id.customer_detail_add)
    public CustomAddWeiChatLayout tvAdd;
    @BindView(R.id.customer_detail_remark)
    public CustomRemarkLayout rlRemark;
    @BindView(R.id.customer_detail_bind_host)
    public AutoRelativeLayout llBindHost;
    @BindView(R.id.customer_detail_phone_host)
    public AutoLinearLayout llPhoneHost;
    // 操作记录
    @BindView(R.id.customer_detail_opt_host)
    public AutoLinearLayout llOptHost;
    @BindView(R.id.customer_detail_opt_empty)
    public CustomNoDataLayout nlOpt;
    @BindView(R.id.customer_detail_opt_list)
    public RecyclerView rvOpt;
    // 消费记录
    @BindView(R.id.customer_detail_record_host)
    public AutoLinearLayout llRecordHost;
    @BindView(R.id.customer_detail_record_empty)
    public CustomNoDataLayout nlRecord;
    @BindView(R.id.customer_detail_record_list)
    public RecyclerView rvRecord;
    // 就诊记录
    @BindView(R.id.customer_detail_health_host)
    public AutoLinearLayout llHealthHost;
    @BindView(R.id.customer_detail_health_empty)
    public CustomNoDataLayout nlHealth;
    @BindView(R.id.customer_detail_health_list)
    public RecyclerView rvHealth;
    @BindView(R.id.customer_detail_health_remark)
    public TextView tvHealthRemark;
    @BindView(R.id.customer_detail_health_label_host)
    public TagsLayout llLabelHost;
    /**
     * Set in onDataLoaded and handed to the detail, remark and edit screens.
     */
    public VipMemberManager vipMember;
    /**
     * Set in createPresenter after FormatUtils.nullToEmpty. Only loadVipOperations uses this
     * field; the other loaders read the raw member_id extra again.
     */
    public String memberId;
    /**
     * Starts true and is cleared after the first divider is added to rvRecord. A later reload of
     * the records therefore does not stack another DividerDecoration on the same list.
     */
    public boolean needItemDecoration = true;
    /**
     * Stays null until loadMemberHealth succeeds. The add button that sends it to TagActivity is
     * only created in that same callback, so the button never exists before this list is set.
     */
    public ArrayList<String> tags; // health label tag data

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration here is paired with unregister in onDestroy; it is what lets
        // onEventMainThread receive Message2 events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("散客详情");
    }

    @Override
    public CustomerInfoPresenterImpl createPresenter() {
        // The same member id is given to the presenter and stored in memberId for the operations
        // request.
        memberId = FormatUtils.nullToEmpty(getIntent().getStringExtra("member_id"));
        return new CustomerInfoPresenterImpl(memberId);
    }

    @Override
    public void onDataLoaded(CustomerInfo data) {
        titleBar.setRightText("办卡");
        // The listener is set before select so that a selection callback can reach switchHostTab.
        // The initial tab comes from the "index" extra, and 0, the operations section, is the
        // default.
        tlTab.setOnSelectListener(this::switchHostTab);
        tlTab.select(getIntent().getIntExtra("index", 0));
        // The four section requests start before the null check below, so they run even when the
        // screen then finishes. They take the member id from the intent, not from data.
        loadVipOperations();
        loadCustomerRecords();
        loadMemberHealth();
        loadHealthLogs();
        // Without shopFit there is nothing for the header or the click handlers to use, so the
        // screen closes instead of showing empty fields.
        if (data == null || data.shopFit == null) {
            finish();
            return;
        }
        vipMember = data.shopFit;
        ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(vipMember.memberAvatar), ivHead);
        String name = FormatUtils.ellipsizeTen(vipMember.memberName);
        // An empty name hides the name view entirely instead of leaving a blank line.
        tvName.setVisibility("".equals(name) ? View.GONE : View.VISIBLE);
        tvName.setText(name);
        alSex.setSexAndAge(vipMember.memberGender, vipMember.birthDay);
        String phone = FormatUtils.nullToEmpty(vipMember.memberPhone);
        // With no phone, both the phone row and the call icon are hidden and no call listener is
        // attached. Otherwise the same number goes to the WeChat-add view, the label and the
        // dialer listener.
        if ("".equals(phone)) {
            llPhoneHost.setVisibility(View.GONE);
            ivCall.setVisibility(View.GONE);
        } else {
            llPhoneHost.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.VISIBLE);
            tvAdd.setPhone(phone);
            tvPhone.setText(phone);
            //打电话
            ivCall.setOnClickListener(new PhoneCallClickListener(this, phone));
        }
        // "暂未消费" appears only when the amount parses to zero or less and the count is zero or
        // less. For example, an amount of "12.50" with consumeTimes 3 shows "消费：￥", then the
        // amount passed through trimTrailingZero, then "/3次".
        if (FormatUtils.parseDoubleOrZero(vipMember.consumeAmt) <= 0 &&
                vipMember.consumeTimes <= 0) {
            tvConsume.setText("暂未消费");
        } else {
            tvConsume.setText("消费：￥" + FormatUtils.trimTrailingZero(vipMember.consumeAmt)
                    + "/" + vipMember.consumeTimes + "次");
        }
        if (vipMember.lastConsumeTime == null) {
            tvLast.setText("最近消费：无");
        } else {
            tvLast.setText("最近消费：" + FormatUtils.formatDate(vipMember.lastConsumeTime));
        }
        tvSource.setText("来源：" + FormatUtils.nullToEmpty(vipMember.sourceStr));
        tvBecome.setText("成为散客时间：" + FormatUtils.formatDate(vipMember.createTime));
        rlRemark.setRemark(vipMember.memo);
        // The bind banner is shown only for members that are not bound, and tapping it opens
        // BindActivity.
        if (vipMember.isBind) {
            llBindHost.setVisibility(View.GONE);
        } else {
            llBindHost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves all listed views. Clicks on customer_detail_call are handled by the
     * listener set in onDataLoaded, so the switch has no case for it.
     */
    @OnClick({R.id.bar_right, R.id.customer_detail_call, R.id.customer_detail_remark, R.id.customer_detail_health_remark, R.id.customer_detail_host, R.id.customer_detail_bind_host})
    public void onViewClicked(View view) {
        // Each case reads vipMember, which onDataLoaded sets.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.customer_detail_host:
                intent = new Intent(this, CustomerInfoActivity.class);
                intent.putExtra("customer", vipMember);
                startActivity(intent);
                break;
            case R.id.customer_detail_remark:
                // The current remark text is passed along so the editor opens with it, and the
                // result returns under REQUEST_MEMBER_REMARK.
                intent = new Intent(this, MemberRemarkActivity.class);
                intent.putExtra("member_id", vipMember.memberId);
                intent.putExtra(MEMBER_REMARK_KEY, rlRemark.getRemark());
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_MEMBER_REMARK);
                break;
            case R.id.customer_detail_bind_host:
                openActivity(BindActivity.class);
                break;
            case R.id.customer_detail_health_remark:
                // The health remark is taken from what the label currently shows, which
                // loadMemberHealth or an earlier edit has set.
                intent = new Intent(this, HealthRemarkActivity.class);
                intent.putExtra("member_id", vipMember.memberId);
                intent.putExtra(HEALTH_REMARK_KEY, tvHealthRemark.getText().toString());
                startActivityForResult(intent, REQUEST_HEALTH_REMARK);
                break;
            // The right title-bar button, labelled "办卡" in onDataLoaded, opens
            // VipMemberAddActivity with this member.
            case R.id.bar_right:
                intent = new Intent(this, VipMemberAddActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("vip_member", vipMember);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates one tag chip showing the given name and appends it to the label container, after
     * any views already there.
     */
    private void addTagView(String name) {
        View v = View.inflate(this, R.layout.item_tech_skill, null);
        TextView tvLabel = (TextView) v.findViewById(R.id.item_tech_skill_content);
        tvLabel.setText(name);
        llLabelHost.addView(v);
    }

    /**
     * The add button opens TagActivity with the current tags list and the raw member_id extra. Its
     * result is handled under REQUEST_TAGS.
     */
    private void addTagButton() {
        View v = View.inflate(this, R.layout.item_tech_skill_add, null);
        v.setOnClickListener(view -> {
            Intent intent = new Intent(this, TagActivity.class);
            String memberId = getIntent().getStringExtra("member_id");
            intent.putExtra("tags", tags);
            intent.putExtra("member_id", memberId);
            startActivityForResult(intent, REQUEST_TAGS);
        });
        llLabelHost.addView(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Results are ignored unless the sub-screen returned RESULT_OK with an intent. A cancelled
        // edit leaves the shown values unchanged.
        if (resultCode == RESULT_OK && resultIntent != null) {
            switch (requestCode) {
                case REQUEST_MEMBER_REMARK:
                    String remark = FormatUtils.nullToEmpty(resultIntent.getStringExtra(MEMBER_REMARK_KEY));
                    // vipMember.memo is updated as well as the view, so screens opened later with
                    // vipMember receive the edited remark.
                    vipMember.memo = remark;
                    rlRemark.setRemark(remark);
                    break;
                case REQUEST_HEALTH_REMARK:
                    tvHealthRemark.setText(resultIntent.getStringExtra(HEALTH_REMARK_KEY));
                    break;
                case REQUEST_TAGS:
                    // The tag screen's result data is not read. The tags and health remark are
                    // fetched again from the server instead.
                    loadMemberHealth();
                    break;
            }
        }
    }

    /**
     * Adds each tag chip in list order, then one add button as the last child. An empty list still
     * yields the add button alone.
     */
    private void addTags(List<String> tags) {
        for (String tag : tags) {
            addTagView(tag);
        }
        addTagButton();
    }

    /**
     * Requests page 1 with 10 items. The adapter also receives the server's total count and the
     * member id.
     */
    private void loadVipOperations() {
        addDisposable(ApiClient.createService(VipMemberApi.class).getMemberToDoPage(memberId, 1, 10)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DataPager<VipMemberOperation>>() {
                    @Override
                    public void onSuccess(DataPager<VipMemberOperation> data) {
                        // When the total is zero or less, only the empty view is shown and no
                        // adapter is created, so any adapter from an earlier load stays attached.
                        if (data.dataList.total <= 0) {
                            nlOpt.setVisibility(View.VISIBLE);
                        } else {
                            nlOpt.setVisibility(View.GONE);
                            rvOpt.setHasFixedSize(true);
                            rvOpt.setNestedScrollingEnabled(false);
                            MemberOperationAdapter adapter = new MemberOperationAdapter(data.dataList.list, data.dataList.total, memberId);
                            rvOpt.setAdapter(adapter);
                            rvOpt.setLayoutManager(new LinearLayoutManager(CustomerDetailActivity.this));
                            // Only the five marketing order types listed open
                            // MarketOrderDetailActivity with the order id and type. Taps on any
                            // other type, or on a null type, do nothing.
                            adapter.setItemClickListener((parent, view, position) -> {
                                VipMemberOperation item = adapter.getItem(position);
                                String orderType = FormatUtils.nullToEmpty(item.orderType);
                                switch (orderType) {
                                    case "PROJECT_GROUP":
                                    case "BARGAIN":
                                    case "SECKILL":
                                    case "CENT_GROUP":
                                    case "ITEM":
                                        Intent intent = new Intent(CustomerDetailActivity.this, MarketOrderDetailActivity.class);
                                        intent.putExtra("orderId", item.orderId);
                                        intent.putExtra("orderType", item.orderType);
                                        CustomerDetailActivity.this.startActivity(intent);
                                        break;
                                    default:
                                        break;
                                }
                            });
                        }
                    }
                }));
    }

    private void loadCustomerRecords() {
        // This local variable shadows the field and uses the raw intent extra.
        String memberId = getIntent().getStringExtra("member_id");
        addDisposable(ApiClient.createService(VipMemberApi.class).getFitOrderPage(memberId, 1, 10)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DataPager<CustomerRecord>>() {
                    @Override
                    public void onSuccess(DataPager<CustomerRecord> data) {
                        if (data.dataList.total <= 0) {
                            nlRecord.setVisibility(View.VISIBLE);
                        } else {
                            nlRecord.setVisibility(View.GONE);
                            rvRecord.setHasFixedSize(true);
                            rvRecord.setNestedScrollingEnabled(false);
                            BaseAdapter2 adapter = new CustomerRecordAdapter(data.dataList.list, data.dataList.total, memberId);
                            rvRecord.setAdapter(adapter);
                            rvRecord.setLayoutManager(new LinearLayoutManager(CustomerDetailActivity.this));
                            // Guarded by the field, so at most one divider is ever added to
                            // rvRecord.
                            if (needItemDecoration) {
                                rvRecord.addItemDecoration(new DividerDecoration(CustomerDetailActivity.this, 1));
                                needItemDecoration = false;
                            }
                            adapter.setItemClickListener((parent, view, position) -> {
                                // The record is looked up in the response list by adapter
                                // position, so the list order and the adapter's order must match.
                                CustomerRecord record = data.dataList.list.get(position);
                                // A null order id or "0" means there is no order to open, so the
                                // tap is ignored.
                                if (record.orderId != null && !"0".equals(record.orderId)) {
                                    Intent intent = null;
                                    String source = FormatUtils.nullToEmpty(record.source);
                                    // Only the listed order sources open OrderActivity. For other
                                    // sources intent stays null and nothing starts.
                                    switch (source) {
                                        case "FRONT":
                                        case "FRONT_RESERVE":
                                        case "KOUBEI":
                                        case "WEIXIN":
                                        case "SCANCODE":
                                        case "MAKE_UP":
                                            intent = new Intent(CustomerDetailActivity.this, OrderActivity.class);
                                            break;
                                        default:
                                            break;
                                    }
                                    if (intent != null) {
                                        intent.putExtra("order_id", record.orderId);
                                        CustomerDetailActivity.this.startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                }));
    }

    private void loadMemberHealth() {
        String memberId = getIntent().getStringExtra("member_id");
        addDisposable(ApiClient.createService(VipMemberApi.class).getSignList(memberId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<MemberHealth>() {
                    @Override
                    public void onSuccess(MemberHealth data) {
                        // A missing memo shows as empty text, which the health-remark editor then
                        // receives as its starting value.
                        tvHealthRemark.setText(FormatUtils.nullToEmpty(data.memo));
                        ArrayList<String> tagList = new ArrayList<>();
                        for (Tag tag : data.signList) {
                            tagList.add(tag.signName);
                        }
                        tags = tagList;
                        // Existing chips and the add button are removed before the rebuild, so a
                        // reload after REQUEST_TAGS does not duplicate them.
                        llLabelHost.removeAllViews();
                        addTags(tags);
                    }
                }));
    }

    private void loadHealthLogs() {
        String memberId = getIntent().getStringExtra("member_id");
        addDisposable(ApiClient.createService(VipMemberApi.class).getHealthLogPage(memberId, 1, 10)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DataPager<HealthLog>>() {
                    @Override
                    public void onSuccess(DataPager<HealthLog> data) {
                        // Unlike the other two sections, this one attaches a fresh adapter even
                        // when the total is zero, so a reload with no logs replaces the old list.
                        if (data.dataList.total <= 0) {
                            nlHealth.setVisibility(View.VISIBLE);
                        } else {
                            nlHealth.setVisibility(View.GONE);
                        }
                        rvHealth.setHasFixedSize(true);
                        rvHealth.setNestedScrollingEnabled(false);
                        HealthLogAdapter adapter = new HealthLogAdapter(data.dataList.list, data.dataList.total, memberId);
                        rvHealth.setAdapter(adapter);
                        rvHealth.setLayoutManager(new LinearLayoutManager(CustomerDetailActivity.this));
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this method on the main thread because of its name. Codes 16 and 64 reload
     * the operations, and 156 reloads the health logs. 3012, 3013 and 3034 close the screen, and
     * 3033 calls loadData(false). Other codes are ignored.
     */
    public void onEventMainThread(Message2 msg) {
        int messageType = msg.getType();
        switch (messageType) {
            case 16:
            case 64:
                loadVipOperations();
                break;
            case 156:
                loadHealthLogs();
                break;
            case 3012:
            case 3013:
            case 3034:
                finish();
                break;
            case 3033:
                loadData(false);
                break;
            default:
                break;
        }
    }

    // switch tab
    private void switchHostTab(int index) {
        llOptHost.setVisibility(View.GONE);
        llRecordHost.setVisibility(View.GONE);
        llHealthHost.setVisibility(View.GONE);
        switch (index) {
            case 0:
                llOptHost.setVisibility(View.VISIBLE);
                break;
            case 1:
                llRecordHost.setVisibility(View.VISIBLE);
                break;
            case 2:
                llHealthHost.setVisibility(View.VISIBLE);
                break;
        }
    }
}
