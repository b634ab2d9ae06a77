/*
 * Shows one project row in the store's project list and drives its operations menu. bindData fills
 * the thumbnail, badges, price and duration from the current ProjectManager item. init attaches a
 * tap handler that builds the allowed actions from that item and opens an OperatorPopup. A chosen
 * label goes through handleOperation, which opens a confirm or copy dialog, calls a ProjectApi
 * endpoint, or starts a half-hour-project activity. Each successful request shows a toast and
 * posts event 3.
 */
package com.torroren.business.manager.project.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.manager.project.ui.ProjectAddHalfActivity;
import com.torroren.business.manager.project.ui.ProjectViewHalfActivity;
import com.torroren.business.view.CustomProjectNameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.DensityUtils;

import app.util.ToastUtil;
import app.util.DialogLauncher;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.NumberFormatUtil;
import app.util.ResourceUtils;

import app.chart.OperatorPopup;

import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;

import project2.ProjectApi;

//
// 门店管理 项目管理item
//
public class ProjectManagerHolder extends BaseViewHolder<ProjectManager> {

    @BindView(R.id.item_project_manager_head)
    public ImageView ivPic;

    @BindView(R.id.item_project_manager_text_pic)
    public TextView tvPic;

    @BindView(R.id.item_project_manager_name)
    public CustomProjectNameLayout pnName;

    @BindView(R.id.item_project_manager_half)
    public ImageView ivHalf;

    @BindView(R.id.item_project_manager_no)
    public TextView tvNo;

    @BindView(R.id.item_project_manager_type)
    public TextView tvType;

    @BindView(R.id.item_project_manager_price)
    public TextView tvPrice;

    @BindView(R.id.item_project_manager_opt)
    public TextView tvOpt;

    @BindView(R.id.item_project_manager_iv_opt)
    public ImageView ivOpt;

    @BindView(R.id.item_project_manager_rl_opt)
    public RelativeLayout rlOptHost;

    /**
     * Declared and bound as a TextView despite its prefix, as is ivOpen.
     */
    @BindView(R.id.item_project_manager_off_site)
    public TextView ivOffSite;

    @BindView(R.id.item_project_manager_tv_off_site)
    public TextView tvOffSite;

    @BindView(R.id.item_project_manager_open)
    public TextView ivOpen;

    @BindView(R.id.item_project_manager_tv_open)
    public TextView tvOpen;


    /**
     * Cast to Activity for every dialog, so the row must be inflated from an Activity context.
     */
    public Context context;

    public ProjectManagerHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void init() {
        super.init();
        // The handler reads items and position when tapped, not when attached, so it acts on
        // whatever entry the row is showing at that moment.
        rlOptHost.setOnClickListener(v1 -> {
            RecyclerView.LayoutManager layoutManager = listener.getRecyclerView().getLayoutManager();
            // With any other layout manager the tap does nothing, since the visible range is
            // needed to choose which side the menu opens on.
            if (layoutManager instanceof LinearLayoutManager) {
                // 数据
                ProjectManager projectManager = items.get(position);
                final List<String> dataList = buildOperationList(projectManager.parentProjectId, projectManager.isHasHalfProject, projectManager.isOnsale);
                // 可见范围
                int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // Rows at least two below the first visible one open the menu upward: with row 5
                // first on screen, row 7 opens up and row 6 opens down.
                if (position - firstPosition >= 2) {     // 浮层展示在上方
                    // The arrow flips to up only when show() reports that the popup appeared; the
                    // dismiss listener turns it back down.
                    if (new OperatorPopup.PopupBuilder()
                            .anchor(ivOpt)
                            .setDirection(OperatorPopup.DIRECTION_UP)
                            .offsetY(-DensityUtils.dpToPx(8))
                            .setItems(dataList)
                            .setOnDismissListener(() -> ivOpt.setImageResource(R.mipmap.operator_down))
                            .onItemClick((popupAdapter, v, p) -> handleOperation(dataList.get(p)))
                            .show()) {
                        ivOpt.setImageResource(R.mipmap.operator_up);
                    }
                } else {    // 底部展示
                    // Mirror of the upward case, with a positive 8dp offset below the arrow.
                    if (new OperatorPopup.PopupBuilder()
                            .anchor(ivOpt)
                            .setDirection(OperatorPopup.DIRECTION_DOWN)
                            .offsetY(DensityUtils.dpToPx(8))
                            .setItems(dataList)
                            .setOnDismissListener(() -> ivOpt.setImageResource(R.mipmap.operator_down))
                            .onItemClick((popupAdapter, v, p) -> handleOperation(dataList.get(p)))
                            .show()) {
                        ivOpt.setImageResource(R.mipmap.operator_up);
                    }
                }
            }
        });
    }

