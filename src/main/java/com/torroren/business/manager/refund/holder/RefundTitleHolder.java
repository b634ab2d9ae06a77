/*
 * Renders one refund status tab: a fixed label chosen by position, the item's count in
 * parentheses, and selected-state styling. A selected tab uses the blue color and shows its
 * underline. Any other tab uses the three_level color and an invisible underline.
 */
package com.torroren.business.manager.refund.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RefundTitle;

import java.util.List;

import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class RefundTitleHolder extends BaseViewHolder<RefundTitle>{

    @BindView(R.id.item_refund_title_name)
    public TextView tvName;
    @BindView(R.id.item_refund_title_count)
    public TextView tvCount;
    @BindView(R.id.item_refund_title_line)
    public View line;

    /**
     * Indexed by adapter position, so the list can hold at most four items, in the same order as
     * the manager activity's four tabs and counts.
     */
    public String[] titles = {"待审核","退款失败","已退款","已驳回"};

    public RefundTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<RefundTitle> items, int position, BaseAdapter2<RefundTitle> adapter) {
        tvName.setText(titles[position]);
        tvName.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        // A count of 5 shows as (5).
        tvCount.setText("(" + item.count + ")");
        tvCount.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        // INVISIBLE rather than GONE keeps the underline's layout space, so a tab's height is the
        // same whether or not it is selected.
        line.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
