/*
 * Shows MarketBoard items like the board adapter but with the item_market_board layout and a
 * MarketBoardHolder; the view type is ignored, so every row looks the same.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.manager.market.holder.MarketBoardHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class MarketBoardListAdapter extends BaseAdapter2<MarketBoard> {

    public MarketBoardListAdapter(List<MarketBoard> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<MarketBoard> createHolder(ViewGroup parent, int viewType) {
        // Each call inflates a fresh row; attachToRoot false leaves attaching the row to the list.
        return new MarketBoardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_board, parent, false));
    }
}
