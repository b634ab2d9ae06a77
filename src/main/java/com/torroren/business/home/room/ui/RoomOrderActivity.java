/*
 * Builds an order for one room. It loads the member's projects, lets the user pick projects and,
 * for each project, technicians, shows the running price, and submits either a new order or an
 * addition to the room's existing order. Intent extras are read in initOrientation, initData sets
 * the title and registers with EventBus, and onDataLoaded wires both lists. selectedProjects is
 * the shared selection state. The project list's clicks, the project chooser result and the
 * technician result all update it along with each project's isSelected and techList, then refresh
 * the count, both adapters and updateSummary.
 */
package com.torroren.business.home.room.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.DividerDecoration;
import app.booking.ProjectContract;
import app.booking.ProjectPresenterImpl;
import app.event.Message2;
import app.room.adapter.RoomOrderProjectAdapter;
import app.room.adapter.RoomOrderProjectTechAdapter;
import app.util.AppActivityManager;
import app.util.BusinessLogger;
import app.util.DecimalMath;
import app.util.ResourceUtils;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.ProjectWrapper;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.manager.project.ui.ProjectAddActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class RoomOrderActivity extends LoadActivity<ProjectContract.ProjectPresenter, ProjectWrapper>
        implements ProjectContract.ProjectView,View.OnClickListener{

    @BindView(R.id.room_order_select_project_tv_count)
    public TextView tvCount;
    @BindView(R.id.room_order_rv_project)
    public RecyclerView roomOrderRvProject;
    @BindView(R.id.room_order_rv_project_tech)
    public RecyclerView roomOrderRvProjectTech;
    @BindView(R.id.room_order_tv_price)
    public TextView tvPrice;
    @BindView(R.id.room_order_tv_commit)
    public TextView tvCommit;
    @BindView(R.id.room_order_ll_select)
    public LinearLayout llSelect;

    /**
     * Both adapters are rebuilt on every successful load, and techAdapter is built over
     * selectedProjects.
     */
    public RoomOrderProjectAdapter projectAdapter;
    public RoomOrderProjectTechAdapter techAdapter;
    public String memberId;
    public String memberType;
    public String roomName;
    public String reserveId;
    public String recordDate;
    public static final String RESERVE_ID = "reserveId";
    public static final String ROOM_NAME = "roomName";
    public static final String ROOM = "room";
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_SELECT_PROJECT = 100;
    public static final int REQUEST_SELECT_TECH = 200;
    /**
     * Selected projects in selection order. The selection handlers below keep it in step with each
     * project's isSelected flag and techList.
     */
    public List<ProjectManager> selectedProjects = new ArrayList<>();

    /**
     * Room taken from the ROOM extra. Its roomId is used for new orders, and a non-empty orderId
     * switches the screen to adding to that order.
     */
    public RoomManager room;




    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_room_order_empty;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_room_order;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // The empty layout's add button opens ProjectAddActivity, so a project can be created when
        // none are listed.
        findViewById(R.id.room_order_empty_iv_add).setOnClickListener(v -> openActivity(ProjectAddActivity.class));
    }

    public ProjectWrapper getProjectWrapper() {
        return data;
    }

    public String getRecordDate() {
        return recordDate;
    }

    @Override
    public void onDataLoaded(ProjectWrapper data ) {
        // Checks the data field rather than the parameter. Null data, a zero totalProjectNum or an
        // empty dataList each show the empty layout.
        if (this.data == null || this.data.totalProjectNum == 0 ||
                this.data.dataList == null || this.data.dataList.isEmpty()) {
            showEmpty();
        } else {
            // Button text is "添加" (add) when the room already has an order, otherwise "下单" (place
            // order).
            tvCommit.setText(hasExistingOrder() ? "添加" : "下单");
            // Carries the earlier selection over to the newly loaded project objects by projectId.
            List<ProjectManager> previousSelected = new ArrayList<>(selectedProjects);
            selectedProjects.clear();
            // Example: if project id P1 was selected with two technicians before a reload, the
            // fresh P1 object is marked selected and takes over that technician list. Old
            // selections whose ids no longer appear are dropped.
            for (ProjectManager project : this.data.dataList) {
                if (project == null) {
                    continue;
                }
                for (ProjectManager old : previousSelected) {
                    if (!TextUtils.isEmpty(project.projectId) && project.projectId.equals(old.projectId)) {
                        project.isSelected = true;
                        project.techList = old.techList;
                        break;
                    }
                }
                // Projects already flagged as selected by the loaded data are kept too, even
                // without a match.
                if (project.isSelected) {
                    selectedProjects.add(project);
                }
            }
            // Shows "已选N项" (N selected), or nothing when the selection is empty.
            tvCount.setText(selectedProjects.size() > 0 ? ("已选" + selectedProjects.size() + "项") : "");
            // projects
            projectAdapter = new RoomOrderProjectAdapter(this.data.dataList);
            roomOrderRvProject.setAdapter(projectAdapter);
            roomOrderRvProject.setLayoutManager(new LinearLayoutManager(RoomOrderActivity.this, LinearLayoutManager.HORIZONTAL, false));
            // Tapping a project toggles it. Deselecting also drops its technicians, so they stop
            // counting toward the price.
            projectAdapter.setItemClickListener((parent, v, p) -> {
                this.data.dataList.get(p).isSelected = !this.data.dataList.get(p).isSelected;
                if (this.data.dataList.get(p).isSelected) {
                    selectedProjects.add(this.data.dataList.get(p));
                } else {
                    this.data.dataList.get(p).techList = null;
                    selectedProjects.remove(this.data.dataList.get(p));
                }
                tvCount.setText(selectedProjects.size() > 0 ? ("已选" + selectedProjects.size() + "项") : "");
                projectAdapter.notifyDataSetChanged();
                techAdapter.notifyDataSetChanged();
                updateSummary();
            });
            // tech
            boolean firstLoad = techAdapter == null;
            techAdapter = new RoomOrderProjectTechAdapter(selectedProjects);
            roomOrderRvProjectTech.setAdapter(techAdapter);
            roomOrderRvProjectTech.setLayoutManager(new LinearLayoutManager(RoomOrderActivity.this));
            // firstLoad was read before techAdapter was replaced. The divider is added only then,
            // because each addItemDecoration call adds another decoration and reloads would stack
            // dividers.
            if (firstLoad) {
                roomOrderRvProjectTech.addItemDecoration(new DividerDecoration(RoomOrderActivity.this));
            }
            // summary
            llSelect.setOnClickListener(this);
            tvCommit.setOnClickListener(this);
            updateSummary();
        }
    }


    /**
     * 处理选择项目 & 员工的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled results change nothing.
        if (-1 == resultCode) {
            // select projects
            if (REQUEST_SELECT_PROJECT == requestCode && data != null) {
                // The chooser returns the full set of wanted project ids, and each loaded project
                // is reconciled against it. Example: selected {P1, P2} with [P2, P3] returned
                // deselects P1 and clears its technicians, leaves P2 as is and appends P3, so
                // selectedProjects becomes [P2, P3].
                List<String> projectIds = data.getStringArrayListExtra("projectIds");
                if (projectIds != null) {
                    for (ProjectManager project : this.data.dataList) {
                        boolean contain = false;
                        for (String projectId : projectIds) {
                            if (!TextUtils.isEmpty(project.projectId) && project.projectId.equals(projectId)) {
                                contain = true;
                                break;
                            }
                        }
                        if (project.isSelected && !contain) {
                            project.techList = null;
                            project.isSelected = false;
                            selectedProjects.remove(project);
                        } else if (!project.isSelected && contain) {
                            project.isSelected = true;
                            selectedProjects.add(project);
                        }
                    }
                }
                // Runs even when no id list came back, so the count and totals are just redrawn.
                tvCount.setText(selectedProjects.size() > 0 ? ("已选" + selectedProjects.size() + "项") : "");
                projectAdapter.notifyDataSetChanged();
                techAdapter.notifyDataSetChanged();
                updateSummary();
            }
            // select tech
            else if (REQUEST_SELECT_TECH == requestCode && data != null) {
                String projectId = data.getStringExtra("projectId");
                // Technicians chosen for one project. A missing project id or an empty list leaves
                // the selection unchanged.
                List<TechManager> techList = (List<TechManager>) data.getSerializableExtra("techList");
                if (projectId == null || techList == null || techList.size() <= 0) {
                    return;
                }
                for (ProjectManager project : selectedProjects) {
                    if (projectId.equals(project.projectId)) {
                        if (project.techList == null) {
                            project.techList = new ArrayList<TechManager>();
                        }
                        // Merges by techId. A technician already in the project's list takes the
                        // incoming selectType, and the rest are appended. Example: local [A] with
                        // incoming [A, B] gives [A, B], with A's selectType updated.
                        for (TechManager tech : techList) {
                            boolean contain = false;
                            for (TechManager localTech : project.techList) {
                                if (tech.techId.equals(localTech.techId)) {
                                    localTech.selectType = tech.selectType;
                                    contain = true;
                                }
                            }
                            if (!contain) {
                                project.techList.add(tech);
                            }
                        }
                        techAdapter.notifyDataSetChanged();
                        updateSummary();
                        // Only the first selected project with this id is updated.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择项目
            case R.id.room_order_ll_select:
                // Hands the chooser the ids currently selected plus the member's id and type. The
                // answer returns to onActivityResult under REQUEST_SELECT_PROJECT.
                Intent selectIntent = new Intent(this, ChooseProjectActivity.class);
                ArrayList<String> projectIds = new ArrayList<>();
                if (data != null) {
                    for (ProjectManager project : data.dataList) {
                        if (project != null && project.isSelected) {
                            projectIds.add(project.projectId);
                        }
                    }
                }
                selectIntent.putStringArrayListExtra("projectIds", projectIds);
                selectIntent.putExtra("member_id", memberId);
                selectIntent.putExtra("memberType", memberType);
                startActivityForResult(selectIntent, REQUEST_SELECT_PROJECT);
                break;
            // 提交
            case R.id.room_order_tv_commit:
                commitOrder();
                break;
        }
    }




    @Override
    public void showOrderResult(OrderInfo data) {
        // Uses the same orderId check as commitOrder, so the toast, "添加成功" (added) or "下单成功"
        // (ordered), matches the request that was sent.
        showToast(hasExistingOrder() ? "添加成功" : "下单成功");
        if (data != null && !TextUtils.isEmpty(data.orderId)) {
            // The order screen opens only when the result carries an order id.
            OrderActivity.startOrderActivity(this, data.orderId);
        }
        // After a successful order, closes the room list screen through AppActivityManager, then
        // this one.
        AppActivityManager.getInstance().finishActivityByClass(UsableRoomListActivity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 处理刷新项目数据、技师数和汇总的事件
     * @param message
     */
    public void onEventMainThread(Message2 message) {
        // EventBus calls this on the main thread. Type 3 reloads the projects, type 10 raises
        // totalTechNum by one and redraws the technician list, and type 131 recomputes the price
        // and button state. Other types are ignored.
        switch (message.getType()) {
            case 3:
                loadData(false);
                break;
            case 10:
                if (this.data != null) {
                    ++this.data.totalTechNum;
                    if (techAdapter != null) {
                        techAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 131:
                updateSummary();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // A non-empty ROOM_NAME extra wins. Otherwise the title is the room's name plus "房间"
        // (room), or "未知房间" (unknown room) when that name is empty. room must be non-null here
        // unless ROOM_NAME is given.
        setTitleText(TextUtils.isEmpty(roomName) ? (TextUtils.isEmpty(room.roomName) ? "未知房间" : (room.roomName + "房间")) : roomName);
        EventBus.getDefault().register(this);
    }

    //读取下单所需的参数
    @Override
    public void initOrientation() {
        super.initOrientation();
        // All order parameters come from the intent. newIntent sets only ROOM, so the others stay
        // null unless the caller adds them.
        if (getIntent() != null) {
            room = (RoomManager) getIntent().getSerializableExtra(ROOM);
            reserveId = getIntent().getStringExtra(RESERVE_ID);
            memberId = getIntent().getStringExtra("member_id");
            memberType = getIntent().getStringExtra("memberType");
            roomName = getIntent().getStringExtra(ROOM_NAME);
            recordDate = getIntent().getStringExtra("recordDate");
        }

    }


    /**
     * 刷新下单界面的计算的结果
     */
    private void updateSummary() {
        // Only selected projects with at least one technician add to the price, each using its
        // project price with the technician count. Example: two selected projects with 2 and 0
        // technicians; only the first contributes, with count 2, and the commit button is enabled.
        // With no technicians at all, the price stays "0.00" and the button is disabled and
        // greyed.
        boolean hasTech = false;
        String totalPrice = "0.00";
        if (selectedProjects != null) {
            for (ProjectManager project : selectedProjects) {
                if (project != null && project.techList != null && project.techList.size()> 0) {
                    totalPrice = DecimalMath.addStringsScale2(totalPrice,
                            DecimalMath.multiplyByCount(project.projectPrice, project.techList.size()));
                    hasTech = true;
                }
            }
        }
        tvPrice.setText(totalPrice);
        if (hasTech) {
            tvCommit.setEnabled(true);
            tvCommit.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
        } else {
            tvCommit.setEnabled(false);
            tvCommit.setBackgroundColor(ResourceUtils.getColor(R.color.three_level));
        }
    }

    @Override
    public ProjectContract.ProjectPresenter createPresenter() {
        // Uses memberId as it stands when this is called, and it is null until initOrientation has
        // read the intent.
        return new ProjectPresenterImpl(memberId);
    }

    public static Intent newIntent(Activity activity, RoomManager room) {
        Intent intent = new Intent(activity, RoomOrderActivity.class);
        intent.putExtra(ROOM, room);
        return intent;
    }
    /**
     * 是否已经存在订单
     * @return
     */
    private boolean hasExistingOrder() {
        return (room != null && !TextUtils.isEmpty(room.orderId));
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // An existing order gets the selected projects and technicians added to it. Otherwise a
        // new order is placed for the room with the member, reservation and record date.
        if (hasExistingOrder()) {
            presenter.submitOrderWithTechs(room.orderId, selectedProjects);
        } else {
            BusinessLogger.logDebug("   memberId："+memberId);
            presenter.submitOrder(room.roomId, memberId, selectedProjects, reserveId, recordDate);
        }
    }
}
