/*
 * Binds each ManagementItem into an item_manage row through BaseListAdapter's layout and bind
 * hooks. The icon and title come straight from the item, while the badge flag and the count decide
 * which tip views show.
 */
package ce;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import adapter.BaseListAdapter;
import ch.ManagementItem;

/**
 * The tiles of the older management grid: icon, title, the red dot of a flagged tile and the
 * count (hidden at 0, "99+" above 99).
 */
public class ManagementAdapter extends BaseListAdapter<ManagementItem> {

    public ManagementAdapter(Context context, List<ManagementItem> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_manage;
    }

    @Override
    protected void bind(int position, ManagementItem item, View row) {
        ((ImageView) row.findViewById(R.id.item_manage_iv_icon)).setImageResource(item.getIconId());
        ((TextView) row.findViewById(R.id.item_manage_tv_title)).setText(item.getTitle());
        row.findViewById(R.id.item_manage_iv_tip).setVisibility(item.hasBadge() ? View.VISIBLE : View.GONE);
        // The text tip is hidden for every item, so only the dot and the count can ever appear.
        row.findViewById(R.id.item_manage_tv_tip).setVisibility(View.GONE);
        TextView pop = (TextView) row.findViewById(R.id.item_manager_tv_pop);
        // The text is set even when the view ends up hidden: a count of 150 reads "99+" and 42
        // reads "42".
        pop.setText(item.getCount() > 99 ? "99+" : String.valueOf(item.getCount()));
        pop.setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
