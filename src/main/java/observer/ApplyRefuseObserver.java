package observer;

import android.content.Context;

import com.torroren.business.bean.DistributionMemberApply;

import app.adapter.ApiCallback;
import app.adapter.BaseViewHolder;
import app.util.ResourceUtils;
import app.util.ToastUtil;

/**
 * Ends the refusal of a promoter application from its row (DistributionCustomerApplyHolder,
 * DistributionMemberApplyHolder).
 */
public class ApplyRefuseObserver extends ApiCallback<Object> {

    public final BaseViewHolder<DistributionMemberApply> holder;

    public ApplyRefuseObserver(BaseViewHolder<DistributionMemberApply> holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.showText("已拒绝");
        // The row shows the new status at once; 31 then reloads the promoter lists and counts.
        holder.item.checkStatus = "FAIL";
        if (holder.listener != null) holder.listener.notifyItemChanged(holder.position);
        ResourceUtils.postEvent(31);
    }
}
