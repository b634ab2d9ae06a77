/*
 * Shows one MarketBoard entry in a list row as a title, a content text and an optional count.
 */
package com.torroren.business.manager.market.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.view.FitTextView;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MarketBoardHolder extends BaseViewHolder<MarketBoard> {

    @BindView(R.id.item_market_board_title)
    public TextView tvTitle;
    @BindView(R.id.item_market_board_content)
    public FitTextView tvContent;
    @BindView(R.id.item_market_board_count)
    public TextView tvCount;

    public MarketBoardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<MarketBoard> items, int position, BaseAdapter2<MarketBoard> adapter) {
        // Title and content both pass through nullToEmpty before being shown.
        tvTitle.setText(FormatUtils.nullToEmpty(item.title));
        tvContent.setText(FormatUtils.nullToEmpty(item.content));
        // The count is hidden only when it is null. Its text is set even while hidden, so a reused
        // row never keeps the count of an earlier item.
        tvCount.setVisibility(item.count == null ? View.GONE : View.VISIBLE);
        tvCount.setText(FormatUtils.nullToEmpty(item.count));
    }
}
