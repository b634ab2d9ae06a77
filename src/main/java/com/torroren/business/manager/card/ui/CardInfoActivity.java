/*
 * Shows one stored card package of type 0 to 3 (the charge, times, discount and term kinds named
 * in the event comments below) so it can be edited, previewed, updated or deleted. createPresenter
 * reads the type and id extras and builds the loader. onDataLoaded then fills the form, shows only
 * the section for that type, and wires a two-step flow: step one holds the package fields and step
 * two holds the card style. Sub-screens started with request codes 10 to 16 return edited parts,
 * and onActivityResult writes them back into the shared fields receive, presents, useScope,
 * description and the project lists. submitUpdate, previewCard and buildManager all read those
 * fields and the widgets; a successful update or delete posts a list-refresh event and closes the
 * screen.
 */
package com.torroren.business.manager.card.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.CardManagerWrapper;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardReceive;
import com.torroren.business.bean.CardUseScope;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CardStyleLayout;
import com.torroren.business.view.CustomCardDiscountLayout;
import com.torroren.business.view.CustomCardLimitLayout;
import com.torroren.business.view.CustomCardPeriodLayout;
import com.torroren.business.view.CustomCardRuleLayout;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoStepLayout;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import app.call.TwoDecimalMaxWatcher;

import app.mivavio.CardPackageApi;

import app.card.CardDetailLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ApiClient;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

import app.event.Message2;

/**
 * The generic arguments make CardDetailLoader the presenter and CardManager the loaded data that
 * is handed to onDataLoaded.
 */
