/*
 * Links the five view fields of BookTechHolder to views in its item layout by id and expected
 * class, and releases them again in unbind. The nested RecyclerView is bound the same way as the
 * plain views. BookTechHolder configures that RecyclerView itself.
 */
package com.torroren.business.home.book.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class BookTechHolder_ViewBinding implements Unbinder {
    public BookTechHolder target;

    @UiThread
    public BookTechHolder_ViewBinding(BookTechHolder target, View source) {
        this.target = target;

        // Each lookup passes the field name for its failure message, so an absent id or a view of
        // the wrong class fails at binding time with that field named.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_book_tech_iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvAvatarName = Utils.findRequiredViewAsType(source, R.id.item_book_tech_tv_avatar_name, "field 'tvAvatarName'", TextView.class);
        target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.item_book_tech_rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_book_tech_tv_no, "field 'tvNo'", CustomTextView.class);
        target.rvProject = Utils.findRequiredViewAsType(source, R.id.item_book_tech_rv_project, "field 'rvProject'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookTechHolder target = this.target;
        // The target reference is cleared first, which makes each binding object usable once: a
        // second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the holder's view fields are null, so bindData must not run on this holder
        // again.
        target.ivAvatar = null;
        target.tvAvatarName = null;
        target.rlAvatar = null;
        target.tvNo = null;
        target.rvProject = null;
    }
}