    // 生成操作内容
    private List<String> buildOperationList(int parentId, boolean hasChild, boolean isOnSale) {
        // The labels double as action keys for handleOperation, so any text change must be made in
        // both methods. A top-level project (parentId 0) with no half-hour child and not on sale
        // gets [复制, 生成半个钟项目, 上架, 删除]; a half-hour child that is on sale gets only [下架, 删除].
        List<String> result = new ArrayList<>();
        if (parentId == 0) {    // 是原项目
            result.add("复制");
            if (!hasChild) {
                result.add("生成半个钟项目");
            } else {
                result.add("查看半个钟项目");
            }
        }
        if (isOnSale) {
            result.add("下架");
        } else {
            result.add("上架");
        }
        result.add("删除");
        return result;
    }

    /*
     * -1 没有操作
     *  0 下架
     *  1 上架
     *  2 复制
     *  3 删除
     *  4 生成半个钟项目
     *  5 查看半个钟项目
     */
    private void handleOperation(String s) {
        // Maps the label back to a code first; an unknown label keeps -1 and falls through the
        // second switch with no action.
        int code = -1;
        switch (s) {
            case "下架":
                code = 0;
                break;
            case "上架":
                code = 1;
                break;
            case "复制":
                code = 2;
                break;
            case "删除":
                code = 3;
                break;
            case "生成半个钟项目":
                code = 4;
                break;
            case "查看半个钟项目":
                code = 5;
                break;
        }
        switch (code) {
            case 0:
                // Taking a project off shelf and deleting it wait for confirmation, while putting
                // it on shelf runs at once.
                DialogLauncher.showConfirmDialog((Activity) context, "确定下架该项目？", () -> takeOffShelf());
                break;
            case 1:
                putOnShelf();
                break;
            case 2:
                // The copy dialog supplies the new project name, which copyProject sends along
                // with the current project id.
                DialogLauncher.showCopyDialog((Activity) context, 0, name -> copyProject(name));
                break;
            case 3:
                DialogLauncher.showConfirmDialog((Activity) context, "确定删除该项目？", () -> deleteProject());
                break;
            case 4:
                Intent intent01 = new Intent(context, ProjectAddHalfActivity.class);
                // Both half-hour screens receive this original project's projectId; the view
                // screen also gets its category name.
                intent01.putExtra("project_id", items.get(position).projectId);
                context.startActivity(intent01);
                break;
            case 5:
                Intent intent02 = new Intent(context, ProjectViewHalfActivity.class);
                intent02.putExtra("project_id", items.get(position).projectId);
                intent02.putExtra("categoryName", items.get(position).categoryName);
                context.startActivity(intent02);
                break;
        }
    }

