/*
 * Runs when the payInfo request answers and rebuilds the confirm-pay state on
 * HomeOrderConfirmPayActivity in a fixed order. Times cards come first, so the units they hold per
 * project can be spread over the project lines; then come the card lines, the member card balance
 * and the member's details. Adapters are created on the first load and handed the new lists
 * afterwards. The screen's calculateTotal, refreshCheckStates and refreshMoneyDisplay run last,
 * after all lists and amounts are replaced.
 */
package com.torroren.business.activity;

import android.view.View;

import com.torroren.business.App;
import com.torroren.business.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import adapter.ProjectAdapter;
import adapter.TimesCardAdapter;
import app.util.NumberFormatUtil;
import app.util.ToastUtil;
import bean.OrderCard;
import bean.OrderProject;
import listener.PhoneCallClickListener;
import model.TimesCardItem;
import task.RequestTask;
import util.ErrorHandler;

/**
 * The older confirm-pay screen's order (v1/order/payInfo "data"): the deposit already taken,
 * the project lines (projectsinfo: project_id, project_name, price, project_num, mt_price,
 * dp_price, nm_price) and card lines (goodsinfo: good_id, good_version, name, good_num, price),
 * the member (memberinfo), the balance of his card (cardinfo.balance, the most he can pay with
 * it) and his times cards (timesinfo: project_id, project_name, rest_num). A project's units that
 * the times cards cover count as paid by them (vipCount) while the member is chosen as a way of
 * payment. The total is worked out again and the chosen ways of payment are filled anew.
 */
public class OrderLoadCallback extends RequestTask.Callback {

    private final HomeOrderConfirmPayActivity activity;

