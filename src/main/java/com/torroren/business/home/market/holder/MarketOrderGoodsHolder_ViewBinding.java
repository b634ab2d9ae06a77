/*
 * Connects the goods row's views to a MarketOrderGoodsHolder through ButterKnife's Unbinder. The
 * constructor finds each of the six views in source by id, casting all but the divider to its
 * declared class, and assigns them to the holder. unbind drops the holder reference and nulls the
 * same six fields, so the holder no longer keeps the row's views.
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
import com.torroren.business.view.CustomGoodsNameLayout;
import com.torroren.business.view.CustomTextView;

public class MarketOrderGoodsHolder_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind; a null value here is how a repeated
     * unbind is detected.
     */
    public MarketOrderGoodsHolder target;

    @UiThread
    public MarketOrderGoodsHolder_ViewBinding(MarketOrderGoodsHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes ButterKnife throw here, naming the field,
        // so the layout ids and the holder's field types must match.
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.item_market_order_goods_pic, "field 'ivGoodsPic'", ImageView.class);
        target.nlGoodsName = Utils.findRequiredViewAsType(source, R.id.item_market_order_goods_name, "field 'nlGoodsName'", CustomGoodsNameLayout.class);
        target.tvGoodsStandard = Utils.findRequiredViewAsType(source, R.id.item_market_order_goods_standard, "field 'tvGoodsStandard'", CustomTextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.item_market_order_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.item_market_order_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.item_market_order_goods_line, "field 'line'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MarketOrderGoodsHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivGoodsPic = null;
        target.nlGoodsName = null;
        target.tvGoodsStandard = null;
        target.tvGoodsPrice = null;
        target.tvGoodsCount = null;
        target.line = null;
    }
}
