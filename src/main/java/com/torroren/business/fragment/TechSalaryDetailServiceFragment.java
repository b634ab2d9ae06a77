/*
 * Shows salary items as a grid with one row per item and nine value columns, where each header
 * carries a column total and a sort state, and a header click re-sorts the rows. Data comes in
 * through a constructor or setData; onCreateView binds the views, builds the headers, sorts by
 * column 0, fills the flat cell list and totals, and attaches SalaryDetailAdapter with an
 * ExcelLayoutManager. Sorting reorders salaryItems in place using one of eighteen comparators, and
 * refreshTotals then rebuilds rowKeys and cellTexts in the new order. sortColumn, the header sort
 * states and the text lists are shared by all these steps, so setData works only after
 * onCreateView has created the views and columns.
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

import adapter.SalaryDetailAdapter;

import ch.SalaryRecord;
import model.HeaderTab;

import com.torroren.business.R;
import com.torroren.business.view.excelview.ExcelLayoutManager;

import app.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TechSalaryDetailServiceFragment extends BaseFragment {

    /**
     * Source rows. Collections.sort reorders this very list, so a list passed to the constructor
     * or setData is also rearranged for whoever else holds it, and its current order is the row
     * order on screen.
     */
    private List<SalaryRecord.SalaryItem> salaryItems;
    /**
     * Header tabs indexed by column number 0 to 8. The same index picks the getter in
     * refreshTotals and the comparator pair in sortByColumn, so all three must stay in step.
     */
    private List<HeaderTab> columns;
    /**
     * Row names, one per salary item, in the same order as salaryItems.
     */
    private List<String> rowKeys;
    /**
     * Cell texts flattened row by row, nine per row. The cell for row r and column c sits at r * 9
     * + c, so the third row's column 5 is at 2 * 9 + 5 = 23.
     */
    private List<String> cellTexts;
    private RecyclerView recyclerView;
    private ExcelLayoutManager layoutManager;
    private SalaryDetailAdapter adapter;
    private TextView emptyTip;
    private FrameLayout contentLayout;
    private LinearLayout titleLayout;

    /**
     * Column currently sorted, or -1 when none. sortByColumn reads it before it is updated, to
     * decide between toggling and starting fresh.
     */
    private int sortColumn = -1;
    /**
     * Inflated layout, kept so initView can look up its children in it.
     */
    private View rootView;

    public TechSalaryDetailServiceFragment() {
        // Starting with an empty list lets onCreateView sort and count before any data arrives;
        // the grid then shows the empty tip and refreshTotals returns early.
        this.salaryItems = new ArrayList<>();
    }

    /**
     * When the platform recreates a fragment it uses the no-arg constructor, which leaves
     * salaryItems empty until setData is called.
     */
    @SuppressLint("ValidFragment")
    public TechSalaryDetailServiceFragment(List<SalaryRecord.SalaryItem> salaryItems) {
        // The list is kept as given and is sorted in place once onCreateView or setData runs.
        this.salaryItems = salaryItems;
    }

    /**
     * Replaces the rows after the view exists. It needs recyclerView, columns, rowKeys and
     * cellTexts from onCreateView, repeats the same sort, empty-state, reset and fill steps, and
     * then builds a fresh layout manager and adapter sized to the new row count.
     */
    public void setData(List<SalaryRecord.SalaryItem> salaryItems) {
        this.salaryItems = salaryItems;
        Collections.sort(this.salaryItems, col0Asc);
        toggleEmptyState(this.salaryItems);
        // Sort states left by earlier clicks are dropped: column 0 goes back to state 1 and every
        // other column to 0.
        resetSort();
        refreshTotals();
        // A new layout manager is built because the row count passed to it comes from the replaced
        // list.
        layoutManager = new ExcelLayoutManager(0,
                9, this.salaryItems.size(), 0, 0, true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same header and text lists that refreshTotals has just filled.
        adapter = new SalaryDetailAdapter(context, cellTexts, columns, rowKeys);
        adapter.setItemClickListener(sortClickListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the grid and its title row when there is at least one item. Otherwise it hides both
     * and shows the empty tip, so zero items never leave a bare table on screen.
     */
    private void toggleEmptyState(List<SalaryRecord.SalaryItem> salaryItems) {
        if (salaryItems.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            emptyTip.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            emptyTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated into rootView before initView, which looks its children up
        // there.
        rootView = inflater.inflate(R.layout.fragment_tech_salary_detail_service, container, false);
        initView();
        Collections.sort(salaryItems, col0Asc);
        toggleEmptyState(salaryItems);
        // Columns and the text lists must exist before resetSort and refreshTotals, because both
        // index into them.
        initColumns();
        resetSort();
        refreshTotals();
        // The adapter is created after refreshTotals so it starts with filled row names and cells.
        adapter = new SalaryDetailAdapter(context, cellTexts, columns, rowKeys);
        adapter.setItemClickListener(sortClickListener);
        layoutManager = new ExcelLayoutManager(0,
                9, salaryItems.size(), 0, 0, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    /**
     * Puts the grid into its default order. Clearing sortColumn first makes sortByColumn(0) take
     * its fresh branch, so column 0 always ends in state 1 with col0Asc order, even if it was in
     * state 2 before; the other columns drop to 0 and column 0 is recorded as active.
     */
    private void resetSort() {
        sortColumn = -1;
        sortByColumn(0);
        resetOtherColumns(0);
        sortColumn = 0;
    }

    /**
     * Sets every header except the given one back to sort state 0, so after a click only the
     * clicked header shows a sort state.
     */
    private void resetOtherColumns(int column) {
        for (int i = 0; i < columns.size(); i++) {
            if (column != i) {
                columns.get(i).setSortState(0);
            }
        }
    }

    @Override
    protected void initView() {
        // Runs from onCreateView only after rootView is inflated; the superclass step runs first.
        super.initView();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        emptyTip = (TextView) rootView.findViewById(R.id.tv_service_nothing_tip);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.fl_content);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title_output);
    }

    /**
     * Builds the nine headers in the order that matches the getters in refreshTotals and the cases
     * in sortByColumn, and allocates the empty row-name and cell lists. Column 0 is the only
     * header built with 1 as its second argument, which is the same value resetSort gives its sort
     * state.
     */
    private void initColumns() {
        columns = new ArrayList<>();
        rowKeys = new ArrayList<>();
        cellTexts = new ArrayList<>();

        columns.add(new HeaderTab("服务业绩", 1));
        columns.add(new HeaderTab("总钟数", 0));
        columns.add(new HeaderTab("轮钟数", 0));
        columns.add(new HeaderTab("点钟数", 0));
        columns.add(new HeaderTab("加钟数", 0));
        columns.add(new HeaderTab("服务提成", 0));
        columns.add(new HeaderTab("轮钟提成", 0));
        columns.add(new HeaderTab("点钟提成", 0));
        columns.add(new HeaderTab("加钟提成", 0));
    }

    /**
     * Rebuilds row names and cell texts from salaryItems in its current order and writes each
     * column's sum into its header. Both lists are cleared and refilled rather than reassigned, so
     * the objects handed to the adapter are the ones that change; after a sort the click listener
     * only notifies the adapter.
     */
    private void refreshTotals() {
        rowKeys.clear();
        cellTexts.clear();
        // With no items both lists stay empty and the header totals keep whatever values were last
        // set, since this return comes before any setTotal call.
        if (salaryItems == null || salaryItems.size() == 0) return;
        double c0 = 0, c1 = 0, c2 = 0, c3 = 0, c4 = 0, c5 = 0, c6 = 0, c7 = 0, c8 = 0;
        for (int i = 0; i < salaryItems.size(); i++) {
            // Each pass appends exactly nine cells, which keeps the r * 9 + c layout. Service
            // amount and service commission are shown for every type.
            rowKeys.add(salaryItems.get(i).getName());
            SalaryRecord.SalaryItem item = salaryItems.get(i);
            int type = item.getType();
            // Clock counts and their commissions only apply to type 0 rows
            cellTexts.add(NumberFormatUtil.formatAmount(item.getServiceAmount()));
            cellTexts.add(type == 0 ? NumberFormatUtil.formatCount(item.getTotalClock()) : "-");
            cellTexts.add(type == 0 ? NumberFormatUtil.formatCount(item.getRotationClock()) : "-");
            cellTexts.add(type == 0 ? NumberFormatUtil.formatCount(item.getPointClock()) : "-");
            cellTexts.add(type == 0 ? NumberFormatUtil.formatCount(item.getExtraClock()) : "-");
            cellTexts.add(NumberFormatUtil.formatAmount(item.getServiceCommission()));
            cellTexts.add(type == 0 ? NumberFormatUtil.formatAmount(item.getRotationCommission()) : "-");
            cellTexts.add(type == 0 ? NumberFormatUtil.formatAmount(item.getPointCommission()) : "-");
            cellTexts.add(type == 0 ? NumberFormatUtil.formatAmount(item.getExtraCommission()) : "-");

            // The sums include every row, even the clock and commission values of rows whose cells
            // show "-". Example: total clocks of 3 on a type 0 row and 2 on a type 1 row display
            // as 3 and "-", but the header total is formatted from 5.
            c0 += salaryItems.get(i).getServiceAmount();
            c1 += salaryItems.get(i).getTotalClock();
            c2 += salaryItems.get(i).getRotationClock();
            c3 += salaryItems.get(i).getPointClock();
            c4 += salaryItems.get(i).getExtraClock();
            c5 += salaryItems.get(i).getServiceCommission();
            c6 += salaryItems.get(i).getRotationCommission();
            c7 += salaryItems.get(i).getPointCommission();
            c8 += salaryItems.get(i).getExtraCommission();
        }
        // Amount columns 0 and 5 to 8 use formatAmount and clock columns 1 to 4 use formatCount,
        // the same split used for the cells.
        columns.get(0).setTotal(NumberFormatUtil.formatAmount(c0));
        columns.get(1).setTotal(NumberFormatUtil.formatCount(c1));
        columns.get(2).setTotal(NumberFormatUtil.formatCount(c2));
        columns.get(3).setTotal(NumberFormatUtil.formatCount(c3));
        columns.get(4).setTotal(NumberFormatUtil.formatCount(c4));
        columns.get(5).setTotal(NumberFormatUtil.formatAmount(c5));
        columns.get(6).setTotal(NumberFormatUtil.formatAmount(c6));
        columns.get(7).setTotal(NumberFormatUtil.formatAmount(c7));
        columns.get(8).setTotal(NumberFormatUtil.formatAmount(c8));
    }

    // Clicking the active column again toggles its sort state between 1 and 2
    private void sortByColumn(int column) {
        // Must run before sortColumn is updated. A column other than sortColumn starts at state 1
        // with its Asc comparator. The active column flips from 1 to 2 with its Desc comparator,
        // or back to 1 with Asc. Example: with column 3 active in state 1, a second click gives
        // state 2 and col3Desc; clicking column 5 next gives column 5 state 1 with col5Asc. An
        // index outside 0 to 8 matches no case and leaves the order unchanged.
        switch (column) {
            case 0:
                if (sortColumn == column) {
                    if (1 == columns.get(column).getSortState()) {
                        columns.get(column).setSortState(2);
                        Collections.sort(salaryItems, col0Desc);
                    } else {
                        // Any state other than 1 on the active column, including 0, lands here and
                        // becomes 1.
                        columns.get(column).setSortState(1);
                        Collections.sort(salaryItems, col0Asc);
                    }
                } else {
                    columns.get(column).setSortState(1);
                    Collections.sort(salaryItems, col0Asc);
                }
                break;
            case 1:
                if (sortColumn == column) {
                    if (1 == columns.get(column).getSortState()) {
                        columns.get(column).setSortState(2);
                        Collections.sort(salaryItems, col1Desc);
                    } else {
                        columns.get(column).setSortState(1);
                        Collections.sort(salaryItems, col1Asc);
                    }
                } else {
                    columns.get(column).setSortState(1);
                    Collections.sort(salaryItems, col1Asc);
                }
                break;
            case 2:
                if (sortColumn == column) {
                    if (1 == columns.get(column).getSortState()) {
                        columns.get(column).setSortState(2);
                        Collections.sort(salaryItems, col2Desc);
                    } else {
                        columns.get(column).setSortState(1);
                        Collections.sort(salaryItems, col2Asc);
                    }
                } else {
                    columns.get(column).setSortState(1);
                    Collections.sort(salaryItems, col2Asc);
                }
                break;
            case 3:
                if (sortColumn == column) {
                    if (1 == columns.get(column).getSortState()) {
                        columns.get(column).setSortState(2);
                        Collections.sort(salaryItems, col3Desc);
                    } else {
                        columns.get(column).setSortState(1);
                        Collections.sort(salaryItems, col3Asc);
                    }
                } else {
                    columns.get(column).setSortState(1);
                    Collections.sort(salaryItems, col3Asc);
                }
                break;
            case 4:
                if (sortColumn == column) {
                    if (1 == columns.get(column).getSortState()) {
                        columns.get(column).setSortState(2);
                        Collections.sort(salaryItems, col4Desc);
                    } else {
                        columns.get(column).setSortState(1);
                        Collections.sort(salaryItems, col4Asc);
                    }
                } else {
                    columns.get(column).setSortState(1);
                    Collections.sort(salaryItems, col4Asc);
                }
                break;
            case 5:
                if (sortColumn == column) {
                    if (1 == columns.get(column).getSortState()) {
                        columns.get(column).setSortState(2);
                        Collections.sort(salaryItems, col5Desc);
                    } else {
                        columns.get(column).setSortState(1);
                        Collections.sort(salaryItems, col5Asc);
                    }
                } else {
                    columns.get(column).setSortState(1);
                    Collections.sort(salaryItems, col5Asc);
                }
                break;
            case 6:
                if (sortColumn == column) {
                    if (1 == columns.get(column).getSortState()) {
                        columns.get(column).setSortState(2);
                        Collections.sort(salaryItems, col6Desc);
                    } else {
                        columns.get(column).setSortState(1);
                        Collections.sort(salaryItems, col6Asc);
                    }
                } else {
                    columns.get(column).setSortState(1);
                    Collections.sort(salaryItems, col6Asc);
                }
                break;
            case 7:
                if (sortColumn == column) {
                    if (1 == columns.get(column).getSortState()) {
                        columns.get(column).setSortState(2);
                        Collections.sort(salaryItems, col7Desc);
                    } else {
                        columns.get(column).setSortState(1);
                        Collections.sort(salaryItems, col7Asc);
                    }
                } else {
                    columns.get(column).setSortState(1);
                    Collections.sort(salaryItems, col7Asc);
                }
                break;
            case 8:
                if (sortColumn == column) {
                    if (1 == columns.get(column).getSortState()) {
                        columns.get(column).setSortState(2);
                        Collections.sort(salaryItems, col8Desc);
                    } else {
                        columns.get(column).setSortState(1);
                        Collections.sort(salaryItems, col8Asc);
                    }
                } else {
                    columns.get(column).setSortState(1);
                    Collections.sort(salaryItems, col8Asc);
                }
                break;
        }
    }

    /**
     * Orders by service amount, smaller amounts first. Equal amounts put the larger type first,
     * then the smaller order. It is the exact reverse of col0Asc, so state 2 shows the state 1
     * rows upside down. Example: amounts 100, 300, 200 come out as 100, 200, 300.
     */
    private Comparator<SalaryRecord.SalaryItem> col0Desc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getServiceAmount() - o2.getServiceAmount();
            // Exact double equality: only identical amounts reach the type and order tie-breaks.
            if (back == 0) {
                flag = o2.getType() - o1.getType();
                if (flag == 0) {
                    flag =  o1.getOrder() - o2.getOrder();
                }
            } else if (back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Puts larger service amounts first, because a smaller o1 returns 1 and moves o1 after o2.
     * Equal amounts put the smaller type first, then the larger order. Example: 100, 300, 200 come
     * out as 300, 200, 100. This is the default order from onCreateView, setData and resetSort.
     */
    private Comparator<SalaryRecord.SalaryItem> col0Asc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getServiceAmount() - o2.getServiceAmount();
            if (back == 0) {
                flag = o1.getType() - o2.getType();
                if (flag == 0) {
                    flag =  o2.getOrder() - o1.getOrder();
                }
            } else if (0 - back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Same scheme as col0Desc, applied to total clock: smaller counts first, with ties broken by
     * larger type, then smaller order.
     */
    private Comparator<SalaryRecord.SalaryItem> col1Desc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getTotalClock() - o2.getTotalClock();
            if (back == 0) {
                flag = o2.getType() - o1.getType();
                if (flag == 0) {
                    flag =  o1.getOrder() - o2.getOrder();
                }
            } else if (back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Same scheme as col0Asc, applied to total clock: larger counts first, with ties broken by
     * smaller type, then larger order. Used for state 1 of column 1.
     */
    private Comparator<SalaryRecord.SalaryItem> col1Asc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getTotalClock() - o2.getTotalClock();
            if (back == 0) {
                flag = o1.getType() - o2.getType();
                if (flag == 0) {
                    flag =  o2.getOrder() - o1.getOrder();
                }
            } else if (0 - back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Rotation clock with smaller counts first; ties put the larger type first, then the smaller
     * order. This is state 2 of column 2.
     */
    private Comparator<SalaryRecord.SalaryItem> col2Desc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getRotationClock() - o2.getRotationClock();
            if (back == 0) {
                flag = o2.getType() - o1.getType();
                if (flag == 0) {
                    flag =  o1.getOrder() - o2.getOrder();
                }
            } else if (back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Rotation clock with larger counts first; ties put the smaller type first, then the larger
     * order. This is state 1 of column 2.
     */
    private Comparator<SalaryRecord.SalaryItem> col2Asc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getRotationClock() - o2.getRotationClock();
            if (back == 0) {
                flag = o1.getType() - o2.getType();
                if (flag == 0) {
                    flag =  o2.getOrder() - o1.getOrder();
                }
            } else if (0 - back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Point clock with smaller counts first; ties put the larger type first, then the smaller
     * order. This is state 2 of column 3.
     */
    private Comparator<SalaryRecord.SalaryItem> col3Desc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getPointClock() - o2.getPointClock();
            if (back == 0) {
                flag = o2.getType() - o1.getType();
                if (flag == 0) {
                    flag =  o1.getOrder() - o2.getOrder();
                }
            } else if (back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Point clock with larger counts first; ties put the smaller type first, then the larger
     * order. This is state 1 of column 3.
     */
    private Comparator<SalaryRecord.SalaryItem> col3Asc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getPointClock() - o2.getPointClock();
            if (back == 0) {
                flag = o1.getType() - o2.getType();
                if (flag == 0) {
                    flag =  o2.getOrder() - o1.getOrder();
                }
            } else if (0 - back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Extra clock with smaller counts first; ties put the larger type first, then the smaller
     * order. This is state 2 of column 4.
     */
    private Comparator<SalaryRecord.SalaryItem> col4Desc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getExtraClock() - o2.getExtraClock();
            if (back == 0) {
                flag = o2.getType() - o1.getType();
                if (flag == 0) {
                    flag =  o1.getOrder() - o2.getOrder();
                }
            } else if (back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Extra clock with larger counts first; ties put the smaller type first, then the larger
     * order. This is state 1 of column 4.
     */
    private Comparator<SalaryRecord.SalaryItem> col4Asc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getExtraClock() - o2.getExtraClock();
            if (back == 0) {
                flag = o1.getType() - o2.getType();
                if (flag == 0) {
                    flag =  o2.getOrder() - o1.getOrder();
                }
            } else if (0 - back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Service commission with smaller values first; ties put the larger type first, then the
     * smaller order. This is state 2 of column 5.
     */
    private Comparator<SalaryRecord.SalaryItem> col5Desc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getServiceCommission() - o2.getServiceCommission();
            if (back == 0) {
                flag = o2.getType() - o1.getType();
                if (flag == 0) {
                    flag =  o1.getOrder() - o2.getOrder();
                }
            } else if (back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Service commission with larger values first; ties put the smaller type first, then the
     * larger order. This is state 1 of column 5.
     */
    private Comparator<SalaryRecord.SalaryItem> col5Asc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getServiceCommission() - o2.getServiceCommission();
            if (back == 0) {
                flag = o1.getType() - o2.getType();
                if (flag == 0) {
                    flag =  o2.getOrder() - o1.getOrder();
                }
            } else if (0 - back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Rotation commission with smaller values first; ties put the larger type first, then the
     * smaller order. This is state 2 of column 6.
     */
    private Comparator<SalaryRecord.SalaryItem> col6Desc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getRotationCommission() - o2.getRotationCommission();
            if (back == 0) {
                flag = o2.getType() - o1.getType();
                if (flag == 0) {
                    flag =  o1.getOrder() - o2.getOrder();
                }
            } else if (back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Rotation commission with larger values first; ties put the smaller type first, then the
     * larger order. This is state 1 of column 6.
     */
    private Comparator<SalaryRecord.SalaryItem> col6Asc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getRotationCommission() - o2.getRotationCommission();
            if (back == 0) {
                flag = o1.getType() - o2.getType();
                if (flag == 0) {
                    flag =  o2.getOrder() - o1.getOrder();
                }
            } else if (0 - back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Point commission with smaller values first; ties put the larger type first, then the smaller
     * order. This is state 2 of column 7.
     */
    private Comparator<SalaryRecord.SalaryItem> col7Desc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getPointCommission() - o2.getPointCommission();
            if (back == 0) {
                flag = o2.getType() - o1.getType();
                if (flag == 0) {
                    flag =  o1.getOrder() - o2.getOrder();
                }
            } else if (back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Point commission with larger values first; ties put the smaller type first, then the larger
     * order. This is state 1 of column 7.
     */
    private Comparator<SalaryRecord.SalaryItem> col7Asc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getPointCommission() - o2.getPointCommission();
            if (back == 0) {
                flag = o1.getType() - o2.getType();
                if (flag == 0) {
                    flag =  o2.getOrder() - o1.getOrder();
                }
            } else if (0 - back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Extra commission with smaller values first; ties put the larger type first, then the smaller
     * order. This is state 2 of column 8.
     */
    private Comparator<SalaryRecord.SalaryItem> col8Desc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getExtraCommission() - o2.getExtraCommission();
            if (back == 0) {
                flag = o2.getType() - o1.getType();
                if (flag == 0) {
                    flag =  o1.getOrder() - o2.getOrder();
                }
            } else if (back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Extra commission with larger values first; ties put the smaller type first, then the larger
     * order. This is state 1 of column 8.
     */
    private Comparator<SalaryRecord.SalaryItem> col8Asc = new Comparator<SalaryRecord.SalaryItem>() {
        @Override
        public int compare(SalaryRecord.SalaryItem o1, SalaryRecord.SalaryItem o2) {
            int flag = 0;
            double back = o1.getExtraCommission() - o2.getExtraCommission();
            if (back == 0) {
                flag = o1.getType() - o2.getType();
                if (flag == 0) {
                    flag =  o2.getOrder() - o1.getOrder();
                }
            } else if (0 - back > 0) {
                flag = 1;
            } else {
                flag = -1;
            }
            return flag;
        }
    };

    /**
     * Handles a header click for the column at position. It sorts while sortColumn still names the
     * previously active column, clears the other headers' states, records the new column, rebuilds
     * the cell texts in the new row order and redraws. The totals are recomputed as well but keep
     * their values, since sorting changes no sum.
     */
    private SalaryDetailAdapter.ItemClickListener sortClickListener = new SalaryDetailAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position, ImageView sortView) {
            sortByColumn(position);
            resetOtherColumns(position);
            sortColumn = position;
            refreshTotals();
            // The whole range is notified because a sort can move every row, and the header sort
            // marks change too.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    };
}
