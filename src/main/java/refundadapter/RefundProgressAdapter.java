/*
 * Passes the step list to BaseAdapter2. Each row inflates item_refund_process into a
 * RefundProgressHolder, whatever the view type.
 */
package refundadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RefundProgress;
import com.torroren.business.manager.refund.holder.RefundProgressHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * The steps of one refund, one RefundProgressHolder row each.
 */
public class RefundProgressAdapter extends BaseAdapter2<RefundProgress> {

    public RefundProgressAdapter(List<RefundProgress> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<RefundProgress> createHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the parent only sizes the row, and the list attaches it
        // later.
        return new RefundProgressHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_refund_process, parent, false));
    }
}
