/*
 * Runs the collect-money screen for one order. It hosts one payment-method fragment (group deal,
 * times card, VIP card or cash) and passes that fragment's state to a shared "next" button and tip
 * line through collectCallback. onCreate reads orderId, roomNo and userId from the Intent,
 * registers on EventBus and starts on the cash fragment. requestCallback parses an order response
 * into orderInfo and adds the fragment for the current payType. Pressing next either confirms cash
 * payment through the cash fragment, or takes the order from the current fragment and starts a new
 * instance of this activity for the next payment type that findNextPayType picks. A type 2025
 * event for this order closes the screen.
 */
package com.torroren.business.activity.order;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.Order2;
import model.GoodsItem;
import model.ProjectItem;
import model.TimesCardItem;

import app.event.Message2;

import listener.CollectMoneyCallback;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.fragment.order.CollectMoneyCashFragment;
import com.torroren.business.fragment.order.CollectMoneyGroupFragment;
import com.torroren.business.fragment.order.CollectMoneyTimesCardFragment;
import com.torroren.business.fragment.order.CollectMoneyVipCardFragment;
import com.torroren.business.activity.HomeVipActivity;

import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import util.ErrorHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收款界面
 */
public class HomeOrderCollectMoneyActivity extends BaseActivity {

    /**
     * Hint line under the title; updateTip shows it or hides it.
     */
    private TextView tipText;

    /**
     * The next button. Its tag ("disable" or another value, set through updateNext) decides
     * whether a cash confirm may go ahead.
     */
    private LinearLayout nextLayout;
    private TextView nextMainText, nextTipText;

    /**
     * Is -1 when the Intent carries no orderId.
     */
    private int orderId;
    private String roomNo;
    // 用户ID
    private int userId;

    /**
     * The numeric order of these constants is the order in which findNextPayType walks pages.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_TIMES_CARD = 2;
    public static final int TYPE_VIP_CARD = 3;
    public static final int TYPE_CASH = 4;
    // 当前支付方式 | [1|2|3|4] = [团购、次卡、会员、收银]
    private int payType = -1;

    /**
     * showFragment creates only the fragment matching the type it is given, so the others stay
     * null until their type is shown.
     */
    CollectMoneyGroupFragment groupFragment;
    CollectMoneyTimesCardFragment timesCardFragment;
    CollectMoneyVipCardFragment vipCardFragment;
    CollectMoneyCashFragment cashFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra("orderId", -1);
        roomNo = getIntent().getStringExtra("roomNo");
        // An Intent without an orderId closes the screen.
        if (orderId == -1) finish();

        // Matches the cash fragment added below, so the title and onClick both follow the cash
        // branch.
        payType = 4;

        try {
            // userId arrives as a string. Any parse failure, including a missing extra
            // (parseInt(null) throws), leaves it 0.
            userId = Integer.parseInt(getIntent().getStringExtra("userId"));
        } catch (Exception e) {
            userId = 0;
        }
        // Registered before any fragment is shown so that type 2025 events reach
        // onEventMainThread. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_collect_money);
        initViews();
        // Passes no order. The cash fragment receives only userId and orderId through its
        // arguments bundle.
        showFragment(4, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tipText = (TextView) findViewById(R.id.activity_collect_money_tip);
        nextLayout = (LinearLayout) findViewById(R.id.activity_collect_money_next_layout);
        nextLayout.setOnClickListener(this);
        nextMainText = (TextView) findViewById(R.id.activity_collect_money_next_main_text);
        nextTipText = (TextView) findViewById(R.id.activity_collect_money_next_tip_text);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.activity_collect_money_next_layout:
                // Cash path. A "disable" tag from updateNext blocks the confirm and shows subText,
                // the last sub text reported, as the reason.
                if (payType == 4) {
                    if (nextLayout.getTag().equals("disable")) {
                        ToastUtil.show(this, subText + ",请收取后重试");
                    } else {
                        cashFragment.confirmPay(orderId + "");
                    }
                } else {
                    // The current fragment builds an Order2 from its inputs. It replaces orderInfo
                    // and is handed to the next screen.
                    switch (payType) {
                        case TYPE_GROUP:
                            orderInfo = groupFragment.buildOrder();
                            break;
                        case TYPE_TIMES_CARD:
                            orderInfo = timesCardFragment.collectOrder();
                            break;
                        case TYPE_VIP_CARD:
                            orderInfo = vipCardFragment.collectOrder();
                            break;
                    }
                    // findNextPayType fills sb with one line for each skipped payment type. That
                    // happens while the extras are set, before sb is checked below.
                    StringBuilder sb = new StringBuilder();
                    Intent intent = new Intent();
                    // Moves to the next step by starting a new instance of this activity with the
                    // next type in "nowPage" and the collected order in "order".
                    intent.setClass(this, HomeOrderCollectMoneyActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("pages", pages);
                    intent.putExtra("nowPage", findNextPayType(sb));
                    intent.putExtra("order", orderInfo);
                    if (sb.length() > 0) {
                        ToastUtil.show(this, sb.toString());
                    }
                    startActivity(intent);
                    break;
                }
        }
    }


