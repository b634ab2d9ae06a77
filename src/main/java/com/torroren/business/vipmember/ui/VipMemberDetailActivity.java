/*
 * Shows one shop member's detail screen. The presenter is built from the "member_id" extra, and
 * each loaded wrapper passes through onDataLoaded. That method binds the header and card groups,
 * then requests the first page of consumption records and of operation records. Health remark,
 * tags and health logs are requested only on the first load. A four-label bar switches between
 * four section hosts. Child editors report back through onActivityResult, and EventBus messages
 * trigger partial or full reloads or close the screen.
 */
package com.torroren.business.vipmember.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.HealthLog;
import com.torroren.business.bean.MemberHealth;
import com.torroren.business.bean.MemberRecord;
import com.torroren.business.bean.Tag;
import com.torroren.business.bean.VipMemberCard;
import com.torroren.business.bean.VipMemberDetail;
import com.torroren.business.bean.VipMemberDetailWrapper;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.bean.VipMemberOperation;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.me.bind.ui.BindActivity;
import com.torroren.business.view.CustomAddWeiChatLayout;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.view.CustomFourLabelLayout;
import com.torroren.business.view.CustomNoDataLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomVipMemberHeadLayout;
import com.torroren.business.view.TagsLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.call.PhoneCallClickListener;

import vipmember.adapter.RecordAdapter;
import vipmember.adapter.VipMemberCardAdapter;
import vipmember.adapter.HealthLogAdapter;
import vipmember.adapter.MemberOperationAdapter;

import app.vipmember.VipMemberApi;

import app.request.member.VipMemberDetailPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import app.util.ApiClient;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ResponseTransformer;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;

import app.event.Message2;

public class VipMemberDetailActivity extends LoadActivity<VipMemberDetailPresenterImpl, VipMemberDetailWrapper> {

    /**
     * Its selected index, from 0 to 3, is passed to showTab to decide which of the four section
     * hosts below is visible.
     */
    @BindView(R.id.vip_member_detail_bar)
    public CustomFourLabelLayout llBar;

    @BindView(R.id.vip_member_detail_scroll)
    public ScrollView scroll;

    // 基本信息
    @BindView(R.id.vip_member_detail_host)
    public AutoLinearLayout llInfoHost;
    @BindView(R.id.vip_member_detail_add)
    public CustomAddWeiChatLayout tvAdd;

    @BindView(R.id.vip_member_detail_head)
    public CustomVipMemberHeadLayout hlHead;
    @BindView(R.id.vip_member_detail_name)
    public TextView tvName;
    @BindView(R.id.vip_member_detail_sex_age)
    public CustomAgeLayout alSexAge;
    @BindView(R.id.vip_member_detail_no)
    public TextView tvNo;

    @BindView(R.id.vip_member_detail_bind_host)
    public AutoRelativeLayout llBindHost;

    @BindView(R.id.vip_member_detail_phone_host)
    public AutoLinearLayout llPhoneHost;
    @BindView(R.id.vip_member_detail_phone)
    public TextView tvPhone;
    @BindView(R.id.vip_member_detail_call)
    public ImageView ivCall;

    @BindView(R.id.vip_member_detail_source)
    public TextView tvSource;
    @BindView(R.id.vip_member_detail_become)
    public TextView tvBecome;
    @BindView(R.id.vip_member_detail_remark)
    public CustomRemarkLayout rlRemark;

    // 会员卡
    @BindView(R.id.vip_member_detail_card_host)
    public AutoLinearLayout llCardHost;
    @BindView(R.id.vip_member_detail_card_list)
    public RecyclerView rvCard;
    @BindView(R.id.vip_member_detail_card_empty)
    public CustomNoDataLayout llCardEmpty;

    // 操作记录
    @BindView(R.id.vip_member_detail_opt_host)
    public AutoLinearLayout llOptHost;
    @BindView(R.id.vip_member_detail_opt_list)
    public RecyclerView rvOpt;
    @BindView(R.id.vip_member_detail_opt_empty)
    public CustomNoDataLayout llOptEmpty;

