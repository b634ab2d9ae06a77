/*
 * Shows the member's loaded card packages in a list that can be filtered by type chips, or
 * switches to a custom form where a card is defined field by field. Each load goes through
 * onDataLoaded: the first load creates the list adapter, and later loads re-filter it through
 * refreshAdapter. In the custom form, the type selector calls setMode, which shows the section for
 * that card kind. Detail screens started for a result write gifts, scope and projects back into
 * the fields that buildManager reads. Submit runs validate, then sends the built card, member id
 * and custom flag to the payment screen.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CardList;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardReceive;
import com.torroren.business.bean.CardType;
import com.torroren.business.bean.CardUseScope;
import com.torroren.business.bean.DataList;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.card.ui.CardAddGuideActivity;
import com.torroren.business.manager.card.ui.CardDiscountActivity;
import com.torroren.business.manager.card.ui.CardPresentActivity;
import com.torroren.business.manager.card.ui.CardProjectActivity;
import com.torroren.business.manager.card.ui.CardReceiveActivity;
import com.torroren.business.manager.card.ui.CardUseRangeActivity;
import com.torroren.business.view.CardTypeGroupLayout;
import com.torroren.business.view.CustomCardDiscountLayout;
import com.torroren.business.view.CustomCardLimitLayout;
import com.torroren.business.view.CustomCardPeriodLayout;
import com.torroren.business.view.CustomCardRuleLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomNoDataLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.TwoDecimalMaxWatcher;

import vipmember.adapter.RechargeCardListAdapter;

import app.request.member.RechargeSelectCardPresenter;

import java.util.ArrayList;

import app.event.Message2;

import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import card.CardTypeAdapter;

/**
 * 功能：办理会员卡选择活动类
 */
public class VipMemberRechargeSelectCardActivity extends LoadActivity<RechargeSelectCardPresenter, DataList<CardList>> {

    /**
     * Request codes passed to startActivityForResult in onViewClicked and matched again in
     * onActivityResult, so each value must stay distinct.
     */
    public static final int REQUEST_CARD_RECEIVE = 10;
    public static final int REQUEST_CARD_PRESENT = 11;
    public static final int REQUEST_CARD_USE_RANGE = 12;
    public static final int REQUEST_TIME_PROJECT = 13;
    public static final int REQUEST_DISCOUNT_PROJECT = 14;
    public static final int REQUEST_PERIOD_PROJECT = 15;

    // <editor-fold defaultstate="collapsed" desc="View">
    @BindView(R.id.recharge_select_card_title)
    public TextView tvTitle;
    @BindView(R.id.recharge_select_card_change)
    public TextView tvChange;
    //<editor-fold desc="会员卡列表">
    @BindView(R.id.recharge_select_card_host)
    public AutoLinearLayout llCardHost;
    @BindView(R.id.recharge_select_card_type)
    public RecyclerView rvCardType;
    @BindView(R.id.recharge_select_card_list)
    public RecyclerView rvCardList;
    @BindView(R.id.recharge_select_card_empty)
    public CustomNoDataLayout llCardEmpty;
    //</editor-fold>

    //<editor-fold desc="自定义办卡">
    @BindView(R.id.recharge_select_card_custom)
    public ScrollView svCustom;
    @BindView(R.id.select_card_type_group)
    public CardTypeGroupLayout tgType;

    //<editor-fold desc="充值卡">
    @BindView(R.id.select_card_recharge_host)
    public AutoLinearLayout llRechargeHost;
    @BindView(R.id.select_card_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.select_card_recharge_receive)
    public EditText etReceive;
    @BindView(R.id.select_card_recharge_discount)
    public CustomCardDiscountLayout dlDiscount;
    //</editor-fold>

    //<editor-fold desc="计时卡">
    @BindView(R.id.select_card_time_host)
    public AutoLinearLayout llTimeHost;
    @BindView(R.id.select_card_time_rule)
    public CustomCardRuleLayout rlTimeRule;
    @BindView(R.id.select_card_time_project)
    public CustomSelectLayout slTimeProject;
    //</editor-fold>

    //<editor-fold desc="折扣卡">
    @BindView(R.id.select_card_discount_project)
    public CustomSelectLayout slDiscountProject;
    //</editor-fold>

