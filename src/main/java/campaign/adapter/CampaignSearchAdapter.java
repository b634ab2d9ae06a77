/*
 * Shows a flat list of campaigns: the list goes to BaseAdapter2, and each holder wraps the same
 * row layout the sectioned campaign list inflates.
 */
package campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Campaign;
import com.torroren.business.manager.festival.holder.CampaignSearchHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CampaignSearchAdapter extends BaseAdapter2<Campaign> {

    public CampaignSearchAdapter(List<Campaign> campaigns) {
        super(campaigns);
    }

    @Override
    public BaseViewHolder<Campaign> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_list, parent, false);
        return new CampaignSearchHolder(view);
    }
}
