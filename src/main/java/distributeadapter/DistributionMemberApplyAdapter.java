/*
 * Feeds DistributionMemberApply records to a BaseListAdapter, which keeps the list. This class
 * only builds each row from item_distribute_member_apply.
 */
package distributeadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionMemberApply;
import com.torroren.business.manager.distribute.holder.DistributionMemberApplyHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * Lists promoter applications, with each row bound by DistributionMemberApplyHolder.
 */
public class DistributionMemberApplyAdapter extends BaseListAdapter<DistributionMemberApply> {

    public DistributionMemberApplyAdapter(List<DistributionMemberApply> applies) {
        super(applies);
    }

    @Override
    public BaseViewHolder<DistributionMemberApply> createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: the list adds the row itself, and the parent is passed only so
        // the root view's layout parameters resolve.
        return new DistributionMemberApplyHolder(inflater.inflate(R.layout.item_distribute_member_apply, parent, false));
    }

}
