/*
 * Shows the detail of one member-card operation such as a top-up, share, card return or deduction,
 * fetched from the server and laid out according to the operation type. onCreate reads the card
 * type, the operation type (spendType) and the record id from the launching Intent, binds the
 * views, then starts CardDetailTask with responseCallback. The callback parses the JSON reply,
 * uses spendType to pick the title, labels and visible rows, and fills in the amounts, discount,
 * time, memo, seller and operator. sharePhone is set by the callback and read later by onClick,
 * which opens HomeVipDetail for that phone. Tapping the operator row dials the operator's phone,
 * on newer Android only after callPhone obtains the call permission.
 */
package com.torroren.business.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.PermissionCallback;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.CardDetailTask;

import app.util.ToastUtil;
import util.SpanTextBuilder;
import app.util.DateUtil;
import util.ErrorHandler;
import app.util.NumberFormatUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 - 会员管理  - 充值详情
 */

public class HomeVipCardOperateDetailActivity extends BaseActivity {

    private LinearLayout shopNameLayout;
    private TextView shopNameView;
    private TextView timeView;
    private TextView cardTypeView;
    private LinearLayout shareLayout;
    private TextView shareTitleView;
    private TextView sharePhoneView;
    private TextView discountView;
    private TextView priceView;
    private TextView priceTitleView;
    private TextView rewardView;
    private LinearLayout optNameLayout;
    private LinearLayout rewardLayout;
    private TextView optNameView;
    private ImageView optPhoneView;
    /**
     * Phone number from the reply's share_phone field, assigned in the callback and read by
     * onClick; it stays null until a successful reply has been parsed.
     */
    String sharePhone;
    private LinearLayout payTypeLayout;
    private TextView payTypeView;
    private LinearLayout sellLayout;
    private TextView sellNameView;
    private LinearLayout optMemoLayout;
    private TextView optMemoView;
    private LinearLayout infoTitleLayout;

