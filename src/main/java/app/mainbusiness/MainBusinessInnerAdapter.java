/*
 * Adapter for the same MainBusiness item type as MainBusinessAdapter but with
 * MainBusinessInnerHolder rows inflated from item_main_business_inner; one layout serves every
 * viewType, and the list goes to BaseAdapter2's constructor.
 */
package app.mainbusiness;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MainBusiness;
import com.torroren.business.login.holder.MainBusinessInnerHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MainBusinessInnerAdapter extends BaseAdapter2<MainBusiness> {

    public MainBusinessInnerAdapter(List<MainBusiness> mData) {
        super(mData);
    }

    @Override
    public BaseViewHolder<MainBusiness> createHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so only parent's layout params apply to the
        // row.
        return new MainBusinessInnerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_business_inner, parent, false));
    }
}
