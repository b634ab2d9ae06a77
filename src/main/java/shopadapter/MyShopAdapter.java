/*
 * List adapter for Shop items whose rows are MyShopHolder instances inflated from the item_my_shop
 * layout.
 */
package shopadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Shop;
import com.torroren.business.me.myshop.holder.MyShopHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class MyShopAdapter extends BaseAdapter2<Shop> {

    public MyShopAdapter(List<Shop> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<Shop> createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the list to attach it.
        return new MyShopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_shop, parent, false));
    }

}