    // 消费记录
    @BindView(R.id.vip_member_detail_record_host)
    public AutoLinearLayout llRecordHost;
    @BindView(R.id.vip_member_detail_record_list)
    public RecyclerView rvRecord;
    @BindView(R.id.vip_member_detail_record_empty)
    public CustomNoDataLayout llRecordEmpty;

    // 健康档案
    @BindView(R.id.vip_member_detail_health_host)
    public AutoLinearLayout llHealthHost;
    @BindView(R.id.vip_member_detail_health_remark)
    public TextView tvHealthRemark;
    @BindView(R.id.vip_member_detail_health_labels)
    public TagsLayout tlLabelHost;
    @BindView(R.id.vip_member_detail_health_list)
    public RecyclerView rvHealthRecord;
    @BindView(R.id.vip_member_detail_health_empty)
    public CustomNoDataLayout llHealthEmpty;


    /**
     * Replaced from every valid loaded wrapper in onDataLoaded; bindMemberInfo and bindCards read
     * it, and the edit screen receives it, so it is null until the first valid load.
     */
    public VipMemberManager memberManager;
    /**
     * Assigned in createPresenter from the "member_id" extra; every request in this class and
     * every child screen it opens uses this value.
     */
    public String memberId;
    /**
     * Stays true until the first valid onDataLoaded, so the tab listener, the initial tab
     * selection and the health requests run once, while later reloads only rebind the header,
     * cards, records and operations.
     */
    public boolean firstLoad = true;

    /**
     * Each key is used twice: to send the current remark to its editor and to read the edited
     * remark back from the result intent.
     */
    public static final String MEMBER_REMARK_KEY = "member_remark";
    public static final String HEALTH_REMARK_KEY = "health_remark";
    /**
     * The three request codes tell onActivityResult which child screen returned: member remark
     * editor, health remark editor or tag screen.
     */
    public static final int REQUEST_MEMBER_REMARK = 100;
    public static final int REQUEST_HEALTH_REMARK = 101;
    public static final int REQUEST_TAG = 102;

