/*
 * Binds WithdrawApply items through BaseListAdapter, and each row inflates
 * item_distribute_withdraw into a WithdrawHolder that is handed the adapter's mode.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.WithdrawApply;
import com.torroren.business.manager.distribute.holder.WithdrawHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class WithdrawApplyAdapter extends BaseListAdapter<WithdrawApply> {

    /**
     * Read each time a holder is created, so a change affects only holders made afterwards.
     */
    public int mode;

    public WithdrawApplyAdapter(List<WithdrawApply> itemList, int mode) {
        super(itemList);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<WithdrawApply> createItemHolder(ViewGroup parent, int viewType) {
        return new WithdrawHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distribute_withdraw, parent, false), mode);
    }

}
