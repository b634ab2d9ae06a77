/*
 * Fills one row of a promoter-application list from a DistributionMemberApply: avatar, applicant
 * name and phone, inviter, apply time, and a review state taken from checkStatus. The matching
 * _ViewBinding class in this package assigns the view fields before bindData reads them. Pending
 * rows show pass and refuse buttons. Each button opens a confirmation dialog whose callback calls
 * DistributionApi with the item's distributorId and hands the result to an observer that is given
 * this holder and the view's context.
 */
package com.torroren.business.manager.distribute.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionMemberApply;

import observer.ApplyPassObserver;
import observer.ApplyRefuseObserver;

import app.distribution.api.DistributionApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;

public class DistributionMemberApplyHolder extends BaseViewHolder<DistributionMemberApply> {

    /**
     * Separator view, hidden only when this row is at the last position.
     */
    @BindView(R.id.item_distribute_member_apply_space)
    public View space;
    @BindView(R.id.item_distribute_member_apply_pic)
    public ImageView ivPic;
    @BindView(R.id.item_distribute_member_apply_name)
    public TextView tvName;
    @BindView(R.id.item_distribute_member_apply_phone)
    public TextView tvPhone;
    @BindView(R.id.item_distribute_member_apply_invite)
    public TextView tvInvite;
    @BindView(R.id.item_distribute_member_apply_time)
    public TextView tvTime;
    @BindView(R.id.item_distribute_member_apply_status)
    public TextView tvStatus;
    /**
     * Refuse and pass buttons stay visible only while the application is pending; either resolved
     * status hides both.
     */
    @BindView(R.id.item_distribute_member_apply_refuse)
    public TextView tvRefuse;
    @BindView(R.id.item_distribute_member_apply_pass)
    public TextView tvPass;

    public DistributionMemberApplyHolder(View itemView) {
        super(itemView);
    }

    /**
     * Reads the entry from the item field, which this class does not declare, so the list and
     * adapter arguments are not used here.
     */
    @Override
    public void bindData(List<DistributionMemberApply> list, int position, BaseAdapter2<DistributionMemberApply> adapter) {
        ImageLoader.loadDefaultImage(item.userAvatar, ivPic);
        tvName.setText(FormatUtils.nullToEmpty(item.applyUserName));
        tvPhone.setText(FormatUtils.nullToEmpty(item.applyUserPhone));

        String invite = FormatUtils.nullToEmpty(item.inviteUserName);
        // Visibility depends on the inviter name alone, so a row with only an inviter phone hides
        // the line even though its text is still set.
        tvInvite.setVisibility("".equals(invite) ? View.GONE : View.VISIBLE);
        tvInvite.setText("邀请人：" + invite + "  " + FormatUtils.nullToEmpty(item.inviteUserPhone));
        tvTime.setText("申请时间：" + FormatUtils.formatDateTimeMinute(item.applyTime));

        // Visibility is reset to the pending layout first, so a reused view never keeps the
        // buttons hidden from an earlier resolved item.
        tvStatus.setVisibility(View.GONE);
        tvPass.setVisibility(View.VISIBLE);
        tvRefuse.setVisibility(View.VISIBLE);
        String status;
        // A switch on a null String throws NullPointerException, so the value goes through
        // nullToEmpty first. Anything other than SUCCESS or FAIL, including an empty value, falls
        // to the pending default.
        switch (FormatUtils.nullToEmpty(item.checkStatus)) {
            case "SUCCESS":
                tvStatus.setVisibility(View.VISIBLE);
                tvPass.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.GONE);
                status = "已通过";
                break;
            case "FAIL":
                tvStatus.setVisibility(View.VISIBLE);
                tvPass.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.GONE);
                status = "已拒绝";
                break;
            default:
                status = "待审核";
                break;
        }
        // The text is set in every branch, including pending, where tvStatus stays hidden.
        tvStatus.setText(status);

        // Listeners are reassigned on each bind so the lambdas capture the current item. The cast
        // requires the button's context to be an Activity, or the click throws ClassCastException.
        tvRefuse.setOnClickListener(view -> DialogLauncher.showConfirmDialog(
                (Activity) tvRefuse.getContext(),
                "是否拒绝该推广员申请",
                () -> ApiClient.createService(DistributionApi.class)
                        .refusePromoterApply(item.distributorId)
                        .compose(new ResponseTransformer<>())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ApplyRefuseObserver(DistributionMemberApplyHolder.this, tvRefuse.getContext())
                        )));
        // Mirrors the refuse flow, calling acceptPromoterApply and handing the result to
        // ApplyPassObserver instead.
        tvPass.setOnClickListener(view -> DialogLauncher.showConfirmDialog(
                (Activity) tvPass.getContext(),
                "是否通过该推广员申请",
                () -> ApiClient.createService(DistributionApi.class)
                        .acceptPromoterApply(item.distributorId)
                        .compose(new ResponseTransformer<>())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ApplyPassObserver(DistributionMemberApplyHolder.this, tvPass.getContext())
                        )));
        // With 5 entries in items, position 4 hides the separator and positions 0 to 3 show it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
