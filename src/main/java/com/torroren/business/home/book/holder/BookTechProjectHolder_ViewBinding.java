/*
 * Links the four view fields of BookTechProjectHolder to views in its project cell layout by id
 * and expected class. unbind releases them again. The shaped and custom text views are looked up
 * with their own classes, so a plain TextView at those ids fails the lookup.
 */
package com.torroren.business.home.book.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.ShapeTextView;

public class BookTechProjectHolder_ViewBinding implements Unbinder {
    public BookTechProjectHolder target;

    @UiThread
    public BookTechProjectHolder_ViewBinding(BookTechProjectHolder target, View source) {
        this.target = target;

        // Each lookup passes the field name for its failure message, so an absent id or a
        // mismatched view class is reported at binding time.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_book_tech_project_iv_pic, "field 'ivPic'", ImageView.class);
        target.tvPicName = Utils.findRequiredViewAsType(source, R.id.item_book_tech_project_tv_pic_name, "field 'tvPicName'", ShapeTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_book_tech_project_tv_name, "field 'tvName'", CustomTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_book_tech_project_tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookTechProjectHolder target = this.target;
        // Nulling target before the fields makes unbind one-shot; calling it again throws this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvPicName = null;
        target.tvName = null;
        target.tvPrice = null;
    }
}
