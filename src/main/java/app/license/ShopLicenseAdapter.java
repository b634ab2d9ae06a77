/*
 * Adapter over a List of License that builds each row as a ShopLicenseHolder inflated from
 * item_shop_license; viewType is ignored, so all rows share one layout.
 */
package app.license;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.License;
import com.torroren.business.me.openshop.holder.ShopLicenseHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class ShopLicenseAdapter extends BaseAdapter2<License> {

    public ShopLicenseAdapter(List<License> mData) {
        super(mData);
    }

    @Override
    public BaseViewHolder<License> createHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent only supplies layout params and the row is not added to
        // it here.
        return new ShopLicenseHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_license, parent, false));
    }
}
