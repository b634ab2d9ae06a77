/*
 * Shows one member's details. onCreate reads a user id and a phone from the intent and, if either
 * is usable, loadData runs LoadVipDetailTask; its requestCallback parses the reply into the shared
 * VipMember, fills the header views and hands card data to the card tab. Three tabs share one
 * container, and showTab hides every created fragment before showing or adding the chosen one. The
 * header and the top-right button open HomeVipInfo and HomeVipAdd1 with member as "vip", and
 * member stays null until the first successful reply. A Message2 of type 3012, posted by
 * HomeVipInfo after a save, updates userId and userPhone and reloads.
 */
package com.torroren.business.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.VipMember;

import app.event.Message2;

import listener.PhoneCallClickListener;

import net.ApiCallbacks;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.fragment.UserEvaluateFragment;
import com.torroren.business.fragment.UserVipCardFragment;
import com.torroren.business.fragment.UserVipRecordFragment;
import com.torroren.business.view.MyRadioGroup;
import com.torroren.business.view.RoundBitmapView;

import task.LoadVipDetailTask;

import util.ErrorHandler;
import app.util.NumberFormatUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeVipDetail extends BaseActivity implements
        MyRadioGroup.OnCheckedChangeListener {

    private RelativeLayout userLayout;
    private RoundBitmapView avatarView;
    private TextView rateView, nameView, memberNoView, ageView, phoneView;
    private ImageView genderView, vipView, levelView, callPhoneView;
    private RadioButton cardRadio, recordRadio, evaluateRadio;

    private UserVipCardFragment cardFragment;
    private UserVipRecordFragment recordFragment;
    private UserEvaluateFragment evaluateFragment;
    /**
     * A userId of 0 and an empty userPhone both mean unknown; onCreate needs at least one of them,
     * and both go into every detail request.
     */
    private int userId = 0;
    private String userPhone = "";

    /**
     * Created on the first successful response and updated in place by later ones; the click
     * handlers pass it as it is, null included.
     */
    VipMember member;
    String memberName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_vip_detail);
        initViews();

        // A missing extra yields 0 for the id and null for the phone, and the next line turns that
        // null into an empty string so the equals check below never runs on null.
        userId = getIntent().getIntExtra("user_id", 0);
        userPhone = getIntent().getStringExtra("userPhone");
        if (userPhone == null) userPhone = "";
        // The screen closes only when neither key is known; for example, an id of 0 with a
        // non-empty phone still loads, sending "0" as the id.
        if (userId <= 0 && userPhone.equals("")) {
            ToastUtil.show(this, "用户不存在");
            finish();
        } else {
            loadData();
        }

        // Registration also happens after finish() has been called, and onDestroy unregisters in
        // both cases.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView.setText("会员详情");
        rightView.setVisibility(View.VISIBLE);
        rightView.setText("充值");

        //用户信息
        userLayout = (RelativeLayout) findViewById(R.id.home_vip_detail_user_layout);
        userLayout.setOnClickListener(this);
        avatarView = (RoundBitmapView) findViewById(R.id.home_vip_detail_user_avater);
        rateView = (TextView) findViewById(R.id.home_vip_detail_user_rate);
        levelView = (ImageView) findViewById(R.id.home_vip_detail_user_level);
        callPhoneView = (ImageView) findViewById(R.id.home_vip_detail_user_take_phone_center);
        nameView = (TextView) findViewById(R.id.home_vip_detail_user_name);
        genderView = (ImageView) findViewById(R.id.home_vip_detail_user_gender);
        vipView = (ImageView) findViewById(R.id.home_vip_detail_user_vip);
        ageView = (TextView) findViewById(R.id.home_vip_detail_user_age);
        memberNoView = (TextView) findViewById(R.id.home_vip_detail_tv_member_no);
        phoneView = (TextView) findViewById(R.id.home_vip_detail_user_phone);

        //标签切换
        MyRadioGroup rg = (MyRadioGroup) findViewById(R.id.home_vip_detail_rg);
        rg.setOnCheckedChangeListener(this);
        findViewById(R.id.home_vip_detail_ll_card).setOnClickListener(this);
        cardRadio = (RadioButton) findViewById(R.id.home_vip_detail_rb_card);
        findViewById(R.id.home_vip_detail_ll_record).setOnClickListener(this);
        recordRadio = (RadioButton) findViewById(R.id.home_vip_detail_rb_record);
        findViewById(R.id.home_vip_detail_ll_evaluate).setOnClickListener(this);
        evaluateRadio = (RadioButton) findViewById(R.id.home_vip_detail_rb_evaluate);

        // Building the card tab here makes cardFragment non-null before any response arrives,
        // which onResponse relies on when it calls setUserInfo without a null check.
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Intent intent;
        Bundle bundle;
        // bar_right is the top-right "充值" button set up in initViews; the three tab rows only
        // check their radio button, and the tab switch itself happens in onCheckedChanged.
        switch (v.getId()) {
            case R.id.home_vip_detail_user_layout:
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("vip", member);
                intent.setClass(this, HomeVipInfo.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.bar_right:
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("vip", member);
                intent.setClass(this, HomeVipAdd1.class);
                intent.putExtras(bundle);
                intent.putExtra("isNewVip", false);
                startActivity(intent);
                break;
            case R.id.home_vip_detail_ll_card:
                cardRadio.setChecked(true);
                break;
            case R.id.home_vip_detail_ll_record:
                recordRadio.setChecked(true);
                break;
            case R.id.home_vip_detail_ll_evaluate:
                evaluateRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate so the bus stops calling onEventMainThread once the
        // screen is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // The group's current selection is read instead of checkedId; the card, record and
        // evaluate buttons map to tab indexes 0, 1 and 2.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.home_vip_detail_rb_card:
                showTab(0);
                break;
            case R.id.home_vip_detail_rb_record:
                showTab(1);
                break;
            case R.id.home_vip_detail_rb_evaluate:
                showTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Each call makes one transaction: every existing tab is hidden first, then the chosen one is
     * added on first use or shown again, so only the chosen tab ends up visible in
     * home_vip_detail_fl.
     */
    private void showTab(int index) {

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);

        switch (index) {
            case 0:
                if (cardFragment == null) {
                    cardFragment = new UserVipCardFragment();
                    ft.add(R.id.home_vip_detail_fl, cardFragment);
                } else {
                    ft.show(cardFragment);
                }
                break;
            case 1:
                if (recordFragment == null) {
                    // userId is passed at construction. A later change reaches a fragment that
                    // already exists when the response arrives (see requestCallback).
                    recordFragment = new UserVipRecordFragment(userId);
                }
                // The record tab is checked with isAdded and isHidden rather than by whether it
                // was just created, so a fragment that exists but was never added still gets added
                // here.
                if (!recordFragment.isAdded()) {
                    ft.add(R.id.home_vip_detail_fl, recordFragment);
                }
                if (recordFragment.isHidden()) {
                    ft.show(recordFragment);
                }
                break;
            case 2:
                if (evaluateFragment == null) {
                    evaluateFragment = new UserEvaluateFragment(userId, false);
                    ft.add(R.id.home_vip_detail_fl, evaluateFragment);
                } else {
                    ft.show(evaluateFragment);
                }
                break;
            default:
                break;
        }

        // commitAllowingStateLoss commits even after the activity state has been saved, a case
        // where commit() would throw IllegalStateException; the change may then be lost on
        // restore.
        ft.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (cardFragment != null) ft.hide(cardFragment);
        if (recordFragment != null) ft.hide(recordFragment);
        if (evaluateFragment != null) ft.hide(evaluateFragment);
    }

    //数据加载
    public void loadData() {
        // Only the card tab shows a refresh indicator, and requestCallback stops it on both error
        // and response.
        if (cardFragment != null) cardFragment.startRefreshing();
        // The id is sent as a string, so an unknown id goes out as "0" alongside the phone.
        new LoadVipDetailTask(this, requestCallback, userId + "", userPhone, false).execute();
    }

    /**
     * EventBus calls this on the main thread. For type 3012, data and extra together set both id
     * and phone, and data alone sets only the phone; in either case, and also when data is null,
     * the details are reloaded.
     */
    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            case 3012:
                if (msg.getData() != null && msg.getExtra() != null) {
                    userId = Integer.parseInt(msg.getExtra());
                    userPhone = (String) msg.getData();
                } else if (msg.getData() != null && msg.getExtra() == null) {
                    userPhone = (String) msg.getData();
                }
                loadData();
                break;
            default:
                break;
        }
    }

    ApiCallbacks.ResponseCallback requestCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onError() {
            if (cardFragment != null) cardFragment.stopRefreshing();
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                // A statusCode of 1 is success and -148 means the member does not exist, which
                // closes the screen; any other code goes to ErrorHandler with the server's
                // message.
                int statusCode = object.getInt("statusCode");
                if (statusCode == 1) {//成功
                    JSONObject data = object.getJSONObject("data");
                    JSONObject memberinfo = data.getJSONObject("memberinfo");

                    if (member == null) {
                        member = new VipMember();
                    }

                    member.setMemberNo(memberinfo.getString("member_no"));
                    member.setShopId(memberinfo.getInt("shop_id"));

                    // The id from the server replaces the one used for the request. Tabs created
                    // from now on use it, and a tab built with another id takes it and reloads.
                    userId = memberinfo.getInt("user_id");
                    member.setUserId(userId);
                    // Only a tab whose id differs is touched, and it reloads only if it is already
                    // added; a tab not yet added just has the new id stored.
                    if (recordFragment != null && recordFragment.userId != userId) {
                        recordFragment.userId = userId;
                        if (recordFragment.isAdded()) recordFragment.onRefresh();
                    }
                    if (evaluateFragment != null && evaluateFragment.userId != userId) {
                        evaluateFragment.userId = userId;
                        if (evaluateFragment.isAdded()) evaluateFragment.onRefresh();
                    }
                    member.setAvatar(memberinfo.getString("avatar"));
                    member.setMemberName(memberinfo.getString("member_name"));
                    member.setMemberGender(memberinfo.getInt("member_gender"));
                    // This local shadows the userPhone field, so the field keeps the phone used
                    // for requests. The local, set to empty when the phone is missing, feeds the
                    // call listener, the phone label and the card tab.
                    String userPhone = memberinfo.getString("member_phone");
                    if (userPhone == null || userPhone.equals("")) {
                        member.setMemberPhone("");
                        phoneView.setVisibility(View.GONE);
                        callPhoneView.setVisibility(View.GONE);
                        userPhone = "";
                    } else {
                        member.setMemberPhone(userPhone);
                        phoneView.setVisibility(View.VISIBLE);
                        callPhoneView.setVisibility(View.VISIBLE);
                    }

                    member.setMsg(memberinfo.getInt("is_msg") == 1);
                    member.setLevelName(memberinfo.getString("level_name"));
                    member.setMemberId(memberinfo.getInt("member_id"));
                    member.setBirthType(memberinfo.getInt("birth_type"));
                    member.setBirthYear(memberinfo.getString("birth_year"));
                    member.setBirthMonth(memberinfo.getString("birth_month"));
                    member.setBirthDay(memberinfo.getString("birth_day"));

                    /** 可用服务卡 */
                    JSONArray array = data.isNull("timescard") ? new JSONArray() : data.getJSONArray("timescard");
                    String[] ids = new String[array.length()];
                    double[] rests = new double[array.length()];

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        ids[i] = o.getString("project_id");
                        rests[i] = o.getDouble("rest_num");
                    }
                    member.setProjectIds(ids);
                    member.setRestNums(rests);

                    int age = memberinfo.getInt("member_age");
                    int gender = memberinfo.getInt("member_gender");

                    /** 用户头像 */
                    userLayout.setVisibility(View.VISIBLE);
                    avatarView.displayCircleImage(memberinfo.getString("avatar"), R.drawable.head_default, true);
                    rateView.setText(NumberFormatUtil.format(memberinfo.getDouble("rate")));
                    levelView.setImageResource(App.getLevel(memberinfo
                            .getInt("level")));

                    callPhoneView.setOnClickListener(new PhoneCallClickListener(HomeVipDetail.this, userPhone));
                    memberName = memberinfo.getString("member_name");
                    nameView.setText(memberName);

                    if (gender == 0) {
                        genderView.setVisibility(View.VISIBLE);
                        genderView.setImageResource(R.drawable.vip_female);
                    } else if (gender == 1) {
                        genderView.setVisibility(View.VISIBLE);
                        genderView.setImageResource(R.drawable.vip_male);
                    } else {
                        genderView.setVisibility(View.GONE);
                    }

                    vipView.setVisibility(View.GONE);
                    // An age of 0 or less hides the label, but its text is still set; for example,
                    // 0 gives "0岁" in a hidden view.
                    ageView.setVisibility(age > 0 ? View.VISIBLE : View.GONE);
                    ageView.setText(age + "岁");

                    // An empty member number hides the row, while the text below is set in every
                    // case.
                    if (null == memberinfo.getString("member_no") || "".equals(memberinfo.getString("member_no"))) {
                        memberNoView.setVisibility(View.GONE);
                    } else {
                        memberNoView.setVisibility(View.VISIBLE);
                    }

                    memberNoView.setText("会员编号：" + memberinfo.getString("member_no"));
                    phoneView.setText("手机号码：" + userPhone);

                    // A null or missing membercard gives a balance of 0 and a discount of "10".
                    // Otherwise consume_discount is multiplied by 10, so 0.85 becomes 8.5 before
                    // NumberFormatUtil formats it.
                    JSONObject membercard = object.getJSONObject("data").isNull("membercard") ? null : object.getJSONObject("data").getJSONObject("membercard");

                    if (null == membercard) {
                        member.setBalance(0D);
                        member.setDiscount("10");
                    } else {
                        member.setBalance(membercard.getDouble("balance"));
                        member.setDiscount(NumberFormatUtil.format(membercard.getDouble("consume_discount") * 10));
                    }

                    cardFragment.setUserInfo(memberName, userPhone);
                    // The card tab receives the raw timescard array, or null when it is absent,
                    // rather than the empty array built above.
                    cardFragment.showCardInfo(membercard, object.getJSONObject("data").isNull("timescard") ? null : object.getJSONObject("data").getJSONArray("timescard"));
                } else if (statusCode == -148) {//会员不存在
                    ToastUtil.show(HomeVipDetail.this, "会员不存在！");
                    finish();
                } else {
                    ErrorHandler.handle(HomeVipDetail.this, statusCode, new Throwable(object
                            .getString("message")));
                }
            } catch (Exception e) {
                // Any exception thrown while parsing or updating views, including org.json's
                // JSONException for a missing key, is reported with code 105.
                ErrorHandler.handle(HomeVipDetail.this, 105, e);
            } finally {
                // Runs after success, failure and exceptions alike, so the refresh indicator is
                // stopped on every response path.
                if (cardFragment != null) cardFragment.stopRefreshing();
            }
        }
    };

}
