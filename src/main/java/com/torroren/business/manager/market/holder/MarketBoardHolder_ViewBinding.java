/*
 * Assigns the title, content and count views of a MarketBoardHolder from a row's root view, and
 * nulls them when the binding is released.
 */
package com.torroren.business.manager.market.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.FitTextView;

public class MarketBoardHolder_ViewBinding implements Unbinder {

    public MarketBoardHolder target;

    /**
     * tvTitle and tvCount only need to be TextView, while the content id must hold a FitTextView.
     * A mismatch or a missing id throws with the quoted field name.
     */
    @UiThread
    public MarketBoardHolder_ViewBinding(MarketBoardHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_market_board_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_market_board_content, "field 'tvContent'", FitTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_market_board_count, "field 'tvCount'", TextView.class);
    }

    /**
     * Throws if called a second time, because target is cleared first. Afterwards the holder's
     * fields are null, so a later bindData on it would fail.
     */
    @CallSuper
    @Override
    public void unbind() {
        MarketBoardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvCount = null;
    }

}
