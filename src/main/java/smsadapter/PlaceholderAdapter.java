package smsadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.sms.holder.MessageVariableHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * One input row per placeholder of the chosen SMS template; the rows post what is typed.
 */
public class PlaceholderAdapter extends BaseAdapter2<String> {

    public PlaceholderAdapter(List<String> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        return new MessageVariableHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_variable, parent, false));
    }
}
