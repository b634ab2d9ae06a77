/*
 * Supplies list rows for String data using the shared item_add_method_pop layout, binding each
 * through an AddDistributionCustomerHolder with no extra settings.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.vipmember.holder.AddDistributionCustomerHolder;

import java.util.List;

public class AddDistributionCustomerAdapter extends BaseAdapter2<String> {
    public AddDistributionCustomerAdapter(List<String> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view to it.
        return new AddDistributionCustomerHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_method_pop, parent, false)
        );
    }
}
