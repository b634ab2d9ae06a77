/*
 * Displays market detail data as a header row followed by content rows. Position 0 is drawn by a
 * head holder that receives the title, and every later position by a content holder. Each new
 * holder's view is sized by DensityUtils.autoSize, and binding passes every holder the full item
 * list plus its position.
 */
package app.market;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketDetailData;
import com.torroren.business.manager.market.holder.MarketContentHolder;
import com.torroren.business.manager.market.holder.MarketHeadHolder;

import java.util.List;

import app.adapter.BaseViewHolder;

public class MarketDetailAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder, so both must
     * use the same values.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_CONTENT = 1;
    /**
     * The header row is bound to entry 0, so the list's first entry is not shown as a content row.
     */
    public List<MarketDetailData> items;
    public String title;

    public MarketDetailAdapter(List<MarketDetailData> items, String title) {
        this.items = items;
        this.title = title;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        int type = items.get(0).marketType;
            switch (viewType) {
                case TYPE_HEAD:
                    // The title goes only to the header holder; content holders never receive it.
                    holder = new MarketHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_head, parent, false), title);
                    break;
                case TYPE_CONTENT:
                    holder = new MarketContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_content, parent, false));
                    break;
            }
        if (holder != null) {
            app.util.DensityUtils.autoSize(holder.itemView);
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders get the whole list and the position and pick their own entry; the third argument
        // is passed as null.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bind(items, position, null);
        }
    }

    @Override
    public int getItemViewType(int position) {
       // Example: with three items, positions 0, 1 and 2 map to HEAD, CONTENT and CONTENT; an
       // empty list never reaches this method.
       if(position==0){
           return TYPE_HEAD;
       }
       return TYPE_CONTENT;
    }
}
