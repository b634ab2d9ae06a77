/*
 * Renders one promoter-application row and wires its accept and refuse buttons to server calls.
 * bindData fills in the avatar, the applicant's name and phone, the inviter and the apply time. It
 * then uses checkStatus to choose between showing a status label and showing the two action
 * buttons. Each button opens a confirmation dialog. On confirm, it calls DistributionApi with the
 * entry's distributorId, passes the response through ResponseTransformer, and hands it to an
 * observer built from this holder and the button's context.
 */
package com.torroren.business.manager.distribute.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionMemberApply;

import app.distribution.api.DistributionApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import observer.ApplyPassObserver;
import observer.ApplyRefuseObserver;

import app.util.DialogLauncher;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class DistributionCustomerApplyHolder extends BaseViewHolder<DistributionMemberApply> {

    @BindView(R.id.item_distribute_customer_apply_space)
    public View space;
    @BindView(R.id.item_distribute_customer_apply_pic)
    public ImageView ivPic;
    @BindView(R.id.item_distribute_customer_apply_name)
    public TextView tvName;
    @BindView(R.id.item_distribute_customer_apply_phone)
    public TextView tvPhone;
    @BindView(R.id.item_distribute_customer_apply_invite)
    public TextView tvInvite;
    @BindView(R.id.item_distribute_customer_apply_time)
    public TextView tvTime;
    @BindView(R.id.item_distribute_customer_apply_status)
    public TextView tvStatus;
    @BindView(R.id.item_distribute_customer_apply_refuse)
    public TextView tvRefuse;
    @BindView(R.id.item_distribute_customer_apply_pass)
    public TextView tvPass;

    public DistributionCustomerApplyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<DistributionMemberApply> items, int position, final BaseAdapter2<DistributionMemberApply> adapter) {

        ImageLoader.loadHeadImage(item.userAvatar, ivPic);
        tvName.setText(FormatUtils.nullToEmpty(item.applyUserName));
        tvPhone.setText(FormatUtils.nullToEmpty(item.applyUserPhone));
        String nameInvite = FormatUtils.ellipsizeTen(item.inviteUserName);
        // The inviter line is hidden when ellipsizeTen returns an empty string, but its text is
        // set either way.
        tvInvite.setVisibility("".equals(nameInvite) ? View.GONE : View.VISIBLE);
        tvInvite.setText("邀请人：" + nameInvite + "  " + FormatUtils.nullToEmpty(item.inviteUserPhone));
        tvTime.setText("申请时间：" + FormatUtils.formatDateTimeMinute(item.applyTime));
        // Reset to the pending layout first: status hidden and both buttons shown. Without this, a
        // reused view that last showed a decided application would keep its buttons hidden.
        tvStatus.setVisibility(View.GONE);
        tvPass.setVisibility(View.VISIBLE);
        tvRefuse.setVisibility(View.VISIBLE);
        String checkStatus = FormatUtils.nullToEmpty(item.checkStatus);
        String status;
        // SUCCESS and FAIL show the status label and hide both buttons. Any other value, including
        // a null turned into an empty string, counts as pending and keeps the buttons.
        switch (checkStatus) {
            case "SUCCESS":
                status = "已通过";
                tvStatus.setVisibility(View.VISIBLE);
                tvPass.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.GONE);
                break;
            case "FAIL":
                status = "已拒绝";
                tvStatus.setVisibility(View.VISIBLE);
                tvPass.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.GONE);
                break;
            default:
                status = "待审核";
                break;
        }
        tvStatus.setText(status);
        // The button's context is cast to Activity for the dialog, so a view whose context is not
        // an Activity throws ClassCastException on click. throttleFirst passes only the first
        // emission in each 1000 ms window of the response stream.
        tvRefuse.setOnClickListener(v -> DialogLauncher.showConfirmDialog((Activity) tvRefuse.getContext(), "是否拒绝该推广员申请", () -> ApiClient.createService(DistributionApi.class)
                .refusePromoterApply(item.distributorId).compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApplyRefuseObserver(this, tvRefuse.getContext()))));
        tvPass.setOnClickListener(v -> DialogLauncher.showConfirmDialog((Activity) tvPass.getContext(), "是否通过该推广员申请", () -> ApiClient.createService(DistributionApi.class)
                .acceptPromoterApply(item.distributorId).compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApplyPassObserver(this, tvPass.getContext()))));
        // The spacer shows on every row except the last. With 3 items, positions 0 and 1 show it
        // and position 2 hides it.
        space.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
