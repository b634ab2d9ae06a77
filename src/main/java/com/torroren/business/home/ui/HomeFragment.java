/*
 * Shows the shop home screen. The presenter's loadHome fetches a HomeData summary, and showHome
 * renders it into a free-room list, an in-use-room list or setup checklist, and the shortcut
 * grid's badge counts. Pull-to-refresh and selected EventBus message types trigger a reload. While
 * the fragment is not resumed, those messages only set pendingRefresh, which onResume consumes.
 * Adapters are created empty in initViews and filled by showHome, and the close icon stores a
 * preference that suppresses the checklist on later renders.
 */
package com.torroren.business.home.ui;

import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.HomeData;
import com.torroren.business.bean.HomeShortcutItem;
import com.torroren.business.bean.ManageItem;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.frame.PresenterFragment;
import com.torroren.business.home.room.ui.InUsingRoomListActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;
import com.torroren.business.manager.project.ui.ProjectAddActivity;
import com.torroren.business.manager.room.ui.RoomAddActivity;
import com.torroren.business.manager.tech.ui.TechAddActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.DialogLauncher;
import app.util.PrefsUtil;

import app.home.adapter.ShortcutAdapter;
import app.home.adapter.UsableRoomAdapter;

import shop.detail.ShopHomeContract;
import shop.detail.ShopHomePresenterImpl;

import app.event.Message2;

import app.home.adapter.InUsingRoomAdapter;

