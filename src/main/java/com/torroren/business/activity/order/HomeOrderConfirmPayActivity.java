/*
 * Shows one order's items and totals, lets staff choose how it is paid, and submits the payment.
 * The flow starts in onCreate, which requests the order through OrderDetailTask. detailCallback
 * parses the projects, goods, member card, times cards and member info, sets vipState and default
 * choices, then runs OrderPriceTask. priceCallback stores the priced lists and replays the current
 * payment choices. The pay checkboxes, the three amount fields and the recompute helpers all share
 * orderTotal, payTotal, projectOriginalTotal, vipChecked, mainPayType and secondPayType, so each
 * helper reads what the one before it just wrote. The receipt button confirms in a dialog and
 * sends OrderPaySubmitTask; payCallback closes the screen on success.
 */
package com.torroren.business.activity.order;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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

import adapter.ProjectListAdapter3;
import adapter.TimesCardAdapter2;

import model.GoodsItem;
import model.ProjectItem;
import model.TimesCardItem;
import model.VipMember;

import listener.PermissionCallback;
import listener.PhoneCallClickListener;

import app.event.Message2;

import net.ApiCallbacks;

import task.OrderPriceTask;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.view.MyListView;
import com.torroren.business.view.RoundBitmapView;
import com.torroren.business.activity.HomeVipActivity;

import request.OrderDetailTask;
import request.OrderPaySubmitTask;

import app.util.BusinessLogger;
import app.util.NumberFormatUtil;
import util.ErrorHandler;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is itself the TextWatcher for the group and second-type amount fields; the card
 * amount field uses amountWatcher instead, which also caps the amount and toggles vipChecked.
 */
public class HomeOrderConfirmPayActivity extends BaseActivity implements TextWatcher {

    //支付方式:美团 点评 糯米 现金 支付宝 微信 银行卡
    public static final int PAY_TYPE_MEITUAN = 1;
    public static final int PAY_TYPE_DIANPING = 2;
    public static final int PAY_TYPE_NUOMI = 3;
    public static final int PAY_TYPE_CASH = 4;
    public static final int PAY_TYPE_ALIPAY = 5;
    public static final int PAY_TYPE_WEIXIN = 6;
    public static final int PAY_TYPE_BANK = 7;

    //会员卡状态
    public static final int VIP_STATE_UNCHECKABLE = 100;//未选择会员
    /**
     * vipState takes one of these values in detailCallback: 100 when userId is "0", 101 for a
     * non-member or a member with neither positive balance nor timesinfo, and 102 to 104 by
     * whether the card has balance, times cards, or both.
     */
    public static final int VIP_STATE_NO_CARD = 101;//无可用会员卡
    public static final int VIP_STATE_CARD_ONLY = 102;//钱包，无次卡
    public static final int VIP_STATE_TIMES_ONLY = 103;//次卡，无钱包
    public static final int VIP_STATE_CARD_AND_TIMES = 104;//钱包+次卡

    LinearLayout animLayout;
    MyListView projectList;
    MyListView timesCardList;
    CompoundButton vipCheck;
    CompoundButton meituanCheck;
    CompoundButton dianpingCheck;
    CompoundButton nuomiCheck;
    CompoundButton cashCheck;
    CompoundButton alipayCheck;
    CompoundButton weixinButton;
    CompoundButton bankButton;
    LinearLayout moneyLayout;
    LinearLayout vipMoneyLayout;
    LinearLayout groupMoneyLayout;
    LinearLayout cashMoneyLayout;
    LinearLayout cashRealLayout;
    View timesCardLine;
    View vipLine;
    View groupMoneyLine;
    View cashMoneyLine;
    EditText vipEdit;
    EditText groupMoneyEdit;
    EditText cashMoneyEdit;
    TextView groupMoneyText;
    TextView cashMoneyText;
    TextView cashRealDiscount;
    TextView vipBalanceText;
    TextView cashRealText;
    TextView userPhone;
    TextView userName;
    TextView userAge;
    RelativeLayout userLayout;
    RoundBitmapView userAvatar;
    TextView userRate;
    ImageView userLevel;
    ImageView takePhoneButton;
    ImageView changeUserButton;

    /**
     * Kept as a string; "0" marks that no member is attached. onCreate sets it when the extra is
     * missing or empty, and a type 58 event replaces it with the chosen member's id.
     */
    String userId;
    String roomNo;
    /**
     * Zero means the intent carried no order, which makes onCreate finish at once; the value is
     * also matched against incoming events.
     */
    int orderId;
    /**
     * These three lists are created or emptied and refilled by detailCallback, and the goods and
     * project lists are then replaced by the lists OrderPriceTask hands to priceCallback.
     */
    ArrayList<GoodsItem> goodsList; // 产品列表
    ArrayList<ProjectItem> projectList2; // 项目列表
    ArrayList<TimesCardItem> timesCards; // 次卡

    /**
     * Subtracted from the cost in updateOrderPrice whenever no discount card applies, and added
     * back to both totals on submit.
     */
    BigDecimal deposit; // 定金
    BigDecimal vipBalance; // 会员卡余额
    /**
     * Held in tenths form: consume_discount times ten, so "0.85" becomes 8.50, and 10 means no
     * discount. onCreate does not set it, so it stays null until the first detail response.
     */
    BigDecimal vipDiscount; // 会员卡折扣

    /**
     * Rebuilt by fillGroupAmount as regular price times remaining count, only for projects with a
     * nonzero platform price; updateCashAmount subtracts it from the cash remainder when a group
     * type is chosen.
     */
    BigDecimal projectOriginalTotal; // 项目原价（用来计算团购实收）
    /**
     * Written only by updateOrderPrice. It can go below zero when the deposit exceeds the cost,
     * which updatePaymentSummary shows as a refund.
     */
    BigDecimal orderTotal; // 订单应收总额
    /**
     * Rebuilt by updatePaymentSummary as the sum of the visible amount fields.
     */
    BigDecimal payTotal; // 实际收款总额

    ProjectListAdapter3 projectAdapter;
    TimesCardAdapter2 timesCardAdapter;

    TextView tipText;
    TextView totalPriceText;

    /**
     * -1 means none. mainPayType holds one of the group types 1 to 3 and secondPayType one of 4 to
     * 7. Checking a type unchecks the others of its group, so each holds at most one choice.
     */
    int mainPayType = -1;
    int secondPayType = -1;
    /**
     * Stays -1 until the first detail response is parsed.
     */
    int vipState = -1;

