/*
 * Shows Technician2 items in item_technician2 rows through BaseListAdapter, which reuses row views
 * and calls bind for each position shown.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.ImageLoader;
import model.Technician2;

/**
 * The technicians bound to the shop.
 */
public class BandedTechnicianAdapter extends BaseListAdapter<Technician2> {

    public BandedTechnicianAdapter(Context context, List<Technician2> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_technician2;
    }

    /**
     * Every field is set on each call because a recycled row still holds the previous technician's
     * number, name, phone and avatar until it is bound again.
     */
    @Override
    protected void bind(int position, Technician2 item, View row) {
        ((TextView) row.findViewById(R.id.item_technician2_no)).setText(item.getTechNo());
        ((TextView) row.findViewById(R.id.item_technician2_name)).setText(item.getTechName());
        ((TextView) row.findViewById(R.id.item_technician2_phone)).setText(item.getTechPhone());
        // The avatar goes through the shared head-image loader used by the other technician and
        // customer rows.
        ImageLoader.loadHeadImage(item.getAvatar(), (ImageView) row.findViewById(R.id.item_technician2_avatar));
    }
}