public class HomeFragment extends PresenterFragment<ShopHomeContract.ShopHomePresenter>
    implements ShopHomeContract.ShopHomeView {

  @BindView(R.id.home_srl)
  public SwipeRefreshLayout homeSrl;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home;
  }

  @BindView(R.id.home_rl_usable_room)
  public AutoRelativeLayout homeRlUsableRoom;
  @BindView(R.id.home_tv_usable_room)
  public TextView homeTvUsableRoom;
  @BindView(R.id.home_iv_usable_arrow)
  public ImageView ivUsableArrow;
  @BindView(R.id.home_rv_usable_room)
  public RecyclerView homeRvUsableRoom;
  @BindView(R.id.home_iv_usable_room_empty)
  public ImageView homeIvUsableRoomEmpty;
  @BindView(R.id.home_tv_usable_empty)
  public TextView homeTvUsableEmpty;

  @BindView(R.id.home_rl_in_use_room)
  public AutoRelativeLayout homeRlInUseRoom;
  @BindView(R.id.home_tv_in_use_room)
  public TextView homeTvInUseRoom;
  @BindView(R.id.home_iv_using_arrow)
  public ImageView ivUsingArrow;
  @BindView(R.id.home_rv_in_use_room)
  public RecyclerView homeRvInUseRoom;
  @BindView(R.id.home_tv_in_use_room_empty)
  public TextView homeTvInUseRoomEmpty;
  @BindView(R.id.home_iv_in_use_room_close)
  public ImageView homeIvInUseRoomClose;
  @BindView(R.id.home_ll_in_use_room_empty)
  public LinearLayout llInUseRoomEmpty;
  @BindView(R.id.home_iv_first)
  public ImageView ivFirst;
  @BindView(R.id.home_tv_first)
  public TextView tvFirst;
  @BindView(R.id.home_tv_add_room)
  public TextView tvAddRoom;
  @BindView(R.id.home_tv_room_count)
  public TextView tvRoomCount;
  @BindView(R.id.home_iv_second)
  public ImageView ivSecond;
  @BindView(R.id.home_tv_second)
  public TextView tvSecond;
  @BindView(R.id.home_tv_add_project)
  public TextView tvAddProject;
  @BindView(R.id.home_tv_project_count)
  public TextView tvProjectCount;
  @BindView(R.id.home_iv_third)
  public ImageView ivThird;
  @BindView(R.id.home_tv_third)
  public TextView tvThird;
  @BindView(R.id.home_tv_add_tech)
  public TextView tvAddTech;
  @BindView(R.id.home_tv_tech_count)
  public TextView tvTechCount;

  @BindView(R.id.home_rv_shortcut)
  public RecyclerView homeRvShortcut;

  /**
   * Both room adapters start with no items and receive lists only through setItems in showHome.
   */
  public UsableRoomAdapter usableRoomAdapter;
  public InUsingRoomAdapter inUseRoomAdapter;
  public ShortcutAdapter shortcutAdapter;
  /**
   * Holds the HomeShortcutItem constants in declaration order; the click listener indexes this
   * same list, so it must stay in step with the adapter's data.
   */
  public List<ManageItem> manageItems;

  @Override
  public void initViews() {
    // Registration is paired with the unregister in onDestroy; without it onEventMainThread would
    // never receive Message2 events.
    de.greenrobot.event.EventBus.getDefault().register(this);
    presenter.loadHome();

    setupUsableRoomList();
    setupInUseRoomList();
    setupShortcuts();

    // A swipe reloads the same data; the spinner is stopped in showHome on success or in showError
    // on failure.
    homeSrl.setOnRefreshListener(() -> presenter.loadHome());
  }

  private void setupInUseRoomList() {
    // The title takes a count argument that starts empty and is filled once showHome knows the
    // number.
    homeTvInUseRoom.setText(getString(R.string.home_in_use_room, ""));
    homeRvInUseRoom.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    inUseRoomAdapter = new InUsingRoomAdapter(null);
    homeRvInUseRoom.setAdapter(inUseRoomAdapter);
  }

  private void setupShortcuts() {
    HomeShortcutItem[] items = HomeShortcutItem.values();
    manageItems = new ArrayList<>();
    Collections.addAll(manageItems, items);
    shortcutAdapter = new ShortcutAdapter(manageItems);
    // Entries whose getActivity returns null do nothing when tapped.
    shortcutAdapter.setItemClickListener((adapter, view, position) -> {
      if (manageItems.get(position).getActivity() != null) openActivity(manageItems.get(position).getActivity());
    });
    // Five columns, so shortcuts wrap onto a new row after every fifth item.
    homeRvShortcut.setLayoutManager(new GridLayoutManager(activity, 5));
    homeRvShortcut.setAdapter(shortcutAdapter);
  }

  private void setupUsableRoomList() {
    homeTvUsableRoom.setText(getString(R.string.home_usable_room, ""));
    homeRvUsableRoom.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    usableRoomAdapter = new UsableRoomAdapter(null);
    homeRvUsableRoom.setAdapter(usableRoomAdapter);
  }

  /**
   * Paint.setFlags replaces every existing flag with the underline flag alone, which drops
   * anti-aliasing; each setAntiAlias(true) must come after setFlags to add it back.
   */
  private void underlineTextViews() {
    tvAddRoom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tvAddRoom.getPaint().setAntiAlias(true);
    tvAddProject.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tvAddProject.getPaint().setAntiAlias(true);
    tvAddTech.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tvAddTech.getPaint().setAntiAlias(true);
    tvRoomCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tvRoomCount.getPaint().setAntiAlias(true);
    tvProjectCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tvProjectCount.getPaint().setAntiAlias(true);
    tvTechCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tvTechCount.getPaint().setAntiAlias(true);
  }

  /**
   * On confirm, the checklist is swapped for the plain empty text, and the stored flag makes every
   * later showHome skip the checklist.
   */
  private void showCloseTipDialog() {
    DialogLauncher.showConfirmDialog(activity, "关闭之后将不再显示,是否确定关闭?", () -> {
      llInUseRoomEmpty.setVisibility(View.GONE);
      homeTvInUseRoomEmpty.setVisibility(View.VISIBLE);
      PrefsUtil.putBoolean("closeTipInUsingRoom", true);
    });
  }

  @Override
  public void showHome(HomeData data) {
    // Every visibility and enabled state below is first reset, so one refresh never carries views
    // over from the previous data.
    homeSrl.setRefreshing(false);
    // 空闲房间
    homeIvUsableRoomEmpty.setVisibility(View.GONE);
    homeRvUsableRoom.setVisibility(View.GONE);
    homeTvUsableEmpty.setVisibility(View.GONE);
    // With freeRoomNum 3 the title argument is "(3)"; with 0 no count is shown.
    homeTvUsableRoom.setText(data.freeRoomNum == 0
        ? getString(R.string.home_usable_room, "") : getString(R.string.home_usable_room, "(" + data.freeRoomNum + ")"));
    // The header and its arrow only act as a link to the free-room list when at least one room is
    // free.
    homeRlUsableRoom.setEnabled(false);
    ivUsableArrow.setVisibility(View.GONE);
    if (data.freeRoomNum > 0) {
      homeRlUsableRoom.setEnabled(true);
      ivUsableArrow.setVisibility(View.VISIBLE);
    }
    // Three outcomes: with no rooms at all, the empty image is shown (tapping it opens
    // RoomAddActivity); with rooms but an empty or null free list, the empty text is shown;
    // otherwise the list is shown.
    if (data.totalRoomNum > 0) {
      if (data.freeRoomList != null && data.freeRoomList.size() > 0) {
        homeRvUsableRoom.setVisibility(View.VISIBLE);
        usableRoomAdapter.setItems(data.freeRoomList);
      } else {
        homeTvUsableEmpty.setVisibility(View.VISIBLE);
      }
    } else {
      homeIvUsableRoomEmpty.setVisibility(View.VISIBLE);
    }
    // 使用中房源
    homeTvInUseRoom.setText(data.usingRoomNum == 0
        ? getString(R.string.home_in_use_room, "") : getString(R.string.home_in_use_room, "(" + data.usingRoomNum + ")"));
    llInUseRoomEmpty.setVisibility(View.GONE);
    homeRvInUseRoom.setVisibility(View.GONE);
    homeTvInUseRoomEmpty.setVisibility(View.GONE);
    homeRlInUseRoom.setEnabled(false);
    ivUsingArrow.setVisibility(View.GONE);
    tvFirst.setVisibility(View.GONE); ivFirst.setVisibility(View.GONE);
    tvSecond.setVisibility(View.GONE); ivSecond.setVisibility(View.GONE);
    tvThird.setVisibility(View.GONE); ivThird.setVisibility(View.GONE);
    if (data.usingRoomNum > 0) {
      homeRlInUseRoom.setEnabled(true);
      ivUsingArrow.setVisibility(View.VISIBLE);
    }
    // A non-empty in-use list always wins; the stored close flag and the setup checklist only
    // matter when nothing is in use.
    if (data.usingRoomList != null && data.usingRoomList.size() > 0) {
      homeRvInUseRoom.setVisibility(View.VISIBLE);
      inUseRoomAdapter.setItems(data.usingRoomList);
    } else {
      boolean close = PrefsUtil.getBoolean("closeTipInUsingRoom", false);
      if (!close) {
        // When rooms, projects and staff all exist, setup is complete, so only the plain empty
        // text is shown instead of the checklist.
        if (data.totalProjectNum > 0 && data.totalTechNum > 0 && data.totalRoomNum > 0) {

          homeTvInUseRoomEmpty.setVisibility(View.VISIBLE);
        } else {
          llInUseRoomEmpty.setVisibility(View.VISIBLE);
          // Each of the three steps is shown either as done (icon, "已添加" and a count) or as
          // pending (its label and an add prompt). For example, totalRoomNum 2 shows ivFirst and
          // "2个房间", while totalProjectNum 0 shows tvSecond and "添加项目".
          if (data.totalRoomNum > 0) {
            ivFirst.setVisibility(View.VISIBLE);
            tvAddRoom.setText("已添加");
            tvRoomCount.setVisibility(View.VISIBLE);
            tvRoomCount.setText(data.totalRoomNum + "个房间");
          } else {
            tvFirst.setVisibility(View.VISIBLE);
            tvAddRoom.setText("添加房间");
            tvRoomCount.setVisibility(View.GONE);
          }
          if (data.totalProjectNum > 0) {
            ivSecond.setVisibility(View.VISIBLE);
            tvAddProject.setText("已添加");
            tvProjectCount.setVisibility(View.VISIBLE);
            tvProjectCount.setText(data.totalProjectNum + "个项目");
          } else {
            tvSecond.setVisibility(View.VISIBLE);
            tvAddProject.setText("添加项目");
            tvProjectCount.setVisibility(View.GONE);
          }
          if (data.totalTechNum > 0) {
            ivThird.setVisibility(View.VISIBLE);
            tvAddTech.setText("已添加");
            tvTechCount.setVisibility(View.VISIBLE);
            // The staff title comes from preferences, so the count label follows that configured
            // term rather than a fixed word.
            tvTechCount.setText(data.totalTechNum + "个" + PrefsUtil.getTechTitle());
          } else {
            tvThird.setVisibility(View.VISIBLE);
            tvAddTech.setText("添加" + PrefsUtil.getTechTitle());
            tvTechCount.setVisibility(View.GONE);
          }
          underlineTextViews();
        }
      } else {
        homeTvInUseRoomEmpty.setVisibility(View.VISIBLE);
      }
    }
    // 快捷管理
    HomeShortcutItem.OrderItem.promptCount = data.currentOrderNum + "";
    HomeShortcutItem.AppointmentItem.promptCount = data.currentReserveNum + "";
    shortcutAdapter.notifyDataSetChanged();
  }

  @Override
  public void showError() {
    // Only the spinner is stopped; views keep whatever the last successful showHome rendered.
    homeSrl.setRefreshing(false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    de.greenrobot.event.EventBus.getDefault().unregister(this);
  }

  /**
   * resumed turns true in onResume and false only in onStop, so a paused but still visible
   * fragment reloads at once rather than deferring.
   */
  public boolean resumed, pendingRefresh;

  // Reloads right away while visible, otherwise defers the reload to onResume
  public void onEventMainThread(Message2 event) {
    // Only the listed event types cause a reload; any other type is ignored.
    switch (event.getType()) {
      case 2:
      case 3:
      case 10:
      case 132:
      case 135:
      case 1015:
      case 2017:
      case 3027:
      case 6001:
      case 2039:
      case 2040:
      case 5001:
      case 5002:
        if (resumed)
          presenter.loadHome();
        else
          pendingRefresh = true;
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    // pendingRefresh is cleared before loading, so several events received while stopped collapse
    // into one reload.
    if (pendingRefresh) {
      pendingRefresh = false;
      presenter.loadHome();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    resumed = false;
  }

  @OnClick({R.id.home_ll_add_room, R.id.home_ll_add_project, R.id.home_ll_add_tech,
      R.id.home_iv_usable_room_empty, R.id.home_rl_usable_room, R.id.home_rl_in_use_room,
      R.id.home_iv_first, R.id.home_tv_first, R.id.home_iv_second, R.id.home_tv_second, R.id.home_iv_third,
      R.id.home_tv_third, R.id.home_iv_in_use_room_close})
  public void onViewClicked(View view) {
    // Each setup step's icon, label and row all open the same add screen, and the empty-room image
    // also leads to RoomAddActivity.
    switch (view.getId()) {
      case R.id.home_tv_first:
      case R.id.home_iv_first:
      case R.id.home_ll_add_room:
        openActivity(RoomAddActivity.class);
        break;
      case R.id.home_tv_second:
      case R.id.home_iv_second:
      case R.id.home_ll_add_project:
        openActivity(ProjectAddActivity.class);
        break;
      case R.id.home_tv_third:
      case R.id.home_iv_third:
      case R.id.home_ll_add_tech:
        openActivity(TechAddActivity.class);
        break;
      case R.id.home_iv_usable_room_empty:
        openActivity(RoomAddActivity.class);
        break;
      case R.id.home_rl_usable_room:
        openActivity(UsableRoomListActivity.class);
        break;
      case R.id.home_rl_in_use_room:
        openActivity(InUsingRoomListActivity.class);
        break;
      case R.id.home_iv_in_use_room_close:
        showCloseTipDialog();
        break;
    }
  }

  @Override
  public ShopHomeContract.ShopHomePresenter createPresenter() {
    return new ShopHomePresenterImpl();
  }

}
