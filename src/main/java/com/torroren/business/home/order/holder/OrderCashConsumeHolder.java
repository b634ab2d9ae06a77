/*
 * Renders one consumption row at checkout and lets the user change its discount choice. init
 * caches tvPrefer's compound drawables and installs a click handler, and bindData later restores
 * or clears those drawables, so init must run before bindData. The click opens a list dialog over
 * item.preferList. A choice with preferId -1 opens a second dialog over its childList through
 * showPreferDialog. Any other choice must pass flag checks, plus a member time-card count check
 * for preferId 3, before it becomes the selected Prefer. Each accepted change edits the shared
 * Prefer objects in place and posts event 3024, and bindData shows the selected name and a
 * project-kind icon.
 */
package com.torroren.business.home.order.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ConsumeInfo;
import com.torroren.business.bean.MemberInfo;
import com.torroren.business.bean.MemberPeriodCard;
import com.torroren.business.bean.MemberSerialCard;
import com.torroren.business.bean.MemberTimeCard;
import com.torroren.business.bean.Prefer;
import com.torroren.business.bean.SerialCardProject;
import com.torroren.business.home.order.ui.OrderCashActivity;

import java.util.List;

import app.util.ToastUtil;
import app.util.DialogLauncher;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 消费项
 */
public class OrderCashConsumeHolder extends BaseViewHolder<ConsumeInfo> {

    @BindView(R.id.item_order_cash_consume_tv_name)
    public TextView tvName;

    @BindView(R.id.item_order_cash_consume_tv_sku)
    public TextView tvSku;

    @BindView(R.id.item_order_cash_consume_tv_price)
    public TextView tvPrice;

    @BindView(R.id.item_order_cash_consume_tv_count)
    public TextView tvCount;

    @BindView(R.id.item_order_cash_consume_tv_prefer)
    public TextView tvPrefer;

    /**
     * Compound drawables of tvPrefer, captured in init before any bind, so bindData can put them
     * back after a reserve-paid row has removed them.
     */
    private Drawable[] preferDrawables;

