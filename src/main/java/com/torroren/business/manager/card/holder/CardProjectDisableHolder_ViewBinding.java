/*
 * Connects the disabled project holder's seven view fields to the views in its row layout by id,
 * then releases them on unbind. The constructor runs on the UI thread after the row view is
 * inflated and must come before any bindData, which uses these fields. unbind may be called only
 * once; after it the holder's view fields are null.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class CardProjectDisableHolder_ViewBinding implements Unbinder {

    public CardProjectDisableHolder target;

    @UiThread
    public CardProjectDisableHolder_ViewBinding(CardProjectDisableHolder target, View view) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, throws an exception
        // naming the field, so a layout change fails when the row is created.
        target.ivPic = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_disable_pic, "field 'ivPic'", ImageView.class);
        target.tvPic = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_disable_text_pic, "field 'tvPic'", TextView.class);
        // shadow is bound as a plain View, so any view type may carry this id.
        target.shadow = Utils.findRequiredView(view, R.id.item_card_present_inner_disable_shadow, "field 'shadow'");
        target.tvOpen = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_disable_open, "field 'tvOpen'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_disable_name, "field 'tvName'", CustomTextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_disable_info, "field 'tvInfo'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_disable_count, "field 'tvCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CardProjectDisableHolder target = this.target;
        // A second unbind throws. target is nulled first so that this check catches the next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.ivPic = null;
        target.tvPic = null;
        target.shadow = null;
        target.tvOpen = null;
        target.tvName = null;
        target.tvInfo = null;
        target.tvCount = null;
    }

}
