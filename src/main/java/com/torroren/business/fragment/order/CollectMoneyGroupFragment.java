/*
 * Splits an order's items between group-buy deduction and normal payment, for one of three
 * platforms chosen with radio buttons. updateRadioStates enables only the platforms for which some
 * item has a nonzero price, and it selects the first one available. For the checked platform,
 * refreshLists puts items with a nonzero platform price into the pending list (GroupAdapter),
 * where deduct counts can be edited, and the rest into the settled list (WaitPayAdapter).
 * actionListener shows the settled total plus the pending total and passes it to the optional
 * callback. buildOrder then turns the current lists into the order's deductItems and payItems.
 */
package com.torroren.business.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cg.GroupAdapter;
import cg.WaitPayAdapter;

import model.Order2;
import model.ProjectItem;

import listener.CollectMoneyCallback;

import listener.ChangeListener;

import com.torroren.business.R;
import com.torroren.business.fragment.BaseFragment;
import com.torroren.business.view.DisableRadioButton;
import com.torroren.business.view.MyListView;
import com.torroren.business.view.ItemHeaderView;
import com.torroren.business.view.DeductHeaderView;

import app.util.BusinessLogger;
import util.AmountUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CollectMoneyGroupFragment extends BaseFragment {

    TextView totalLabel;
    TextView countLabel;
    LinearLayout contentLayout;
    ImageView statusIcon;
    TextView amountText;
    /**
     * updateRadioStates stores each platform's availability as a Boolean tag on its button.
     */
    DisableRadioButton mtRadio, dzRadio, nmRadio;
    MyListView pendingList, finishedList;

    ArrayList<ProjectItem> pendingItems;
    ArrayList<ProjectItem> settledItems;
    GroupAdapter pendingAdapter;
    WaitPayAdapter settledAdapter;

    CollectMoneyCallback callback;

    Order2 order;

    BigDecimal paidTotal;
    /**
     * The zero that refreshLists compares each platform price against.
     */
    BigDecimal emptyAmount;

    boolean hasMt, hasDz, hasNm;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no order there is no view, and every later method reads order without a null check.
        order = (Order2) getArguments().getSerializable("order");
        if (order == null)
            return null;
        emptyAmount = BigDecimal.ZERO;
        // A new view needs its adapters and headers bound again.
        pendingAdapter = null;
        settledAdapter = null;
        View view = inflater.inflate(R.layout.fragment_collect_money_group, container, false);
        setupViews(view);
        updateRadioStates();
        return view;
    }

    private void setupViews(View view) {
        // updateRadioStates needs mtRadio, dzRadio, nmRadio, pendingList, finishedList and
        // amountText already assigned (its own layout: the group dialog's with a settled list).
        super.init();
        mtRadio = (DisableRadioButton) view.findViewById(R.id.fragment_collect_money_group_mt);
        dzRadio = (DisableRadioButton) view.findViewById(R.id.fragment_collect_money_group_dz);
        nmRadio = (DisableRadioButton) view.findViewById(R.id.fragment_collect_money_group_nm);
        ((RadioGroup) view.findViewById(R.id.fragment_collect_money_group_layout)).setOnCheckedChangeListener(radioListener);
        pendingList = (MyListView) view.findViewById(R.id.fragment_collect_money_group_canpay_list);
        finishedList = (MyListView) view.findViewById(R.id.fragment_collect_money_group_settled_list);
        amountText = (TextView) view.findViewById(R.id.fragment_collect_money_group_amount);
    }

    /**
     * Each price string is parsed as a BigDecimal, and one that does not parse throws out of
     * onCreateView. The loop stops once all three platforms are found. For example, items priced
     * (0,5,0) and (0,0,3) give hasMt false, hasDz true and hasNm true, so the second platform is
     * loaded and checked.
     */
    private void updateRadioStates() {
        hasMt = hasDz = hasNm = false;
        for (ProjectItem item : order.items) {
            String log = "  美团:" + item.getMeituanPrice() + "  大众:" + item.getDianpingPrice() + "  糯米:" + item.getNuomiPrice();
            BusinessLogger.info(item.getName() + log);
            if ((!hasMt) && (new BigDecimal(item.getMeituanPrice()).compareTo(BigDecimal.ZERO) != 0)) {
                hasMt = true;
            }

            if ((!hasDz) && (new BigDecimal(item.getDianpingPrice()).compareTo(BigDecimal.ZERO) != 0)) {
                hasDz = true;
            }

            if ((!hasNm) && (new BigDecimal(item.getNuomiPrice()).compareTo(BigDecimal.ZERO) != 0)) {
                hasNm = true;
            }

            if (hasDz && hasMt && hasNm)
                break;
        }

        mtRadio.setTag(hasMt);
        dzRadio.setTag(hasDz);
        nmRadio.setTag(hasNm);

        // 优先选中第一个可用的平台
        if (hasMt) {
            // The lists are filled before setChecked. Because radioListener is already attached, a
            // change of check may run refreshLists again for the same type, with the same result.
            refreshLists(1);
            mtRadio.setChecked(true);
            mtRadio.setEnabled(true);
        } else
            mtRadio.setEnabled(false);

        if (hasDz) {
            if (!hasMt) {
                refreshLists(2);
                dzRadio.setChecked(true);
            }
            dzRadio.setEnabled(true);
        } else
            dzRadio.setEnabled(false);

        if (hasNm) {
            // If no platform has a price, no refresh runs, so the adapters and paidTotal stay
            // unset.
            if (!hasMt && !hasDz) {
                refreshLists(3);
                nmRadio.setChecked(true);
            }
            nmRadio.setEnabled(true);
        } else
            nmRadio.setEnabled(false);

    }

    RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {

        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {

                case R.id.fragment_collect_money_group_mt:
                    refreshLists(1);
                    break;

                case R.id.fragment_collect_money_group_dz:
                    refreshLists(2);
                    break;

                case R.id.fragment_collect_money_group_nm:
                    refreshLists(3);
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * The same two list objects are cleared and refilled; the adapters are built from them on the
     * first call and updated on later ones. With type 1, an item priced "20" becomes pending and
     * one priced "0" becomes settled.
     */
    private void refreshLists(int type) {
        if (pendingItems == null)
            pendingItems = new ArrayList<>();
        else
            pendingItems.clear();

        if (settledItems == null)
            settledItems = new ArrayList<>();
        else
            settledItems.clear();

        for (ProjectItem item : order.items) {
            // Only 1 to 3 are passed here, so amount is always replaced.
            String amount = "";
            switch (type) {
                case 1:
                    amount = item.getMeituanPrice();
                    break;

                case 2:
                    amount = item.getDianpingPrice();
                    break;

                case 3:
                    amount = item.getNuomiPrice();
                    break;

                default:
                    break;
            }
            // compareTo ignores scale, so "0.00" also counts as zero and goes to the settled list.
            if (new BigDecimal(amount).compareTo(emptyAmount) == 0)
                settledItems.add(item);
            else
                pendingItems.add(item);
        }

        if (pendingAdapter == null) {
            pendingAdapter = new GroupAdapter(baseActivity, pendingItems);
            pendingAdapter.setChangeListener(actionListener);
            // Headers are added only when an adapter is first made, so switching platforms does
            // not stack them.
            pendingList.addHeaderView(new DeductHeaderView(baseActivity, "项目", "单价", "待扣数量", "抵扣数量"));
            pendingList.setAdapter(pendingAdapter);
        } else
            pendingAdapter.setItems(pendingItems);

        if (settledAdapter == null) {
            settledAdapter = new WaitPayAdapter(baseActivity, order.priceInfo, settledItems);
            finishedList.addHeaderView(new ItemHeaderView(baseActivity, "项目", "单价", "数量", "小计"));
            finishedList.setAdapter(settledAdapter);
        } else
            settledAdapter.update(order.priceInfo, settledItems);

        // paidTotal must be set before actionListener runs, because onChanged adds to it.
        paidTotal = AmountUtil.calcTotal(settledItems, order.priceInfo);

        // Called directly so the amount shows at once; the pending adapter calls the same listener
        // when deduct counts change.
        actionListener.onChanged();
    }

    ChangeListener actionListener = new ChangeListener() {

        // Needs both adapters and paidTotal, so refreshLists must have run first. A settled total
        // of 30.00 plus a pending total of 15.50 gives 45.50, which stripTrailingZeros and
        // toPlainString show as "45.5". For 100.00, toPlainString turns the stripped 1E+2 back
        // into "100".
        public void onChanged() {
            settledAdapter.updateDeductItems(pendingAdapter.getItems());
            String amount = paidTotal.add(AmountUtil.calcPendingTotal(pendingAdapter.getItems(), null)).stripTrailingZeros().toPlainString();
            amountText.setText("￥" + amount);
            if (callback != null)
                callback.updateButton("下一步", "待结算金额" + "￥" + amount);
        }

    };

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            default:
                break;

        }
    }

    /**
     * Each pending item splits in two. The deducted part becomes a copy with count = deductCount,
     * deductCount 0 and the checked platform as redeem type 1, 2 or 3. The rest becomes a copy
     * with count = count − deductCount. For count 3 and deductCount 2, the deduct copy has count 2
     * and the pay copy count 1.
     */
    public Order2 buildOrder() {
        ArrayList<ProjectItem> mongerItems = new ArrayList<>();
        ArrayList<ProjectItem> notMongerItems = new ArrayList<>();

        // Settled items go in first. Non-extra remainders are inserted at index 0 and extras
        // appended, so pending items P1 and P2 give [P2, P1, settled…, extras].
        notMongerItems.addAll(settledItems);
        for (ProjectItem item : pendingAdapter.getItems()) {
            if (item.getDeductCount() > 0) {
                ProjectItem clone = item.copy();
                clone.setDeductCount(0);
                clone.setCount(item.getDeductCount());
                if (mtRadio.isChecked())
                    clone.setRedeemType(1);
                if (dzRadio.isChecked())
                    clone.setRedeemType(2);
                if (nmRadio.isChecked())
                    clone.setRedeemType(3);
                mongerItems.add(clone);
            }

            if (item.getCount() > item.getDeductCount()) {
                ProjectItem clone = item.copy();
                clone.setCount(item.getCount() - item.getDeductCount());
                clone.setDeductCount(0);
                if (clone.isExtra())
                    notMongerItems.add(clone);
                else
                    notMongerItems.add(0, clone);
            }
        }
        // Overwrites these fields on the same Order2 taken from the arguments and returns it.
        order.deductItems = mongerItems;
        order.payItems = notMongerItems;

        return order;
    }

    /**
     * Optional: when it is null, onChanged updates only amountText.
     */
    public void setCallback(CollectMoneyCallback callback) {
        this.callback = callback;
    }

}
