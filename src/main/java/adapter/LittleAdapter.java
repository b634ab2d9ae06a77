/*
 * Rows of the shop's products. The base adapter inflates item_little and calls bind for each row.
 * Only a used value of exactly "1" shows 已上架; any other value, null included, shows 已下架.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.ImageLoader;
import ch.Little;

/**
 * The shop's products: name, price and whether on sale.
 */
public class LittleAdapter extends BaseListAdapter<Little> {

    public LittleAdapter(Context context, List<Little> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_little;
    }

    @Override
    protected void bind(int position, Little item, View row) {
        ((TextView) row.findViewById(R.id.item_little_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.item_little_price)).setText("￥" + item.getPrice());
        ((TextView) row.findViewById(R.id.item_little_state)).setText("1".equals(item.getUsed()) ? "已上架" : "已下架");
        // loadDefaultImage loads the product picture into the row's image view.
        ImageLoader.loadDefaultImage(item.getImg(), (ImageView) row.findViewById(R.id.item_little_image));
    }

    /**
     * Returns the same item getItem does, under a typed name.
     */
    public Little getLittle(int position) {
        return getItem(position);
    }
}