    /**
     * Payment types to walk through in ascending order. Arrays.binarySearch in findNextPayType
     * needs them sorted.
     */
    private int[] pages;

    /**
     * Opens HomeVipActivity in selection mode for the given order.
     */
    private void startVipActivity(int orderId) {
        Intent intent = new Intent();
        intent.setClass(this, HomeVipActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isSelect", true);
        startActivity(intent);
    }

    /**
     * Shared order state. requestCallback fills it, or a fragment's buildOrder or collectOrder
     * replaces it, and isTypeAvailable reads it.
     */
    private Order2 orderInfo;

    /**
     * statusCode 1 fills orderInfo and shows the fragment. Known negative codes show a message and
     * close the screen. Other codes go to ErrorHandler with the server message, and any JSON or
     * number parse failure is reported with code 105.
     */
    ApiCallbacks.ResponseCallback requestCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                // An existing orderInfo is reused, so fields the response does not set keep their
                // values. Its lists are cleared rather than replaced.
                if (orderInfo == null) {
                    orderInfo = new Order2();
                }
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("statusCode");
                if (code == 1) {
                    orderInfo.userId = userId;
                    jsonObject = jsonObject.getJSONObject("data");
                    // Amounts are parsed from strings into BigDecimal so decimal values stay
                    // exact.
                    orderInfo.price = new BigDecimal(jsonObject.getString("price"));
                    orderInfo.deposit = new BigDecimal(jsonObject.getString("deposit"));
                    orderInfo.nsfDiscount = jsonObject.getInt("is_nsf_discount") == 1;
                    orderInfo.memsGroup = jsonObject.getInt("is_mems_group") == 1;
                    JSONArray jsonArray = jsonObject.getJSONArray("projectsinfo");
                    if (orderInfo.projects == null) {
                        orderInfo.projects = new ArrayList<>();
                    } else {
                        orderInfo.projects.clear();
                    }
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        ProjectItem item = new ProjectItem();
                        item.setProjectId(obj.getInt("project_id"));
                        item.setProjectVersion(obj.getInt("project_version"));
                        item.setProjectName(obj.getString("project_name"));
                        item.setPrice(obj.getString("price"));
                        item.setMarketPrice(obj.getInt("is_market_price") == 1);
                        item.setGroup(obj.getInt("is_group") == 1);
                        item.setDiscount(obj.getInt("is_discount") == 1);
                        item.setProjectNum(obj.getInt("project_num"));
                        item.setMtPrice(obj.getString("mt_price"));
                        item.setDpPrice(obj.getString("dp_price"));
                        item.setNmPrice(obj.getString("nm_price"));
                        orderInfo.projects.add(item);
                    }
                    // Half projects go into the same projects list, flagged half. Their group
                    // prices are forced to "0", so they never make TYPE_GROUP available.
                    jsonArray = jsonObject.getJSONArray("halfprojectsinfo");
                    size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        ProjectItem item = new ProjectItem();
                        item.setHalf(true);
                        item.setProjectId(obj.getInt("project_id"));
                        item.setProjectVersion(obj.getInt("project_version"));
                        item.setProjectName(obj.getString("project_name"));
                        item.setPrice(obj.getString("price"));
                        item.setTimesCard(obj.getInt("is_timescard") == 1);
                        item.setDiscount(obj.getInt("is_discount") == 1);
                        item.setProjectNum(obj.getInt("project_num"));
                        item.setMtPrice("0");
                        item.setDpPrice("0");
                        item.setNmPrice("0");
                        orderInfo.projects.add(item);
                    }
                    // 小项
                    jsonArray = jsonObject.getJSONArray("goodsinfo");
                    // Goods carry double prices and quantities, unlike the BigDecimal order
                    // totals.
                    if (orderInfo.goods == null) {
                        orderInfo.goods = new ArrayList<>();
                    } else {
                        orderInfo.goods.clear();
                    }
                    size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        GoodsItem item = new GoodsItem();
                        item.setName(obj.getString("name"));
                        item.setPrice(obj.getDouble("price"));
                        item.setDiscount(obj.getInt("is_discount") == 1);
                        item.setGoodVersion(obj.getInt("good_version"));
                        item.setGoodNum(obj.getDouble("good_num"));
                        item.setGoodId(obj.getInt("good_id"));
                        orderInfo.goods.add(item);
                    }
                    if (jsonObject.has("cardinfo")) {
                        // 会员
                        orderInfo.cardBalance = new BigDecimal(jsonObject.getJSONObject("cardinfo").getString("balance"));
                        // consume_discount is scaled by ten into the 折 form: 0.85 becomes 8.50,
                        // and TEN means no discount. sameDiscount is true when dep_mem_amt or the
                        // balance is zero. Otherwise it is true only if spend_discount × 10 equals
                        // cardDiscount.
                        orderInfo.cardDiscount = new BigDecimal(jsonObject.getJSONObject("cardinfo").getString("consume_discount")).multiply(BigDecimal.TEN);
                        if (new BigDecimal(jsonObject.getString("dep_mem_amt")).compareTo(BigDecimal.ZERO) == 0 || orderInfo.cardBalance.compareTo(BigDecimal.ZERO) == 0) {
                            orderInfo.sameDiscount = true;
                        } else {
                            if (new BigDecimal(jsonObject.getString("spend_discount")).multiply(BigDecimal.TEN).compareTo(orderInfo.cardDiscount) == 0) {
                                orderInfo.sameDiscount = true;
                            } else {
                                orderInfo.sameDiscount = false;
                            }
                        }
                    } else {
                        // With no card, balance zero and discount TEN mean no VIP discount, so
                        // isTypeAvailable reports "会员卡无折扣".
                        orderInfo.sameDiscount = true;
                        orderInfo.cardBalance = BigDecimal.ZERO;
                        orderInfo.cardDiscount = BigDecimal.TEN;
                    }
                    // Balance 12.345 gives "剩余￥12.35". A discount of 8.50 then appends "(8.5折卡)",
                    // and a discount of TEN appends nothing.
                    String vipHint = "剩余" + "￥" + orderInfo.cardBalance.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    if (orderInfo.cardDiscount.compareTo(BigDecimal.TEN) != 0) {
                        // setScale(1) rounds half up to one decimal, such as 8.50 to 8.5 or
                        // 8.55 to 8.6.
                        vipHint = vipHint + "(" + orderInfo.cardDiscount.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "折卡)";
                    }
                    // 次卡
                    if (orderInfo.timesCards == null) {
                        orderInfo.timesCards = new ArrayList<>();
                    } else {
                        orderInfo.timesCards.clear();
                    }

                    // timesinfo is optional. Without it timesCards stays empty, so the times card
                    // type is unavailable.
                    if (jsonObject.has("timesinfo")) {
                        JSONArray jsonArray2 = jsonObject.getJSONArray("timesinfo");
                        size = jsonArray2.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject obj = jsonArray2.getJSONObject(i);
                            TimesCardItem item = new TimesCardItem();
                            item.setProjectName(obj.getString("project_name"));
                            item.setProjectId(obj.getInt("project_id"));
                            item.setRestNum(obj.getString("rest_num"));
                            orderInfo.timesCards.add(item);
                        }
                    }
                    // Taken only when the key exists and is not JSON null. Otherwise the previous
                    // memberInfo remains.
                    if (jsonObject.has("memberinfo") && !jsonObject.isNull("memberinfo")) {
                        orderInfo.memberInfo = jsonObject.getString("memberinfo");
                    }
                    // Adds a new fragment for the current payType into the container.
                    showFragment(payType, orderInfo);
                } else if (code == -38 || code == -10015) {
                    ToastUtil.show(HomeOrderCollectMoneyActivity.this, "订单已付全款");
                    finish();
                } else if (code == -55 || code == -10009) {
                    ToastUtil.show(HomeOrderCollectMoneyActivity.this, "订单不存在");
                    finish();
                } else if (code == -56 || code == -10016) {
                    ToastUtil.show(HomeOrderCollectMoneyActivity.this, "订单已支付");
                    finish();
                } else {
                    ErrorHandler.handle(HomeOrderCollectMoneyActivity.this, code, new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeOrderCollectMoneyActivity.this, 105, e);
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * 获取下一个页面的支付方式
     */
    private int findNextPayType(StringBuilder sb) {
        // Example: pages {1,2,3,4} with payType 1 gives index 0. Types 2 and 3 are tried in turn,
        // and the first one available is returned. Type 4 always fails isTypeAvailable, so the
        // loop ends at the TYPE_CASH fallback, and each skipped type adds its reason to sb.
        int index = Arrays.binarySearch(pages, payType);
        // When the current type is the last page, cash is returned without running any
        // availability check.
        if (pages.length == index + 1) return TYPE_CASH;
        for (int i = index + 1; i < pages.length; i++) {
            if (isTypeAvailable(pages[i], sb)) {
                return pages[i];
            }
        }
        return TYPE_CASH;
    }

    /**
     * 根据订单判断支付方式是否可用
     */
    private boolean isTypeAvailable(int type, StringBuilder alerMsg) {
        ArrayList<ProjectItem> allProjectItemList;
        // editedProjects, when set, is used instead of projects, so checks see the projects as
        // edited on earlier pages.
        if (orderInfo.editedProjects == null) {
            allProjectItemList = orderInfo.projects;
        } else {
            allProjectItemList = orderInfo.editedProjects;
        }
        switch (type) {
            // Available when any project has a positive dp, nm or mt price. The reason is added
            // only when the order has at least one project.
            case TYPE_GROUP:
                BigDecimal zero = BigDecimal.ZERO;
                boolean isSome = false;
                for (ProjectItem pi : allProjectItemList) {
                    if (new BigDecimal(pi.getDpPrice()).compareTo(zero) > 0 || new BigDecimal(pi.getNmPrice()).compareTo(zero) > 0 || new BigDecimal(pi.getMtPrice()).compareTo(zero) > 0) {
                        isSome = true;
                        break;
                    }
                }
                if (!isSome) {
                    if (alerMsg != null && allProjectItemList.size() > 0) alerMsg.append("订单中无支持团购的项目");
                }
                return isSome;
            case TYPE_TIMES_CARD:
                // Available when some times card's project id matches a project flagged as times
                // card. The inner break ends the project loop, and the isWhich check ends the card
                // loop.
                boolean isWhich = false;
                if (orderInfo.timesCards.size() > 0) {
                    for (TimesCardItem tci : orderInfo.timesCards) {
                        for (ProjectItem pi : allProjectItemList) {
                            if (pi.isTimesCard()) {
                                if (tci.getProjectId() == pi.getProjectId()) {
                                    isWhich = true;
                                    break;
                                }
                            }
                        }
                        if (isWhich) break;
                    }
                }
                if (!isWhich) {
                    if (alerMsg != null) {
                        // A newline is added first when sb already holds text, so the reasons
                        // stack one per line in the toast.
                        if (alerMsg.length() > 0) alerMsg.append("\n");
                        alerMsg.append("该用户无可用次卡");
                    }
                }
                return isWhich;
            case TYPE_VIP_CARD:
                // Available only when the card discount is not TEN and either some project is both
                // discountable and card-discountable, or some goods item is discountable. break
                // loop1 leaves the labelled if block early, skipping the goods check and the
                // message.
                boolean isDiscount = false;
                loop1:
                if (orderInfo.cardDiscount.compareTo(BigDecimal.TEN) != 0) {
                    boolean isSome2 = false;
                    for (ProjectItem pi : allProjectItemList) {
                        if (pi.isDiscount()) {
                            if (pi.isCardDiscountable()) {
                                isSome2 = true;
                                break;
                            }
                        }
                    }
                    if (isSome2) {
                        isDiscount = true;
                        break loop1;
                    }
                    boolean isGoodDiscount = false;
                    for (GoodsItem gi : orderInfo.goods) {
                        if (gi.isDiscount()) {
                            isGoodDiscount = true;
                            break;
                        }
                    }
                    if (isGoodDiscount) {
                        isDiscount = true;
                        break loop1;
                    } else if (alerMsg != null) {
                        if (alerMsg.length() > 0) alerMsg.append("\n");
                        alerMsg.append("订单中无可打折的项目或小项");
                    }
                } else if (alerMsg != null) {
                    if (alerMsg.length() > 0) alerMsg.append("\n");
                    alerMsg.append("会员卡无折扣");
                }
                return isDiscount;
        }
        // TYPE_CASH and any unknown type return false, so findNextPayType falls back to cash.
        return false;
    }

    private void showTitle(int payType) {
        switch (payType) {
            case TYPE_GROUP:
                titleText.setText("团购抵扣");
                break;
            case TYPE_TIMES_CARD:
                titleText.setText("次卡抵扣");
                break;
            case TYPE_VIP_CARD:
                titleText.setText("会员卡打折");
                break;
            case TYPE_CASH:
                // The cash title shows the room as "<roomNo>包间" when roomNo is non-empty, and
                // "收银台" otherwise.
                if (roomNo != null && !roomNo.equals("")) {
                    titleText.setText(roomNo + "包间");
                } else {
                    titleText.setText("收银台");
                }
                break;
        }
    }

    private void showFragment(int payType, Order2 orderInfo) {
        // The title follows the field this.payType, while the fragment choice follows the
        // parameter.
        showTitle(this.payType);
        // 否则没有可启动的
        if (payType >= 0) {
            // Every fragment gets the same userId and orderId arguments and shares
            // collectCallback.
            Bundle bd = new Bundle();
            bd.putInt("userId", userId);
            bd.putInt("orderId", orderId);
            // Each call adds a new fragment to the container; nothing is replaced.
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, for example from the network callback.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            switch (payType) {
                case TYPE_GROUP:
                    groupFragment = new CollectMoneyGroupFragment();
                    groupFragment.setArguments(bd);
                    groupFragment.setCallback(collectCallback);
                    transaction.add(R.id.activity_collect_money_fragment, groupFragment);
                    break;
                case TYPE_TIMES_CARD:
                    timesCardFragment = new CollectMoneyTimesCardFragment();
                    timesCardFragment.setArguments(bd);
                    timesCardFragment.setCallback(collectCallback);
                    transaction.add(R.id.activity_collect_money_fragment, timesCardFragment);
                    break;
                case TYPE_VIP_CARD:
                    vipCardFragment = new CollectMoneyVipCardFragment();
                    vipCardFragment.setArguments(bd);
                    vipCardFragment.setCallback(collectCallback);
                    transaction.add(R.id.activity_collect_money_fragment, vipCardFragment);
                    break;
                case TYPE_CASH:
                    cashFragment = new CollectMoneyCashFragment();
                    cashFragment.setArguments(bd);
                    cashFragment.setCallback(collectCallback);
                    transaction.add(R.id.activity_collect_money_fragment, cashFragment);
                    break;
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Last sub text received by updateNext, reused in the blocked cash toast.
     */
    String subText = "";

    /**
     * Lets the hosted fragment drive the next button and the tip line.
     */
    CollectMoneyCallback collectCallback = new CollectMoneyCallback() {
        @Override
        public void updateNext(String... params) {
            // updateNext params are (main text, sub text, state). ("收款") sets the button blue with
            // tag "" and clears the tip text. ("收款","差10") is blue with tag "" and tip "(差10)".
            // ("收款","差10","disable") turns the button gray and tags it "disable". Any other state
            // value turns it blue and becomes the tag.
            if (params.length <= 2) {
                nextLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                nextLayout.setTag("");
            }
            if (params.length != 0) {
                nextMainText.setText(params[0]);
                if (params.length == 1) {
                    nextTipText.setText("");
                } else {
                    subText = params[1];
                    nextTipText.setText("(" + subText + ")");
                    if (params.length != 2) {
                        if (params[2].equals("disable")) {
                            nextLayout.setBackgroundColor(getResources().getColor(R.color.gray));
                        } else {
                            nextLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                        }
                        nextLayout.setTag(params[2]);
                    }
                }
            }
        }

        @Override
        public void updateTip(String... params) {
            // The tip is hidden for no params or an empty first param, and shown with that text
            // otherwise.
            if (params == null || params.length == 0 || params[0].equals("")) {
                tipText.setVisibility(View.GONE);
            } else {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(params[0]);
            }
        }
    };

    /**
     * EventBus delivers onEventMainThread on the main thread. Type 2025 closes the screen only
     * when its orderId matches this order.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 2025:
                if (message.getOrderId() == orderId) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
