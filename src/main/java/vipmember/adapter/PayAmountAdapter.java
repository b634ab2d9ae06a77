/*
 * Supplies rows for PayMethod items, inflating item_member_pay_amount and binding each through a
 * PayAmountHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.vipmember.holder.PayAmountHolder;

import java.util.List;

public class PayAmountAdapter extends BaseAdapter2<PayMethod> {
    public PayAmountAdapter(List<PayMethod> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<PayMethod> createHolder(ViewGroup parent, int viewType) {
        // PayMethodAdapter takes the same PayMethod data but inflates item_member_pay_method;
        // viewType is not read here.
        return new PayAmountHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_pay_amount, parent, false)
        );
    }
}
