/*
 * Adapter over a list of MainBusiness items that builds every row as a MainBusinessHolder inflated
 * from item_main_business, whatever the viewType; the list goes straight to BaseAdapter2's
 * constructor.
 */
package app.mainbusiness;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MainBusiness;
import com.torroren.business.login.holder.MainBusinessHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MainBusinessAdapter extends BaseAdapter2<MainBusiness> {

    public MainBusinessAdapter(List<MainBusiness> mData) {
        super(mData);
    }

    @Override
    public BaseViewHolder<MainBusiness> createHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row gets parent's layout params without being attached
        // here.
        return new MainBusinessHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_business, parent, false));
    }
}