    //
    // 复制项目
    //
    private void copyProject(String name) {
        // The id is read when the request starts, after the dialog closes, from whatever entry
        // position points to at that time.
        String projectId = items.get(position).projectId;
        ApiClient.createService(ProjectApi.class)
                .copyProject(projectId, name)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("项目复制成功");
                        // After the server confirms, event 3 is posted; this holder does not
                        // change the row itself.
                        ResourceUtils.postEvent(3);
                    }
                });
    }

    //
    // 下架项目
    //
    private void takeOffShelf() {
        // Same request pattern as copyProject: id read at call time, a success toast, then event
        // 3.
        String projectId = items.get(position).projectId;
        ApiClient.createService(ProjectApi.class)
                .offProject(projectId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("项目已下架");
                        ResourceUtils.postEvent(3);
                    }
                });
    }

    //
    // 上架项目
    //
    private void putOnShelf() {
        // Runs straight from the menu with no confirmation.
        String projectId = items.get(position).projectId;
        ApiClient.createService(ProjectApi.class)
                .onProject(projectId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("项目已上架");
                        ResourceUtils.postEvent(3);
                    }
                });
    }

    //
    // 删除项目
    //
    private void deleteProject() {
        // This holder does not remove the row from items; only the toast and event 3 follow
        // success.
        String projectId = items.get(position).projectId;
        ApiClient.createService(ProjectApi.class)
                .deleteProject(projectId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("项目删除成功");
                        ResourceUtils.postEvent(3);
                    }
                });
    }

    @Override
    public void bindData(List<ProjectManager> items, int position, BaseAdapter2<ProjectManager> adapter) {
        // 项目缩略图
        String cover = FormatUtils.nullToEmpty(item.projectLogo);
        // With no logo, a text badge holding the first character of the project name replaces the
        // image.
        if ("".equals(cover)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.firstChar(item.projectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadDefaultImage(cover, ivPic);
        }
        // 半个钟标识
        ivHalf.setVisibility(item.parentProjectId != 0 ? View.VISIBLE : View.GONE);
        // 项目名
        pnName.setProjectName(item.projectName, item.releaseRole);
        // 项目编号
        String no = FormatUtils.nullToEmpty(item.projectNo);
        tvNo.setVisibility("".equals(no) ? View.GONE : View.VISIBLE);
        tvNo.setText(no);
        // 项目分类
        tvType.setText(FormatUtils.nullToEmpty(item.categoryName));
        // 价格&时间
        tvPrice.setText(new StringBuilder()
                .append("￥")
                .append(NumberFormatUtil.formatPrice(item.projectPrice))
                .append("\n")
                .append(item.projectDuring)
                .append("分钟").toString());
        // 下架标识&未开放标识
        if (item.isOnsale) {
            // Off-sale rows show the off-shelf badge pair and always hide the not-open pair;
            // on-sale rows show the not-open pair only when isOpen is false. Every branch sets all
            // four views, which matters because the row is recycled.
            ivOffSite.setVisibility(View.GONE);
            tvOffSite.setVisibility(View.GONE);
            if (item.isOpen) {
                ivOpen.setVisibility(View.GONE);
                tvOpen.setVisibility(View.GONE);
            } else {
                ivOpen.setVisibility(View.VISIBLE);
                tvOpen.setVisibility(View.VISIBLE);
            }
        } else {
            ivOffSite.setVisibility(View.VISIBLE);
            tvOffSite.setVisibility(View.VISIBLE);
            ivOpen.setVisibility(View.GONE);
            tvOpen.setVisibility(View.GONE);
        }
        // 操作
        if ("CHAIN".equals(FormatUtils.nullToEmpty(item.releaseRole))) {
            // Rows whose releaseRole is CHAIN lose the menu: the host stops taking taps, the label
            // becomes "-" and the arrow is hidden. Other rows restore all three, because a
            // recycled row may have been showing a CHAIN entry.
            rlOptHost.setClickable(false);
            tvOpt.setText("-");
            ivOpt.setVisibility(View.GONE);
        } else {
            rlOptHost.setClickable(true);
            tvOpt.setText("操作");
            ivOpt.setVisibility(View.VISIBLE);
        }
    }
}