    public OrderCashConsumeHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void init() {
        super.init();
        // Must be read before bindData clears the drawables; otherwise the cached array would hold
        // nulls and the indicator would never come back.
        preferDrawables = tvPrefer.getCompoundDrawables();
        tvPrefer.setOnClickListener(view -> {
            // Index of the first selected Prefer, or 0 when none is selected, so the dialog
            // preselects the first entry in that case.
            int index = 0;
            for (int i = 0; i < item.preferList.size(); i++) {
                if (item.preferList.get(i).isSelected) {
                    index = i;
                    break;
                }
            }
            // The dialog needs an Activity and the time-card check reads from OrderCashActivity's
            // adapter, so a click in any other context does nothing.
            if (itemView.getContext() instanceof OrderCashActivity) {
                // 选择优惠方式
                final int oldIndex = index;
                DialogLauncher.showListDateDialog((Activity) itemView.getContext(), "优惠方式",
                        item.preferList, index, which -> {
                            // A preferId of -1 is a group and is not selected here. Its children
                            // open in a second dialog, posted 200 ms later so that it opens after
                            // this callback has returned. showPreferDialog marks the group as
                            // selected.
                            if (item.preferList.get(which).preferId == -1) {
                                // 展开子项
                                ResourceUtils.postDelayed(() ->
                                                showPreferDialog(item.preferList.get(which).preferName,
                                                        item.preferList.get(which).childList),
                                        200);
                            } else {
                                // Picking the current choice again changes nothing and posts no
                                // event. Because oldIndex falls back to 0, picking the first entry
                                // when nothing was selected is ignored too.
                                if (oldIndex == which) return;   // 未变化
                                // Card choices are gated by flags on the item: preferId 2 needs
                                // isDiscount, while 3, 4 and 5 all need isTimescard. A failed
                                // check shows a toast and keeps the old selection.
                                if (item.preferList.get(which).preferId == 2 && !item.isDiscount) {
                                    ToastUtil.showText("该项目不支持会员卡打折");
                                    return;
                                }
                                if (item.preferList.get(which).preferId == 3 && !item.isTimescard) {
                                    ToastUtil.showText("该项目不支持疗程卡打折");
                                    return;
                                }
                                if (item.preferList.get(which).preferId == 4 && !item.isTimescard) {
                                    ToastUtil.showText("该项目不支持期限卡打折");
                                    return;
                                }
                                if (item.preferList.get(which).preferId == 5 && !item.isTimescard) {
                                    ToastUtil.showText("该项目不支持疗程卡打折");
                                    return;
                                }
                                // For preferId 3 the member must hold a time card for this project
                                // with enough remaining count for every row of the project that
                                // already uses preferId 3, plus this row.
                                if (item.preferList.get(which).preferId == 3 && item.isTimescard) {
                                    // 判断其他选中项对疗程卡的抵扣
                                    double timesRest = countTimeDiscount();
                                    // Half rows carry a parentProjectId and are charged to that
                                    // parent project; main rows use their own projectOrGoodsId.
                                    int projectId = item.parentProjectId == 0 ?
                                            item.projectOrGoodsId : item.parentProjectId;
                                    // Example: two main rows of the project already use preferId 3
                                    // and this is a half row, so times = 2 + 0.5 = 2.5. A card
                                    // with restNum "2" fails and one with "3" passes.
                                    double times = timesRest + (item.parentProjectId == 0 ? 1 : 0.5);   // 需要扣除的疗程次数
                                    boolean enough = false;
                                    if (itemView.getContext() instanceof OrderCashActivity) {
                                        MemberInfo memberInfo = ((OrderCashActivity) itemView.getContext())
                                                .getAdapter().getCashInfo().memberInfo;
                                        if (memberInfo != null && memberInfo.shopTcardList != null) {
                                            // Cards are tested one at a time, not summed, so a
                                            // single card must cover the whole count. restNum goes
                                            // through Double.parseDouble, which throws on a null
                                            // or non-numeric value.
                                            for (MemberTimeCard memberTimeCard : memberInfo.shopTcardList) {
                                                if (memberTimeCard.projectId == projectId) {
                                                    // 任一匹配的疗程卡次数足够即可
                                                    double restNum = Double.parseDouble(memberTimeCard.restNum);
                                                    if (restNum >= times) {
                                                        enough = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // With no covering card, or no member data at all, the choice
                                    // is refused.
                                    if (!enough) {      // 次数不足以抵扣
                                        ToastUtil.showText("疗程卡剩余次数不足以抵扣该项目");
                                        return;
                                    }
                                }
                                if (item.preferList.get(which).preferId == 4) {
                                    boolean times = item.isTimescard;
                                }
                                if (item.preferList.get(which).preferId == 5) {
                                    boolean times = item.isTimescard;
                                }
                                // 选中成功：其它项置空
                                for (Prefer p : item.preferList) {
                                    // Selection is exclusive: every Prefer of the item is cleared
                                    // before the new one is marked, so bindData and
                                    // countTimeDiscount see only the new entry as selected.
                                    p.isSelected = false;
                                }
                                item.preferList.get(which).isSelected = true;
                                // Posts event 3024 for listeners of the change; the holder does
                                // not rebind itself here.
                                ResourceUtils.postEvent(3024);
                            }
                        });
            }
        });
    }

    /**
     * 统计疗程卡抵扣的正项个数
     */
    private double countTimeDiscount() {
        // Sums preferId 3 selections over items of this item's effective project, 1 per main item
        // and 0.5 per half item. Items with a null preferList add nothing.
        double tCount = 0;
        int projectId = item.parentProjectId == 0 ?
                item.projectOrGoodsId : item.parentProjectId;
        // items is the holder's whole list, so rows on either side of this one count too.
        for (ConsumeInfo c : items) {
            int cProjectId = c.parentProjectId == 0 ?
                    c.projectOrGoodsId : c.parentProjectId;
            if (c.preferList != null && cProjectId == projectId) {
                for (Prefer p : c.preferList) {
                    if (p.isSelected && p.preferId == 3) {
                        tCount += (c.parentProjectId == 0 ? 1 : 0.5);
                    }
                }
            }
        }
        return tCount;
    }

    /**
     * 统计期限卡打折的正项个数
     */
    private double countPeriodDiscount(int projectId) {
        // Same tally as countTimeDiscount, but for preferId 4 and for a project id passed in.
        // Example: one main row and two half rows of the project give 1 + 0.5 + 0.5 = 2.0.
        double tCount = 0;
        for (ConsumeInfo consumeInfo : items) {
            int projectID = consumeInfo.parentProjectId == 0 ?
                    consumeInfo.projectOrGoodsId : consumeInfo.parentProjectId;
            if (consumeInfo.preferList != null
                    && projectID == projectId) {
                for (Prefer prefer : consumeInfo.preferList) {
                    if (prefer.isSelected && prefer.preferId == 4) {
                        tCount += (consumeInfo.parentProjectId == 0 ? 1 : 0.5);
                    }
                }
            }
        }
        return tCount;
    }

    /**
     * 获取疗程卡打折的正项个数
     */
    private double countTimesDiscount(int projectId) {
        // Same tally again, for preferId 5: each matching row adds 1, or 0.5 when it has a
        // parentProjectId.
        double tCount = 0;
        for (ConsumeInfo consumeInfo : items) {
            int projectID = consumeInfo.parentProjectId == 0 ?
                    consumeInfo.projectOrGoodsId : consumeInfo.parentProjectId;
            if (consumeInfo.preferList != null
                    && projectID == projectId) {
                for (Prefer prefer : consumeInfo.preferList) {
                    if (prefer.isSelected && prefer.preferId == 5) {
                        tCount += (consumeInfo.parentProjectId == 0 ? 1 : 0.5);
                    }
                }
            }
        }
        return tCount;
    }

    /**
     * 依项目id统计会员卡项目的剩余次数
     */
    private String getSerialCardTimes(int projictId) {
        // Requires the holder's context to be OrderCashActivity, since the cast below is
        // unchecked. The count is a double returned as a string; for example, two matching cards
        // with 3 and 2 give "5.0".
        double rest = 0;
        MemberInfo memberInfo = ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo().memberInfo;
        if (memberInfo != null && memberInfo.shopCcardList != null) {
            for (MemberSerialCard memberSerialCard : memberInfo.shopCcardList) {
                for (SerialCardProject card : memberSerialCard.projects) {
                    // Card project ids are strings, so the int id is turned into a string for the
                    // compare. break keeps only the first matching project entry of each card.
                    if (card.projectId.equals("" + projictId)) {
                        rest += FormatUtils.parseDoubleOrZero(card.timesNum);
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
        // Sums restNum over every period card of the project, so several cards for one project all
        // add. Example: "4" and "1" give "5.0". Like getSerialCardTimes, it needs an
        // OrderCashActivity context.
        double rest = 0;
        MemberInfo memberInfo = ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo().memberInfo;
        if (memberInfo != null && memberInfo.shopDcardList != null) {
            for (MemberPeriodCard memberPeriodCard : memberInfo.shopDcardList) {
                if (memberPeriodCard.projectId == projictId) {
                    rest += Double.parseDouble(memberPeriodCard.restNum);
                }
            }
        }
        return "" + rest;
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
                    // Walks item.preferList rather than the prefers argument. Every preferId -1
                    // group becomes selected and every child's flag is set to match which; all
                    // other top-level entries are cleared.
                    for (Prefer prefer : item.preferList) {
                        if (prefer.preferId == -1) {
                            prefer.isSelected = true;
                            int i;
                            for (i = 0; i < prefer.childList.size(); i++) {
                                if (which == i) {
                                    prefer.childList.get(i).isSelected = true;
                                    // preferChildName is what bindData shows for a group;
                                    // preferValue and preferChildId are copied so the group
                                    // carries the chosen child's values.
                                    prefer.preferChildName = prefer.childList.get(i).preferName;
                                    prefer.preferValue = prefer.childList.get(i).preferValue;
                                    prefer.preferChildId = prefer.childList.get(i).preferId;
                                } else {
                                    prefer.childList.get(i).isSelected = false;
                                }
                            }
                        } else {
                            prefer.isSelected = false;
                        }
                    }
                    // Unlike the top-level dialog, picking the child that is already selected
                    // still posts the event.
                    ResourceUtils.postEvent(3024);
                });
    }

    @Override
    public void bindData(List<ConsumeInfo> items, int pos, BaseAdapter2<ConsumeInfo> adapter) {
        // Reserve-paid rows keep their discount fixed, so the click is disabled and the indicator
        // removed. Other rows get the cached drawables back, so a row bound after a reserve-paid
        // one shows them again.
        if (item.isReservePay) {
            tvPrefer.setClickable(false);
            tvPrefer.setCompoundDrawables(null, null, null, null);
        } else {
            tvPrefer.setClickable(true);
            tvPrefer.setCompoundDrawables(preferDrawables[0], preferDrawables[1],
                    preferDrawables[2], preferDrawables[3]);
        }
        tvName.setText(item.consumeName);
        String attrName = FormatUtils.nullToEmpty(item.propertiesName);
        tvSku.setText(attrName);
        // The spec line is hidden whenever attrName is empty.
        tvSku.setVisibility("".equals(attrName) ? View.GONE : View.VISIBLE);
        tvPrice.setText("￥" + DecimalMath.stripZeros(item.consumePrice));
        tvCount.setText("*" + item.consumeNum);
        // 优惠
        tvPrefer.setText("无优惠");
        for (Prefer prefer : item.preferList) {
            if (prefer.isSelected) {
                tvPrefer.setText(prefer.preferId == -1 ? prefer.preferChildName : prefer.preferName);
            }
        }

        // 项目卡/疗程卡检测
        Drawable drawable = null;
        // Sets the icon on the right of the name. isHasTcard takes precedence over isDiscount, and
        // a positive parentProjectId picks the half-row icon. A plain main row gets null, which
        // clears any icon left from an earlier bind.
        if (item.isHasTcard) {
            // 项目卡提醒
            if (item.parentProjectId > 0) {
                drawable = ResourceUtils.getDrawable(R.mipmap.icon_time_half_project_tv);
            } else {
                drawable = ResourceUtils.getDrawable(R.mipmap.icon_time_project_tv);
            }
        } else {    // 正常项目
            if (item.isDiscount) {  // 会员卡项目提醒
                if (item.parentProjectId > 0) {
                    drawable = ResourceUtils.getDrawable(R.mipmap.icon_discount_half_project_tv);
                } else {
                    drawable = ResourceUtils.getDrawable(R.mipmap.icon_discount_project_tv);
                }
            } else {
                if (item.parentProjectId > 0) {
                    drawable = ResourceUtils.getDrawable(R.mipmap.icon_half_project_tv);
                }
            }
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, unlike
        // setCompoundDrawablesWithIntrinsicBounds, so the bounds are set from the minimum size
        // first.
        if (drawable != null) drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvName.setCompoundDrawables(null, null, drawable, null);
    }
}
