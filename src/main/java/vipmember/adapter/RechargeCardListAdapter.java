/*
 * Supplies rows for CardList items from item_recharge_card_list, passing this adapter's holderKey
 * to each RechargeCardListHolder it creates.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardList;
import com.torroren.business.vipmember.holder.RechargeCardListHolder;

import java.util.List;

public class RechargeCardListAdapter extends BaseAdapter2<CardList> {
    /**
     * This field is public and is read only at holder creation; a later reassignment reaches new
     * holders but not existing ones.
     */
    public String holderKey;

    public RechargeCardListAdapter(List<CardList> data, String holderKey) {
        super(data);
        this.holderKey = holderKey;
    }

    @Override
    public BaseViewHolder<CardList> createHolder(ViewGroup parent, int viewType) {
        return new RechargeCardListHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recharge_card_list, parent, false), holderKey);
    }
}