    //<editor-fold desc="期限卡">
    @BindView(R.id.select_card_period_host)
    public AutoLinearLayout llPeriodHost;
    @BindView(R.id.select_card_period_rule)
    public CustomCardRuleLayout rlPeriodRule;
    @BindView(R.id.select_card_period_project)
    public CustomSelectLayout slPeriodProject;
    @BindView(R.id.select_card_period_limit)
    public CustomCardLimitLayout llLimit;
    //</editor-fold>

    //<editor-fold desc="共用部分">
    @BindView(R.id.select_card_period)
    public CustomCardPeriodLayout plPeriod;
    @BindView(R.id.select_card_use_range)
    public CustomSelectLayout slRange;
    @BindView(R.id.select_card_reward)
    public CustomEditUnitLayout euReward;
    @BindView(R.id.select_card_present)
    public CustomSelectLayout slPresent;
    //</editor-fold>

    @BindView(R.id.select_card_submit)
    public TextView tvSubmit;
    @BindView(R.id.select_card_receive_content)
    public TextView tvReceiveContent;
    @BindView(R.id.select_card_receive_unit)
    public TextView tvReceiveUnit;
    //</editor-fold>
    // </editor-fold>

    // 适配器
    public RechargeCardListAdapter cardAdapter;

    // 当前模式（0-充值卡，1-计时，2-折扣，3-期限）
    public int currentMode = 0;
    // 选择计时项目时记录的限制规则
    public int lastTimeRuleValue = -1;
    // 会员卡套餐选的会员卡种类
    public int selectedTypeIndex = 0;

    /**
     * Kept in step with currentMode by setMode: CHARGE, TIMES, DISCOUNT or TERM for modes 0 to 3.
     * The default matches the default mode 0.
     */
    public String cardTypeCode = "CHARGE";
    /**
     * Flipped by the change button and forwarded to the payment screen as the "is_custom" extra.
     */
    public boolean customMode = false;  // 自定义办卡模式
    /**
     * The adapter is created only while this is true. Later loads reuse it through refreshAdapter.
     */
    public boolean firstLoad = true;   // 首次加载标志

    /**
     * Read from the "member_id" intent extra in createPresenter, then handed to the list adapter
     * and to the payment screen.
     */
    public String memberId;

    //<editor-fold desc="附加信息">
    public CardUseScope useScope = new CardUseScope();               // 可用范围
    /**
     * These start as default objects, so a detail screen opened before any result still receives
     * data. Each is replaced whole by the matching case in onActivityResult. Both project holders
     * start with "PROJECT".
     */
    public CardReceive receiveSetting = new CardReceive();           // 送金额设置
    public CardPresent timeProject = new CardPresent("PROJECT");     // 计时卡项目
    public CardPresent periodProject = new CardPresent("PROJECT");   // 期限卡项目
    public ArrayList<CardPresent> presentList = new ArrayList<>();          // 赠送项目
    public ArrayList<CardPresent> discountProjectList = new ArrayList<>(); // 折扣项目
    //</editor-fold>

