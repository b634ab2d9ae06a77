/*
 * Lets the user either pick a server-supplied recharge plan or enter a custom recharge (amount,
 * gift, card-sale reward and optionally a new discount), and previews the member card that would
 * result. onCreate reads the old balance and discount from the intent, starts the plan load and
 * refills the custom panel when amounts are passed in. Edits and discount toggles post a delayed
 * message 99 to delayedRecalcHandler, which rebuilds the new-card summary. Picking a plan posts
 * event 2023 and confirming custom input posts event 3006, and both then finish the activity;
 * event code 4 reloads the plans.
 */
package com.torroren.business.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import adapter.RechargeListAdapter;

import model.RechargePlan;

import app.event.Message2;

import listener.DecimalLimitWatcher;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.RechargeListTask;

import app.util.IntentHelper;
import util.HeaderHolder;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import util.SpanTextBuilder;
import util.ErrorHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeVipRechargeActivity extends BaseActivity implements TextWatcher {
    /**
     * Null until the first successful plan response, then cleared and refilled on each reload;
     * item clicks read it at list position minus one because of the header view.
     */
    private List<RechargePlan> rechargePlans;
    /**
     * True while the custom-input scroll panel replaces the plan list and add-member view; the
     * list callback only changes visibility while this is false.
     */
    boolean topPanelShown = false;
    /**
     * When true the old discount carries over and the new-discount row is hidden; it picks both
     * the recalculation formula and whether the confirm string has three or four fields.
     */
    boolean keepDiscount = true;

    View addVipView;
    ImageView topImage, keepDiscountIcon;
    LinearLayout newDiscountLayout;
    TextView oldVipText, newVipText, keepDiscountText, newDiscountText;
    EditText rechargeAmtEdit, giftAmtEdit, newDiscountEdit, cardSaleRewardEdit;
    View marginView, lineView;

    HeaderHolder headerHolder;
    ListView rechargeListView;
    ScrollView anyScrollView;
    
    /**
     * Discount value 10 is treated as "no discount" throughout, so the text defaults mirror the
     * BigDecimal fallbacks below.
     */
    String oldBalanceText = "0";
    BigDecimal oldBalance;
    String oldDiscountText = "10";
    BigDecimal oldDiscount;

    private RechargeListAdapter rechargeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pans the window rather than resizing it when the keyboard opens, so the focused amount
        // field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive Message2 events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_vip_recharge);
        initViews();

        loadRechargeList();

        String[] amtStrings = getIntent().getStringArrayExtra("amtStrings");
        oldBalanceText = getIntent().getStringExtra("oldVipBalance");
        oldDiscountText = getIntent().getStringExtra("oldVipDiscount");
        // A missing extra makes the constructor throw on null, which lands in the catch and falls
        // back to zero.
        try {
            oldBalance = new BigDecimal(oldBalanceText);
        } catch (Exception e) {
            oldBalance = BigDecimal.ZERO;
        }

        try {
            oldDiscount = new BigDecimal(oldDiscountText);
        } catch (Exception e) {
            oldDiscount = BigDecimal.TEN;
        }

        // A zero discount is folded into 10 so the summary shows no discount and the recalculation
        // never divides by zero.
        if (oldDiscount.compareTo(BigDecimal.ZERO) == 0) oldDiscount = BigDecimal.TEN;

        // Uses the raw intent text, so "8.5" shows as "8.5折卡" while 10 shows "无折扣卡".
        boolean hasOldDiscount = (oldDiscount.compareTo(BigDecimal.TEN) != 0);
        keepDiscountText.setText(hasOldDiscount ? oldDiscountText + "折卡" : "无折扣卡");

        // Old and new summaries start identical and diverge after the first recalculation.
        CharSequence summary = formatSummary(oldBalance, oldDiscount);

        oldVipText.setText(summary);
        newVipText.setText(summary);

        // Indexes 0 to 2 fill recharge, gift and reward; a fourth entry means a new discount, so
        // the discount row is opened before its field is filled. Each setText fires
        // afterTextChanged and schedules a recalculation.
        if (amtStrings != null) {
            setTopPanelShown(true);
            rechargeAmtEdit.setText(amtStrings[0]);
            giftAmtEdit.setText(amtStrings[1]);
            cardSaleRewardEdit.setText(amtStrings[2]);
            if (amtStrings.length == 4) {
                setKeepDiscount(false);
                newDiscountEdit.setText(amtStrings[3]);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText("单店会员卡充值");
        rightView.setText("确定");
        // The confirm button stays hidden until setTopPanelShown opens the custom panel.
        rightView.setVisibility(View.GONE);

        addVipView = findViewById(R.id.activity_vip_recharge_add_vip);
        addVipView.setOnClickListener(this);

        topImage = (ImageView) findViewById(R.id.activity_vip_recharge_top_image);
        keepDiscountIcon = (ImageView) findViewById(R.id.activity_vip_recharge_iv_keepdiscount);
        newDiscountLayout = (LinearLayout) findViewById(R.id.activity_vip_recharge_ll_newdiscount);
        newDiscountText = (TextView) findViewById(R.id.activity_vip_recharge_tv_newdiscount);
        rechargeAmtEdit = (EditText) findViewById(R.id.activity_vip_recharge_et_recharge_amt);
        // The three money fields share this activity's afterTextChanged; the discount field gets
        // its own watcher, which is handed the recalculation handler.
        rechargeAmtEdit.addTextChangedListener(this);
        giftAmtEdit = (EditText) findViewById(R.id.activity_vip_recharge_et_gift_amt);
        giftAmtEdit.addTextChangedListener(this);
        newDiscountEdit = (EditText) findViewById(R.id.activity_vip_recharge_et_newdiscount);
        newDiscountEdit.addTextChangedListener(new DecimalLimitWatcher(delayedRecalcHandler));
        keepDiscountText = (TextView) findViewById(R.id.activity_vip_recharge_tv_keepdiscount);
        cardSaleRewardEdit = (EditText) findViewById(R.id.activity_vip_recharge_et_cardsale_reward);
        cardSaleRewardEdit.addTextChangedListener(this);
        marginView = findViewById(R.id.activity_vip_recharge_v_margin);
        lineView = findViewById(R.id.activity_vip_recharge_line);
        
        rechargeListView = (ListView) findViewById(R.id.activity_vip_recharge_list);
        anyScrollView = (ScrollView) findViewById(R.id.activity_vip_recharge_sv_any);

        oldVipText = (TextView) findViewById(R.id.activity_vip_recharge_old_vip);
        newVipText = (TextView) findViewById(R.id.activity_vip_recharge_new_vip);

        findViewById(R.id.activity_vip_recharge_top_layout).setOnClickListener(this);
        findViewById(R.id.activity_vip_recharge_ll_keepdiscount).setOnClickListener(this);
    }

    private void loadRechargeList() {
        // The response arrives in rechargeListCallback.
        new RechargeListTask(this, rechargeListCallback).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 eventMessage) {
        switch (eventMessage.getCode()) {
            case 4:
                loadRechargeList();
                break;
        }
    }

    /**
     * Status code 1 means success; the plans are parsed from data.datalist in response order.
     */
    ApiCallbacks.ResponseCallback rechargeListCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String responseString) {
            try {
                JSONObject response = new JSONObject(responseString);
                int statusCode = response.getInt("statusCode");
                if (1 == statusCode) {
                    // Clearing rather than appending keeps plans from piling up when event 4
                    // reloads the list.
                    if (rechargePlans == null) {
                        rechargePlans = new ArrayList<>();
                    } else {
                        rechargePlans.clear();
                    }
                    JSONObject data = response.getJSONObject("data");
                    JSONArray datalist = data.getJSONArray("datalist");
                    int length = datalist.length();
                    for (int i = 0; i < length; i++) {
                        RechargePlan rechargePlan = new RechargePlan();
                        JSONObject jsonObject = datalist.getJSONObject(i);
                        rechargePlan.setChargeId(jsonObject.getString("charge_id"));
                        rechargePlan.setShopName(jsonObject.getString("shop_name"));
                        rechargePlan.setChargePrice(jsonObject.getString("charge_price"));
                        rechargePlan.setReward(jsonObject.getString("reward"));
                        rechargePlan.setDiscount(jsonObject.getDouble("discount"));
                        // The discount is scaled up tenfold to one decimal, e.g. "0.85" becomes
                        // "8.5".
                        rechargePlan.setConsumeDiscount(new BigDecimal(jsonObject.getString("consume_discount")).multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
                        rechargePlan.setMemcardShare(jsonObject.getInt("is_memcard_share"));
                        rechargePlan.setConsume(jsonObject.getInt("is_consume"));
                        rechargePlan.setIndex(i);
                        rechargePlans.add(rechargePlan);
                    }

                    if (rechargePlans.size() > 0) {
                        // The header is added only once, which shifts every plan's list position
                        // by one.
                        if (headerHolder == null) {
                            headerHolder = new HeaderHolder(HomeVipRechargeActivity.this);
                            headerHolder.title.setText("套餐充值");
                            rechargeListView.addHeaderView(headerHolder.view);
                        }
                        // The adapter is created on the first non-empty response and later only
                        // updated through setData.
                        if (rechargeAdapter == null) {
                            rechargeAdapter = new RechargeListAdapter(HomeVipRechargeActivity.this, rechargePlans);
                            rechargeListView.setAdapter(rechargeAdapter);
                            rechargeListView.setOnItemClickListener(rechargeItemClickListener);
                        } else {
                            rechargeAdapter.setData(rechargePlans);
                        }

                        // While the custom panel is open, setTopPanelShown owns the visibility of
                        // these views.
                        if (!topPanelShown) {
                            rechargeListView.setVisibility(View.VISIBLE);
                            addVipView.setVisibility(View.GONE);
                        }
                    } else if (!topPanelShown) {
                        rechargeListView.setVisibility(View.GONE);
                        addVipView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The server's message is wrapped in a Throwable and passed to ErrorHandler
                    // with its status code.
                    Throwable e = new Throwable(response.getString("message"));
                    ErrorHandler.handle(HomeVipRechargeActivity.this, statusCode, e);
                }
            } catch (Exception e) {
                // Parse errors and any missing field are reported with code 101.
                ErrorHandler.handle(HomeVipRechargeActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bar_right:
                String newRecharge = rechargeAmtEdit.getText().toString();
                String newGift = giftAmtEdit.getText().toString();
                String newOriDiscount = newDiscountEdit.getText().toString();
                String newCardSaleReward = cardSaleRewardEdit.getText().toString();

                // Blank gift and reward count as zero; recharge and new discount go through
                // isRechargeInputValid instead.
                if (newGift.equals("")) newGift = "0";
                if (newCardSaleReward.equals("")) newCardSaleReward = "0";

                if(isRechargeInputValid(newRecharge, newOriDiscount)) {
                    String newAmtString;
                    // E.g. recharge 100, gift 20, reward 5 gives "100|20|5", and with new discount
                    // 8 it gives "100|20|5|8".
                    if (keepDiscount) {
                        newAmtString = newRecharge + "|" + newGift + "|" + newCardSaleReward;
                    } else {
                        newAmtString = newRecharge + "|" + newGift + "|" + newCardSaleReward + "|" + newOriDiscount;
                    }
                    
                    Message2 eventMessage = new Message2(3006);
                    eventMessage.setData(newAmtString);
                    EventBus.getDefault().post(eventMessage);

                    this.finish();
                }
                break;

            case R.id.activity_vip_recharge_top_layout:
                setTopPanelShown(!topPanelShown);
                break;

            case R.id.activity_vip_recharge_add_vip:
                IntentHelper.start(this, ManagerVipAddActivity.class);
                break;

            case R.id.activity_vip_recharge_ll_keepdiscount:
                setKeepDiscount(!keepDiscount);
                break;
        }
    }
    /**
     * Swaps the toggle icon and the new-discount row, then schedules a recalculation because the
     * formula depends on this flag.
     */
    private void setKeepDiscount(boolean keepDiscount) {
        this.keepDiscount = keepDiscount;
        if (this.keepDiscount) {
            keepDiscountIcon.setImageResource(R.drawable.icon_on);
            newDiscountLayout.setVisibility(View.GONE);
            newDiscountText.setVisibility(View.GONE);
            marginView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            keepDiscountIcon.setImageResource(R.drawable.icon_off);
            newDiscountLayout.setVisibility(View.VISIBLE);
            newDiscountText.setVisibility(View.VISIBLE);
            marginView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
        }

        // Removing a pending 99 before re-sending it debounces: only the last change within 500 ms
        // recalculates.
        if (delayedRecalcHandler != null) {
            delayedRecalcHandler.removeMessages(99);
            delayedRecalcHandler.sendEmptyMessageDelayed(99, 500);
        }
    }

    /**
     * Shown hides the plan list and add-member view and reveals the panel and confirm button.
     * Hidden shows the plan list if plans are loaded, otherwise the add-member view.
     */
    private void setTopPanelShown(boolean shown) {
        this.topPanelShown = shown;
        if (topPanelShown) {
            topImage.setImageResource(R.drawable.icon_on);
            rechargeListView.setVisibility(View.GONE);
            addVipView.setVisibility(View.GONE);
            anyScrollView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
        } else {
            topImage.setImageResource(R.drawable.icon_off);
            if (rechargePlans == null || rechargePlans.size() == 0) {
                addVipView.setVisibility(View.VISIBLE);
            } else {
                rechargeListView.setVisibility(View.VISIBLE);
            }
            anyScrollView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a toast and returns false at the first failing check. The recharge must parse and
     * differ from zero, and the new discount is checked the same way only when the old one is not
     * kept.
     */
    private boolean isRechargeInputValid(String newRecharge, String newOriDiscount) {
        if (newRecharge.equals("") || newRecharge.equals(".")) {
            ToastUtil.show(this, "请输入正确的充值金额");
            return false;
        }

        try {
            BigDecimal curNewRecharge = new BigDecimal(newRecharge);
            if (curNewRecharge.compareTo(BigDecimal.ZERO) == 0) {
                ToastUtil.show(this, "充值金额必须大于0");
                return false;
            }
        } catch (Exception e) {
            ToastUtil.show(this, "请输入正确的充值金额");
            return false;
        }

        if (!keepDiscount) {
            if(newOriDiscount.equals("") || newOriDiscount.equals(".")) {
                ToastUtil.show(this, "请输入新折扣，或维持原折扣");
                return false;
            }

            try {
                BigDecimal curNewDiscount = new BigDecimal(newOriDiscount);
                if (curNewDiscount.compareTo(new BigDecimal("0")) == 0) {
                    ToastUtil.show(this, "新折扣必须大于0");
                    return false;
                }
            } catch (Exception e) {
                ToastUtil.show(this, "请输入正确的新折扣");
                return false;
            }
        }

        return true;
    }

    /**
     * Braces mark the amount for SpanTextBuilder's highlight colour; e.g. 150 at 8.5 gives
     * "{￥150.00}(8.5折卡)", and a discount of 0 or 10 gives "(无折扣卡)".
     */
    private CharSequence formatSummary(BigDecimal newAmt, BigDecimal newDiscount) {
        boolean has_discount = (newDiscount.compareTo(BigDecimal.ZERO) != 0 && newDiscount.compareTo(BigDecimal.TEN) != 0);
        String output = "{￥" + newAmt.setScale(2, BigDecimal.ROUND_HALF_UP) + "}(" + (has_discount ? newDiscount.setScale(1, BigDecimal.ROUND_HALF_UP) + "折卡)" : "无折扣卡)");

        return SpanTextBuilder.of(output).setMarkers("{}")
                .setMarkedColor(getResources().getColor(R.color.orange_light))
                .setNormalColor(getResources().getColor(R.color.two_level))
                .build();
    }

    @SuppressLint("HandlerLeak")
    Handler delayedRecalcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99:
                    String rechargeString = rechargeAmtEdit.getText().toString();
                    String giftString = giftAmtEdit.getText().toString();
                    String newDiscountString = newDiscountEdit.getText().toString();  // 新折扣

                    if (rechargeString.equals("") || rechargeString.equals(".")) rechargeString = "0";
                    if (giftString.equals("") || giftString.equals(".")) giftString = "0";
                    if (newDiscountString.equals("") || newDiscountString.equals(".")) newDiscountString = "10";

                    BigDecimal newRecharge = new BigDecimal(rechargeString);
                    BigDecimal newGift = new BigDecimal(giftString);
                    BigDecimal newDiscount = new BigDecimal(newDiscountString);

                    if (keepDiscount) {
                        // E.g. recharge 100, gift 20 and old balance 50 give 170 at the old
                        // discount.
                        BigDecimal newTotalVip = newRecharge.add(newGift).add(oldBalance);
                        newVipText.setText(formatSummary(newTotalVip, oldDiscount));
                    } else {
                        // The old balance is rescaled by newDiscount/oldDiscount to two decimals:
                        // old balance 80 at 8 moved to 10 becomes 100, plus recharge 100 and gift
                        // 20 makes 220.
                        BigDecimal newTotalVip =
                                newRecharge.add(newGift).add(oldBalance.multiply(newDiscount).divide(oldDiscount, 2, BigDecimal.ROUND_HALF_UP));
                        newVipText.setText(formatSummary(newTotalVip, newDiscount));
                    }
                    break;
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Keeps at most two decimals by deleting the character at the third decimal place: "12.345"
     * has dot at 2, three digits follow, so index 5 goes, giving "12.34". The delete re-enters
     * this watcher.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String content = editable.toString();
        int dotPos = content.indexOf(".");
        if (dotPos >= 0) {
            if (content.length() - dotPos - 1 > 2) {
                editable.delete(dotPos + 3, dotPos + 4);
            }
        }

        if (delayedRecalcHandler != null) {
            delayedRecalcHandler.removeMessages(99);
            delayedRecalcHandler.sendEmptyMessageDelayed(99, 500);
        }
    }

    AdapterView.OnItemClickListener rechargeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the "套餐充值" header view.
            if (position == 0) return;

            // The bounds check covers clicks that land after the data has been cleared or shrunk.
            if (rechargePlans.size() > position - 1) {
                Message2 eventMessage = new Message2(2023);
                eventMessage.setData(rechargePlans.get(position - 1));
                EventBus.getDefault().post(eventMessage);
                HomeVipRechargeActivity.this.finish();
            }
        }
    };
}
