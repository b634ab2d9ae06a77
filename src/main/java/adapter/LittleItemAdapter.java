/*
 * Rows of products that can be added to an order, each with picture, name, price and a count. The
 * "-" and "+" buttons change the count stored on the row's GoodsItem and write the new number
 * straight into that row's count text. Because the counts live on the item objects, getItems hands
 * back every product with its current count.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.NumberFormatUtil;
import model.GoodsItem;

/**
 * The shop's products (little items) to add to an order: picture, name, price and the count to
 * add, changed with the row's "-" and "+"; getItems gives every product with its count
 * (GoodsItem.getGoodNum, 0 for those not added).
 */
public class LittleItemAdapter extends BaseListAdapter<GoodsItem> {

    public LittleItemAdapter(Context context, List<GoodsItem> items) {
        super(context, items);
    }

    public ArrayList<GoodsItem> getItems() {
        // A copy of the list holding the same GoodsItem objects, so the counts changed by the
        // buttons come with them.
        return new ArrayList<GoodsItem>(items);
    }

    public void setItems(List<GoodsItem> items) {
        // setData is the base class's way of replacing the rows.
        setData(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_little_add;
    }

    @Override
    protected void bind(int position, final GoodsItem item, View row) {
        ImageLoader.loadThumbnail(item.getImg(), (ImageView) row.findViewById(R.id.item_little_add_image));
        ((TextView) row.findViewById(R.id.item_little_add_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.item_little_add_price)).setText("￥" + NumberFormatUtil.format(item.getPrice()));
        // Final so the button listeners can rewrite this row's count alone, without redrawing the
        // list.
        final TextView count = (TextView) row.findViewById(R.id.item_little_add_count);
        count.setText(NumberFormatUtil.format(item.getGoodNum()));
        row.findViewById(R.id.item_little_add_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count stops at zero: from 1 it goes to 0, and at 0 a tap does nothing.
                if (item.getGoodNum() >= 1) {
                    item.setGoodNum(item.getGoodNum() - 1);
                    count.setText(NumberFormatUtil.format(item.getGoodNum()));
                }
            }
        });
        row.findViewById(R.id.item_little_add_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "+" has no upper bound.
                item.setGoodNum(item.getGoodNum() + 1);
                count.setText(NumberFormatUtil.format(item.getGoodNum()));
            }
        });
    }
}
