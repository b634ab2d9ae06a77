/*
 * Pairs a refresh contract, typed by a load-more contract over ShopTech items, for ShopTechLoader.
 */
package app.tech;

import com.torroren.business.bean.ShopTech;

import app.adapter.ViewContract;

/**
 * 技师列表加载callbacks
 */
public interface ShopTechCallbacks {

    interface ShopTechCallback extends ViewContract.RefreshView<ShopTechResult> {

    }

    interface ShopTechResult extends ViewContract.LoadMoreView<ShopTech> {

    }
}
