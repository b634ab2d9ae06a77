/*
 * Shows reward totals per item for a date range, read from the fragment's arguments. The loaded
 * list ends with a totals row, which is taken off for the header, and the remaining rows go to a
 * RecyclerView adapter. Tapping one of three column headers cycles that column between descending
 * and ascending, resets the other two, and re-sorts collectList in place. Both applyFilter and
 * appendData clear the sort state, and applyFilter also hands the new range to the presenter.
 * Tapping a row opens RewardTechDetailActivity with the current type, range and that row.
 */
package com.torroren.business.manager.reward.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.RewardCollect;
import com.torroren.business.bean.RewardCollectWrapper;
import com.torroren.business.frame.LoadFragment;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;

import app.adapter.DividerDecoration;
import manager.reward.RewardCollectAdapter;
import reward.api.RewardCollectLoader;
import app.util.FormatUtils;
import app.util.PrefsUtil;

/**
 * 打赏总览 Fragment
 */
public class RewardCollectFragment extends LoadFragment<RewardCollectLoader, RewardCollectWrapper> {

    @BindView(R.id.reward_collect_tech_title)
    public TextView tvTechTitle;
    @BindView(R.id.reward_collect_amount_order)
    public ImageView ivAmountOrder;
    @BindView(R.id.reward_collect_count_order)
    public ImageView ivCountOrder;
    @BindView(R.id.reward_collect_number_order)
    public ImageView ivNumberOrder;
    @BindView(R.id.reward_collect_total_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.reward_collect_total_count)
    public TextView tvTotalCount;
    @BindView(R.id.reward_collect_total_number)
    public TextView tvTotalNumber;
    @BindView(R.id.reward_collect_list)
    public RecyclerView rvList;
    @BindView(R.id.reward_collect_empty)
    public AutoLinearLayout llEmpty;

    /**
     * Once its column is tapped, a state cycles 1, 2, 1, 2 and only goes back to 0 through another
     * column's tap or resetSortState. At most one of the three states is nonzero at a time.
     */
    public int amountSortState = 0; // 0 未排序、1 降序、2 升序
    public int countSortState = 0;
    public int numberSortState = 0;

    public RewardCollectAdapter adapter;

    /**
     * Set from arguments in createPresenter and replaced by applyFilter. They are forwarded to the
     * detail screen when a row is tapped.
     */
    public DateTime startTime;
    public DateTime endTime;
    public String type; // 选择的时间类型

    /**
     * This is the same list object as the loaded wrapper's dataList once the totals row is
     * removed. sortList reorders it in place, and it is the list handed to the current adapter.
     */
    public ArrayList<RewardCollect> collectList;

    /**
     * RecyclerView keeps decorations across setAdapter calls, so without this flag every load
     * would stack another divider.
     */
    public boolean decorationAdded = false;

    @Override
    public RewardCollectLoader createPresenter() {
        Bundle arguments = getArguments();
        startTime = (DateTime) arguments.getSerializable("start");
        endTime = (DateTime) arguments.getSerializable("end");
        type = arguments.getString("type");
        return new RewardCollectLoader(startTime.toString(), endTime.toString());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_reward_collect;
    }

    @Override
    public void initViews() {
        super.initViews();
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onDataLoaded(RewardCollectWrapper data) {
        if (data != null && data.dataList != null) {
            tvTechTitle.setText(PrefsUtil.getTechTitle());
            RewardCollect all = data.dataList.remove(this.data.dataList.size() - 1); // 最后一条是「合计」
            collectList = data.dataList;
            // The empty view depends only on item rows, because the totals row has already been
            // removed.
            llEmpty.setVisibility(collectList.size() > 0 ? View.GONE : View.VISIBLE);

            // The amount is turned into text by string concatenation, then passed through
            // trimTrailingZero and prefixed with the currency sign.
            tvTotalAmount.setText("￥" + FormatUtils.trimTrailingZero(all.rewardAmt + ""));
            tvTotalCount.setText(all.rewardCount + "");
            tvTotalNumber.setText(all.rewardNum + "");
            // A fresh adapter is built on each load, so sortList always notifies the adapter that
            // holds the current collectList.
            adapter = new RewardCollectAdapter(collectList);
            rvList.setAdapter(adapter);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            if (!decorationAdded) {
                rvList.addItemDecoration(new DividerDecoration(getContext()));
                decorationAdded = true;
            }
            // The lambda reads type, startTime and endTime at click time, so a range set later by
            // applyFilter is what the detail screen receives.
            adapter.setItemClickListener((parent, view, position) -> {
                Intent intent = new Intent(getActivity(), RewardTechDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("start", startTime);
                intent.putExtra("end", endTime);
                intent.putExtra("data", adapter.getItem(position));
                startActivity(intent);
            });
        }
    }

    /**
     * Maps the three header hosts to the column indexes 0 (amount), 1 (count) and 2 (number) that
     * sortByColumn and sortList share.
     */
    @OnClick({R.id.reward_collect_amount_host, R.id.reward_collect_count_host, R.id.reward_collect_number_host})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reward_collect_amount_host:
                sortByColumn(0);
                break;
            case R.id.reward_collect_count_host:
                sortByColumn(1);
                break;
            case R.id.reward_collect_number_host:
                sortByColumn(2);
                break;
        }
    }

