/*
 * Connects the editable project holder's eleven view fields to the views in its row layout by id,
 * and releases them on unbind. The constructor runs on the UI thread after inflation and must
 * precede bindData, which uses every one of these fields. After unbind the fields are null and the
 * binding cannot be used again.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomChainNameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CardProjectHolder_ViewBinding implements Unbinder {

    public CardProjectHolder target;

    @UiThread
    public CardProjectHolder_ViewBinding(CardProjectHolder target, View view) {
        this.target = target;

        // Every lookup is required: a missing id, or a view of another type, throws with the field
        // name in the message. A layout edit that drops or retypes a view therefore fails when the
        // row is created, not at bind time.
        target.ivDel = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_del, "field 'ivDel'", ImageView.class);
        target.ivPic = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_pic, "field 'ivPic'", ImageView.class);
        target.tvPic = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_text_pic, "field 'tvPic'", TextView.class);
        // shadow is bound as a plain View and accepts whatever view type carries the id.
        target.shadow = Utils.findRequiredView(view, R.id.item_card_present_inner_shadow, "field 'shadow'");
        target.tvOpen = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_open, "field 'tvOpen'", TextView.class);
        // tvName must be a CustomChainNameLayout in the layout, because bindData calls
        // setChainInfo on it.
        target.tvName = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_name, "field 'tvName'", CustomChainNameLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_info, "field 'tvInfo'", TextView.class);
        target.llOptHost = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_opt_host, "field 'llOptHost'", AutoLinearLayout.class);
        target.tvSub = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_sub, "field 'tvSub'", TextView.class);
        target.etCount = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_count, "field 'etCount'", EditText.class);
        target.tvAdd = Utils.findRequiredViewAsType(view, R.id.item_card_present_inner_add, "field 'tvAdd'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CardProjectHolder target = this.target;
        // A repeated unbind throws. target is nulled first so this check catches the next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each of the eleven fields drops the holder's references to the row's views.
        target.ivDel = null;
        target.ivPic = null;
        target.tvPic = null;
        target.shadow = null;
        target.tvOpen = null;
        target.tvName = null;
        target.tvInfo = null;
        target.llOptHost = null;
        target.tvSub = null;
        target.etCount = null;
        target.tvAdd = null;
    }

}
