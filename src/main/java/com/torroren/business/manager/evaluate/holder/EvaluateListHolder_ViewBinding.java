/*
 * Wires the nineteen view fields of EvaluateListHolder from a row view by resource id, and later
 * clears them. The constructor looks up each id in source and assigns the found view to the
 * holder's public field. unbind drops the holder reference first and then nulls every field, so
 * the holder keeps no views afterwards.
 */
package com.torroren.business.manager.evaluate.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class EvaluateListHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields this binding fills. It is null after unbind, and a second unbind
     * uses that to detect repeated calls.
     */
    public EvaluateListHolder target;

    @UiThread
    public EvaluateListHolder_ViewBinding(EvaluateListHolder target, View source) {
        this.target = target;

        // space is bound as a plain View with no type check, so any view type with this id is
        // accepted.
        target.space = Utils.findRequiredView(source, R.id.item_shop_evaluate_space, "field 'space'");
        // Each required lookup fails if the id is missing in source or the view has the wrong
        // type. The quoted field name is only used in that error message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_name, "field 'tvName'", TextView.class);
        target.tvAnonymous = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_anonymous, "field 'tvAnonymous'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_time, "field 'tvTime'", TextView.class);
        target.rbScore = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_score, "field 'rbScore'", RatingBar.class);
        target.ivHide = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_pic_hide, "field 'ivHide'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_content, "field 'tvContent'", TextView.class);
        target.llPicHost = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_pic_host, "field 'llPicHost'", AutoLinearLayout.class);
        target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_pic1, "field 'ivPic1'", ImageView.class);
        target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_pic2, "field 'ivPic2'", ImageView.class);
        target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_pic3, "field 'ivPic3'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_pic_play, "field 'ivPlay'", ImageView.class);
        target.tvPicTotal = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_pic_total, "field 'tvPicTotal'", TextView.class);
        target.tvHide = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_hide, "field 'tvHide'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_reply, "field 'tvReply'", TextView.class);
        target.llResponseHost = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_response_host, "field 'llResponseHost'", AutoLinearLayout.class);
        target.tvResponse = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_response, "field 'tvResponse'", TextView.class);
        target.tvResponseTime = Utils.findRequiredViewAsType(source, R.id.item_shop_evaluate_response_time, "field 'tvResponseTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateListHolder target = this.target;
        // Calling unbind a second time throws, because target was already set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so a repeat call fails at the
        // check above and does not touch the holder again.
        this.target = null;

        target.space = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvAnonymous = null;
        target.tvTime = null;
        target.rbScore = null;
        target.ivHide = null;
        target.tvContent = null;
        target.llPicHost = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.ivPic3 = null;
        target.ivPlay = null;
        target.tvPicTotal = null;
        target.tvHide = null;
        target.tvReply = null;
        target.llResponseHost = null;
        target.tvResponse = null;
        target.tvResponseTime = null;
    }
}
