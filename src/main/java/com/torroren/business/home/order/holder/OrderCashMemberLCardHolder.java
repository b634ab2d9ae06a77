/*
 * Shows one period card as "project：status", where the status text depends on cardStatus. For
 * TODAY_END and FUTURE_END it also adds a per-day remaining count. Inside OrderCashActivity,
 * getLCountSum counts the uses already selected in the current order (entries of the same project
 * with prefer 4 selected). getRemainingText then spreads that count over cards of the same
 * project, in list order, up to this position. A cardStatus outside the four handled values leaves
 * only the name and the colon.
 */
package com.torroren.business.home.order.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ConsumeInfo;
import com.torroren.business.bean.MemberPeriodCard;
import com.torroren.business.bean.Prefer;
import com.torroren.business.home.order.ui.OrderCashActivity;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.DateUtil;
import app.util.DecimalMath;

public class OrderCashMemberLCardHolder extends BaseViewHolder<MemberPeriodCard> {

    @BindView(R.id.item_order_cash_member_tcard_tv_name) public TextView tvName;

    public OrderCashMemberLCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<MemberPeriodCard> items, int position,
                         BaseAdapter2<MemberPeriodCard> adapter) {
        StringBuilder builder = new StringBuilder();
        builder.append(item.projectName).append("：");
        if ("EXPIRED".equals(item.cardStatus)) {
            builder.append("已过期");
        } else if ("TODAY_END".equals(item.cardStatus)) {
            builder.append("今天到期 ");
            builder.append(getRemainingText());
        } else if ("UN_START".equals(item.cardStatus)) { //未开始
            builder.append(DateUtil.formatDate(item.startTime, "yyyy-MM-dd 开始"));
        } else if ("FUTURE_END".equals(item.cardStatus)) {
            builder.append(item.restDay).append("天 ");
            builder.append(getRemainingText());
        }
        tvName.setText(builder.toString());
    }

    /**
     * Example: the selected uses total 3, and cards of the same project sit at positions 0
     * (restNum 2) and 1 (restNum 5). Position 0 shows 0 left because 2 is not more than 3.
     * Position 1 first subtracts 2, leaving 1, then shows 5 - 1 = 4.
     */
    private String getRemainingText() {
        //不限次
        if (Double.parseDouble(item.restNum) == 9999.0) {
            return "";
        }
        double timesDiscountSum = 0;
        // The sum stays 0 outside OrderCashActivity, so the text there is always the raw restNum.
        timesDiscountSum = getLCountSum(timesDiscountSum);

        String timesText = "(单日剩余可用" + item.restNum + "次)";
        if (timesDiscountSum <= 0 || !(itemView.getContext() instanceof OrderCashActivity)) {
            return timesText;
        }
        if (timesDiscountSum > 0) {
            for (int i = 0; i <= position; i++) {
                // Null entries and cards of other projects are skipped; cards after this position
                // never affect the result.
                if (items.get(i) == null || items.get(i).projectId != item.projectId) {
                    continue;
                }
                // When an earlier or current card of the same project has the 9999 count, the loop
                // stops and this card's own restNum is returned unchanged.
                if (Double.parseDouble(items.get(i).restNum) == 9999.0) {
                    return timesText;
                } else if (i == position) {
                    if (timesDiscountSum > 0) {
                        if (Double.parseDouble(items.get(i).restNum) > timesDiscountSum) {
                            return "(单日剩余可用" + DecimalMath.subtractStrings(items.get(i)
                                    .restNum, timesDiscountSum + "") + "次)";
                        } else {
                            return "(单日剩余可用0次)";
                        }
                    }
                } else {
                    // An earlier card of the same project takes its whole restNum from the sum
                    // before later cards are reached, so the sum can drop below 0.
                    timesDiscountSum = timesDiscountSum - Double.parseDouble(items.get(i).restNum);
                }
            }

        }
        return timesText;
    }

    /**
     * 次数总计
     */
    private double getLCountSum(double timesDiscountSum) {
        // Reads the order's consumeList through the activity's adapter. An entry whose
        // parentProjectId is 0 counts under its own id; otherwise it counts under its parent.
        if (itemView.getContext() instanceof OrderCashActivity) {
            List<ConsumeInfo> list = ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo().consumeList;
            if (list != null) {
                for (ConsumeInfo info : list) {
                    int projectId;
                    projectId = info.parentProjectId == 0 ? info.projectOrGoodsId : info.parentProjectId;
                    if (projectId == item.projectId) {
                        if (info.preferList != null) {
                            for (Prefer prefer : info.preferList) {
                                if (prefer.isSelected && prefer.preferId == 4) {
                                    // A top-level entry adds 1 and a child entry adds 0.5. There
                                    // is no break, so several selected prefer 4 items on one entry
                                    // each add to the total.
                                    timesDiscountSum += info.parentProjectId == 0 ? 1 : 0.5;
                                }
                            }
                        }
                    }
                }
            }
        }
        return timesDiscountSum;
    }

}
