/*
 * Shows MarketBoard items in rows inflated from item_board, one BoardHolder per row; the view type
 * is ignored, so every row uses the same layout.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.manager.market.holder.BoardHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class MarketBoardAdapter extends BaseAdapter2<MarketBoard> {

    public MarketBoardAdapter(List<MarketBoard> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<MarketBoard> createHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to the list.
        return new BoardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_board, parent, false));
    }
}
