/*
 * Binds one technician leave request into a row of the store manager's list. It shows an avatar
 * image or a job-number badge, and the leave span as either whole days or start and end minutes.
 * It derives the review status from acceptingState, with offStatus overriding it. The approve and
 * refuse buttons each ask for confirmation, then send the matching LeaveService request and pass
 * the result to a callback that receives this holder and its context.
 */
package com.torroren.business.manager.lornerio.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.LorneRioList;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lornerio.holder.callbacks.AgreeLeaveCallback;
import lornerio.holder.callbacks.RefuseLeaveCallback;

import app.util.DialogLauncher;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.FormatUtils;

import leave.LeaveService;

import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 店长 > 技师请假列表
 */
public class LeaveListHolder extends BaseViewHolder<LorneRioList> {

    @BindView(R.id.item_ask_leave_list_head)
    public ImageView ivHead;
    @BindView(R.id.item_ask_leave_list_text_pic)
    public TextView tvPic;
    @BindView(R.id.item_ask_leave_list_no)
    public TextView tvNo;
    @BindView(R.id.item_ask_leave_list_start)
    public TextView tvStart;
    @BindView(R.id.item_ask_leave_list_end)
    public TextView tvEnd;
    @BindView(R.id.item_ask_leave_list_period)
    public TextView tvPeriod;
    @BindView(R.id.item_ask_leave_list_pass)
    public TextView tvPass;
    @BindView(R.id.item_ask_leave_list_status)
    public TextView tvStatus;
    @BindView(R.id.item_ask_leave_list_opt)
    public TextView tvOpt;
    @BindView(R.id.item_ask_leave_list_host)
    public AutoLinearLayout llHost;    // 已批假期Layout
    @BindView(R.id.item_ask_leave_list_right)
    public ImageView ivRight;  // 已批假期右侧箭头
    @BindView(R.id.item_ask_leave_list_refuse)
    public TextView tvRefuse;

    @BindView(R.id.item_ask_leave_comment)
    public TextView tvComment; // 备注
    @BindView(R.id.item_ask_leave_space)
    public Space space;

    /**
     * Taken from the item view; the click handlers cast it to Activity, so the row must be
     * inflated with an Activity context.
     */
    public Context context;

    public LeaveListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<LorneRioList> items, int position, BaseAdapter2<LorneRioList> adapter) {
        // 技师头像
        String avatarUrl = FormatUtils.nullToEmpty(item.techAvatar);
        // 技师工号
        String techNo = FormatUtils.nullToEmpty(item.techNo);

        // A null or empty avatar URL falls back to a text badge that shows the job number in place
        // of the picture.
        if ("".equals(avatarUrl)) {
            ivHead.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(techNo);
        } else {
            ivHead.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadHeadImage(avatarUrl, ivHead);
        }

        // 技师工号
        tvNo.setText(techNo);

        // 休假时长
        long offSeconds = item.endTime - item.startTime;

        // For whole-day leave the end date is inclusive: startTime plus days minus one. With days
        // = 3 starting on the 10th, the row shows the 10th to the 12th and 3天. Otherwise it shows
        // the exact start and end minutes, and the duration is endTime minus startTime, a
        // millisecond span since startTime goes to setTimeInMillis, formatted as hours.
        if (item.days > 0) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(item.startTime);
            endCalendar.add(Calendar.DAY_OF_YEAR, item.days - 1);

            tvStart.setText(FormatUtils.formatDate(item.startTime));
            tvEnd.setText(FormatUtils.formatDate(endCalendar.getTimeInMillis()));
            tvPeriod.setText(item.days + "天");

        } else {
            tvStart.setText(FormatUtils.formatDateTimeMinute(item.startTime));
            tvEnd.setText(FormatUtils.formatDateTimeMinute(item.endTime));
            tvPeriod.setText(FormatUtils.formatHours(offSeconds));

        }
        // Hidden first and shown again only for approved requests, so a holder rebound to another
        // item never keeps the arrow.
        ivRight.setVisibility(View.GONE);

        int acceptingState = item.acceptingState;
        // acceptingState 0 shows the approve and refuse buttons. Any other value hides them and
        // shows the status block: 1 means approved and every other value means rejected.
        if (0 == acceptingState) {     // 待审核
            llHost.setVisibility(View.GONE);
            tvPass.setVisibility(View.VISIBLE);
            tvRefuse.setVisibility(View.VISIBLE);

        } else {
            llHost.setVisibility(View.VISIBLE);
            tvPass.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            if (1 == acceptingState) {       // 休假信息已通过
                tvStatus.setText("已通过");
                tvOpt.setVisibility(View.GONE);
                tvOpt.setVisibility(View.VISIBLE);
                tvOpt.setText("去修改");
                ivRight.setVisibility(View.VISIBLE);
            } else {    // 休假信息已拒绝
                tvOpt.setVisibility(View.GONE);
                tvStatus.setText("已拒绝");

            }
        }

        // Checked after the review state, so a cancelled request shows the cancelled label and
        // hides the buttons whatever acceptingState says.
        if (item.offStatus == 1) {
            llHost.setVisibility(View.VISIBLE);
            tvPass.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            tvStatus.setText("已取消");
            tvOpt.setVisibility(View.GONE);
        }

        // The request is sent only from the confirm dialog's positive action. throttleFirst drops
        // further emissions within 1000 ms of the first one before AgreeLeaveCallback gets the
        // result.
        tvPass.setOnClickListener(view -> {
            DialogLauncher.showConfirmDialog((Activity) context, "是否批准假期", () -> {
                ApiClient.createService(LeaveService.class)
                        .agreeTechOff(item.offId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new AgreeLeaveCallback(this, context));
            });
        });

        // Same flow as approval, but it calls refuseTechOff and reports to RefuseLeaveCallback.
        tvRefuse.setOnClickListener(view -> {
            DialogLauncher.showConfirmDialog((Activity) context, "是否拒绝请假", () -> {
                ApiClient.createService(LeaveService.class)
                        .refuseTechOff(item.offId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new RefuseLeaveCallback(this, context));
            });
        });

        String offTypeStr = getOffTypeName(item.offType);
        String remark = FormatUtils.nullToEmpty(item.description);
        // The type line is always shown; the remark goes on a second line only when description is
        // non-empty.
        tvComment.setText("".equals(remark) ? "类型：" + offTypeStr : "类型：" + offTypeStr + "\n备注：" + remark);

        // The spacer separates rows, so it is hidden under the last item.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps offType 0 to 3 to a label. Any other value returns an empty string, which leaves the
     * type line as just its prefix.
     */
    private String getOffTypeName(int offType) {
        String offTypeStr = "";
        if (offType == 0) {//工休
            offTypeStr = "工休";
        } else if (offType == 1) {//事假
            offTypeStr = "事假";
        } else if (offType == 2) {//病假
            offTypeStr = "病假";
        } else if (offType == 3) {//暂停
            offTypeStr = "暂停";
        }
        return offTypeStr;
    }
}
