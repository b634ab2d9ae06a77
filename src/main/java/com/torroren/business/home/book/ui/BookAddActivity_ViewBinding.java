/*
 * Binds the booking-form views of BookAddActivity by resource id and routes taps on ten of them to
 * the activity's one onViewClicked handler. The constructor looks each view up under the given
 * root and stores a typed reference in the activity's field. The ten clickable views are also kept
 * in this object's own fields, so unbind can later remove their listeners. Calls go constructor
 * first, then unbind exactly once; a second unbind throws because target has already been cleared.
 */
package com.torroren.business.home.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.view.CustomPhoneEdit;

public class BookAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    public BookAddActivity target;
    /**
     * Raw clickable views, kept apart from the typed activity fields. This lets unbind detach
     * listeners even from views that have no activity field, such as the bar's right button, the
     * VIP selector and the two member backgrounds.
     */
    public View viewTime;
    public View viewTechs;
    public View viewProject;
    public View viewLockTime;
    public View viewMemberDetail;
    public View viewRoom;
    public View viewBarRight;
    public View viewSelectVip;
    public View viewMemberBg;
    public View viewMemberRvBg;

    @UiThread
    public BookAddActivity_ViewBinding(BookAddActivity target) {
        // Searches the window's decor view, so every id must already be in the inflated window;
        // call this only after the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookAddActivity_ViewBinding(final BookAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.book_add_user_phone, "field 'etUserPhone'", CustomPhoneEdit.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.book_add_user_name, "field 'etUserName'", EditText.class);
        // A view that has both a field and a click handler is found once as a plain View and then
        // cast. The same object therefore fills the field and carries the listener.
        viewTime = Utils.findRequiredView(source, R.id.book_add_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(viewTime, R.id.book_add_time, "field 'tvTime'", TextView.class);
        // DebouncingOnClickListener ignores a click that comes before it re-enables itself on the
        // main looper, so a quick double tap triggers one handler call. Every listener passes the
        // clicked view, so onViewClicked can branch on its id.
        viewTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTechTitle = Utils.findRequiredViewAsType(source, R.id.book_add_tech_title, "field 'tvTechTitle'", TextView.class);
        viewTechs = Utils.findRequiredView(source, R.id.book_add_techs, "field 'tvTechs' and method 'onViewClicked'");
        target.tvTechs = Utils.castView(viewTechs, R.id.book_add_techs, "field 'tvTechs'", TextView.class);
        viewTechs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewProject = Utils.findRequiredView(source, R.id.book_add_project, "field 'tvProject' and method 'onViewClicked'");
        target.tvProject = Utils.castView(viewProject, R.id.book_add_project, "field 'tvProject'", TextView.class);
        viewProject.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvLockLabel = Utils.findRequiredViewAsType(source, R.id.book_add_lock_label, "field 'tvLockLabel'", TextView.class);
        viewLockTime = Utils.findRequiredView(source, R.id.book_add_lock_time, "field 'ivLockTime' and method 'onViewClicked'");
        target.ivLockTime = Utils.castView(viewLockTime, R.id.book_add_lock_time, "field 'ivLockTime'", ImageView.class);
        viewLockTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.book_add_tv_member_name, "field 'tvMemberName'", TextView.class);
        target.alSex = Utils.findRequiredViewAsType(source, R.id.book_add_sex_age, "field 'alSex'", CustomAgeLayout.class);
        viewMemberDetail = Utils.findRequiredView(source, R.id.book_add_tv_member_detail, "field 'tvMemberDetail' and method 'onViewClicked'");
        target.tvMemberDetail = Utils.castView(viewMemberDetail, R.id.book_add_tv_member_detail, "field 'tvMemberDetail'", TextView.class);
        viewMemberDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etMale = Utils.findRequiredViewAsType(source, R.id.book_add_et_male, "field 'etMale'", EditText.class);
        target.etFemale = Utils.findRequiredViewAsType(source, R.id.book_add_et_female, "field 'etFemale'", EditText.class);
        viewRoom = Utils.findRequiredView(source, R.id.book_add_room, "field 'tvRoom' and method 'onViewClicked'");
        target.tvRoom = Utils.castView(viewRoom, R.id.book_add_room, "field 'tvRoom'", TextView.class);
        viewRoom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llMember = Utils.findRequiredViewAsType(source, R.id.book_add_ll_member, "field 'llMember'", LinearLayout.class);
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.book_add_rv_member, "field 'rvMember'", RecyclerView.class);
        target.llMemberList = Utils.findRequiredViewAsType(source, R.id.book_add_ll_member_list, "field 'llMemberList'", LinearLayout.class);
        target.llCustomer = Utils.findRequiredViewAsType(source, R.id.book_add_ll_customer, "field 'llCustomer'", LinearLayout.class);
        target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.book_add_et_customer_name, "field 'etCustomerName'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.book_add_tv_customer_count, "field 'tvCount'", TextView.class);
        // Only a click handler is bound here and no activity field is set, which is why the
        // description names just the method.
        viewBarRight = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
        viewBarRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewSelectVip = Utils.findRequiredView(source, R.id.book_add_select_vip, "method 'onViewClicked'");
        viewSelectVip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewMemberBg = Utils.findRequiredView(source, R.id.book_add_member_bg, "method 'onViewClicked'");
        viewMemberBg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewMemberRvBg = Utils.findRequiredView(source, R.id.book_add_member_rv_bg, "method 'onViewClicked'");
        viewMemberRvBg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookAddActivity target = this.target;
        // target is read and cleared before anything else, so a second unbind fails at once
        // instead of working on views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removes the activity's references to every bound view, so none of them stays reachable
        // through the activity after unbinding.
        target.etUserPhone = null;
        target.etUserName = null;
        target.tvTime = null;
        target.tvTechTitle = null;
        target.tvTechs = null;
        target.tvProject = null;
        target.tvLockLabel = null;
        target.ivLockTime = null;
        target.tvMemberName = null;
        target.alSex = null;
        target.tvMemberDetail = null;
        target.etMale = null;
        target.etFemale = null;
        target.tvRoom = null;
        target.llMember = null;
        target.rvMember = null;
        target.llMemberList = null;
        target.llCustomer = null;
        target.etCustomerName = null;
        target.tvCount = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // capture target, so a view left holding one would keep the activity reachable.
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewTechs.setOnClickListener(null);
        viewTechs = null;
        viewProject.setOnClickListener(null);
        viewProject = null;
        viewLockTime.setOnClickListener(null);
        viewLockTime = null;
        viewMemberDetail.setOnClickListener(null);
        viewMemberDetail = null;
        viewRoom.setOnClickListener(null);
        viewRoom = null;
        viewBarRight.setOnClickListener(null);
        viewBarRight = null;
        viewSelectVip.setOnClickListener(null);
        viewSelectVip = null;
        viewMemberBg.setOnClickListener(null);
        viewMemberBg = null;
        viewMemberRvBg.setOnClickListener(null);
        viewMemberRvBg = null;
    }
}
