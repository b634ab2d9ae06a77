/*
 * Shows a list of card-sale items as a three-column table of count, sale amount and commission.
 * Each header tab holds that column's total and a sort state. Items arrive through the list
 * constructor or setData. onCreateView and setData both sort the items by count descending,
 * rebuild the row labels and cell strings, and hand them to a SalaryTableAdapter. A header click
 * re-sorts the items, rebuilds the same row and cell lists in place and asks the adapter to
 * redraw. Sorting must come before refreshSummary, because rows and cells are built in the current
 * item order.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.SalaryTableAdapter;

import model.HeaderTab;
import ch.SalaryRecord;
import ch.SalaryRow;

import com.torroren.business.R;
import com.torroren.business.view.excelview.ExcelLayoutManager;

import app.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TechSalaryDetailSellFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView emptyView;
    private FrameLayout contentLayout;
    private View rootView;
    private LinearLayout titleLayout;

    private SalaryTableAdapter adapter;
    private ExcelLayoutManager layoutManager;

    /**
     * Cell text in row-major order, with three strings per item: count, amount, commission.
     */
    private List<String> cells;
    private List<HeaderTab> headerTabs;
    /**
     * Sorted in place by Collections.sort, so a list passed in by a caller is reordered too.
     */
    private List<SalaryRecord.SaleItem> items;
    /**
     * One row label per item, in the same order as items and cells.
     */
    private List<SalaryRow> rows;

    /**
     * -1 means no column yet. sortByColumn compares against this value to choose between toggling
     * the current column and starting a fresh descending sort.
     */
    private int sortedColumn = -1;  // 记录当前被动过的列

    public TechSalaryDetailSellFragment() {

    }

    @SuppressLint("ValidFragment")
    public TechSalaryDetailSellFragment(List<SalaryRecord.SaleItem> items) {
        this.items = items;
    }

    /**
     * Needs onCreateView to have run, since it touches views, headerTabs, rows and cells. The list
     * must not be null, because size() is called here without the fallback that onCreateView has.
     * It builds a new adapter and layout manager rather than notifying the old ones.
     */
    public void setData(List<SalaryRecord.SaleItem> items) {
        this.items = items;
        updateEmptyState(this.items);
        resetSort();
        refreshSummary();
        // The layout manager takes the item count, so a new one is built for each new list.
        layoutManager = new ExcelLayoutManager(0, 3, this.items.size(), 0, 0, true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SalaryTableAdapter(context, cells, headerTabs, rows);
        adapter.setOnHeaderClickListener(headerClickListener);
        recyclerView.setAdapter(adapter);
    }

    // 恢复默认排序项
    private void resetSort() {
        // Clearing sortedColumn makes sortByColumn(0) take its new-column branch, so count always
        // ends up descending with state 1. If the field stayed 0 with state 1, the call would flip
        // the sort to ascending instead.
        sortedColumn = -1;
        sortByColumn(0);
        resetTabsExcept(0);
        sortedColumn = 0;
    }

    /**
     * Takes a non-null list. An empty list hides the table and title and shows the empty tip.
     */
    private void updateEmptyState(List<SalaryRecord.SaleItem> items) {
        if (items.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tech_salary_detail_sell, container, false);
        initViews();
        // Needs items from the list constructor or from setData. Without them an empty list is shown.
        if (null == items) items = new ArrayList<>();
        updateEmptyState(items);
        // initTabs must run before resetSort and refreshSummary, which read and write headerTabs,
        // rows and cells.
        initTabs();
        resetSort();
        refreshSummary();
        // Built after refreshSummary, so it receives lists already filled for the sorted items.
        adapter = new SalaryTableAdapter(context, cells, headerTabs, rows);
        adapter.setOnHeaderClickListener(headerClickListener);  // 用于监听tab点击事件
        layoutManager = new ExcelLayoutManager(0, 3, items.size(), 0, 0, true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    // 重置除指定下标以外的列的排序项
    private void resetTabsExcept(int position) {
        // Sort state 0 clears the markers on the other columns. The given column keeps the state
        // that sortByColumn just set.
        for (int i = 0; i < headerTabs.size(); i++) {
            if (position != i) {
                headerTabs.get(i).setSortState(0);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        emptyView = (TextView) rootView.findViewById(R.id.tv_service_nothing_tip);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.fl_content);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title_output);
    }

    private void initTabs() {
        // Creates the lists that refreshSummary later clears and refills. The adapter is given
        // these same references.
        headerTabs = new ArrayList<>();
        rows = new ArrayList<>();
        cells = new ArrayList<>();
        // Tab order fixes the column indices: 0 count, 1 amount, 2 commission. This matches the
        // three cells added per item and the cases in sortByColumn.
        headerTabs.add(new HeaderTab("数量", 1));
        headerTabs.add(new HeaderTab("售卡业绩", 0));
        headerTabs.add(new HeaderTab("售卡提成", 0));
    }

    private void refreshSummary() {
        rows.clear();
        cells.clear();
        // With no items, both lists stay empty and the tab totals keep whatever values they held
        // before.
        if (null == items || 0 == items.size()) return;
        double amountSum = 0, commissionSum = 0;
        int countSum = 0;
        for (int i = 0; i < items.size(); i++) {
            SalaryRecord.SaleItem item = items.get(i);
            // Type 0 rows show recharge and gift money. Other types show the card value and the
            // gift value as a number of times. In both cases a discount of 0.85 is scaled to 8.5
            // before formatting.
            if (item.getType() == 0) {
                rows.add(new SalaryRow("充" + NumberFormatUtil.formatMoney(item.getCardValue()), "送" + NumberFormatUtil.formatMoney(item.getGiftValue()), "(" + NumberFormatUtil.formatDecimal(item.getDiscount() * 10.0) + "折卡)", item.getType()));
            } else {
                rows.add(new SalaryRow(item.getCardValue(), "(" + NumberFormatUtil.formatDecimal(item.getGiftValue()) + "次)", "(" + NumberFormatUtil.formatDecimal(item.getDiscount() * 10.0) + "折卡)", item.getType()));
            }
            // Three cells are added per item, so two items give six cells.
            cells.add(item.getCount() + "");
            cells.add(NumberFormatUtil.formatMoney(item.getAmount()));
            cells.add(NumberFormatUtil.formatMoney(item.getCommission()));
            countSum += items.get(i).getCount();
            amountSum += items.get(i).getAmount();
            commissionSum += items.get(i).getCommission();
        }
        // Totals go into the header tabs; for example, counts 3 and 5 give "8".
        headerTabs.get(0).setValue(countSum + "");
        headerTabs.get(1).setValue(NumberFormatUtil.formatMoney(amountSum));
        headerTabs.get(2).setValue(NumberFormatUtil.formatMoney(commissionSum));
    }

    /**
     * Sort state 1 pairs with a descending sort and 2 with ascending. Clicking the column that is
     * already sorted toggles it: state 1 goes to ascending, and any other state goes to
     * descending. A different column always starts descending. For example, after resetSort count
     * is in state 1, so a click on count sorts ascending and a second click sorts descending
     * again.
     */
    private void sortByColumn(int column) {
        switch (column) {
            case 0:
                if (sortedColumn == column) {
                    if (1 == headerTabs.get(column).getSortState()) {
                        headerTabs.get(column).setSortState(2);
                        Collections.sort(items, countAscComparator);
                    } else {
                        headerTabs.get(column).setSortState(1);
                        Collections.sort(items, countDescComparator);
                    }
                } else {
                    headerTabs.get(column).setSortState(1);
                    Collections.sort(items, countDescComparator);
                }
                break;
            case 1:
                if (sortedColumn == column) {
                    if (1 == headerTabs.get(column).getSortState()) {
                        headerTabs.get(column).setSortState(2);
                        Collections.sort(items, amountAscComparator);
                    } else {
                        headerTabs.get(column).setSortState(1);
                        Collections.sort(items, amountDescComparator);
                    }
                } else {
                    headerTabs.get(column).setSortState(1);
                    Collections.sort(items, amountDescComparator);
                }
                break;
            case 2:
                if (sortedColumn == column) {
                    if (1 == headerTabs.get(column).getSortState()) {
                        headerTabs.get(column).setSortState(2);
                        Collections.sort(items, commissionAscComparator);
                    } else {
                        headerTabs.get(column).setSortState(1);
                        Collections.sort(items, commissionDescComparator);
                    }
                } else {
                    headerTabs.get(column).setSortState(1);
                    Collections.sort(items, commissionDescComparator);
                }
                break;
            // Any other column leaves the items and the tab states unchanged.
            default:
                break;
        }
    }

    // 数量从小到大
    // 比较 xx.compare(object1, object2)，-1 则 object1 在前面，1 反之
    private Comparator<SalaryRecord.SaleItem> countAscComparator = new Comparator<SalaryRecord.SaleItem>() {
        @Override
        public int compare(SalaryRecord.SaleItem o1, SalaryRecord.SaleItem o2) {
            return o1.getCount() - o2.getCount();
        }
    };

    // 数量从大到小
    private Comparator<SalaryRecord.SaleItem> countDescComparator = new Comparator<SalaryRecord.SaleItem>() {
        @Override
        public int compare(SalaryRecord.SaleItem o1, SalaryRecord.SaleItem o2) {
            return o2.getCount() - o1.getCount();
        }
    };

    // tab点击事件，即排序键，点击顺序已固定 “数量、业绩、提成”
    private SalaryTableAdapter.OnHeaderClickListener headerClickListener = new SalaryTableAdapter.OnHeaderClickListener() {
        @Override
        public void onHeaderClick(int position, ImageView iv) {
            // sortByColumn reads the previous sortedColumn, so it runs before that field is
            // updated. refreshSummary then rebuilds rows and cells in the new order before the
            // adapter redraws the whole range.
            sortByColumn(position);
            resetTabsExcept(position);
            sortedColumn = position;
            refreshSummary();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    };

    // 金额从小到大，当金额相等时比较数量，数量小在前
    // 比较 xx.compare(object1, object2)，-1 则 object1 在前面，1 反之
    private Comparator<SalaryRecord.SaleItem> amountAscComparator = new Comparator<SalaryRecord.SaleItem>() {
        @Override
        public int compare(SalaryRecord.SaleItem o1, SalaryRecord.SaleItem o2) {
            double diff = o1.getAmount() - o2.getAmount();
            // Amounts are compared by the sign of diff, and equal amounts are broken by count
            // ascending. For example, two amounts of 20 with counts 4 and 2 put the count-2 item
            // first.
            return diff == 0 ? o1.getCount() - o2.getCount() : diff > 0 ? 1 : -1;
        }
    };

    // 金额从大到小，当金额相等比较数量，数量多的在前
    private Comparator<SalaryRecord.SaleItem> amountDescComparator = new Comparator<SalaryRecord.SaleItem>() {
        @Override
        public int compare(SalaryRecord.SaleItem o1, SalaryRecord.SaleItem o2) {
            double diff = o1.getAmount() - o2.getAmount();
            // Negating diff reverses the order. Amounts 50 and 80 give diff -30, so -diff is 30 >
            // 0 and the result is 1, which puts the 80 item first. Equal amounts put the larger
            // count first.
            return diff == 0 ? o2.getCount() - o1.getCount() : -diff > 0 ? 1 : -1;
        }
    };

    /**
     * Sorts by commission ascending, with equal commissions broken by count ascending, as
     * amountAscComparator does for amounts.
     */
    private Comparator<SalaryRecord.SaleItem> commissionAscComparator = new Comparator<SalaryRecord.SaleItem>() {
        @Override
        public int compare(SalaryRecord.SaleItem o1, SalaryRecord.SaleItem o2) {
            double diff = o1.getCommission() - o2.getCommission();
            return diff == 0 ? o1.getCount() - o2.getCount() : diff > 0 ? 1 : -1;
        }
    };

    // 提成从大到小，当提成相等比较数量，数量多的在前
    private Comparator<SalaryRecord.SaleItem> commissionDescComparator = new Comparator<SalaryRecord.SaleItem>() {
        @Override
        public int compare(SalaryRecord.SaleItem o1, SalaryRecord.SaleItem o2) {
            double diff = o1.getCommission() - o2.getCommission();
            // Uses the same reversal as amountDescComparator, applied to commission instead of
            // amount.
            return diff == 0 ? o2.getCount() - o1.getCount() : -diff > 0 ? 1 : -1;
        }
    };
}
