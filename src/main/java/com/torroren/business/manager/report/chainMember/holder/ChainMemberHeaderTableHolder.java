/*
 * Renders one column header: its name, its total from the summary entry, and an icon for its sort
 * value (0 none, 1 ascending, 2 descending, as the activity's sortData reads them). A tap on the
 * sort area does not sort here; it posts a TableSort through EventBus, and the report activity
 * re-sorts and sets every column's sort value, which the next bind shows. Columns 0 to 3 also show
 * extra label text and divider lines chosen by position.
 */
package com.torroren.business.manager.report.chainMember.holder;

import expandable.HeaderHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.TableSort;

import app.event.Message2;

import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

public class ChainMemberHeaderTableHolder extends HeaderHolder<Column> {

    @BindView(R.id.item_chain_member_report_header_tv_value)
    public TextView tvValue;
    @BindView(R.id.item_chain_member_report_header_tv_right)
    public TextView tvRight;
    @BindView(R.id.item_chain_member_report_header_tv_left)
    public TextView tvLeft;
    @BindView(R.id.item_chain_member_report_divider_line)
    public View lineDivider;
    @BindView(R.id.item_chain_member_report_right_line)
    public View lineRight;
    @BindView(R.id.item_chain_member_report_header_iv_sort)
    public ImageView ivSort;
    @BindView(R.id.item_chain_member_report_header_ll_sort)
    public LinearLayout llSort;
    @BindView(R.id.item_chain_member_report_header_tv_total)
    public TextView tvTotal;

    public ChainMemberHeaderTableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onInit() {
        super.onInit();
        llSort.setOnClickListener(v -> {
            TableSort tableSort = new TableSort();
            // The next direction comes from the item's current state: 0 or 1 becomes 2 and 2
            // becomes 1, so the first tap on an unsorted column asks for descending and later taps
            // alternate.
            tableSort.sort = item.sort == 0 || item.sort == 1 ? 2 : 1;
            // Column numbers are 1-based; the activity treats 0 as no sort column and subtracts 1
            // to index its list.
            tableSort.column = position + 1 ;
            // 7011: sort request sent from a column header
            Message2 message = new Message2(7011);
            message.setData(tableSort);
            EventBus.getDefault().post(message);
        });
    }

    @Override
    public void onBindData() {
        // All optional views are hidden first, so position 4 shows only name, total and icon, and
        // a reused holder drops views from an earlier position.
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        lineRight.setVisibility(View.GONE);
        lineDivider.setVisibility(View.GONE);
        // Positions pair up as 0–1 and 2–3: the first of a pair uses tvRight, the second uses
        // tvLeft plus lineRight, matching the body cells' right line after indexes 1 and 3.
        switch (position) {
            case 0:
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("本店使");
                lineDivider.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("用他店");
                lineDivider.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("他店使");
                lineDivider.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("用本店");
                lineDivider.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.VISIBLE);
                break;
        }
        tvValue.setText(item.columnName);
        tvTotal.setText("￥" + FormatUtils.trimTrailingZero(item.columnValue));
        ivSort.setImageResource(item.sort == 0 ? R.mipmap.icon_sort_default : (item.sort == 1 ? R.mipmap.icon_sort_up : R.mipmap.icon_sort_down));
    }

}