    public OrderLoadCallback(HomeOrderConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        HomeOrderConfirmPayActivity a = activity;
        try {
            JSONObject json = new JSONObject(result);
            // A refused answer leaves every list and amount from the previous load as it was.
            if (json.getInt("statusCode") != 1) {
                ToastUtil.show(a, json.optString("message", "订单异常"));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // A missing deposit counts as zero.
            a.discountAmount = new BigDecimal(data.optString("deposit", "0"));

            // Units left per project id, summed over all times cards of that project, then drawn
            // down by the project lines below.
            Map<Integer, Integer> left = new HashMap<>();
            a.cardList = new ArrayList<>();
            JSONArray times = data.optJSONArray("timesinfo");
            for (int i = 0; times != null && i < times.length(); i++) {
                JSONObject t = times.getJSONObject(i);
                // rest_num is read as a double and cut to a whole number, so 2.5 counts as 2
                // units.
                int rest = (int) t.optDouble("rest_num", 0);
                TimesCardItem item = new TimesCardItem();
                item.setProjectId(t.optInt("project_id"));
                item.setProjectName(t.optString("project_name"));
                item.setTimes(new BigDecimal(rest));
                item.setDisplayText(t.optString("project_name") + "  剩余" + rest + "次");
                a.cardList.add(item);
                Integer have = left.get(item.getProjectId());
                left.put(item.getProjectId(), (have == null ? 0 : have) + rest);
            }

            a.orderProjects = new ArrayList<>();
            JSONArray projects = data.getJSONArray("projectsinfo");
            for (int i = 0; i < projects.length(); i++) {
                JSONObject p = projects.getJSONObject(i);
                OrderProject project = new OrderProject();
                project.setProjectId(p.getInt("project_id"));
                project.setProjectName(p.getString("project_name"));
                project.setPrice(Float.parseFloat(p.getString("price")));
                project.setCount(p.getInt("project_num"));
                project.setGroupPrices(p.optString("mt_price", "0"), p.optString("dp_price", "0"), p.optString("nm_price", "0"));
                Integer have = left.get(project.getProjectId());
                // Each line takes as many units as it has or as many as are left, and the
                // remainder carries to later lines of the same project: three units against two
                // lines of 2 give vipCount 2, then 1.
                int covered = have == null ? 0 : Math.min(have, project.getCount());
                project.setVipCount(covered);
                if (have != null) left.put(project.getProjectId(), have - covered);
                a.orderProjects.add(project);
            }

            a.orderCards = new ArrayList<>();
            JSONArray goods = data.getJSONArray("goodsinfo");
            for (int i = 0; i < goods.length(); i++) {
                JSONObject g = goods.getJSONObject(i);
                // good_num is also cut to a whole number; good_version defaults to 0 when missing.
                a.orderCards.add(new OrderCard(g.getInt("good_id"), g.optInt("good_version"), g.getString("name"),
                        (int) g.getDouble("good_num"), g.getDouble("price")));
            }

            // The balance caps what the member card can pay; without cardinfo the cap is zero.
            if (data.has("cardinfo")) {
                a.vipMaxAmount = new BigDecimal(data.getJSONObject("cardinfo").getString("balance"));
                a.vipBalanceText.setText("剩余￥" + a.vipMaxAmount.setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                a.vipMaxAmount = BigDecimal.ZERO;
                a.vipBalanceText.setText("没有可用会员卡");
            }
            // Whether the member can be chosen at all comes from ismember, separately from the
            // balance.
            a.vipCheck.setEnabled(data.optBoolean("ismember"));

            if (data.has("memberinfo") && !data.isNull("memberinfo")) {
                JSONObject m = data.getJSONObject("memberinfo");
                a.userLayout.setVisibility(View.VISIBLE);
                a.userAvatar.loadImage(m.optString("avatar"), R.drawable.head_default, true);
                a.userRate.setText(NumberFormatUtil.formatDecimal(m.optDouble("rate", 0)));
                a.userLevel.setImageResource(App.getLevel(m.optInt("level")));
                a.userName.setText(m.optString("member_name"));
                int age = m.optInt("member_age");
                // An age of zero or less is hidden, though its text is still set.
                a.userAge.setVisibility(age > 0 ? View.VISIBLE : View.GONE);
                a.userAge.setText(age + "岁");
                a.userPhone.setText(m.optString("member_phone"));
                a.userTakePhone.setOnClickListener(new PhoneCallClickListener(a, m.optString("member_phone")));
                // 重新选择过会员时才可切换
                a.userChange.setVisibility(a.userChanged ? View.VISIBLE : View.GONE);
                // A null handler means an unchanged member cannot be switched from here.
                a.userChange.setOnClickListener(a.userChanged ? a : null);
            } else {
                a.userLayout.setVisibility(View.GONE);
            }

            // The first load creates the adapters; later loads hand them the new lists so each
            // view keeps its adapter.
            if (a.projectAdapter == null) {
                a.projectAdapter = new ProjectAdapter(a, a.orderProjects, a.orderCards, a.projectItemCallback);
                a.projectList.setAdapter(a.projectAdapter);
            } else {
                a.projectAdapter.setData(a.orderProjects, a.orderCards);
            }
            if (a.tiemsCardAdapter == null) {
                a.tiemsCardAdapter = new TimesCardAdapter(a, a.cardList);
                a.tiemsCardList.setAdapter(a.tiemsCardAdapter);
            } else {
                a.tiemsCardAdapter.setData(a.cardList);
            }
            // The times card list and its line are hidden together when the member has no times
            // cards.
            a.tiemsCardList.setVisibility(a.cardList.isEmpty() ? View.GONE : View.VISIBLE);
            a.tiemsCardLine.setVisibility(a.cardList.isEmpty() ? View.GONE : View.VISIBLE);

            // Runs only after every list and amount has been replaced, since the total is worked
            // out from the new card and project lines.
            a.calculateTotal(a.orderCards, a.orderProjects);
            a.refreshCheckStates(true);
            a.refreshMoneyDisplay();
        } catch (Exception e) {
            // A missing required key (projectsinfo, goodsinfo, or a project's id, name, price or
            // count) or a bad number stops the fill partway, and whatever was already replaced is
            // kept.
            ErrorHandler.handle(a, 101, e);
        }
    }

    @Override
    public void onFailure() {
        // A network failure only shows a message; the previous order state stays.
        ToastUtil.show(activity, "网络异常，请稍后重试");
    }
}
