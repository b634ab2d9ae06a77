/*
 * Binds times-card packages to rows through BaseListAdapter: getLayoutId names the row layout, and
 * bind fills it for each item.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.NumberFormatUtil;
import model.PackageInfo;

/**
 * The times cards (packages) on sale: project, times and price.
 */
public class PackageAdapter extends BaseListAdapter<PackageInfo> {

    public PackageAdapter(Context context, List<PackageInfo> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_package;
    }

    /**
     * The times count goes through NumberFormatUtil.formatPrice and gets "次" appended; the price
     * is shown as given after "￥", with no formatting.
     */
    @Override
    protected void bind(int position, PackageInfo item, View row) {
        ((TextView) row.findViewById(R.id.item_package_name)).setText(item.getProjectName());
        ((TextView) row.findViewById(R.id.item_package_times)).setText(NumberFormatUtil.formatPrice(item.getTimesNum()) + "次");
        ((TextView) row.findViewById(R.id.item_package_price)).setText("￥" + item.getTimesPrice());
    }
}
