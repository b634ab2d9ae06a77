/*
 * Shows one time card as "project：N次". N starts from restNum + timesNum and is reduced by the uses
 * selected in the current order: entries of the same project with prefer 3 selected, then those
 * with prefer 5 selected. Each entry takes off 1 when it is a top-level entry and 0.5 when it is a
 * child entry. The deductions apply only when the item's context is OrderCashActivity; elsewhere
 * the raw sum is shown.
 */
package com.torroren.business.home.order.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ConsumeInfo;
import com.torroren.business.bean.MemberTimeCard;
import com.torroren.business.bean.Prefer;
import com.torroren.business.home.order.ui.OrderCashActivity;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.DecimalMath;

public class OrderCashMemberTCardHolder extends BaseViewHolder<MemberTimeCard> {

    @BindView(R.id.item_order_cash_member_tcard_tv_name) public TextView tvName;

    public OrderCashMemberTCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<MemberTimeCard> items, int position, BaseAdapter2<MemberTimeCard> adapter) {
        tvName.setText(item.projectName + "：" + getTimesText() + "次");
    }

    private String getTimesText() {
        // Example: restNum 10 and timesNum 2 give 12. A top-level entry with prefer 3 takes it to
        // 11, and a child entry with prefer 5 takes it to 10.5. Because both steps only subtract,
        // swapping them does not change the result.
        String times = DecimalMath.addStrings(item.restNum, item.timesNum);
        times = getTCountSum(times);
        times = lCountSum(times);
        // The final count is formatted to one decimal place, so a half use stays visible.
        return DecimalMath.setScaleString(times, 1);
    }

    /**
     * 扣减已选优惠(类型5)占用的次数
     */
    private String lCountSum(String times) {
        if (itemView.getContext() instanceof OrderCashActivity) {
            List<ConsumeInfo> list = ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo().consumeList;
            if (list != null) {
                for (ConsumeInfo info : list) {
                    int projectId;
                    projectId = info.parentProjectId == 0 ? info.projectOrGoodsId : info.parentProjectId;
                    if (projectId == item.projectId) {
                        if (info.preferList != null) {
                            for (Prefer prefer : info.preferList) {
                                // The break means one entry deducts at most once for prefer 5,
                                // however many matching prefers it has selected.
                                if (prefer.isSelected && prefer.preferId == 5) {
                                    String subtractLCountSum = info.parentProjectId == 0 ? "1" : "0.5";
                                    times = DecimalMath.subtractStrings(times, subtractLCountSum);
                                    break;
                                }
                            }
                        }

                    }
                }
            }
        }
        return times;
    }

    /**
     * 扣减已选优惠(类型3)占用的次数
     */
    private String getTCountSum(String times) {
        if (itemView.getContext() instanceof OrderCashActivity) {
            List<ConsumeInfo> list = ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo().consumeList;
            if (list != null) {
                for (ConsumeInfo info : list) {
                    int projectId;
                    projectId = info.parentProjectId == 0 ? info.projectOrGoodsId : info.parentProjectId;
                    if (projectId == item.projectId) {
                        if (info.preferList != null) {
                            for (Prefer prefer : info.preferList) {
                                // As in lCountSum, at most one deduction per entry for prefer 3.
                                // An entry with both prefer 3 and prefer 5 selected is deducted
                                // twice, once in each method.
                                if (prefer.isSelected && prefer.preferId == 3) {
                                    String subtractLCountSum = info.parentProjectId == 0 ? "1" : "0.5";
                                    times = DecimalMath.subtractStrings(times, subtractLCountSum);
                                    break;
                                }
                            }
                        }

                    }
                }
            }
        }
        return times;
    }

}