    /**
     * Operation type taken from the Intent; kept as a field because the asynchronous callback
     * needs it to choose titles, visible rows and the card-return branch.
     */
    private int spendType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to cardType 1, spendType 1 and id 0; spendType 1 matches no
        // case in the callback's switch, so the rows then keep the visibility the layout gives
        // them.
        int cardType = getIntent().getIntExtra("cardType", 1);
        spendType = getIntent().getIntExtra("spendType", 1);
        int id = getIntent().getIntExtra("id", 0);
        // The layout must be set before initViews, because findViewById returns null for views
        // that are not yet inflated.
        setContentView(R.layout.activity_vip_card_operate_detail);
        initViews();
        // Started only after initViews, because the response callback writes straight into the
        // bound view fields. The numeric card type and id are sent as strings, so cardType 2 and
        // id 35 become "2" and "35".
        new CardDetailTask(this, responseCallback, cardType + "", spendType, id + "").execute();
    }

    @Override
    protected void initViews() {
        super.initViews();
        shopNameLayout = (LinearLayout) findViewById(R.id.activity_vip_card_operate_detail_shop_name_layout);
        shopNameView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_shop_name);
        timeView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_time);
        cardTypeView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_card_type);
        shareLayout = (LinearLayout) findViewById(R.id.activity_vip_card_operate_detail_share_layout);
        shareTitleView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_share_title);
        sharePhoneView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_share_phone);
        discountView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_discount);
        priceView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_price);
        priceTitleView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_price_title);
        rewardView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_reward);
        rewardLayout = (LinearLayout) findViewById(R.id.activity_vip_card_operate_detail_reward_layout);
        optNameLayout = (LinearLayout) findViewById(R.id.activity_vip_card_operate_detail_opt_name_layout);
        optNameView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_opt_name);
        optPhoneView = (ImageView) findViewById(R.id.activity_vip_card_operate_detail_opt_phone);
        payTypeLayout = (LinearLayout) findViewById(R.id.activity_vip_card_operate_detail_pay_type_layout);
        payTypeView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_pay_type);
        sellLayout = (LinearLayout) findViewById(R.id.activity_vip_card_operate_detail_sell_layout);
        sellNameView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_sell_name);
        optMemoLayout = (LinearLayout) findViewById(R.id.activity_vip_card_operate_detail_opt_memo_layout);
        optMemoView = (TextView) findViewById(R.id.activity_vip_card_operate_detail_opt_memo);
        infoTitleLayout = (LinearLayout) findViewById(R.id.activity_vip_card_operate_detail_info_title);
    }

    @Override
    public void onClick(View v) {
        // Clicks go to the base class first so it can react to its own views before the share row
        // is checked here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_vip_card_operate_detail_share_layout:
                // Both an empty value and the text "null" are rejected; "null" is what org.json's
                // getString returns for a JSON null, so a null share_phone in the reply ends up
                // here as the word "null" rather than as a Java null.
                if (sharePhone.equals("") || sharePhone.equals("null")) {
                    ToastUtil.show(this, "号码错误");
                } else {
                    Intent intent = new Intent();
                    // HomeVipDetail receives the phone under the key userPhone and opens the
                    // detail for that member.
                    intent.putExtra("userPhone", sharePhone);
                    intent.setClass(HomeVipCardOperateDetailActivity.this, HomeVipDetail.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the reply from CardDetailTask. Any exception thrown while parsing or filling views,
     * such as a missing JSON key, ends in the catch at the bottom, so a partly filled screen can
     * remain.
     */
    ApiCallbacks.ResponseCallback responseCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                // Only statusCode 1 is treated as success; any other code is passed to
                // ErrorHandler together with the server's message.
                int statusCode = object.getInt("statusCode");
                if (statusCode == 1) {
                    // All per-record fields come from data.acctdetail; the card-return branch
                    // further down also reads data.origdetail.
                    final JSONObject dataObject = object.getJSONObject("data").getJSONObject
                            ("acctdetail");
                    cardTypeView.setText(dataObject.getInt("is_chain") == 0 ? "单店会员卡" : "连锁会员卡");
                    // The amount colour is reset to blue on every reply, so only the deduction
                    // case below needs to override it, with red.
                    priceView.setTextColor(getResources().getColor(R.color.blue));
                    sharePhone = dataObject.getString("share_phone");
                    // Every case below sets the title, the amount label and the visibility of the
                    // optional rows. The later checks on shopNameLayout and optNameLayout read
                    // these visibilities, so this switch has to run before them.
                    switch (spendType) {
                        case 10001:
                        case 10002:
                        case 10003:
                        case 10004:
                        case 10005:
                        case 10006:
                        case 10007:
                            titleView.setText("充值详情");
                            priceTitleView.setText("充值金额");
                            shopNameLayout.setVisibility(View.VISIBLE);
                            optNameLayout.setVisibility(View.VISIBLE);
                            rewardLayout.setVisibility(View.VISIBLE);
                            shareLayout.setVisibility(View.GONE);
                            payTypeLayout.setVisibility(View.VISIBLE);
                            // A reward that formats to "0.00" is shown as "￥0"; any other value is
                            // shown in its formatted form after the yuan sign.
                            rewardView.setText("￥" + (NumberFormatUtil.format(dataObject.getString("reward")).equals("0.00") ? "0"
                                    : NumberFormatUtil.format(dataObject.getString("reward"))));
                            // Same spendType, second pass: each of the seven top-up codes maps to
                            // its own payment-method label.
                            switch (spendType) {
                                case 10001:
                                    payTypeView.setText("线上支付宝");
                                    break;
                                case 10002:
                                    payTypeView.setText("线上微信");
                                    break;
                                case 10003:
                                    payTypeView.setText("线下现金");
                                    break;
                                case 10004:
                                    payTypeView.setText("线下支付宝");
                                    break;
                                case 10005:
                                    payTypeView.setText("线下微信");
                                    break;
                                case 10006:
                                    payTypeView.setText("线下银行卡");
                                    break;
                                case 10007:
                                    payTypeView.setText("补录线下余额");
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // For this case the other party is labelled as the sharer; the share row
                        // is shown only when the phone is usable, and only then does it get this
                        // activity as its click listener.
                        case 10008:
                            titleView.setText("分享详情");
                            priceTitleView.setText("分享金额");
                            shareTitleView.setText("分  享  方");
                            shopNameLayout.setVisibility(View.GONE);
                            rewardLayout.setVisibility(View.GONE);
                            optNameLayout.setVisibility(View.GONE);
                            payTypeLayout.setVisibility(View.GONE);
                            // The same empty or "null" test as onClick, so the row can only be
                            // tapped when onClick will accept the phone.
                            if (sharePhone.equals("") || sharePhone.equals("null")) {
                                shareLayout.setVisibility(View.GONE);
                            } else {
                                shareLayout.setVisibility(View.VISIBLE);
                                shareLayout.setOnClickListener(HomeVipCardOperateDetailActivity.this);
                                sharePhoneView.setText(sharePhone);
                            }
                            break;
                        // Same layout as the previous case, except that the other party is
                        // labelled as the receiver.
                        case 20010:
                            titleView.setText("分享详情");
                            priceTitleView.setText("分享金额");
                            shareTitleView.setText("接  受  方");
                            shopNameLayout.setVisibility(View.GONE);
                            optNameLayout.setVisibility(View.GONE);
                            rewardLayout.setVisibility(View.GONE);
                            payTypeLayout.setVisibility(View.GONE);
                            if (sharePhone.equals("") || sharePhone.equals("null")) {
                                shareLayout.setVisibility(View.GONE);
                            } else {
                                shareLayout.setVisibility(View.VISIBLE);
                                shareLayout.setOnClickListener(HomeVipCardOperateDetailActivity.this);
                                sharePhoneView.setText(sharePhone);
                            }
                            break;
                        // Card return: shop, operator and reward rows are shown, and the amounts
                        // later come from origdetail rather than acctdetail.
                        case 20017:
                            titleView.setText("退卡详情");
                            priceTitleView.setText("退卡金额");
                            shopNameLayout.setVisibility(View.VISIBLE);
                            optNameLayout.setVisibility(View.VISIBLE);
                            rewardLayout.setVisibility(View.VISIBLE);
                            shareLayout.setVisibility(View.GONE);
                            payTypeLayout.setVisibility(View.GONE);
                            break;
                        // Deduction: the amount turns red and the reward and payment rows are
                        // hidden.
                        case 20008:
                            titleView.setText("扣款详情");
                            priceTitleView.setText("扣款金额");
                            priceView.setTextColor(getResources().getColor(R.color.red));
                            shopNameLayout.setVisibility(View.VISIBLE);
                            optNameLayout.setVisibility(View.VISIBLE);
                            rewardLayout.setVisibility(View.GONE);
                            shareLayout.setVisibility(View.GONE);
                            payTypeLayout.setVisibility(View.GONE);
                            break;
                    }
                    // The opt_time number is formatted as year-month-day hour:minute for every
                    // operation type.
                    timeView.setText(DateUtil.format("yyyy-MM-dd HH:mm",dataObject.getLong("opt_time")));
                    // Built from the string form so the rate keeps its exact decimal digits for
                    // the comparison and scaling below.
                    BigDecimal discount = new BigDecimal(dataObject.getString("discount"));
                    // The rate is a fraction where 1 means no discount; compareTo ignores scale,
                    // so "1.00" also counts as 1. Otherwise it is multiplied by ten for the 折
                    // label: 0.85 gives "8.5折卡" and 0.8 gives 8.0, which strips to "8折卡".
                    // setScale(1) rounds half up, so a rate such as 0.855 (8.55 after scaling)
                    // is shown with one decimal.
                    discountView.setText(discount.compareTo(BigDecimal.ONE) == 0 ? "无折扣卡" : discount.multiply(BigDecimal.TEN).setScale(1, RoundingMode.HALF_UP)
                            .stripTrailingZeros().toPlainString() + "折卡");
                    // 只有退卡信息是有原始退款的扣款和剩余金额的
                    if (spendType == 20017) {
                        // The info title row is shown only for card returns, the one case where
                        // original and remaining amounts are displayed.
                        infoTitleLayout.setVisibility(View.VISIBLE);
                        JSONObject origDetail = object.getJSONObject("data").getJSONObject("origdetail");
                        // The remaining amount sits inside braces that match the delimiter given
                        // to setBrackets, and the builder sets one colour for the marked text and
                        // another for the rest; a remaining amount that formats to "0.00" is
                        // written as "￥0".
                        CharSequence price = SpanTextBuilder.from("￥" + NumberFormatUtil.format(origDetail.getString("price")) +
                                "{(剩余￥" + (NumberFormatUtil.format(origDetail.getString("remain_price")).equals("0.00") ? "0"
                                : NumberFormatUtil.format(origDetail.getString("remain_price"))) + ")}")
                                .setBrackets("{}")
                                .setMarkedColor(getResources().getColor(R.color.blue))
                                .setTextColor(getResources().getColor(R.color.one_level))
                                .build();
                        // Built like the price above, from the original reward and remain_reward,
                        // and shown in the reward row, which the card-return case made visible.
                        CharSequence reward = SpanTextBuilder.from("￥" + NumberFormatUtil.format(origDetail.getString("reward")) + "{" +
                                "(剩余￥" + (NumberFormatUtil.format(origDetail.getString("remain_reward")).equals("0.00") ? "0"
                                : NumberFormatUtil.format(origDetail.getString("remain_reward"))) + ")}")
                                .setBrackets("{}")
                                .setMarkedColor(getResources().getColor(R.color.blue))
                                .setTextColor(getResources().getColor(R.color.one_level))
                                .build();
                        priceView.setText(price);
                        rewardView.setText(reward);
                    } else {
                        // For every type other than card return the info title is hidden and only
                        // the single price from acctdetail is shown.
                        infoTitleLayout.setVisibility(View.GONE);
                        priceView.setText("￥" + NumberFormatUtil.format(dataObject.getString("price")));
                    }
                    // A missing memo key and an empty memo both hide the memo row; any other value
                    // is shown as it is.
                    if (dataObject.has("memo")) {
                        final String opt_name;
                        opt_name = dataObject.getString("memo");
                        if (opt_name.equals("")) {
                            optMemoLayout.setVisibility(View.GONE);
                        } else {
                            optMemoLayout.setVisibility(View.VISIBLE);
                            optMemoView.setText(opt_name);
                        }
                    } else {
                        optMemoLayout.setVisibility(View.GONE);
                    }
                    // The seller row is hidden when tech_no is absent or tech_id is 0; because of
                    // the short-circuit, tech_id is read only when tech_no exists.
                    if (!dataObject.has("tech_no") || dataObject.getInt("tech_id") == 0) {
                        sellLayout.setVisibility(View.GONE);
                    } else {
                        sellLayout.setVisibility(View.VISIBLE);
                        String name = dataObject.getString("tech_name");
                        // An empty or "null" technician name is replaced by the
                        // departed-technician label, and the technician number goes in braces as
                        // the marked part; name "" with tech_no 7 reads as the label followed by
                        // "(7号)".
                        CharSequence valueH = SpanTextBuilder.from("" + (name.equals("") || name.equals("null") ? "已离职技师":name)
                                + "{(" + dataObject.getString("tech_no") + "号)}")
                                .setBrackets("{}")
                                .setMarkedColor(getResources().getColor(R.color.two_level))
                                .setTextColor(getResources().getColor(R.color.one_level))
                                .build();
                        sellNameView.setText(valueH);
                    }
                    // Reads the visibility the switch just set, so shop_name is only required in
                    // the reply for the cases that show the shop row.
                    if (shopNameLayout.getVisibility() == View.VISIBLE) {
                        shopNameView.setText(dataObject.getString("shop_name"));
                    }
                    if (optNameLayout.getVisibility() == View.VISIBLE) {
                        // An operator id of 0 is shown as a top-up by the user; the click listener
                        // is removed and the phone icon hidden, so a listener from an earlier
                        // reply cannot linger.
                        if (dataObject.getInt("opt_id") == 0) {
                            optNameView.setText("用户充值");
                            optNameLayout.setOnClickListener(null);
                            optPhoneView.setVisibility(View.GONE);
                        } else {
                            // The operator is shown as name(phone), and the same charge_phone
                            // value is dialled when the row is tapped.
                            optNameView.setText(dataObject.getString("opt_name") + "(" + dataObject.getString("charge_phone") + ")");
                            optPhoneView.setVisibility(View.VISIBLE);
                            // dataObject is final so this listener can read charge_phone from it
                            // when tapped, long after the callback has returned.
                            optNameLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // From API 23 the call permission is granted at run time, so
                                    // the call goes through callPhone, which asks for it first.
                                    if (Build.VERSION.SDK_INT>=23){
                                        try {
                                            callPhone(dataObject.getString("charge_phone"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }else {
                                        // Below API 23 the permission comes from the manifest at
                                        // install time, so the call Intent is started directly.
                                        Intent intent = null;

                                            try {
                                                intent = new Intent("android.intent.action.CALL",
                                                        Uri.parse("tel:" + dataObject.getString("charge_phone")));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // The server's message is wrapped in a Throwable so ErrorHandler gets it
                    // together with the failing status code.
                    ErrorHandler.handle(HomeVipCardOperateDetailActivity.this, statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                // Parsing or view errors are all reported with the fixed code 105 and the caught
                // exception.
                ErrorHandler.handle(HomeVipCardOperateDetailActivity.this, 105, e);
            }
        }

        // Left empty: there is no progress indicator or other state to clear when the request
        // ends.
        @Override
        public void onFinish() {

        }
    };


    // 拨打电话(直接拨打电话)
    private void callPhone(final String  phone) {
        // Requests CALL_PHONE through the base activity; each outcome arrives in one of the three
        // callback methods below.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                // Dials the number at once with ACTION_CALL instead of opening the dialer, which
                // is why the permission is needed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
                startActivity(intent);

            }

            // A denial is ignored: no call is placed and no message is shown.
            @Override
            public void onDenied() {
            }

            @Override
            public boolean showRationale() {
                // The dialog cannot be dismissed by tapping outside it; the user must choose
                // either to open the settings or to cancel.
                new AlertDialog.Builder(HomeVipCardOperateDetailActivity.this)
                        .setTitle("权限申请")
                        .setMessage("请在设置-应用-权限中开启拨打电话权限，以保证功能的正常使用")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's own details page in system settings, identified
                                // by its package name, so the user can grant the call permission
                                // there.
                                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", HomeVipCardOperateDetailActivity.this.getPackageName(), null));
                                HomeVipCardOperateDetailActivity.this.startActivity(localIntent);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", null)
                        .setCancelable(false).show();
                // Returns true after showing its own dialog; what the base class does with this
                // value is decided there.
                return true;
            }
        });
    }
}