    /**
     * 功能：校验会员卡数据
     */
    private boolean validate() {
        // Checks run in a fixed order and the first failure shows one toast and returns false. The
        // price checks apply to every mode, and a lone "." is rejected because the field can hold
        // it.
        String label = euPrice.getLabel();
        if (euPrice.isContentEmpty()) {
            showToast(label + "不能为空");
            return false;
        }
        if (".".equals(euPrice.getContent())) {
            showToast(label + "输入有误");
            return false;
        }
        // Only recharge cards have the typed gift amount, so its check is limited to mode 0.
        if (currentMode == 0 && ".".equals(etReceive.getText().toString())) {
            showToast("赠送金额输入有误");
            return false;
        }
        if (currentMode == 0 && dlDiscount.isChecked() && dlDiscount.getValue().isEmpty()) {
            showToast("请输入卡折扣");
            return false;
        }
        // Runs only when the discount switch is on and a value is present. Any value the helper
        // reads as 0 or less is refused, for example "0".
        if (currentMode == 0 && dlDiscount.isChecked() && FormatUtils.parseDoubleOrZero(dlDiscount.getValue()) <= 0) {
            showToast("卡折扣需大于0");
            return false;
        }
        // Project choice is judged by the display text, which onActivityResult fills as "N种项目" and
        // the time rule listener clears back to "".
        if (currentMode == 1 && "".equals(slTimeProject.getContent())) {
            showToast("请选择项目");
            return false;
        }
        if (currentMode == 2 && "".equals(slDiscountProject.getContent())) {
            showToast("请选择折扣内容");
            return false;
        }
        if (currentMode == 3 && "".equals(slPeriodProject.getContent())) {
            showToast("请选择项目");
            return false;
        }
        // The daily limit is checked only when its switch is on: empty first, then a value of 0 or
        // less, for example "0", is refused.
        if (currentMode == 3 && llLimit.isChecked()) {
            if (llLimit.getValue().isEmpty()) {
                showToast("请输入单日限制使用次数");
                return false;
            }
            if (llLimit.getValueAsInt() <= 0) {
                showToast("单日限制使用次数至少为1次");
                return false;
            }
        }
        // The validity period is checked only when not forever. setMode leaves modes 2 and 3
        // non-forever with an empty value, so those kinds need a day count typed in.
        if (!plPeriod.isForever() && plPeriod.getValue().isEmpty()) {
            showToast("请输入有效期");
            return false;
        }
        if (!plPeriod.isForever() && FormatUtils.parseIntOrZero(plPeriod.getValue()) <= 0) {
            showToast("有效期需大于0天");
            return false;
        }
        // An empty commission passes. Only a lone "." is refused.
        if (".".equals(euReward.getContent())) {
            showToast("售卡提成输入有误");
            return false;
        }
        return true;
    }

    /**
     * 功能：构建会员卡实体对象
     */
    private CardManager buildManager() {
        // type carries the mode index 0 to 3, and cardType carries the matching code string from
        // setMode.
        CardManager manager = new CardManager();
        manager.type = currentMode;
        manager.cardType = cardTypeCode;
        manager.packagePrice = euPrice.getContent();
        // <editor-fold defaultstate="collapsed" desc="卡种特殊字段">
        switch (currentMode) {
            case 0:  // 充值卡
                // 送金额
                manager.totalGivingAmt = FormatUtils.givingAmountText(receiveSetting);
                if (receiveSetting.givingWay == 0) {
                    manager.totalGivingAmt = etReceive.getText().toString();
                }
                manager.givingWay = receiveSetting.givingWay;
                manager.firstGivingAmt = receiveSetting.firstGivingAmt;
                manager.totalGivingNum = receiveSetting.totalGivingNum;
                manager.perGivingWay = receiveSetting.perGivingWay;
                manager.perGivingAmt = receiveSetting.perGivingAmt;
                // The list is assigned by reference, so the card shares it with receiveSetting.
                manager.givingAmtList = receiveSetting.givingAmtList;
                // 卡折扣
                manager.isDiscount = dlDiscount.isChecked();
                manager.cardDiscount = dlDiscount.getValue();
                break;
            case 1:  // 计次卡
                // 限制规则
                manager.timesLimitRule = rlTimeRule.getSelectedIndex();
                manager.cardProject = timeProject;
                break;
            case 2:  // 折扣卡
                manager.discountContentList = discountProjectList;
                break;
            case 3:  // 期限卡
                manager.timesLimitRule = 2;
                // 卡内项目
                manager.cardProject = periodProject;
                // 单日限制
                manager.isUseLimit = llLimit.isChecked();
                manager.useLimitTimes = llLimit.getValue();
                break;
        }
        // </editor-fold>
        // <editor-fold  defaultstate="collapsed" desc="共用字段">
        // 有效期
        manager.isPermanentEffective = plPeriod.isForever();
        // effectiveDays is sent even for a forever card; it holds "" after setMode unless edited.
        manager.effectiveDays = plPeriod.getValue();
        // 赠送项目与可用范围
        manager.giveSubjectList = presentList;
        // presentList and useScope are shared by reference with this activity, not copied.
        manager.useScope = useScope;
        // 提成设置
        manager.commissionAmt = euReward.getContent();
        // </editor-fold>
        return manager;
    }

    /**
     * 功能：按选中的种类刷新会员卡列表
     */
    private void refreshAdapter() {
        // An index left over from a longer list falls back to the "全部" entry.
        if (selectedTypeIndex > data.dataList.size()) {
            selectedTypeIndex = 0;
        }
        // Index 0 is the "全部" chip and shows every package. Index i shows only dataList.get(i - 1)
        // because the chips have "全部" prepended. For example, with three packages, chip 2 shows
        // just the second package.
        if (selectedTypeIndex == 0) {
            cardAdapter.setItems(data.dataList);
        } else {
            ArrayList<CardList> tempList = new ArrayList<>();
            tempList.add(data.dataList.get(selectedTypeIndex - 1));
            cardAdapter.setItems(tempList);
        }
    }

