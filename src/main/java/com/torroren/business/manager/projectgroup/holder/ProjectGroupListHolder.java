/*
 * Binds one row of the group-buy activity list. It shows the name, the price and original price
 * per session, the group size, the date range and the total sales. It also shows an action bar
 * whose buttons depend on the activity status and the release role. Copy opens the copy screen,
 * share opens the one-key share screen, and finish asks for confirmation before it calls
 * stopActivity. Because holders are reused, every listener and visibility is set again on each
 * bind.
 */
package com.torroren.business.manager.projectgroup.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.projectgroup.ui.ProjectGroupCopyActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.DialogLauncher;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import projectgroup.callback.ProjectGroupCallback;

import activity.ActivityApi;

public class ProjectGroupListHolder extends BaseViewHolder<MarketList> {

    @BindView(R.id.item_project_group_list_ready_pic)
    public ImageView ivPic;
    @BindView(R.id.item_project_group_list_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_project_group_list_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_project_group_list_count)
    public TextView tvCount;
    @BindView(R.id.item_project_group_list_date)
    public FitTextView tvDate;
    @BindView(R.id.item_project_group_list_amount)
    public TextView tvAmount;
    @BindView(R.id.item_project_group_list_distribute_amount)
    public TextView tvDistributeAmount;
    @BindView(R.id.item_project_group_list_space)
    public View space;
    @BindView(R.id.item_project_group_opt_host)
    public AutoRelativeLayout rlOptHost;
    @BindView(R.id.market_order_opt_copy)
    public TextView tvCopy;
    @BindView(R.id.market_order_opt_share)
    public TextView tvShare;
    @BindView(R.id.market_order_opt_finish)
    public TextView tvFinish;

    /**
     * This context is later cast to Activity for the confirm dialog, so the row must be inflated
     * from an Activity.
     */
    public Context context;

    public ProjectGroupListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<MarketList> items, int position, BaseAdapter2<MarketList> adapter) {
        tvName.setNameWithIcon(item.activityName, item.useTimeType, item.releaseRole);
        // Both prices share the session length; for example, projectDuring 60 ends each string
        // with "/60分钟".
        String price = "￥" + FormatUtils.trimTrailingZero(item.activityPrice)
                + "/" + FormatUtils.nullToEmpty(item.projectDuring) + "分钟";
        String oldPrice = "￥" + FormatUtils.trimTrailingZero(item.originalPrice)
                + "/" + FormatUtils.nullToEmpty(item.projectDuring) + "分钟";
        plPrice.setPrice(price, oldPrice);
        tvCount.setText(item.activityPeopleNum + "人团");
        String date = FormatUtils.formatYyDateTime(item.startTime) + "至"
                + FormatUtils.formatYyDateTime(item.endTime);
        tvDate.setText(date);
        tvAmount.setText("累计成交：" + FormatUtils.moneyText(item.totalOrderAmt)
                + "/" + item.totalOrderNum + "笔");
        // The distribution line is cleared on every bind so a reused row shows no stale text.
        tvDistributeAmount.setText("");

        ImageLoader.loadThumbnail(item.activityLogo, ivPic);

        // The spacer under the row is hidden only for the last item.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

        // 复制按钮
        tvCopy.setOnClickListener(view -> {
            Intent intent = new Intent(context, ProjectGroupCopyActivity.class);
            intent.putExtra("activityId", item.activityId);
            context.startActivity(intent);
        });

        // 发起分享
        tvFinish.setVisibility(View.GONE);
        if ("FINISH".equals(item.activityStatus)) {
            // 隐藏发起分享
            tvShare.setVisibility(View.GONE);
        } else {
            tvShare.setVisibility(View.VISIBLE);
            tvShare.setOnClickListener(view -> {
                Intent intent = new Intent(context, FestivalManagerActivity.class);
                intent.putExtra("type", "PROJECT_GROUP");
                intent.putExtra("id", item.activityId);
                intent.putExtra("one_key_share", true);
                intent.putExtra("title", "一键分享");
                context.startActivity(intent);
            });
            // 结束拼团
            if ("IN_PROGRESS".equals(item.activityStatus)) {
                tvFinish.setVisibility(View.VISIBLE);
                tvFinish.setOnClickListener(view -> showFinishConfirm());
            }
        }

        // 联销状态隐藏
        if ("CHAIN".equals(item.releaseRole)) {
            rlOptHost.setVisibility("FINISH".equals(item.activityStatus) ? View.GONE : View.VISIBLE);
            tvFinish.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
        } else {
            tvCopy.setVisibility(View.VISIBLE);
            rlOptHost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message depends on isFictitiousGroup and is taken from the holder's current item when
     * the button is clicked.
     */
    private void showFinishConfirm() {
        String msg = item.isFictitiousGroup ? "结束后将无法再恢复，尚未拼团成功的，将自动拼团成功。确定立即结束此拼团？"
                : "结束后将无法再恢复，尚未拼团成功的，将自动拼团失败，发起退款。确定立即结束此拼团？";
        // On confirmation the stop request passes through ResponseTransformer. throttleFirst keeps
        // only the first emission in each one-second window, and ProjectGroupCallback receives the
        // result along with this holder and the context.
        DialogLauncher.showConfirmDialog((Activity) context, msg, () -> {
            ApiClient.createService(ActivityApi.class)
                    .stopActivity(item.activityId)
                    .compose(new ResponseTransformer())
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribeWith(new ProjectGroupCallback(this, context));
        });
    }

}
