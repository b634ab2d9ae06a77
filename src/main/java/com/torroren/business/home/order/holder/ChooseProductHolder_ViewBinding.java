/*
 * Fills the eleven view fields of ChooseProductHolder from the row view by id and empties them
 * again in unbind. The fields stay null until this constructor has run, so the holder's init and
 * bindData depend on it running first.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooseProductHolder_ViewBinding implements Unbinder {
    public ChooseProductHolder holder;

    @UiThread
    public ChooseProductHolder_ViewBinding(ChooseProductHolder holder, View view) {
        this.holder = holder;
        // Each lookup checks both presence and class; a layout whose view at this id is missing or
        // of another class fails here with an exception naming the field.
        holder.ivPic = Utils.findRequiredViewAsType(view, R.id.item_choose_product_iv_pic, "field 'ivPic'", ImageView.class);
        holder.tvPicName = Utils.findRequiredViewAsType(view, R.id.item_choose_product_tv_pic_name, "field 'tvPicName'", CustomTextView.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_choose_product_tv_name, "field 'tvName'", ActivityNameTextView.class);
        holder.tvPrice = Utils.findRequiredViewAsType(view, R.id.item_choose_product_tv_price, "field 'tvPrice'", TextView.class);
        holder.rlProject = Utils.findRequiredViewAsType(view, R.id.item_choose_product_rl, "field 'rlProject'", RelativeLayout.class);
        holder.tvCode = Utils.findRequiredViewAsType(view, R.id.item_choose_product_tv_code, "field 'tvCode'", TextView.class);
        holder.ivAdd = Utils.findRequiredViewAsType(view, R.id.item_choose_product_iv_add, "field 'ivAdd'", ImageView.class);
        // The decrease button's id maps to the field ivSub, so id and field names differ here.
        holder.ivSub = Utils.findRequiredViewAsType(view, R.id.item_choose_product_iv_decrease, "field 'ivSub'", ImageView.class);
        holder.tvCount = Utils.findRequiredViewAsType(view, R.id.item_choose_product_tv_count, "field 'tvCount'", TextView.class);
        // Typed as AutoLinearLayout, so the SKU host in the layout must be that class or a
        // subclass.
        holder.llSkuHost = Utils.findRequiredViewAsType(view, R.id.item_choose_product_sku_host, "field 'llSkuHost'", AutoLinearLayout.class);
        holder.tvSku = Utils.findRequiredViewAsType(view, R.id.item_choose_product_tv_sku, "field 'tvSku'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseProductHolder holder = this.holder;
        // A second unbind finds holder already null and throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the guard above trips on any later call.
        this.holder = null;

        // Once nulled, the holder must not be bound or receive clicks, since bindData and onClick
        // read these fields.
        holder.ivPic = null;
        holder.tvPicName = null;
        holder.tvName = null;
        holder.tvPrice = null;
        holder.rlProject = null;
        holder.tvCode = null;
        holder.ivAdd = null;
        holder.ivSub = null;
        holder.tvCount = null;
        holder.llSkuHost = null;
        holder.tvSku = null;
    }
}