    /**
     * Set by the card checkbox, and also by amountWatcher whenever the card amount moves to or
     * from zero.
     */
    boolean vipChecked = false; // 会员卡是否勾选
    /**
     * Set only by a type 58 event; once true, detailCallback shows the change-user button.
     */
    boolean memberSelected = false; // 是否重新选择了会员
    /**
     * True when there is no card, dep_mem_amt or balance is zero, or spend_discount equals the
     * card discount. It decides whether the deposit is subtracted and the tip shown.
     */
    boolean noDiscount = false;

    /**
     * Read from is_nsf_discount and is_mems_group and passed unchanged to every OrderPriceTask.
     */
    boolean nsfDiscount = true;
    boolean memsGroup = true;

    /**
     * Set before the confirm dialog opens and cleared by its negative button or in payCallback's
     * finally block, so repeated taps on the receipt button send nothing.
     */
    boolean submitting = false; // 正在提交数据

    // 会员状态/余额/折扣状态发生变化,以及改变vipCheck中的文字---》重新计算整张单子的费用

    OrderPriceTask.OrderPriceCallback priceCallback = new OrderPriceTask.OrderPriceCallback() {

        // Replaces the list fields with the task's results. The adapter gets the deposit only
        // under the same condition updateOrderPrice uses to subtract it. orderTotal is then
        // recomputed, and the current choices are replayed so every amount field refills against
        // the new total.
        @Override
        public void onPriceCalculated(ArrayList<GoodsItem> goods, ArrayList<ProjectItem> services) {
            goodsList = goods;
            projectList2 = services;
            if (projectAdapter == null) {
                projectAdapter = new ProjectListAdapter3(HomeOrderConfirmPayActivity.this,
                        goods, services, noDiscount || !vipChecked ? deposit : BigDecimal.ZERO, vipDiscount);
                projectList.setAdapter(projectAdapter);
            } else {
                projectAdapter.setData(goods, services, noDiscount || !vipChecked ? deposit : BigDecimal.ZERO, vipDiscount);
            }
            updateOrderPrice(goodsList, projectList2);
            updatePayChecks(true);
        }
    };

    TimesCardAdapter2.TimesCardClickListener timesCardItemListener = new TimesCardAdapter2.TimesCardClickListener() {

        // The positions are not read here. The task reprices from the current goods, projects and
        // timesCards, and its result arrives in priceCallback.
        @Override
        public void onTimesCardClick(int groupPosition, int childPosition) {
            // 点击次卡后数据改变-->重新计算整张单子的费用
            new OrderPriceTask(HomeOrderConfirmPayActivity.this, priceCallback, goodsList, projectList2,
                    timesCards, vipDiscount.toString(), vipBalance.toString(), nsfDiscount, memsGroup, true).execute();
        }
    };

