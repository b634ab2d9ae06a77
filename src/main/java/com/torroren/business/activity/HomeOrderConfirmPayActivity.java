/*
 * Confirms payment for one order. onCreate reads the order id, member id and room number from the
 * intent, registers on the event bus, builds the views and starts an OrderDetailTask whose result
 * goes to orderLoadCallback. The payment choices are a member-balance switch, one group-price
 * option (types 1–3) and one direct option (types 4–7), held in vipSelected, selectedPayType1 and
 * selectedPayType2. calculateTotal sets payableAmount, sumByPayType fills the group amount, and
 * fillVipMoney and fillGroupMoney split what is left between the balance and the direct field.
 * Edits to the group and direct fields end in refreshMoneyDisplay, which adds up the visible
 * fields into receivedAmount and shows how far it is from the payable amount.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.view.MyListView;
import com.torroren.business.view.RoundBitmapView;

import java.math.BigDecimal;
import java.util.ArrayList;

import adapter.ProjectAdapter;
import adapter.TimesCardAdapter;
import bean.OrderCard;
import bean.OrderProject;
import de.greenrobot.event.EventBus;
import model.VipMember;
import app.event.Message2;
import task.RequestTask;
import request.OrderDetailTask;
import app.util.IntentHelper;
import app.util.ToastUtil;

public class HomeOrderConfirmPayActivity extends BaseActivity implements
        TextWatcher {

    // 收款方式：1~3 对应 mt、dz、nm 选项，4~7 对应现金、支付宝、微信、银行卡
    public final static int PAY_TYPE_1 = 1;
    public final static int PAY_TYPE_2 = 2;
    public final static int PAY_TYPE_3 = 3;
    public final static int PAY_TYPE_4 = 4;// 现金
    public final static int PAY_TYPE_5 = 5;// 支付宝
    public final static int PAY_TYPE_6 = 6;// 微信
    public final static int PAY_TYPE_7 = 7;// 银行卡

    CompoundButton vipCheck, mtCheck, dzCheck, nmCheck, cashCheck,
            alipayCheck, weixinCheck, bankCheck;
    LinearLayout animLayout, moneyLayout, vipMoneyLayout, groupMoneyLayout,
            cashMoneyLayout, cashRealLayout;
    RelativeLayout userLayout;
    RoundBitmapView userAvatar;
    TextView userRate, userName, userAge, userPhone, vipBalanceText,
            groupMoneyText, cashMoneyText, totalPriceText, cashRealText,
            cashRealDiscount;
    ImageView userLevel, userTakePhone, userChange;
    View vipLine, tiemsCardLine, groupMoneyLine, cashMoneyLine;
    EditText vipEdit, groupMoneyEdit, cashMoneyEdit;
    MyListView projectList, tiemsCardList;

    String userId, roomNo;
    /**
     * As the switches in refreshCheckStates read them, selectedPayType1 holds PAY_TYPE_1..3 and
     * selectedPayType2 holds PAY_TYPE_4..7; -1 means nothing in that group is chosen.
     */
    int orderId, selectedPayType1 = -1, selectedPayType2 = -1,
            selectedPayType3 = -1;
    boolean vipSelected = false, userChanged = false;
    ArrayList<OrderProject> orderProjects;
    ArrayList<OrderCard> orderCards;
    /**
     * payableAmount is the order total after discountAmount. selectedTypeAmount is the
     * regular-price value of the items that the chosen group price covers. receivedAmount is the
     * sum last computed by refreshMoneyDisplay.
     */
    BigDecimal discountAmount, vipMaxAmount, selectedTypeAmount,
            payableAmount, receivedAmount;
    ProjectAdapter projectAdapter;
    TimesCardAdapter tiemsCardAdapter;
    ArrayList<Object> cardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_order_confirm_pay);

        userId = getIntent().getStringExtra("userId");
        orderId = getIntent().getIntExtra("orderId", 0);
        roomNo = getIntent().getStringExtra("roomNo");
        if (orderId == 0)
            finish();
        // An absent or empty member id is sent to the detail request as "0".
        if (userId == null || userId.equals(""))
            userId = "0";

        // 事件分发
        EventBus.getDefault().register(this);

        // 初始化视图
        initViews();

        // The same request is repeated from onEventMainThread when the order is refreshed or
        // another member is chosen.
        new OrderDetailTask(HomeOrderConfirmPayActivity.this, orderLoadCallback,
                userId, orderId + "").execute();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Title
        if (roomNo != null && !roomNo.equals(""))
            barTitle.setText(roomNo + "包间");
        else
            barTitle.setText("确认收款");

        // 取消
        findViewById(R.id.activity_home_order_confirm_pay_cancel)
                .setOnClickListener(this);

        // 确认收款
        findViewById(R.id.activity_home_order_confirm_pay_receipt)
                .setOnClickListener(this);

        animLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_anim_layout);

        projectList = (MyListView) findViewById(R.id.activity_home_order_confirm_pay_project_list);
        // The header is inflated with the list as parent but not attached, so it takes the list's
        // layout params. The footer inflated below keeps totalPriceText, which calculateTotal
        // writes.
        View head = LayoutInflater.from(this).inflate(
                R.layout.head_confirm_pay_project, projectList, false);
        projectList.addHeaderView(head);
        View foot = LayoutInflater.from(this).inflate(
                R.layout.foot_confirm_pay_project, projectList, false);
        totalPriceText = (TextView) foot
                .findViewById(R.id.foot_confirm_pay_project_total_price);
        projectList.addFooterView(foot);

        tiemsCardList = (MyListView) findViewById(R.id.activity_home_order_confirm_pay_tiemscard_list);
        tiemsCardLine = findViewById(R.id.activity_home_order_confirm_pay_tiemscard_list_line);

        // 会员余额
        vipCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_vip);
        // All eight option buttons share checkChangeListener, so every change to a payment option
        // goes through the same handler.
        vipCheck.setOnCheckedChangeListener(checkChangeListener);

        mtCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_mt);
        mtCheck.setOnCheckedChangeListener(checkChangeListener);

        dzCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_dz);
        dzCheck.setOnCheckedChangeListener(checkChangeListener);

        nmCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_nm);
        nmCheck.setOnCheckedChangeListener(checkChangeListener);

        // 现金
        cashCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_cash);
        cashCheck.setOnCheckedChangeListener(checkChangeListener);

        // 支付宝
        alipayCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_alipay);
        alipayCheck.setOnCheckedChangeListener(checkChangeListener);

        // 微信
        weixinCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_weixin);
        weixinCheck.setOnCheckedChangeListener(checkChangeListener);

        // 银行卡
        bankCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_bank);
        bankCheck.setOnCheckedChangeListener(checkChangeListener);

        userLayout = (RelativeLayout) findViewById(R.id.activity_home_order_confirm_pay_user_layout);
        userAvatar = (RoundBitmapView) findViewById(R.id.activity_home_order_confirm_pay_user_avater);
        userRate = (TextView) findViewById(R.id.activity_home_order_confirm_pay_user_rate);
        userName = (TextView) findViewById(R.id.activity_home_order_confirm_pay_user_name);
        userAge = (TextView) findViewById(R.id.activity_home_order_confirm_pay_user_age);
        userPhone = (TextView) findViewById(R.id.activity_home_order_confirm_pay_user_phone);
        userLevel = (ImageView) findViewById(R.id.activity_home_order_confirm_pay_user_level);
        userTakePhone = (ImageView) findViewById(R.id.activity_home_order_confirm_pay_user_take_phone);
        userChange = (ImageView) findViewById(R.id.activity_home_order_confirm_pay_user_change);

        // 每种交易方式的布局
        moneyLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_money_layout);

        // 会员余额
        vipMoneyLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_vip_money_layout);
        vipLine = findViewById(R.id.activity_home_order_confirm_pay_vip_line);
        vipBalanceText = (TextView) findViewById(R.id.activity_home_order_confirm_pay_vip_balance);
        vipEdit = (EditText) findViewById(R.id.activity_home_order_confirm_pay_vip_edit);
        // The balance field has its own watcher, while the group and direct amount fields below
        // use this activity's afterTextChanged.
        vipEdit.addTextChangedListener(vipEditWatcher);

        // mt、dz、nm 金额
        groupMoneyLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_group_money_layout);
        groupMoneyLine = findViewById(R.id.activity_home_order_confirm_pay_group_money_line);
        groupMoneyText = (TextView) findViewById(R.id.activity_home_order_confirm_pay_group_money_text);
        groupMoneyEdit = (EditText) findViewById(R.id.activity_home_order_confirm_pay_group_money_edit);
        groupMoneyEdit.addTextChangedListener(this);

        // 现金，支付宝，微信，银行卡
        cashMoneyLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_cash_money_layout);
        cashMoneyLine = findViewById(R.id.activity_home_order_confirm_pay_cash_money_line);
        cashMoneyText = (TextView) findViewById(R.id.activity_home_order_confirm_pay_cash_money_text);
        cashMoneyEdit = (EditText) findViewById(R.id.activity_home_order_confirm_pay_cash_money_edit);
        cashMoneyEdit.addTextChangedListener(this);

        // 实收
        cashRealLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_cash_real_layout);
        cashRealText = (TextView) findViewById(R.id.activity_home_order_confirm_pay_cash_real_text);
        cashRealDiscount = (TextView) findViewById(R.id.activity_home_order_confirm_pay_cash_real_discount);
        initLayoutAnimation(new ViewGroup[]{animLayout, moneyLayout});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.activity_home_order_confirm_pay_cancel:// 取消
                finish();
                break;

            case R.id.activity_home_order_confirm_pay_receipt:// 确认收款
                // The dialog is offered only when the balance, a group-price option or a direct
                // option is selected; the positive button hands off to ReceiptConfirmListener.
                if (vipSelected || selectedPayType1 != -1
                        || selectedPayType2 != -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            HomeOrderConfirmPayActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("是否确认收款");
                    builder.setPositiveButton("确定",
                            new ReceiptConfirmListener(this));
                    builder.setNegativeButton("取消", null);
                    builder.setCancelable(false);
                    builder.show();
                } else
                    ToastUtil.show(HomeOrderConfirmPayActivity.this,
                            "请至少选择一种收款方式");

                break;

            case R.id.activity_home_order_confirm_pay_user_change:// 用户变更
                IntentHelper.start(this,
                        VipMemberSelectActivity.class);
                break;

            default:
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate. Without it the default bus keeps a
        // reference to the destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {

            case 57:// 刷新订单（收款中不刷新）
                // isPaying stops a refresh from reloading the order while a payment is in
                // progress, and events for other order ids are ignored.
                if (!isPaying && event.getId() == orderId) {
                    new OrderDetailTask(HomeOrderConfirmPayActivity.this, orderLoadCallback,
                            userId, orderId + "").execute();
                }
                break;

            case 58:// 选择了会员
                // The order is reloaded under the newly chosen member's id. userChanged records
                // that the member was switched.
                userId = ((VipMember) event.getData())
                        .getUserId() + "";
                userChanged = true;
                new OrderDetailTask(HomeOrderConfirmPayActivity.this, orderLoadCallback,
                        userId, orderId + "").execute();
                break;

            case 67:// 当前订单已结束
                if (event.getId() == orderId) {
                    finish();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Field initializers run when the activity object is built, so this listener and the callbacks
     * below already exist when onCreate calls initViews.
     */
    CompoundButton.OnCheckedChangeListener checkChangeListener = new PayTypeCheckedListener(this);

    /**
     * CompoundButton only notifies its listener when the state actually changes. Setting the
     * opposite state first and then the target state makes sure the listener runs for every
     * currently selected option, ending in the given state.
     */
    final void refreshCheckStates(boolean checked) {
        if (vipSelected) {
            vipCheck.setChecked(!checked);
            vipCheck.setChecked(checked);
        }
        switch (selectedPayType1) {
            case PAY_TYPE_1:
                mtCheck.setChecked(!checked);
                mtCheck.setChecked(checked);
                break;
            case PAY_TYPE_2:
                dzCheck.setChecked(!checked);
                dzCheck.setChecked(checked);
                break;
            case PAY_TYPE_3:
                nmCheck.setChecked(!checked);
                nmCheck.setChecked(checked);
                break;
            default:
                break;
        }
        switch (selectedPayType2) {
            case PAY_TYPE_4:
                cashCheck.setChecked(!checked);
                cashCheck.setChecked(checked);
                break;
            case PAY_TYPE_5:
                alipayCheck.setChecked(!checked);
                alipayCheck.setChecked(checked);
                break;
            case PAY_TYPE_6:
                weixinCheck.setChecked(!checked);
                weixinCheck.setChecked(checked);
                break;
            case PAY_TYPE_7:
                bankCheck.setChecked(!checked);
                bankCheck.setChecked(checked);
                break;
            default:
                break;
        }
    }

    public final static int REQUEST_CODE_100 = 100;
    public final static int REQUEST_CODE_101 = 101;
    public final static int REQUEST_CODE_102 = 102;

    public final static int REQUEST_CODE_103 = 103;
    public final static int REQUEST_CODE_104 = 104;
    /**
     * Set while a payment is underway; onEventMainThread reads it to skip order refreshes.
     */
    boolean isPaying = false;

    RequestTask.Callback payTypeCallback = new PayResultCallback(this);

    RequestTask.Callback orderLoadCallback = new OrderLoadCallback(this);

    ProjectAdapter.Callback projectItemCallback = new ProjectItemCallback(this);

    final void fillGroupMoney() {
        // The direct field receives the payable amount minus the group-covered value (if a group
        // option is set), minus the balance amount (if the balance is selected). For example,
        // payable 100, group value 30 and balance 50 give 20.00; setScale(2, 4) rounds half-up to
        // cents.
        BigDecimal amount = payableAmount.subtract(selectedPayType1 == -1 ? new BigDecimal(
                "0") : selectedTypeAmount);
        // The clamp to 0.00 is tested before the balance amount is subtracted.
        if (amount.compareTo(new BigDecimal("0")) == -1)
            cashMoneyEdit.setText("0.00");
        else
            cashMoneyEdit.setText(amount
                    .subtract(vipSelected ? parseAmount(vipEdit)
                            : new BigDecimal("0")).setScale(2, 4).toString());
    }

    final void fillVipMoney() {
        // The balance field receives the remainder after the group-covered value, capped by
        // vipMaxAmount. For example, payable 100 and group value 30 give 70.00 with a cap of 80,
        // or 50.00 with a cap of 50. A negative remainder shows 0.00.
        BigDecimal amount = payableAmount.subtract(selectedPayType1 == -1 ? new BigDecimal(
                "0") : selectedTypeAmount);
        if (amount.compareTo(new BigDecimal("0")) == -1)
            vipEdit.setText("0.00");
        else
            vipEdit.setText(amount.min(vipMaxAmount).setScale(2, 4).toString());
    }

    final void refreshMoneyDisplay() {
        // Nothing is recomputed until at least one payment option is selected, so the earlier text
        // stays.
        if (selectedPayType1 != -1 || selectedPayType2 != -1 || vipSelected) {
            BigDecimal amount = new BigDecimal("0");
            // Only fields whose layout is visible are counted, so a hidden field's leftover text
            // does not add to the received amount.
            amount = vipMoneyLayout.getVisibility() == View.VISIBLE ? amount
                    .add(parseAmount(vipEdit)) : amount;
            amount = groupMoneyLayout.getVisibility() == View.VISIBLE ? amount
                    .add(parseAmount(groupMoneyEdit)) : amount;
            amount = cashMoneyLayout.getVisibility() == View.VISIBLE ? amount
                    .add(parseAmount(cashMoneyEdit)) : amount;
            receivedAmount = amount;
            cashRealText.setText("￥" + amount.setScale(2, 4).toString());
            // A negative payable amount is shown as a refund. Otherwise the gap is shown as a
            // discount or as an extra charge. For example, payable 100 and received 90 show a
            // discount of ￥10.00, and received 110 shows ￥10.00 extra. When the two amounts are
            // equal, the note is hidden.
            if (payableAmount.compareTo(new BigDecimal("0")) == -1) {
                cashRealDiscount.setVisibility(View.VISIBLE);
                cashRealDiscount.setText("(系统将退给用户￥"
                        + payableAmount.abs().setScale(2, 4) + ")");
                cashRealDiscount.setTextColor(getResources().getColor(
                        R.color.bule));
            } else if (payableAmount.compareTo(amount) == 1) {// 优惠
                cashRealDiscount.setVisibility(View.VISIBLE);
                cashRealDiscount.setText("(优惠了￥"
                        + payableAmount.subtract(amount).setScale(2, 4) + ")");
                cashRealDiscount.setTextColor(getResources().getColor(
                        R.color.two_level));
            } else if (payableAmount.compareTo(amount) == -1) {// 收多了
                cashRealDiscount.setVisibility(View.VISIBLE);
                cashRealDiscount.setText("(额外收取了￥"
                        + amount.subtract(payableAmount).setScale(2, 4) + ")");
                cashRealDiscount.setTextColor(getResources().getColor(
                        R.color.two_level));
            } else
                cashRealDiscount.setVisibility(View.GONE);
        }
    }

    // 计算应收金额
    void calculateTotal(ArrayList<OrderCard> cards,
                                ArrayList<OrderProject> projects) {
        BigDecimal totalMoney = new BigDecimal("0");
        int size = projects.size();
        for (int i = 0; i < size; i++) {
            OrderProject project = projects
                    .get(i);
            // 避免计算到vip折扣的项目
            int vipProjectCount = vipSelected ? project.getVipCount() : 0;
            // For example, price 30 and count 3 with a vip count of 1 add 60 while the balance is
            // selected, and 90 when it is not.
            totalMoney = totalMoney.add(new BigDecimal(
                    project.getPrice())
                    .multiply(new BigDecimal((project.getCount() - vipProjectCount)
                            + "")));
        }
        int cSize = cards.size();
        for (int i = 0; i < cSize; i++) {
            // Each card adds the numeric product of price and count, rounded half-up to cents
            // before it is added.
            totalMoney = totalMoney.add(new BigDecimal(cards.get(i).getPrice()
                    * cards.get(i).getCount()).setScale(2, 4));
        }
        // discountAmount is subtracted after all items are summed, so payableAmount can become
        // negative; refreshMoneyDisplay then shows that amount as a refund.
        payableAmount = totalMoney.subtract(discountAmount);
        totalPriceText.setText("￥" + payableAmount.setScale(2, 4).toString());
    }

    // 按收款方式计算金额
    void sumByPayType(int type) {
        BigDecimal amount = new BigDecimal("0");
        selectedTypeAmount = new BigDecimal("0");
        int size = orderProjects.size();
        for (int i = 0; i < size; i++) {
            OrderProject project = orderProjects
                    .get(i);
            int vipProjectCount = vipSelected ? project.getVipCount() : 0;
            // Projects whose whole count is covered by vip count are skipped, so they add to
            // neither sum.
            if (project.getCount() - vipProjectCount > 0) {
                String typePay = "0";
                switch (type) {
                    case PAY_TYPE_1:
                        typePay = project.getMtPrice();
                        break;
                    case PAY_TYPE_2:
                        typePay = project.getDzPrice();
                        break;
                    case PAY_TYPE_3:
                        typePay = project.getNmPrice();
                        break;
                }
                // Only items with a non-zero price for the chosen type count. Each adds its type
                // price to the group amount and its regular price to selectedTypeAmount. For
                // example, price 50, type price 40 and count 2 add 80 and 100. Types outside 1–3
                // leave typePay at "0", so both sums stay 0.
                if (new BigDecimal(typePay).compareTo(new BigDecimal("0")) != 0) {
                    amount = amount.add(new BigDecimal(typePay)
                            .multiply(new BigDecimal(project.getCount()
                                    - vipProjectCount + "")));
                    selectedTypeAmount = selectedTypeAmount
                            .add(new BigDecimal(
                                    project.getPrice())
                                    .multiply(new BigDecimal(
                                            (project.getCount() - vipProjectCount)
                                                    + "")));
                }
            }
        }
        // This write fires this activity's afterTextChanged, which updates the received total.
        groupMoneyEdit.setText(amount.setScale(2, 4).toString());
    }

    TextWatcher vipEditWatcher = new VipMoneyWatcher(this);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        String content = s.toString();
        int poi = content.indexOf(".");
        // The input is trimmed to two decimals by removing the third digit after the point. For
        // example, "12.345" has poi 2 and length 6, so 3 digits follow the point and the '5' at
        // index 5 is deleted, leaving "12.34".
        if (poi >= 0) {
            int length = content.length();
            if ((length - poi - 1) > 2) {
                s.delete(poi + 3, poi + 4);
            }

        }
        // refreshMoneyDisplay runs after every edit to the group or direct field, so the total
        // shown follows the typing.
        refreshMoneyDisplay();

    }

    BigDecimal parseAmount(EditText text) {
        String moneyDesc = text.getText().toString();
        // An empty field or a lone "." counts as zero, so partial input such as "." while typing
        // still gives a sum.
        BigDecimal amount = moneyDesc.equals("") || moneyDesc.equals(".") ? new BigDecimal(
                "0") : new BigDecimal(moneyDesc);
        return amount;
    }

}
