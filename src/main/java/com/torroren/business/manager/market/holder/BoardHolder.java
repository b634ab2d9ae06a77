/*
 * Shows one MarketBoard entry as a title, a content value and a divider line, and hides the
 * divider for rows near the end of the list.
 */
package com.torroren.business.manager.market.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.view.FitTextView;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class BoardHolder extends BaseViewHolder<MarketBoard> {

    @BindView(R.id.item_market_board_tv_title)
    public FitTextView tvTitle;
    @BindView(R.id.item_market_board_tv_content)
    public FitTextView tvContent;
    @BindView(R.id.item_market_board_line)
    public View line;

    public BoardHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cutoff is items.size() minus 4. With 10 items the cutoff is 6, so positions 6 to 9 get
     * no line. With fewer than four items the cutoff is negative, so every row hides it.
     */
    @Override
    public void bindData(List<MarketBoard> items, int position, BaseAdapter2<MarketBoard> adapter) {
        tvTitle.setText(FormatUtils.nullToEmpty(item.title));
        // Content goes through trimTrailingZero, while the title only goes through nullToEmpty.
        tvContent.setText(FormatUtils.trimTrailingZero(item.content));
        // No divider for the last four entries
        line.setVisibility(position >= items.size() - 4 ? View.GONE : View.VISIBLE);
    }
}
