/*
 * Passes the tab list to BaseAdapter2. Each cell inflates item_refund_title into a
 * RefundTitleHolder, whatever the view type.
 */
package refundadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RefundTitle;
import com.torroren.business.manager.refund.holder.RefundTitleHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * The refund screen's tab strip: one RefundTitleHolder per status tab.
 */
public class RefundTitleAdapter extends BaseAdapter2<RefundTitle> {

    public RefundTitleAdapter(List<RefundTitle> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<RefundTitle> createHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the parent only supplies layout params, and the
        // attaching is left to the list.
        return new RefundTitleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_refund_title, parent, false));
    }
}