    /**
     * 功能：设置卡模式
     */
    private void setMode(int mode) {
        // Invoked from the type group listener. Each case sets the code string and shows only its
        // own section. The recharge and timing kinds default to a forever period, while discount
        // and term cards default to a limited one; every switch clears the day value.
        currentMode = mode;
        // 设置卡特殊字段
        switch (mode) {
            case 0:  // 充值卡
                cardTypeCode = "CHARGE";
                llRechargeHost.setVisibility(View.VISIBLE);
                etReceive.addTextChangedListener(new TwoDecimalMaxWatcher());
                llTimeHost.setVisibility(View.GONE);
                slDiscountProject.setVisibility(View.GONE);
                llPeriodHost.setVisibility(View.GONE);
                plPeriod.setValue(true, "");
                break;
            case 1:  // 计时卡
                cardTypeCode = "TIMES";
                llRechargeHost.setVisibility(View.GONE);
                llTimeHost.setVisibility(View.VISIBLE);
                slDiscountProject.setVisibility(View.GONE);
                llPeriodHost.setVisibility(View.GONE);
                plPeriod.setValue(true, "");
                break;
            case 2:  // 折扣卡
                cardTypeCode = "DISCOUNT";
                llRechargeHost.setVisibility(View.GONE);
                llTimeHost.setVisibility(View.GONE);
                slDiscountProject.setVisibility(View.VISIBLE);
                llPeriodHost.setVisibility(View.GONE);
                plPeriod.setValue(false, "");
                break;
            case 3:  // 期限卡
                cardTypeCode = "TERM";
                llRechargeHost.setVisibility(View.GONE);
                llTimeHost.setVisibility(View.GONE);
                slDiscountProject.setVisibility(View.GONE);
                llPeriodHost.setVisibility(View.VISIBLE);
                plPeriod.setValue(false, "");
                break;
        }
        // 提示语
        slRange.setContent((mode == 0) ? "4种可用" : "2种可用");
        euPrice.setLabel((mode == 0) ? "充值金额" : "办卡金额");
        // 可用范围
        if (mode == 0) {
            // The scope is rebuilt on every switch, so a range chosen under the previous kind is
            // discarded along with its count text.
            useScope = new CardUseScope();
        } else {
            useScope = new CardUseScope(1);
        }
        // 计时卡切换监听
        rlTimeRule.setListener(currentIndex -> {
            if (lastTimeRuleValue != -1 && currentIndex != lastTimeRuleValue) {
                lastTimeRuleValue = -1;
                slTimeProject.setContent("");
                timeProject.shopSubjectDetails.clear();
                timeProject.totalKindNum = 0;
                timeProject.optionalKindNum = 0;
                timeProject.presentType = 0;
                timeProject.totalTimesNum = 0;
                timeProject.memo = "";
            }
        });
        // Runs on every mode switch, not only when term mode is chosen.
        rlPeriodRule.hideSecondHost();
    }

    // <editor-fold desc="Lifecycle">
    @Override
    public void bindViews() {
        super.bindViews();
        // Paired with the unregister call in onDestroy. Keep both lifecycle calls together.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("会员办卡");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recharge_select_card;
    }

    @Override
    public RechargeSelectCardPresenter createPresenter() {
        memberId = getIntent().getStringExtra("member_id");
        return new RechargeSelectCardPresenter();
    }