    private void sortByColumn(int column) {
        // 排序数据
        switch (column) {
            case 0:
                amountSortState++;
                // The state wraps from 3 back to 1. First tap: 0 to 1 (descending). Second: 1 to 2
                // (ascending). Third: 2 to 3, which wraps to 1 (descending).
                amountSortState = amountSortState > 2 ? 1 : amountSortState;
                // Zeroing the other columns keeps only one arrow active, and makes the next tap on
                // another column start from descending.
                countSortState = 0;
                numberSortState = 0;
                ivAmountOrder.setImageResource(amountSortState == 1 ? R.mipmap.icon_sort_down : R.mipmap.icon_sort_up);
                ivCountOrder.setImageResource(R.mipmap.icon_sort_default);
                ivNumberOrder.setImageResource(R.mipmap.icon_sort_default);
                break;
            case 1:
                countSortState++;
                countSortState = countSortState > 2 ? 1 : countSortState;
                amountSortState = 0;
                numberSortState = 0;
                ivCountOrder.setImageResource(countSortState == 1 ? R.mipmap.icon_sort_down : R.mipmap.icon_sort_up);
                ivAmountOrder.setImageResource(R.mipmap.icon_sort_default);
                ivNumberOrder.setImageResource(R.mipmap.icon_sort_default);
                break;
            // Any index other than 0 or 1 is treated as the number column.
            default:
                numberSortState++;
                numberSortState = numberSortState > 2 ? 1 : numberSortState;
                amountSortState = 0;
                countSortState = 0;
                ivNumberOrder.setImageResource(numberSortState == 1 ? R.mipmap.icon_sort_down : R.mipmap.icon_sort_up);
                ivAmountOrder.setImageResource(R.mipmap.icon_sort_default);
                ivCountOrder.setImageResource(R.mipmap.icon_sort_default);
                break;
        }
        // The sort must follow the state update, because the comparator reads the state fields to
        // pick the direction.
        sortList(column);
    }

    /**
     * 应用时间区间
     */
    public void applyFilter(String type, DateTime startTime, DateTime endTime) {
        resetSortState();
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        presenter.updateDateRange(startTime.toString(), endTime.toString());
    }

    @Override
    public void appendData(RewardCollectWrapper data) {
        super.appendData(data);
        resetSortState();
    }

    private void resetSortState() {
        amountSortState = 0;
        countSortState = 0;
        numberSortState = 0;
        ivAmountOrder.setImageResource(R.mipmap.icon_sort_default);
        ivCountOrder.setImageResource(R.mipmap.icon_sort_default);
        ivNumberOrder.setImageResource(R.mipmap.icon_sort_default);
    }

    private void sortList(int column) {
        // Collections.sort is stable, so rows the comparator calls equal keep their current
        // relative order. For example, amounts [5, 9, 5] sorted descending give [9, 5, 5], with
        // the two 5s in their earlier order.
        Collections.sort(collectList, (o1, o2) -> {
            if (column == 0) {
                if (amountSortState == 1) { // 由高到低
                    if (o1.rewardAmt > o2.rewardAmt) return -1;
                    else if (o1.rewardAmt == o2.rewardAmt) return 0;
                    else return 1;
                } else { // 由低到高
                    // This ascending branch is reached with state 2. The tapped column's state is
                    // never 0 here, because sortByColumn has just set it to 1 or 2.
                    if (o1.rewardAmt > o2.rewardAmt) return 1;
                    else if (o1.rewardAmt == o2.rewardAmt) return 0;
                    else return -1;
                }
            } else if (column == 1) {
                if (countSortState == 1) { // 由高到低
                    if (o1.rewardCount > o2.rewardCount) return -1;
                    else if (o1.rewardCount == o2.rewardCount) return 0;
                    else return 1;
                } else { // 由低到高
                    if (o1.rewardCount > o2.rewardCount) return 1;
                    else if (o1.rewardCount == o2.rewardCount) return 0;
                    else return -1;
                }
            } else {
                if (numberSortState == 1) { // 由高到低
                    if (o1.rewardNum > o2.rewardNum) return -1;
                    else if (o1.rewardNum == o2.rewardNum) return 0;
                    else return 1;
                } else { // 由低到高
                    if (o1.rewardNum > o2.rewardNum) return 1;
                    else if (o1.rewardNum == o2.rewardNum) return 0;
                    else return -1;
                }
            }
        });
        // The list was reordered in place, so the adapter has to be told to redraw every row.
        adapter.notifyDataSetChanged();
    }

}
