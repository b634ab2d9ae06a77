/*
 * Supplies rows for PayMethod items, inflating item_member_pay_method and binding each through a
 * PayMethodHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.vipmember.holder.PayMethodHolder;

import java.util.List;

public class PayMethodAdapter extends BaseAdapter2<PayMethod> {
    public PayMethodAdapter(List<PayMethod> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<PayMethod> createHolder(ViewGroup parent, int viewType) {
        // The same PayMethod list type also feeds PayAmountAdapter, which uses a different layout
        // and holder.
        return new PayMethodHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_member_pay_method, parent, false)
        );
    }
}
