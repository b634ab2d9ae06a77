package filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.FilterItem;
import com.torroren.business.manager.sms.holder.SmsFilterHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * The option grid of CustomFilterLayout: one SmsFilterHolder per FilterItem, styled by the
 * layout's type (0 green fill when selected, otherwise a blue outline).
 */
public class FilterAdapter extends BaseAdapter2<FilterItem> {

    public int type;

    public FilterAdapter(List<FilterItem> items, int type) {
        super(items);
        this.type = type;
    }

    @Override
    public BaseViewHolder<FilterItem> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sms_filter, parent, false);
        return new SmsFilterHolder(view, type);
    }
}