    @Override
    public void onDataLoaded(DataList<CardList> response) {
        // <editor-fold desc="部分数据处理">
        if (response == null || response.dataList == null) {
            // A null response or list closes the screen rather than showing the empty view.
            finish();
            return;
        }
        // </editor-fold>

        // <editor-fold desc="会员卡列表处理">
        if (firstLoad) {
            cardAdapter = new RechargeCardListAdapter(response.dataList, memberId);
            rvCardList.setAdapter(cardAdapter);
            rvCardList.setLayoutManager(new LinearLayoutManager(this));
            firstLoad = false;
        } else {
            refreshAdapter();
        }
        // Visibility of the empty view follows the response size alone: it shows only when there
        // are zero packages.
        llCardEmpty.setVisibility(response.dataList.size() > 0 ? View.GONE : View.VISIBLE);
        llCardEmpty.setTip(FormatUtils.highlightPlaceholder("暂无会员卡套餐，{去添加}", -16733458, -6908266));
        // </editor-fold>

        // <editor-fold desc="会员卡种类筛选">
        ArrayList<CardType> typeList = new ArrayList<>();
        typeList.add(new CardType("全部", "ALL"));
        for (CardList entity : response.dataList) {
            typeList.add(new CardType(entity.cardName, entity.cardType));
        }
        // The chip row appears only with at least two packages. With one package, its chip would
        // show the same list as "全部".
        rvCardType.setVisibility(typeList.size() > 2 ? View.VISIBLE : View.GONE);
        // This restores the previous chip highlight. refreshAdapter has already reset an
        // out-of-range index to 0 on reloads, so the check normally passes.
        if (selectedTypeIndex < typeList.size()) {
            typeList.get(selectedTypeIndex).isSelected = true;
        }
        CardTypeAdapter typeAdapter = new CardTypeAdapter(typeList);
        rvCardType.setAdapter(typeAdapter);
        rvCardType.setLayoutManager(new GridLayoutManager(this, 5));
        // A tap records the position, clears every chip's flag, marks the tapped one and
        // re-filters the card list.
        typeAdapter.setItemClickListener((parent, view, position) -> {
            selectedTypeIndex = position;
            CardType entity = typeAdapter.getItem(position);
            for (CardType child : typeAdapter.getItems()) {
                child.isSelected = false;
            }
            entity.isSelected = true;
            typeAdapter.notifyDataSetChanged();
            refreshAdapter();
        });
        // setMode is reached only through this listener, registered once data has loaded.
        tgType.setOnTypeSelectedListener(mode -> setMode(mode));
        // </editor-fold>
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results leave every field as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CARD_RECEIVE:  // 会员卡赠送设置
                receiveSetting = (CardReceive) data.getSerializableExtra("data");
                // For givingWay 0 the amount is editable, shown with trailing zeros trimmed. Any
                // other way shows a read-only description built from the whole setting.
                if (receiveSetting.givingWay == 0) {
                    etReceive.setVisibility(View.VISIBLE);
                    tvReceiveUnit.setVisibility(View.VISIBLE);
                    tvReceiveContent.setVisibility(View.GONE);
                    etReceive.setText(FormatUtils.trimTrailingZero(receiveSetting.totalGivingAmt));
                } else {
                    etReceive.setVisibility(View.GONE);
                    tvReceiveUnit.setVisibility(View.GONE);
                    tvReceiveContent.setVisibility(View.VISIBLE);
                    tvReceiveContent.setText(FormatUtils.givingDescription(receiveSetting));
                }
                break;
            case REQUEST_CARD_PRESENT:  // 赠送项目设置
                // The serializable extra is cast straight to the list type the present screen was
                // given.
                presentList = (ArrayList<CardPresent>) data.getSerializableExtra("data");
                slPresent.setContent(FormatUtils.presentKindSummary(presentList));
                break;
            case REQUEST_CARD_USE_RANGE:  // 会员卡可用范围
                useScope = (CardUseScope) data.getSerializableExtra("data");
                slRange.setContent(FormatUtils.useScopeCountText(useScope));
                break;
            case REQUEST_TIME_PROJECT:  // 计次项目选择
                timeProject = (CardPresent) data.getSerializableExtra("data");
                // Besides updating the text, this records the rule the projects were picked under,
                // which arms the reset in the rule listener.
                if (timeProject != null && timeProject.shopSubjectDetails != null) {
                    slTimeProject.setContent(timeProject.shopSubjectDetails.size() + "种项目");
                    lastTimeRuleValue = rlTimeRule.getSelectedIndex();
                }
                break;
            case REQUEST_DISCOUNT_PROJECT:  // 折扣项目选择
                discountProjectList = (ArrayList<CardPresent>) data.getSerializableExtra("data");
                slDiscountProject.setContent(FormatUtils.presentKindSummary(discountProjectList));
                break;
            case REQUEST_PERIOD_PROJECT:  // 期限项目选择
                periodProject = (CardPresent) data.getSerializableExtra("data");
                // No rule is recorded here because term cards always use rule 2.
                if (periodProject != null && periodProject.shopSubjectDetails != null) {
                    slPeriodProject.setContent(periodProject.shopSubjectDetails.size() + "种项目");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The annotation lists raw integer ids while the switch below uses R.id constants. A view only
     * reaches this method if its id is in the annotation.
     */
    @OnClick({2131301069, 2131301299, 2131301071, 2131301307, 2131301290, 2131301294, 2131301296, 2131301310,
            2131301305})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.recharge_select_card_change:  // 切换自定义办卡
                // Toggling only swaps the visible container, texts and submit button. Values
                // already entered in the custom form are kept.
                customMode = !customMode;
                if (customMode) {
                    tvChange.setText("选择卡套餐办卡");
                    tvTitle.setText("自定义办卡");
                    llCardHost.setVisibility(View.GONE);
                    svCustom.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.VISIBLE);
                } else {
                    tvChange.setText("自定义办卡");
                    tvTitle.setText("选择会员卡套餐");
                    llCardHost.setVisibility(View.VISIBLE);
                    svCustom.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.GONE);
                }
                break;
            case R.id.recharge_select_card_empty:  // 添加会员卡
                openActivity(CardAddGuideActivity.class);
                break;
            case R.id.select_card_present:  // 赠项目
                Intent intent1 = new Intent(this, CardPresentActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("data", presentList);
                startActivityForResult(intent1, REQUEST_CARD_PRESENT);
                break;
            case R.id.select_card_use_range:  // 可用范围
                Intent intent2 = new Intent(this, CardUseRangeActivity.class);
                // The scope screen receives the current mode as "type", alongside the scope held
                // now.
                intent2.putExtra("type", currentMode);
                intent2.putExtra("data", useScope);
                startActivityForResult(intent2, REQUEST_CARD_USE_RANGE);
                break;
            case R.id.select_card_receive_more:  // 赠送金额详情设置
                Intent intent3 = new Intent(this, CardReceiveActivity.class);
                // The typed gift amount is copied into the setting first, so the detail screen
                // starts from what the box shows.
                receiveSetting.totalGivingAmt = etReceive.getText().toString();
                intent3.putExtra("data", receiveSetting);
                startActivityForResult(intent3, REQUEST_CARD_RECEIVE);
                break;
            case R.id.select_card_time_project:  // 计时卡项目选择
                Intent intent4 = new Intent(this, CardProjectActivity.class);
                // The time project screen gets the currently selected rule. The period screen
                // below gets the fixed 2 that buildManager also uses.
                intent4.putExtra("rule", rlTimeRule.getSelectedIndex());
                intent4.putExtra("type", 1);
                intent4.putExtra("data", timeProject);
                startActivityForResult(intent4, REQUEST_TIME_PROJECT);
                break;
            case R.id.select_card_discount_project:  // 折扣卡项目选择
                Intent intent5 = new Intent(this, CardDiscountActivity.class);
                intent5.putExtra("data", discountProjectList);
                startActivityForResult(intent5, REQUEST_DISCOUNT_PROJECT);
                break;
            case R.id.select_card_period_project:  // 期限卡项目选择
                Intent intent6 = new Intent(this, CardProjectActivity.class);
                intent6.putExtra("rule", 2);
                intent6.putExtra("type", 1);
                intent6.putExtra("data", periodProject);
                startActivityForResult(intent6, REQUEST_PERIOD_PROJECT);
                break;
            case R.id.select_card_submit:
                // On a failed check validate has already shown its toast. On success this screen
                // stays open beneath the payment screen.
                if (validate()) {
                    Intent intent7 = new Intent(this, VipMemberRechargePayActivity.class);
                    intent7.putExtra("data", buildManager());
                    intent7.putExtra("member_id", memberId);
                    intent7.putExtra("is_custom", customMode);
                    startActivity(intent7);
                }
                break;
        }
    }

    /**
     * EventBus delivers these on the main thread. The listed types reload the list through
     * loadData(false), which reaches the non-first branch of onDataLoaded. Type 3013 closes the
     * screen, and other types are ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // 以下事件重新加载列表
            case 4:
            case 7:
            case 53:
            case 102:
            case 103:
                loadData(false);
                break;
            case 3013:
                finish();
                break;
        }
    }
    // </editor-fold>

}
