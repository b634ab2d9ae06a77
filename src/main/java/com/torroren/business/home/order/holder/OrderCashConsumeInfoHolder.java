/*
 * Renders the consumption summary block at checkout: a table-level discount label above a nested
 * list of consumption rows. Its data is extra, which bindData and the dialog cast to CashInfo.
 * init must run first because it creates adapter6, which bindData fills with CashInfo.consumeList.
 * showPreferDialog selects a child of the table's preferId -1 group, copies that choice onto each
 * non-ROOM consumption offering the same child, and then posts event 3024. The card-count helpers
 * read the member's card lists from the same CashInfo.
 */
package com.torroren.business.home.order.holder;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CashInfo;
import com.torroren.business.bean.ConsumeInfo;
import com.torroren.business.bean.MemberPeriodCard;
import com.torroren.business.bean.MemberSerialCard;
import com.torroren.business.bean.MemberTimeCard;
import com.torroren.business.bean.Prefer;
import com.torroren.business.bean.SerialCardProject;

import java.util.List;

import app.util.DialogLauncher;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.order.adapter.CashRoomConsumeAdapter;

/**
 * 消费信息
 */
public class OrderCashConsumeInfoHolder extends BaseViewHolder {

    @BindView(R.id.item_order_cash_consume_info_tv_prefer)
    public TextView tvPrefer;

    @BindView(R.id.item_order_cash_consume_info_rv)
    public RecyclerView rvInfo;

    /**
     * Adapter for rvInfo; init creates it with a null list, and each bind hands it the current
     * consume list.
     */
    public CashRoomConsumeAdapter adapter6;

    public OrderCashConsumeInfoHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void init() {
        super.init();
        rvInfo.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        adapter6 = new CashRoomConsumeAdapter(null);
        rvInfo.setAdapter(adapter6);
    }

    /**
     * 依项目id统计会员卡项目的剩余次数
     */
    private String getSerialCardTimes(int projictId) {
        // Same sum as in the consume row, but it reads the member from extra and parses timesNum
        // with Double.parseDouble, so a null or non-numeric count throws. With no CashInfo or no
        // card list it returns "0.0".
        double rest = 0;
        if (extra instanceof CashInfo && ((CashInfo) extra).memberInfo != null
                && ((CashInfo) extra).memberInfo.shopCcardList != null) {
            for (MemberSerialCard memberSerialCard : ((CashInfo) extra).memberInfo.shopCcardList) {
                for (SerialCardProject card : memberSerialCard.projects) {
                    if (card.projectId.equals("" + projictId)) {
                        rest += Double.parseDouble(card.timesNum);
                        break;
                    }
                }
            }
        }
        return "" + (rest);
    }

    /**
     * 依项目id统计期限卡的剩余次数
     */
    private String getPeriodCardRest(int projictId) {
        // Sums restNum over every period card of the project; returns "0.0" when extra is not a
        // CashInfo or holds no card list.
        double rest = 0;
        if (extra instanceof CashInfo && ((CashInfo) extra).memberInfo != null
                && ((CashInfo) extra).memberInfo.shopDcardList != null) {
            for (MemberPeriodCard memberPeriodCard : ((CashInfo) extra).memberInfo.shopDcardList) {
                if (memberPeriodCard.projectId == projictId) {
                    rest += Double.parseDouble(memberPeriodCard.restNum);
                }
            }
        }
        return "" + rest;
    }

    /**
     * 依项目id获取疗程卡剩余次数
     */
    private String getTimeCardRest(int projectId) {
        // Returns the first matching time card's restNum string as it is, without summing or
        // parsing. With no match it returns "0", not the "0.0" of the summing helpers.
        if (extra instanceof CashInfo && ((CashInfo) extra).memberInfo != null
                && ((CashInfo) extra).memberInfo.shopTcardList != null) {
            for (MemberTimeCard memberTimeCard : ((CashInfo) extra).memberInfo.shopTcardList) {
                if (memberTimeCard.projectId == projectId) return memberTimeCard.restNum;
            }
        }
        return "0";
    }

    /**
     * 弹出优惠子项
     */
    private void showPreferDialog(String title, final List<Prefer> prefers) {
        // Preselects the first selected child, or index 0 when none is selected.
        int select = 0;
        for (int i = 0; i < prefers.size(); i++) {
            if (prefers.get(i).isSelected) {
                select = i;
                break;
            }
        }
        DialogLauncher.showListDateDialog((Activity) itemView.getContext(),
                title, prefers, select, which -> {
                    Prefer chosenPlan = null;
                    // Works on the table's list, not on the prefers argument. Each preferId -1
                    // group is selected with the tapped child, and every other table-level entry
                    // is cleared. Unlike the row dialog, this leaves the group's preferValue and
                    // preferChildId unchanged.
                    for (Prefer prefer : ((CashInfo) extra).tablePreferList) {
                        if (prefer.preferId == -1) {
                            prefer.isSelected = true;
                            int i;
                            for (i = 0; i < prefer.childList.size(); i++) {
                                if (which == i) {
                                    prefer.childList.get(i).isSelected = true;
                                    prefer.preferChildName = prefer.childList.get(i).preferName;
                                    // chosenPlan stays null when which matches no child of a -1
                                    // group, and then no consumption row is changed.
                                    chosenPlan = prefer.childList.get(i);
                                } else {
                                    prefer.childList.get(i).isSelected = false;
                                }
                            }
                        } else {
                            prefer.isSelected = false;
                        }
                    }
                    if (chosenPlan != null) {
                        // 单项目选中
                        for (ConsumeInfo consumeInfo : ((CashInfo) extra).consumeList) {
                            // ROOM consumptions never take the table discount.
                            if ("ROOM".equals(consumeInfo.consumeType)) continue;
                            // 判断该项目是否适用所选优惠
                            boolean fit = false;
                            for (Prefer p : consumeInfo.preferList) {
                                if (p.preferId == -1 && p.childList != null) {
                                    for (Prefer pp : p.childList) {
                                        if (pp.preferId == chosenPlan.preferId) {
                                            fit = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (fit) {
                                // 适用该项目
                                for (Prefer p : consumeInfo.preferList) {
                                    if (p.preferId == -1) {
                                        p.isSelected = true;
                                        for (Prefer pp : p.childList) {
                                            if (pp.preferId == chosenPlan.preferId) {
                                                pp.isSelected = true;
                                                p.preferValue = pp.preferValue;
                                                p.preferChildName = pp.preferName;
                                                p.preferChildId = pp.preferId;
                                            } else {
                                                pp.isSelected = false;
                                            }
                                        }
                                    } else {
                                        p.isSelected = false;
                                    }
                                }
                            }
                        }
                    }
                    // Posted whether or not a matching plan was applied.
                    ResourceUtils.postEvent(3024);
                });
    }

    @Override
    public void bindData(List items, int pos, BaseAdapter2 adapter) {
        // Without a CashInfo in extra, the views keep their previous text and list.
        if (extra instanceof CashInfo) {
            tvPrefer.setText("优惠方式");
            // The first selected table-level entry wins because of the break; a group shows its
            // child's name.
            for (Prefer p : ((CashInfo) extra).tablePreferList) {
                if (p.isSelected) {
                    tvPrefer.setText(p.preferId == -1 ? p.preferChildName : p.preferName);
                    break;
                }
            }
            adapter6.setItems(((CashInfo) extra).consumeList);
        }
    }
}