    /**
     * Health tag names from the latest successful loadHealthRemark; the add-tag button sends this
     * list to TagActivity, and it is null until that request has succeeded.
     */
    public ArrayList<String> tags;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_vip_member_detail;
    }

    @Override
    public VipMemberDetailPresenterImpl createPresenter() {
        // memberId is assigned here, before any request in this class runs; all later calls and
        // child intents depend on it.
        memberId = getIntent().getStringExtra("member_id");
        return new VipMemberDetailPresenterImpl(memberId);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Paired with unregister(this) in onDestroy; keep the two calls together so each one has
        // its counterpart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("会员详情");
    }

    @Override
    public void onDataLoaded(VipMemberDetailWrapper data) {
        // Set on every load; tapping it reaches the bar_right case of onViewClicked, which opens
        // card issuing.
        titleBar.setRightText("办卡");
        // A missing wrapper, member info or shop member info closes the screen, because every bind
        // step below dereferences memberManager without its own null check.
        if (
                data == null ||
                        data.memberInfo == null ||
                        data.memberInfo.shopMemberInfo == null
                ) {
            finish();
            return;
        }

        // First load only: the tab listener is attached before select() so the initial selection
        // from the "index" extra (default 0, the card tab) is applied through showTab, and the
        // health sections are loaded once here; afterwards they refresh only through the tag
        // result or an event.
        if (firstLoad) {
            llBar.setOnLabelSelectListener(index -> showTab(index));
            llBar.select(getIntent().getIntExtra("index", 0));
            loadHealthRemark();
            loadHealthRecords();
        }

        firstLoad = false;
        // memberManager must be assigned before bindMemberInfo and bindCards, which both read it.
        memberManager = data.memberInfo.shopMemberInfo;
        bindMemberInfo();
        bindCards();
        // Each reload re-requests the first page of consumption and operation records; every
        // successful response builds a fresh adapter for its list.
        loadMemberRecords();
        loadOperations();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler covers every clickable element; the empty-card placeholder and the title-bar
     * right text share the card-issuing branch, so an empty card list offers the same action as
     * the bar.
     */
    @OnClick({R.id.bar_right, R.id.vip_member_detail_call, R.id.vip_member_detail_host,
            R.id.vip_member_detail_bind_host, R.id.vip_member_detail_remark,
            R.id.vip_member_detail_card_empty, R.id.vip_member_detail_health_remark,
    })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bar_right:
            case R.id.vip_member_detail_card_empty:
                // 办卡
                Intent memberIntent = new Intent(this, VipMemberRechargeSelectCardActivity.class);
                memberIntent.putExtra("member_id", memberId);
                startActivity(memberIntent);
                break;
            case R.id.vip_member_detail_host:
                // 编辑会员
                Intent intent = new Intent(this, VipMemberEditActivity.class);
                // Sends the memberManager from the most recent load, so edits start from what is
                // on screen.
                intent.putExtra("vip_member", memberManager);
                startActivity(intent);
                break;
            case R.id.vip_member_detail_bind_host:
                // 绑定
                openActivity(BindActivity.class);
                break;
            case R.id.vip_member_detail_remark:
                // 编辑会员备注
                Intent remark = new Intent(this, MemberRemarkActivity.class);
                remark.putExtra("member_id", memberId);
                // The remark currently displayed is handed to the editor so it opens pre-filled;
                // the edited text comes back under the same key.
                remark.putExtra(MEMBER_REMARK_KEY, rlRemark.getRemark());
                startActivityForResult(remark, REQUEST_MEMBER_REMARK);
                break;
            case R.id.vip_member_detail_health_remark:
                // 编辑健康备注
                String healthRemark = tvHealthRemark.getText().toString();
                Intent health = new Intent(this, HealthRemarkActivity.class);
                health.putExtra("member_id", memberId);
                health.putExtra(HEALTH_REMARK_KEY, healthRemark);
                startActivityForResult(health, REQUEST_HEALTH_REMARK);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null intent changes anything; a cancelled editor leaves the
        // views as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_MEMBER_REMARK:
                        // Both remarks are applied straight from the returned extra without a
                        // server reload, while a tag result reloads remark and tags from the
                        // server because no tag list comes back in the intent.
                        rlRemark.setRemark(data.getStringExtra(MEMBER_REMARK_KEY));
                        break;
                    case REQUEST_HEALTH_REMARK:
                        tvHealthRemark.setText(data.getStringExtra(HEALTH_REMARK_KEY));
                        break;
                    case REQUEST_TAG:
                        loadHealthRemark();
                        break;
                }
            }
        }
    }

    /**
     * Fills the header from memberManager; it runs on every load, so each visibility and
     * clickability below is set explicitly rather than relying on the previous state.
     */
    private void bindMemberInfo() {
        String memberNo = FormatUtils.nullToEmpty(memberManager.memberNo);
        hlHead.setHead(memberManager.memberAvatar, memberNo);

        String name = FormatUtils.ellipsizeTen(memberManager.memberName);
        // The name row is hidden only when the ellipsized name comes back empty.
        tvName.setVisibility("".equals(name) ? View.GONE : View.VISIBLE);
        tvName.setText(name);
        alSexAge.setSexAndAge(memberManager.memberGender, memberManager.birthDay);
        tvNo.setText("ID：" + FormatUtils.nullToEmpty(memberManager.memberNo));

        String phone = FormatUtils.nullToEmpty(memberManager.memberPhone);
        // Reset to clickable on every bind, because a masked number on an earlier load may have
        // turned clicking off.
        llInfoHost.setClickable(true);
        // With no phone, both the phone row and the call icon are hidden, and the add-WeChat view
        // receives no number.
        if ("".equals(phone)) {
            llPhoneHost.setVisibility(View.GONE);
            ivCall.setVisibility(View.GONE);
        } else {
            llPhoneHost.setVisibility(View.VISIBLE);
            tvAdd.setPhone(phone);
            tvPhone.setText(phone);
            // A number containing "****", such as "138****0000", cannot be dialed: the call icon
            // is hidden and the info host stops responding to clicks, so the edit screen cannot be
            // opened from it.
            if (phone.contains("****")) {
                llInfoHost.setClickable(false);
                ivCall.setVisibility(View.GONE);
            } else {
                ivCall.setVisibility(View.VISIBLE);
                // The listener gets the unmasked number; it is replaced on every bind, so it
                // always uses the latest phone.
                ivCall.setOnClickListener(new PhoneCallClickListener(this, phone));
            }
        }
        tvSource.setText("来源：" + FormatUtils.nullToEmpty(memberManager.sourceStr));
        tvBecome.setText("成为会员时间：" + FormatUtils.formatDate(memberManager.memberCreateTime));
        rlRemark.setRemark(memberManager.memo);
        // The bind prompt shows only while the member is not yet bound.
        llBindHost.setVisibility(memberManager.isBind ? View.GONE : View.VISIBLE);
    }


    /**
     * Builds up to five card groups in a fixed order: charge, times, discount, term, then used-up
     * or expired cards. A null or empty list adds no group; for example, only charge and invalid
     * cards give two groups, "充值卡" then "已耗完/已过期卡". The member fields are null-to-empty copies
     * shared by every group, and this local memberId shadows the field.
     */
    private void bindCards() {
        ArrayList<VipMemberCard> cardList = new ArrayList<>();
        // This data is not a parameter here; it refers to the activity's own loaded wrapper, which
        // supplies the card lists and the message-verify flag.
        VipMemberDetail memberDetail = data.memberInfo;
        String memberId = FormatUtils.nullToEmpty(memberManager.memberId);
        String memberNo = FormatUtils.nullToEmpty(memberManager.memberNo);
        String memberAvatar = FormatUtils.nullToEmpty(memberManager.memberAvatar);
        String memberName = FormatUtils.nullToEmpty(memberManager.memberName);
        String memberPhone = FormatUtils.nullToEmpty(memberManager.memberPhone);
        // The same consume-verification flag is passed to every group, so all card groups behave
        // alike.
        boolean isMemberConsumeMsgVerify = data.isMemberConsumeMsgVerify;

        // 充值卡列表
        if (memberDetail.chargeCardList != null && memberDetail.chargeCardList.size() > 0) {
            cardList.add(new VipMemberCard("充值卡", memberId, memberNo, memberAvatar, memberName, memberPhone,
                    isMemberConsumeMsgVerify, data.memberInfo.chargeCardList));
        }
        // 疗程卡列表
        if (memberDetail.timesCardList != null && memberDetail.timesCardList.size() > 0) {
            cardList.add(new VipMemberCard("疗程卡", memberId, memberNo, memberAvatar, memberName, memberPhone,
                    isMemberConsumeMsgVerify, data.memberInfo.timesCardList));
        }
        // 折扣卡列表
        if (memberDetail.discountCardList != null && memberDetail.discountCardList.size() > 0) {
            cardList.add(new VipMemberCard("折扣卡", memberId, memberNo, memberAvatar, memberName, memberPhone,
                    isMemberConsumeMsgVerify, data.memberInfo.discountCardList));
        }
        // 期限卡列表
        if (memberDetail.termCardList != null && memberDetail.termCardList.size() > 0) {
            cardList.add(new VipMemberCard("期限卡", memberId, memberNo, memberAvatar, memberName, memberPhone,
                    isMemberConsumeMsgVerify, data.memberInfo.termCardList));
        }
        // 已耗完/已过期列表
        if (memberDetail.invalidCardList != null && memberDetail.invalidCardList.size() > 0) {
            cardList.add(new VipMemberCard("已耗完/已过期卡", memberId, memberNo, memberAvatar, memberName, memberPhone,
                    isMemberConsumeMsgVerify, data.memberInfo.invalidCardList));
        }
        VipMemberCardAdapter cardAdapter = new VipMemberCardAdapter(cardList);
        rvCard.setAdapter(cardAdapter);
        rvCard.setLayoutManager(new LinearLayoutManager(this));
        rvCard.setHasFixedSize(true);
        rvCard.setNestedScrollingEnabled(false);
        // The "no cards" placeholder appears only when no group was added. Its tip text marks the
        // tappable part in braces and passes two ARGB colours to FormatUtils.highlightPlaceholder.
        llCardEmpty.setVisibility(cardList.size() > 0 ? View.GONE : View.VISIBLE);
        llCardEmpty.setTip(FormatUtils.highlightPlaceholder(
                "暂无会员卡，{去办卡}", 0xFF00AAEE, 0xFF969696));
    }


    /**
     * Hides all four hosts before showing the chosen one, so exactly one host is visible for
     * indices 0–3. For example, showTab(2) leaves only the consumption-record host visible; any
     * other index leaves all four hidden.
     */
    private void showTab(int n) {
        llCardHost.setVisibility(View.GONE);
        llOptHost.setVisibility(View.GONE);
        llRecordHost.setVisibility(View.GONE);
        llHealthHost.setVisibility(View.GONE);
        switch (n) {
            case 0: llCardHost.setVisibility(View.VISIBLE); break;
            case 1: llOptHost.setVisibility(View.VISIBLE); break;
            case 2: llRecordHost.setVisibility(View.VISIBLE); break;
            case 3: llHealthHost.setVisibility(View.VISIBLE); break;
            default: break;
        }
    }


    // 会员消费记录
    private void loadMemberRecords() {
        // Requests page 1 with 10 items. The subscription is registered through addDisposable. A
        // total of zero or less shows the empty placeholder; otherwise a new RecordAdapter
        // receives the list and the total.
        addDisposable(ApiClient.createService(VipMemberApi.class)
                .getAccountRecordPage(memberId, 1, 10)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DataPager<MemberRecord>>() {
                    @Override
                    public void onSuccess(DataPager<MemberRecord> data) {
                        if (data.dataList.total <= 0) {
                            llRecordEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llRecordEmpty.setVisibility(View.GONE);
                            rvRecord.setHasFixedSize(true);
                            rvRecord.setNestedScrollingEnabled(false);
                            BaseAdapter2 adapter2 = new RecordAdapter(
                                    data.dataList.list, data.dataList.total, memberId
                            );
                            rvRecord.setAdapter(adapter2);
                            rvRecord.setLayoutManager(new LinearLayoutManager(VipMemberDetailActivity.this));

                            // Chooses a detail screen per tapped record. optType 0 always opens
                            // the recharge detail, whatever the subtype. Other types switch on
                            // optSubType: 8, 9, 22, 23 and 28 all open the cut detail. A subtype
                            // not listed opens nothing. For example, optType 1 with subtype 12
                            // opens CutBackDetailActivity with id set to the recordId.
                            adapter2.setItemClickListener((adapter, view, position) -> {
                                // position indexes the same list the adapter was built from, so
                                // the tapped row and the record match.
                                MemberRecord memberRecord = data.dataList.list.get(position);
                                Intent in = null;
                                if (memberRecord.optType == 0) {
                                    in = new Intent(VipMemberDetailActivity.this, RechargeDetailActivity.class);
                                } else {
                                    // 按记录子类型打开对应详情页
                                    switch (memberRecord.optSubType) {
                                        case 4: {
                                            in = new Intent(VipMemberDetailActivity.this, OrderActivity.class);
                                            // Only subtype 4 opens the order screen and adds an
                                            // order_id; every other screen identifies the record
                                            // by the extras added below.
                                            in.putExtra("order_id", memberRecord.orderId);
                                            break;
                                        }
                                        case 8: {
                                            in = new Intent(VipMemberDetailActivity.this, CutDetailActivity.class);
                                            break;
                                        }
                                        case 9: {
                                            in = new Intent(VipMemberDetailActivity.this, CutDetailActivity.class);
                                            break;
                                        }
                                        case 22:
                                        case 23: {
                                            in = new Intent(VipMemberDetailActivity.this, CutDetailActivity.class);
                                            break;
                                        }
                                        case 12: {
                                            in = new Intent(VipMemberDetailActivity.this, CutBackDetailActivity.class);
                                            break;
                                        }
                                        case 14: {
                                            in = new Intent(VipMemberDetailActivity.this, RechargeBackDetailActivity.class);
                                            break;
                                        }
                                        case 24: {
                                            in = new Intent(VipMemberDetailActivity.this, DelayDetailActivity.class);
                                            break;
                                        }
                                        case 28: {
                                            in = new Intent(VipMemberDetailActivity.this, CutDetailActivity.class);
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                // Every opened screen receives the record id together with its
                                // type and subtype, which lets one detail class such as
                                // CutDetailActivity serve several subtypes.
                                if (in != null) {
                                    in.putExtra("id", memberRecord.recordId);
                                    in.putExtra("spend_type", memberRecord.optType);
                                    in.putExtra("spend_sub_type", memberRecord.optSubType);
                                    startActivity(in);
                                }
                            });
                        }
                    }
                }));
    }

    // 操作记录
    private void loadOperations() {
        // Same paging pattern as the consumption records: page 1, 10 items, with an empty
        // placeholder when the total is zero or less.
        addDisposable(ApiClient.createService(VipMemberApi.class)
                .getMemberToDoPage(memberId, 1, 10)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DataPager<VipMemberOperation>>() {
                    @Override
                    public void onSuccess(DataPager<VipMemberOperation> data) {
                        if (data.dataList.total <= 0) {
                            llOptEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llOptEmpty.setVisibility(View.GONE);
                            MemberOperationAdapter adapter = new MemberOperationAdapter(
                                    data.dataList.list, data.dataList.total, memberId
                            );
                            rvOpt.setAdapter(adapter);
                            rvOpt.setLayoutManager(new LinearLayoutManager(VipMemberDetailActivity.this));
                            rvOpt.setHasFixedSize(true);
                            rvOpt.setNestedScrollingEnabled(false);

                            // 跳转对应的订单详情
                            adapter.setItemClickListener((adapter1, view, position) -> {
                                VipMemberOperation operation = adapter.getItem(position);
                                // nullToEmpty keeps the string switch from throwing
                                // NullPointerException when orderType is null.
                                String orderType = FormatUtils.nullToEmpty(operation.orderType);
                                int flag = -1;
                                switch (orderType) {
                                    case "ITEM":
                                        flag = 4;
                                        break;
                                    case "PROJECT_GROUP":
                                        flag = 0;
                                        break;
                                    case "BARGAIN":
                                        flag = 1;
                                        break;
                                    case "SECKILL":
                                        flag = 2;
                                        break;
                                    case "CENT_GROUP":
                                        flag = 3;
                                        break;
                                    default:
                                        break;
                                }
                                if (flag == 0 || flag == 1 || flag == 2 || flag == 3 || flag == 4) {
                                    Intent in = new Intent(VipMemberDetailActivity.this, MarketOrderDetailActivity.class);
                                    in.putExtra("orderId", operation.orderId);
                                    in.putExtra("orderType", operation.orderType);
                                    startActivity(in);
                                }
                            });
                        }
                    }
                }));
    }

    // 健康档案
    private void loadHealthRemark() {
        // Fetches the health memo and tag list; a null response returns early and leaves both
        // views unchanged.
        addDisposable(ApiClient.createService(VipMemberApi.class)
                .getSignList(memberId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<MemberHealth>() {
                    @Override
                    public void onSuccess(MemberHealth data) {
                        if (data == null) {
                            return;
                        }
                        tvHealthRemark.setText(FormatUtils.nullToEmpty(data.memo));
                        ArrayList<String> list = new ArrayList<>();
                        for (Tag tag : data.signList) {
                            list.add(tag.signName);
                        }
                        // The field is replaced so the add-tag button, which reads tags only when
                        // clicked, sends the newest list.
                        tags = list;
                        // Existing tag views are removed first so a reload after a tag edit does
                        // not duplicate tags or add-buttons.
                        tlLabelHost.removeAllViews();
                        showTags(tags);
                    }
                }));
    }

    /**
     * Adds one view per tag and then the add button, so the button is always last; an empty list
     * shows only the button.
     */
    private void showTags(List<String> tags) {
        for (String s : tags) {
            addTagView(s);
        }
        addTagAddButton();
    }

    /**
     * Inflates one item_tech_skill view per tag and appends it to the tag layout in list order.
     */
    private void addTagView(String tag) {
        View ve = View.inflate(this, R.layout.item_tech_skill, null);
        TextView tv = (TextView) ve.findViewById(R.id.item_tech_skill_content);
        tv.setText(tag);
        tlLabelHost.addView(ve);
    }

    /**
     * The add button opens TagActivity for result REQUEST_TAG, and onActivityResult then calls
     * loadHealthRemark to rebuild the tags.
     */
    private void addTagAddButton() {
        View ve = View.inflate(this, R.layout.item_tech_skill_add, null);
        ve.setOnClickListener(v -> {
            Intent in = new Intent(VipMemberDetailActivity.this, TagActivity.class);
            in.putExtra("tags", tags);
            in.putExtra("member_id", memberId);
            startActivityForResult(in, REQUEST_TAG);
        });
        tlLabelHost.addView(ve);
    }

    // 健康记录
    private void loadHealthRecords() {
        // Called on the first load and on event 156. A null response returns early; a null
        // dataList or a total of zero or less shows the empty placeholder instead of a list.
        addDisposable(ApiClient.createService(VipMemberApi.class)
                .getHealthLogPage(memberId, 1, 10)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DataPager<HealthLog>>() {
                    @Override
                    public void onSuccess(DataPager<HealthLog> data) {
                        if (data == null) {
                            return;
                        }

                        if (data.dataList == null || data.dataList.total <= 0) {
                            llHealthEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llHealthEmpty.setVisibility(View.GONE);
                            HealthLogAdapter adapter = new HealthLogAdapter(data.dataList.list,
                                    data.dataList.total, memberId);
                            rvHealthRecord.setAdapter(adapter);
                            rvHealthRecord.setLayoutManager(new LinearLayoutManager(VipMemberDetailActivity.this));
                            rvHealthRecord.setHasFixedSize(true);
                            rvHealthRecord.setNestedScrollingEnabled(false);
                        }
                    }
                }));
    }

    /**
     * 按事件类型刷新对应数据
     */
    public void onEventMainThread(Message2 msg) {
        // greenrobot EventBus delivers these messages on the main thread because of the
        // onEventMainThread name, so views can be updated here directly. Several type codes reload
        // only the operations list, 156 reloads health records, the 3000-range group asks the base
        // class to reload the member detail, and 3031 closes the screen. A reload through
        // loadData(false) leaves the health sections as they are, because firstLoad is already
        // false.
        switch (msg.getType()) {
            case 16:
            case 64:
            case 132:
                loadOperations();
                break;
            case 156:
                loadHealthRecords();
                break;

            case 3001:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3013:
            case 3014:
            case 3015:
            case 3017:
            case 3018:
            case 3028:
            case 3030:
                loadData(false);
                break;
            case 3031:
                finish();
                break;

            case 5001:
            case 5002:
            case 5003:
            case 5004:
                loadOperations();
                break;
            default:
                break;
        }
    }
}
