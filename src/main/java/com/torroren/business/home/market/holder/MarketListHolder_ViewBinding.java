/*
 * Wires the market list row's views into a MarketListHolder and later releases them, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by its id inside source,
 * casts it to the declared type and stores it straight into the holder's public fields, so the
 * holder can use them as soon as construction returns. unbind reverses this: it clears the stored
 * target first and then nulls every field the constructor set, so the holder no longer keeps the
 * row's views. The two methods share only the target field, and unbind succeeds once per binding.
 */
package com.torroren.business.home.market.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MarketListHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it is non-null from construction until the first unbind call, which sets
     * it to null and marks the binding as spent.
     */
    public MarketListHolder target;

    @UiThread
    public MarketListHolder_ViewBinding(MarketListHolder target, View source) {
        this.target = target;

        target.ivType = Utils.findRequiredViewAsType(source, R.id.item_market_list_iv_type, "field 'ivType'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_market_list_tv_type, "field 'tvType'", TextView.class);
        target.rlTileHost = Utils.findRequiredViewAsType(source, R.id.item_market_list_tile_host, "field 'rlTileHost'", AutoRelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_market_list_name, "field 'tvName'", ActivityNameTextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_market_list_desc, "field 'tvDesc'", TextView.class);
        target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_market_list_price, "field 'plPrice'", CustomPriceLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_market_list_count, "field 'tvCount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_market_list_date, "field 'tvDate'", FitTextView.class);
        target.llStockHost = Utils.findRequiredViewAsType(source, R.id.item_market_list_stock_host, "field 'llStockHost'", AutoLinearLayout.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.item_market_list_stock, "field 'tvStock'", TextView.class);
        target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_market_list_sell, "field 'tvSell'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_market_list_amount, "field 'tvAmount'", TextView.class);
        target.tvDistributeAmount = Utils.findRequiredViewAsType(source, R.id.item_market_list_distribute_amount, "field 'tvDistributeAmount'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_market_list_pic, "field 'ivPic'", ImageView.class);
        target.tvPicText = Utils.findRequiredViewAsType(source, R.id.item_market_list_pic_text, "field 'tvPicText'", TextView.class);
        target.rlOptHost = Utils.findRequiredViewAsType(source, R.id.item_market_list_opt_host, "field 'rlOptHost'", AutoRelativeLayout.class);
        target.llMoreHost = Utils.findRequiredViewAsType(source, R.id.item_market_list_more_host, "field 'llMoreHost'", AutoLinearLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.item_market_list_tv_more, "field 'tvMore'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.item_market_list_iv_more, "field 'ivMore'", ImageView.class);
        target.tvDistributeSet = Utils.findRequiredViewAsType(source, R.id.item_market_list_distribute_set, "field 'tvDistributeSet'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.item_market_list_share, "field 'tvShare'", TextView.class);
        target.llContentHost = Utils.findRequiredViewAsType(source, R.id.item_market_list_content_host, "field 'llContentHost'", AutoLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the views can still be
        // nulled after the binding is marked empty; a second call finds null and throws.
        MarketListHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls exactly the fields the constructor filled; a view added to the constructor needs a
        // matching line here, or the holder keeps holding it.
        target.ivType = null;
        target.tvType = null;
        target.rlTileHost = null;
        target.tvName = null;
        target.tvDesc = null;
        target.plPrice = null;
        target.tvCount = null;
        target.tvDate = null;
        target.llStockHost = null;
        target.tvStock = null;
        target.tvSell = null;
        target.tvAmount = null;
        target.tvDistributeAmount = null;
        target.ivPic = null;
        target.tvPicText = null;
        target.rlOptHost = null;
        target.llMoreHost = null;
        target.tvMore = null;
        target.ivMore = null;
        target.tvDistributeSet = null;
        target.tvShare = null;
        target.llContentHost = null;
    }
}