public class CardInfoActivity extends LoadActivity<CardDetailLoader, CardManager> {
    @BindView(R.id.recharge_card_add_discount)
    public CustomCardDiscountLayout dlDiscount;
    @BindView(R.id.card_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.recharge_card_add_receive)
    public EditText etReceive;
    @BindView(R.id.card_add_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.card_add_reward)
    public CustomEditUnitLayout euReward;
    @BindView(R.id.period_card_add_limit)
    public CustomCardLimitLayout llLimit;
    @BindView(R.id.card_add_period_host)
    public AutoLinearLayout llPeriodHost;
    @BindView(R.id.card_add_recharge_host)
    public AutoLinearLayout llRechargeHost;
    @BindView(R.id.card_add_step_one)
    public AutoLinearLayout llStepOneHost;
    @BindView(R.id.card_add_time_host)
    public AutoLinearLayout llTimeHost;
    @BindView(R.id.card_add_title)
    public AutoLinearLayout llTitle;
    @BindView(R.id.card_add_period)
    public CustomCardPeriodLayout plPeriod;
    @BindView(R.id.period_card_add_rule)
    public CustomCardRuleLayout rlPeriodRule;
    @BindView(R.id.time_card_add_rule)
    public CustomCardRuleLayout rlTimeRule;
    @BindView(R.id.card_add_desc)
    public CustomSelectLayout slDesc;
    @BindView(R.id.discount_card_add_project)
    public CustomSelectLayout slDiscountProject;
    @BindView(R.id.card_add_step_guide)
    public CustomTwoStepLayout slGuide;
    @BindView(R.id.period_card_add_project)
    public CustomSelectLayout slPeriodProject;
    @BindView(R.id.card_add_present)
    public CustomSelectLayout slPresent;
    @BindView(R.id.card_add_use_range)
    public CustomSelectLayout slRange;
    @BindView(R.id.card_add_shop)
    public CustomSelectLayout slShop;
    @BindView(R.id.card_add_show)
    public CustomSelectLayout slShow;
    @BindView(R.id.card_add_style)
    public CardStyleLayout slStyle;
    @BindView(R.id.time_card_add_project)
    public CustomSelectLayout slTimeProject;
    @BindView(R.id.card_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.card_add_delete)
    public TextView tvDelete;
    @BindView(R.id.recharge_card_add_receive_more)
    public TextView tvMore;
    @BindView(R.id.recharge_card_add_receive_content)
    public TextView tvReceiveContent;
    @BindView(R.id.recharge_card_add_receive_unit)
    public TextView tvReceiveUnit;
    /**
     * Project selection for a term card (type 3). It comes from the loaded cardProject or a new
     * "PROJECT" present, and a request 16 result replaces it.
     */
    public CardPresent periodProject;
    /**
     * Gift subjects. After onDataLoaded this is never null, because a null list from the loaded
     * data is replaced by an empty one.
     */
    public ArrayList<CardPresent> presents;
    /**
     * Project selection for a times card (type 1). It is filled and replaced the same way as
     * periodProject, through request 14.
     */
    public CardPresent timeProject;
    /**
     * Rule index under which the current timeProject was chosen. -1 means a rule change has
     * cleared the projects; a request 14 result sets it back to the selected index.
     */
    public int timeRuleValue;
    public String cardId;
    public String description;
    /**
     * Giving settings of a charge card. They are filled from the loaded data, sent to and replaced
     * from CardReceiveActivity, and read by submitUpdate, previewCard, buildManager and
     * setReadOnly.
     */
    public CardReceive receive = new CardReceive();
    /**
     * True while step one (the package fields) is shown. The guide tabs and the first submit
     * button toggle it.
     */
    public boolean isStepOne = true;
    /**
     * setReadOnly clears this flag, and it is passed as the "editable" extra to each sub-screen. A
     * package released as CHAIN therefore opens its sub-screens in their non-editable form.
     */
    public boolean editable = true;
    public boolean isChain = false;
    /**
     * Card kind, 0 to 3. It chooses the visible section, the labels, which request fields are
     * non-null, and the index into the four-entry refresh-event table, so it must stay within 0 to
     * 3 when an update or delete succeeds.
     */
    public int type = 0;
    /**
     * Index of the display way. The show-type dialog updates this index together with the row
     * text, and the index is what the requests send.
     */
    public int showWay = 0;
    /**
     * Discount content of a type 2 card. onDataLoaded sets each entry's presentType from whether
     * it carries a discount value.
     */
    public ArrayList<CardPresent> discountProjects;
    /**
     * Use scope. After onDataLoaded it is never null, because a missing scope is replaced by a
     * default that depends on the type.
     */
    public CardUseScope useScope;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_card_add;
    }

    @Override
    public void initData() {
        // Sets a provisional charge-card title. onDataLoaded replaces it once the type-specific
        // title and the preview button are known.
        super.initData();
        initTitleBar("充值卡套餐详情");
    }

    @Override
    public void bindViews() {
        // This registration pairs with the unregister in onDestroy. Without it, onEventMainThread
        // would never receive the refresh events.
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public CardDetailLoader createPresenter() {
        // The type is read here, before the loader exists, and read again in onDataLoaded. The id
        // is kept for the update, delete and preview requests.
        this.type = getIntent().getIntExtra("type", 0);
        this.cardId = getIntent().getStringExtra("id");
        return new CardDetailLoader(this.cardId);
    }

    @Override
    public void onDataLoaded(CardManager data) {
        String title;
        // A null result leaves nothing to show, so the screen closes instead of showing an empty
        // form.
        if (data == null) {
            finish();
            return;
        }
        this.type = getIntent().getIntExtra("type", 0);
        // Any value outside 0 to 3 leaves every section as the layout defines it and uses an empty
        // title.
        switch (this.type) {
            case 0:
                // Each type shows only its own section.
                this.llRechargeHost.setVisibility(View.VISIBLE);
                this.etReceive.addTextChangedListener(new TwoDecimalMaxWatcher());
                this.llTimeHost.setVisibility(View.GONE);
                this.slDiscountProject.setVisibility(View.GONE);
                this.llPeriodHost.setVisibility(View.GONE);
                title = "充值卡套餐详情";
                break;
            case 1:
                this.llRechargeHost.setVisibility(View.GONE);
                this.llTimeHost.setVisibility(View.VISIBLE);
                this.slDiscountProject.setVisibility(View.GONE);
                this.llPeriodHost.setVisibility(View.GONE);
                title = "疗程卡套餐详情";
                break;
            case 2:
                this.llRechargeHost.setVisibility(View.GONE);
                this.llTimeHost.setVisibility(View.GONE);
                this.slDiscountProject.setVisibility(View.VISIBLE);
                this.llPeriodHost.setVisibility(View.GONE);
                title = "折扣卡套餐详情";
                break;
            case 3:
                this.llRechargeHost.setVisibility(View.GONE);
                this.llTimeHost.setVisibility(View.GONE);
                this.slDiscountProject.setVisibility(View.GONE);
                this.llPeriodHost.setVisibility(View.VISIBLE);
                title = "期限卡套餐详情";
                break;
            default:
                title = "";
                break;
        }
        // The back arrow goes through confirmExit. The preview button runs the full form and style
        // checks before asking the server for a preview page.
        initTitleBar(title).setRightText("预览").setLeftClickListener(v -> confirmExit()).setRightClickListener(v -> {
            if (validateStyle()) {
                previewCard();
            }
        });
        this.llTitle.setVisibility(View.GONE);
        // From here on the loaded values are read through the inherited data field.
        this.elName.setContent(this.data.packageName);
        // Charge cards label the price as a recharge amount and the other kinds as the card price.
        // validateForm reuses this label in its toasts.
        this.euPrice.setLabel(this.type == 0 ? "充值金额" : "办卡金额");
        this.euPrice.setContentText(this.data.packagePrice);
        // Only the giving fields that the chosen way uses are copied. Way 0 keeps one total
        // amount. Any other way keeps the first amount and the count, then either a fixed per-time
        // amount (perGivingWay 0) or a per-time list. That list is made non-null because
        // submitUpdate and previewCard call toString on it.
        if (this.type == 0) {
            this.receive.givingWay = FormatUtils.unboxOrZero(this.data.givingWay);
            if (this.receive.givingWay == 0) {
                this.receive.totalGivingAmt = FormatUtils.nullToEmpty(this.data.totalGivingAmt);
            } else {
                this.receive.firstGivingAmt = FormatUtils.nullToEmpty(this.data.firstGivingAmt);
                this.receive.totalGivingNum = FormatUtils.nullToEmpty(this.data.totalGivingNum);
                this.receive.perGivingWay = FormatUtils.unboxOrZero(this.data.perGivingWay);
                if (this.receive.perGivingWay == 0) {
                    this.receive.perGivingAmt = FormatUtils.nullToEmpty(this.data.perGivingAmt);
                } else {
                    this.receive.givingAmtList = this.data.givingAmtList;
                    if (this.receive.givingAmtList == null) {
                        this.receive.givingAmtList = new ArrayList<>();
                    }
                }
            }
            // This must run after receive is filled, because it uses givingWay to choose between
            // the editable amount and the summary text.
            refreshReceiveView();
            this.dlDiscount.setDiscount(this.data.isDiscount, this.data.cardDiscount);
        }
        if (this.type == 1) {
            this.timeRuleValue = FormatUtils.unboxOrZero(this.data.timesLimitRule);
            this.rlTimeRule.setSelectedIndex(this.timeRuleValue);
            this.rlTimeRule.setListener(index -> {
                // Changing the rule clears the previously selected projects
                if (this.timeRuleValue != -1 && index != this.timeRuleValue) {
                    // -1 marks the cleared state, so later rule changes skip this reset until a
                    // request 14 result sets timeRuleValue again.
                    this.timeRuleValue = -1;
                    this.slTimeProject.setContent("");
                    this.timeProject.shopSubjectDetails.clear();
                    this.timeProject.totalKindNum = 0;
                    this.timeProject.optionalKindNum = 0;
                    this.timeProject.presentType = 0;
                    this.timeProject.totalTimesNum = 0;
                    this.timeProject.memo = "";
                }
            });
            this.timeProject = this.data.cardProject;
            if (this.timeProject == null) {
                this.timeProject = new CardPresent("PROJECT");
            } else {
                // presentType is 0 when all kinds are included and 1 otherwise. For example, 5
                // total with 5 optional gives 0, and 5 total with 3 optional gives 1.
                this.timeProject.presentType = this.timeProject.totalKindNum == this.timeProject.optionalKindNum ? 0 : 1;
            }
            // validateForm later checks this content text for emptiness to decide whether a
            // project was chosen.
            this.slTimeProject.setContent(this.timeProject.optionalKindNum + "种项目");
        }
        if (this.type == 2) {
            this.discountProjects = this.data.discountContentList;
            if (this.discountProjects == null) {
                this.discountProjects = new ArrayList<>();
            }
            Iterator<CardPresent> it = this.discountProjects.iterator();
            while (it.hasNext()) {
                CardPresent next = it.next();
                // An entry with a discount value gets presentType 0, and one with a null or empty
                // discount gets 1. For example, "8" gives 0.
                next.presentType = "".equals(FormatUtils.nullToEmpty(next.discount)) ? 1 : 0;
            }
            this.slDiscountProject.setContent(FormatUtils.presentKindSummary(this.discountProjects));
        }
        if (this.type == 3) {
            // Term cards send a fixed rule of 2 instead of a user choice (see submitUpdate and
            // buildManager), and the second host of the rule layout is hidden.
            this.rlPeriodRule.hideSecondHost();
            this.periodProject = this.data.cardProject;
            if (this.periodProject == null) {
                this.periodProject = new CardPresent("PROJECT");
            } else {
                this.periodProject.presentType = this.periodProject.totalKindNum == this.periodProject.optionalKindNum ? 0 : 1;
            }
            this.slPeriodProject.setContent(this.periodProject.optionalKindNum + "种项目");
            this.llLimit.setLimit(this.data.isUseLimit, this.data.useLimitTimes);
        }
        // Validity, gifts, description, show way, scope, commission and style are filled the same
        // way for every type.
        this.plPeriod.setValue(this.data.isPermanentEffective, this.data.effectiveDays);
        this.presents = this.data.giveSubjectList;
        if (this.presents == null) {
            this.presents = new ArrayList<>();
        }
        this.slPresent.setContent(FormatUtils.presentKindSummary(this.presents));
        this.description = FormatUtils.nullToEmpty(this.data.packageDescription);
        // Only a non-empty description marks the row as filled; otherwise the row keeps its layout
        // text.
        if (!"".equals(this.description)) {
            this.slDesc.setContent("已填写");
        }
        this.showWay = FormatUtils.unboxOrZero(this.data.showWay);
        this.slShow.setContent(FormatUtils.visibilityText(this.showWay));
        this.useScope = this.data.useScope;
        // A missing scope defaults to the no-argument scope for charge cards and to
        // CardUseScope(1) for the other kinds. This gives slRange and the request JSON a scope to
        // format.
        if (this.useScope == null) {
            if (this.type == 0) {
                this.useScope = new CardUseScope();
            } else {
                this.useScope = new CardUseScope(1);
            }
        }
        this.slRange.setContent(FormatUtils.useScopeCountText(this.useScope));
        this.euReward.setContentText(this.data.commissionAmt);
        // Delete is offered on this detail screen, and setReadOnly hides it again for CHAIN
        // packages.
        this.tvDelete.setVisibility(View.VISIBLE);
        this.slStyle.setCardType(this.type);
        String bg = FormatUtils.nullToEmpty(this.data.faceBlankUrl);
        // The background image URL is passed only for style type 2; any other type gets an empty
        // string. For example, style 1 with a stored image still passes an empty string.
        // validateStyle likewise requires an image only for type 2.
        this.slStyle.applyStyle(FormatUtils.unboxOrZero(this.data.cardStyleType), FormatUtils.nullToEmpty(this.data.cardBgColor), FormatUtils.unboxOrZero(this.data.cardStyleType) != 2 ? "" : bg);
        // The first tab always returns to step one. The second tab moves on only when validateForm
        // passes, and it hands the style layout a CardManager built from the current form so the
        // layout can draw the card.
        this.slGuide.setOnSelectListener(index -> {
            if (index == 0) {
                this.slGuide.setStepOne();
                this.isStepOne = true;
                this.tbSubmit.setFirstText("下一步");
                this.llStepOneHost.setVisibility(View.VISIBLE);
                this.slStyle.setVisibility(View.GONE);
            } else if (validateForm()) {
                this.slStyle.bindCardManager(buildManager());
                this.slGuide.setStepTwo();
                this.isStepOne = false;
                this.tbSubmit.setFirstText("上一步");
                this.llStepOneHost.setVisibility(View.GONE);
                this.slStyle.setVisibility(View.VISIBLE);
            }
        });
        // Button 0 toggles between the steps: leaving step one needs validateForm, going back does
        // not. Any other button index submits after validateStyle.
        this.tbSubmit.setOnButtonClickListener(index -> {
            if (index == 0) {
                if (this.isStepOne && !validateForm()) {
                    return;
                }
                // The flag flips only after validation, so a failed check leaves the flag and the
                // visible step unchanged.
                this.isStepOne = !this.isStepOne;
                if (this.isStepOne) {
                    this.tbSubmit.setFirstText("下一步");
                    this.slGuide.setStepOne();
                    this.llStepOneHost.setVisibility(View.VISIBLE);
                    this.slStyle.setVisibility(View.GONE);
                    return;
                }
                // The manager is rebuilt every time step two opens, so edits made in step one
                // appear in the style layout.
                this.slStyle.bindCardManager(buildManager());
                this.slGuide.setStepTwo();
                this.tbSubmit.setFirstText("上一步");
                this.slGuide.setStepTwo();
                this.llStepOneHost.setVisibility(View.GONE);
                this.slStyle.setVisibility(View.VISIBLE);
                return;
            }
            if (validateStyle()) {
                submitUpdate();
            }
        });
        // Read-only mode is applied last, after all content and listeners are set. That order lets
        // it override visibility set above, such as the delete button.
        if ("CHAIN".equals(this.data.releaseRole)) {
            setReadOnly();
        }
    }

    /**
     * Locks the form for a package whose releaseRole is CHAIN. Inputs are switched to display or
     * disabled forms, the shop row is shown, and delete and submit are hidden. The preview button
     * and the sub-screen rows stay reachable, with editable set to false.
     */
    private void setReadOnly() {
        this.editable = false;
        this.isChain = true;
        this.elName.showReadOnly();
        this.euPrice.showDisplayMode();
        this.etReceive.setVisibility(View.GONE);
        this.tvReceiveUnit.setVisibility(View.GONE);
        this.tvReceiveContent.setVisibility(View.VISIBLE);
        // Uses the receive filled in onDataLoaded, so for every giving way the row shows text
        // instead of the amount editor.
        this.tvReceiveContent.setText(FormatUtils.givingDescription(this.receive));
        this.tvReceiveContent.setTextColor(ResourceUtils.getColor(R.color.three_level));
        this.tvMore.setVisibility(View.GONE);
        this.rlTimeRule.disableClicks();
        this.dlDiscount.disable();
        this.plPeriod.lockInput();
        this.llLimit.disable();
        this.slShow.disable();
        this.slShop.setVisibility(View.VISIBLE);
        // The shop count is written only when a shop list was loaded; otherwise the row keeps its
        // layout text.
        if (this.data.shopList != null) {
            this.slShop.setContent(this.data.shopList.size() + "家门店");
        }
        this.euReward.showDisplayMode();
        this.slStyle.lockSelection();
        this.tvDelete.setVisibility(View.GONE);
        this.tbSubmit.setVisibility(View.GONE);
    }

    /**
     * Each row either opens a dialog or starts a sub-screen whose request code onActivityResult
     * handles: 10 giving, 11 gifts, 12 scope, 13 description, 14 times project, 15 discount, 16
     * term project.
     */
    @OnClick({R.id.card_add_desc, R.id.card_add_present, R.id.card_add_delete, R.id.time_card_add_project, R.id.discount_card_add_project, R.id.period_card_add_project, R.id.card_add_show, R.id.card_add_shop, R.id.card_add_use_range, R.id.recharge_card_add_receive_more})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.card_add_delete:
                // The message starts with the charge-card wording, which covers type 0 and any
                // value other than 1, 2 or 3.
                int i = this.type;
                String message = "确定删除该充值卡套餐？";
                if (i == 1) {
                    message = "确定删除该疗程卡套餐？";
                } else if (i == 2) {
                    message = "确定删除该折扣卡套餐？";
                } else if (i == 3) {
                    message = "确定删除该期限卡套餐？";
                }
                // Deletion runs only after the user confirms the dialog.
                DialogLauncher.showConfirmDialog(this, message, () -> deletePackage());
                return;
            case R.id.card_add_desc:
                intent = new Intent(this, CardDescriptionActivity.class);
                intent.putExtra("content", this.description);
                intent.putExtra("editable", this.editable);
                startActivityForResult(intent, 13);
                return;
            case R.id.card_add_present:
                intent = new Intent(this, CardPresentActivity.class);
                // The gift screen receives the same editable flag under two keys.
                intent.putExtra("edit_remark", this.editable);
                intent.putExtra("editable", this.editable);
                intent.putExtra("data", this.presents);
                startActivityForResult(intent, 11);
                return;
            case R.id.card_add_shop:
                // The shop dialog lists the loaded shops and returns nothing to this screen.
                DialogLauncher.showCardShopDialog(this, this.data.shopList);
                return;
            case R.id.card_add_show:
                // The dialog callback returns both the index, which the requests send, and the
                // text shown in the row.
                DialogLauncher.showActivityCardShowTypeDialog(this, this.showWay, (index, cardShowType) -> {
                    this.slShow.setContent(cardShowType);
                    this.showWay = index;
                });
                return;
            case R.id.card_add_use_range:
                intent = new Intent(this, CardUseRangeActivity.class);
                intent.putExtra("type", this.type);
                intent.putExtra("data", this.useScope);
                startActivityForResult(intent, 12);
                return;
            case R.id.discount_card_add_project:
                intent = new Intent(this, CardDiscountActivity.class);
                intent.putExtra("editable", this.editable);
                intent.putExtra("data", this.discountProjects);
                startActivityForResult(intent, 15);
                return;
            case R.id.period_card_add_project:
                intent = new Intent(this, CardProjectActivity.class);
                intent.putExtra("editable", this.editable);
                // Term projects always open under rule 2, matching the fixed rule sent on submit.
                intent.putExtra("rule", 2);
                intent.putExtra("data", this.periodProject);
                startActivityForResult(intent, 16);
                return;
            case R.id.recharge_card_add_receive_more:
                intent = new Intent(this, CardReceiveActivity.class);
                // The typed amount is copied into receive first, so the sub-screen starts from
                // what is on screen rather than from the loaded value.
                this.receive.totalGivingAmt = this.etReceive.getText().toString();
                intent.putExtra("data", this.receive);
                startActivityForResult(intent, 10);
                return;
            case R.id.time_card_add_project:
                intent = new Intent(this, CardProjectActivity.class);
                intent.putExtra("editable", this.editable);
                // Times projects open under the rule currently selected. The same index is stored
                // in timeRuleValue when the result returns.
                intent.putExtra("rule", this.rlTimeRule.getSelectedIndex());
                intent.putExtra("data", this.timeProject);
                startActivityForResult(intent, 14);
                return;
            default:
                return;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a single toast. A lone
     * "." is rejected for the price, the giving amount and the commission, while an empty giving
     * amount or commission passes. The discount and limit checks apply only to their own type, and
     * validity is checked only when the period is not permanent.
     */
    private boolean validateForm() {
        if (this.elName.isContentEmpty()) {
            showToast("套餐名称不能为空");
            return false;
        }
        // The label set in onDataLoaded becomes the subject of the toast, so charge cards and the
        // other kinds get different wording.
        String describe = this.euPrice.getLabel();
        if (this.euPrice.isContentEmpty()) {
            showToast(describe + "不能为空");
            return false;
        } else if (".".equals(this.euPrice.getContent())) {
            showToast(describe + "输入有误");
            return false;
        } else if (".".equals(this.etReceive.getText().toString())) {
            showToast("赠送金额输入有误");
            return false;
        } else {
            if (this.type == 0 && this.dlDiscount.isChecked() && this.dlDiscount.getValue().isEmpty()) {
                showToast("请输入卡折扣");
                return false;
            } else if (this.type == 0 && this.dlDiscount.isChecked() && FormatUtils.parseDoubleOrZero(this.dlDiscount.getValue()) <= 0.0) {
                showToast("卡折扣需大于0");
                return false;
            } else if (this.type == 1 && "".equals(this.slTimeProject.getContent())) {
                showToast("请选择项目");
                return false;
            } else if (this.type == 2 && "".equals(this.slDiscountProject.getContent())) {
                showToast("请选择折扣内容");
                return false;
            } else if (this.type == 3 && "".equals(this.slPeriodProject.getContent())) {
                showToast("请选择项目");
                return false;
            } else {
                // An unchecked limit skips both limit checks, so any typed value is accepted in
                // that case.
                if (this.type == 3 && this.llLimit.isChecked()) {
                    if (this.llLimit.getValue().isEmpty()) {
                        showToast("请输入单日限制使用次数");
                        return false;
                    } else if (this.llLimit.getValueAsInt() <= 0) {
                        showToast("单日限制使用次数至少为1次");
                        return false;
                    }
                }
                if (!this.plPeriod.isForever() && this.plPeriod.getValue().isEmpty()) {
                    showToast("请输入有效期");
                    return false;
                } else if (!this.plPeriod.isForever() && FormatUtils.parseIntOrZero(this.plPeriod.getValue()) <= 0) {
                    showToast("有效期需大于0天");
                    return false;
                } else if (".".equals(this.euReward.getContent())) {
                    showToast("售卡提成输入有误");
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Adds the style check on top of the form check. Both the preview button and the submit button
     * use it.
     */
    private boolean validateStyle() {
        if (!validateForm()) {
            return false;
        }
        if (this.slStyle.getTypeSelected() == 2 && "".equals(this.slStyle.getImageUrl())) {
            showToast("请上传图片");
            return false;
        }
        return true;
    }

    /**
     * Builds the update request. Fields that belong to other types are sent as null, so only the
     * active type's group carries values. The shared fields come straight from the widgets and the
     * shared state.
     */
    private void submitUpdate() {
        Integer givingWay;
        String givingAmount;
        String firstGiving;
        String totalGiving;
        Integer perGivingWay;
        String perGiving;
        String givingAmounts;
        Boolean isDiscount;
        String cardDiscount;
        if (this.type == 0) {
            givingWay = this.receive.givingWay;
            givingAmount = this.etReceive.getText().toString();
            firstGiving = this.receive.firstGivingAmt;
            totalGiving = this.receive.totalGivingNum;
            perGivingWay = this.receive.perGivingWay;
            perGiving = this.receive.perGivingAmt;
            // The per-time list is sent as its toString text.
            givingAmounts = this.receive.givingAmtList.toString();
            isDiscount = this.dlDiscount.isChecked();
            cardDiscount = this.dlDiscount.getValue();
        } else {
            givingWay = null;
            givingAmount = null;
            firstGiving = null;
            totalGiving = null;
            perGivingWay = null;
            perGiving = null;
            givingAmounts = null;
            isDiscount = null;
            cardDiscount = null;
        }
        Integer timeRule;
        String projectJson;
        if (this.type == 1) {
            timeRule = this.rlTimeRule.getSelectedIndex();
            projectJson = FormatUtils.presentJson(this.timeProject);
        } else {
            timeRule = null;
            projectJson = null;
        }
        String discounts;
        if (this.type == 2) {
            discounts = FormatUtils.discountPresentsJson(this.discountProjects);
        } else {
            discounts = null;
        }
        Boolean isUseLimit;
        String useLimitTimes;
        if (this.type == 3) {
            // This overwrites the nulls set for non-times types, so term cards send rule 2 and the
            // term project in the same slots that times cards use.
            timeRule = 2;
            projectJson = FormatUtils.presentJson(this.periodProject);
            isUseLimit = this.llLimit.isChecked();
            useLimitTimes = this.llLimit.getValue();
        } else {
            isUseLimit = null;
            useLimitTimes = null;
        }
        // throttleFirst passes only the first emission in each one-second window. Only onSuccess
        // is overridden here.
        ApiClient.createService(CardPackageApi.class).updateCardPackage(this.cardId, this.elName.getContent(), this.euPrice.getContent(), givingWay, givingAmount, firstGiving, totalGiving, perGivingWay, perGiving, givingAmounts, isDiscount, cardDiscount, timeRule, projectJson, discounts, isUseLimit, useLimitTimes, this.plPeriod.isForever(), this.plPeriod.getValue(), FormatUtils.cardPresentsJson(this.presents), this.description, this.showWay, FormatUtils.useScopeJson(this.useScope), this.euReward.getContent(), this.slStyle.getStyleParams()).compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribeWith(new ApiCallback<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                CardInfoActivity cardInfoActivity = CardInfoActivity.this;
                cardInfoActivity.showToast(FormatUtils.editPackageSuccessText(cardInfoActivity.type));
                // The type indexes the table, so type 2, for example, posts 7. The same codes
                // reach onEventMainThread, which also finishes on them.
                ResourceUtils.postEvent(new int[]{4, 102, 7, 103}[CardInfoActivity.this.type]); // the lists of charge, times, discount, term packages
                CardInfoActivity.this.finish();
            }
        });
    }

    /**
     * Builds an in-memory CardManager used only by the style layout. It holds the name, price,
     * type-specific fields, validity and show way, but not gifts, scope, description or
     * commission. For a charge card with givingWay 0 the total is the typed amount; other ways use
     * the text from givingAmountText.
     */
    private CardManager buildManager() {
        CardManager manager = new CardManager();
        manager.type = this.type;
        manager.packageName = this.elName.getContent();
        manager.packagePrice = this.euPrice.getContent();
        switch (this.type) {
            case 0:
                manager.totalGivingAmt = this.receive.givingWay == 0 ? this.etReceive.getText().toString() : FormatUtils.givingAmountText(this.receive);
                manager.isDiscount = this.dlDiscount.isChecked();
                manager.cardDiscount = this.dlDiscount.getValue();
                break;
            case 1:
                manager.timesLimitRule = this.rlTimeRule.getSelectedIndex();
                manager.cardProject = this.timeProject;
                break;
            case 2:
                manager.discountContentList = this.discountProjects;
                break;
            case 3:
                manager.timesLimitRule = 2;
                manager.cardProject = this.periodProject;
                manager.isUseLimit = this.llLimit.isChecked();
                manager.useLimitTimes = this.llLimit.getValue();
                break;
        }
        manager.isPermanentEffective = this.plPeriod.isForever();
        manager.effectiveDays = this.plPeriod.getValue();
        manager.showWay = this.showWay;
        return manager;
    }

    /**
     * Deletes by id. On success it shows a message for the type, posts the same refresh event as
     * an update, and closes.
     */
    private void deletePackage() {
        ApiClient.createService(CardPackageApi.class).deleteCardPackage(this.cardId).compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribeWith(new ApiCallback<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                String message;
                // Type 0 and any value other than 1, 2 or 3 get the charge-card wording.
                int i = CardInfoActivity.this.type;
                String rechargeMessage = "删除充值卡套餐成功";
                if (i == 1) {
                    message = "删除疗程卡套餐成功";
                } else if (i == 2) {
                    message = "删除折扣卡套餐成功";
                } else if (i != 3) {
                    message = rechargeMessage;
                } else {
                    message = "删除期限卡套餐成功";
                }
                CardInfoActivity.this.showToast(message);
                ResourceUtils.postEvent(new int[]{4, 102, 7, 103}[CardInfoActivity.this.type]); // the lists of charge, times, discount, term packages
                CardInfoActivity.this.finish();
            }
        });
    }

    /**
     * Shows a discard confirmation only when hasChanges reports changes; otherwise it closes at
     * once.
     */
    private void confirmExit() {
        if (hasChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", () -> finish());
        } else {
            finish();
        }
    }

    private boolean hasChanges() {
        return false;
    }

    /**
     * Sends the same form fields as submitUpdate to request a preview page URL, and also packs
     * them into a CardManagerWrapper for the preview screen. The package id is sent only for CHAIN
     * packages, and the card type is sent as the code from cardTypeCodeName instead of the number.
     */
    private void previewCard() {
        String name = this.elName.getContent();
        String price = this.euPrice.getContent();
        Integer givingWay = null;
        String givingAmount = null;
        String firstGiving = null;
        String totalGiving = null;
        Integer perGivingWay = null;
        String perGiving = null;
        String givingAmounts = null;
        Boolean isDiscount = null;
        String cardDiscount = null;
        if (type == 0) {
            givingWay = receive.givingWay;
            givingAmount = etReceive.getText().toString();
            firstGiving = receive.firstGivingAmt;
            totalGiving = receive.totalGivingNum;
            perGivingWay = receive.perGivingWay;
            perGiving = receive.perGivingAmt;
            givingAmounts = receive.givingAmtList.toString();
            isDiscount = dlDiscount.isChecked();
            cardDiscount = dlDiscount.getValue();
        }
        Integer timeRule = null;
        String timeProject = null;
        if (type == 1) {
            timeRule = rlTimeRule.getSelectedIndex();
            timeProject = FormatUtils.presentJson(this.timeProject);
        }
        String discounts = null;
        if (type == 2) {
            discounts = FormatUtils.discountPresentsJson(discountProjects);
        }
        Boolean isUseLimit = null;
        String useLimitTimes = null;
        if (type == 3) {
            timeRule = 2;
            timeProject = FormatUtils.presentJson(periodProject);
            isUseLimit = llLimit.isChecked();
            useLimitTimes = llLimit.getValue();
        }
        boolean isForever = plPeriod.isForever();
        String days = plPeriod.getValue();
        // The local presents holds the JSON text and shadows the field, so the field is read
        // through this.
        String presents = FormatUtils.cardPresentsJson(this.presents);
        String useScope = FormatUtils.useScopeJson(this.useScope);
        String reward = euReward.getContent();
        String style = slStyle.getStyleParams();
        // The wrapper is built before the request and captured by the callback, so the preview
        // screen gets the values from the moment of the tap.
        final CardManagerWrapper preview = new CardManagerWrapper(cardId, type, name, price, givingWay, givingAmount, firstGiving, totalGiving, perGivingWay,
                perGiving, givingAmounts, isDiscount, cardDiscount, timeRule, timeProject, discounts, isUseLimit, useLimitTimes, isForever, days, presents,
                description, showWay, useScope, reward, style);
        // Packages that are not CHAIN send no id.
        String packageId = "CHAIN".equals(data.releaseRole) ? cardId : null;
        String cardType = FormatUtils.cardTypeCodeName(type);
        ApiClient.createService(CardPackageApi.class).getPreviewUrl(packageId, cardType, name, price, givingWay, givingAmount, firstGiving, totalGiving,
                perGivingWay, perGiving, givingAmounts, isDiscount, cardDiscount, timeRule, timeProject, discounts, isUseLimit, useLimitTimes, isForever,
                days, presents, description, showWay, useScope, reward, style).compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribeWith(new ApiCallback<JsonObject>(this) {
            @Override
            public void onSuccess(JsonObject data) {
                Intent intent = new Intent(CardInfoActivity.this, MarketPreviewActivity.class);
                intent.putExtra("type", 25);
                // Tells the preview screen whether the package is a CHAIN release, as set by
                // setReadOnly.
                intent.putExtra("is_chain", isChain);
                intent.putExtra("card", preview);
                String url = "";
                // A missing or non-string url leaves the empty string, and the preview screen
                // still opens.
                try {
                    url = data.get("url").getAsString();
                } catch (Exception ignore) {

                }
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled sub-screen leaves all state as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Requests 1 and 2 both start a crop at a 375 by 250 ratio, which is 3:2.
                    // Request 1 crops App.tempFile, and request 2 crops the URI returned in the
                    // result.
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 250);
                    return;
                case 2:
                    Uri img;
                    if (data == null || (img = data.getData()) == null) {
                        return;
                    }
                    CropUtil.startCropWithRatio(this, img, 375, 250);
                    return;
                case 10:
                    if (data == null) {
                        return;
                    }
                    // The returned object replaces receive entirely. Its giving way then chooses
                    // between the editable amount and the summary text, as in refreshReceiveView.
                    this.receive = (CardReceive) data.getSerializableExtra("data");
                    if (this.receive.givingWay == 0) {
                        this.etReceive.setVisibility(View.VISIBLE);
                        this.tvReceiveUnit.setVisibility(View.VISIBLE);
                        this.tvReceiveContent.setVisibility(View.GONE);
                        this.etReceive.setText(this.receive.totalGivingAmt);
                        return;
                    }
                    this.etReceive.setVisibility(View.GONE);
                    this.tvReceiveUnit.setVisibility(View.GONE);
                    this.tvReceiveContent.setVisibility(View.VISIBLE);
                    this.tvReceiveContent.setText(FormatUtils.givingDescription(this.receive));
                    return;
                case 11:
                    if (data == null) {
                        break;
                    } else {
                        // The returned gift list replaces the field, and the row summary is
                        // rebuilt from it.
                        this.presents = (ArrayList) data.getSerializableExtra("data");
                        this.slPresent.setContent(FormatUtils.presentKindSummary(this.presents));
                        break;
                    }
                case 12:
                    if (data == null) {
                        break;
                    } else {
                        this.useScope = (CardUseScope) data.getSerializableExtra("data");
                        this.slRange.setContent(FormatUtils.useScopeCountText(this.useScope));
                        break;
                    }
                case 13:
                    if (data == null) {
                        break;
                    } else {
                        // Any returned content, including an empty one, marks the row as filled.
                        this.description = data.getStringExtra("content");
                        this.slDesc.setContent("已填写");
                        break;
                    }
                case 14:
                    if (data == null) {
                        break;
                    } else {
                        this.timeProject = (CardPresent) data.getSerializableExtra("data");
                        if (this.timeProject != null) {
                            this.slTimeProject.setContent(this.timeProject.optionalKindNum + "种项目");
                            // Records the rule the project was chosen under, which re-arms the
                            // reset in the rule listener.
                            this.timeRuleValue = this.rlTimeRule.getSelectedIndex();
                        }
                        break;
                    }
                case 15:
                    if (data == null) {
                        break;
                    } else {
                        this.discountProjects = (ArrayList) data.getSerializableExtra("data");
                        this.slDiscountProject.setContent(FormatUtils.presentKindSummary(this.discountProjects));
                        break;
                    }
                case 16:
                    if (data == null) {
                        break;
                    } else {
                        this.periodProject = (CardPresent) data.getSerializableExtra("data");
                        if (this.periodProject != null) {
                            this.slPeriodProject.setContent(this.periodProject.optionalKindNum + "种项目");
                        }
                        break;
                    }
                // 69 is the request code UCrop uses for its crop screen, so the crop output
                // arrives here.
                case 69:
                    handleCropResult(data);
                    break;
            }
        }
    }

    /**
     * The crop output is compressed with Tiny and uploaded. The returned path, prefixed with a
     * fixed image host, becomes the style image, and then Tiny's compress directory is cleared. A
     * missing crop output or a failed compression stops without a message and keeps the old image.
     */
    private void handleCropResult(Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions()).compress((isSuccess, outfile, t) -> {
                if (!isSuccess || outfile == null) {
                    return;
                }
                ImageLoader.uploadImage(CardInfoActivity.this, new File(outfile), null, url -> {
                    slStyle.setImageUrl("https://pic.merchant.example/" + url);
                    Tiny.getInstance().clearCompressDirectory();
                });
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key is handled. STATE_CONTENT asks for confirmation
        // and any other state closes at once; either way the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (this.state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The unregister matches the registration in bindViews, so the bus no longer delivers
        // events to this finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. Codes 4, 7, 102 and 103
     * are the refresh codes posted after an update or delete, so any of them closes this screen,
     * including one posted by this screen; other codes are ignored. The local type shadows the
     * card type field.
     */
    public void onEventMainThread(Message2 event) {
        int type = event.getType();
        if (type == 4) {
            finish();
        } else if (type == 7) {
            finish();
        } else if (type == 102) {
            finish();
        } else if (type == 103) {
            finish();
        }
    }

    /**
     * Way 0 shows the editable amount with its unit, with the text passed through
     * trimTrailingZero. Any other way hides the editor and shows a summary built from receive.
     */
    private void refreshReceiveView() {
        if (this.receive.givingWay == 0) {
            this.etReceive.setVisibility(View.VISIBLE);
            this.tvReceiveUnit.setVisibility(View.VISIBLE);
            this.tvReceiveContent.setVisibility(View.GONE);
            this.etReceive.setText(FormatUtils.trimTrailingZero(this.receive.totalGivingAmt));
            return;
        }
        this.etReceive.setVisibility(View.GONE);
        this.tvReceiveUnit.setVisibility(View.GONE);
        this.tvReceiveContent.setVisibility(View.VISIBLE);
        this.tvReceiveContent.setText(FormatUtils.givingDescription(this.receive));
    }
}
