/*
 * Pairs a load-more view that receives a ShopCampaignWrapper with a refresh-view contract typed on
 * that view.
 */
package presenter2;

import com.torroren.business.bean.ShopCampaignWrapper;

import app.adapter.ViewContract;

public interface ShopCampaignApi {
    interface ShopCampaignResult extends ViewContract.LoadMoreView<ShopCampaignWrapper> {

    }

    interface ShopCampaignCallback extends ViewContract.RefreshView<ShopCampaignResult> {

    }
}
