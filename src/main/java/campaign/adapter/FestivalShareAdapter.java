/*
 * Builds share rows from item_festival_share and gives each new FestivalShareHolder the adapter's
 * shareType along with its view.
 */
package campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.festival.holder.FestivalShareHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class FestivalShareAdapter extends BaseAdapter2<Object> {

    /**
     * Read only when a holder is created, so changing it later affects only holders created
     * afterwards. The one-argument constructor sets 0.
     */
    public int shareType;

    public FestivalShareAdapter(List<Object> objects) {
        super(objects);
        shareType = 0;
    }

    public FestivalShareAdapter(List<Object> objects, int shareType) {
        super(objects);
        this.shareType = shareType;
    }

    /**
     * viewType is ignored, so every position gets the same layout and the same shareType.
     */
    @Override
    public BaseViewHolder<Object> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_festival_share, parent, false);
        return new FestivalShareHolder(view, shareType);
    }

    // Fixed item count, independent of the list passed in
    @Override
    public int getItemCount() {
        return 3;
    }
}