    /**
     * Every pay checkbox routes here by view id. The listener also fires on setChecked calls that
     * change state, so the unchecking inside handlePayTypeChecked re-enters it for the sibling
     * box.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            handlePayTypeChecked(buttonView.getId(), isChecked);
        }
    };


    /**
     * Watches only the card amount field.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 该方法在之前执行, 第一个参数是改变前的字符串，第二个参数是内容开始改变的起始位置，第三个参数是将要改变的字符数量 ，第四个参数是改变后新增加的字符数量。
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 该方法是在 Text改变后执行，这个执行比afterTextChanged早，第一个参数是改变后的字符串，第二个参数是内容开始改变的起始位置，第三个参数是删除的字符数量，第四个参数是增加的字数，也就是新增字符数。
        }

        @Override
        public void afterTextChanged(Editable s) {
            // afterTextChanged应该算是这个watcher的扩展，你可以在这个方法里对Text进行最变态的改变
            String str = s.toString();

            // 限制输入框最多输入两位小数
            int pointIndex = str.indexOf(".");
            // A third decimal is trimmed by deleting the character after the second one, so
            // "12.345" loses its "5" and becomes "12.34".
            if (pointIndex >= 0) {

                if (str.length() - pointIndex - 1 > 2) {
                    s.delete(pointIndex + 3, pointIndex + 4);
                }
            }

            BigDecimal amount;
            // An empty field or a lone dot counts as zero; any other non-numeric text would make
            // the BigDecimal constructor throw.
            if (str.equals("") || str.equals(".")) {
                amount = BigDecimal.ZERO;
            } else {
                amount = new BigDecimal(str);
            }
            // 当会员金额的输入超出了会员卡余额 强制改为会员余额
            if (amount.compareTo(vipBalance) == 1) {
                s.clear();
                s.append(vipBalance.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }

            // 输入会员金额发生了变化，影响是否打折
            boolean vipCheckedTemp = vipChecked;
            // A nonzero card amount alone marks the card as used. Totals are recomputed only when
            // that flag flips, because updateOrderPrice prices items by vipChecked.
            if (amount.compareTo(BigDecimal.ZERO) == 0) {
                vipChecked = false;
            } else {
                vipChecked = true;
            }
            if (vipCheckedTemp != vipChecked) {
                // 根据会员卡是否被使用重新计算费用，设置各折扣金额文字
                updateOrderPrice(goodsList, projectList2);
            }

            // Runs on every change, whether or not the flag flipped.
            updatePaymentSummary();
        }
    };


    // 设置网络回调
    ApiCallbacks.ResponseCallback payCallback = new ApiCallbacks.ResponseCallback() {

        // Status 1 shows success and finishes, which also posts the refresh events. Any other
        // status goes to ErrorHandler with the server's message, and a parse failure uses code
        // 105. submitting is cleared in every case.
        @Override
        public void onResponse(String result) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                int statusCode = jsonObject.getInt("statusCode");

                if (statusCode == 1) {
                    ToastUtil.show(HomeOrderConfirmPayActivity.this, "收款成功");
                    finish();
                } else {
                    ErrorHandler.handle(HomeOrderConfirmPayActivity.this, statusCode,
                            new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeOrderConfirmPayActivity.this, 105, e);
            } finally {
                submitting = false;
            }
        }

        @Override
        public void onFinish() {

        }
    };

    ApiCallbacks.ResponseCallback detailCallback = new ApiCallbacks.ResponseCallback() {

        // Rebuilds all order state from one response and reruns pricing. It also runs again after
        // a type 1009 or 58 event, so each step resets what the previous load set.
        @Override
        public void onResponse(String result) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                int statusCode = jsonObject.getInt("statusCode");

                if (statusCode == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    // The deposit and the two flags are read before any list, and later steps
                    // depend on them.
                    deposit = new BigDecimal(data.getString("deposit"));
                    nsfDiscount = data.getInt("is_nsf_discount") == 1;
                    memsGroup = data.getInt("is_mems_group") == 1;

                    JSONArray projects = data.getJSONArray("projectsinfo");
                    // The existing list is emptied and refilled, or a new one is made on the first
                    // load.
                    if (projectList2 == null)
                        projectList2 = new ArrayList<ProjectItem>();
                    else
                        projectList2.clear();
                    int pSize = projects.length();
                    for (int i = 0; i < pSize; i++) {
                        JSONObject project = projects.getJSONObject(i);
                        ProjectItem item = new ProjectItem();
                        item.setProjectId(project.getInt("project_id"));
                        item.setProjectVersion(project.getInt("project_version"));
                        item.setProjectName(project.getString("project_name"));
                        // Prices stay strings here; updateOrderPrice and fillGroupAmount parse
                        // them with BigDecimal.
                        item.setPrice(project.getString("price"));
                        item.setMarketPrice(project.getInt("is_market_price") == 1);
                        item.setGroup(project.getInt("is_group") == 1);
                        item.setDiscount(project.getInt("is_discount") == 1);
                        item.setProjectNum(project.getInt("project_num"));
                        item.setMtPrice(project.getString("mt_price"));
                        item.setDpPrice(project.getString("dp_price"));
                        item.setNmPrice(project.getString("nm_price"));
                        projectList2.add(item);
                    }

                    JSONArray goodsinfo = data.getJSONArray("goodsinfo");
                    if (goodsList == null)
                        goodsList = new ArrayList<GoodsItem>();
                    else
                        goodsList.clear();
                    int gSize = goodsinfo.length();
                    for (int i = 0; i < gSize; i++) {
                        JSONObject product = goodsinfo.getJSONObject(i);
                        GoodsItem goodsItem = new GoodsItem();
                        goodsItem.setName(product.getString("name"));
                        // Goods price and count are doubles; updateOrderPrice multiplies them as
                        // doubles and only then rounds to cents.
                        goodsItem.setPrice(product.getDouble("price"));
                        goodsItem.setDiscount(product.getInt("is_discount") == 1);
                        goodsItem.setGoodVersion(product.getInt("good_version"));
                        goodsItem.setGoodNum(product.getDouble("good_num"));
                        goodsItem.setGoodId(product.getInt("good_id"));
                        goodsList.add(goodsItem);
                    }

                    // With a card, "0.85" as consume_discount becomes a vipDiscount of 8.50.
                    if (data.has("cardinfo")) {
                        vipBalance = new BigDecimal(data
                                .getJSONObject("cardinfo")
                                .getString("balance"));

                        // 折扣乘以10
                        vipDiscount = new BigDecimal(data.getJSONObject("cardinfo")
                                .getString("consume_discount")).multiply(BigDecimal.TEN);

                        // BigDecimal.compareTo ignores scale, so a spend_discount of "0.9" (9.0
                        // after scaling) matches a card discount of 8.90? No: it matches 9.00, and
                        // that match sets noDiscount.
                        BigDecimal depMemAmt = new BigDecimal(data.getString("dep_mem_amt"));
                        if (depMemAmt.compareTo(BigDecimal.ZERO) == 0 ||
                                vipBalance.compareTo(BigDecimal.ZERO) == 0) {
                            noDiscount = true;
                        } else {
                            BigDecimal amt = new BigDecimal(data.getString("spend_discount")).multiply(BigDecimal.TEN);
                            if (amt.compareTo(vipDiscount) == 0) {
                                noDiscount = true;
                            } else {
                                noDiscount = false;
                            }
                        }
                    } else {
                        // 没有会员卡时
                        noDiscount = true;
                        vipBalance = BigDecimal.ZERO;
                        vipDiscount = BigDecimal.TEN;
                    }
                    // A balance of 80 shows as "剩余￥80.00". The discount suffix is added only when
                    // the discount is not ten.
                    String discountText = "剩余￥" + vipBalance.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    if (vipDiscount.compareTo(BigDecimal.TEN) != 0) {
                        // Rounded half up to one decimal: 8.55 prints as "8.6", 8.50 as "8.5".
                        discountText = discountText
                                + "(" + vipDiscount.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "折卡)";
                    }

                    vipBalanceText.setText(discountText);

                    // The times cards are reset on every load and filled only when timesinfo is
                    // present, so a reload without it leaves the list empty.
                    if (timesCards == null)
                        timesCards = new ArrayList<TimesCardItem>();
                    else
                        timesCards.clear();
                    if (data.has("timesinfo")) {
                        JSONArray timesCardInfos = data.getJSONArray("timesinfo");
                        int tcSize = timesCardInfos.length();
                        for (int i = 0; i < tcSize; i++) {
                            JSONObject tcObj = timesCardInfos.getJSONObject(i);
                            TimesCardItem item = new TimesCardItem();
                            item.setProjectName(tcObj.getString("project_name"));
                            item.setProjectId(tcObj.getInt("project_id"));
                            timesCards.add(item);
                        }
                    }
                    // The adapter is created once and given new data on later loads.
                    if (timesCardAdapter == null) {
                        timesCardAdapter = new TimesCardAdapter2(HomeOrderConfirmPayActivity.this, timesCards, timesCardItemListener);
                        timesCardList.setAdapter(timesCardAdapter);
                    } else {
                        timesCardAdapter.setData(timesCards, timesCardItemListener);
                    }

                    // 设置上部用户信息显示
                    if (data.has("memberinfo") && !data.isNull("memberinfo")) {
                        userLayout.setVisibility(View.VISIBLE);
                        JSONObject memberInfo = data.getJSONObject("memberinfo");
                        int gender = memberInfo.getInt("member_gender");
                        int age = memberInfo.getInt("member_age");
                        userAvatar.displayCircleImage(memberInfo.getString("avatar"), R.drawable.head_default, true);
                        userRate.setText(NumberFormatUtil.formatDecimal(memberInfo.getDouble("rate")));
                        userLevel.setImageResource(App.getLevel(memberInfo.getInt("level")));
                        userName.setText(memberInfo.getString("member_name"));
                        userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, gender == 0 ? R.drawable.vip_female : gender == 1 ? R.drawable.vip_male : 0, 0);
                        if (age > 0) {
                            userAge.setVisibility(View.VISIBLE);
                            userAge.setText(age + "岁");
                        } else {
                            userAge.setVisibility(View.GONE);
                        }
                        userPhone.setText(memberInfo.getString("member_phone"));
                        // The call button is rebound on each load with the member's current phone.
                        takePhoneButton.setOnClickListener(new PhoneCallClickListener(HomeOrderConfirmPayActivity.this, memberInfo.getString("member_phone")));
                        // 重新选择过会员时才可切换
                        if (memberSelected) {
                            changeUserButton.setVisibility(View.VISIBLE);
                            changeUserButton.setClickable(true);
                            changeUserButton.setOnClickListener(HomeOrderConfirmPayActivity.this);
                        } else {
                            changeUserButton.setVisibility(View.GONE);
                            changeUserButton.setClickable(false);
                        }
                    } else {
                        userLayout.setVisibility(View.GONE);
                    }

                    // 总费用
                    updateOrderPrice(goodsList, projectList2);

                    // 设置各种支付方式
                    boolean isMember = data.getBoolean("ismember");
                    if (userId.equals("0")) {
                        vipState = VIP_STATE_UNCHECKABLE;
                    } else {
                        if (isMember) {
                            boolean hasBalance = data.has("cardinfo") && vipBalance.compareTo(new BigDecimal("0")) > 0;
                            boolean hasTimes = data.has("timesinfo");
                            vipState = hasBalance ? (hasTimes ? VIP_STATE_CARD_AND_TIMES : VIP_STATE_CARD_ONLY) : (hasTimes ? VIP_STATE_TIMES_ONLY : VIP_STATE_NO_CARD);
                        } else {
                            vipState = VIP_STATE_NO_CARD;
                        }
                    }

                    // Without a usable card, the card icon is greyed and cash is checked by
                    // default. Otherwise the card is checked, and that check runs through
                    // handlePayTypeChecked.
                    if (vipState == VIP_STATE_NO_CARD) {
                        vipCheck.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.confirm_pay_vip_cannotcheck, 0, 0);
                        vipCheck.setTextColor(getResources().getColor(R.color.two_level));
                        cashCheck.setChecked(true);
                    } else if (vipState == VIP_STATE_UNCHECKABLE) {
                        vipCheck.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.confirm_pay_vip_uncheck, 0, 0);
                        vipCheck.setTextColor(getResources().getColor(R.color.two_level));
                        cashCheck.setChecked(true);
                    } else {
                        vipCheck.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.confirm_pay_vip, 0, 0);
                        vipCheck.setChecked(true);
                    }

                    // 设置原先支付方式的勾选
                    updatePayChecks(true);

                    // Runs last; its callback replaces the lists and totals once more.
                    new OrderPriceTask(HomeOrderConfirmPayActivity.this, priceCallback, goodsList, projectList2,
                            timesCards, vipDiscount.toString(), vipBalance.toString(), nsfDiscount, memsGroup, true).execute();
                } else if (statusCode == -38 || statusCode == -10015) {
                    ToastUtil.show(HomeOrderConfirmPayActivity.this, "订单已付全款");
                    finish();
                } else if (statusCode == -55 || statusCode == -10009) {
                    ToastUtil.show(HomeOrderConfirmPayActivity.this, "订单不存在");
                    finish();
                } else if (statusCode == -56 || statusCode == -10016) {
                    ToastUtil.show(HomeOrderConfirmPayActivity.this, "订单已支付");
                    finish();
                } else {
                    ErrorHandler.handle(HomeOrderConfirmPayActivity.this, statusCode,
                            new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeOrderConfirmPayActivity.this, 105, e);
            }
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The totals are zeroed before the orderId check, but vipDiscount is left unset until the
        // first detail response.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_order_confirm_pay);

        deposit = BigDecimal.ZERO;
        vipBalance = BigDecimal.ZERO;

        projectOriginalTotal = BigDecimal.ZERO;
        orderTotal = BigDecimal.ZERO;
        payTotal = BigDecimal.ZERO;

        userId = getIntent().getStringExtra("userId");
        orderId = getIntent().getIntExtra("orderId", 0);
        roomNo = getIntent().getStringExtra("roomNo");
        if (orderId == 0) {//不存在则退出
            finish();
            return;
        }

        // A missing or empty userId becomes "0", which detailCallback reads as no member selected.
        if (userId == null || userId.equals(""))
            userId = "0";

        // Registers before the first request so events for this order are received; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        initViews();

        new OrderDetailTask(HomeOrderConfirmPayActivity.this, detailCallback, userId, orderId + "").execute();

    }

    @Override
    protected void initViews() {
        super.initViews();

        // Shows the room name with its suffix when given, otherwise the default title.
        if (roomNo != null && !roomNo.equals("")) // 设置包间名
            titleText.setText(roomNo + "包间");
        else
            titleText.setText("确认收款");

        findViewById(R.id.activity_home_order_confirm_pay_cancel).setOnClickListener(this);
        findViewById(R.id.activity_home_order_confirm_pay_receipt).setOnClickListener(this);

        animLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_anim_layout);
        tipText = (TextView) findViewById(R.id.activity_home_order_confirm_pay_tip);
        projectList = (MyListView) findViewById(R.id.activity_home_order_confirm_pay_project_list);
        // The header and footer are added before any adapter is set, which older ListView versions
        // require. totalPriceText sits in the footer and is written by updateOrderPrice.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_confirm_pay_project, projectList, false);
        projectList.addHeaderView(headView);
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_confirm_pay_project, projectList, false);
        totalPriceText = (TextView) footView.findViewById(R.id.foot_confirm_pay_project_total_price);
        projectList.addFooterView(footView);

        timesCardList = (MyListView) findViewById(R.id.activity_home_order_confirm_pay_tiemscard_list);
        timesCardLine = findViewById(R.id.activity_home_order_confirm_pay_tiemscard_list_line);
        vipCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_vip);
        // All eight checkboxes share checkedChangeListener.
        vipCheck.setOnCheckedChangeListener(checkedChangeListener);
        meituanCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_mt);
        meituanCheck.setOnCheckedChangeListener(checkedChangeListener);
        dianpingCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_dz);
        dianpingCheck.setOnCheckedChangeListener(checkedChangeListener);
        nuomiCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_nm);
        nuomiCheck.setOnCheckedChangeListener(checkedChangeListener);
        cashCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_cash);
        cashCheck.setOnCheckedChangeListener(checkedChangeListener);
        alipayCheck = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_alipay);
        alipayCheck.setOnCheckedChangeListener(checkedChangeListener);
        weixinButton = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_weixin);
        weixinButton.setOnCheckedChangeListener(checkedChangeListener);
        bankButton = (CompoundButton) findViewById(R.id.activity_home_order_confirm_pay_bank);
        bankButton.setOnCheckedChangeListener(checkedChangeListener);

        userLayout = (RelativeLayout) findViewById(R.id.activity_home_order_confirm_pay_user_layout); // 用户信息
        userAvatar = (RoundBitmapView) findViewById(R.id.activity_home_order_confirm_pay_user_avater);
        userRate = (TextView) findViewById(R.id.activity_home_order_confirm_pay_user_rate); // 用户信息
        userName = (TextView) findViewById(R.id.activity_home_order_confirm_pay_user_name); // 用户信息
        userAge = (TextView) findViewById(R.id.activity_home_order_confirm_pay_user_age); // 用户信息
        userPhone = (TextView) findViewById(R.id.activity_home_order_confirm_pay_user_phone); // 用户信息
        userLevel = (ImageView) findViewById(R.id.activity_home_order_confirm_pay_user_level); // 用户信息等级
        takePhoneButton = (ImageView) findViewById(R.id.activity_home_order_confirm_pay_user_take_phone); // 用户信息
        changeUserButton = (ImageView) findViewById(R.id.activity_home_order_confirm_pay_user_change); // 用户信息:变更用户

        moneyLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_money_layout);
        vipMoneyLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_vip_money_layout);
        vipLine = findViewById(R.id.activity_home_order_confirm_pay_vip_line);
        vipBalanceText = (TextView) findViewById(R.id.activity_home_order_confirm_pay_vip_balance);
        vipEdit = (EditText) findViewById(R.id.activity_home_order_confirm_pay_vip_edit);
        // Only the card field gets amountWatcher; the group and cash fields use this activity's
        // watcher, which trims decimals and refreshes the summary.
        vipEdit.addTextChangedListener(amountWatcher);

        groupMoneyLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_group_money_layout);
        groupMoneyLine = findViewById(R.id.activity_home_order_confirm_pay_group_money_line);
        groupMoneyText = (TextView) findViewById(R.id.activity_home_order_confirm_pay_group_money_text);
        groupMoneyEdit = (EditText) findViewById(R.id.activity_home_order_confirm_pay_group_money_edit);
        groupMoneyEdit.addTextChangedListener(this);

        cashMoneyLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_cash_money_layout);
        cashMoneyLine = findViewById(R.id.activity_home_order_confirm_pay_cash_money_line);
        cashMoneyText = (TextView) findViewById(R.id.activity_home_order_confirm_pay_cash_money_text);
        cashMoneyEdit = (EditText) findViewById(R.id.activity_home_order_confirm_pay_cash_money_edit);
        cashMoneyEdit.addTextChangedListener(this);

        cashRealLayout = (LinearLayout) findViewById(R.id.activity_home_order_confirm_pay_cash_real_layout);
        cashRealText = (TextView) findViewById(R.id.activity_home_order_confirm_pay_cash_real_text);
        cashRealDiscount = (TextView) findViewById(R.id.activity_home_order_confirm_pay_cash_real_discount);

        initLayoutAnimation(new ViewGroup[]{animLayout, moneyLayout});

    }

    @Override
    public void onClick(View v) {
        // The change-user button opens HomeVipActivity in select mode. The type 58 case in
        // onEventMainThread is where a VipMember is taken and the order reloaded.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_home_order_confirm_pay_user_change:
                Intent userIntent = new Intent();
                userIntent.setClass(HomeOrderConfirmPayActivity.this, HomeVipActivity.class);
                userIntent.putExtra("isSelect", true);
                startActivity(userIntent);
                break;
            case R.id.activity_home_order_confirm_pay_cancel:
                finish();
                break;
            case R.id.activity_home_order_confirm_pay_receipt: {
                // Returns without a dialog while a submit is pending.
                if (submitting) return;

                // At least one of the card, a group type or a second type must be chosen.
                if (!vipChecked && mainPayType == -1 && secondPayType == -1) {
                    ToastUtil.show(this, "请至少选择一种收款方式");
                    break;
                }

                // Set before the dialog is shown, so further taps are ignored while it is open.
                submitting = true;

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否确认收款");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {

                                // The deposit is added back to both totals when noDiscount is
                                // true or the card is unchecked, undoing the subtraction
                                // updateOrderPrice makes in those cases. For example, items of
                                // 200 with a deposit of 50 show 150 but submit 200. The discount
                                // goes out in two forms: vipDiscount divided by 10 keeps its own
                                // scale (8.50 gives 0.85), and the last argument is the tenths
                                // form rounded to one place ("8.5").
                                new OrderPaySubmitTask(
                                        HomeOrderConfirmPayActivity.this,
                                        payCallback,
                                        orderId + "",
                                        userId,
                                        (noDiscount || !vipChecked ? orderTotal
                                                .add(deposit)
                                                : orderTotal).
                                                setScale(2, BigDecimal.ROUND_HALF_UP).
                                                toString() + "",
                                        (noDiscount || !vipChecked ? payTotal
                                                .add(deposit)
                                                : payTotal).
                                                setScale(2, BigDecimal.ROUND_HALF_UP).
                                                toString(),
                                        projectList2, goodsList,
                                        vipChecked,
                                        parseEditAmount(vipEdit) + "",
                                        vipDiscount
                                                .divide(BigDecimal.TEN,
                                                        BigDecimal.ROUND_HALF_UP)
                                                .setScale(2, BigDecimal.ROUND_HALF_UP).toString(),
                                        mainPayType,
                                        parseEditAmount(groupMoneyEdit) + "",
                                        secondPayType,
                                        parseEditAmount(cashMoneyEdit) + "",
                                        vipDiscount.setScale(1, BigDecimal.ROUND_HALF_UP).toString()
                                        ).execute();
                            }
                        });
                // Cancelling clears the flag so the button works again.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitting = false;
                    }
                });
                // Not cancelable, so the dialog can only be closed through one of its two buttons,
                // and each of them settles submitting.
                builder.setCancelable(false);
                builder.show();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of the method name.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 1009:
                // finish() itself posts a 1009 event with this orderId; the finished flag keeps
                // this activity from reloading in response to its own event.
                if (!finished && event.getOrderId() == orderId) {
                    // 更新订单信息
                    new OrderDetailTask(HomeOrderConfirmPayActivity.this, detailCallback, userId, orderId + "").execute();
                }
                break;
            case 2025:
                // A 2025 event for the same order closes the screen.
                if (event.getOrderId() == orderId) {
                    finish();
                }
                break;
            // A type 58 event carries the VipMember. Its id replaces userId, and the order is
            // fetched again for that member.
            case 58:{
                VipMember vipMember = (VipMember) event.getData();
                userId = vipMember.getUserId() + "";
                memberSelected = true;
                new OrderDetailTask(HomeOrderConfirmPayActivity.this, detailCallback, userId, orderId + "").execute();
            }
            break;
        }
    }

    /**
     * The card excludes the group types, the group types exclude each other and the card, and the
     * second types exclude each other. Each uncheck below re-enters this method with false for
     * that box. After the switch, the rows are shown to match the choices and the amounts are
     * refilled.
     */
    private void handlePayTypeChecked(int id, boolean isChecked) {

        switch (id) {
            case R.id.activity_home_order_confirm_pay_vip:
                // The card is forced off when it has no use, and the amount row is hidden.
                if (vipState == VIP_STATE_NO_CARD) {
                    // 无可用会员卡
                    ToastUtil.show(this, "该用户没有可用会员卡");
                    vipChecked = false;
                    vipCheck.setChecked(false);
                    vipMoneyLayout.setVisibility(View.GONE);
                } else if (vipState == VIP_STATE_UNCHECKABLE) {
                    // 未选择会员
                    Intent intent = new Intent();
                    intent.setClass(HomeOrderConfirmPayActivity.this, HomeVipActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("isSelect", true);
                    startActivity(intent);
                    vipChecked = false;
                    vipCheck.setChecked(false);
                    vipMoneyLayout.setVisibility(View.GONE);
                } else {
                    // 注册过会员
                    if (isChecked) {
                        nuomiCheck.setChecked(false);
                        dianpingCheck.setChecked(false);
                        meituanCheck.setChecked(false);
                    }

                    vipChecked = isChecked;
                    timesCardList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    timesCardLine.setVisibility(timesCardList.getVisibility());
                    // The card amount row shows only while the card is checked and the balance is
                    // above zero.
                    vipMoneyLayout.setVisibility(isChecked && vipBalance.compareTo(BigDecimal.ZERO) == 1 ? View.VISIBLE : View.GONE);
                    vipLine.setVisibility(vipMoneyLayout.getVisibility());
                    if (projectAdapter != null)
                        projectAdapter.setVipChecked(vipChecked);

                    // 根据会员卡是否被使用
                    updateOrderPrice(goodsList, projectList2);

                    //vip状态改变，影响团购实收金额
                    fillGroupAmount(mainPayType);
                }
                break;
            // The else guard clears mainPayType only when it still holds this type, so unchecking
            // a different box cannot wipe the current choice.
            case R.id.activity_home_order_confirm_pay_mt://美团
                if (isChecked) {
                    vipCheck.setChecked(false);
                    dianpingCheck.setChecked(false);
                    nuomiCheck.setChecked(false);
                    mainPayType = PAY_TYPE_MEITUAN;
                    groupMoneyText.setText("美团实收:");
                    // 根据折扣状态填入金额
                    fillGroupAmount(mainPayType);
                } else if (mainPayType == PAY_TYPE_MEITUAN) {
                    mainPayType = -1;
                }
                break;
            case R.id.activity_home_order_confirm_pay_dz://点评
                if (isChecked) {
                    vipCheck.setChecked(false);
                    meituanCheck.setChecked(false);
                    nuomiCheck.setChecked(false);
                    mainPayType = PAY_TYPE_DIANPING;
                    groupMoneyText.setText("大众点评实收:");
                    // 根据折扣状态填入金额
                    fillGroupAmount(mainPayType);
                } else if (mainPayType == PAY_TYPE_DIANPING) {
                    mainPayType = -1;
                }
                break;
            case R.id.activity_home_order_confirm_pay_nm:
                if (isChecked) {
                    vipCheck.setChecked(false);
                    dianpingCheck.setChecked(false);
                    meituanCheck.setChecked(false);
                    mainPayType = PAY_TYPE_NUOMI;
                    groupMoneyText.setText("糯米实收:");
                    // 根据折扣状态填入金额
                    fillGroupAmount(mainPayType);
                } else if (mainPayType == PAY_TYPE_NUOMI) {
                    mainPayType = -1;
                }
                break;
            // The second types fill no amount here; updateCashAmount below sets their field.
            case R.id.activity_home_order_confirm_pay_cash:
                if (isChecked) {
                    alipayCheck.setChecked(false);
                    weixinButton.setChecked(false);
                    bankButton.setChecked(false);
                    secondPayType = PAY_TYPE_CASH;
                    cashMoneyText.setText("现金:");
                } else if (secondPayType == PAY_TYPE_CASH) {
                    secondPayType = -1;
                }
                break;
            case R.id.activity_home_order_confirm_pay_alipay:
                if (isChecked) {
                    cashCheck.setChecked(false);
                    weixinButton.setChecked(false);
                    bankButton.setChecked(false);
                    secondPayType = PAY_TYPE_ALIPAY;
                    cashMoneyText.setText("支付宝:");
                } else if (secondPayType == PAY_TYPE_ALIPAY) {
                    secondPayType = -1;
                }
                break;
            case R.id.activity_home_order_confirm_pay_weixin:
                if (isChecked) {
                    alipayCheck.setChecked(false);
                    cashCheck.setChecked(false);
                    bankButton.setChecked(false);
                    secondPayType = PAY_TYPE_WEIXIN;
                    cashMoneyText.setText("微信:");
                } else if (secondPayType == PAY_TYPE_WEIXIN) {
                    secondPayType = -1;
                }
                break;
            case R.id.activity_home_order_confirm_pay_bank:
                if (isChecked) {
                    alipayCheck.setChecked(false);
                    weixinButton.setChecked(false);
                    cashCheck.setChecked(false);
                    secondPayType = PAY_TYPE_BANK;
                    cashMoneyText.setText("银行卡:");
                } else if (secondPayType == PAY_TYPE_BANK) {
                    secondPayType = -1;
                }
                break;
        }

        // The summary row shows when anything at all is chosen.
        groupMoneyLayout.setVisibility(mainPayType == -1 ? View.GONE : View.VISIBLE);
        groupMoneyLine.setVisibility(groupMoneyLayout.getVisibility());
        cashMoneyLayout.setVisibility(secondPayType == -1 ? View.GONE : View.VISIBLE);
        cashMoneyLine.setVisibility(cashMoneyLayout.getVisibility());
        cashRealLayout.setVisibility(mainPayType == -1 && secondPayType == -1 && !vipChecked ? View.GONE : View.VISIBLE);

        // The card amount is refilled first because updateCashAmount subtracts the card field from
        // the remainder.
        if (vipChecked) updateVipAmount();
        updateCashAmount();
        updatePaymentSummary();
    }

    /**
     * Replays each current choice through handlePayTypeChecked. Both callers pass true, so the
     * checked branches run again and refill the amount fields after the totals change.
     */
    private void updatePayChecks(boolean isChecked) {

        if (vipChecked) {
            handlePayTypeChecked(vipCheck.getId(), isChecked);
        }

        switch (mainPayType) {
            case PAY_TYPE_MEITUAN:
                handlePayTypeChecked(meituanCheck.getId(), isChecked);
                break;
            case PAY_TYPE_DIANPING:
                handlePayTypeChecked(dianpingCheck.getId(), isChecked);
                break;
            case PAY_TYPE_NUOMI:
                handlePayTypeChecked(nuomiCheck.getId(), isChecked);
                break;
        }

        switch (secondPayType) {
            case PAY_TYPE_CASH:
                handlePayTypeChecked(cashCheck.getId(), isChecked);
                break;
            case PAY_TYPE_ALIPAY:
                handlePayTypeChecked(alipayCheck.getId(), isChecked);
                break;
            case PAY_TYPE_WEIXIN:
                handlePayTypeChecked(weixinButton.getId(), isChecked);
                break;
            case PAY_TYPE_BANK:
                handlePayTypeChecked(bankButton.getId(), isChecked);
                break;
        }
    }

    /**
     * With the card used, a project priced 100 with count 2, one times card and discount 8.50
     * costs 100 × 1 × 8.50 / 10 = 85.00. In divide, 4 is the rounding mode ROUND_HALF_UP, not a
     * scale, so the quotient keeps the product's scale. Times cards reduce the count only while
     * the card is used. Either list being null leaves orderTotal unchanged.
     */
    private void updateOrderPrice(ArrayList<GoodsItem> goodsList, ArrayList<ProjectItem> projectList) {
        BusinessLogger.log("setOrderPrice");
        if (goodsList == null || projectList == null)
            return;
        BigDecimal cost = BigDecimal.ZERO;

        // 项目
        int size = projectList.size();
        for (int i = 0; i < size; i++) {
            ProjectItem item = projectList.get(i);
            BigDecimal original = new BigDecimal(item.getPrice()).multiply(
                    new BigDecimal(item.getProjectNum() - (vipChecked ? item.getTimesCardNum() : 0) + ""));
            cost = cost.add(item.isDiscount() && vipChecked ? original.multiply(vipDiscount).divide(BigDecimal.TEN, 4) : original);
        }

        // 产品
        size = goodsList.size();
        for (int i = 0; i < size; i++) {
            // The double product is rounded to cents first, so 19.9 × 3 gives 59.70.
            BigDecimal original = new BigDecimal(goodsList.get(i).getPrice() * goodsList.get(i).getGoodNum()).setScale(2, BigDecimal.ROUND_HALF_UP);
            cost = cost.add(goodsList.get(i).isDiscount() && vipChecked ? original.multiply(vipDiscount).divide(BigDecimal.TEN, 4) : original);
        }

        // With a discount card in use, the tip shows and the deposit is not subtracted. In every
        // other case the deposit comes off the cost.
        if (!noDiscount && vipChecked) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            cost = cost.subtract(deposit);
            tipText.setVisibility(View.GONE);
        }

        // The adapter receives the deposit only when it was subtracted here.
        if (projectAdapter != null)
            projectAdapter.setDeposit(noDiscount || !vipChecked ? deposit : BigDecimal.ZERO);

        orderTotal = cost;
        totalPriceText.setText("￥" + orderTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

    }

    // 选择支付方式后，更新cashEdit中需要补齐的支付金额
    private void updateCashAmount() {
        if (orderTotal == null || payTotal == null)
            return;

        // Without a group type the whole order total remains; with one, the regular price of the
        // projects it covers is taken off. Cash then receives what the card amount does not
        // cover: a total of 150 with 100 on the card gives 50.00.
        BigDecimal remains = orderTotal.subtract(mainPayType == -1 ? BigDecimal.ZERO : projectOriginalTotal);// 全部金额
        // A negative remainder shows as 0.00.
        if (remains.compareTo(BigDecimal.ZERO) == -1) { // 剩余为负
            cashMoneyEdit.setText("0.00");
        } else { // 正常
            cashMoneyEdit.setText(remains
                    .subtract(vipChecked ? parseEditAmount(vipEdit) : BigDecimal.ZERO)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
    }

    // 选择支付方式后，更新vipEdit中需要补齐的支付金额
    private void updateVipAmount() {
        if (orderTotal == null || payTotal == null)
            return;

        // With a group type chosen, payTotal is subtracted. payTotal is the sum from the last
        // summary update and includes this field's own previous value. The result is capped at the
        // balance: a total of 150 with balance 80 and no group type gives 80.00. Setting the text
        // runs amountWatcher.
        BigDecimal remains = orderTotal.subtract(mainPayType == -1 ? BigDecimal.ZERO : payTotal);// 全部金额
        if (remains.compareTo(BigDecimal.ZERO) == -1) { // 剩余为负
            vipEdit.setText("0.00");
        } else { // 正常
            vipEdit.setText(remains.min(vipBalance).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
    }

    // 在选择支付方式，或者输入各种支付方式的金额时，更新汇总金额，
    private void updatePaymentSummary() {
        //  当没有选择任何支付方式时，不计算汇总
        if (mainPayType == -1 && secondPayType == -1 && !vipChecked) return;

        // Only visible rows are counted, so text left in a hidden field is ignored. Returning
        // early above leaves payTotal at its last value.
        payTotal = BigDecimal.ZERO;

        if (vipMoneyLayout.getVisibility() == View.VISIBLE)
            payTotal = payTotal.add(parseEditAmount(vipEdit));
        if (groupMoneyLayout.getVisibility() == View.VISIBLE)
            payTotal = payTotal.add(parseEditAmount(groupMoneyEdit));
        if (cashMoneyLayout.getVisibility() == View.VISIBLE)
            payTotal = payTotal.add(parseEditAmount(cashMoneyEdit));

        cashRealText.setText("￥" + payTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        // 退钱
        if (orderTotal.compareTo(BigDecimal.ZERO) == -1) {
            cashRealDiscount.setVisibility(View.VISIBLE);
            cashRealDiscount.setText("(系统将退给用户￥" + orderTotal.abs().setScale(2,
                    BigDecimal.ROUND_HALF_UP) + ")");
            cashRealDiscount.setTextColor(getResources().getColor(R.color.blue));
        }
        // 优惠
        else if (orderTotal.compareTo(payTotal) == 1) {
            cashRealDiscount.setVisibility(View.VISIBLE);
            cashRealDiscount.setText("(优惠了￥" + orderTotal
                    .subtract(payTotal).setScale(2, BigDecimal.ROUND_HALF_UP) + ")");
            cashRealDiscount.setTextColor(getResources().getColor(R.color.two_level));
        }
        // 多收钱
        else if (orderTotal.compareTo(payTotal) == -1) {
            cashRealDiscount.setVisibility(View.VISIBLE);
            cashRealDiscount.setText("(额外收取了￥" + payTotal
                    .subtract(orderTotal).setScale(2, BigDecimal.ROUND_HALF_UP) + ")");
            cashRealDiscount.setTextColor(getResources().getColor(R.color.two_level));
        } else {
            cashRealDiscount.setVisibility(View.GONE);
        }
    }

    // 转换输入框的金额，输入为空时，转换为0
    private BigDecimal parseEditAmount(EditText edit) {
        // Parses the same way as amountWatcher, so empty text or a lone dot gives zero.
        String amount = edit.getText().toString();
        return amount.equals("") || amount.equals(".") ? BigDecimal.ZERO : new BigDecimal(amount);
    }

    // 按团购平台价格填入团购实收金额，并累计对应项目的原价
    private void fillGroupAmount(int type) {
        // Example: a project priced 100 with a platform price of 79, count 2 and, with the card
        // used, one times card leaves 1 unit. That adds 79 to the group amount and 100 to
        // projectOriginalTotal. Projects with no remaining units or a zero platform price are
        // skipped and stay in the cash remainder.
        if (projectList2 == null) return;

        BigDecimal groupAmount = BigDecimal.ZERO;
        projectOriginalTotal = BigDecimal.ZERO;
        int size = projectList2.size();
        for (int i = 0; i < size; i++) {
            ProjectItem project = projectList2.get(i);
            int couponCount = vipChecked ? project.getTimesCardNum() : 0;
            if (project.getProjectNum() - couponCount > 0) {
                String price = "0";
                switch (type) {
                    case PAY_TYPE_MEITUAN:
                        price = project.getMtPrice();
                        break;
                    case PAY_TYPE_DIANPING:
                        price = project.getDpPrice();
                        break;
                    case PAY_TYPE_NUOMI:
                        price = project.getNmPrice();
                        break;
                }
                if (new BigDecimal(price).compareTo(BigDecimal.ZERO) != 0) {
                    groupAmount = groupAmount.add(new BigDecimal(price)
                            .multiply(new BigDecimal((project.getProjectNum() - couponCount) + "")));
                    // 该项目合计原价==》散客价*剩余次数
                    projectOriginalTotal = projectOriginalTotal.add(new BigDecimal(project.getPrice())
                            .multiply(new BigDecimal((project.getProjectNum() - couponCount) + "")));
                }
            }
        }

        // Setting the field runs this activity's watcher, which refreshes the summary.
        groupMoneyEdit.setText(groupAmount.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 该方法在之前执行, 第一个参数是改变前的字符串，第二个参数是内容开始改变的起始位置，第三个参数是将要改变的字符数量 ，第四个参数是改变后新增加的字符数量。
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 该方法是在 Text改变后执行，这个执行比afterTextChanged早，第一个参数是改变后的字符串，第二个参数是内容开始改变的起始位置，第三个参数是删除的字符数量，第四个参数是增加的字数，也就是新增字符数。
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged应该算是这个watcher的扩展，你可以在这个方法里对Text进行最变态的改变
        String str = s.toString();

        // 限制输入框最多输入两位小数
        int pointIndex = str.indexOf(".");
        if (pointIndex >= 0) {

            if (str.length() - pointIndex - 1 > 2) {
                s.delete(pointIndex + 3, pointIndex + 4);
            }
        }

        updatePaymentSummary();
    }

    /**
     * Set by finish and read by the type 1009 event handler.
     */
    boolean finished = false;

    @Override
    public void finish() {
        super.finish();
        finished = true;
        Message2 event = new Message2(1009);
        event.setOrderId(orderId);
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new Message2(1007));
        EventBus.getDefault().post(new Message2(2004));
    }

    /**
     * Asks for the call permission through checkPermissions. When granted, it dials the number
     * directly; when denied, it does nothing. The rationale path shows a dialog that leads to this
     * app's settings page and returns true.
     */
    private void callPhone(final String phone) {
        final String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
        checkPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }

            @Override
            public void onDenied() {
            }

            @Override
            public boolean onShowRationale() {
                new android.app.AlertDialog.Builder(HomeOrderConfirmPayActivity.this)
                        .setTitle("权限申请")
                        .setMessage("请在设置-应用-权限中开启拨打电话权限，以保证功能的正常使用")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .show();
                return true;
            }
        });
    }


}
