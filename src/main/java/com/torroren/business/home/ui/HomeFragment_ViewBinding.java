/*
 * Connects the home screen layout to HomeFragment. The constructor looks up each view by id under
 * source and stores it in the fragment's fields. Every clickable view is routed to the single
 * target.onViewClicked(View), and each of those views is also kept in this object's own fields so
 * unbind can detach its listener later. unbind is meant to follow the constructor once: it nulls
 * the fragment's view fields, then removes and drops every stored listener, so the fragment must
 * not touch those views afterwards.
 */
package com.torroren.business.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set in the constructor and nulled by unbind, which treats a null
   * value as already unbound.
   */
  public HomeFragment target;

  /**
   * Handles to clickable views, one per listener the constructor installs; unbind uses them to
   * remove each listener, which holds the fragment through its captured target, and then drops
   * them.
   */
  public View usableRoomView;

  public View inUseRoomView;

  public View usableRoomEmptyView;

  public View inUseRoomCloseView;

  public View firstTextView;

  public View secondTextView;

  public View thirdTextView;

  public View firstImageView;

  public View secondImageView;

  public View thirdImageView;

  /**
   * The three add containers have no field on the fragment, so these handles are the only
   * reference the binding keeps; without them unbind could not reach their listeners.
   */
  public View addRoomView;

  public View addProjectView;

  public View addTechView;

  /**
   * Must run on the UI thread with source already inflated. Every lookup here is required: if an
   * id is missing under source, or the view is of a different type, a ButterKnife Utils call
   * throws IllegalStateException naming the field from its description string, and the constructor
   * stops partway with the earlier fields already set.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.homeSrl = Utils.findRequiredViewAsType(source, R.id.home_srl, "field 'homeSrl'", SwipeRefreshLayout.class);
    // Views that are both a field and a click target are found once and then cast, so the same
    // View instance feeds the fragment field, the handle and the listener.
    view = Utils.findRequiredView(source, R.id.home_rl_usable_room, "field 'homeRlUsableRoom' and method 'onViewClicked'");
    target.homeRlUsableRoom = Utils.castView(view, R.id.home_rl_usable_room, "field 'homeRlUsableRoom'", AutoRelativeLayout.class);
    usableRoomView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap reaches onViewClicked once; the anonymous class captures
    // target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this same method, and the clicked view passed in is the only
        // thing that separates the sources from here.
        target.onViewClicked(v);
      }
    });
    target.homeRvUsableRoom = Utils.findRequiredViewAsType(source, R.id.home_rv_usable_room, "field 'homeRvUsableRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_rl_in_use_room, "field 'homeRlInUseRoom' and method 'onViewClicked'");
    target.homeRlInUseRoom = Utils.castView(view, R.id.home_rl_in_use_room, "field 'homeRlInUseRoom'", AutoRelativeLayout.class);
    inUseRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeRvInUseRoom = Utils.findRequiredViewAsType(source, R.id.home_rv_in_use_room, "field 'homeRvInUseRoom'", RecyclerView.class);
    target.homeRvShortcut = Utils.findRequiredViewAsType(source, R.id.home_rv_shortcut, "field 'homeRvShortcut'", RecyclerView.class);
    target.homeTvUsableRoom = Utils.findRequiredViewAsType(source, R.id.home_tv_usable_room, "field 'homeTvUsableRoom'", TextView.class);
    target.homeTvInUseRoom = Utils.findRequiredViewAsType(source, R.id.home_tv_in_use_room, "field 'homeTvInUseRoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_iv_usable_room_empty, "field 'homeIvUsableRoomEmpty' and method 'onViewClicked'");
    target.homeIvUsableRoomEmpty = Utils.castView(view, R.id.home_iv_usable_room_empty, "field 'homeIvUsableRoomEmpty'", ImageView.class);
    usableRoomEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_in_use_room_close, "field 'homeIvInUseRoomClose' and method 'onViewClicked'");
    target.homeIvInUseRoomClose = Utils.castView(view, R.id.home_iv_in_use_room_close, "field 'homeIvInUseRoomClose'", ImageView.class);
    inUseRoomCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeTvInUseRoomEmpty = Utils.findRequiredViewAsType(source, R.id.home_tv_in_use_room_empty, "field 'homeTvInUseRoomEmpty'", TextView.class);
    target.llInUseRoomEmpty = Utils.findRequiredViewAsType(source, R.id.home_ll_in_use_room_empty, "field 'llInUseRoomEmpty'", LinearLayout.class);
    target.homeTvUsableEmpty = Utils.findRequiredViewAsType(source, R.id.home_tv_usable_empty, "field 'homeTvUsableEmpty'", TextView.class);
    target.ivUsingArrow = Utils.findRequiredViewAsType(source, R.id.home_iv_using_arrow, "field 'ivUsingArrow'", ImageView.class);
    target.ivUsableArrow = Utils.findRequiredViewAsType(source, R.id.home_iv_usable_arrow, "field 'ivUsableArrow'", ImageView.class);
    // The first, second and third text and image views each get both a fragment field and a
    // listener, in the same find, cast, store, listen order as the room panels above.
    view = Utils.findRequiredView(source, R.id.home_tv_first, "field 'tvFirst' and method 'onViewClicked'");
    target.tvFirst = Utils.castView(view, R.id.home_tv_first, "field 'tvFirst'", TextView.class);
    firstTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_second, "field 'tvSecond' and method 'onViewClicked'");
    target.tvSecond = Utils.castView(view, R.id.home_tv_second, "field 'tvSecond'", TextView.class);
    secondTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_third, "field 'tvThird' and method 'onViewClicked'");
    target.tvThird = Utils.castView(view, R.id.home_tv_third, "field 'tvThird'", TextView.class);
    thirdTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These labels and counts are bound without listeners; clicks for the add entries go to the
    // separate containers bound at the end.
    target.tvAddRoom = Utils.findRequiredViewAsType(source, R.id.home_tv_add_room, "field 'tvAddRoom'", TextView.class);
    target.tvRoomCount = Utils.findRequiredViewAsType(source, R.id.home_tv_room_count, "field 'tvRoomCount'", TextView.class);
    target.tvAddProject = Utils.findRequiredViewAsType(source, R.id.home_tv_add_project, "field 'tvAddProject'", TextView.class);
    target.tvProjectCount = Utils.findRequiredViewAsType(source, R.id.home_tv_project_count, "field 'tvProjectCount'", TextView.class);
    target.tvAddTech = Utils.findRequiredViewAsType(source, R.id.home_tv_add_tech, "field 'tvAddTech'", TextView.class);
    target.tvTechCount = Utils.findRequiredViewAsType(source, R.id.home_tv_tech_count, "field 'tvTechCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_iv_first, "field 'ivFirst' and method 'onViewClicked'");
    target.ivFirst = Utils.castView(view, R.id.home_iv_first, "field 'ivFirst'", ImageView.class);
    firstImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_second, "field 'ivSecond' and method 'onViewClicked'");
    target.ivSecond = Utils.castView(view, R.id.home_iv_second, "field 'ivSecond'", ImageView.class);
    secondImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_third, "field 'ivThird' and method 'onViewClicked'");
    target.ivThird = Utils.castView(view, R.id.home_iv_third, "field 'ivThird'", ImageView.class);
    thirdImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method because the fragment has no field for this container;
    // the view is kept only in addRoomView.
    view = Utils.findRequiredView(source, R.id.home_ll_add_room, "method 'onViewClicked'");
    addRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_add_project, "method 'onViewClicked'");
    addProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_add_tech, "method 'onViewClicked'");
    addTechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything in two passes: first the fragment's view fields, then each stored
   * clickable view is detached from its listener and dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here with a clear message instead of a NullPointerException on a handle
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step throws, a repeated call still stops
    // at the check above.
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code running after unbind must
    // check them before use.
    target.homeSrl = null;
    target.homeRlUsableRoom = null;
    target.homeRvUsableRoom = null;
    target.homeRlInUseRoom = null;
    target.homeRvInUseRoom = null;
    target.homeRvShortcut = null;
    target.homeTvUsableRoom = null;
    target.homeTvInUseRoom = null;
    target.homeIvUsableRoomEmpty = null;
    target.homeIvInUseRoomClose = null;
    target.homeTvInUseRoomEmpty = null;
    target.llInUseRoomEmpty = null;
    target.homeTvUsableEmpty = null;
    target.ivUsingArrow = null;
    target.ivUsableArrow = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.tvAddRoom = null;
    target.tvRoomCount = null;
    target.tvAddProject = null;
    target.tvProjectCount = null;
    target.tvAddTech = null;
    target.tvTechCount = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;

    // Setting the listener to null breaks the path from each view back to the fragment through the
    // anonymous listener, so a view kept alive elsewhere no longer keeps the fragment alive.
    usableRoomView.setOnClickListener(null);
    usableRoomView = null;
    inUseRoomView.setOnClickListener(null);
    inUseRoomView = null;
    usableRoomEmptyView.setOnClickListener(null);
    usableRoomEmptyView = null;
    inUseRoomCloseView.setOnClickListener(null);
    inUseRoomCloseView = null;
    firstTextView.setOnClickListener(null);
    firstTextView = null;
    secondTextView.setOnClickListener(null);
    secondTextView = null;
    thirdTextView.setOnClickListener(null);
    thirdTextView = null;
    firstImageView.setOnClickListener(null);
    firstImageView = null;
    secondImageView.setOnClickListener(null);
    secondImageView = null;
    thirdImageView.setOnClickListener(null);
    thirdImageView = null;
    addRoomView.setOnClickListener(null);
    addRoomView = null;
    addProjectView.setOnClickListener(null);
    addProjectView = null;
    addTechView.setOnClickListener(null);
    addTechView = null;
  }
}
